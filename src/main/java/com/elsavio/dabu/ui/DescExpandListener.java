/*
 * Toggles the book description between a fixed 6-line height and the expandedLines height given at
 * construction, switching the toggle label and icon to match.
 */
package com.elsavio.dabu.ui;

import android.view.View;

import com.citic.daburead.R;

class DescExpandListener implements View.OnClickListener{

    final BookDetailActivity activity;
    final int expandedLines;

    DescExpandListener(BookDetailActivity activity, int expandedLines) {
        this.activity = activity;
        this.expandedLines = expandedLines;
    }

    @Override
    public void onClick(View view) {
        // The description's tag must already hold a Boolean; a missing tag fails when it is
        // unboxed.
        boolean expanded = (Boolean) activity.descText.getTag();
        if (expanded) {
            activity.descText.setLines(6);
            activity.descToggleText.setText("展开");
            activity.descToggleIcon.setImageResource(R.drawable.book_detail_des_open_ic);
        } else {
            activity.descText.setLines(expandedLines);
            activity.descToggleText.setText("收起");
            activity.descToggleIcon.setImageResource(R.drawable.book_detail_des_close_ic);
        }
        // The state is stored last, so the next click takes the other branch.
        activity.descText.setTag(!expanded);
    }

}
