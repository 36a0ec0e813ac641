/*
 * Sets up the solution bar for the lock-screen history. It hides the answer card, note and more
 * buttons and shows collect and share. The back button is wired to the delegate's onReset, which
 * LockScreenSolutionActivity answers with onBackPressed.
 */
package com.vallenix.android.s.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.uni.ui.bar.SolutionBar;

public class LockScreenSolutionBar extends SolutionBar {
    public LockScreenSolutionBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public LockScreenSolutionBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LockScreenSolutionBar(final Context context) {
        super(context);
    }

    @Override
    protected final void initViews() {
        super.initViews();

        answerCardButton.setVisibility(View.GONE);
        noteButton.setVisibility(View.GONE);

        collectButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);

        moreButton.setVisibility(View.GONE);

        // This listener replaces any back listener set earlier, so a delegate must be set before
        // back is tapped.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                LockScreenSolutionBar.this.delegate.onReset();
            }
        });
    }
}
