/*
 * Base for the app's fragments. It inflates the subclass's layout once before delegating to
 * IBaseFragment and shows toasts against the host activity.
 */
package com.elsavio.dabu.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsavio.dabu.util.ToastUtils;
import com.elsavio.ibase.IBaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseFragment extends IBaseFragment {
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public abstract int getContentLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only when no content view exists yet and the id is positive.
        if (!hasContentView() && getContentLayoutId() > 0) {
            setContentView(inflater, getContentLayoutId());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showToast(String message) {
        ToastUtils.showToast(getActivity(), message);
    }

    public void showToastRes(int resId) {
        ToastUtils.showToast(getActivity(), resId);
    }
}
