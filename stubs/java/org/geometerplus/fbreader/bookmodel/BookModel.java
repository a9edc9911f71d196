/*
 * Stand-in for the reader engine's book model (the engine can't be had here). No engine format
 * code is rebuilt: a txt book is split into chapters at lines such as "第1章 ...", an epub (the
 * decrypted zip that FileDownloader repacks) gives one chapter per spine document, turned into
 * styled text with Android's Html; an online book has one chapter per entry of its downloaded
 * contents, whose text is filled in as each chapter file is read.
 */
package org.geometerplus.fbreader.bookmodel;

import android.text.Html;

import org.geometerplus.fbreader.book.Book;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class BookModel {
    private static final Pattern TXT_CHAPTER = Pattern.compile(
            "^[ \\t\\u3000]*第[0-9０-９零〇一二三四五六七八九十百千两]+[章节回卷].*$", Pattern.MULTILINE);
    private static final Pattern TAG_WITH_ID = Pattern.compile(
            "<(\\w+)[^>]*?\\sid\\s*=\\s*[\"']([^\"']+)[\"'][^>]*>(.*?)</\\1>", Pattern.DOTALL);

    public final Book Book;
    public final TOCTree TOCTree = new TOCTree();
    private final List<String> myTitles = new ArrayList<String>();
    private final List<CharSequence> myTexts = new ArrayList<CharSequence>();
    private final Map<String, String> myFootnotes = new HashMap<String, String>();

    private BookModel(Book book) {
        Book = book;
    }

    private void addChapter(String title, CharSequence text) {
        new TOCTree(TOCTree, title, myTitles.size());
        myTitles.add(title);
        myTexts.add(text);
    }

    /** Reads the book's file (txt or epub). */
    public static BookModel createModel(Book book) throws IOException {
        final BookModel model = new BookModel(book);
        final File file = new File(book.getPath());
        // Only the ".epub" ending is checked, so every other file, fb2 or mobi included, is read
        // as UTF-8 plain text; the reader engine instead picks a format plugin for each type it
        // supports.
        if (file.getName().toLowerCase().endsWith(".epub")) {
            model.readEpub(file);
        } else {
            model.readTxt(readText(file));
        }
        if (model.myTitles.isEmpty()) {
            model.addChapter(book.getTitle(), "");
        }
        return model;
    }

    /** One chapter per title; the texts come later through setChapterText. */
    public static BookModel createOnlineModel(Book book, List<String> titles) {
        final BookModel model = new BookModel(book);
        for (String title : titles) {
            model.addChapter(title, null);
        }
        return model;
    }

    public int getChapterCount() {
        return myTitles.size();
    }

    public String getChapterTitle(int index) {
        return index >= 0 && index < myTitles.size() ? myTitles.get(index) : null;
    }

    /** The chapter's text, or null when it is not read yet. */
    public CharSequence getChapterText(int index) {
        return index >= 0 && index < myTexts.size() ? myTexts.get(index) : null;
    }

    public void setChapterText(int index, CharSequence text) {
        if (index >= 0 && index < myTexts.size()) {
            myTexts.set(index, text);
        }
    }

    /** The text of the element a link points at ("#id" or "file.html#id"), or null. */
    public String getFootnote(String linkId) {
        final String id = linkId.substring(linkId.indexOf('#') + 1);
        return myFootnotes.get(id);
    }

    public static String readText(File file) throws IOException {
        final InputStream is = new FileInputStream(file);
        try {
            return new String(readAll(is), "UTF-8");
        } finally {
            is.close();
        }
    }

    private static byte[] readAll(InputStream is) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        int n;
        while ((n = is.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void readTxt(String text) {
        final Matcher m = TXT_CHAPTER.matcher(text);
        final List<Integer> starts = new ArrayList<Integer>();
        while (m.find()) {
            starts.add(m.start());
        }
        if (starts.isEmpty() || text.substring(0, starts.get(0)).trim().length() > 0) {
            starts.add(0, 0);
        }
        for (int i = 0; i < starts.size(); i++) {
            final int end = i + 1 < starts.size() ? starts.get(i + 1) : text.length();
            final String chapter = text.substring(starts.get(i), end);
            final Matcher title = TXT_CHAPTER.matcher(chapter);
            addChapter(title.lookingAt() ? title.group().trim() : Book.getTitle(), chapter);
        }
    }

    private void readEpub(File file) throws IOException {
        final ZipFile zip = new ZipFile(file);
        try {
            String opfPath = null;
            final ZipEntry container = zip.getEntry("META-INF/container.xml");
            if (container != null) {
                final Matcher m = Pattern.compile("full-path\\s*=\\s*\"([^\"]+)\"").matcher(read(zip, container));
                if (m.find()) {
                    opfPath = m.group(1);
                }
            }
            final List<String> names = new ArrayList<String>();
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                final String name = e.nextElement().getName();
                names.add(name);
                if (opfPath == null && name.endsWith(".opf")) {
                    opfPath = name;
                }
            }
            final List<String> documents = new ArrayList<String>();
            if (opfPath != null && zip.getEntry(opfPath) != null) {
                final String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
                final String opf = read(zip, zip.getEntry(opfPath));
                final Map<String, String> hrefs = new LinkedHashMap<String, String>();
                final Matcher item = Pattern.compile("<item\\b[^>]*>").matcher(opf);
                while (item.find()) {
                    hrefs.put(attribute(item.group(), "id"), attribute(item.group(), "href"));
                }
                final Matcher itemref = Pattern.compile("<itemref\\b[^>]*>").matcher(opf);
                while (itemref.find()) {
                    final String href = hrefs.get(attribute(itemref.group(), "idref"));
                    if (href != null) {
                        documents.add(base + URLDecoder.decode(href, "UTF-8"));
                    }
                }
            }
            if (documents.isEmpty()) {
                for (String name : names) {
                    if (name.matches("(?i).*\\.x?html?$")) {
                        documents.add(name);
                    }
                }
                Collections.sort(documents);
            }
            for (String name : documents) {
                final ZipEntry entry = zip.getEntry(name);
                if (entry != null) {
                    readDocument(read(zip, entry));
                }
            }
        } finally {
            zip.close();
        }
    }

    @SuppressWarnings("deprecation")
    private void readDocument(String html) {
        String title = firstText(html, "<h[1-3][^>]*>(.*?)</h[1-3]>");
        if (title == null) {
            title = firstText(html, "<title[^>]*>(.*?)</title>");
        }
        if (title == null) {
            title = Book.getTitle() + " " + (myTitles.size() + 1);
        }
        final Matcher body = Pattern.compile("<body[^>]*>(.*)</body>", Pattern.DOTALL).matcher(html);
        addChapter(title, Html.fromHtml(body.find() ? body.group(1) : html));
        final Matcher note = TAG_WITH_ID.matcher(html);
        while (note.find()) {
            final String text = Html.fromHtml(note.group(3)).toString().trim();
            if (text.length() > 0 && !myFootnotes.containsKey(note.group(2))) {
                myFootnotes.put(note.group(2), text);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static String firstText(String html, String regex) {
        final Matcher m = Pattern.compile(regex, Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(html);
        if (m.find()) {
            final String text = Html.fromHtml(m.group(1)).toString().trim();
            if (text.length() > 0) {
                return text;
            }
        }
        return null;
    }

    private static String attribute(String tag, String name) {
        final Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*[\"']([^\"']*)[\"']").matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    private static String read(ZipFile zip, ZipEntry entry) throws IOException {
        final InputStream is = zip.getInputStream(entry);
        try {
            return new String(readAll(is), "UTF-8");
        } finally {
            is.close();
        }
    }
}
