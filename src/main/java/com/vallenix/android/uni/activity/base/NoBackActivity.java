/*
 * Screen that tracks whether the soft keyboard is open by listening to layout passes on the
 * content view. A back press is acted on only while the keyboard is open and is ignored at all
 * other times.
 */
package com.vallenix.android.uni.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import unnamed.KeyboardHelper;
import unnamed.ViewId;

public abstract class NoBackActivity extends BaseActivity {
    @ViewId(android.R.id.content)
    View contentView;
    boolean keyboardShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The root view's height minus the content height is the space the keyboard takes
                // up, and KeyboardHelper turns that space into a yes or no.
                boolean shown = KeyboardHelper.isKeyboardVisible(contentView.getRootView()
                        .getHeight()
                        - contentView.getHeight());
                // Only a change of state calls onKeyboardChanged(); repeated layouts with the same
                // state do nothing.
                if (keyboardShown != shown) {
                    keyboardShown = shown;
                    onKeyboardChanged();
                }
            }
        });
    }

    protected static void onKeyboardChanged() {

    }

    @Override
    public void onBackPressed() {
        // When the keyboard is closed the press is dropped, so back cannot leave this screen.
        if (keyboardShown) {
            super.onBackPressed();
        }
    }
}
