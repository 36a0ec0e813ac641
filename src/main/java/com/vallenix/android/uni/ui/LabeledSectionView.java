/*
 * Base for vertical sections made of an optional label over one content view. initView adds the
 * label first and then asks the subclass for the content view, so the label sits on top; setData
 * sets or hides the label and passes the data to bindContent. Subclasses supply creation and
 * binding, and applyTheme colours the label.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.NotificationHelper;
import unnamed.StringUtils2;

public abstract class LabeledSectionView<ContentView extends View, Data> extends FbLinearLayout {
    public ContentView contentView;
    private TextView labelView;

    public LabeledSectionView(Context context) {
        super(context);
    }

    public LabeledSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabeledSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // The label gets the shared default margin on left, right and top, none below, and a 16 dp
        // text size.
        labelView = new TextView(context);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = NotificationHelper.defaultMargin;
        params.rightMargin = NotificationHelper.defaultMargin;
        params.topMargin = NotificationHelper.defaultMargin;
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addView(labelView, params);
        // Content spans the full width below the label.
        contentView = createContentView();
        addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void setData(String labelText, Data data) {
        // A blank label is cleared and removed from layout, so no empty gap is left above the
        // content; the data is bound either way.
        if (StringUtils2.isBlank(labelText)) {
            labelView.setText(null);
            labelView.setVisibility(GONE);
        } else {
            labelView.setText(labelText);
            labelView.setVisibility(VISIBLE);
        }
        bindContent(contentView, data);
    }

    /**
     * Called once, from initView, after the label has been added.
     */
    protected abstract ContentView createContentView();

    public ContentView getContentView() {
        return contentView;
    }

    protected abstract void bindContent(ContentView contentView, Data data);

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(labelView, R.color.text_206);
    }

}
