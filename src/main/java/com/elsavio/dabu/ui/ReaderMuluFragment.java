/*
 * Shows a book's chapter list inside the reader and holds back locked chapters until the book is
 * bought. initChapterList reads the book and reader state from the FBReaderApp singleton. It then
 * uses either the online chapter adapter or the table-of-contents adapter. onChapterClick either
 * moves the reader to the tapped chapter or, for a locked one, starts login or a buy dialog. The
 * order requests each build a ParseHttpRequestTask and pass replies to listener objects, which
 * report back through onOrderSuccess, onOrderFailed and showMessage. book, bookOrdered,
 * beginChapter and the adapters are shared by every path and are only set by initChapterList, so
 * it must run before any click or request.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.action.JsonPostTask;
import com.elsavio.dabu.action.OrderRecordTask;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.adapter.ReaderChapterAdapter;
import com.elsavio.dabu.adapter.ReaderTocAdapter;
import com.elsavio.dabu.bean.OrderResponse;
import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.dabu.bean.YdOrderBefore;
import com.elsavio.dabu.bean.YdOrderBeforeResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.db.dao.BookDao;
import com.elsavio.dabu.db.entity.Book;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.dabu.util.Md5Util;
import com.elsavio.ibase.IBaseActivity;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.task.parser.GsonParser;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

@EFragment
public class ReaderMuluFragment extends BaseFragment {

	/**
	 * Request code passed when starting the login activity; onActivityResult matches on it to
	 * continue ordering after login.
	 */
	public static final int loginRequestCode = 1;

	@ViewById(R.id.mListView)
	ListView listView;

	Book book;

	/**
	 * Set once from the reader app in initChapterList. It picks the live adapter and the jump path
	 * in onChapterClick, so only one of tocAdapter and onlineAdapter is ever assigned.
	 */
	boolean onlineRead;
	boolean bookOrdered;
	/**
	 * Compared against position + 1 in onChapterClick; 0 means no chapter is locked.
	 */
	private int beginChapter;

	ReaderTocAdapter tocAdapter;
	ReaderChapterAdapter onlineAdapter;

	BookDao bookDao;
	private ProgressDialog progressDialog;

	@Override
	public IBaseActivity getIActivity() {
		return getReaderActivity();
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_reader_mulu;
	}

	@AfterViews
	void initChapterList() {
		bookDao = new BookDao(getReaderActivity());
		progressDialog = CommonUtils.createLoadingDialog(getActivity());
		FBReaderApp app = (FBReaderApp) ZLApplication.Instance();
		book = app.myDbBook;
		// Cached once here. onOrderSuccess later updates bookOrdered and the book, but
		// beginChapter is never read again.
		beginChapter = book.getBeginChapter();
		bookOrdered = book.isOrdered();
		onlineRead = app.isOnlineRead();
		if (app.isOnlineRead()) {
			// A limit position of 0 opens every row for an ordered book; otherwise rows are
			// limited from beginChapter. curOnlineChapterIndex is passed as the current row after
			// subtracting one.
			onlineAdapter = new ReaderChapterAdapter(getActivity(),
					bookOrdered ? 0 : beginChapter,
					app.curOnlineChapterIndex - 1);
			onlineAdapter.setItems(app.myDbBookMulu);
			listView.setAdapter(onlineAdapter);
		} else {
			tocAdapter = new ReaderTocAdapter(getActivity(),
					bookOrdered ? 0 : beginChapter,
					app.getCurrentTOCElementIndex());
			// Only top-level subtrees become rows, so a list position maps straight to a top-level
			// TOC entry in onChapterClick.
			TOCTree tocTree = app.Model.TOCTree;
			tocAdapter.setItems(tocTree.subtrees());
			listView.setAdapter(tocAdapter);
		}
	}

	@ItemClick(R.id.mListView)
	void onChapterClick(int position) {
		// A row opens when the book is ordered, when nothing is locked, or when its chapter number
		// position + 1 is below beginChapter. Example: with beginChapter 5, positions 0 to 3
		// (chapters 1 to 4) open, while position 4 goes to the buy or login path.
		if (bookOrdered || beginChapter == 0
				|| position + 1 < beginChapter) {
			if (onlineRead) {
				// Online chapters are addressed by 1-based number, hence position + 1. The list
				// activity closes before the jump.
				getReaderActivity().closeWithAnimation();
				((FBReaderApp) ZLApplication.Instance())
						.gotoOnLineBookChapter(position + 1);
			} else {
				TOCTree tocTree = (TOCTree) tocAdapter.getItem(position);
				final TOCTree.Reference reference = tocTree.getReference();
				// A TOC entry with no reference has no paragraph to go to, so the tap is ignored
				// and the list stays open.
				if (reference != null) {
					getReaderActivity().closeWithAnimation();
					final FBReaderApp fbreader = (FBReaderApp) ZLApplication
							.Instance();
					// An invisible bookmark is added before moving. The position is stored after
					// the text view is shown, so the saved reading place follows the jump.
					fbreader.addInvisibleBookmark();
					fbreader.BookTextView.gotoPosition(
							reference.ParagraphIndex, 0, 0);
					fbreader.showBookTextView();
					fbreader.storePosition();
				}
			}
		} else {
			// Logged-in users get the confirmation dialog. Others go to login, and a successful
			// login continues in onActivityResult.
			if (DBApplication.isLoggedIn()) {
				showBuyDialog();
			} else {
				startLogin();
			}
		}
	}

	private void startLogin() {
		startActivityForResult(LoginActivity_.class, loginRequestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		// Only RESULT_OK from the login request continues; a cancelled login leaves the chapter
		// locked and shows no dialog.
		if (requestCode == loginRequestCode
				&& resultCode == Activity.RESULT_OK) {
			requestOrderList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 显示购买对话框
	private void showBuyDialog() {
		Dialog dialog = new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
				.setMessage("您确定订购本书")
				.setPositiveButton("确定", new ReaderMuluBuyConfirmListener(this))
				.setNegativeButton("下次", new ReaderMuluNoOpDialogListener(this))
				.create();
		dialog.show();
	}

	/**
	 * Does nothing when logged out. Otherwise it hands the current user id and token to
	 * ReaderMuluFeeResultHandler, which receives the OrderRecordTask result.
	 */
	final void queryOrderState() {
		if (DBApplication.isLoggedIn()) {
			String userId = DBApplication.loginMessage.getAccountinfo().getUserid();
			String token = DBApplication.loginMessage.getToken();
			ReaderMuluFeeResultHandler listener = new ReaderMuluFeeResultHandler(
					this, userId, token);
			OrderRecordTask task = new OrderRecordTask(listener);
			task.execute();
		}
	}

	/**
	 * Pre-order request: a GET to tradeWoBeginUrl formatted with cid, carrying this book's
	 * product, content and package parameters. The YdOrderBeforeResponse goes to
	 * ReaderMuluOrderListener along with cid and oid.
	 */
	final void requestBeforeOrder(final String cid, final String oid) {
		OnRequestListener listener = new ReaderMuluOrderListener(this, cid, oid);
		ParseHttpRequestTask.Builder<YdOrderBeforeResponse> builder = new ParseHttpRequestTask.Builder<>();
		builder.setParser(new GsonParser<>(YdOrderBeforeResponse.class))
				.setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
				.setOnRequestListener(listener);
		String url = String.format(Locale.getDefault(),
				ApiUrls.tradeWoBeginUrl, cid);
		builder.setUrl(url);
		builder.setParam("productid", String.valueOf(book.getProductid()))
				.setParam("cntindex", book.getId())
				.setParam("cntid", String.valueOf(book.getCntid()))
				.setParam("productpkgid", String.valueOf(book.getPrice()))
				.setParam("channelid", "YOUR_CHANNEL_ID").setParam("subregtype", "1");
		LogUtil.logInfoDefault("yd_before_list:" + url);
		ParseHttpRequestTask<YdOrderBeforeResponse> task = builder.create();
		task.execute();
	}

	final void submitYdOrder(final String bookid, String oid,
			YdOrderBefore bean) {
		// Login state is needed below to read usercode, so a logged-out call reports failure and
		// sends nothing.
		if (!DBApplication.isLoggedIn()) {
			onOrderFailed();
			return;
		}
		final OnRequestListener listener = new ReaderMuluBuyListener(this, bookid, bean);
		ParseHttpRequestTask.Builder<StringResponse> builder = new ParseHttpRequestTask.Builder<>();
		builder.setParser(new GsonParser<>(StringResponse.class))
				.setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.POST);
		String url = String.format(Locale.getDefault(), ApiUrls.tradeWoPayUrl,
				bookid, oid);
		builder.setUrl(url);
		HashMap<String, String> data = new HashMap<>();
		String usercode = DBApplication.loginMessage.getAccountinfo().getUsercode();
		String productid = book.getProductid();
		String fee = bean.getFee();
		String cpId = bean.getCpId();
		String orderid = bean.getOrderid();
		String subRegtype = "1";
		String keyVersion = "1";
		String signKey = ApiUrls.getSignKey();

		// The sign is the MD5 of these fields joined in exactly this order, followed by the sign
		// key. The same field values go into the body unchanged, while the key itself is never put
		// in the body, so changing a value or the order on one side changes the sign.
		String sign = Md5Util.md5(usercode + productid + fee
				+ cpId + orderid + subRegtype + keyVersion + signKey);

		data.put("v_i_usernumber", usercode);
		data.put("v_i_productid", productid);
		data.put("v_i_fee", fee);
		data.put("v_i_cpid", cpId);
		data.put("v_i_partyorderid", orderid);
		data.put("v_i_subregtype", subRegtype);
		data.put("keyversion", keyVersion);
		data.put("servernotifyurl", "");
		data.put("sign", sign);
		LogUtil.logInfoDefault("yd_order:" + url);
		// The map is serialised to a JSON object string and posted by JsonPostTask. The builder
		// carries the URL, parser and POST method, while the listener goes to JsonPostTask.create
		// instead of the builder.
		Gson gson = new Gson();
		String value = gson.toJson(data);
		JsonPostTask task = JsonPostTask.create(listener, builder, value);
		task.execute();
	}

	/**
	 * Completion request: a GET to tradeWoCmptlUrl formatted with cid, with oid sent as orderid.
	 * The reply is judged by OrderResultListener, as for the direct order.
	 */
	final void requestAfterOrder(String cid, String oid) {
		OnRequestListener listener = new OrderResultListener();
		String url = String.format(Locale.getDefault(),
				ApiUrls.tradeWoCmptlUrl, cid);
		ParseHttpRequestTask.Builder<StringResponse> builder = new ParseHttpRequestTask.Builder<>();
		builder.setParser(new GsonParser<>(StringResponse.class))
				.setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
				.setOnRequestListener(listener).setUrl(url)
				.setParam("productid", book.getProductid())
				.setParam("cntindex", book.getId())
				.setParam("cntid", book.getCntid())
				.setParam("productpkgid", book.getPrice())
				.setParam("channelid", "YOUR_CHANNEL_ID").setParam("subregtype", "1")
				.setParam("orderid", oid);
		LogUtil.logInfoDefault("yd_after_order:" + url);
		ParseHttpRequestTask<StringResponse> task = builder.create();
		task.execute();
	}

	/**
	 * Single-request order: orderUrl is formatted with cid and oid, and the reply is judged by
	 * OrderResultListener.
	 */
	final void requestDirectOrder(final String cid, final String oid) {
		OnRequestListener listener = new OrderResultListener();
		String url = String.format(Locale.getDefault(), ApiUrls.orderUrl, cid,
				oid);
		ParseHttpRequestTask.Builder<StringResponse> builder = new ParseHttpRequestTask.Builder<>();
		builder.setParser(new GsonParser<>(StringResponse.class))
				.setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
				.setOnRequestListener(listener).setUrl(url).setParam("type", "1")
				.setParam("paytype", "1")
				.setParam("discountindex", book.getDiscountindex())
				.setParam("cntindex", book.getId()).setParam("cntid", book.getCntid())
				.setParam("channelid", "YOUR_CHANNEL_ID")
				.setParam("orderid", book.getProductid());
		LogUtil.logInfoDefault("order_direct:" + url);
		ParseHttpRequestTask<StringResponse> task = builder.create();
		task.execute();
	}

	/**
	 * Shared reply handler for the completion and direct-order requests.
	 */
	public class OrderResultListener implements OnRequestListener {

		@Override
		public void onResult(int taskId, boolean succeed, Object data,
							 String message) {
			handleOrderResponse(taskId, succeed, (StringResponse) data, message);
		}

		public void handleOrderResponse(int taskId, boolean succeed,
										StringResponse data, String message) {
			// A failed request, a missing body or a missing message counts as failure. Success
			// needs both codeSuccess and incodeSuccess. Any other reply shows its message as a
			// toast when it is non-empty, and otherwise does nothing.
			if (!succeed || data == null || data.getMessage() == null) {
				onOrderFailed();
			} else {
				if (data.codeSuccess() && data.incodeSuccess()) {
					onOrderSuccess();
				} else if (!TextUtils.isEmpty(data.getMessage())) {
					showMessage(data.getMessage());
				}
			}
		}
	}

	/**
	 * Sets the live adapter's limit position to 0, which opens every row. It also records the
	 * ordered state on the in-memory book and persists it through BookDao, so later taps pass the
	 * bookOrdered check.
	 */
	private void onOrderSuccess() {
		dismissProgress();
		showToast("订购成功");
		bookOrdered = true;
		book.setIsOrdered(true);
		if (onlineRead) {
			onlineAdapter.setLimitPosition(0);
		} else {
			tocAdapter.setLimitPosition(0);
		}
		bookDao.markOrdered(book.getId());
	}

	final void onOrderFailed() {
		showMessage("订购失败，请重新订购...");
	}

	// 显示错误信息
	void showMessage(String text) {
		dismissProgress();
		showToast(text);
	}

	private void dismissProgress() {
		if (!isUsable() && !isDetached() && progressDialog.isShowing()) {
			// An IllegalArgumentException from dismiss is logged and swallowed, so showMessage
			// still goes on to the toast.
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The cast expects the host to be a MyReaderMuluActivity; getIActivity delegates here, so both
	 * return the same object.
	 */
	public MyReaderMuluActivity getReaderActivity() {
		return (MyReaderMuluActivity) super.getIActivity();
	}

	/**
	 * Called after a successful login. userid and token go into queryOrderUrl, and the book id is
	 * sent as cntindex. Replies are parsed with WoResponseParser, not GsonParser, and passed to
	 * ReaderMuluOrderStatusListener.
	 */
	private void requestOrderList() {
		if (!DBApplication.isLoggedIn())
			return;

		OnRequestListener listener = new ReaderMuluOrderStatusListener(this);
		ParseHttpRequestTask.Builder<OrderResponse> builder = new ParseHttpRequestTask.Builder<>();
		builder.setParser(new WoResponseParser<>(OrderResponse.class))
				.setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
				.setOnRequestListener(listener);
		String token = DBApplication.loginMessage.getToken();
		String userid = DBApplication.loginMessage.getAccountinfo().getUserid();
		String url = String.format(Locale.getDefault(),
				ApiUrls.queryOrderUrl, userid,
				token);
		builder.setUrl(url);
		builder.setParam("ordertype", "0");
		builder.setParam("cntindex", book.getId());
		builder.setParam("channelid", "YOUR_CHANNEL_ID");
		LogUtil.logInfoDefault("order_list:" + url);
		ParseHttpRequestTask<OrderResponse> task = builder.create();
		task.execute();
	}
}
