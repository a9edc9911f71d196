/*
 * Stand-in for the reader engine's text view (the engine can't be had here). No text is laid out
 * or drawn here: it only keeps where the reader is (a chapter of the book model and a character
 * offset in it), the selected range and the outlined region; the stand-in reader activity shows
 * the text in a plain TextView.
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextView {
    private int myChapterIndex;
    private int myOffset;
    private boolean myJumped;
    private int mySelectionStart = -1;
    private int mySelectionEnd = -1;
    private ZLTextRegion myOutlinedRegion;
    private ZLTextRegion myLastOutlinedRegion;

    /**
     * In the stand-in a paragraph is a chapter of the book model and the element index is the
     * character offset in it; the char index is not used.
     */
    public void gotoPosition(int paragraphIndex, int elementIndex, int charIndex) {
        myChapterIndex = paragraphIndex;
        myOffset = elementIndex;
        myJumped = true;
        mySelectionStart = mySelectionEnd = -1;
        myOutlinedRegion = null;
    }

    public int getChapterIndex() {
        return myChapterIndex;
    }

    public int getOffset() {
        return myOffset;
    }

    /** The offset the screen shows at its top, kept while the reader scrolls. */
    public void setOffset(int offset) {
        myOffset = offset;
    }

    /** True once after each gotoPosition, so the screen scrolls to the new offset. */
    public boolean takeJump() {
        final boolean jumped = myJumped;
        myJumped = false;
        return jumped;
    }

    public void select(int start, int end) {
        mySelectionStart = Math.min(start, end);
        mySelectionEnd = Math.max(start, end);
    }

    public boolean isSelectionEmpty() {
        return mySelectionStart < 0 || mySelectionEnd <= mySelectionStart;
    }

    public int getSelectionStart() {
        return mySelectionStart;
    }

    public int getSelectionEnd() {
        return mySelectionEnd;
    }

    public void clearSelection() {
        mySelectionStart = mySelectionEnd = -1;
    }

    public void outlineRegion(ZLTextRegion region) {
        myOutlinedRegion = region;
        myLastOutlinedRegion = region;
    }

    /** Outlines again the last outlined region when it has this soul. */
    public void outlineRegion(ZLTextRegion.Soul soul) {
        if (myLastOutlinedRegion != null && myLastOutlinedRegion.getSoul() == soul) {
            myOutlinedRegion = myLastOutlinedRegion;
        }
    }

    public ZLTextRegion getOutlinedRegion() {
        return myOutlinedRegion;
    }

    public void hideOutline() {
        myOutlinedRegion = null;
    }
}
