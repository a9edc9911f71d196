/*
 * Splash screen: it shows a cached splash image if one exists, otherwise a bundled drawable. After
 * SPLASH_DELAY_MS it opens a guide screen when the stored version name differs from the running
 * one, or goes straight to the main screen. Meanwhile it deletes splash files older than thirty
 * days and asks the server for the current image. When that image's MD5 name differs from the
 * stored "flash_url", it saves the new name and downloads the file on a shared executor, so the
 * image shows on a later launch. The version name is saved only after the guide returns RESULT_OK.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.citic.daburead.R;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.bean.FlashEntity;
import com.elsavio.dabu.config.StoragePaths;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.dabu.util.FileUtils;
import com.elsavio.dabu.util.ImageOptions;
import com.elsavio.dabu.util.Md5Util;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.ExecutorServiceShare;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.task.parser.GsonParser;
import com.elsavio.ibase.util.SpHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_flash)
public class FlashActivity extends BaseActivity {

	/**
	 * Milliseconds between loading the splash and navigating on: 3000.
	 */
	public static final int SPLASH_DELAY_MS = 3000;
	/**
	 * Request code that onActivityResult uses to tell the guide's result apart.
	 */
	public static final int REQUEST_GUIDE = 100;

	@ViewById
	ImageView splashImage;

	String flashUrl;

	File imageDir;

	File imageFile;

	private String versionName;

	@AfterViews
	void loadSplash() {
		// "flash_url" holds the MD5 of the last announced image URL; the cached file is that name
		// plus ".0" inside the flash directory.
		flashUrl = SpHelper.spGetString(this, "config", "flash_url", "");
		imageDir = FileUtils.getSubDir(StoragePaths.flashDir);
		imageFile = new File(imageDir, flashUrl + ".0");
		if (imageFile.exists()) {
			DisplayImageOptions options = ImageOptions.buildOptions(0,
					new FadeInBitmapDisplayer(500));
			imageLoader.displayImage("file://" + imageFile.getAbsolutePath(),
					splashImage, options, new FlashImageLoadListener(this));
		} else {
			splashImage.setImageResource(R.drawable.flash_ic);
		}
		// The current file's path is passed so the image on screen is never deleted, however old
		// it is.
		cleanOldImages(imageFile.getAbsolutePath());
		fetchFlashInfo();
		// Called last, after the splash and background work are set going; the delay comes from
		// @UiThread or from a subclass override.
		navigateNext();
	}

	@UiThread(delay = SPLASH_DELAY_MS)
	void navigateNext() {
		// The delayed call can arrive after the user has left; isFinishing then stops any
		// navigation.
		if (!isFinishing()) {
			if (isVersionChanged()) {
				startActivityForResult(GuideActivity_.class, REQUEST_GUIDE);
			} else {
				goToMain();
			}
		}
	}

	private boolean isVersionChanged() {
		String lastVersion = SpHelper.spGetString(this, "config", "version_name",
				null);
		versionName = CommonUtils.getVersionName(this);
		// A null stored version, as on first launch, never equals the current name, so the guide
		// is shown.
		return !versionName.equals(lastVersion);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_GUIDE && resultCode == Activity.RESULT_OK) {
			// Saving only on RESULT_OK means the guide repeats until completed once; versionName
			// was filled by isVersionChanged before the guide started.
			SpHelper.spPut(this, "config", "version_name", versionName);
			goToMain();
		} else if (requestCode == REQUEST_GUIDE) {
			// Back on the guide leaves the app; the guide shows again on the next start.
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void goToMain() {
		startActivity(MainActivity_.class);
		finish();
	}

	private void fetchFlashInfo() {
		OnRequestListener l = FlashResultListener.of(this);
		// The listener from FlashResultListener.of receives the parsed FlashEntity for this GET
		// request.
		new ParseHttpRequestTask.Builder<FlashEntity>()
				.setUrl(ApiUrls.host + "/AppInterface//ImageInfoServlet?method=get")
				.setParser(new GsonParser<FlashEntity>(FlashEntity.class))
				.setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
				.setOnRequestListener(l).create().execute();
	}

	final void onFlashInfoLoaded(int requestCode, boolean success,
			FlashEntity result, String msg) {

		if (success && result != null && result.getImageInfo() != null) {
			String imageUrl = result.getImageInfo().getImageFile();
			if (!TextUtils.isEmpty(imageUrl)) {
				if (!imageUrl.startsWith("http://")) {
					imageUrl = ApiUrls.host + "/AppInterface/" + imageUrl;
				}
			}
			if (!TextUtils.isEmpty(imageUrl)) {
				String imageMd5 = Md5Util.md5(imageUrl);
				// The MD5 of the full URL is the cache key; a different key means a new image, so
				// the key is saved and imageFile repointed before the existence check below.
				if (!imageMd5.equals(flashUrl)) {
					flashUrl = imageMd5;
					SpHelper.spPut(this, "config", "flash_url",
							Md5Util.md5(imageUrl));
					imageFile = new File(imageDir, flashUrl + ".0");
				}
				// A missing file is fetched in the background; it is not shown on this launch.
				if (!imageFile.exists()) {
					downloadImage(imageUrl);
				}
			} else {
				// A successful reply that carries no image URL clears the stored key.
				SpHelper.spPut(this, "config", "flash_url", "");
			}
		}
	}

	private void cleanOldImages(String currentFile) {
		File flashDir = FileUtils.getSubDir(StoragePaths.flashDir);
		if (flashDir.isDirectory()) {
			File[] flashImages = flashDir.listFiles();
			if (flashImages != null && flashImages.length > 0) {
				// The age limit below, 2592000000 ms, is 30 × 24 × 3600 × 1000, counted back from
				// the current time.
				for (File img : flashImages) {
					// delete images other than the current one that are older than 30 days
					if (!img.getAbsolutePath().equals(currentFile)
							&& img.lastModified() < System.currentTimeMillis()
									- 2592000000L) {
						FileUtils.deleteFile(img);
					}
				}
			}
		}
	}

	void downloadImage(String url) {
		ExecutorServiceShare.getExecutorService().submit(
				FlashUrlCallable.of(url));
	}

	/**
	 * Static, so it needs no activity instance; it returns whatever FileUtils.downloadToCache
	 * returns for the flash directory and this URL.
	 */
	static String loadCachedFile(String url) throws Exception {
		return FileUtils.downloadToCache(FileUtils.getSubDir(StoragePaths.flashDir), url);
	}
}
