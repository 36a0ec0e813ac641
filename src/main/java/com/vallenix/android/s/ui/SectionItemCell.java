/*
 * Base row for settings-style sections. During `initView` it inflates the subclass layout into
 * itself, binds `@ViewId` fields, reads the `SectionItemCell` styled attributes into protected
 * fields, then calls the subclass `updateViews` to push them into the views. Subclasses supply the
 * layout through `getLayoutId` and the binding through `updateViews`.
 */
package com.vallenix.android.s.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import unnamed.StyleableIds;
import unnamed.ViewInjector;

public abstract class SectionItemCell extends FbLinearLayout {
    protected int iconResId;
    public String title;
    protected String hint;
    protected boolean showArrow;
    protected boolean showDivider;
    protected boolean hideDesc;

    public SectionItemCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SectionItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionItemCell(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);

        // Inflation and injection must precede `updateViews`, which dereferences the injected
        // views.
        inflater.inflate(getLayoutId(), this, true);
        ViewInjector.injectViews(this, this);

        setGravity(Gravity.CENTER_VERTICAL);

        // Attribute indices 0–5 map to icon, title, hint, arrow, divider and hide-description.
        // Defaults are no icon, no arrow and divider shown.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                StyleableIds.SectionItemCell, 0, 0);
        iconResId = typedArray.getResourceId(0, 0);
        title = typedArray.getString(1);
        hint = typedArray.getString(2);
        showArrow = typedArray.getBoolean(3, false);
        showDivider = typedArray.getBoolean(4, true);
        // The hide-description attribute is read only when the divider is shown; with the divider
        // off `hideDesc` stays false.
        if (showDivider) {
            hideDesc = typedArray.getBoolean(5, false);
        }
        // The array is recycled before `updateViews` because every value has already been copied
        // into fields.
        typedArray.recycle();
        updateViews();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }

    protected abstract void updateViews();
    protected abstract int getLayoutId();

}
