package com.vallenix.android.s.activity.misc;

import info.app.main.R;

import unnamed.ItemCollector;
import unnamed.MenuCreator;
import unnamed.SwipeMenuEntry;
import unnamed.MenuItemDimension;

/**
 * Builds one menu item per row. Because it is the only item, its index is 0, which
 * MessageMenuItemClickListener depends on.
 */
final class MessageSwipeMenuCreator implements MenuCreator {
    final MessagesActivity activity;

    MessageSwipeMenuCreator(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void create(ItemCollector menu) {
        SwipeMenuEntry builder = new SwipeMenuEntry(activity.getApplicationContext());
        builder.background = builder.context.getResources().getDrawable(R.color.bg_message_delete);
        builder.width = MenuItemDimension.menuItemWidth;
        builder.title = "删除";
        builder.titleSize = 18;
        builder.titleColor = activity.getResources().getColor(R.color.text_014);
        menu.addMenuItem(builder);
    }
}
