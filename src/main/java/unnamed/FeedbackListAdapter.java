/*
 * Binds stored feedback topics to list rows, with each row's views held in a FeedbackListHolder
 * kept in the view's tag. A topic's hasNew flag shows or hides the unread icon and hint, and the
 * row shows the topic description and its last update time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.feedback.data.UserFeedbackTopic;

import info.app.resources.R;

public final class FeedbackListAdapter extends BaseListAdapter<UserFeedbackTopic> {
    public FeedbackListAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getResourceId() {
        return R.id.misc_adapter_feedback;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.misc_adapter_feedback, parent, false);
        // The byte argument only selects the package-visible constructor; its value is unused.
        FeedbackListHolder feedbackListHolder = new FeedbackListHolder((byte) 0);
        ViewInjector.injectViews(feedbackListHolder, view);
        view.setTag(feedbackListHolder);
        return view;
    }

    @Override
    protected final void bindView(int position, View view) {
        FeedbackListHolder viewHolder = (FeedbackListHolder) view.getTag();
        UserFeedbackTopic topic = getItem(position);
        if (topic.isHasNew()) {
            // INVISIBLE keeps the layout space
            // reserved.
            viewHolder.unreadIcon.setVisibility(View.VISIBLE);
            viewHolder.newHint.setVisibility(View.VISIBLE);
        } else {
            // Both are reset on every bind because rows are recycled and may have been marked
            // unread before.
            viewHolder.unreadIcon.setVisibility(View.INVISIBLE);
            viewHolder.newHint.setVisibility(View.INVISIBLE);
        }
        viewHolder.title.setText(topic.getDescription());
        viewHolder.time.setText(DateUtils.formatTime(topic.getUpdatedTime()));

        // Icon and colours come from ThemePlugin on each bind so rows follow the active theme.
        ThemePlugin.getInstance().applyImageResource(viewHolder.unreadIcon, R.drawable.icon_message_unread);

        ThemePlugin.getInstance().applyTextColor(viewHolder.title, R.color.text_007);
        ThemePlugin.getInstance().applyTextColor(viewHolder.newHint, R.color.text_008);
        ThemePlugin.getInstance().applyTextColor(viewHolder.time, R.color.text_008);
    }
}
