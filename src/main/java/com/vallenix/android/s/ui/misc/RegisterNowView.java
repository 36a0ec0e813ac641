package com.vallenix.android.s.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import unnamed.FrogTracker;
import unnamed.Navigator;
import unnamed.PageNameProvider;

/**
 * The prompt shown to trial users: a note that their records are kept only after registering,
 * and a button that opens the login screen. The delegate names the page for tracking.
 */
public class RegisterNowView extends FbLinearLayout {

    private TextView tipView;
    private Button registerButton;
    private PageNameProvider delegate;

    public RegisterNowView(Context context) {
        super(context);
    }

    public RegisterNowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        tipView = new TextView(context);
        addView(tipView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        registerButton = new Button(context);
        registerButton.setText("立即注册");
        registerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String page = delegate == null ? "" : delegate.getPageName();
                FrogTracker.getInstance().logPhaseClick(page, "register");
                Navigator.startLogin(getContext(), page);
            }
        });
        addView(registerButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    public void setDelegate(PageNameProvider delegate) {
        this.delegate = delegate;
    }

    public void render() {
        tipView.setText("试用账号的练习记录只保存在本机，注册后可永久保存");
    }

    /** As the footer of a list that already shows the prompt above it: centred, on a plain ground. */
    public void applyFooterStyle() {
        setGravity(Gravity.CENTER);
        tipView.setVisibility(View.GONE);
        setBackgroundColor(0xfff7f7f7);
        setPadding(dp(12), dp(16), dp(12), dp(16));
    }

    /** As the last row of a list. */
    public void applyListStyle() {
        setBackgroundColor(0xffffffff);
        setPadding(dp(16), dp(12), dp(16), dp(12));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
