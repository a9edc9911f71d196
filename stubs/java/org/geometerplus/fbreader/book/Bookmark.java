/*
 * Stand-in for the reader engine's bookmark (the engine can't be had here). A bookmark is a range
 * of one chapter of the book model: a plain bookmark (TYPE_BOOKMARK), a note on selected text
 * (TYPE_NOTE) or the reader's last position before a jump (TYPE_POSITION, not listed).
 */
package org.geometerplus.fbreader.book;

import java.io.Serializable;

public final class Bookmark implements Serializable {
    public enum DateType {
        Creation,
        Modification,
        Access
    }

    public static final int TYPE_POSITION = 1;
    public static final int TYPE_NOTE = 2;
    public static final int TYPE_BOOKMARK = 4;

    private long myId = -1;
    public final long BookId;
    public final int Type;
    public final int ChapterIndex;
    public final int Start;
    public final int End;
    private String myText;
    private String myOriginalText;
    private long myCreationTimestamp;
    private Long myModificationTimestamp;
    private Long myAccessTimestamp;

    public Bookmark(long bookId, int type, int chapterIndex, int start, int end, String text) {
        BookId = bookId;
        Type = type;
        ChapterIndex = chapterIndex;
        Start = start;
        End = end;
        myText = text;
        myCreationTimestamp = System.currentTimeMillis();
    }

    public long getId() {
        return myId;
    }

    void setId(long id) {
        myId = id;
    }

    public String getText() {
        return myText;
    }

    /** The text first given to the bookmark, once its text has been changed (a note's passage). */
    public String getOriginalText() {
        return myOriginalText;
    }

    public void setText(String text) {
        if (text != null && !text.equals(myText)) {
            if (myOriginalText == null) {
                myOriginalText = myText;
            }
            myText = text;
            myModificationTimestamp = System.currentTimeMillis();
        }
    }

    public Long getTimestamp(DateType type) {
        switch (type) {
            case Creation:
                return myCreationTimestamp;
            case Modification:
                return myModificationTimestamp;
            default:
                return myAccessTimestamp;
        }
    }

    public void markAsAccessed() {
        myAccessTimestamp = System.currentTimeMillis();
    }
}
