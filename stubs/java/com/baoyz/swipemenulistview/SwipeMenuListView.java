// Stand-in for the SwipeMenuListView library's com.baoyz.swipemenulistview.SwipeMenuListView (not served by any registry).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import unnamed.ItemCollector;
import unnamed.MenuCreator;
import unnamed.MenuItemClickListener;
import unnamed.OnSwipeItemClickListener;
import unnamed.SwipeItemLayout;
import unnamed.SwipeMenuItemView;

/**
 * A ListView whose rows swipe sideways to show the menu items a MenuCreator made for them.
 */
public class SwipeMenuListView extends ListView {
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;

    private final int maxX;
    private final int maxY;
    private MenuCreator menuCreator;
    private MenuItemClickListener onMenuItemClickListener;
    private int touchState;
    private float downX;
    private float downY;
    private int touchPosition;
    private SwipeItemLayout touchView;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxX = dp(3);
        maxY = dp(5);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setMenuCreator(MenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(MenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int oldPosition = touchPosition;
                downX = ev.getX();
                downY = ev.getY();
                touchState = TOUCH_STATE_NONE;
                touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (touchPosition == oldPosition && touchView != null && touchView.isOpen()) {
                    touchState = TOUCH_STATE_X;
                    touchView.onSwipe(ev);
                    return true;
                }
                if (touchView != null && touchView.isOpen()) {
                    // A touch on another row closes the open one and goes no further.
                    touchView.smoothCloseMenu();
                    touchView = null;
                    return true;
                }
                View view = getChildAt(touchPosition - getFirstVisiblePosition());
                touchView = view instanceof SwipeItemLayout ? (SwipeItemLayout) view : null;
                if (touchView != null) {
                    touchView.onSwipe(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - downY);
                float dx = Math.abs(ev.getX() - downX);
                if (touchState == TOUCH_STATE_X) {
                    if (touchView != null) {
                        touchView.onSwipe(ev);
                    }
                    cancelListTouch(ev);
                    return true;
                } else if (touchState == TOUCH_STATE_NONE) {
                    if (dy > maxY) {
                        touchState = TOUCH_STATE_Y;
                    } else if (dx > maxX) {
                        touchState = TOUCH_STATE_X;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_STATE_X) {
                    if (touchView != null) {
                        touchView.onSwipe(ev);
                    }
                    cancelListTouch(ev);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** While a row swipes, the list itself neither scrolls nor clicks. */
    private void cancelListTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /** Wraps each row of the app's adapter with the menu the creator makes for it. */
    private final class MenuAdapter implements WrapperListAdapter, OnSwipeItemClickListener {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeItemLayout layout;
            if (convertView instanceof SwipeItemLayout) {
                layout = (SwipeItemLayout) convertView;
                layout.closeMenu();
                adapter.getView(position, layout.getContentView(), parent);
            } else {
                View content = adapter.getView(position, null, parent);
                // Every row gets the same menu items here, because the creator is given nothing
                // about the row's position or view type. In the library, the menu carries the
                // row's view type from getItemViewType, so a creator can build a different menu
                // for each type.
                ItemCollector menu = new ItemCollector(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                SwipeMenuItemView menuView = new SwipeMenuItemView(menu, SwipeMenuListView.this);
                menuView.setOnSwipeItemClickListener(this);
                layout = new SwipeItemLayout(content, menuView);
                menuView.setLayout(layout);
            }
            layout.getMenuView().setPosition(position);
            return layout;
        }

        @Override
        public void onResult(View view, int index) {
            boolean keepOpen = false;
            if (onMenuItemClickListener != null) {
                keepOpen = onMenuItemClickListener.onMenuItemClick(((SwipeMenuItemView) view).getPosition(), index);
            }
            if (touchView != null && !keepOpen) {
                touchView.smoothCloseMenu();
            }
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
