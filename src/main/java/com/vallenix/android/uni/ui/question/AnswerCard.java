/*
 * Builds a grid of answer buttons from an adapter as horizontal rows stacked vertically, and can
 * render those rows into one bitmap. setAdapter rebuilds every child each time it is called. It
 * takes the column and item counts from the adapter and derives the gap between columns from the
 * stored line width and two drawable widths. Then it fills the rows left to right. The padding
 * setters only take effect on the next setAdapter call.
 */
package com.vallenix.android.uni.ui.question;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCardAdapter;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.ScreenCaptureUtils;
import unnamed.ScreenDimens;
import unnamed.UniPrefStore;

public class AnswerCard extends FbLinearLayout {
  private static final int defaultPaddingHorizontal = DensityUtils.dpToPx(10.0F);
  private static final int defaultPaddingVertical = DensityUtils.dpToPx(2.0F);

  private int paddingHorizontal = defaultPaddingHorizontal;
  private int paddingVertical = defaultPaddingVertical;
  private BaseCardAdapter adapter;

  public AnswerCard(Context context) {
    super(context);
  }

  public AnswerCard(Context context, AttributeSet attr) {
    super(context, attr);
  }

  public AnswerCard(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected final void initView(Context context, LayoutInflater inflater,
      AttributeSet attrs) {
    super.initView(context, inflater, attrs);

    setOrientation(VERTICAL);
  }

  public void setPaddingHorizontal(int paddingHorizontal) {
    this.paddingHorizontal = paddingHorizontal;
  }

  public void setPaddingVertical(int paddingVertical) {
    this.paddingVertical = paddingVertical;
  }

  public void setAdapter(BaseCardAdapter adapter) {
    this.adapter = adapter;

    removeAllViews();

    int columnCount = adapter.getColumnCount();
    // Ceiling division: 10 items in 4 columns gives 3 rows.
    int rowCount = (adapter.getCount() + columnCount - 1) / columnCount;
    int totalCount = adapter.getCount();

    int lineWidth = UniPrefStore.getInstance().getLineWidth();
    Drawable drawable = getResources().getDrawable(R.drawable.answer_btn_right);
    // The intrinsic width of this button drawable is the base width of each cell.
    int single = drawable.getIntrinsicWidth();
    Drawable newComment =
        getResources().getDrawable(R.drawable.icon_has_new_comment);
    int newCommentWidth = newComment.getIntrinsicWidth();
    // Spare width after the two side paddings and all cells is split among the columnCount−1 gaps.
    // Example: lineWidth 1000, padding 30, single 100, 5 columns gives (1000−60−500)/4 = 110.
    int margin =
        (lineWidth - paddingHorizontal * 2 - single * columnCount) / (columnCount - 1);
    if (lineWidth == 0) {
      Logger.log(
          this,
          "lineWidth: " + lineWidth + " single: " + single + " margin: " +
              margin);
    }

    int i = 0;
    for (int r = 0; r < rowCount; r++) {
      // 横排
      LinearLayout rowLayout = new LinearLayout(getContext());
      rowLayout.setOrientation(HORIZONTAL);
      // Right padding is 0 because the margin math already subtracted both side paddings, and the
      // last column gets no right margin.
      rowLayout.setPadding(paddingHorizontal, paddingVertical, 0, paddingVertical);
      for (int c = 0; c < columnCount; c++, i++) {
        if (i >= totalCount) {
          break;
        }
        View columnView = adapter.getView(i, null, rowLayout);
        LinearLayout.LayoutParams lp =
            new LinearLayout.LayoutParams(newCommentWidth / 2 + single, WRAP_CONTENT);
        // i counts across all rows and each row starts at a multiple of columnCount, so this test
        // finds the last column of a row.
        if ((i + 1) % columnCount != 0) {
          // 不是最后一个
          lp.setMargins(0, 0, margin - newCommentWidth / 2, 0);
        }
        rowLayout.addView(columnView, lp);
      }
      LayoutParams lp = new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
      if (r > 0) {
        // The gap goes between rows only, never above the first.
        lp.topMargin = ScreenDimens.marginNormal;
      }
      addView(rowLayout, lp);
    }
  }

  @Override
  public final Bitmap toBitmap() {
    // The image is built from one capture per row, not by drawing this view as a whole.
    int cnt = getChildCount();
    List<Bitmap> list = new ArrayList<Bitmap>();
    for (int i = 0; i < cnt; i++) {
      View child = getChildAt(i);
      // Only row layouts are captured. They are stacked top to bottom with the same gap as between rows.
      if (child instanceof LinearLayout) {
        list.add(ScreenCaptureUtils.captureView(child));
      }
    }
    return ScreenCaptureUtils.stitchVertically(list, ScreenDimens.marginNormal);
  }
}
