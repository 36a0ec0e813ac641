/*
 * Displays one comment on a topic task: the avatar, nickname, like count and state, content and a
 * relative time. bindComment fills the row and must run before any like tap counts, because both
 * the tap handler and updateLikeCount read the stored comment. A like tap updates the view right
 * away. It cancels any earlier request, sends a like or unlike request when the delegate supplies
 * a business and task id, then flips the comment's like flag and count and tells the delegate.
 * bindComment hides the hot and latest header texts; callers can show them through the public
 * fields.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.android.common.ui.AsyncRoundImageView;
import com.vallenix.android.common.ui.container.FbFrameLayout;
import com.vallenix.android.s.data.practice.TopicTaskComment;

import info.app.client.R;

public final class TopicTaskCommentView extends FbFrameLayout {
    /**
     * The requested avatar image is this many pixels on each side.
     */
    private static final int avatarSize = DensityUtils.dpToPx(27f);
    TopicTaskComment comment;
    /**
     * Holds at most one request; a new tap cancels the previous one before anything else happens.
     */
    BaseRequest likeRequest;
    TopicTaskCommentDelegate delegate;
    @ViewId(R.id.avatar)                        private AsyncRoundImageView avatarView;
    @ViewId(R.id.name)                          private TextView nameView;
    @ViewId(R.id.like)                          CheckedTextView likeView;
    @ViewId(R.id.comment)                       private TextView contentView;
    @ViewId(R.id.time)                          private TextView timeView;

    /**
     * Public so callers can swap the row for a hot or latest header.
     */
    @ViewId(R.id.comment_item)                  public View commentItem;
    @ViewId(R.id.hot_comment)                   public TextView hotCommentText;
    @ViewId(R.id.latest_comment)                public TextView latestCommentText;

    
    public TopicTaskCommentView(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.practice_adapter_topic_task_comment, this);
        ViewInjector.injectViews(this, this);
        // The row is padded with the shared edge margins left and right and the small margin top
        // and bottom.
        setPadding(ScreenDimens.marginEdge,
                ScreenDimens.marginSmall, ScreenDimens.marginEdge, ScreenDimens.marginSmall);
        
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // Taps made before any comment is bound are ignored.
                if ((comment == null)) return;
                // The button stays disabled only while this handler runs; it is enabled again at
                // the end.
                likeView.setEnabled(false);

                if (likeRequest != null) {
                    likeRequest.cancel();
                    likeRequest = null;
                }

                // Captured before anything changes; it decides which request is sent and which way
                // the count moves.
                final boolean liked = comment.isLike();

                // Without a delegate the business is blank and the task id is -1, so no request
                // is sent below.
                final String business = (delegate == null) ? "" : delegate.getBusiness();
                final int topicTaskId = (delegate == null) ? -1 : delegate.getTopicTaskId();

                // A request needs a non-blank business and a positive task id.
                if (StringUtils2.isNotBlank(business) && topicTaskId > 0) {
                    if (liked) {
                        // Each request class gets its own onForbidden, which only shows a toast.
                        likeRequest = new UnlikeTopicTaskCommentApi(business, topicTaskId, comment.getId()) {
                            @Override
                            public final void onForbidden() {
                                ToastUtils.show("还没有赞过哦");
                            }
                        };
                    } else {
                        likeRequest = new LikeTopicTaskCommentBaseApi(business, topicTaskId, comment.getId()) {
                            @Override
                            public final void onForbidden() {
                                ToastUtils.show("已经赞过啦");
                            }
                        };
                    }
                    // Fired with a null callback and never awaited, so the view below updates
                    // whether or not the request succeeds.
                    likeRequest.call((TaskCallback) null);
                }
                
                // The count cannot drop below zero: a liked comment showing 0 stays at 0, and an
                // unliked comment at 5 goes to 6.
                comment.setLikeCount(Math.max(comment.getLikeCount() + (liked ? -1 : 1), 0));
                comment.setLike(!liked);
                likeView.setChecked(!liked);
                // Runs after setLike, because updateLikeCount sets the checked state from
                // comment.isLike().
                updateLikeCount(comment.getLikeCount());
                
                if (delegate != null) delegate.onCommentLikeChanged(comment);
                
                likeView.setEnabled(true);
            }
        });
    }

    public final void bindComment(final TopicTaskComment comment) {
        // A null comment leaves the previously bound content in place.
        if ((comment == null)) return;
        this.comment = comment;
        
        TopicTaskComment.InnerUser user = comment.getUser();
        final String avatarId = (user == null) ? null : user.getAvatarId();

        if (StringUtils2.isNotBlank(avatarId)) {
            // Requests the avatar image at avatarSize by avatarSize.
            final String avatarUrl = BaseApiUrls.buildSizedImageUrl(BaseApiUrls.getImageUrl(avatarId), avatarSize, avatarSize);
            avatarView.loadImage(avatarUrl, R.drawable.icon_default_avatar, false); 
        }
        else {
            // Cancelling first stops an earlier load on a reused view from replacing the default
            // avatar.
            avatarView.cancelTask();
            avatarView.setImageResource(R.drawable.icon_default_avatar);
        }

        nameView.setText((user == null) ? "" : user.getNickname());

        updateLikeCount(comment.getLikeCount());

        contentView.setText(comment.getContent());

        // Moves the server timestamp onto the local clock by subtracting the cached time delta.
        long createdAt = comment.getCreatedTime() - SharedDataCache.getInstance().getTimeDelta();
        long nowAt = System.currentTimeMillis();
        // Future times are clamped to now, so the elapsed time is never negative.
        if (createdAt > nowAt) {
        	createdAt = nowAt;
        }
        String timeText;
        // Buckets are checked from finest to coarsest: under five minutes, under an hour, today,
        // yesterday, the day before, this week, this year, and finally a full date.
        if (nowAt - createdAt < 300 * 1000L) {
        	timeText = "刚刚";
        } else if (nowAt - createdAt < 3600L * 1000L) {
        	// Minutes are truncated, so 1,500,000 ms shows as 25.
        	timeText = String.format("%d分钟前", (nowAt - createdAt) / 60000L);
        } else if (DateUtils.isToday(createdAt)) {
        	// Hours are truncated as well, so 2.9 hours shows as 2.
        	timeText = String.format("%d小时前", (nowAt - createdAt) /
        			3600000L);
        } else if (DateUtils.isYesterday(createdAt)) {
        	timeText = "昨天";
        } else if (DateUtils.isDayBeforeYesterday(createdAt)) {
        	timeText = "前天";
        } else if (DateUtils.isThisWeek(createdAt)) {
        	timeText = DateUtils.formatInWeek(createdAt);
        } else if (DateUtils.isThisYear(createdAt)) {
        	timeText = DateUtils.formatInYear(createdAt);
        } else {
        	timeText = DateUtils.formatDate(createdAt);
        }
        timeView.setText(timeText);

        // Restored on every bind because a reused view may have been showing a header.
        commentItem.setVisibility(View.VISIBLE);
        hotCommentText.setVisibility(View.GONE);
        latestCommentText.setVisibility(View.GONE);
    }

    private void updateLikeCount(final int likeCount) {
        String text = "";
        // Counts above 99999 are capped, so 100000 shows "99999+"; zero or less shows no text.
        if (likeCount > 99999) {
            text = "99999+";
        }
        else if (likeCount > 0) {
            text = String.valueOf(likeCount);
        }
        likeView.setText(text);
        // Reads the bound comment, so this must only run after a comment is set.
        likeView.setChecked(comment.isLike());
        // The heart drawable is reapplied on each update so it matches the current theme and
        // checked state.
        getThemePlugin().applyLeftDrawable(likeView, R.drawable.selector_icon_heart_like);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // The avatar only takes the theme's alpha; the texts get colours and the hot header its
        // icon.
        getThemePlugin().applyAlpha(avatarView);
        getThemePlugin().applyTextColor(nameView, R.color.text_043);
        getThemePlugin().applyTextColor(contentView, R.color.text_043);
        getThemePlugin().applyTextColor(likeView, R.color.text_043);
        getThemePlugin().applyTextColor(timeView, R.color.text_035);
        getThemePlugin().applyTextColor(latestCommentText, R.color.text_044);
        getThemePlugin().applyTextColor(hotCommentText, R.color.text_044);
        getThemePlugin().applyLeftDrawable(hotCommentText, R.drawable.icon_hot_comment);
    }


    public final void setDelegate(TopicTaskCommentDelegate delegate) {
        this.delegate = delegate;
    }
}
