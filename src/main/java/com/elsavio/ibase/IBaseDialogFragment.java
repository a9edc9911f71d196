/*
 * DialogFragment base holding one content view that the subclass supplies through setContentView
 * before onCreateView runs. onCreateView then returns that same view each time, after detaching it
 * from any former parent. The view also backs findViewById and a ViewFinder, and setDialogMatch
 * sizes the dialog from the display. Class-based startActivity overloads build an explicit Intent
 * from the host activity and do nothing while detached.
 */
package com.elsavio.ibase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsavio.ibase.util.BundleHelper;
import com.elsavio.ibase.util.ViewFinder;

public class IBaseDialogFragment extends DialogFragment {

    protected ViewFinder finder;
    //do not directly use contentView,use getContentView().
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null)
            throw new RuntimeException("Do you set contentView?");
        // The same View object is reused when the fragment's view is recreated. Android throws
        // IllegalStateException when a child that already has a parent is added, so the view is
        // first removed from its old container.
        ViewGroup p = (ViewGroup) contentView
                .getParent();
        if (p != null) {
            p.removeView(contentView);
        }

        return contentView != null ? contentView : super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void setContentView(LayoutInflater inflater, int resId) {
        // Inflated with no root, so the view starts unattached and its root layout parameters are
        // not resolved against any parent.
        setContentView(inflater.inflate(resId, null));
    }

    protected boolean hasContentView() {
        return this.contentView != null;
    }

    protected void setContentView(View view) {
        if (view == null)
            throw new NullPointerException("ContentView NOT NULL!");

        this.contentView = view;
        // The ViewFinder is rebuilt on each call so it always searches the current content view.
        this.finder = new ViewFinder(this.contentView);
    }

    protected View getContentView() {
        return this.contentView;
    }

    protected View findViewById(int id) {
        if (this.contentView == null)
            throw new RuntimeException("Do you set contentView?");
        return this.contentView.findViewById(id);
    }

    /**
     * False once the fragment is detached; the start methods check this so they never build an
     * Intent with a null context.
     */
    protected boolean isUsable() {
        return this.getActivity() != null;
    }

    protected boolean hasArguments() {
        return this.getArguments() != null;
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<? extends Activity> cls, Bundle options) {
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

    public void startActivityForResult(Class<? extends Activity> cls, Bundle options, int requestCode) {
        if (this.isUsable()) {
            Intent localIntent = new Intent(getActivity(), cls);
            if (options != null)
                localIntent.putExtras(options);
            startActivityForResult(localIntent, requestCode);
        }
    }

    public void startActivityForResult(Class<? extends Activity> cls, String key, Object value, int requestCode) {
        startActivityForResult(cls, new String[]{key}, new Object[]{value}, requestCode);
    }

    public void startActivityForResult(Class<? extends Activity> cls, String[] keys, Object[] values, int requestCode) {
        Bundle option = BundleHelper.createIntentBundle(keys, values);
        startActivityForResult(cls, option, requestCode);
    }

    /**
     * Must be called while the dialog exists and the fragment is attached, because getDialog() and
     * getActivity() are used unchecked. Sets window gravity, always enables cancel on outside
     * touch, and raises the content view's minimum width and/or height to the display size. E.g.
     * on a 1080x1920 display with widthMatch true and heightMatch false, only the minimum width
     * becomes 1080.
     */
    protected void setDialogMatch(boolean widthMatch, boolean heightMatch, int gravity) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        if (display != null) {
            Window window = getDialog().getWindow();
            window.setGravity(gravity);
            getDialog().setCanceledOnTouchOutside(true);

            int width = display.getWidth();
            int height = display.getHeight();

            if (heightMatch) {
                getContentView().setMinimumHeight(height);
            }

            if (widthMatch) {
                getContentView().setMinimumWidth(width);
            }
        }
    }

    public void replaceContent(int content_id, Fragment content) {
        replaceContent(content_id, content, false);
    }

    public void replaceContent(int content_id, Fragment content, boolean addBackStack) {
        replaceContent(content_id, content, null, addBackStack);
    }

    public void replaceContent(int content_id, Fragment content, String tag, boolean addBackStack) {
        // getFragmentManager() is the manager this fragment was added to, not a child manager, so
        // content_id is resolved in that host's hierarchy.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction().replace(content_id, content, tag);
        if (addBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }
}
