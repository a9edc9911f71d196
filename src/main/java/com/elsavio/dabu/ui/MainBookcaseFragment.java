/*
 * Shows the books stored under the temp directory in a grid, with up to four recently read covers
 * above it. reloadBooks hands a refresh to the shared executor, where syncBooksWithDisk reconciles
 * the database with the files on disk and fills books and topBooks. updateUi then rebuilds the
 * grid on the main thread and clears the loading flag that blocks overlapping reloads. A
 * placeholder book is appended as the last grid cell and leads to the bookstore tab. Long-pressing
 * marks an item for deletion, and tapping a book or a top cover opens it in FBReader at its saved
 * chapter.
 */
package com.elsavio.dabu.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.citic.daburead.R;
import com.elsavio.dabu.adapter.BookcaseAdapter;
import com.elsavio.dabu.db.dao.BookDao;
import com.elsavio.dabu.db.entity.Book;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.dabu.util.CacheFiles;
import com.elsavio.dabu.util.FileUtils;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.dabu.util.Md5Util;
import com.elsavio.ibase.IBaseActivity;
import com.elsavio.ibase.task.core.ExecutorServiceShare;
import com.elsavio.ibase.util.SpHelper;

import java.io.File;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;
import org.geometerplus.android.fbreader.FBReader;

/**
 * 书架界面
 */
@EFragment
public class MainBookcaseFragment extends BaseFragment {

    @ViewById
    GridView gridView;
    @ViewsById({R.id.bookcaseTopIv0, R.id.bookcaseTopIv1, R.id.bookcaseTopIv2, R.id.bookcaseTopIv3})
    List<ImageView> topImages;

    private BookcaseAdapter adapter;
    private BookDao bookDao;
    /**
     * Written on the executor thread by syncBooksWithDisk and read on the main thread; null when
     * there is nothing to show.
     */
    private List<Book> books;
    private List<Book> topBooks;
    /**
     * True from reloadBooks until updateUi finishes, so reloads requested in between are dropped.
     */
    private boolean loading;
    /**
     * Default image for each top slot by index; it needs at least as many entries as topImages.
     */
    private int[] defaultTopBgs = new int[]{
            R.drawable.bookcase_last_bg1, R.drawable.bookcase_last_bg2,
            R.drawable.bookcase_last_bg3, R.drawable.bookcase_last_bg4
    };

    @Override
    public IBaseActivity getIActivity() {
        // Goes through getMainActivity, which calls the base getIActivity, so the host must be a
        // MainActivity.
        return getMainActivity();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_bookcase;
    }

    @AfterViews
    void initViews() {
        bookDao = new BookDao(getActivity());
        adapter = new BookcaseAdapter(getActivity(), imageLoader, MainBookcaseClickListener.of(this));
        gridView.setAdapter(adapter);
        adapter.setItems(books);
        gridView.setFocusable(false);
        gridView.setOnItemLongClickListener(MainBookcaseLongClickListener.of(this));
        // The grid shows emptyView whenever the adapter has no items, as after updateUi sets an
        // empty array.
        gridView.setEmptyView(findViewById(R.id.emptyView));
    }

    void onDeleteTagClick(View v) {
        if (v.getTag() != null) {
            // Delete buttons carry their Book as the view tag; views without a tag are ignored.
            deleteBook((Book) v.getTag());
        }
    }

    final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        adapter.setSelectedIndex(position);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    private void deleteBook(Book book) {
        // The database row is removed first; the files are then removed according to how the book
        // is stored.
        bookDao.removeById(book.getId());
        if (book.isOnline()) {
            // Online books keep their saved chapter in the config preferences under the mid and
            // their content in a directory named by the mid.
            SpHelper.spRemove(getActivity(), "config", book.getMid());
            File tempDir = FileUtils.getTempDir();
            File file = new File(tempDir + "/" + book.getMid());
            FileUtils.deleteDirectory(file);
            file.delete();
        } else {
            File tempDir = FileUtils.getTempDir();
            // Local books are a single file named by the mid plus the suffix.
            File f = new File(tempDir, book.getMid() + book.getSuffix());
            FileUtils.deleteFile(f);
        }
        // Reloading makes the grid and the top covers drop the deleted book.
        reloadBooks();

    }

