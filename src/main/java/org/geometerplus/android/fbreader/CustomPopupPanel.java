/*
 * Places a popup panel above, below or vertically centred around a text range and moves an arrow
 * image so it points at that range. Subclasses inflate their own layout and fill myWindow, the two
 * arrows, popHeight and rowWidth. move then reads these values and replaces the window's
 * RelativeLayout parameters on each call.
 */
package org.geometerplus.android.fbreader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

abstract class CustomPopupPanel extends PopupPanel {

    CustomPopupPanel(FBReaderApp fbReader) {
        super(fbReader);
    }

    protected int popHeight;//弹出窗口的高度
    /**
     * Half of this width is subtracted in move, so the centre of the arrow, not its left edge,
     * lands on the target x.
     */
    protected int rowWidth;//指向行的宽度

    // 箭头指向
    protected ImageView upRow;
    protected ImageView downRow;

    /**
     * A dimension resource in whole pixels. myWindow must be set.
     */
    protected int getDimension(int id) {
        return myWindow.getResources().getDimensionPixelSize(id);
    }

    /**
     * The arrows must sit in a LinearLayout, or the layout-parameter cast below throws
     * ClassCastException.
     */
    private void rowMove(boolean showUpRow, int margin) {
        View view;
        if (showUpRow) {
            downRow.setVisibility(View.INVISIBLE);
            upRow.setVisibility(View.VISIBLE);
            view = upRow;
        } else {
            downRow.setVisibility(View.VISIBLE);
            upRow.setVisibility(View.INVISIBLE);
            view = downRow;
        }
        ((LinearLayout.LayoutParams) view.getLayoutParams()).setMargins(margin, 0, 0, 0);
    }

    /**
     * 重置弹出窗体位置
     *
     * @param x1        起始x坐标
     * @param x2        结束x坐标
     * @param y1        起始y坐标
     * @param y2        结束y坐标
     */
    public void move(int x1, int x2, int y1, int y2) {
        if (myWindow == null)
            return;
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, popHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        final int screenHeight = ((View) myWindow.getParent()).getHeight();
        final int screenWidth = ((View) myWindow.getParent()).getWidth();
        // This is the free space below the range: a height of 1000 and y2 of 150 give 850.
        int margins = screenHeight - y2;
        final int marWidth = screenWidth / 25;// 左右各留下4%
        // Centres the arrow, measured from the panel's left edge at marWidth. Only the centred case
        // keeps this value.
        int rowMargin = (screenWidth - rowWidth) / 2 - marWidth;
        int alignRule;
        boolean rowUp;

        // 如果选中text上方和下方的空间都不够, 则放到中间显示
        // 否则如果选中text上方空间比下方小, 则放到选中text下方显示
        // 否则放到选中text上方显示

        if (y1 < popHeight && margins < popHeight) {
            alignRule = RelativeLayout.CENTER_VERTICAL; // 放到中间
            margins = 0;
            rowUp = true;
            layoutParams.setMargins(marWidth, margins, marWidth, margins);
        } else if (y1 < margins) {
            alignRule = RelativeLayout.ALIGN_PARENT_TOP; // 放到选中text下方显示
            // With popHeight 200, y1 100 and y2 150, the first test fails because 850 is not below
            // 200, and 100 < 850 picks this branch, so the panel's top sits at 150.
            margins = y2;
            rowUp = true;
            // A width of 1000 gives marWidth 40; with rowWidth 20 and x2 500, the arrow margin is
            // 500 - 40 - 10 = 450.
            rowMargin = x2 - marWidth - rowWidth / 2;
            layoutParams.setMargins(marWidth, margins, marWidth, 0);
        } else {
            alignRule = RelativeLayout.ALIGN_PARENT_TOP; // 放到选中text上方显示
            // Reaching here means y1 is at least the space below and the first test failed, which
            // together force y1 ≥ popHeight, so this margin is never negative.
            margins = y1 - popHeight;
            rowUp = false;
            rowMargin = x1 - marWidth - rowWidth / 2; // 箭头指向选中text起始位置
            layoutParams.setMargins(marWidth, margins, marWidth, 0);
        }
        rowMove(rowUp, rowMargin);
        layoutParams.addRule(alignRule);
        myWindow.setLayoutParams(layoutParams);
    }

}
