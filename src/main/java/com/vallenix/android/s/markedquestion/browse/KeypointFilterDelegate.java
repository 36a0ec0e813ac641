/*
 * Links the keypoint screen's filter UI to the activity's state. It reports the current filter
 * type, applies a newly picked one, and returns the selected question id at a given index from the
 * activity's questionIds.
 */
package com.vallenix.android.s.markedquestion.browse;

import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;

import unnamed.CollectionUtils;
import unnamed.UserLogic;
import unnamed.FilterDelegate;

final class KeypointFilterDelegate implements FilterDelegate {
    final KeypointMarkedQuestionsActivity activity;

    KeypointFilterDelegate(KeypointMarkedQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final MarkedQuestionBaseItem.FilterType getFilterType() {
        return activity.filterType;
    }

    @Override
    public final void setFilterType(MarkedQuestionBaseItem.FilterType filterType) {
        // Picking the filter already in use is ignored, so it neither logs nor reloads. A change
        // is logged, stored, reported to MarkedQuestionLogic for this course and keypoint, shown
        // in the title bar, and followed by a reload of the list with a null item.
        if (filterType != activity.filterType) {
            KeypointMarkedQuestionsActivity.access$6200().logSubjectClick(activity.getCourseId(), "TreePointView/Filter", filterType.getFrogType());
            activity.filterType = filterType;
            MarkedQuestionLogic.onFilterChanged(UserLogic.getInstance().getPhaseId2(), activity.getCourseId(), activity.keypoint.getId());
            activity.updateFilterTitle();
            activity.questionsList.reload((MarkedQuestionBaseItem) null);
        }
    }

    @Override
    public final int getSelectedIdOrDefault(int index) {
        // Reads the array stored by the activity's setSelectedIds, falling back to
        // CollectionUtils' default for that index.
        return CollectionUtils.getOrDefault(activity.questionIds, index);
    }
}
