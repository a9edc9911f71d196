/*
 * Stand-in for the reader engine's image region soul (the engine can't be had here). The
 * stand-in reader shows no images, so it never makes one.
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextImageRegionSoul extends ZLTextRegion.Soul {
    public static class ImageElement {
        public final String URL;

        public ImageElement(String url) {
            URL = url;
        }
    }

    public final ImageElement ImageElement;

    public ZLTextImageRegionSoul(ImageElement imageElement) {
        ImageElement = imageElement;
    }
}
