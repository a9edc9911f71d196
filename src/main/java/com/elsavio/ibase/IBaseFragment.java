/*
 * Support Fragment base built around one content view that the subclass sets through
 * setContentView before onCreateView runs. onCreateView returns that same instance each time after
 * removing it from any earlier parent, so views survive view recreation. findViewById and the
 * ViewFinder both search that view. The startActivity overloads share one Intent-building method
 * that does nothing while detached, and getIActivity and replaceContent give access to the host
 * and to fragment swapping.
 */
package com.elsavio.ibase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsavio.ibase.util.BundleHelper;
import com.elsavio.ibase.util.ViewFinder;

public class IBaseFragment extends Fragment {

    protected ViewFinder finder;
    //do not directly use contentView,use getContentView().
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass must call setContentView before this super method is reached, or this throws.
        if (contentView == null)
            throw new RuntimeException("Do you set contentView?");
        ViewGroup p = (ViewGroup) contentView
                .getParent();
        // Detaching avoids the IllegalStateException Android raises when a view that still has a
        // parent is added to a new container.
        if (p != null) {
            p.removeView(contentView);
        }

        return contentView != null ? contentView : super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void setContentView(LayoutInflater inflater, int resId) {
        setContentView(inflater.inflate(resId, null));
    }

    protected boolean hasContentView() {
        return this.contentView != null;
    }

    protected void setContentView(View view) {
        if (view == null)
            throw new NullPointerException("ContentView NOT NULL!");

        this.contentView = view;
        // finder stays null until the first setContentView and is replaced whenever the view
        // changes.
        this.finder = new ViewFinder(this.contentView);
    }

    protected View getContentView() {
        return this.contentView;
    }

    /**
     * Searches only the content view's subtree, not the whole activity.
     */
    protected View findViewById(int id) {
        if (this.contentView == null)
            throw new RuntimeException("Do you set contentView?");
        return this.contentView.findViewById(id);
    }

    public boolean isUsable() {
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
        // A detached fragment has no activity to build the Intent from, so the request is dropped
        // without an error.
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
     * Returns null when the fragment is detached or when the host does not extend IBaseActivity,
     * so callers must check the result.
     */
    public IBaseActivity getIActivity() {
        if (getActivity() instanceof IBaseActivity) {
            return (IBaseActivity) getActivity();
        } else {
            return null;
        }
    }

    public void replaceContent(int content_id, Fragment content) {
        replaceContent(content_id, content, false);
    }

    public void replaceContent(int content_id, Fragment content, boolean addBackStack) {
        replaceContent(content_id, content, null, addBackStack);
    }

    public void replaceContent(int content_id, Fragment content, String tag, boolean addBackStack) {
        // Uses the manager this fragment was added to rather than its child manager. When
        // addBackStack is true, the tag also names the back stack entry.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction().replace(content_id, content, tag);
        if (addBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }
}
