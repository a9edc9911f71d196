/*
 * Stand-in for the reader engine's image options (the engine can't be had here): only the image
 * viewer's background colour, fixed to black.
 */
package org.geometerplus.fbreader.fbreader.options;

import org.geometerplus.zlibrary.core.options.ZLColorOption;

public class ImageOptions {
    public final ZLColorOption ImageViewBackground = new ZLColorOption(0xFF000000);
}
