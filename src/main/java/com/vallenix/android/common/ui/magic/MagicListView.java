/*
 * A ListView that calls update on its public scrollCallback whenever the top of the first visible
 * child has moved 5 px or more since the last notification.
 */
package com.vallenix.android.common.ui.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.MagicUpdater;

public class MagicListView extends ListView {
	
	/**
	 * Starts at -5 so that the first onScroll with the first child's top at 0 already notifies.
	 */
	int lastScrollTop = -5;
	public MagicUpdater scrollCallback;
	
	public MagicListView(Context context) {
		super(context);
		initScrollTracking();
	}
	public MagicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollTracking();
	}
	public MagicListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScrollTracking();
	}
	
	private void initScrollTracking() {
		scrollCallback = new MagicUpdater();
		final MagicListView listView = this;
	    // This is the only scroll listener installed. A later setOnScrollListener call on this
	    // view replaces it and stops the notifications.
	    setOnScrollListener(new OnScrollListener() {
		      @Override
		      public void onScrollStateChanged(AbsListView view, int scrollState) {
		      }
	
		      @Override
		      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		    	int scrollTop = 0;
		        if (listView.getChildCount() > 0) {
		        	// With no children scrollTop stays 0. Only the first child's top offset is
		        	// tracked, not a total scroll distance.
		        	scrollTop = listView.getChildAt(0).getTop();
		        }
		        if (Math.abs(scrollTop - lastScrollTop) >= 5) {
		        	lastScrollTop = scrollTop;
		        	scrollCallback.update();
		        }
		      }
	    });
	}

}
