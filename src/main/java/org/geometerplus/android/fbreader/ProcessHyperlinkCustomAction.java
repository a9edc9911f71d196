/*
 * Acts on the region currently outlined in the text view. Hyperlinks open a URL or a footnote
 * popup, images open a full-screen viewer, and words are looked up in a dictionary. isEnabled and
 * run read the same outlined region, so the action is enabled only while one exists. Opening a URL
 * prepares the network library on a worker thread and then starts the resulting intent back on the
 * UI thread.
 */
package org.geometerplus.android.fbreader;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import org.geometerplus.android.fbreader.dict.DictionaryUtil;
import org.geometerplus.android.fbreader.image.ImageViewActivity;
import org.geometerplus.android.fbreader.network.BookDownloader;
import org.geometerplus.android.fbreader.network.Util;
import org.geometerplus.android.fbreader.network.auth.ActivityNetworkContext;
import org.geometerplus.android.util.UIMessageUtil;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.network.NetworkLibrary;
import org.geometerplus.fbreader.util.AutoTextSnippet;
import org.geometerplus.zlibrary.core.network.ZLNetworkException;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlinkRegionSoul;
import org.geometerplus.zlibrary.text.view.ZLTextImageRegionSoul;
import org.geometerplus.zlibrary.text.view.ZLTextRegion;
import org.geometerplus.zlibrary.text.view.ZLTextWordRegionSoul;

class ProcessHyperlinkCustomAction extends FBAndroidAction {
    ProcessHyperlinkCustomAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    public boolean isEnabled() {
        return Reader.getTextView().getOutlinedRegion() != null;
    }

    @Override
    protected void run(Object... params) {
        final ZLTextRegion region = Reader.getTextView().getOutlinedRegion();
        if (region != null) {
            final ZLTextRegion.Soul soul = region.getSoul();
            // For hyperlinks and images, the outline is hidden and the view is repainted before
            // acting. For words, the outline is left in place and the callback outlines the region
            // again.
            if (soul instanceof ZLTextHyperlinkRegionSoul) {
                Reader.getTextView().hideOutline();
                Reader.getViewWidget().repaint();
                final ZLTextHyperlink hyperlink = ((ZLTextHyperlinkRegionSoul) soul).Hyperlink;
                // Type 3 treats Id as a URL, and types 1 and 2 treat it as a footnote key; any
                // other type does nothing beyond removing the outline.
                switch (hyperlink.Type) {
                    case 3:
                        openInBrowser(hyperlink.Id);
                        break;
                    case 1:
                    case 2:
                        final AutoTextSnippet snippet = Reader.getFootnoteData(hyperlink.Id);
                        // With no footnote data for the id, nothing is shown and the link is not
                        // marked as visited.
                        if (snippet != null) {
                            Reader.Collection.markHyperlinkAsVisited(Reader.getCurrentBook(), hyperlink.Id);
                            BaseActivity.showFootNotePanel(region, snippet.getText());
                        }
                        break;
                    default:
                        break;
                }
            } else if (soul instanceof ZLTextImageRegionSoul) {
                Reader.getTextView().hideOutline();
                Reader.getViewWidget().repaint();
                // Images without a URL are skipped, and any exception while starting the viewer is
                // only printed.
                String url = ((ZLTextImageRegionSoul) soul).ImageElement.URL;
                if (url != null) {
                    try {
                        Intent intent = new Intent();
                        intent.setClass(BaseActivity, ImageViewActivity.class);
                        intent.putExtra("dbreader.imageview.url", url);
                        // The viewer receives the image URL and the configured background value as
                        // extras.
                        intent.putExtra("dbreader.imageview.background", Reader.ImageOptions.ImageViewBackground.getValue().intValue());
                        OrientationUtil.startActivity(BaseActivity, intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (soul instanceof ZLTextWordRegionSoul) {
                // The region's top and bottom are passed along, and the callback outlines the same
                // word region again.
                DictionaryUtil.openTextInDictionary(
                        BaseActivity,
                        ((ZLTextWordRegionSoul) soul).Word.getString(),
                        true,
                        region.getTop(),
                        region.getBottom(),
                        new Runnable() {
                            public void run() {
                                BaseActivity.outlineRegion(soul);
                            }
                        }
                );
            }
        }
    }

    private void openInBrowser(final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final boolean externalUrl;
        // Links that the book downloader accepts are routed to it by an explicit class. Other
        // links go to any app that handles ACTION_VIEW and are treated as external by rewriteUrl.
        if (BookDownloader.acceptsUri(Uri.parse(url), null)) {
            intent.setClass(BaseActivity, BookDownloader.class);
            intent.putExtra("fbreader.downloader.show.notifications", 3);
            externalUrl = false;
        } else {
            externalUrl = true;
        }

        final NetworkLibrary library = NetworkLibrary.Instance();
        // Network initialisation runs off the UI thread, and the final intent is captured by that
        // thread.
        new Thread(new Runnable() {
            public void run() {
                // Links starting with fbreader-action: skip library initialisation. For other
                // links, a network failure shows the error message and abandons the link.
                if (!url.startsWith("fbreader-action:")) {
                    try {
                        library.initialize(new ActivityNetworkContext(BaseActivity));
                    } catch (ZLNetworkException e) {
                        e.printStackTrace();
                        UIMessageUtil.showMessageText(BaseActivity, e.getMessage());
                        return;
                    }
                }
                intent.setData(Util.rewriteUri(Uri.parse(library.rewriteUrl(url, externalUrl))));
                // The activity is started on the UI thread; if no app handles the link, the error
                // is only printed.
                BaseActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            OrientationUtil.startActivity(BaseActivity, intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
}
