/*
 * Builds on the classic pull-to-refresh frame. init finds the classic header's title view by the
 * library's id and registers a UI handler that calls showTip on every callback except reset. An
 * overload of setPtrHandler wraps a RefreshHandler in the library's PtrHandler. The refresh check
 * and the start of a refresh go to that handler.
 */
package com.vallenix.android.uni.ui.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import unnamed.LabeledValue;
import unnamed.RefreshHandler;

/**
 * Pull-to-refresh frame of the rank lists. While refreshTip is not valid (there is nothing new to
 * load) its label replaces the header's title during the pull.
 */
public class PtrRankFrameLayout extends PtrClassicFrameLayout {

    /**
     * Public and may be null. It is read again at each UI callback, so a new value takes effect at
     * the next pull event.
     */
    public LabeledValue refreshTip;

    public PtrRankFrameLayout(Context context) {
        super(context);
        init();
    }

    public PtrRankFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Looked up once and captured by the UI handler below.
        final TextView titleView = (TextView) getHeader().findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_header_title);
        addPtrUIHandler(new PtrUIHandler() {
            private void showTip() {
                // With no tip, or a valid one, the header's own title text is left alone.
                if (refreshTip != null && !refreshTip.isValid()) {
                    titleView.setText(refreshTip.getLabel());
                }
            }

            // Reset leaves the title as it is.
            @Override
            public void onUIReset(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                showTip();
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                showTip();
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                showTip();
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
                // Runs on every position change as well as at each stage, so the label is set
                // again throughout the pull.
                showTip();
            }
        });
    }

    /**
     * The handler is used inside both callbacks, so a null one fails only when the frame first
     * asks it.
     */
    public void setPtrHandler(final RefreshHandler handler) {
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Only the content view is passed on; the frame and the header are not.
                return handler.canDoRefresh(content);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                handler.onRefreshBegin();
            }
        });
    }
}
