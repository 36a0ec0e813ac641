/*
 * Customises the inherited question bar for the jam screen by hiding its page navigation and all
 * of its action buttons once the superclass has set up its views.
 */
package com.vallenix.android.s.jam.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.uni.ui.bar.QuestionBar;

public class JamQuestionBar extends QuestionBar {
    public JamQuestionBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
    public JamQuestionBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    public JamQuestionBar(final Context context) {
        super(context);
    }

    @Override
    protected final void initViews() {
        // The inherited setup runs first, so the GONE states set below are applied after anything
        // the superclass does in initViews.
        super.initViews();

        // GONE removes these buttons from layout entirely rather than leaving blank space, so the
        // rest of the bar can use the room.
        this.prevPageButton.setVisibility(View.GONE);
        this.nextPageButton.setVisibility(View.GONE);

        this.answerCardButton.setVisibility(View.GONE);
        this.collectButton.setVisibility(View.GONE);
        this.shareButton.setVisibility(View.GONE);
        this.moreButton.setVisibility(View.GONE);
    }
}
