/*
 * Stand-in for the reader engine's text snippet (the engine can't be had here): a piece of the
 * book's text, here the text of a footnote.
 */
package org.geometerplus.fbreader.util;

public class AutoTextSnippet {
    private final String myText;

    public AutoTextSnippet(String text) {
        myText = text;
    }

    public String getText() {
        return myText;
    }
}
