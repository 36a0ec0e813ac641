/*
 * Captures the generic type List<HomeworkGroupMember> through a Gson TypeToken subclass, and also
 * stores a section view reference.
 */
package com.vallenix.android.s.ui.discovery;

import com.vallenix.android.s.homework.HomeworkGroupMember;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class HomeworkGroupMemberListType extends TypeToken<List<HomeworkGroupMember>> {
    final HomeworkGroupMemberSectionView sectionView;

    public HomeworkGroupMemberListType(HomeworkGroupMemberSectionView view) {
        sectionView = view;
    }
}
