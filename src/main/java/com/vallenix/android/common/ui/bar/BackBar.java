/*
 * Builds the standard title bar during construction. FbRelativeLayout calls initView, which
 * inflates the layout from getLayoutId into this view. initContent then finds the left, title and
 * right views and wires their clicks, and the android: title, text and icon resources from XML are
 * applied last. Subclasses change the layout by overriding getLayoutId and add views by overriding
 * initContent after calling super. A left tap calls the hosting Activity's onBackPressed, and a
 * right tap goes to the delegate, which is read at tap time.
 */
package com.vallenix.android.common.ui.bar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbRelativeLayout;

import unnamed.CheckedTextBase;
import unnamed.LayoutResources;
import unnamed.ViewIdResources;

/**
 * Title bar with a back button on the left, a title and an action button on the right whose
 * clicks go to the delegate.
 */
public class BackBar extends FbRelativeLayout {

    /**
     * Namespace used to read the standard android: attributes straight from the AttributeSet as
     * resource ids.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * Public and read only when the right view is tapped, so it can be set directly or through
     * setDelegate at any time; while it is null, right taps are ignored.
     */
    public CheckedTextBase delegate;
    protected CheckedTextView leftView;
    protected TextView titleView;
    protected CheckedTextView rightView;

    public BackBar(Context context) {
        super(context);
    }

    public BackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // Inflating with attach set to true makes the layout's views children of the bar itself,
        // so initContent can find them by id.
        inflater.inflate(getLayoutId(), this, true);
        // Must follow the inflate because it looks up the inflated views.
        initContent();
        // the words the layout that places the bar gives: android:title for the title,
        // android:text (or the icon android:drawableLeft) for the right action
        int title = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID, "title", 0);
        int text = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID, "text", 0);
        int icon = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID, "drawableLeft", 0);
        // getAttributeResourceValue gives a non-zero id only for resource references, so a literal
        // value such as android:title="Save" yields 0 and leaves the layout's own text.
        if (title != 0) {
            titleView.setText(title);
        }
        if (text != 0) {
            rightView.setText(text);
        }
        if (icon != 0) {
            // The icon is placed on the left side of the right view through the theme plugin.
            getThemePlugin().applyLeftDrawable(rightView, icon);
        }
    }

    protected int getLayoutId() {
        return LayoutResources.view_title_bar;
    }

    public void initContent() {
        // A subclass layout may lack these ids. Only the click wiring below checks for null; the
        // setters further down dereference the views directly, so they need a layout that has
        // them.
        leftView = (CheckedTextView) findViewById(ViewIdResources.bar_left);
        titleView = (TextView) findViewById(ViewIdResources.bar_title);
        rightView = (CheckedTextView) findViewById(ViewIdResources.bar_right);
        if (leftView != null) {
            leftView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back is sent only when the view's context is an Activity; with any other
                    // context the tap does nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).onBackPressed();
                    }
                }
            });
        }
        if (rightView != null) {
            rightView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        // The right view itself is passed, so the delegate receives the view that
                        // was tapped.
                        delegate.onClick(rightView);
                    }
                }
            });
        }
    }

    public void setDelegate(CheckedTextBase delegate) {
        this.delegate = delegate;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public CheckedTextView getRightView() {
        return rightView;
    }

    /**
     * Returns the same view as getRightView.
     */
    public CheckedTextView getRightTextView() {
        return rightView;
    }

    public CheckedTextView getLeftTextView() {
        return leftView;
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    public void setLeftText(String text) {
        leftView.setText(text);
    }

    public void setRightEnabled(boolean enabled) {
        rightView.setEnabled(enabled);
    }

    public void setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    public void setLeftVisibility(int visibility) {
        leftView.setVisibility(visibility);
    }

    public void setLeftDrawableId(int resId) {
        getThemePlugin().applyLeftDrawable(leftView, resId);
    }

    public void setRightDrawableId(int resId) {
        getThemePlugin().applyRightDrawable(rightView, resId);
    }

    /**
     * The title's icon goes on its right side, through the same plugin call that
     * setRightDrawableId uses.
     */
    public void setTitleDrawableId(int resId) {
        getThemePlugin().applyRightDrawable(titleView, resId);
    }
}
