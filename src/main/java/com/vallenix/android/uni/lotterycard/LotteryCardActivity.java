/*
 * Screen that fetches the user's lottery result and lists its cards in three titled sections
 * inside a scrolling vertical column built in code. onCreate builds the views and starts
 * LotteryResultApi. Its success callback casts the result and passes it to show, which clears the
 * column before rebuilding it, so a repeated result does not duplicate rows. A null result shows a
 * single header line instead of the sections.
 */
package com.vallenix.android.uni.lotterycard;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.uni.activity.base.BaseActivity;

import unnamed.DensityUtils;
import unnamed.LotteryResultApi;

/**
 * The card box: the award cards, coupons and postcard packages the user has won, by kind.
 */
public class LotteryCardActivity extends BaseActivity {
    private LinearLayout container;

    @Override
    protected int getLayoutId() {
        // Returns 0 because the views come from setContentView in onCreate instead.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("卡片盒");
        ScrollView scrollView = new ScrollView(this);
        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dpToPx(16);
        container.setPadding(padding, padding, padding, padding);
        scrollView.addView(container);
        setContentView(scrollView);
        new LotteryResultApi() {
            @Override
            protected void onSuccess(Object result) {
                super.onSuccess(result);
                show((LotteryResult) result);
            }
        }.call(this);
    }

    final void show(LotteryResult result) {
        container.removeAllViews();
        if (result == null) {
            addLine("还没有卡片", true);
            return;
        }
        addSection("奖品卡", result.getAwardCards());
        addSection("优惠券", result.getCouponCards());
        addSection("明信片", result.getPostCardPackages());
    }

    private void addSection(String title, Object[] cards) {
        // A null array counts as 0 cards, so the section header still shows, as "优惠券 (0)".
        int count = cards == null ? 0 : cards.length;
        addLine(title + " (" + count + ")", true);
        for (int i = 0; i < count; i++) {
            Object card = cards[i];
            // Any card that is neither an AwardCard nor a CouponCard is read as a PostCardPackage.
            String name = card instanceof AwardCard ? ((AwardCard) card).getName()
                    : card instanceof CouponCard ? ((CouponCard) card).getName()
                    : ((PostCardPackage) card).getName();
            // A null name still adds an empty row, so the row count matches the number in the
            // header.
            addLine(name == null ? "" : name, false);
        }
    }

    private void addLine(String text, boolean header) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(header ? 18 : 15);
        int padding = DensityUtils.dpToPx(header ? 12 : 6);
        view.setPadding(0, padding, 0, padding);
        container.addView(view);
    }
}
