/*
 * Builds the row of buttons that a swipe menu reveals. There is one vertical, centred LinearLayout
 * per menu entry, each with an optional icon and title. Each button's view id is its index in the
 * entry list, and every button uses this view as its click listener. A click is reported to the
 * OnSwipeItemClickListener, with that index, only when a listener is set and the layout given
 * through setLayout is open. The position field holds a list position that callers set and read.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public final class SwipeMenuItemView extends LinearLayout implements View.OnClickListener
{
    private SwipeMenuListView listView;
    private ItemCollector menu;
    private OnSwipeItemClickListener onSwipeItemClickListener;
    private SwipeItemLayout menuLayout;
    private int position;
    
    public final int getPosition() {
        return this.position;
    }
    
    public final void setPosition(final int position) {
        this.position = position;
    }
    
    public SwipeMenuItemView(final ItemCollector menu, final SwipeMenuListView listView) {
        super(menu.context);
        this.listView = listView;
        int index = 0;
        this.menu = menu;
        for (final SwipeMenuEntry entry : menu.menuItems) {
            final int nextIndex = index + 1;
            // Each button takes its entry's width and full height.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(entry.width, LinearLayout.LayoutParams.MATCH_PARENT);
            final LinearLayout linearLayout = new LinearLayout(this.getContext());
            // The index becomes the view id, which onClick passes on: the first entry reports 0,
            // the second 1, and so on.
            linearLayout.setId(index);
            // The content is centred and stacked vertically, so the icon sits above the
            // title.
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setBackgroundDrawable(entry.background);
            linearLayout.setOnClickListener((View.OnClickListener)this);
            this.addView((View)linearLayout);
            // An entry with no icon gets no ImageView, and one with a null or empty title gets no
            // TextView. An entry with neither is a plain button showing only its background.
            if (entry.icon != null) {
                final ImageView imageView = new ImageView(this.getContext());
                imageView.setImageDrawable(entry.icon);
                linearLayout.addView((View)imageView);
            }
            if (!TextUtils.isEmpty((CharSequence)entry.title)) {
                final TextView textView = new TextView(this.getContext());
                textView.setText((CharSequence)entry.title);
                textView.setGravity(Gravity.CENTER);
                // The one-argument setTextSize takes the size in scaled pixels.
                textView.setTextSize(entry.titleSize);
                textView.setTextColor(entry.titleColor);
                linearLayout.addView((View)textView);
            }
            index = nextIndex;
        }
    }
    
    @Override
    public final void onClick(final View view) {
        // Clicks while the menu is closed are dropped. Once a listener is set, setLayout must have
        // been called before any click, because menuLayout is read whenever a listener exists.
        if (this.onSwipeItemClickListener != null && this.menuLayout.isOpen()) {
            this.onSwipeItemClickListener.onResult(this, view.getId());
        }
    }
    
    public final OnSwipeItemClickListener getOnSwipeItemClickListener() {
        return this.onSwipeItemClickListener;
    }
    
    public final void setOnSwipeItemClickListener(final OnSwipeItemClickListener onSwipeItemClickListener) {
        this.onSwipeItemClickListener = onSwipeItemClickListener;
    }
    
    public final void setLayout(final SwipeItemLayout menuLayout) {
        this.menuLayout = menuLayout;
    }
}
