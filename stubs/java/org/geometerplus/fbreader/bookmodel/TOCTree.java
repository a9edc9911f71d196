/*
 * Stand-in for the reader engine's table of contents (the engine can't be had here): a root whose
 * subtrees are the chapters; a chapter's reference names its chapter index in the book model.
 */
package org.geometerplus.fbreader.bookmodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TOCTree {
    public static class Reference {
        public final int ParagraphIndex;

        public Reference(int paragraphIndex) {
            ParagraphIndex = paragraphIndex;
        }
    }

    private final String myText;
    private final Reference myReference;
    private final List<TOCTree> mySubtrees = new ArrayList<TOCTree>();

    public TOCTree() {
        this(null, null, -1);
    }

    public TOCTree(TOCTree parent, String text, int paragraphIndex) {
        myText = text;
        // Reference carries only the index here; the engine's also carries the text model it
        // points into.
        myReference = paragraphIndex >= 0 ? new Reference(paragraphIndex) : null;
        if (parent != null) {
            parent.mySubtrees.add(this);
        }
    }

    public String getText() {
        return myText;
    }

    public Reference getReference() {
        return myReference;
    }

    public List<TOCTree> subtrees() {
        return Collections.unmodifiableList(mySubtrees);
    }
}
