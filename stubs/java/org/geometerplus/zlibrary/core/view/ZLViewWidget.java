/*
 * Stand-in for the reader engine's view widget (the engine can't be had here): the screen that
 * shows the text; the stand-in reader activity implements it.
 */
package org.geometerplus.zlibrary.core.view;

public interface ZLViewWidget {
    void repaint();
}
