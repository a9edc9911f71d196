/*
 * Stand-in for the reader engine's application core (the engine can't be had here).
 * Keeps the one running instance, the actions registered under string ids, and the popups;
 * only the members the app calls and the stand-in reader needs.
 */
package org.geometerplus.zlibrary.core.application;

import java.util.HashMap;

/**
 * Keeps only actions and popups; the engine's application also owns the window and the current
 * view, which this stub lacks.
 */
public abstract class ZLApplication {
    private static ZLApplication ourInstance;

    public static ZLApplication Instance() {
        return ourInstance;
    }

    private final HashMap<String, ZLAction> myIdToActionMap = new HashMap<String, ZLAction>();
    private final HashMap<String, PopupPanel> myPopups = new HashMap<String, PopupPanel>();
    private PopupPanel myActivePopup;

    protected ZLApplication() {
        ourInstance = this;
    }

    public final void addAction(String actionId, ZLAction action) {
        myIdToActionMap.put(actionId, action);
    }

    public final boolean isActionEnabled(String actionId) {
        final ZLAction action = myIdToActionMap.get(actionId);
        return action != null && action.isEnabled();
    }

    /** Runs the action registered under the id; an unknown id does nothing. */
    public final void runAction(String actionId, Object... params) {
        final ZLAction action = myIdToActionMap.get(actionId);
        if (action != null) {
            action.checkAndRun(params);
        }
    }

    public final PopupPanel getActivePopup() {
        return myActivePopup;
    }

    public final PopupPanel getPopupById(String id) {
        return myPopups.get(id);
    }

    public final void showPopup(String id) {
        hideActivePopup();
        myActivePopup = myPopups.get(id);
        if (myActivePopup != null) {
            myActivePopup.show_();
        }
    }

    public final void hideActivePopup() {
        if (myActivePopup != null) {
            myActivePopup.hide_();
            myActivePopup = null;
        }
    }

    /** An action run by id; run() gets the parameters runAction was given. */
    public static abstract class ZLAction {
        public boolean isEnabled() {
            return true;
        }

        public final boolean checkAndRun(Object... params) {
            if (isEnabled()) {
                run(params);
                return true;
            }
            return false;
        }

        protected abstract void run(Object... params);
    }

    /** A popup known to the application by its id. */
    public static abstract class PopupPanel {
        protected final ZLApplication Application;

        protected PopupPanel(ZLApplication application) {
            application.myPopups.put(getId(), this);
            Application = application;
        }

        public abstract String getId();

        protected abstract void update();

        protected abstract void show_();

        protected abstract void hide_();
    }
}
