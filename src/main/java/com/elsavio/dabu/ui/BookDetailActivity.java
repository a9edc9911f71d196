/*
 * Loading runs as a chain: loadBook asks for the detail, and only a successful detail starts the
 * comment, related-book and order-state requests, whose outcomes land in loadFlags. Results come
 * back through small listener classes that call the package-private on… methods and the static
 * helpers, which reach private state through the static accessors near the top. Ordering goes
 * through a balance query and then the request chain further down. Reading chains a download url
 * request, FileDownloader's broadcasts, a chapter list fetch and save for online books, and
 * finally openReader. downloading and pendingChapter keep a second Read or Download from starting
 * while one is under way.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.action.FileDownloader;
import com.elsavio.dabu.action.JsonPostTask;
import com.elsavio.dabu.action.OrderRecordTask;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.adapter.CatBookGridAdapter;
import com.elsavio.dabu.adapter.CommentAdapter;
import com.elsavio.dabu.bean.BookDownloadResponse;
import com.elsavio.dabu.bean.CatBook;
import com.elsavio.dabu.bean.CatBookListResponse;
import com.elsavio.dabu.bean.CatBookResponse;
import com.elsavio.dabu.bean.OrderResponse;
import com.elsavio.dabu.bean.RecordResponse;
import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.dabu.bean.WoCommentResponse;
import com.elsavio.dabu.bean.WoMuluResponse;
import com.elsavio.dabu.bean.YdOrderBefore;
import com.elsavio.dabu.bean.YdOrderBeforeResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.db.dao.BookDao;
import com.elsavio.dabu.db.entity.Book;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.util.CacheFiles;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.dabu.util.FileUtils;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.dabu.util.Md5Util;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.ExecutorServiceShare;
import com.elsavio.ibase.task.parser.GsonParser;
import com.elsavio.ibase.util.SpHelper;
import com.elsavio.ibase.util.ViewUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.geometerplus.android.fbreader.FBReader;

/**
 * The detail screen of the book named by the cntindex extra. It shows
 * the book, its description, favourite state, a comment preview, related books and the order
 * state; Read and Download fetch the book (or the chapter of an online book) through
 * FileDownloader, put it into the bookcase database and open the reader with the intent the
 * bookcase uses.
 */
