// Stand-in for BlurView (eightbitlab.com.blurview), not served by any registry: the blur algorithm
// (blurring is drawing only; this stand-in leaves the picture as it is).
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
