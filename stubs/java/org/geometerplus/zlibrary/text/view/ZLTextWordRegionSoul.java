/*
 * Stand-in for the reader engine's word region soul (the engine can't be had here). The
 * stand-in reader has no dictionary, so it never makes one.
 */
package org.geometerplus.zlibrary.text.view;

public class ZLTextWordRegionSoul extends ZLTextRegion.Soul {
    public static class Word {
        private final String myText;

        public Word(String text) {
            myText = text;
        }

        public String getString() {
            return myText;
        }
    }

    public final Word Word;

    public ZLTextWordRegionSoul(Word word) {
        Word = word;
    }
}
