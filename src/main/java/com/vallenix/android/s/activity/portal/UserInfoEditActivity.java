/*
 * Collects the learning phase, exam year, nickname and school after registration, or completes a
 * single phase's details in edit mode. Edit mode applies when a "phase_id" extra other than -1 is
 * given. A non-zero phase id hides the phase picker and prefills the year and school from the
 * cached user info. Selections live in fields that survive recreation through the saved-state
 * bundle. Every change goes through updateNextState, which enables the title bar's right button
 * only when canSubmit passes. That button revalidates each visible field, sends a partial UserInfo
 * through UpdateUserInfoApi, and on success caches the reply and continues the login flow.
 */
package com.vallenix.android.s.activity.portal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.TitleBar;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.UserInfo.UserPhaseInfo;
import com.vallenix.android.s.data.misc.School;
import com.vallenix.android.s.ui.SectionItemTextCell;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.input.RichInputCell;
import com.vallenix.android.uni.ui.input.SingleCheckedCell;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ExamCountdown;
import unnamed.ForbiddenWordFilter;
import unnamed.FormValidator;
import unnamed.FrogTracker;
import unnamed.IndexSelectListener;
import unnamed.CheckedTextBase;
import unnamed.Navigator;
import unnamed.JsonParser;
import unnamed.KeyboardHelper;
import unnamed.LoginFlow;
import unnamed.Logger;
import unnamed.NumberUtils;
import unnamed.StringUtils;
import unnamed.SubmitProgressDialog;
import unnamed.ToastUtils;
import unnamed.UpdateUserInfoApi;
import unnamed.UserInfoTextWatcher;
import unnamed.UserLogic;
import unnamed.ViewId;

public class UserInfoEditActivity extends BaseActivity {

    @ViewId(R.id.title_bar)
    private TitleBar titleBar;
    @ViewId(R.id.message)
    private TextView messageView;
    @ViewId(R.id.cell_learning_phase)
    private SingleCheckedCell phaseCell;
    @ViewId(R.id.cell_quiz_year)
    SingleCheckedCell quizYearCell;
    @ViewId(R.id.input_nick)
    RichInputCell nickInput;
    @ViewId(R.id.cell_school)
    SectionItemTextCell schoolCell;

    /**
     * Value of the "phase_id" extra. -1 (the default) means registration mode. 0 is edit mode with
     * the phase picker left visible.
     */
    private int phaseId;
    /**
     * When true, a stored school named in the form 其他(...) is not prefilled, so the user has to
     * pick a school again.
     */
    private boolean fromBind;

    /**
     * Zero-based index into the phase list: 0 is junior and 1 is senior. It stays -1 until a phase
     * is known, and phaseIndex + 1 is the phase id sent to the server.
     */
    int phaseIndex = -1;
    /**
     * Index into the year list built by setupExamYears, or -1 when no year is chosen.
     */
    int yearIndex = -1;
    /**
     * Currently chosen school. isValidSchool rejects null and ids 0 and -1.
     */
    School school;
    /**
     * Default message shown above the form, and the toast text when submit is pressed with no
     * phase chosen.
     */
    String tip;

    private UserInfoTextWatcher textWatcher = new UserInfoTextWatcher(this, (byte) 0);

