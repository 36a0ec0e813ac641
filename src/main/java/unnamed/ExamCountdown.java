/*
 * Computes exam timing for the user held by UserLogic's singleton: a whole-day countdown to the
 * exam and lists of candidate exam years that roll forward once a fixed month/day cutoff in the
 * current year has passed. The countdown and the year list give results only while UserLogic
 * reports the primary phase; otherwise they return -1 and null. finishWithUserInfo writes a
 * returned user's quiz into the stored user info before closing the activity.
 */
package unnamed;

import android.app.Activity;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.UserInfo.UserPhaseInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class ExamCountdown {
    /**
     * Returns -1 when there is no user, the phase is not primary, the exam date is blank or the
     * exam year is not positive; otherwise it returns the remaining days, clamped so it never goes
     * below 0.
     */
    public static int getDaysUntilExam() {
        int i = -1;
        UserInfo userInfo = UserLogic.getInstance().getUserInfo();
        if (userInfo != null && UserLogic.getInstance().isPrimaryPhase()) {
            UserPhaseInfo currentInfo = userInfo.getCurrentInfo();
            String examDate = currentInfo.getExamDate();
            if (!StringUtils2.isBlank(examDate)) {
                int examYear = currentInfo.getExamYear();
                if (examYear > 0) {
                    // Only month and day are taken from the parsed exam date; the year comes from
                    // getExamYear, so the stored date's own year plays no part.
                    Calendar calendar = DateUtils.toCalendar(DateUtils.parse(examDate));
                    // 8.64E7 ms is one day, so 36 hours left gives ceil(1.5) = 2.
                    i = (int) Math.ceil(((double) (DateUtils.makeDate(examYear, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).getTime() - System.currentTimeMillis())) / 8.64E7d);
                    if (i < 0) {
                        i = 0;
                    }
                }
            }
        }
        return i;
    }

    public static List<Integer> getExamYears() {
        UserInfo userInfo = UserLogic.getInstance().getUserInfo();
        if (userInfo == null || !UserLogic.getInstance().isPrimaryPhase()) {
            return null;
        }
        // The two branches differ in length and cutoff: three years rolling at month 5, day 7, or
        // four years rolling at month 6, day 2.
        return userInfo.isGaozhong() ? buildYearSequence(3, 5, 7) : buildYearSequence(4, 6, 2);
    }

    /**
     * Starts at the current year, or at the next one once today is on or past the cutoff date,
     * then counts up len consecutive years; e.g. len 3 in year Y before the cutoff gives [Y, Y+1,
     * Y+2].
     */
    private static List<Integer> buildYearSequence(int len, int offsetMonth, int offsetDay) {
        List<Integer> years = new ArrayList();
        int year = DateUtils.currentYear();
        if (!new Date().before(DateUtils.makeDate(year, offsetMonth, offsetDay))) {
            year++;
        }
        int i = 0;
        int n = year;
        while (i < len) {
            years.add(Integer.valueOf(n));
            i++;
            n++;
        }
        return years;
    }

    /**
     * Applies the same cutoff rule as buildYearSequence and returns only the year that sequence
     * would start with.
     */
    public static int getAcademicYear(int offsetMonth, int offsetDay) {
        int year = DateUtils.currentYear();
        if (!new Date().before(DateUtils.makeDate(year, offsetMonth, offsetDay))) {
            year++;
        }
        return year;
    }

    /**
     * Always finishes the activity. With non-null info, the quiz is copied into the stored info
     * only for the same user id. The manual-syllabus flag is cleared, the tables are told about
     * the user id, and the result is set to RESULT_OK.
     */
    public static void finishWithUserInfo(FbActivity activity, UserInfo userInfo) {
        if (userInfo != null) {
            UserInfo storeUserInfo = UserLogic.getInstance().getUserInfo();
            if (storeUserInfo != null && storeUserInfo.getUserId() == userInfo.getUserId()) {
                // Takes the quiz from the passed info's phase whose id matches the stored phase,
                // then saves the stored info back through setUserInfo.
                storeUserInfo.getCurrentInfo().setQuiz(userInfo.getPhaseInfo(storeUserInfo.getPhaseId()).getQuiz());
                UserLogic.getInstance().setUserInfo(storeUserInfo);
            }
            LearningPrefs.getInstance().markSyllabusManually(userInfo.getPhaseId(), false);
            TableRegistry.notifyUserDeleted(userInfo.getUserId(), true);
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
