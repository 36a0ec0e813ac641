/*
 * A school leaderboard: the board fields shared through BaseRanks, plus a school name and the
 * ranked rows.
 */
package com.vallenix.android.s.data.discovery.leaderboard;

import com.vallenix.android.common.data.BaseData;

public class SchoolRanks extends BaseRanks {
    private String schoolName;
    private SchoolRank[] ranks;

    public String getSchoolName() {
        return schoolName;
    }

    public SchoolRank[] getRanks() {
        return ranks;
    }

    /**
     * One row: the school's position, its id and name, and its answer count. This rankIndex
     * belongs to the row, is separate from the board's, and defaults to 0 rather than -1.
     */
    public static class SchoolRank extends BaseData {
        private int rankIndex;
        private int schoolId;
        private String schoolName;
        private int answerCount;

        public int getRankIndex() {
            return rankIndex;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public int getAnswerCount() {
            return answerCount;
        }
    }
}
