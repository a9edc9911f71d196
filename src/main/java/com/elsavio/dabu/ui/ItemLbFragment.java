/*
 * Shows one image from a MessageEntity argument and, when tapped, opens a screen chosen by that
 * entity's bind type.
 */
package com.elsavio.dabu.ui;

import android.widget.ImageView;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.BookstoreTjLbMessage;
import com.elsavio.dabu.ui.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class ItemLbFragment extends BaseFragment {

    @FragmentArg
    BookstoreTjLbMessage.MessageEntity entity;

    @ViewById
    ImageView imageView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_item_lb;
    }

    @AfterViews
    void bindImage() {
        // With no entity argument the image is left unset.
        if (entity != null) {
            imageLoader.displayImage(entity.getRecommendpic(), imageView);
        }
    }

    @Click
    void onItemClicked() {
        // Type 1 opens book detail with cindex passed as text, so 42 becomes "42". Type 2 opens
        // the category list with that cindex, mode 0 and cname as title. Any other type does
        // nothing.
        switch (entity.getBindType()) {
            case 1:
                startActivity(BookDetailActivity_.class, "cntindex", "" + entity.getCindex());
                break;
            case 2:
                startActivity(CatListActivity_.class, new String[]{"cindex", "mode", "title"},
                        new Object[]{"" + entity.getCindex(), 0, entity.getCname()});
                break;
        }
    }
}
