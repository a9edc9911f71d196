/*
 * Fragment that only gives BaseFragment its layout resource and binds no views or actions.
 */
package com.elsavio.dabu.ui;

import com.citic.daburead.R;
import com.elsavio.dabu.ui.base.BaseFragment;

import org.androidannotations.annotations.EFragment;

@EFragment
public class MainBrandFragment extends BaseFragment {

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_brand;
    }
}
