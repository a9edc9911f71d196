/*
 * Abstract FragmentActivity base that sets up three optional features in onCreate, each chosen by
 * a subclass answer: a local-broadcast receiver that lets other code finish this activity, a
 * SharedPreferences file behind the configSp* helpers, and system bar tinting. It also offers
 * class-based startActivity overloads that all end in one Intent-building method, plus keyboard,
 * display, connectivity and fragment-replacement helpers. containFinishReceiver() is asked again
 * in onDestroy, so its answer must not change during the activity's life or registration and
 * unregistration will not pair up.
 */
package com.elsavio.ibase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.citic.daburead.R;
import com.elsavio.ibase.util.BundleHelper;
import com.elsavio.ibase.util.DisplayHelper;
import com.elsavio.ibase.util.KeyBoardHelper;
import com.elsavio.ibase.util.SpHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.elsavio.ibase.util.ViewFinder;

import java.util.Map;

public abstract class IBaseActivity extends FragmentActivity {

    protected ViewFinder finder;
    /**
     * Stays null when configSpName() returns null or empty; configSp() turns that into an
     * exception.
     */
    private SharedPreferences configSp;
    /**
     * Only set when useTint() is true; otherwise null, so subclasses must check before using it.
     */
    protected SystemBarTintManager mTintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the receiver live for exactly the
        // activity's created lifetime.
        if (containFinishReceiver())
            bindFinishReceiver();
        finder = new ViewFinder(this);
        if (!TextUtils.isEmpty(configSpName())) {
            configSp = getSharedPreferences(configSpName(), Context.MODE_APPEND);
        }
        if (useTint()) {
            mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setNavigationBarTintEnabled(true);
            mTintManager.setTintResource(R.color.bs_red);
        }
    }

    @Override
    protected void onDestroy() {
        if (containFinishReceiver())
            unbindFinishReceiver();
        super.onDestroy();
    }

    // SharedPreferences helpers, backed by the preferences named by configSpName()

    protected SharedPreferences configSp() {
        // Throws an unchecked exception instead of returning null, so any configSp* helper called
        // without a preferences name fails at its call site.
        if (configSp == null)
            throw new RuntimeException("Do you set configSpName?");
        return configSp;
    }

    protected void configSpPut(String key, Object value) {
        SpHelper.spPut(configSp(), key, value);
    }

    protected void configSpPut(Map<String, Object> data) {
        SpHelper.spPut(configSp(), data);
    }

    protected void configSpRemove(String key) {
        SpHelper.spRemove(configSp(), key);
    }

    protected void configSpClear() {
        SpHelper.spClear(configSp());
    }

    protected SharedPreferences.Editor configSpEditor() {
        return SpHelper.spEditor(configSp());
    }

    protected String configSpGetString(String key, String defValue) {
        return SpHelper.spGetString(configSp(), key, defValue);
    }

    protected int configSpGetInt(String key, int defValue) {
        return SpHelper.spGetInt(configSp(), key, defValue);
    }

    protected boolean configSpGetBoolean(String key, Boolean defValue) {
        return SpHelper.spGetBoolean(configSp(), key, defValue);
    }

    protected long configSpGetLong(String key, long defValue) {
        return SpHelper.spGetLong(configSp(), key, defValue);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<? extends Activity> cls, Bundle options) {
        // A negative request code makes Android start the activity without delivering a result, so
        // every plain startActivity overload routes here with -1.
        startActivityForResult(cls, options, -1);
    }

    public void startActivity(Class<? extends Activity> cls, String key, Object value) {
        startActivityForResult(cls, key, value, -1);
    }

    public void startActivity(Class<? extends Activity> cls, String[] keys, Object[] values) {
        startActivityForResult(cls, keys, values, -1);
    }

    public void startActivityForResult(Class<? extends Activity> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * Every class-based start overload ends here: extras are copied into a new explicit Intent
     * only when a bundle is given, then the platform startActivityForResult launches it.
     */
    public void startActivityForResult(Class<? extends Activity> cls, Bundle options, int requestCode) {
        Intent localIntent = new Intent(this, cls);
        if (options != null)
            localIntent.putExtras(options);
        startActivityForResult(localIntent, requestCode);
    }

    public void startActivityForResult(Class<? extends Activity> cls, String key, Object value, int requestCode) {
        // The single pair is wrapped into one-element arrays so it can reuse the array path.
        startActivityForResult(cls, new String[]{key}, new Object[]{value}, requestCode);
    }

    public void startActivityForResult(Class<? extends Activity> cls, String[] keys, Object[] values, int requestCode) {
        Bundle option = BundleHelper.createIntentBundle(keys, values);
        startActivityForResult(cls, option, requestCode);
    }

    public DisplayMetrics getDisplayMetrics(Activity context) {
        return DisplayHelper.getDisplayMetrics(context);
    }

    public void closeKeyBoard() {
        KeyBoardHelper.closeKeyBoard(this);
    }

    public void openKeyBoard() {
        KeyBoardHelper.openKeyBoard(this);
    }

    /**
     * Returns View rather than the generic form, so that the X_ subclasses implementing
     * AndroidAnnotations' HasViews (View findViewById(int)) compile; callers cast the result.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Returns true only when a ConnectivityManager exists, an active network is reported and that
     * network is available; a missing service or no active network both give false.
     */
    public static boolean checkNetwork(Context ctx) {
        ConnectivityManager localConnectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (localConnectivityManager != null) {
            if (localConnectivityManager.getActiveNetworkInfo() != null) {
                return localConnectivityManager.getActiveNetworkInfo().isAvailable();
            }
        } else {
            return false;
        }
        return false;
    }

    //receiver
    private FinishReceiver mFinishReceiver;

    private void bindFinishReceiver() {
        // The action is the runtime class's toString(), e.g. "class com.example.MainActivity" for
        // that subclass. A local broadcast with exactly that action therefore finishes every live,
        // registered instance of that class and no other activity.
        mFinishReceiver = new FinishReceiver(this, this.getClass().toString());
        IntentFilter filter = new IntentFilter();
        filter.addAction(this.getClass().toString());
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishReceiver, filter);
    }

    private void unbindFinishReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishReceiver);
    }

    public void replaceContent(int content_id, Fragment content) {
        replaceContent(content_id, content, false);
    }

    public void replaceContent(int content_id, Fragment content, boolean addBackStack) {
        replaceContent(content_id, content, null, addBackStack);
    }

    /**
     * Swaps the fragment in container content_id; tag may be null. When addBackStack is true, the
     * tag also names the back stack entry, so Back restores the previous fragment. commit()
     * schedules the change rather than running it at once.
     */
    public void replaceContent(int content_id, Fragment content, String tag, boolean addBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(content_id, content, tag);
        if (addBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    //override abstract methods below

    protected abstract String configSpName();

    protected abstract boolean containFinishReceiver();

    protected abstract boolean useTint();

}
