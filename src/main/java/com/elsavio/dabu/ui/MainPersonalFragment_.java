/*
 * Binds the personal fragment's views and click handlers and builds its instances. onCreate
 * registers this object with its own notifier while that notifier is swapped in. onViewCreated
 * then triggers onViewChanged, which assigns the six view fields, attaches a listener object to
 * each of seven clickable views it finds, and finally calls initViews. findViewById answers from
 * the view kept by onCreateView.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.citic.daburead.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainPersonalFragment_
        extends MainPersonalFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ must happen while this fragment's notifier is current, so the swap
        // wraps init_ and the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which clears contentView_.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainPersonalFragment_.FragmentBuilder_ newBuilder() {
        return new MainPersonalFragment_.FragmentBuilder_();
    }

    /**
     * A view that is missing from the layout is skipped instead of failing. Views that are not
     * found still leave their fields null, and initViews then uses them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        scoreText = (TextView) hasViews.findViewById(R.id.mJfTv);
        nicknameText = (TextView) hasViews.findViewById(R.id.userNickname);
        vipLevelText = (TextView) hasViews.findViewById(R.id.mDjTv);
        signButton = (ImageView) hasViews.findViewById(R.id.signIv);
        totalMoneyText = (TextView) hasViews.findViewById(R.id.mYuedianTv);
        avatarImage = (ImageView) hasViews.findViewById(R.id.mHeaderIv);
        View view = hasViews.findViewById(R.id.mLoginOutItemVg);
        if (view != null) {
            view.setOnClickListener(new PersonalLogoutClickListener(this));
        }
        view = hasViews.findViewById(R.id.mTqItemVg);
        if (view != null) {
            view.setOnClickListener(new PersonalPrivilegesClickListener(this));
        }
        view = hasViews.findViewById(R.id.mScItemVg);
        if (view != null) {
            view.setOnClickListener(new PersonalFavoritesClickListener(this));
        }
        // The sign button was looked up above and is reused here instead of being looked up again.
        if (signButton != null) {
            signButton.setOnClickListener(new PersonalSignClickListener(this));
        }
        view = hasViews.findViewById(R.id.mZjItemVg);
        if (view != null) {
            view.setOnClickListener(new PersonalNewReadListClickListener(this));
        }
        view = hasViews.findViewById(R.id.mAboutUsItemVg);
        if (view != null) {
            view.setOnClickListener(new PersonalAboutUsClickListener(this));
        }
        view = hasViews.findViewById(R.id.mDgItemVg);
        if (view != null) {
            view.setOnClickListener(new PersonalMyDgClickListener(this));
        }
        // Called only after every field and listener is set, because initViews reads signButton
        // and requests data that fills the text views.
        initViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public MainPersonalFragment create() {
            MainPersonalFragment_ fragment_ = new MainPersonalFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
