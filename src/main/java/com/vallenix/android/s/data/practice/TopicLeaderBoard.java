/*
 * A topic's leaderboard: a list of TopicUserStatus rows, each with a user, school name, rank and
 * score, plus one more such status.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;
import java.util.List;

public class TopicLeaderBoard extends BaseData {

    private List<TopicUserStatus> ranklist;
    private TopicUserStatus userStat;

    public List<TopicUserStatus> getRanklist() {
        return ranklist;
    }

    public TopicUserStatus getUserStat() {
        return userStat;
    }
}
