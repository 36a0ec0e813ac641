/*
 * Shows one multiple-choice question on the lock screen, with the current time and date, and
 * reacts to the user's choice. choiceListener checks the selected indices against the solution's
 * correct answer. A wrong answer redraws the options with the choice marked, reveals the
 * wrong-answer notice and the solution link, and vibrates. A right answer stores the solution in
 * the records, broadcasts an update and closes the activity. The solution field must be set before
 * a choice arrives, because the listener uses it without a null check.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.OptionAccessory;
import com.vallenix.android.uni.data.question.RichOptionAccessory;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.uni.ui.question.QuestionPanel;

import info.o2147.zfd903g.R;

import java.util.Set;

public final class LockScreenFragment extends BaseFragment {

    @ViewId(R.id.lock_screen_time)
    private TextView timeView;
    @ViewId(R.id.lock_screen_date)
    private TextView dateView;

    @ViewId(R.id.question_panel)
    public QuestionPanel questionPanel;
    @ViewId(R.id.answer_wrong)
    private TextView answerWrongView;
    @ViewId(R.id.view_solution)
    private TextView solutionView;

    @ViewId(R.id.container_question)
    private ViewGroup questionContainer;
    private LockScreenOptionsView optionsView;
    @ViewId(R.id.ubb_content)
    public UniUbbView ubbContent;
    public QuestionWithSolution solution;
    public ChoiceAnswer answer;
    public boolean answerWrong;
    public PanelDelegate panelDelegate = new PanelDelegate() {
        @Override
        public boolean isPanelEnabled() {
            return false;
        }
    };

    /**
     * Only onChoiceChanged does anything, so every selection is handled as the full array of
     * selected indices.
     */
    private ChoiceListener choiceListener = new ChoiceListener() {
        @Override
        public void onOptionSelected(int index) {
        }

        @Override
        public void onOptionDeselected(int index) {
        }

        @Override
        public void onChoicesChanged(Set<Integer> choices) {
        }

        @Override
        public void onChoiceChanged(int[] selectedIndices) {
            ChoiceAnswer userAnswer = new ChoiceAnswer(selectedIndices);
            // A wrong answer leaves the activity open, so the user can try again or open the
            // solution.
            if (!solution.getCorrectAnswer().isCorrect(userAnswer)) {
                answerWrong = true;
                // answer and answerWrong are set before showAccessoryOptions because showOptions
                // reads both to mark the chosen options and to decide whether they stay
                // interactive.
                answer = userAnswer;
                showAccessoryOptions(solution);
                updateAnswerState();
                ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
            } else {
                answerWrong = false;
                // On a right answer the question manager's cache is invalidated and the solution
                // is put at the front of the records before the update broadcast is sent.
                LockScreenManager.clearCache();
                answer = userAnswer;
                LockScreenManager.saveSolution(solution);
                ((FbActivity) getActivity()).controller.sendBroadcastWithExtras("update.lockscreen.record", null);
                showAccessoryOptions(solution);
                updateAnswerState();
                getActivity().finish();
            }

        }

        @Override
        public void onReset() {
        }
    };

    @Override
    protected final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.discovery_fragment_lockscreen, null, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 分割线
        questionPanel.findViewById(R.id.divider).setVisibility(View.GONE);
        // The link does nothing while solution is null. Otherwise it stores the solution in the
        // records, logs the click, opens the solution screen and closes this one.
        solutionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (solution != null) {
                    LockScreenManager.clearCache();
                    LockScreenManager.saveSolution(solution);
                    FrogTracker.getInstance().logClickDeferrable("LockScreen", "viewanalysis", false);
                    Navigator.startLockScreenSolution(getActivity());
                    getActivity().finish();
                }
            }
        });
    }

    // 日期设置
    public final void updateTime() {
        // The time is everything after the first space. Despite their names, year and date hold
        // the month part (the text after 年 up to and including 月), while month and day hold the
        // day part (after 月 up to and including 日).
        String datetime = DateUtils.formatDateTime(System.currentTimeMillis());
        String time = datetime.substring(datetime.indexOf(" ") + 1);
        String year = datetime.substring(datetime.indexOf("年") + 1, datetime.indexOf("月") + 1);
        String month = datetime.substring(datetime.indexOf("月") + 1, datetime.indexOf("日") + 1);
        // Only one leading zero is removed, so 09月 becomes 9月 and 10月 stays as it is.
        String date = year.startsWith("0") ? year.substring(1) : year;
        String day = month.startsWith("0") ? month.substring(1) : month;
        String week = DateUtils.getWeekdayName();
        timeView.setText(time);
        // Month and day are joined with no separator, followed by a space and the weekday name.
        dateView.setText(date + day + " " + week);
    }

    /**
     * Draws options for each option-type accessory and ignores other accessory kinds. With several
     * option accessories, each call replaces the options in the one shared view, so the last one
     * stays on screen.
     */
    public final void showAccessoryOptions(QuestionWithSolution solution) {
        Accessory[] accessories = AccessoryUtils.getAccessories(solution);
        if (!ArrayUtils.isEmpty(accessories)) {
            int len = accessories.length;
            for (int i = 0; i < len; ++i) {
                Accessory accessory = accessories[i];
                if (accessory instanceof OptionAccessory) {
                    showOptions(((OptionAccessory) accessory).getOptions());
                } else if (accessory instanceof RichOptionAccessory) {
                    showOptions(((RichOptionAccessory) accessory).getOptions());
                }
            }
        }
    }

    private void showOptions(String[] options) {
        // The options view is created and added to the question container on the first call only,
        // then reused.
        if (optionsView == null) {
            optionsView = LockScreenOptionsView.create(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            questionContainer.addView(optionsView, layoutParams);
        }
        choiceListener.attachOptions(optionsView);
        // Interactive is !answerWrong. After a wrong answer the chosen options are drawn disabled
        // and highlighted; otherwise every option stays enabled.
        optionsView.setOptions(options, answer, !answerWrong);
    }

    // 更新答案
    public final void updateAnswerState() {
        // The wrong-answer notice and the solution link are shown or hidden together. In the wrong
        // state the notice shakes again on every call.
        if (answerWrong) {
            // INVISIBLE keeps the layout space.
            answerWrongView.setVisibility(View.VISIBLE);
            // 抖动动画
            Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            answerWrongView.startAnimation(shakeAnimation);
            // The analysis-entry event is logged only when the link turns visible, not on repeated
            // wrong answers while it is already shown.
            if (solutionView.getVisibility() != View.VISIBLE) {
                FrogTracker.getInstance().logEventDeferrable("LockScreen/ViewAnalysis", "enter", false);
            }
            solutionView.setVisibility(View.VISIBLE);
        } else {
            answerWrongView.setVisibility(View.INVISIBLE);
            solutionView.setVisibility(View.INVISIBLE);
        }
    }
}
