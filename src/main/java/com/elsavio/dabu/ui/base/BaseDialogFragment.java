/*
 * Base for the app's dialog fragments. The subclass names a layout, onCreateView inflates it once
 * before delegating to IBaseDialogFragment, onCreate fixes the normal style, and show adds the
 * fragment through a commit that tolerates saved state.
 */
package com.elsavio.dabu.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsavio.ibase.IBaseDialogFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseDialogFragment extends IBaseDialogFragment {
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public abstract int getContentLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only when no content view exists yet and the id is positive; a
        // subclass returning 0 skips it.
        if (!hasContentView() && getContentLayoutId() > 0) {
            setContentView(inflater, getContentLayoutId());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme 0 keeps the default theme for STYLE_NORMAL.
        setStyle(STYLE_NORMAL, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // commitAllowingStateLoss lets show run after the host has saved its state, and the
            // empty catch drops any exception, so a failed show is silent.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }
}
