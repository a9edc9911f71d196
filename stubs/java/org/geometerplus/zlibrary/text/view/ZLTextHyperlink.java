/*
 * Stand-in for the reader engine's hyperlink (the engine can't be had here). Type 1 is a link
 * inside the book, 2 a footnote, 3 a link outside the book; Id is the link target.
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextHyperlink {
    public final byte Type;
    public final String Id;

    public ZLTextHyperlink(byte type, String id) {
        Type = type;
        Id = id;
    }
}
