/*
 * Binds UserMessage items into inflated message rows. The holder made in createView is kept as the
 * view tag. bindView fills in the title and formatted timestamp and shows the unread icon only for
 * status 1. It then applies the themed image and text colours through ThemePlugin.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.misc.UserMessage;

import info.o2147.zfd903g.R;

public final class MessageListAdapter extends BaseListAdapter<UserMessage> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getResourceId() {
        return R.id.misc_adapter_message;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.misc_adapter_message, parent, false);
        MessageViewHolder holder = new MessageViewHolder();
        ViewInjector.injectViews(holder, view);
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(int position, View view) {
        MessageViewHolder holder = (MessageViewHolder) view.getTag();
        UserMessage message = getItem(position);

        // Status 1 marks an unread message
        holder.unreadIcon.setVisibility(message.getStatus() == 1 ? View.VISIBLE
                : View.INVISIBLE);
        // Messages not at status 1 set the icon INVISIBLE rather than GONE, so it still takes up
        // its space in the row.
        holder.titleText.setText(message.getTitle());
        holder.timeText.setText(DateUtils.formatDate(message.getTimestamp()));

        // Theming runs on every bind, not once in createView, so each recycled row is themed
        // again.
        ThemePlugin.getInstance().applyImageResource(holder.unreadIcon, R.drawable.icon_message_unread);
        ThemePlugin.getInstance().applyTextColor(holder.titleText, R.color.text_007);
        ThemePlugin.getInstance().applyTextColor(holder.timeText, R.color.text_008);
    }
}
