/*
 * Binds homework group members into HomeworkGroupMemberView rows. Each row gets the name from the
 * member's name card, an avatar image, and a background that differs for the current user.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.homework.HomeworkGroupMember;

import info.o2147.zfd903g.R;

public final class HomeworkGroupMemberAdapter extends BaseListAdapter<HomeworkGroupMember> {
    public HomeworkGroupMemberAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getResourceId() {
        return R.id.adapter_homework_group_member;
    }

    @Override
    protected final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new HomeworkGroupMemberView(context);
    }

    @Override
    protected final void bindView(int position, View view) {
        HomeworkGroupMemberView groupMemberView = (HomeworkGroupMemberView) view;
        HomeworkGroupMember member = getItem(position);
        if (member != null) {
            String memberName = "";
            // No name card leaves the name empty. The text is still set, which clears a name left
            // over from a reused row.
            if (member.getNameCard() != null) {
                memberName = member.getNameCard().getName();
            }
            groupMemberView.nameView.setText(memberName);

            String avatarId = member.getAvatarId();
            // Without an avatar id, the view's pending load task is cancelled before the default
            // avatar is shown.
            if (StringUtils2.isNotEmpty(avatarId)) {
                groupMemberView.avatarView.loadImage(BaseApiUrls.getApeSizedImageUrl(avatarId),
                        R.drawable.icon_default_avatar, false);
            } else {
                groupMemberView.avatarView.cancelTask();
                groupMemberView.avatarView.setImageResource(R.drawable.icon_default_avatar);
            }

            // The current user's own row gets bg_017 and every other row gets bg_002. Both
            // branches set a background, so reused rows never keep the other one.
            if (member.getMemberId() == UserLogic.getInstance().getUserIdOrZero()) {
                groupMemberView.getThemePlugin().applyBackground(groupMemberView, R.color.bg_017);
            } else {
                groupMemberView.getThemePlugin().applyBackground(groupMemberView, R.color.bg_002);
            }
        }
    }
}
