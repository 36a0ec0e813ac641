/*
 * Holds a comment's id, content, created time, like count, liked flag and author. composeComment
 * builds an outgoing comment, and afterwards only the like count and liked flag can change.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;

/**
 * A comment on a topic task.
 */
public class TopicTaskComment extends BaseData {

    private int id;
    private String content;
    private long createdTime;
    private int likeCount;
    private boolean like;
    private InnerUser user;

    /**
     * A new comment to post: only its content is set.
     */
    public static TopicTaskComment composeComment(String content) {
        TopicTaskComment comment = new TopicTaskComment();
        // Every other field keeps its default: id 0, time 0, no likes, not liked, user null.
        comment.content = content;
        return comment;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Independent of the liked flag; changing one does not adjust the other.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public InnerUser getUser() {
        return user;
    }

    /**
     * The author's id, nickname and avatar id; the int constructor fills only the id and leaves
     * the nickname and avatar null.
     */
    public static class InnerUser extends BaseData {
        private int userId;
        private String nickname;
        private String avatarId;

        public InnerUser() {
        }

        public InnerUser(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatarId() {
            return avatarId;
        }
    }
}
