/*
 * Stacks one ChapterPanel per chapter, each with a title and an AnswerCard grid, fed by a
 * ChapterAnswerCardDelegate. setQuestionCount reuses children by index, creates missing ones,
 * hides chapters with no items and removes extra ones. Each chapter's adapter gets a running
 * offset, which is the item count of all earlier chapters. The panels reach the outer delegate
 * through itemListener, so setDelegate must be called before setQuestionCount.
 */
package com.vallenix.android.uni.ui.question;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.AnswerCardItem;
import unnamed.ChapterAnswerCardDelegate;
import unnamed.ChapterPagerAdapter;
import unnamed.ChapterPanel;
import unnamed.ChapterPanelDelegate;
import unnamed.DensityUtils;
import unnamed.StyleableIds;

public class ChapterAnswerCard extends FbLinearLayout {
  private static final int defaultTitleHeight = DensityUtils.dpToPx(30.0F);

  private int titleHeight;
  private int titleBackgroundColor;
  private int titleTextColor;

  ChapterAnswerCardDelegate delegate;

  public ChapterAnswerCard(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ChapterAnswerCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChapterAnswerCard(Context context) {
    super(context);
  }

  @Override
  protected final void initView(Context context, LayoutInflater inflater,
      AttributeSet attrs) {
    super.initView(context, inflater, attrs);

    setOrientation(VERTICAL);
    TypedArray styleAttrs =
        context.obtainStyledAttributes(attrs,
            StyleableIds.ChapterAnswerCard, 0, 0);

    // Indexes are positions in StyleableIds.ChapterAnswerCard: 0 is the title height, 1 the
    // background and 2 the text color. The colors are kept as resource ids, with defaults when
    // they are absent.
    titleHeight = (int) styleAttrs.getDimension(0, defaultTitleHeight);
    titleTextColor = styleAttrs.getResourceId(2,
        R.color.text_answer_card_chapter_title);
    titleBackgroundColor = styleAttrs.getResourceId(1,
        R.color.bg_answer_card_chapter_title);

    // A TypedArray must be recycled after its values are read.
    styleAttrs.recycle();
  }

  public final void setQuestionCount(int chapterCount) {
    int offset = 0;
    for (int chapterIndex = 0; chapterIndex < chapterCount; chapterIndex++) {
      // The child at each index is expected to be the ChapterPanel for that chapter; a null means
      // it has not been created yet.
      ChapterPanel chapterPanel = (ChapterPanel) getChildAt(chapterIndex);
      if (chapterPanel == null) {
        chapterPanel = new ChapterPanel(getContext(), titleHeight,
            titleTextColor, titleBackgroundColor);
        addView(chapterPanel, new LayoutParams(MATCH_PARENT, WRAP_CONTENT));
      }

      chapterPanel.setDelegate(itemListener);
      // The panel's delegate is itemListener, so this count comes from the outer delegate.
      if (chapterPanel.delegate.getItemCount(chapterIndex) == 0) {
        chapterPanel.setVisibility(GONE);
      } else {
        chapterPanel.setVisibility(VISIBLE);

        // The title row appears only when the delegate reports items.
        if (chapterPanel.delegate.hasItems()) {
          DensityUtils.show(chapterPanel.titleView);
          chapterPanel.titleView.setText(
              chapterPanel.delegate.getItemTitle(chapterIndex));
        } else {
          DensityUtils.hide(chapterPanel.titleView);
        }

        chapterPanel.answerCard.setAdapter(new ChapterPagerAdapter(chapterPanel, chapterIndex, offset));
      }
      // Hidden chapters add 0, so counts 5, 0, 3 give offsets 0, 5 and 5.
      offset += delegate.getItemCount(chapterIndex);
    }

    // Removing at the same index trims from the end: with 5 children and 3 chapters, index 3 is
    // removed twice.
    while (chapterCount < getChildCount()) {
      removeViewAt(chapterCount);
    }
  }

  public void setDelegate(ChapterAnswerCardDelegate delegate) {
    this.delegate = delegate;
  }

  /**
   * Every call forwards to the delegate field as it is at call time, so replacing the delegate
   * also affects panels that already exist.
   */
  private ChapterPanelDelegate itemListener 
      = new ChapterPanelDelegate(){
    @Override
    public boolean hasItems() {
      return  delegate.hasItems();
    }

    @Override
    public int getItemCount(int chapterIndex) {
      return delegate.getItemCount(chapterIndex);
    }

    @Override
    public void selectItem(int offset) {
      delegate.selectItem(offset);
    }

    @Override
    public AnswerCardItem getItem(int offset) {
      return delegate.getItem(offset);
    };

    @Override
    public String getItemTitle(int chapterIndex) {
      return delegate.getItemTitle(chapterIndex);
    };
  };
}