@EActivity(R.layout.activity_book_detail)
public class BookDetailActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult reloads the whole page after a
     * login, and only the comments after a comment was written.
     */
    static final int REQUEST_LOGIN = 1;
    static final int REQUEST_COMMENT = 2;
    /**
     * Only three comments are previewed here; tapping one opens the full list.
     */
    private static final int COMMENT_PAGE_SIZE = 3;
    /**
     * Related books fill one page of six in the grid.
     */
    private static final int RELATED_PAGE_SIZE = 6;
    /**
     * The whole chapter list is asked for in one page, as the reader needs it all.
     */
    private static final int MULU_PAGE_SIZE = 10000;
    /**
     * Lines the description shows while collapsed; fitDescription compares the laid-out line count
     * with this value.
     */
    private static final int DESC_LINES = 6;

    @ViewById(R.id.mCommentTotalTv)
    TextView commentTotalText;
    @ViewById(R.id.mRecommendGv)
    GridView relatedGrid;
    @ViewById(R.id.mImageView)
    ImageView coverImage;
    @ViewById(R.id.authorTv)
    TextView authorText;
    @ViewById(R.id.cateTv)
    TextView categoryText;
    @ViewById(R.id.toggleIv)
    ImageView descToggleIcon;
    @ViewById(R.id.mTitleTv)
    TextView titleText;
    @ViewById(R.id.orderBtn)
    Button orderButton;
    @ViewById(R.id.sizeTv)
    TextView sizeText;
    @ViewById(R.id.copyrightTv)
    TextView copyrightText;
    /**
     * The load-fail view with its reload button.
     */
    @ViewById(R.id.loadFail)
    View loadFailView;
    @ViewById(R.id.toggleTv)
    TextView descToggleText;
    @ViewById(R.id.contentTv)
    TextView descText;
    @ViewById(R.id.mScIv)
    ImageView favoriteIcon;
    @ViewById(R.id.describeToggleItemVg)
    LinearLayout descToggleLayout;
    @ViewById(R.id.readBtn)
    Button readButton;
    @ViewById(R.id.priceTv)
    TextView priceText;
    @ViewById(R.id.loadingBar)
    View loadingView;
    @ViewById(R.id.mScTv)
    TextView favoriteText;
    /**
     * The favourite item.
     */
    @ViewById(R.id.mScItemVg)
    ViewGroup favoriteItem;
    @ViewById(R.id.mCommentListView)
    ListView commentList;
    /**
     * Book index from the launching intent; every request sends it, and loadRelated parses it as a
     * long, so a non-numeric value throws NumberFormatException there.
     */
    @Extra
    String cntIndex;

    /**
     * Null until the detail loads; every click handler that needs the book returns early while it
     * is null.
     */
    private CatBook bookDetail;
    /**
     * The bookcase entry, set when Read or Download is pressed.
     */
    private Book book;
    private BookDao bookDao;
    /**
     * Starts from the detail's order flag, can be changed by listeners through setOrdered, and
     * becomes true after a successful order; onBuyClick refuses to order again while it is true.
     */
    private boolean ordered;
    /**
     * Outcome of each load: 0 detail, 1 comments, 2 related books, 3 order state.
     */
    private final boolean[] loadFlags = new boolean[4];
    private CommentAdapter commentAdapter;
    private CatBookGridAdapter catAdapter;
    /**
     * Each task field holds a request that may still be running and is cancelled in onDestroy;
     * detailTask going back to null marks that the detail has answered, and a non-null
     * favoriteTask blocks a second favourite tap.
     */
    private ParseHttpRequestTask<CatBookResponse> detailTask;
    private ParseHttpRequestTask<WoCommentResponse> commentTask;
    private ParseHttpRequestTask<CatBookListResponse> catTask;
    private ParseHttpRequestTask<OrderResponse> orderTask;
    private ParseHttpRequestTask<StringResponse> favoriteTask;
    private ProgressDialog progressDialog;
    /**
     * True while a download url or chapter list request runs.
     */
    private boolean downloading;
    /**
     * Whether the running fetch came from Read (open the reader) or Download (only report
     * completion); openReader reads it at the end.
     */
    private boolean readAfterDownload;
    /**
     * The chapter whose file FileDownloader is fetching, or -1.
     */
    private int pendingChapter = -1;

    // Entry points for the listeners and tasks

    static boolean[] getLoadFlags(BookDetailActivity activity) {
        return activity.loadFlags;
    }

    static CatBookGridAdapter getCatAdapter(BookDetailActivity activity) {
        return activity.catAdapter;
    }

    static CommentAdapter getCommentAdapter(BookDetailActivity activity) {
        return activity.commentAdapter;
    }

    static BookDao getBookDao(BookDetailActivity activity) {
        return activity.bookDao;
    }

    static CatBook getBookDetail(BookDetailActivity activity) {
        return activity.bookDetail;
    }

    static Book getBook(BookDetailActivity activity) {
        return activity.book;
    }

    static boolean isOrdered(BookDetailActivity activity) {
        return activity.ordered;
    }

    static void setOrdered(BookDetailActivity activity, boolean ordered) {
        activity.ordered = ordered;
    }

    static void setCatTask(BookDetailActivity activity, ParseHttpRequestTask<CatBookListResponse> task) {
        activity.catTask = task;
    }

    static void setCommentTask(BookDetailActivity activity, ParseHttpRequestTask<WoCommentResponse> task) {
        activity.commentTask = task;
    }

    static void setOrderTask(BookDetailActivity activity, ParseHttpRequestTask<OrderResponse> task) {
        activity.orderTask = task;
    }

    static void setFavoriteTask(BookDetailActivity activity, ParseHttpRequestTask<StringResponse> task) {
        activity.favoriteTask = task;
    }

    /**
     * Hides the loading bar once the detail request has answered; the fail view shows only when
     * the detail could not be loaded.
     */
    static void updateLoadState(BookDetailActivity activity) {
        // Acts only after onDetailLoaded has cleared detailTask, so a call made while the detail
        // request is still out changes nothing and the loading bar stays.
        if (activity.detailTask == null) {
            ViewUtils.gone(activity.loadingView);
            ViewUtils.gone(activity.loadFailView, activity.loadFlags[0]);
        }
    }

    static void updateOrderButton(BookDetailActivity activity, boolean ordered) {
        // Only the label shows the state; the button stays clickable, and onBuyClick answers an
        // ordered book with a toast.
        activity.orderButton.setText(ordered ? "已订购" : "订购");
    }

    static void toggleFavorite(BookDetailActivity activity, boolean favorite) {
        // The icon's selected state and the label both mirror favorite.
        activity.favoriteIcon.setSelected(favorite);
        activity.favoriteText.setText(favorite ? "已收藏" : "收藏");
    }

    /**
     * Empty handler for a dialog button whose press should only let the dialog close.
     */
    static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One DAO serves the whole screen for bookcase lookups, inserts, and the read and ordered
        // marks.
        bookDao = new BookDao(this);
        // Registered by BaseActivity in onStart, so FileDownloader's broadcasts reach this screen.
        addAction(FileDownloader.ACTION_PROGRESS);
        addAction(FileDownloader.ACTION_COMPLETE);
        addAction(FileDownloader.ACTION_ERROR);
    }

    @AfterViews
    void init() {
        showTitle("书籍详情");
        setMoreText("下载");
        setMoreButtonGone(false);
        // The loading dialog is built once here and reused by showProgress for orders and
        // downloads.
        progressDialog = CommonUtils.createLoadingDialog(this);
        commentAdapter = new CommentAdapter(this, imageLoader);
        commentList.setAdapter(commentAdapter);
        // Tapping any previewed comment opens the full comment list; the position is ignored.
        commentList.setOnItemClickListener((parent, view, position, id) -> openCommentList(view));
        catAdapter = new CatBookGridAdapter(this, imageLoader);
        relatedGrid.setAdapter(catAdapter);
        // loadBook runs last, after both adapters exist, because the comment and related listeners
        // reach them through the static accessors.
        loadBook();
    }

    private static String userId() {
        // A logged-out user sends "0" as both user id and token, so the same url templates are
        // used with or without a session.
        return DBApplication.isLoggedIn() ? DBApplication.loginMessage.getAccountinfo().getUserid() : "0";
    }

    private static String token() {
        return DBApplication.isLoggedIn() ? DBApplication.loginMessage.getToken() : "0";
    }

    /**
     * Loads the detail; comments, related books and the order state follow once it has arrived.
     */
    private void loadBook() {
        // The loading bar shows and the fail view hides on every load, including a reload from the
        // fail view or after a login.
        ViewUtils.visible(loadingView);
        ViewUtils.gone(loadFailView);
        // contentDetailUrl takes user id and token as format arguments; cntindex and channelid are
        // sent as request parameters.
        String url = String.format(Locale.getDefault(), ApiUrls.contentDetailUrl, userId(), token());
        LogUtil.logInfoDefault("detail_url:" + url);
        // Kept in detailTask so updateLoadState can tell the request is still out, and so
        // onDestroy can cancel it.
        detailTask = new ParseHttpRequestTask.Builder<CatBookResponse>()
                .setUrl(url)
                .setParam("cntindex", cntIndex)
                .setParam("channelid", ApiUrls.serviceCode)
                .setOnRequestListener(BookDetailCatBookListener.of(this))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new WoResponseParser<>(CatBookResponse.class))
                .create();
        detailTask.execute();
    }

    void onDetailLoaded(int jobId, boolean success, CatBookResponse response, String error) {
        // A result that arrives while the screen is finishing is dropped before any view is
        // touched.
        if (isFinishing()) {
            return;
        }
        // Cleared on success and failure alike, so updateLoadState below hides the loading bar in
        // both cases.
        detailTask = null;
        // A reply counts only when the request succeeded and carried a detail; otherwise
        // bookDetail keeps its previous value and flag 0 turns false.
        if (success && response != null && response.getMessage() != null) {
            loadFlags[0] = true;
            bookDetail = response.getMessage();
            // ordered is seeded from the detail; loadOrderState may later change it for a
            // logged-in user.
            ordered = bookDetail.isOrderd();
            showDetail();
            // The three follow-up requests start together and can finish in any order.
            loadComments();
            loadRelated();
            loadOrderState();
        } else {
            loadFlags[0] = false;
        }
        updateLoadState(this);
    }

    private void showDetail() {
        CatBook detail = bookDetail;
        CommonUtils.setTextSafely(titleText, detail.getCntname());
        // Each label is built by concatenation, so without nullToEmpty a null field would print as
        // the text null.
        CommonUtils.setTextSafely(authorText, "作者：" + CommonUtils.nullToEmpty(detail.getAuthorname()));
        CommonUtils.setTextSafely(categoryText, "分类：" + CommonUtils.nullToEmpty(detail.getCatname()));
        CommonUtils.setTextSafely(sizeText, "字数：" + CommonUtils.nullToEmpty(detail.getWordcount()));
        CommonUtils.setTextSafely(priceText, "价格：" + CommonUtils.nullToEmpty(detail.getFee_2g()) + "阅点");
        CommonUtils.setTextSafely(copyrightText, "版权：" + CommonUtils.nullToEmpty(detail.getPublisher()));
        // Only the first icon entry is shown, and only when the list exists, is non-empty and that
        // entry is non-null.
        if (detail.getIcon_file() != null && detail.getIcon_file().size() > 0 && detail.getIcon_file().get(0) != null) {
            imageLoader.displayImage(detail.getIcon_file().get(0).getFileurl(), coverImage);
        }
        // The long description wins; an empty or null one falls back to the short description.
        CommonUtils.setTextSafely(descText, TextUtils.isEmpty(detail.getLongdesc()) ? detail.getShortdesc() : detail.getLongdesc());
        // Collapsed; DescExpandListener reads and flips this tag.
        descText.setTag(false);
        // post defers the check until the text has been laid out, since getLineCount returns 0
        // before layout.
        descText.post(() -> fitDescription());
        toggleFavorite(this, detail.isfavorite());
        updateOrderButton(this, ordered);
    }

    /**
     * After layout: a description longer than DESC_LINES is cut to that and gets the toggle.
     */
    private void fitDescription() {
        int lines = descText.getLineCount();
        if (lines > DESC_LINES) {
            // Example: a 10-line text is cut to 6 lines, and the toggle listener keeps 10 so that
            // expanding can restore the full height.
            descText.setLines(DESC_LINES);
            ViewUtils.visible(descToggleLayout);
            descToggleLayout.setOnClickListener(BookDetailDescToggleClickListener.of(this, lines));
        } else {
            // A short text hides the toggle, which matters after a reload has replaced a longer
            // description.
            ViewUtils.gone(descToggleLayout);
        }
    }

    void toggleDescription(int expandedLines, View view) {
        // A fresh DescExpandListener is made per click; the collapsed or expanded state lives in
        // descText's tag, not in the listener.
        new DescExpandListener(this, expandedLines).onClick(view);
    }

    private void loadComments() {
        String url = String.format(Locale.getDefault(), ApiUrls.commentListUrl, userId(), token());
        // Only the first page of three comments is fetched; a REQUEST_COMMENT result calls this
        // again to refresh the preview.
        commentTask = new ParseHttpRequestTask.Builder<WoCommentResponse>()
                .setUrl(url)
                .setParam("cntindex", cntIndex)
                .setParam("pagenum", 1)
                .setParam("pagecount", COMMENT_PAGE_SIZE)
                .setParam("channelid", ApiUrls.serviceCode)
                .setOnRequestListener(BookDetailCommentListener.of(this))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new WoResponseParser<>(WoCommentResponse.class))
                .create();
        commentTask.execute();
    }

    void onCommentsLoaded(int jobId, boolean success, WoCommentResponse response, String error) {
        new CommentLoadListener(this).handleResult(jobId, success, response, error);
    }

    /**
     * Related books: the first page of the books like this one.
     */
    private void loadRelated() {
        // typeCommentUrl takes the book index as a long, then page 1 and page size 6; a cntIndex
        // that is not a decimal number throws here, inside onDetailLoaded.
        String url = String.format(Locale.getDefault(), ApiUrls.typeCommentUrl, Long.parseLong(cntIndex), 1,
                RELATED_PAGE_SIZE);
        catTask = new ParseHttpRequestTask.Builder<CatBookListResponse>()
                .setUrl(url)
                .setOnRequestListener(BookDetailCatBookListListener.of(this))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new WoResponseParser<>(CatBookListResponse.class))
                .create();
        catTask.execute();
    }

    void onCatalogLoaded(int jobId, boolean success, CatBookListResponse response, String error) {
        new CatBookListListener(this).handleResult(jobId, success, response, error);
    }

    private void loadOrderState() {
        // With no login there is no order to query, and ordered keeps the flag from the detail.
        if (!DBApplication.isLoggedIn()) {
            return;
        }
        String url = String.format(Locale.getDefault(), ApiUrls.queryOrderUrl, userId(), token());
        orderTask = new ParseHttpRequestTask.Builder<OrderResponse>()
                .setUrl(url)
                .setParam("ordertype", "0")
                .setParam("cntindex", cntIndex)
                .setParam("channelid", ApiUrls.serviceCode)
                .setOnRequestListener(OrderResultListener.create(this))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new WoResponseParser<>(OrderResponse.class))
                .create();
        orderTask.execute();
    }

    void onOrderStatusLoaded(int requestCode, boolean success, OrderResponse response, String error) {
        new OrderStatusListener(this).handleResult(requestCode, success, response, error);
    }

    void onReloadClick() {
        loadBook();
    }

    private void startLogin() {
        // Started for a result, so a successful login reloads the page through REQUEST_LOGIN.
        startActivityForResult(LoginActivity_.class, REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login or comment screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_LOGIN) {
            // Favourite and order state depend on the user.
            loadBook();
        } else if (requestCode == REQUEST_COMMENT) {
            // A new comment only affects the preview, so the rest of the page is not reloaded.
            loadComments();
        }
    }

    // Favourite

    void onFavoriteClick() {
        // Ignored before the detail arrives and while a favourite request is still out, so
        // repeated taps cannot send overlapping toggles.
        if (bookDetail == null || favoriteTask != null) {
            return;
        }
        if (!DBApplication.isLoggedIn()) {
            startLogin();
            return;
        }
        // The request targets the opposite of the current state: type is "1" when the book is to
        // become a favourite and "2" otherwise.
        boolean favorite = !bookDetail.isfavorite();
        // The icon is disabled here, and the new state is handed to the listener rather than shown
        // before the server answers.
        favoriteIcon.setEnabled(false);
        String url = String.format(Locale.getDefault(), ApiUrls.favoriteUrl, userId(), token());
        // Parsed with GsonParser, unlike the page loads, which use WoResponseParser.
        favoriteTask = new ParseHttpRequestTask.Builder<StringResponse>()
                .setUrl(url)
                .setParam("cntindex", cntIndex)
                .setParam("type", favorite ? "1" : "2")
                .setParam("channelid", ApiUrls.serviceCode)
                .setOnRequestListener(StringResultListener.create(this, favorite))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new GsonParser<>(StringResponse.class))
                .create();
        favoriteTask.execute();
    }

    void onFavoriteToggled(boolean favorite, int requestCode, boolean success, StringResponse response, String error) {
        new FavoriteResultListener(this, favorite).handleResult(requestCode, success, response, error);
    }

    // Comments, contents, related books

    void openComment() {
        if (!DBApplication.isLoggedIn()) {
            startLogin();
            return;
        }
        // Started for a result so that a posted comment refreshes the preview through
        // REQUEST_COMMENT.
        CommentActivity_.builder(this).withCntIndex(cntIndex).startForResult(REQUEST_COMMENT);
    }

    void openCommentList(View view) {
        BookCommentListActivity2_.intentFor(this).cntIndex(cntIndex).start();
    }

    void openMulu() {
        BookMuluActivity_.intent(this).withCntIndex(cntIndex).start();
    }

    /**
     * All books like this one (CatListActivity's mode 2).
     */
    void openGuessLike() {
        // The extras are matched by position: cindex gets the book index, mode gets 2, and title
        // gets the label.
        startActivity(CatListActivity_.class, new String[]{"cindex", "mode", "title"},
                new Object[]{cntIndex, 2, "猜你喜欢"});
    }

    void onRelatedBookClick(CatBook related) {
        if (related != null) {
            // Opens a new detail screen for the tapped book; a null item is ignored.
            BookDetailActivity_.intent(this).withCntIndex(related.getCntindex()).start();
        }
    }

    void onShareClick() {
        if (bookDetail == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the book title inside Chinese title marks, followed by
        // ApiUrls.mobileWebUrl.
        intent.putExtra(Intent.EXTRA_TEXT, "《" + bookDetail.getCntname() + "》 " + ApiUrls.mobileWebUrl);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * The server offers no gift order.
     */
    void onGiftClick() {
        showToast("暂不支持赠送");
    }

    void onDebugClick() {
        // The four flags are printed as one run of words, e.g. truetruefalsetrue for a failed
        // related-book load.
        LogUtil.logInfoDefault("detail cntindex:" + cntIndex + " ordered:" + ordered + " flags:"
                + loadFlags[0] + loadFlags[1] + loadFlags[2] + loadFlags[3]);
    }

    // Order: balance first, then a direct order or the pre-order / pay / complete steps

    void onBuyClick() {
        if (bookDetail == null) {
            return;
        }
        if (!DBApplication.isLoggedIn()) {
            startLogin();
            return;
        }
        // ordered comes from the detail, the order-state query or an earlier success on this
        // screen.
        if (ordered) {
            showToast("您已订购本书");
            return;
        }
        // Nothing is sent until the user confirms; the negative button only closes the dialog.
        new AlertDialog.Builder(this).setTitle("温馨提示")
                .setMessage("您确定订购本书")
                .setPositiveButton("确定", (dialog, which) -> queryBalance())
                .setNegativeButton("下次", BookDetailDialogClickListener.getInstance())
                .create()
                .show();
    }

    private void queryBalance() {
        // The dialog stays up through the whole order chain and is dismissed by dismissAndToast
        // when the chain ends.
        showProgress();
        // userId and token are read once here and passed along each step, so every step of one
        // order uses the same session values.
        OrderRecordTask task = new OrderRecordTask(RecordResultListener.create(this, userId(), token()));
        task.execute();
    }

    void onBalanceLoaded(String userId, String token, int requestCode, boolean success, RecordResponse response,
                         String error) {
        new BalanceCheckListener(this, userId, token).handleResult(requestCode, success, response, error);
    }

    /**
     * Static so that listeners can call it with the activity; the reply goes straight to
     * onOrderResult.
     */
    static void requestDirectOrder(BookDetailActivity activity, String userId, String token) {
        CatBook detail = activity.bookDetail;
        // The url carries user id and token; the order fields go as parameters, and the product id
        // is sent as orderid.
        String url = String.format(Locale.getDefault(), ApiUrls.orderUrl, userId, token);
        LogUtil.logInfoDefault("order_direct:" + url);
        new ParseHttpRequestTask.Builder<StringResponse>()
                .setUrl(url)
                .setParam("type", "1")
                .setParam("paytype", "1")
                .setParam("discountindex", detail.getDiscountindex())
                .setParam("cntindex", activity.cntIndex)
                .setParam("cntid", detail.getCntid())
                .setParam("channelid", ApiUrls.serviceCode)
                .setParam("orderid", detail.getProductid())
                .setOnRequestListener(activity::onOrderResult)
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new GsonParser<>(StringResponse.class))
                .create()
                .execute();
    }

    static void requestYdPreOrder(BookDetailActivity activity, String userId, String token) {
        CatBook detail = activity.bookDetail;
        // Unlike the direct order, this url takes only the user id, and the price is sent as
        // productpkgid.
        String url = String.format(Locale.getDefault(), ApiUrls.tradeWoBeginUrl, userId);
        LogUtil.logInfoDefault("yd_before_order:" + url);
        new ParseHttpRequestTask.Builder<YdOrderBeforeResponse>()
                .setUrl(url)
                .setParam("productid", detail.getProductid())
                .setParam("cntindex", activity.cntIndex)
                .setParam("cntid", detail.getCntid())
                .setParam("productpkgid", detail.getPrice())
                .setParam("channelid", ApiUrls.serviceCode)
                .setParam("subregtype", "1")
                .setOnRequestListener(YdOrderBeforeResultListener.create(activity, userId, token))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new GsonParser<>(YdOrderBeforeResponse.class))
                .create()
                .execute();
    }

    void onYdPreOrderLoaded(String userId, String token, int requestCode, boolean success,
                            YdOrderBeforeResponse response, String error) {
        new YdOrderBeforeListener(this, userId, token).handleResult(requestCode, success, response, error);
    }

    static void submitYdOrder(BookDetailActivity activity, String userId, String token, YdOrderBefore bean) {
        // A session lost between steps ends the chain with the order-failed toast, since usercode
        // below is read from loginMessage.
        if (!DBApplication.isLoggedIn()) {
            showRequestError(activity);
            return;
        }
        String url = String.format(Locale.getDefault(), ApiUrls.tradeWoPayUrl, userId, token);
        // The builder supplies only the url, method and parser; JsonPostTask receives the JSON
        // body separately.
        ParseHttpRequestTask.Builder<StringResponse> builder = new ParseHttpRequestTask.Builder<StringResponse>()
                .setUrl(url)
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.POST)
                .setParser(new GsonParser<>(StringResponse.class));
        String usercode = DBApplication.loginMessage.getAccountinfo().getUsercode();
        String productid = activity.bookDetail.getProductid();
        // subregtype and keyversion are both sent and signed, so changing one value means it
        // changes in the sign as well.
        String subRegtype = "1";
        String keyVersion = "1";
        // The sign is the MD5 of usercode, productid, fee, cpId, orderid, subregtype, keyversion
        // and ApiUrls.getSignKey(), concatenated in that order with no separators; the order of
        // the concatenation is part of the value.
        String sign = Md5Util.md5(usercode + productid + bean.getFee() + bean.getCpId() + bean.getOrderid()
                + subRegtype + keyVersion + ApiUrls.getSignKey());
        HashMap<String, String> data = new HashMap<>();
        data.put("v_i_usernumber", usercode);
        data.put("v_i_productid", productid);
        data.put("v_i_fee", bean.getFee());
        data.put("v_i_cpid", bean.getCpId());
        data.put("v_i_partyorderid", bean.getOrderid());
        data.put("v_i_subregtype", subRegtype);
        data.put("keyversion", keyVersion);
        data.put("servernotifyurl", "");
        data.put("sign", sign);
        LogUtil.logInfoDefault("yd_order:" + url);
        // The map is serialized with Gson as the POST body; the listener gets userId and the
        // pre-order bean for the steps after it.
        JsonPostTask.create(BookOrderListener.create(activity, userId, bean), builder, new Gson().toJson(data)).execute();
    }

    static void onYdOrderSubmitted(BookDetailActivity activity, String userId, YdOrderBefore bean, int requestCode,
                                   boolean success, StringResponse response, String error) {
        new OrderCreateListener(activity, userId, bean).handleResult(requestCode, success, response, error);
    }

    static void requestYdAfterOrder(BookDetailActivity activity, String userId, String orderId) {
        CatBook detail = activity.bookDetail;
        String url = String.format(Locale.getDefault(), ApiUrls.tradeWoCmptlUrl, userId);
        LogUtil.logInfoDefault("yd_after_order:" + url);
        // Repeats the pre-order fields plus the order id from the earlier step; its reply goes to
        // onOrderResult, like the direct order.
        new ParseHttpRequestTask.Builder<StringResponse>()
                .setUrl(url)
                .setParam("productid", detail.getProductid())
                .setParam("cntindex", activity.cntIndex)
                .setParam("cntid", detail.getCntid())
                .setParam("productpkgid", detail.getPrice())
                .setParam("channelid", ApiUrls.serviceCode)
                .setParam("subregtype", "1")
                .setParam("orderid", orderId)
                .setOnRequestListener(activity::onOrderResult)
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new GsonParser<>(StringResponse.class))
                .create()
                .execute();
    }

    final void onOrderResult(int requestCode, boolean success, StringResponse response, String error) {
        if (isFinishing()) {
            return;
        }
        // A failed request, or a reply without message text, gives the generic order-failed toast.
        if (!success || response == null || response.getMessage() == null) {
            showRequestError(this);
        } else if (response.codeAndInCodeSuceess()) {
            dismissAndToast(this, "订购成功");
            ordered = true;
            bookDetail.setIsOrderd(true);
            updateOrderButton(this, true);
            bookDao.markOrdered(cntIndex);
        } else {
            // A rejected order shows the server's message, or the generic text when that message
            // is empty.
            dismissAndToast(this, TextUtils.isEmpty(response.getMessage()) ? "订购失败，请重新订购..." : response.getMessage());
        }
    }

    static void dismissAndToast(BookDetailActivity activity, String message) {
        activity.dismissProgress();
        activity.showToast(message);
    }

    static void showRequestError(BookDetailActivity activity) {
        dismissAndToast(activity, "订购失败，请重新订购...");
    }

    private void showProgress() {
        // Never shown on a finishing activity, and never shown twice.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgress() {
        // The null check lets this run from onDestroy even if init never created the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Read and download

    void onReadClick() {
        startDownload(true);
    }

    void onDownloadClick() {
        startDownload(false);
    }

    /**
     * Puts the book into the bookcase database, then opens it when its file is already here, or
     * asks for its download url. An online book is read chapter by chapter, from the chapter the
     * bookcase saved (default 1); any other book is one file.
     */
    private void startDownload(boolean read) {
        // Ignored before the detail arrives, while a url or chapter-list request runs, and while
        // FileDownloader is fetching (pendingChapter is 0 or more).
        if (bookDetail == null || downloading || pendingChapter >= 0) {
            return;
        }
        readAfterDownload = read;
        // An existing bookcase entry is reused; otherwise the detail is converted and inserted, so
        // the book has a row before any file is fetched.
        book = bookDao.findById(cntIndex);
        if (book == null) {
            book = bookDao.insert(bookDetail.turnToBookShelf());
        }
        // Online books resume at the chapter saved under the book's mid in the config preferences;
        // e.g. a saved 12 fetches chapter 12.
        int chapterIndex = book.isOnline() ? SpHelper.spGetInt(this, "config", book.getMid(), 1) : 1;
        // An online book opens without a request only when both the chapter file and the catalog
        // file are present; a single-file book needs only its file.
        if (bookFile(chapterIndex).exists()
                && (!book.isOnline() || CacheFiles.getCatalogFileNoMkdirs(cntIndex).exists())) {
            openReader(chapterIndex);
            return;
        }
        // Set before the request so that a second tap is ignored; finishDownload clears it.
        downloading = true;
        showProgress();
        String url = String.format(Locale.getDefault(), ApiUrls.downloadUrl, userId(), token());
        LogUtil.logInfoDefault("download_url:" + url);
        new ParseHttpRequestTask.Builder<BookDownloadResponse>()
                .setUrl(url)
                .setParam("cntindex", cntIndex)
                .setParam("chapterallindex", chapterIndex)
                .setParam("channelid", ApiUrls.serviceCode)
                .setOnRequestListener(BookDetailDownloadListener.of(this, chapterIndex))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new WoResponseParser<>(BookDownloadResponse.class))
                .create()
                .execute();
    }

    void onDownloadUrlLoaded(int chapterIndex, int requestCode, boolean success, BookDownloadResponse response,
                             String error) {
        // The toast comes first; BookDownloadListener still gets the result in every case.
        if (!success || response == null) {
            showToast("下载失败");
        }
        new BookDownloadListener(this, chapterIndex).handleResult(requestCode, success, response, error);
    }

    static void startDownloadTask(BookDetailActivity activity, boolean online, String url, String bookIndex,
                                  int chapterIndex) {
        // Set before start so that this download's broadcasts pass the check in onActionReceived.
        activity.pendingChapter = chapterIndex;
        // Online books use the constructor that takes a chapter index; other books are fetched as
        // one file.
        FileDownloader downloader = online ? new FileDownloader(activity, url, bookIndex, chapterIndex)
                : new FileDownloader(activity, url, bookIndex);
        downloader.start();
    }

    /**
     * Ends a request step: the progress dialog goes and Read works again.
     */
    static void finishDownload(BookDetailActivity activity) {
        activity.downloading = false;
        activity.dismissProgress();
    }

    @Override
    protected void onActionReceived(Context context, Intent intent) {
        // Broadcasts are ignored unless this screen has a download pending.
        if (pendingChapter < 0) {
            return;
        }
        String action = intent.getAction();
        if (FileDownloader.ACTION_PROGRESS.equals(action)) {
            // Progress arrives as an int percent extra that defaults to 0; e.g. 45 shows as the
            // downloading label followed by 45%.
            readButton.setText("下载中" + intent.getIntExtra("progress", 0) + "%");
        } else if (FileDownloader.ACTION_COMPLETE.equals(action)) {
            // The chapter is copied and pendingChapter reset before anything else, so a second
            // complete broadcast is ignored.
            int chapterIndex = pendingChapter;
            pendingChapter = -1;
            readButton.setText("阅读");
            if (book.isOnline()) {
                // The reader of an online book needs the chapter list next to the chapter.
                downloading = true;
                showProgress();
                loadChapterList(chapterIndex);
            } else {
                openReader(chapterIndex);
            }
        } else if (FileDownloader.ACTION_ERROR.equals(action)) {
            // On error the pending state and the label are reset, so Read can be tapped again.
            pendingChapter = -1;
            readButton.setText("阅读");
        }
    }

    private void loadChapterList(int chapterIndex) {
        // The format arguments are the book index, page 1, page size MULU_PAGE_SIZE and a final 0.
        String url = String.format(Locale.getDefault(), ApiUrls.chapterListUrl, cntIndex, 1, MULU_PAGE_SIZE, 0);
        new ParseHttpRequestTask.Builder<WoMuluResponse>()
                .setUrl(url)
                .setOnRequestListener(BookDetailMuluListener.of(this, chapterIndex))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new WoResponseParser<>(WoMuluResponse.class))
                .create()
                .execute();
    }

    void onMuluLoaded(int chapterIndex, int requestCode, boolean success, WoMuluResponse response, String error) {
        new ChapterListListener(this, chapterIndex).handleResult(requestCode, success, response, error);
    }

    /**
     * The chapter list is written to disk off the main thread.
     */
    static void startSaveChapters(BookDetailActivity activity, WoMuluResponse response, int chapterIndex) {
        // Hands a BookDetailMuluRunnable to the shared executor, so the UI thread never waits on
        // the disk.
        ExecutorServiceShare.getExecutorService().submit(BookDetailMuluRunnable.of(activity, response, chapterIndex));
    }

    void startSaveChapters(WoMuluResponse response, int chapterIndex) {
        // Runs ChapterSaveTask on the calling thread; the static overload is the one that moves
        // the work to the executor.
        new ChapterSaveTask(this, response, chapterIndex).run();
    }

    private File bookFile(int chapterIndex) {
        // Online books keep each chapter in its own cache file; other books live in the temp dir
        // as the MD5 of the id plus the suffix, e.g. id X with suffix .epub becomes md5(X).epub.
        if (book.isOnline()) {
            return CacheFiles.getChapterFile(book.getId(), chapterIndex);
        }
        return new File(FileUtils.getTempDir(), Md5Util.md5(book.getId()) + book.getSuffix());
    }

    /**
     * Opens the reader at chapterIndex with the intent the bookcase sends (Download only reports
     * that the book is here). BookDetailActivity_ posts this to the main thread.
     */
    public void openReader(int chapterIndex) {
        // finishDownload runs first, so every exit below also clears downloading and the dialog.
        finishDownload(this);
        if (book == null) {
            return;
        }
        // Download ends here with a toast; only Read goes on to the reader.
        if (!readAfterDownload) {
            showToast("下载完成");
            return;
        }
        File bookFile = bookFile(chapterIndex);
        // A completed fetch without its file shows an error toast instead of opening the reader.
        if (!bookFile.exists()) {
            showToast("下载异常");
            return;
        }
        // The book is marked as read before the reader starts.
        bookDao.markRead(book.getId());
        Intent i = new Intent("android.dbreader.action.VIEW");
        i.setClass(this, FBReader.class);
        // The reader gets the file as the data uri, plus the chapter and the bookcase entry as
        // extras.
        i.setData(Uri.fromFile(bookFile));
        i.putExtra("chapterIndex", chapterIndex);
        i.putExtra("myBook", book);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Only the five stored tasks are cancelled; each is checked for null, since a request may
        // never have started.
        if (detailTask != null) {
            detailTask.cancel(true);
        }
        if (commentTask != null) {
            commentTask.cancel(true);
        }
        if (catTask != null) {
            catTask.cancel(true);
        }
        if (orderTask != null) {
            orderTask.cancel(true);
        }
        if (favoriteTask != null) {
            favoriteTask.cancel(true);
        }
    }
}
