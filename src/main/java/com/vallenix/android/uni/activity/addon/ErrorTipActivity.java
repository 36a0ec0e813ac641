/*
 * Error screen that shows an image plus a title and description read from the launching Intent's
 * "title" and "desc" extras. Views are bound to the activity_error_tip layout through @ViewId
 * fields, and applyTipTheme styles them.
 */
package com.vallenix.android.uni.activity.addon;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import unnamed.ViewId;

public class ErrorTipActivity extends BaseActivity {
    @ViewId(R.id.title_bar)
    public BackBar titleBar;

    @ViewId(R.id.image_error)
    public ImageView errorImage;

    @ViewId(R.id.text_title)
    public TextView titleView;

    @ViewId(R.id.text_desc)
    public TextView descView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty or missing extra leaves the layout's default text, so a caller may pass either
        // extra on its own.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        String desc = getIntent().getStringExtra("desc");
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_error_tip;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // The base theme is applied first, then the image alpha and the two text colours are set
        // over it.
        applyTipTheme();
    }

    public void applyTipTheme() {
        ThemePlugin.getInstance().applyAlpha(errorImage);
        ThemePlugin.getInstance().applyTextColor(titleView, R.color.text_content);
        ThemePlugin.getInstance().applyTextColor(descView, R.color.text_hint);
    }
}
