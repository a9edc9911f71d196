/*
 * Robolectric tests of the store's main screen and the screens it leads to, against a BookServer
 * started once per class. main() builds MainActivity_, settles, and drains the intents it started,
 * so started() later returns only intents caused by a test's own taps. page() picks one of the
 * store's fragments by type from the support fragment manager. The tests then reach into fragment
 * fields, tap and settle, and read texts by id. A started intent can be opened as its own
 * activity. Login is arranged through stored auto-login preferences before main() runs, and is
 * cleared after each test.
 */
package com.elsavio.dabu.ui;

import static com.citic.daburead.AppLauncher.settle;
import static com.citic.daburead.AppLauncher.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.bean.BaoyueResponse.BaoyueEntity;
import com.elsavio.dabu.bean.CatBook;
import com.elsavio.dabu.bean.SearchResponse.SearchResult;
import com.elsavio.dabu.config.ApiUrls;

import bookserver.BookServer;

import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookstoreTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class; failedLoadsShowTheReloadViewAndReloadLoads stops it
        // and starts it again itself.
        BookServer.start();
    }

    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void logout() {
        // Clears any login so the next test begins logged out.
        DBApplication.loginMessage = null;
    }

    @Test
    public void recommendedPageShowsCarouselDotsGroupsAndPackageBanners() throws Exception {
        BookstoreTjFragment tj = page(main(), BookstoreTjFragment.class);
        // One dot per carousel page.
        assertEquals(3, tj.pointsView.getChildCount());
        int item = tj.bannerPager.getCurrentItem();
        // With the page index taken just before, this proves the pager advanced exactly one page
        // on its own.
        settle(3000);
        assertEquals(item + 1, tj.bannerPager.getCurrentItem()); // turned by itself
        for (int i = 0; i < 3; i++) { // the dot of the page now shown (0-based: item % 3) is marked
            int dot = shadowOf(((ImageView) tj.pointsView.getChildAt(i)).getDrawable()).getCreatedFromResId();
            assertEquals(i == item % 3 ? R.drawable.dot_gray : R.drawable.dot_white, dot);
        }
        assertEquals(3, tj.contentContainer.getChildCount());
        ViewGroup group = (ViewGroup) tj.contentContainer.getChildAt(0);
        assertEquals("主编推荐", childText(group, 0));
        ((AdapterView<?>) group.getChildAt(1)).performItemClick(null, 1, 0);
        assertDetail("1002");
        tj.bannerViews.get(1).performClick(); // clickable once the banners came
        Intent by = assertStarted(ByListActivity_.class);
        // The banner passes its package to ByListActivity_ as the serializable extra
        // "mBaoyueEntity".
        assertEquals("名家精品包", ((BaoyueEntity) by.getSerializableExtra("mBaoyueEntity")).getIndepname());
    }

    @Test
    public void carouselPagesOpenTheirBookOrCategory() throws Exception {
        // Collects the bind types of all carousel pages, so the final assertion requires at least
        // one book page (1) and one category page (2).
        String types = "";
        BookstoreTjFragment tj = page(main(), BookstoreTjFragment.class);
        // The carousel's pages are child fragments that may not exist yet right after main().
        until(() -> tj.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ItemLbFragment)); // the carousel's pages
        for (Fragment f : tj.getChildFragmentManager().getFragments()) {
            if (f instanceof ItemLbFragment) {
                ItemLbFragment lb = (ItemLbFragment) f;
                lb.imageView.performClick();
                types += lb.entity.getBindType();
                // Bind type 1 opens the detail of its cindex; any other type is expected to open
                // the "外国文学" category list.
                if (lb.entity.getBindType() == 1) {
                    assertDetail("" + lb.entity.getCindex()); // a book
                } else {
                    CatListActivity_ list = open(started()); // a category
                    assertEquals("外国文学", text(list, R.id.bs_topbar_title_tv));
                    assertEquals("The Lighthouse Keeper", book(list, 0).getCntname());
                }
            }
        }
        assertTrue(types.contains("1") && types.contains("2"));
    }

    @Test
    public void searchFindsBooksByATitleWordAndPagesOnAtTheLastItem() throws Exception {
        SearchResultActivity_ s = open(search(main(), "口袋"));
        ListView list = s.listView.getRefreshableView();
        assertEquals(20 + 1, list.getCount()); // a page and the loading footer
        assertEquals("口袋故事 01", ((SearchResult) list.getItemAtPosition(0)).getCntname());
        // Selecting the last row asks for the next page. The second page adds one result and drops
        // the footer, so 20 + 1 rows become 21 results.
        toEnd(list);
        assertEquals(21, list.getCount()); // the last page, without footer
        assertEquals("口袋故事 21", ((SearchResult) list.getItemAtPosition(20)).getCntname());
        // A further scroll loads nothing more: the count stays 21.
        toEnd(list);
        assertEquals(21, list.getCount());
        list.performItemClick(null, 20, 0);
        // The 21st result opens book 2021.
        assertDetail("2021");
    }

    @Test
    public void searchForNothingShowsAnEmptyListAndABlankSearchAsks() throws Exception {
        MainActivity_ main = main();
        // A blank query is refused with a toast and starts nothing.
        search(main, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        SearchResultActivity_ s = open(search(main, "无此书名"));
        assertEquals(0, s.listView.getRefreshableView().getCount());
        assertEquals(View.GONE, s.progressView.getVisibility());
        // A search with no results leaves both the progress view and the empty view hidden.
        assertEquals(View.GONE, s.emptyView.getVisibility()); // its "暂无数据" is for a failed search
    }

    @Test
    public void aCategoryOpensItsBookListWhichPagesOnAtTheLastItem() throws Exception {
        BookstoreFlFragment fl = page(main(), BookstoreFlFragment.class);
        assertEquals(5, fl.recyclerView.getAdapter().getItemCount());
        // Position 4 is the fifth category; its title view is the tap target.
        View name = fl.recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.titleTv);
        assertEquals("短篇", ((TextView) name).getText().toString());
        name.performClick();
        CatListActivity_ list = open(started());
        assertEquals("短篇", text(list, R.id.bs_topbar_title_tv));
        ListView books = list.listView.getRefreshableView();
        // Category lists page like search: 20 rows and a footer, then 21 books with no footer.
        assertEquals(20 + 1, books.getCount());
        toEnd(books);
        assertEquals(21, books.getCount());
        assertEquals("口袋故事 21", book(list, 20).getCntname());
        toEnd(books);
        assertEquals(21, books.getCount());
        books.performItemClick(null, 0, 0);
        // The first book of "短篇" opens book 2001.
        assertDetail("2001");
    }

    @Test
    public void rankingsShowTheirGroupsAndASpecialOpensItsBooks() throws Exception {
        MainActivity_ main = main();
        ViewGroup ranks = page(main, BookstorePhFragment.class).container;
        assertEquals(3, ranks.getChildCount());
        assertEquals("收藏榜", childText((ViewGroup) ranks.getChildAt(1), 0));
        ((AdapterView<?>) ((ViewGroup) ranks.getChildAt(1)).getChildAt(1)).performItemClick(null, 0, 0);
        assertDetail("1003");
        ListView specials = page(main, BookstoreZtFragment.class).listView;
        assertEquals(2, specials.getCount());
        specials.performItemClick(null, 1, 0);
        ZtListActivity_ special = open(started());
        assertEquals("历史与未来", text(special, R.id.mTitleTv));
        assertEquals(1 + 2, special.listView.getCount()); // header and two books
        // Position 0 is the header, so position 1 is the first book, 1004.
        special.listView.performItemClick(null, 1, 0);
        assertDetail("1004");
    }

    @Test
    public void aPackageIsRefusedUnpaidThenOrderedAndCancelled() throws Exception {
        // Stored before main() is built, because the main screen logs in as it starts.
        loggedIn("13900000042");
        MainActivity_ main = main();
        BookstoreByFragment2 by = page(main, BookstoreByFragment2.class);
        assertEquals("5", text(row(by, 0), R.id.mYuanTv)); // cheapest first
        assertEquals("畅读包月", text(row(by, 1), R.id.mYdTv));
        // The more link opens the package's book list, whose header holds the title and whose
        // action button orders or cancels.
        tap(row(by, 1), R.id.moreTv);
        Intent intent = started();
        View list = open(intent).getWindow().getDecorView();
        assertEquals("畅读包月", text(list, R.id.mTitleTv));
        assertEquals(1 + 3, ((ListView) list.findViewById(R.id.mListView)).getCount());
        // The user has no funds yet, so the order is refused and the button keeps "订购".
        tap(list, R.id.actionBtn);
        assertEquals("余额不足，订购失败", ShadowToast.getTextOfLatestToast());
        assertEquals("订购", text(list, R.id.actionBtn));
        BookServer.fund("13900000042", 1000);
        // Once funded, the order succeeds and the button turns to "退订"; cancelling turns it to
        // "已退订" and disables it.
        tap(list, R.id.actionBtn);
        assertEquals("退订", text(list, R.id.actionBtn));
        tap(list, R.id.actionBtn);
        assertEquals("已退订", text(list, R.id.actionBtn));
        assertFalse(list.findViewById(R.id.actionBtn).isEnabled());
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null); // back: the page reloads
        settle(1500);
        assertEquals("已退订", text(row(by, 1), R.id.actionBtn));
    }

    @Test
    public void eachRowsOrderButtonOrdersThatRowsPackage() throws Exception {
        loggedIn("13900000041");
        BookstoreByFragment2 by = page(main(), BookstoreByFragment2.class);
        BookServer.fund("13900000041", 500); // the first package's fee, half the second's
        // With funds for only the first package, the second row's order is refused, and only the
        // first row's button changes.
        tap(row(by, 1), R.id.actionBtn);
        assertEquals("余额不足，订购失败", ShadowToast.getTextOfLatestToast());
        tap(row(by, 0), R.id.actionBtn);
        assertEquals("订购成功", ShadowToast.getTextOfLatestToast());
        assertEquals("退订", text(row(by, 0), R.id.actionBtn));
        assertEquals("订购", text(row(by, 1), R.id.actionBtn));
    }

    @Test
    public void aRowReusedForAPackageOfOneBookShowsAndOpensOnlyThatBook() throws Exception {
        BookstoreByFragment2 by = page(main(), BookstoreByFragment2.class);
        BaoyueEntity second = (BaoyueEntity) by.listView.getItemAtPosition(1);
        second.setBooklist(second.getBooklist().subList(0, 1));
        // Reuses row 0's view as the convertView for position 1 after that package was cut to one
        // book. The empty second title and the tap that starts nothing show that row 0's second
        // book was cleared.
        View row = by.listView.getAdapter().getView(1, row(by, 0), by.listView);
        assertEquals("", text(row, R.id.titleTv1));
        row.findViewById(R.id.mImageView1).performClick();
        assertNull(started());
    }

    @Test
    public void packageTapsAskALoggedOutUserToLogIn() throws Exception {
        BookstoreByFragment2 by = page(main(), BookstoreByFragment2.class);
        // Logged out, both the order button and the more link start LoginActivity_.
        tap(row(by, 0), R.id.actionBtn);
        assertStarted(LoginActivity_.class);
        tap(row(by, 0), R.id.moreTv);
        assertStarted(LoginActivity_.class);
    }

    @Test
    public void failedLoadsShowTheReloadViewAndReloadLoads() throws Exception {
        // Starting then stopping makes sure no server answers while every screen makes its first
        // load.
        BookServer.start().stop();
        View[] screens;
        try {
            MainActivity_ main = main();
            screens = new View[] {page(main, BookstoreTjFragment.class).getView(), page(main, BookstoreFlFragment.class).getView(),
                page(main, BookstorePhFragment.class).getView(), page(main, BookstoreZtFragment.class).getView(),
                page(main, BookstoreByFragment2.class).getView(), // and two lists:
                open(CatListActivity_.intent(main).mode(1).cindex("15").title("短篇").get()).getWindow().getDecorView(),
                open(SearchResultActivity_.newIntent(main).setCondition("口袋").get()).getWindow().getDecorView()};
            settle(16000); // the http client tries again for some seconds
        } finally {
            BookServer.start();
        }
        for (View screen : screens) {
            assertEquals(View.GONE, screen.findViewById(R.id.loadingBar).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.loadFail).getVisibility());
            // The server is back, so each reload is expected to succeed.
            screen.findViewById(R.id.reloadBtn).performClick();
        }
        settle(2000);
        for (View screen : screens) {
            assertEquals(View.GONE, screen.findViewById(R.id.loadFail).getVisibility()); // hidden once loaded
        }
    }

    private static MainActivity_ main() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        settle(3000);
        // Each call removes one queued intent until none is left.
        while (started() != null) {
            // the main screen's own starts are not under test here
        }
        return main;
    }

    /** A user who logged in before: the main screen logs them in as it starts. */
    private static void loggedIn(String user) throws Exception {
        // Registers the account with a GET; closing the opened stream is enough to send it.
        new URL(ApiUrls.host + "/rest/openread/user/register?userlabel=" + user + "&pass=123456&validatecode=123456").openStream().close();
        // commit writes synchronously, so the main screen built next reads these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0).edit().putBoolean("auto_login", true)
                .putString("user_name", user).putString("user_pwd", "123456").commit();
    }

    private static <T> T page(MainActivity_ main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Fails the test when the main screen holds no fragment of that type.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static Intent search(MainActivity_ main, String words) {
        BookstoreTjFragment tj = page(main, BookstoreTjFragment.class);
        tj.searchEdit.setText(words);
        // Fires the search action directly; a blank query starts nothing, and this returns null.
        tj.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return started();
    }

    private static Intent started() {
        // The application's shadow sees starts from any activity or fragment, and each call
        // removes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // The class is taken from the intent's component; the unchecked cast trusts the caller to
        // expect that class.
        T a = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        settle(1500);
        return a;
    }

    private static Intent assertStarted(Class<?> type) {
        Intent i = started();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void assertDetail(String cntindex) {
        assertEquals(cntindex, assertStarted(BookDetailActivity_.class).getStringExtra("cntindex"));
    }

    private static void toEnd(ListView list) throws Exception {
        // Selecting the last row, which is the footer while one shows, is what makes the lists
        // request their next page.
        list.setSelection(list.getCount() - 1);
        settle(1500);
    }

    private static void tap(View parent, int id) throws Exception {
        parent.findViewById(id).performClick();
        settle(1500);
    }

    private static View row(BookstoreByFragment2 by, int i) {
        // Index of a visible child, not an adapter position, so it matches only while the list is
        // scrolled to the top.
        return by.listView.getChildAt(i);
    }

    private static CatBook book(CatListActivity a, int i) {
        return (CatBook) a.listView.getRefreshableView().getItemAtPosition(i);
    }

    private static String childText(ViewGroup group, int child) {
        return ((TextView) group.getChildAt(child)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
