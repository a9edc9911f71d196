/*
 * Stand-in for the reader engine's text region (the engine can't be had here): a tapped or
 * outlined piece of text with its soul (what it is) and its place on the screen.
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextRegion {
    /** What the region is: a hyperlink, an image or a word. */
    public static abstract class Soul {
    }

    private final Soul mySoul;
    private final int myLeft;
    private final int myRight;
    private final int myTop;
    private final int myBottom;

    /**
     * A fixed box here; the engine builds regions from laid-out element areas.
     */
    public ZLTextRegion(Soul soul, int left, int right, int top, int bottom) {
        mySoul = soul;
        myLeft = left;
        myRight = right;
        myTop = top;
        myBottom = bottom;
    }

    public Soul getSoul() {
        return mySoul;
    }

    public int getLeft() {
        return myLeft;
    }

    public int getRight() {
        return myRight;
    }

    public int getTop() {
        return myTop;
    }

    public int getBottom() {
        return myBottom;
    }
}
