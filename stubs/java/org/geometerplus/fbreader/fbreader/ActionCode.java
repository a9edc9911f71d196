/*
 * Stand-in for the reader engine's action ids (the engine can't be had here). The ids the app's
 * own code runs are "editNote", "deleteBookmark", "selectionBookmark", "selectionShare" and
 * "selectionCopyToClipboard"; the others are run by the stand-in reader.
 */
package org.geometerplus.fbreader.fbreader;

/**
 * Only a few ids are defined here; the engine's interface defines many more.
 */
public interface ActionCode {
    String SHOW_MY_MENU = "showMyMenu";
    String SHOW_NOTE_PANEL = "showNotePanel";
    String SELECTION_BOOKMARK = "selectionBookmark";
    String SELECTION_SHARE = "selectionShare";
    String SELECTION_COPY_TO_CLIPBOARD = "selectionCopyToClipboard";
    String EDIT_NOTE = "editNote";
    String DELETE_BOOKMARK = "deleteBookmark";
    String ADD_BOOKMARK = "addBookmark";
    String DOWNLOAD_CHAPTER = "downloadChapter";
    String LOAD_ORDER = "loadOrder";
    String ORDER_BOOK = "orderBook";
    String STORE_ONLINE_INDEX = "storeOnlineIndex";
    String SHOW_SYS_TOAST = "showSysToast";
    String HIDE_POP = "hidePop";
    String PROCESS_HYPERLINK = "processHyperlink";
}
