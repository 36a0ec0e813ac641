/*
 * One leaderboard row built in code: a rank column, a name-over-school column that takes the spare
 * width, and a score at the end. initView creates the views once, and bindStatus fills them for
 * each entry. bindStatus sets every field on each call, so a reused row keeps nothing from its
 * previous entry.
 */
package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.practice.TopicUserStatus;

/**
 * A leaderboard row: rank, name with school below, and points. The current user's row is bold.
 */
public class TopicLeaderBoardAdapterItem extends FbLinearLayout {

    public TextView rankView;
    public TextView nameView;
    public TextView schoolNameView;
    public TextView scoreView;

    public TopicLeaderBoardAdapterItem(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dp to pixels for the current screen, for example 36 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        rankView = new TextView(context);
        // A minimum width of two ems keeps one- and two-digit ranks the same width, so the names
        // line up.
        rankView.setMinEms(2);
        addView(rankView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        texts.addView(nameView);
        schoolNameView = new TextView(context);
        schoolNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(schoolNameView);
        // Width 0 with weight 1 gives this column all the width left over after the rank and
        // score.
        addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        scoreView = new TextView(context);
        addView(scoreView);
    }

    /**
     * Shows a user's entry; the rank column only when showRank.
     */
    public void bindStatus(boolean showRank, TopicUserStatus status, boolean isCurrentUser) {
        rankView.setVisibility(showRank ? VISIBLE : GONE);
        rankView.setText(String.valueOf(status.getRank()));
        // A status without a user shows an empty name instead of throwing.
        nameView.setText(status.getUser() == null ? "" : status.getUser().getNickname());
        // A null typeface keeps the default family and changes only the style. Resetting to NORMAL
        // matters because a recycled row may still be bold.
        nameView.setTypeface(null, isCurrentUser ? Typeface.BOLD : Typeface.NORMAL);
        schoolNameView.setText(status.getSchoolName());
        scoreView.setText(String.valueOf(status.getScore()));
    }
}
