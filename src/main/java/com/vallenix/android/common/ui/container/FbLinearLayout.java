package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.common.theme.ThemePlugin;

import unnamed.ScreenCaptureUtils;
import unnamed.ThemeSupport;

/**
 * LinearLayout whose subclasses build their content in initView and restyle it in applyTheme.
 */
public class FbLinearLayout extends LinearLayout implements ThemeSupport {

    public FbLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FbLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FbLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initView(context, LayoutInflater.from(context), attrs);
        onPrepareView();
    }

    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }

    /**
     * The step after initView that readies the built view: the theme is applied.
     */
    public void onPrepareView() {
        applyTheme();
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public boolean isThemeEnabled() {
        return true;
    }

    /**
     * The layout drawn into a bitmap, e.g. to share it; subclasses may stitch their parts.
     */
    public Bitmap toBitmap() {
        return ScreenCaptureUtils.captureView(this);
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    /**
     * The text size setting (in sp) reaches the layout's texts through applyTextSize.
     */
    public void setTextSize(int size) {
        applyTextSize(size);
    }

    public void applyTextSize(int size) {
    }
}
