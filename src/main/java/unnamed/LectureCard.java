/*
 * Shows one recommended lecture. bindData casts the data to Lecture, stores it with setData, and
 * fills in the name, a day-and-time line, the price, the sold count and a teacher line that
 * combines the nickname with the good-rate text. getTutorIntent, getTutorUrl and onTutorOpened
 * read the stored Lecture back when TutorCard handles a click, so bindData must have run with
 * non-null data first. applyTheme only sets colors, backgrounds and alpha on the injected views.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.ui.AsyncRoundImageView;
import com.vallenix.android.s.data.tutor.Lecture;
import com.vallenix.android.s.data.tutor.TutorTeacher;
import com.vallenix.android.uni.data.frog.TopicLectureFrogData;

import info.project.app.R;

/**
 * 专题课推荐卡片
 */
public final class LectureCard extends TutorCard {
    @ViewId(R.id.lecture_name)
    private TextView nameView;

    @ViewId(R.id.lecture_time)
    private TextView timeView;

    @ViewId(R.id.price)
    private TextView price;

    @ViewId(R.id.rmb_symbol)
    private TextView rmbSymbol;

    @ViewId(R.id.sold_count)
    private TextView soldCount;

    @ViewId(R.id.avatar)
    private AsyncRoundImageView avatar;

    @ViewId(R.id.teacher_name)
    private TextView teacherName;

    @ViewId(R.id.divider)
    private View divider;

    public LectureCard(final Context context) {
        super(context);
    }

    /**
     * 绑定数据
     */
    @Override
    public final void bindData(final BaseData baseData) {
        // 将baseData转化为Lecture
        Lecture lecture = (Lecture) baseData;
        // A null lecture returns before setData. If nothing was bound earlier, getData stays null
        // and the click handler in TutorCard does nothing.
        if (lecture == null) {
            return;
        }
        setData(lecture);
        nameView.setText(lecture.getName());
        // 设定课程的时间
        timeView.setText(getLectureTimeText(lecture.getStartTime(), lecture.getEndTime()));
        // 设定课程的价格
        price.setText(QuizRangeHelper.formatNumber(lecture.getPrice()));
        // Only a positive count is shown; for example, 12 gives "12人购买". Zero or a negative count
        // hides the view.
        if (lecture.getSoldCount() > 0) {
            // 课程的购买数量大于0
            soldCount.setText(String.format("%d人购买", lecture.getSoldCount()));
        } else {
            // 卖了0个,隐藏soldCount
            soldCount.setVisibility(GONE);
        }
        // 老师信息
        TutorTeacher teacher = lecture.getTeacher();
        // When the teacher is null, the avatar and teacherName are left as the layout set them.
        if (teacher != null) {
            String avatarUrl = teacher.getAvatar();
            // The image URL is built for a 40dp size converted to pixels, and the default avatar
            // drawable is also passed to loadImage. An empty URL sets that drawable directly.
            if (StringUtils2.isNotEmpty(avatarUrl)) {
                // 老师有头像
                avatar.loadImage(BaseApiUrls.getTutorImageUrl(avatarUrl, DensityUtils.dpToPx(40.0F)),
                        R.drawable.icon_default_avatar, false);
            } else {
                // 没图片, 显示默认头像
                avatar.setImageResource(R.drawable.icon_default_avatar);
            }

            // 老师名字和老师课程好评率
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // 加入老师的名字,显示老师名字
            if (StringUtils2.isNotEmpty(teacher.getNickname())) {
                builder.append(SpanHelper.colorText(teacher.getNickname(), NightModeHelper.getColor(getContext(), R.color.text_013)));
            }
            // 加入老师课程的好评率
            if (StringUtils2.isNotEmpty(teacher.getGoodRatePercent())) {
                final SpannableString span = SpanHelper.colorText(teacher.getGoodRatePercent(), NightModeHelper.getColor(getContext(), R.color.text_035));
                // This is the ratio of the small text dimension to the normal one.
                // RelativeSizeSpan multiplies the TextView's text size by it, so with dimensions
                // of 12 and 14 the rate draws at about 0.857 of the name's size.
                final float i = getResources().getDimension(R.dimen.text_small) / getResources().getDimension(R.dimen.text_normal);
                // 控制老师的好评率字体大小
                span.setSpan(new RelativeSizeSpan(i), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The separating space is added only together with the rate, so a name on its own
                // gets no trailing space.
                builder.append(" ").append(span);
            }
            // 设定老师信息
            teacherName.setText(builder);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_tutor_recommend_lecture;
    }

    @Override
    protected final String getTutorIntent() {
        // 根据讲课id和recId返回客户端跳转地址
        return BaseApiUrls.getRecommendedLectureUrl(((Lecture) getData()).getId(), ((Lecture) getData()).getRecId());
    }

    @Override
    protected final String getTutorUrl() {
        // 根据讲课id和recId返回网页地址
        return BaseApiUrls.getLectureUrl(((Lecture) getData()).getId(), ((Lecture) getData()).getRecId());
    }

    @Override
    protected final void onTutorOpened() {
        FrogTracker frogTracker = FrogTracker.getInstance();
        int id = ((Lecture) getData()).getId();
        long i = ((Lecture) getData()).getRecId();
        // Both literals are non-empty, so the event is logged every time, with this lecture's id
        // and recId.
        if (StringUtils2.isNotEmpty("ExerciseReport") && StringUtils2.isNotEmpty("topic")) {
            frogTracker.log(new TopicLectureFrogData(id, i, "/click", "ExerciseReport", "topic"));
        }
    }

    /**
     * 根据课程的开始和结束时间生成显示的时间文本
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    private String getLectureTimeText(final long startTime, final long endTime) {
        // 如果课的开始时间是今天, 就说是今天
        String startDayText = DateUtils.isToday(startTime) ? "今天" : (
                // 如果课的开始时间是明天, 就说是明天, 否则显示日期
                DateUtils.isDaysAfterToday(startTime, 1) ? "明天" : DateUtils.formatDate(startTime) + " " + DateUtils.formatWeekday(startTime));
        // The day text is 今天 for today and 明天 for one day after today; any other day uses the
        // formatted date plus the weekday.
        String startHourText = DateUtils.formatHourMinute(startTime) + "-" + DateUtils.formatHourMinute(endTime);

        // Integer division by 60,000 ms truncates. A 10:00 to 11:30 span is 5,400,000 ms and gives
        // 90, while a span of 89.9 minutes would show 89.
        long durationMinute = (endTime - startTime) / (60 * 1000);
        String durationText = "(" + durationMinute + "分钟)";
        // The day text, the start-end hour range and the parenthesized duration are joined with
        // single spaces.
        return startDayText + " " + startHourText + " " + durationText;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // 设定当前课程卡片背景颜色
        getThemePlugin().applyBackground(this, R.color.bg_002);
        // 设定名字颜色
        getThemePlugin().applyTextColor(nameView, R.color.text_013);
        // 设定时间的颜色
        getThemePlugin().applyTextColor(timeView, R.color.text_035);
        // 设定时间的背景图片
        getThemePlugin().applyBackground(timeView, R.drawable.icon_clock);
        // 设定分割线颜色
        getThemePlugin().applyBackground(divider, R.color.div_004);
        // 设定RMB符号颜色
        getThemePlugin().applyTextColor(rmbSymbol, R.color.text_034);
        // 设定价格颜色
        getThemePlugin().applyTextColor(price, R.color.text_034);
        // 设定已购买文字颜色
        getThemePlugin().applyTextColor(soldCount, R.color.text_035);
        // 设定头像
        getThemePlugin().applyAlpha(avatar);
    }
}
