/*
 * Stand-in for the reader engine's dictionary helper (the engine can't be had here). There is no
 * dictionary, so nothing opens.
 */
package org.geometerplus.android.fbreader.dict;

import android.app.Activity;

public abstract class DictionaryUtil {
    public static void openTextInDictionary(Activity activity, String text, boolean singleWord,
                                            int selectionTop, int selectionBottom, Runnable outliner) {
    }
}
