/*
 * Success screen that shows an icon and a description. The title bar text and the description come
 * from the Intent's "title" and "desc" extras, and the views are bound by @ViewId to the
 * activity_success_tip layout.
 */
package com.vallenix.android.uni.activity.addon;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import unnamed.StringUtils2;
import unnamed.ViewId;

public class SuccessTipActivity extends BaseActivity {
    @ViewId(R.id.title_bar)
    private BackBar titleBar;

    @ViewId(R.id.image_success)
    protected ImageView successImage;

    @ViewId(R.id.text_desc)
    private TextView descView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the error screen, the title goes onto the title bar rather than a text view. An
        // extra is applied only when StringUtils2.isNotEmpty accepts it; otherwise the layout's
        // text stays.
        String title = getIntent().getStringExtra("title");
        if (StringUtils2.isNotEmpty(title)) {
            titleBar.setTitle(title);
        }

        String desc = getIntent().getStringExtra("desc");
        if (StringUtils2.isNotEmpty(desc)) {
            descView.setText(desc);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_success_tip;
    }

    @Override
    public final void applyTheme() {
        // The base theme is applied first, then the icon alpha and the description colour. The
        // title bar gets no extra theming here.
        super.applyTheme();
        ThemePlugin.getInstance().applyAlpha(successImage);
        ThemePlugin.getInstance().applyTextColor(descView, R.color.text_hint);
    }
}
