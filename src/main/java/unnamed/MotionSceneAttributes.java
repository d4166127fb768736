package unnamed;

import androidx.constraintlayout.core.motion.utils.TypedValues;

public final class MotionSceneAttributes {

    /**
     * The two ids must stay distinct; parse and type lookup both switch on them.
     */
    public static final int DEFAULT_DURATION = 600;
    public static final int LAYOUT_DURING_TRANSITION = 601;

    public static final String DEFAULT_DURATION_NAME = "defaultDuration";
    public static final String LAYOUT_DURING_TRANSITION_NAME = "layoutDuringTransition";

    static {
        // The local is never used, so this block has no effect.
        String name = TypedValues.MotionScene.NAME;
    }

    /**
     * Determine the id from attribute string name
     *
     * @param name the attribute name
     * @return id of the attribute or -1 if not part of the list
     */
    public static int parseMotionSceneAttribute(String name) {
        // A null name throws NullPointerException in the string switch; matching is
        // case-sensitive.
        switch (name) {
            case LAYOUT_DURING_TRANSITION_NAME: {
                return LAYOUT_DURING_TRANSITION;
            }
            case DEFAULT_DURATION_NAME: {
                return DEFAULT_DURATION;

            }
        }
        return -1;
    }

    /**
     * Maps an attribute id to its type code: 2 for 600 and 1 for 601.
     */
    public static int motionSceneAttributeType(int id) {
        int type = -1;
        switch (id) {
            case DEFAULT_DURATION:
                type = 2;
                break;
            case LAYOUT_DURING_TRANSITION:
                type = 1;
                break;
        }
        // Any other id, including -1 from a failed parse, gives -1.
        return type;
    }
}
