/*
 * Displays a homework group's member count and member avatars, with the whole section clickable.
 * showMemberPage, called with a loaded page, sets the count text, stores the member list and feeds
 * avatar ids to the avatar section. A click forwards to the delegate's more-members action only
 * once a non-empty member list has been stored.
 */
package com.vallenix.android.s.ui.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.homework.HomeworkGroupMember;
import com.vallenix.android.s.homework.HomeworkGroupMemberPage;
import com.vallenix.android.s.ui.AvatarsSectionView;
import com.vallenix.android.s.ui.SectionItemTextCell;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.HomeworkGroupMemberDelegate;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class HomeworkGroupMemberSectionView extends FbLinearLayout {
    @ViewId(R.id.cell_member) SectionItemTextCell memberCell;
    @ViewId(R.id.avatar_section) AvatarsSectionView avatarSection;
    HomeworkGroupMemberDelegate delegate;
    /**
     * Stays null until a page with at least one member arrives, so clicks do nothing before then.
     */
    public List<HomeworkGroupMember> members;

    public HomeworkGroupMemberSectionView(final Context context) {
        super(context);
    }

    public HomeworkGroupMemberSectionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeworkGroupMemberSectionView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_homework_group_member_section, this);
        ViewInjector.injectViews(this, this);
        setOrientation(VERTICAL);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both checks are needed: clicks are ignored without a delegate or before any
                // members are loaded.
                if (delegate != null && !CollectionUtils.isEmpty(members)) {
                    delegate.onMoreClick();
                }
            }
        });
    }

    void showMemberPage(final HomeworkGroupMemberPage page) {
        if (page == null) {
            return;
        }
        String desc = "";
        if (page.getPageInfo() != null) {
            // The total item count is formatted with a suffix, so a total of 12 gives "12人"; with
            // no page info, the text is cleared to empty.
            desc = String.format("%d人", page.getPageInfo().getTotalItem());
        }
        memberCell.setContentText(desc);

        List<HomeworkGroupMember> list = page.getList();
        // An empty or missing list leaves the previous members and avatars untouched, and the
        // avatar section's visibility is unchanged.
        if (!CollectionUtils.isEmpty(list)) {
            members = list;
            List<String> avatars = new ArrayList<String>();
            for (HomeworkGroupMember member : list) {
                // Avatar ids keep the order of the page list.
                avatars.add(member.getAvatarId());
            }
            avatarSection.setVisibility(VISIBLE);
            avatarSection.loadAvatars(avatars);
        }
    }

    public void setDelegate(final HomeworkGroupMemberDelegate delegate) {
        this.delegate = delegate;
    }
}
