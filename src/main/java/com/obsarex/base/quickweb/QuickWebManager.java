package com.obsarex.base.quickweb;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick web apps opened in this session, shown in the floating list; newest last.
 */
public class QuickWebManager {
    private static final QuickWebManager INSTANCE = new QuickWebManager();
    private final List<QuickWebEntity> floatList = new ArrayList<>();

    public static QuickWebManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a session with no opened apps.
     */
    public void init() {
        floatList.clear();
    }

    public List<QuickWebEntity> getFloatList() {
        return floatList;
    }

    /**
     * Adds an opened app, or moves it to the end when it is already in the list.
     */
    public void addFloat(QuickWebEntity entity) {
        floatList.remove(entity);
        floatList.add(entity);
    }

    /**
     * Removes an app; when it is not the page on screen, its floating ball goes too once the list
     * is empty.
     */
    public void removeFloat(QuickWebEntity entity, boolean notOpen) {
        floatList.remove(entity);
        if (notOpen && floatList.isEmpty()) {
            QuickWebFloatPopHelper.INSTANCE.hideFloatPop(true);
        }
    }

    public void clearAll() {
        floatList.clear();
    }

    public void clearAllExcept(QuickWebEntity entity) {
        floatList.retainAll(java.util.Collections.singletonList(entity));
    }
}
