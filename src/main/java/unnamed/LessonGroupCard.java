/*
 * Shows one recommended lesson group. bindData casts and stores the data, then fills in the name,
 * the duration text, a single price or a price range, the sold count, and up to three teacher
 * items built by addTeachers. Click handling comes from TutorCard; here it opens the group's app
 * URL or web URL exactly as the data gives them and logs a phase click. Everything after setData
 * reads the data back through getData, so bindData must run before any click or any call to
 * addTeachers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.ui.AsyncRoundImageView;
import com.vallenix.android.s.data.tutor.LessonGroup;
import com.vallenix.android.s.data.tutor.TutorTeacher;

import info.project.app.R;

import java.util.List;

/**
 * 系统班课推荐卡片
 */
public final class LessonGroupCard extends TutorCard {
    @ViewId(R.id.name)
    private TextView nameView;

    @ViewId(R.id.time)
    private TextView timeView;

    @ViewId(R.id.price)
    private TextView price;

    @ViewId(R.id.rmb_symbol)
    private TextView rmbSymbol;

    @ViewId(R.id.sold_count)
    private TextView soldCount;

    @ViewId(R.id.container)
    private LinearLayout container;

    @ViewId(R.id.divider)
    private View divider;

    public LessonGroupCard(final Context context) {
        super(context);
    }

    @Override
    protected final void bindData(final BaseData baseData) {
        // 将基本数据转化为系统班课数据lessonGroup
        LessonGroup lessonGroup = (LessonGroup) baseData;
        // Null data returns before setData and before any teacher item is added.
        if (lessonGroup == null) {
            return;
        }
        setData(lessonGroup);
        nameView.setText(lessonGroup.getName());
        timeView.setText(lessonGroup.getDurationDesc());
        // 获取课程的最低价格和最高价格
        String priceText = ((LessonGroup) getData()).getMinPrice().equals(((LessonGroup) getData()).getMaxPrice())
                ? ((LessonGroup) getData()).getMinPrice()
                : ((LessonGroup) getData()).getMinPrice() + " - " + ((LessonGroup) getData()).getMaxPrice();
        // Equal prices show one value, compared with equals; otherwise both are joined, so a min
        // of "99" and a max of "199" give "99 - 199".
        price.setText(priceText);
        // 获取购买这节班课的个数
        if (((LessonGroup) getData()).getSoldCount() > 0) {
            // A positive count gives, for example, "已有5人购买"; zero or less hides the view instead.
            soldCount.setText(String.format("已有%d人购买", ((LessonGroup) getData()).getSoldCount()));
        } else {
            soldCount.setVisibility(GONE);
        }
        addTeachers();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_tutor_recommend_lesson_group;
    }

    @Override
    protected final String getTutorIntent() {
        return ((LessonGroup) getData()).getAppUrl();
    }

    @Override
    protected final String getTutorUrl() {
        return ((LessonGroup) getData()).getWebUrl();
    }

    @Override
    protected final void onTutorOpened() {
        FrogTracker.getInstance().logPhaseClick("ExerciseReport", "season");
    }

    private void addTeachers() {
        // 获取这节课的老师列表
        final List<TutorTeacher> teachers = ((LessonGroup) getData()).getTeachers();
        // An empty list, as CollectionUtils judges it, adds no teacher items to container.
        if (CollectionUtils.isEmpty(teachers)) {
            return;
        }
        // 最多显示三个老师
        final int teacherCnt = Math.min(teachers.size(), 3);

        // Each pass inserts one item at position index, so a list of five teachers yields three
        // items at positions 0, 1 and 2. A null teacher still adds a blank item.
        for (int index = 0; index < teacherCnt; ++index) {
            // 创建教师item
            final TeacherItemView itemView = new TeacherItemView(getContext());
            final TutorTeacher teacher = teachers.get(index);
            if (teacher != null) {
                // 设定老师的头像
                final String avatarUrl = teacher.getAvatar();
                final AsyncRoundImageView avatar = itemView.avatar;
                if (StringUtils2.isNotEmpty(avatarUrl)) {
                    // The image is requested at TeacherItemView.avatarSize, the same pixel size
                    // the avatar is laid out at.
                    avatar.loadImage(BaseApiUrls.getTutorImageUrl(avatarUrl, TeacherItemView.avatarSize), R.drawable.icon_default_avatar, false);
                } else {
                    // 没图片, 显示默认头像
                    avatar.setImageResource(R.drawable.icon_default_avatar);
                }

                // 设定老师的名字
                final String nickname = teacher.getNickname();
                if (StringUtils2.isNotEmpty(nickname)) {
                    final TextView nameView = itemView.nameView;
                    final Paint paint = nameView.getPaint();
                    int length = nickname.length();
                    float width = paint.measureText(nickname, 0, length);
                    // The loop drops one character at a time until the truncated prefix width,
                    // cast to int, plus the ellipsis width fits within avatarSize, which is the
                    // width of nameView. For example, with a 64 px limit and a 12 px ellipsis, an
                    // 80 px name loses characters until its prefix measures at most 52 px.
                    final float ellipsisWidth = paint.measureText("...");
                    // 名字超出头像宽度时截断并加省略号
                    while (width > TeacherItemView.avatarSize) {
                        --length;
                        width = (int) paint.measureText(nickname, 0, length) + ellipsisWidth;
                    }
                    // A shorter length means the loop ran, so the ellipsis is appended; a name
                    // that already fits is shown whole.
                    if (length < nickname.length()) {
                        nameView.setText(nickname.substring(0, length) + "...");
                    } else {
                        nameView.setText(nickname);
                    }

                }
            }
            // 将创建的TeacherItemView加入到container内
            container.addView(itemView, index, TeacherItemView.getItemLayoutParams(index));
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground(this, R.color.bg_002);
        getThemePlugin().applyTextColor(nameView, R.color.text_013);
        getThemePlugin().applyTextColor(timeView, R.color.text_035);
        getThemePlugin().applyBackground(timeView, R.drawable.icon_clock);
        getThemePlugin().applyBackground(divider, R.color.div_004);
        getThemePlugin().applyTextColor(rmbSymbol, R.color.text_034);
        getThemePlugin().applyTextColor(price, R.color.text_034);
        getThemePlugin().applyTextColor(soldCount, R.color.text_035);
    }
}
