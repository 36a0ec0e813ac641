/*
 * Click listener for one subject row: on each click it reads the list's current delegate and
 * passes it that row's subject id.
 */
package com.vallenix.android.s.ui.practice;

import android.view.View;

import unnamed.SubjectItemView;

public final class SubjectItemClickListener implements View.OnClickListener {
    final SubjectListView listView;
    final SubjectItemView item;

    public SubjectItemClickListener(SubjectListView listView, SubjectItemView item) {
        this.listView = listView;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        listView.delegate.onSubjectClick(item.getSubjectId());
    }
}
