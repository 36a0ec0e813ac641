/*
 * A cached data loader for the per-subject marked-question map; on a result it lets the base class
 * handle the data, clears the loading flag, then passes the map to the owning activity's
 * refreshCounts.
 */
package com.vallenix.android.s.markedquestion;

import com.vallenix.android.s.markedquestion.data.MarkedQuestionSubjectMap;

import unnamed.CachedDataLoader;

final class MarkedQuestionSubjectMapLoader extends CachedDataLoader {
    final MarkedQuestionSubjectListActivity activity;

    MarkedQuestionSubjectMapLoader(MarkedQuestionSubjectListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void onResult(Object data) {
        MarkedQuestionSubjectMap map = (MarkedQuestionSubjectMap) data;
        super.onResult(map);
        setLoading(false);
        MarkedQuestionSubjectListActivity.access$3200(activity, map);
    }
}
