/*
 * A ScrollView that calls update on its public scrollCallback once the vertical scroll position
 * has moved 5 px or more since the last notification.
 */
package com.vallenix.android.common.ui.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.MagicUpdater;

public class MagicScrollView extends ScrollView {

	/**
	 * -5 makes the first change to any position of 0 or more notify.
	 */
	private int lastScrollY = -5;
	public MagicUpdater scrollCallback;
	
	public MagicScrollView(Context context) {
		super(context);
		initScrollTracking();
	}
	public MagicScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollTracking();
	}
	public MagicScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScrollTracking();
	}
	
	private void initScrollTracking() {
		scrollCallback = new MagicUpdater();
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {		
		super.onScrollChanged(l, t, oldl, oldt);
		// Smaller moves are skipped without updating lastScrollY. Slow scrolling therefore still
		// notifies once the total distance reaches 5 px.
		if (Math.abs(getScrollY() - lastScrollY) >= 5) {
			lastScrollY = getScrollY();
			scrollCallback.update();
		}
	}

}