    @Override
    protected final int getLayoutId() {
        return R.layout.portal_activity_user_info_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        phaseId = getIntent().getIntExtra("phase_id", -1);
        fromBind = getIntent().getBooleanExtra("from_bind", false);
        titleBar.setDelegate(titleBarListener);
        // Submit starts disabled; only updateNextState turns it on.
        titleBar.setRightEnabled(false);

        tip = "注册成功，完善信息后开始练习";
        showMessage(tip, R.color.text_019);

        // The order here fixes the phase ids: index 0 becomes phase 1 (junior) and index 1 becomes
        // phase 2 (senior), matching isJuniorPhase and isSeniorPhase.
        phaseCell.setItems(Arrays.asList("初中", "高中"), 0);
        SingleCheckedCell.setListener(phaseCell, phaseListener);
        SingleCheckedCell.setListener(quizYearCell, yearListener);
        schoolCell.showLabelDivider();

        if (isEditMode()) {
            tip = "请完善信息确定练习范围";
            showMessage(tip, R.color.text_019);

            // Example: phaseId 2 gives phaseIndex 1 (senior) and hides the picker. With phaseId 0,
            // phaseIndex stays -1 and the phase must be picked by hand.
            if (phaseId != 0) {
                phaseIndex = phaseId - 1;
                phaseCell.setVisibility(View.GONE);

                // With no cached user, phaseInfo is null and only the empty year list and school
                // cell are shown.
                final UserInfo userInfo = UserLogic.getInstance().getUserInfo();
                final UserPhaseInfo phaseInfo = userInfo == null ? null : userInfo.getPhaseInfo(phaseId);
                quizYearCell.setVisibility(View.VISIBLE);
                // Must run after phaseIndex is set, because the year list depends on the phase. It
                // returns the first listed year, or -1 for an unknown phase.
                final int startYear = setupExamYears();
                if (phaseInfo != null && phaseInfo.getExamYear() >= 0) {
                    final int year = phaseInfo.getExamYear();
                    // Example: startYear 2025 and a stored year 2027 give yearIndex 2. A stored 0,
                    // or a year before startYear, leaves nothing checked.
                    if (year > 0 && year >= startYear) {
                        yearIndex = year - startYear;
                        quizYearCell.setCheckedIndex(yearIndex);
                    }
                }

                schoolCell.setVisibility(View.VISIBLE);
                if (phaseInfo != null && phaseInfo.hasSchool()) {
                    final String schoolName = phaseInfo.getSchoolName();
                    if (StringUtils.isNotEmpty(schoolName)) {
                        // A name wrapped as 其他(...) marks a free-text "other" school entry.
                        final boolean otherSchool = schoolName.startsWith("其他(") && schoolName.endsWith(")");
                        if (!fromBind || !otherSchool) {
                            School[] schools = phaseInfo.getSchool();
                            // The last school in the phase's array is the one used.
                            School lastSchool = schools[schools.length - 1];
                            if (otherSchool) {
                                // For an "other" school, the id is negated and the full stored
                                // name is kept as the display name. A negated id other than -1
                                // still passes isValidSchool.
                                lastSchool.setId(-lastSchool.getId());
                                lastSchool.setName(schoolName);
                            }
                            setSchool(lastSchool);
                        }
                    }
                }

                // In edit mode the nickname field appears only when no nickname is stored. In
                // registration mode the phase listener reveals it.
                if (userInfo == null || StringUtils.isEmpty(userInfo.getNickname())) {
                    nickInput.setVisibility(View.VISIBLE);
                }
            }
        }
        nickInput.getInputView().addTextChangedListener(textWatcher);

        schoolCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearInputFocus();
                FrogTracker.getInstance().logEventDeferrable("UserinfoEditRegister/SelectSchool", "click", false);
                // Passes the current school and the phase id (phaseIndex + 1). onActivityResult
                // accepts a school JSON result under request code 5.
                Navigator.startSchoolSetting(UserInfoEditActivity.this, school, false, phaseIndex + 1);
            }
        });

        // Runs after the edit-mode prefill, so saved indices override prefilled ones, but only for
        // cells that are still visible. A school JSON that fails to parse leaves the field as it
        // was.
        if (savedInstanceState != null) {
            if (phaseCell.getVisibility() == View.VISIBLE) {
                phaseIndex = savedInstanceState.getInt("index_phase", -1);
            }
            if (quizYearCell.getVisibility() == View.VISIBLE) {
                yearIndex = savedInstanceState.getInt("index_qy", -1);
            }
            final String schoolJson = savedInstanceState.getString("school");
            if (StringUtils.isNotEmpty(schoolJson)) {
                try {
                    school = JsonParser.parse(schoolJson, School.class);
                } catch (JsonException ignored) {
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only visible cells are saved, mirroring the checks in onCreate.
        if (phaseCell.getVisibility() == View.VISIBLE) {
            outState.putInt("index_phase", phaseCell.getCheckedIndex());
        }
        if (quizYearCell.getVisibility() == View.VISIBLE) {
            outState.putInt("index_qy", quizYearCell.getCheckedIndex());
        }
        if (school != null) {
            outState.putString("school", school.writeJson());
        }
    }

    /**
     * Back is deliberately ignored, and canGoBack also returns false, so the user cannot leave
     * before submitting.
     */
    @Override
    public void onBackPressed() {
    }

    protected final boolean canGoBack() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result under request code 5 is consumed. Other results, and school JSON that
        // fails to parse (which is logged), fall through to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5) {
                final String schoolJson = data.getStringExtra("school");
                try {
                    setSchool(JsonParser.parse(schoolJson, School.class));
                    // false means this is not a text-watcher callback, so input focus and the
                    // keyboard are cleared too.
                    updateNextState(false);
                    return;
                } catch (JsonException e) {
                    Logger.log(this, "", e);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilds the year list for the current phase. Junior gets four consecutive years from
     * getAcademicYear(6, 2); senior gets three from getAcademicYear(5, 7). Example: a junior start
     * year of 2025 lists 2025 to 2028. With no phase, the list is untouched and -1 is returned.
     */
    final int setupExamYears() {
        int startYear = -1;

        if (isJuniorPhase()) {
            quizYearCell.setTitle(getString(R.string.user_center_exam_year_chuzhong));
            startYear = ExamCountdown.getAcademicYear(6, 2);
            final List<String> titles = new ArrayList<String>(4);
            for (int i = 0, year = startYear; i < 4; i++, year++) {
                titles.add(String.valueOf(year));
            }
            quizYearCell.setItems(titles, 10);
        } else if (isSeniorPhase()) {
            quizYearCell.setTitle(getString(R.string.user_center_exam_year));
            startYear = ExamCountdown.getAcademicYear(5, 7);
            final List<String> titles = new ArrayList<String>(3);
            for (int i = 0, year = startYear; i < 3; i++, year++) {
                titles.add(String.valueOf(year));
            }
            quizYearCell.setItems(titles, 10);
        }

        // Replacing the items would drop the check, so the previous selection is applied again.
        if (yearIndex != -1) {
            quizYearCell.setCheckedIndex(yearIndex);
        }

        return startYear;
    }

    /**
     * Switching to a different phase clears the year and school, since both depend on the phase;
     * picking the same phase again keeps them. It then reveals the remaining cells, rebuilds the
     * years and refreshes the school text.
     */
    private IndexSelectListener phaseListener = new IndexSelectListener() {
        @Override
        public void onSelect(int index) {
            if (index != phaseIndex) {
                yearIndex = -1;
                school = null;
            }
            phaseIndex = index;

            quizYearCell.setVisibility(View.VISIBLE);
            nickInput.setVisibility(View.VISIBLE);
            schoolCell.setVisibility(View.VISIBLE);

            setupExamYears();
            setSchool(school);
            updateNextState(false);
        }
    };

    private IndexSelectListener yearListener = new IndexSelectListener() {
        @Override
        public void onSelect(int index) {
            yearIndex = index;
            updateNextState(false);
        }
    };

    /**
     * Keeps the field and the cell text in step; null clears the text.
     */
    private void setSchool(School school) {
        this.school = school;
        schoolCell.setContentText(this.school == null ? null : this.school.getName());
    }

    private CheckedTextBase titleBarListener = new CheckedTextBase() {
        @Override
        public void onClick(CheckedTextView checkedTextView) {
            // The button's click is checked against canSubmit again. Then each visible field is
            // revalidated in a fixed order, with a toast on the first failure: phase, year, empty
            // nickname, school, name rules, forbidden words.
            if (canSubmit()) {
                clearInputFocus();

                final UserInfoEditActivity activity = UserInfoEditActivity.this;

                if (canSubmit()) {
                    FrogTracker.getInstance().logEventDeferrable("UserinfoEditRegister", "next", false);
                }

                if (phaseIndex < 0) {
                    ToastUtils.show(tip, false);
                    return;
                }

                int qyi = -1;
                if (quizYearCell.getVisibility() == View.VISIBLE) {
                    // The year is read from the checked item's text. With nothing checked, or
                    // non-numeric text, it parses to 0, which triggers the year toast for a known
                    // phase.
                    qyi = NumberUtils.toInt(quizYearCell.getCheckedText(), 0);
                    if (qyi == 0) {
                        if (isJuniorPhase()) {
                            ToastUtils.show(R.string.select_quiz_year_chuzhong, false);
                            return;
                        } else if (isSeniorPhase()) {
                            ToastUtils.show(R.string.select_quiz_year, false);
                            return;
                        }
                    }
                }

                String nickname = null;
                if (nickInput.getVisibility() == View.VISIBLE) {
                    nickname = nickInput.getInputText();
                    if (StringUtils.isEmpty(nickname)) {
                        ToastUtils.show("请输入昵称", false);
                        return;
                    }
                }

                if (schoolCell.getVisibility() == View.VISIBLE) {
                    if (!isValidSchool(school)) {
                        ToastUtils.show(R.string.tip_school_empty, false);
                        return;
                    }
                }

                if (nickname != null && !FormValidator.checkName(activity, nickname, 0)) {
                    return;
                }
                if (nickname != null && ForbiddenWordFilter.getInstance().containsForbiddenWord(nickname)) {
                    ToastUtils.show(getString(R.string.tip_nick_forbidden), false);
                    return;
                }

                // The request carries only the phase id, plus an optional nickname and a phase
                // info holding a one-element school array with just the id and the exam year.
                // Example: senior, school id 123, year 2026 becomes phase 2 with [School{id 123}]
                // and examYear 2026.
                UserInfo userInfo = UserInfo.buildUpdatePhase(phaseIndex + 1);
                if (nickname != null) {
                    userInfo.setNickname(nickname);
                }
                if (school != null || qyi != -1) {
                    UserPhaseInfo phaseInfo = new UserInfo.UserPhaseInfo();
                    if (school != null) {
                        School[] schools = new School[]{new School()};
                        schools[0].setId(school.getId());
                        phaseInfo.setSchool(schools);
                    }
                    if (qyi != -1) {
                        phaseInfo.setExamYear(qyi);
                    }
                    // Keyed by the phase id already stored by buildUpdatePhase.
                    userInfo.setPhaseInfo(userInfo.getPhaseId(), phaseInfo);
                }

                new UpdateUserInfoApi(userInfo) {
                    @Override
                    protected void onSuccess(Object o) {
                        final UserInfo userInfo = (UserInfo) o;
                        // The server's reply replaces the cached user info before the login flow
                        // continues.
                        UserLogic.getInstance().setUserInfo(userInfo);

                        if (isEditMode()) {
                            ToastUtils.show("修改成功", true);
                        } else {
                            ToastUtils.show("注册成功", true);
                        }

                        LoginFlow.login(activity);
                    }

                    @Override
                    protected void onFailed(ApiException e) {
                        // On failure the user stays on this screen to retry.
                        ToastUtils.show("请重新完善信息", false);
                    }

                    @Override
                    protected Class<? extends Object> getLoadingDialogClass() {
                        return SubmitProgressDialog.class;
                    }
                }.call(activity);
            }
        }
    };

    /**
     * phaseIndex -1 satisfies neither this nor isSeniorPhase.
     */
    final boolean isJuniorPhase() {
        return phaseIndex + 1 == 1;
    }

    final boolean isSeniorPhase() {
        return phaseIndex + 1 == 2;
    }

    private void showDefaultTip() {
        showMessage(tip, R.color.text_019);
    }

    private void showMessage(String message, int colorId) {
        messageView.setText(message);
        messageView.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Gives live feedback in the message area and returns whether the nickname is usable. An empty
     * name restores the default tip; a name-rule error or a forbidden word is shown in the wrong
     * colour; otherwise an "available" note is shown.
     */
    public static boolean checkNickname(UserInfoEditActivity activity) {
        String nickname = activity.nickInput.getInputText();
        if (StringUtils.isEmpty(nickname)) {
            activity.showDefaultTip();
            return false;
        }

        String error = FormValidator.getNameError(activity, nickname, 0);
        if (StringUtils.isNotEmpty(error)) {
            activity.showMessage(error, R.color.text_wrong);
            return false;
        }
        if (ForbiddenWordFilter.getInstance().containsForbiddenWord(nickname)) {
            activity.showMessage(activity.getString(R.string.tip_nick_forbidden), R.color.text_wrong);
            return false;
        }

        activity.showMessage("该昵称可用", R.color.text_right);
        return true;
    }

    /**
     * Refreshes the submit button without touching focus.
     */
    public static void updateSubmitState(UserInfoEditActivity activity) {
        activity.updateNextState(true);
    }

    /**
     * When called from the text watcher, focus and the keyboard are left alone so typing is not
     * interrupted.
     */
    private void updateNextState(boolean isTextWatcherCallback) {
        if (!isTextWatcherCallback) {
            clearInputFocus();
        }
        if (canSubmit()) {
            titleBar.setRightEnabled(true);
        } else {
            titleBar.setRightEnabled(false);
        }
    }

    final void clearInputFocus() {
        // Nickname feedback (text starting with 昵 or 请输入) is kept. Any other message is reset to
        // the default tip before the focus and keyboard are cleared.
        final String tipText = messageView.getText().toString();
        if (tipText.charAt(0) != '昵'
                && !tipText.startsWith("请输入")) {
            showDefaultTip();
        }
        nickInput.getInputView().clearFocus();
        KeyboardHelper.hideKeyboard(this, messageView);
    }

    /**
     * 所需信息都设定后才可提交
     */
    final boolean canSubmit() {
        // Registration mode requires all four values whether or not their cells are visible. Edit
        // mode checks only the cells that are visible.
        if (!isEditMode()) {
            if (phaseIndex < 0
                    || yearIndex < 0
                    || !StringUtils.isNotEmpty(nickInput.getInputText())
                    || !isValidSchool(school)) {
                return false;
            }
        } else {
            if (phaseCell.getVisibility() == View.VISIBLE
                    && phaseIndex == -1) {
                return false;
            }
            if (quizYearCell.getVisibility() == View.VISIBLE
                    && yearIndex == -1) {
                return false;
            }
            if (nickInput.getVisibility() == View.VISIBLE
                    && StringUtils.isEmpty(nickInput.getInputText())) {
                return false;
            }
            if (schoolCell.getVisibility() == View.VISIBLE
                    && !isValidSchool(school)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ids 0 and -1 count as no school. Other negative ids, such as a negated "other" school id,
     * are accepted.
     */
    static boolean isValidSchool(School school) {
        return school != null && school.getId() != 0 && school.getId() != -1;
    }

    final boolean isEditMode() {
        return phaseId != -1;
    }

    @Override
    public final String getFrogPage() {
        return "UserinfoEditRegister";
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();

        ThemePlugin.getInstance().applyAltBackground(
                (View) messageView, R.color.bg_003);
    }
}