    @ItemClick
    void onItemClick(int position) {
        // Guards against taps on stale positions, for example after books was set to null.
        if (books == null || books.size() <= position) {
            return;
        }
        Book book = books.get(position);
        if (book != null) {
            // While an item is marked for deletion, a tap only clears the mark.
            if (adapter.hasSelection()) {
                adapter.setSelectedIndex(-1);
            } else {
                // The last cell is the placeholder added by updateUi: with three books the list
                // has four entries, and a tap at position 3 switches to the bookstore tab.
                if (position == books.size() - 1) {
                    getMainActivity().selectDefaultTab();
                } else {
                    openBook(book);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume so books added or removed elsewhere show up; if a reload is
        // already running this call does nothing.
        reloadBooks();
        super.onResume();
    }

    synchronized void reloadBooks() {
        // Example: if selectTab(0) and onResume both call this before the first refresh ends, only
        // one refresh runs.
        if (loading) {
            return;
        }
        loading = true;
        final Runnable refreshRunnable = MainBookcaseRefreshRunnable.of(this);
        ExecutorServiceShare.getExecutorService().submit(refreshRunnable);
    }

    // 主要执行磁盘IO，所以放到工作线程
    final void refresh() {
        // Runs on the executor thread. updateUi posts to the main thread and clears loading once
        // the UI is updated, so no reload replaces the list while the UI changes it.
        syncBooksWithDisk();
        updateUi();
    }

    @UiThread
    void updateUi() {
        boolean reset = false;
        // syncBooksWithDisk has just replaced books, so each load adds exactly one placeholder.
        if (books != null && books.size() > 0) {
            books.add(new Book());
            // The adapter count is read before setItems, so a size change is caught: going from
            // five books to three gives 4 cells against 6 and reassigns the adapter to rebuild the
            // grid.
            if (books.size() != adapter.getCount()) {
                reset = true;
            }
            adapter.setItems(books);
        } else {
            adapter.setItems(new Object[0]);
        }
        // Any deletion mark is cleared because positions may have shifted.
        adapter.setSelectedIndex(-1);
        if (reset) {
            gridView.setAdapter(adapter);
        }
        // Slots are reset first, so a slot without a recent book shows its default image and
        // ignores clicks.
        clearTopImages();
        if (topBooks != null && !topBooks.isEmpty()) {
            final int topSize = topBooks.size();
            // Book i goes to top image i, so topBooks must not hold more entries than topImages.
            for (int i = 0; i < topSize; i++) {
                ImageView iv = topImages.get(i);
                imageLoader.displayImage(topBooks.get(i).getImage(), iv);
                // The tag lets onTopBookClick find which book to open.
                iv.setTag(topBooks.get(i));
                iv.setOnClickListener(BookcaseClickListener.create(this));
            }
        }
        // Cleared only after the UI update, which lets the next reload start.
        loading = false;
    }

    void onTopBookClick(View v) {
        // The instanceof test also rejects a null tag.
        if (v.getTag() == null || !(v.getTag() instanceof Book)) return;
        openBook((Book) v.getTag());
    }

    /**
     * 清空topImages对应的ImageView及相关绑定
     */
    private void clearTopImages() {
        // Each slot gets the defaultTopBgs entry at the same index.
        for (int i = 0, size = topImages.size(); i < size; i++) {
            ImageView imageView = topImages.get(i);
            imageView.setOnClickListener(null);
            imageView.setImageResource(defaultTopBgs[i]);
        }
    }

    /**
     * 比较数据库达到磁盘上的书并进行数据同步
     */
    private synchronized void syncBooksWithDisk() {
        // Uses the same monitor as reloadBooks, so a reloadBooks call made during the sync waits
        // until the sync finishes.
        File tempDir = FileUtils.getTempDir();
        // 数据库中没有数据，清空磁盘上的文件
        if (bookDao.count() == 0L) {
            // With no books recorded, every stored file is deleted and both lists are cleared.
            FileUtils.deleteDirectory(tempDir);
            clearBookData();
        } else {
            // Without a temp directory, or when listFiles returns null because it is not a
            // readable directory, no files can be matched, so the table is emptied.
            if (tempDir == null) {
                bookDao.deleteAll();
                clearBookData();
            } else {
                File[] files = tempDir.listFiles();
                if (files == null) {
                    bookDao.deleteAll();
                    clearBookData();
                } else {
                    StringBuilder sb = new StringBuilder();
                    // Builds a quoted, comma-separated list of mids: a directory gives its full
                    // name, a file gives the part before its first dot, and a file without a dot
                    // is skipped. Example: abc.epub, a directory x1 and a file notes give
                    // 'abc','x1'.
                    for (int i = 0; i < files.length; i++) {
                        String name = files[i].getName();
                        // 非在线书籍进行mid截取
                        if (!files[i].isDirectory()) {
                            if (!name.contains(".")) {
                                continue;
                            }
                            name = name.substring(0, name.indexOf("."));
                        }
                        if (sb.length() != 0) {
                            sb.append(",");
                        }
                        // 转义单引号，避免拼接进SQL时出错
                        sb.append("'").append(name.replace("'", "''")).append("'");
                    }

                    // 将sb转化为字符串并与数据库中的记录对比，删除DB中不存在于name串中的项
                    int num = bookDao.deleteStaleByMid(sb.toString());
                    LogUtil.logInfoDefault("DB deleteNotInList num:" + num);
                    // 删除Id是null的项
                    int num1 = bookDao.deleteOrphans();
                    LogUtil.logInfoDefault("DB deleteIdIsNull num:" + num1);
                    // Only books whose mid is in the list are shown, along with the recently read
                    // set.
                    books = bookDao.findByMids(sb.toString());
                    topBooks = bookDao.findRecentlyRead();
                }
            }
        }
    }

    private void clearBookData() {
        books = null;
        topBooks = null;
    }

    /**
     * 根据ID打开书籍
     */
    private void openBook(Book book) {
        if (book != null) {
            File tempDir = FileUtils.getTempDir();
            String suffix = book.getSuffix();
            // Local files are named by the MD5 of the book id plus the suffix.
            String filename = Md5Util.md5(book.getId()) + suffix;
            File bookFile;
            int chapterIndex = 1;
            if (book.isOnline()) {
                File temp = CacheFiles.getCatalogFile(book.getId());
                // An online book without a cached catalog is not opened.
                if (!temp.exists()) {
                    return;
                }
                //在线书籍，获取当前保存的阅读章节
                chapterIndex = SpHelper.spGetInt(getActivity(), "config", book.getMid(), 1);
                bookFile = CacheFiles.getChapterFile(book.getId(), chapterIndex);
            } else {
                bookFile = new File(tempDir, filename);
            }
            // If the file is missing, nothing opens and no message is shown.
            if (bookFile.exists()) {
                Intent i = new Intent("android.dbreader.action.VIEW");
                i.setClass(getActivity(), FBReader.class);
                i.setData(Uri.fromFile(bookFile));
                // The reader receives the file URI, the chapter index (always 1 for local books)
                // and the Book.
                i.putExtra("chapterIndex", chapterIndex);
                i.putExtra("myBook", book);
                startActivity(i);
            }
        }
    }

    public MainActivity getMainActivity() {
        return (MainActivity) super.getIActivity();
    }

    @Click
    void onGoToBookstoreClick() {
        // selectDefaultTab selects index 1, the bookstore tab.
        getMainActivity().selectDefaultTab();
    }
}
