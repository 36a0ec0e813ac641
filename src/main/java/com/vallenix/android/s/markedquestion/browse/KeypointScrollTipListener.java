/*
 * Watches scrolling of the keypoint list so the double-tap hint can be shown in the title just
 * once. The scroll direction comes from changes in the first visible item, and the start of a
 * fling is timestamped. If the list keeps moving up within 2000 ms of that start and the tip has
 * not been shown, the flag is set on the activity and in preferences, and the hint text replaces
 * the title.
 */
package com.vallenix.android.s.markedquestion.browse;

import android.widget.AbsListView;

import unnamed.Logger;
import unnamed.TimeUtils;
import unnamed.UniPrefStore;

final class KeypointScrollTipListener implements AbsListView.OnScrollListener {
    final KeypointMarkedQuestionsActivity activity;
    /**
     * -1 while moving up, 1 while moving down, and 0 after the list goes idle.
     */
    private int scrollDirection = 0;
    private int lastFirstVisibleItem = -1;
    /**
     * 0 means no fling has been timed since the last idle state.
     */
    private long lastScrollTime = 0L;

    KeypointScrollTipListener(KeypointMarkedQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        String.format("scrollState: %d", scrollState);
        Logger.debug(activity);
        if (scrollState == SCROLL_STATE_IDLE) {
            scrollDirection = 0;
            lastScrollTime = 0L;
        } else if (scrollState == SCROLL_STATE_FLING && scrollDirection != 1 && lastScrollTime == 0L) {
            lastScrollTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        String.format("%d/%d/%d", scrollDirection, lastFirstVisibleItem, lastScrollTime);
        Logger.debug(activity);
        // Skips the first callback, where the stored value is still -1, and any step that starts
        // from item 0.
        if (lastFirstVisibleItem > 0) {
            if (lastFirstVisibleItem > firstVisibleItem) {
                // a quick fling back up shows the double-tap tip once
                if (scrollDirection == -1 && lastScrollTime > 0L && !activity.tipScrollShowed && TimeUtils.isWithin(lastScrollTime, 2000L)) {
                    KeypointMarkedQuestionsActivity.access$3600(activity);
                    UniPrefStore.getInstance().setUserBoolean(KeypointMarkedQuestionsActivity.TIP_SCROLL_SHOWED, true);
                    Logger.debug(activity);
                    activity.titleBar.setTitle("双击返回顶部");
                }
                scrollDirection = -1;
            } else if (lastFirstVisibleItem < firstVisibleItem) {
                scrollDirection = 1;
            }
        }
        lastFirstVisibleItem = firstVisibleItem;
    }
}
