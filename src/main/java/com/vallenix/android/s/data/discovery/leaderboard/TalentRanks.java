/*
 * A leaderboard of individual students: the board fields shared through BaseRanks, plus the ranked
 * rows.
 */
package com.vallenix.android.s.data.discovery.leaderboard;

import com.vallenix.android.common.data.BaseData;

public class TalentRanks extends BaseRanks {
    private TalentRank[] talentStudents;

    public TalentRank[] getTalentStudents() {
        return talentStudents;
    }

    /**
     * One student's row: position, user id, nickname, avatar id, school name and answer count. Its
     * rankIndex belongs to the row and defaults to 0, unlike the board's -1 default in BaseRanks.
     */
    public static class TalentRank extends BaseData {
        private int rankIndex;
        private int userId;
        private String nickname;
        private String avatarId;
        private String schoolName;
        private int answerCount;

        public int getRankIndex() {
            return rankIndex;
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

        public String getSchoolName() {
            return schoolName;
        }

        public int getAnswerCount() {
            return answerCount;
        }
    }
}
