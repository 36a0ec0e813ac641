/*
 * Builds a vertical stack in code: title, count line, subscribe label and an avatar row. bindTopic
 * fills every part from a Topic. setTaskCount redraws only the count line, and refreshAvatars
 * rebuilds the avatar row from the delegate's ids. The delegate must be set before bindTopic for
 * avatars to appear, because refreshAvatars leaves the row empty without one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.s.data.practice.Topic;

import java.util.List;

/**
 * The head of a topic page: title, number of tasks and subscribers, the subscribe button, and the
 * avatars of the top users, which open the leaderboard.
 */
public class TopicHeaderView extends LinearLayout {

    private final TextView titleView;
    private final TextView countView;
    private final TextView subscribeView;
    private final LinearLayout avatarsView;
    private TopicHeaderDelegate delegate;
    private Topic topic;
    private int taskCount;
    private final int avatarSize;

    public TopicHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 15dp turned into pixels is the padding, and avatars are twice that; at density 3 that is
        // 45px padding and 90px avatars.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        avatarSize = padding * 2;
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(titleView);
        countView = new TextView(context);
        addView(countView);
        subscribeView = new TextView(context);
        subscribeView.setPadding(0, padding / 2, 0, padding / 2);
        addView(subscribeView);
        avatarsView = new LinearLayout(context);
        avatarsView.setOrientation(HORIZONTAL);
        addView(avatarsView);
        subscribeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing on a closed or already subscribed topic. The label itself
                // changes only on a later bindTopic.
                if (delegate != null && topic != null && !topic.isSubscribed() && !topic.isClosed()) {
                    delegate.onSubscribe();
                }
            }
        });
        // The listener sits on the row, not on each avatar, so it outlives refreshAvatars
        // rebuilding the children.
        avatarsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onViewLeaderBoard();
                }
            }
        });
    }

    public void setDelegate(TopicHeaderDelegate delegate) {
        this.delegate = delegate;
    }

    public void bindTopic(Topic topic) {
        this.topic = topic;
        titleView.setText(topic.getTitle());
        // A closed topic shows its ended label even when subscribed.
        subscribeView.setText(topic.isClosed() ? "已结束" : topic.isSubscribed() ? "已订阅" : "订阅");
        updateCount();
        refreshAvatars();
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
        updateCount();
    }

    private void updateCount() {
        // Before a topic is bound the subscriber part reads 0; with 3 tasks and 120 subscribers it
        // reads "3个任务  120人订阅".
        countView.setText(String.format("%d个任务  %d人订阅", taskCount, topic == null ? 0 : topic.getSubscribedCount()));
    }

    /**
     * Shows the cached avatar of each top user (an empty slot where none is cached yet).
     */
    public void refreshAvatars() {
        avatarsView.removeAllViews();
        if (delegate == null) {
            return;
        }
        List<String> avatarIds = delegate.getAvatarIds();
        for (String avatarId : avatarIds) {
            ImageView avatar = new ImageView(getContext());
            // Only the cache is read and nothing is fetched here, so an avatar shows up on a later
            // refreshAvatars once its bitmap is cached.
            Bitmap bitmap = StringUtils2.isEmpty(avatarId) ? null
                    : ImageCache.getInstance().getCachedBitmap(BaseApiUrls.getApeSizedImageUrl(avatarId));
            if (bitmap != null) {
                avatar.setImageBitmap(BitmapLoader.toDisplayBitmap(bitmap));
            }
            // Each slot is a square of avatarSize, even when it has no image.
            avatarsView.addView(avatar, new LayoutParams(avatarSize, avatarSize));
        }
    }
}
