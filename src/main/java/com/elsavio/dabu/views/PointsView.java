/*
 * Centered row of dot indicators, one ImageView per count set through setSize. rebuildPoints
 * clears and recreates the dots, each pointWh square with margin and padding from dimension
 * resources and showing onDrawable. select then switches the chosen dot to notOnDrawable and
 * restores the previous one. Drawable and size setters only affect dots built by a later setSize.
 */
package com.elsavio.dabu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.citic.daburead.R;

public class PointsView
  extends LinearLayout
{
  private Context context;
  private int count = 0;
  private int notOnDrawable = R.drawable.dot_gray;
  private int onDrawable = R.drawable.dot_white;
  private int pointWh;
  /**
   * -1 means no dot selected; rebuildPoints leaves this unchanged, so after setSize the next
   * select first tries to reset that old index among the new dots.
   */
  private int selectedIndex = -1;
  
  public PointsView(Context context)
  {
    super(context);
    this.context = context;
    rebuildPoints();
  }
  
  public PointsView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    rebuildPoints();
  }
  
  public int getPointWh()
  {
    return this.pointWh;
  }
  
  private View getPointView()
  {
    if (this.context == null) {
      return null;
    }
    // A pointWh of 0 is read once from R.dimen.point_width; a value set earlier through setPointWh
    // is kept.
    if (this.pointWh == 0) {
      this.pointWh = ((int)this.context.getResources().getDimension(R.dimen.point_width));
    }
    ImageView view = new ImageView(this.context);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.pointWh, this.pointWh);
    // The same margin is applied on all four sides, so adjacent dots end up two margins apart.
    int i = (int)this.context.getResources().getDimension(R.dimen.point_margin);
    params.bottomMargin = i;
    params.topMargin = i;
    params.rightMargin = i;
    params.leftMargin = i;
    view.setLayoutParams(params);
    view.setScaleType(ImageView.ScaleType.FIT_XY);
    i = (int)this.context.getResources().getDimension(R.dimen.point_padding);
    view.setPadding(i, i, i, i);
    view.setImageResource(this.onDrawable);
    return view;
  }
  
  private void rebuildPoints()
  {
    removeAllViews();
    // A count of 0 leaves the view empty.
    setGravity(Gravity.CENTER);
    for (int i = 0; i < this.count; i++)
    {
      View pointView = getPointView();
      if (pointView != null) {
        addView(pointView);
      }
    }
  }
  
  // Restores the previously selected point and marks the given one.
  public void select(int index)
  {
    if (this.selectedIndex != -1)
    {
      // getChildAt returns null for an index outside the children, so out-of-range indexes are
      // skipped. Example: after setSize(3), select(5) marks nothing but still stores 5.
      ImageView previous = (ImageView)getChildAt(this.selectedIndex);
      if (previous != null) {
        previous.setImageResource(this.onDrawable);
      }
    }
    ImageView current = (ImageView)getChildAt(index);
    if (current != null) {
      current.setImageResource(this.notOnDrawable);
    }
    this.selectedIndex = index;
  }
  
  public void setNotOnDrawable(int notOnDrawable)
  {
    this.notOnDrawable = notOnDrawable;
  }
  
  public void setOnDrawable(int onDrawable)
  {
    this.onDrawable = onDrawable;
  }
  
  public void setPointWh(int pointWh)
  {
    this.pointWh = pointWh;
  }
  
  /**
   * Rebuilds every dot, so any selection marking disappears until select is called again.
   */
  public void setSize(int count)
  {
    this.count = count;
    rebuildPoints();
  }
}
