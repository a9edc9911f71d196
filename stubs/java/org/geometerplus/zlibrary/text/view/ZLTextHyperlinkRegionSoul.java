/*
 * Stand-in for the reader engine's hyperlink region soul (the engine can't be had here).
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextHyperlinkRegionSoul extends ZLTextRegion.Soul {
    public final ZLTextHyperlink Hyperlink;

    public ZLTextHyperlinkRegionSoul(ZLTextHyperlink hyperlink) {
        Hyperlink = hyperlink;
    }
}
