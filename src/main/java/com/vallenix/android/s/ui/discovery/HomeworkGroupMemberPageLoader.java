/*
 * Loads a page of homework group members and hands each successful result to a section view.
 */
package com.vallenix.android.s.ui.discovery;

import com.vallenix.android.s.homework.HomeworkGroupMemberPage;

import unnamed.HomeworkGroupMemberPageApi;

public final class HomeworkGroupMemberPageLoader extends HomeworkGroupMemberPageApi {
    final HomeworkGroupMemberSectionView sectionView;

    public HomeworkGroupMemberPageLoader(HomeworkGroupMemberSectionView view, int userId, int groupId) {
        // The third constructor argument is passed as 0.
        super(userId, groupId, 0);
        sectionView = view;
    }

    @Override
    protected final void onSuccess(Object result) {
        HomeworkGroupMemberPage page = (HomeworkGroupMemberPage) result;
        // The base handling runs first, and then the page is pushed to the view.
        super.onSuccess(page);
        sectionView.showMemberPage(page);
    }
}
