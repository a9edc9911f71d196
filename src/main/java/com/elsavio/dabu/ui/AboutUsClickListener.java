/*
 * Forwards every click on the view it is attached to into AboutUsActivity_.onBackClicked, passing
 * the clicked view.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class AboutUsClickListener
    implements View.OnClickListener
{

    private final AboutUsActivity_ activity;

    AboutUsClickListener(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }

}
