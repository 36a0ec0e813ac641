/*
 * Shows the score entry for one question of an estimate and reports each choice to an EstimateHost
 * delegate. showQuestion picks a right/wrong pair for judge-graded questions and a text field for
 * the others, and fills in the running total and the question's full marks from the delegate's
 * EstimateHelper. Typed text is validated on every change through checkScoreInput and committed to
 * the delegate when the field loses focus. The Done key hides the keyboard, and a layout listener
 * that sees the keyboard close then clears focus, which triggers that commit.
 */
package com.vallenix.android.s.estimate.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.estimate.EstimateHelper;
import com.vallenix.android.s.estimate.data.PaperScoreInfo;

import info.app.res.R;

import unnamed.EditTextUtils;
import unnamed.EstimateHost;
import unnamed.KeyboardHelper;
import unnamed.QuizRangeHelper;
import unnamed.ViewId;
import unnamed.ViewInjector;

/**
 * 估分的输入界面
 */
public class EstimatePanel extends FbLinearLayout {

    /**
     * This field and the other ViewId fields are assigned from the inflated layout by
     * ViewInjector.injectViews in initView.
     */
    @ViewId(R.id.my_score)
    private TextView myScoreText;

    @ViewId(R.id.total_score)
    private TextView totalScoreText;

    @ViewId(R.id.slash)
    private TextView slashText;

    @ViewId(R.id.question_score)
    private TextView questionScoreText;

    @ViewId(R.id.input_panel)
    ViewGroup inputPanel;

    @ViewId(R.id.estimate_input)
    EditText estimateInput;

    @ViewId(R.id.judge_panel)
    private ViewGroup judgePanel;

    @ViewId(R.id.right)
    CheckedTextView rightCheck;
    @ViewId(R.id.wrong)
    CheckedTextView wrongCheck;

    /**
     * Supplies the EstimateHelper and receives selections; while it is null, showQuestion does
     * nothing and neither check box nor the text field reports anything.
     */
    EstimateHost delegate;
    /**
     * Index of the question on screen, set by showQuestion and passed with every delegate
     * callback.
     */
    public int questionIndex;

    /**
     * Trimmed text captured just before each edit, so an edit judged invalid can be rolled back to
     * it.
     */
    CharSequence previousInput;

    /**
     * Panel top from the previous layout pass; a smaller top on a later pass means the panel moved
     * up, which is read as the keyboard opening.
     */
    int lastTop;
    boolean keyboardShown;
    /**
     * Set by the Done action, passed as the last argument of onPaperSelected on the next focus
     * loss, then reset to false.
     */
    boolean enterPressed = false;

    public EstimatePanel(Context context) {
        super(context);
    }

    public EstimatePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EstimatePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);

        inflater.inflate(R.layout.estimate_view_estimate_panel, this);
        // Injection must come after inflation and before the listener setup below, which
        // dereferences the injected views.
        ViewInjector.injectViews(this, this);
        // Tapping the panel background closes the keyboard.
        setOnClickListener(new OnClickListener() {

            @Override
            public final void onClick(View v) {
                hideKeyboard();
            }
        });

        rightCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The toggle is done by hand; checking right unchecks wrong, so at most one box is
                // checked. Checked reports the question's full marks, unchecked reports an empty
                // string with false.
                rightCheck.setChecked(!rightCheck.isChecked());

                if (rightCheck.isChecked()) {
                    wrongCheck.setChecked(false);
                }

                if (delegate != null) {
                    delegate.onPaperSelected(questionIndex, rightCheck.isChecked()
                            ? String.valueOf(delegate.getEstimateHelper().getQuestionScore(questionIndex)) : "", rightCheck.isChecked());
                }
            }
        });
        wrongCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Mirrors the right box: checked reports "0", unchecked reports an empty string,
                // and checking wrong clears right.
                wrongCheck.setChecked(!wrongCheck.isChecked());

                if (wrongCheck.isChecked()) {
                    rightCheck.setChecked(false);
                }

                if (delegate != null) {
                    delegate.onPaperSelected(questionIndex, wrongCheck.isChecked() ? "0" : "", wrongCheck.isChecked());
                }
            }
        });
        estimateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousInput = getInputString();
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                if (delegate != null && delegate.getEstimateHelper() != null) {
                    // Calling setEstimateScore here fires this watcher again, so the restored or
                    // zero-prefixed text is itself checked in turn.
                    int checkResult = delegate.getEstimateHelper().checkScoreInput(getInputString(), questionIndex);

                    // -1：输入无效，恢复之前的输入；1：需要在前面补 0
                    if (checkResult == -1) {
                        setEstimateScore(previousInput);
                    } else if (checkResult == 1) {
                        setEstimateScore("0" + getInputString());
                    }
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });
        estimateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean focused) {
                if (!focused) {
                    // Judge-graded questions have no text entry, so losing focus reports nothing
                    // for them.
                    if (delegate != null && delegate.getEstimateHelper().getGraderType(questionIndex) !=
                            PaperScoreInfo.GRADER_TYPE_JUDGE) {

                        String input = getInputString();
                        int checkResult = delegate.getEstimateHelper().checkScoreInput(input, questionIndex);

                        // 2：去掉小数点及其后的部分
                        if (checkResult == 2) {
                            // Result 2 keeps only the part before the decimal point, e.g. "12.5"
                            // becomes "12".
                            String point = getInputString();
                            point = point.substring(0, point.indexOf("."));
                            setEstimateScore(point);
                        }
                        // Commits the possibly shortened text; the last argument is true only when
                        // this focus loss followed the Done key.
                        delegate.onPaperSelected(questionIndex, getInputString(), enterPressed);
                        enterPressed = false;
                    }
                }
            }
        });
        estimateInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;
                // Only Done is consumed; other actions fall through to the default handling. Done
                // does not clear focus itself, the layout listener does that once the keyboard is
                // gone.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    enterPressed = true;
                    hideKeyboard();
                    consumed = true;
                }

                return consumed;
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                boolean shown;

                int top = getTop();

                // A smaller top than last pass means keyboard shown; an equal top keeps the
                // previous state; a larger top means hidden. With lastTop starting at 0, the first
                // pass reads as hidden.
                if (top < lastTop || (keyboardShown && top == lastTop)) {
                    shown = true;
                } else {
                    shown = false;
                }

                //键盘状态发生变化
                if (keyboardShown != shown) {
                    keyboardShown = shown;

                    // When the keyboard closes while the text field is showing, focus is cleared
                    // so the focus listener commits the input.
                    if (!keyboardShown && inputPanel.getVisibility() == VISIBLE) {
                        hideKeyboard();
                        //清除焦点
                        estimateInput.clearFocus();
                    }
                }

                // Stored on every pass, changed or not, so the next comparison is against the
                // latest position.
                lastTop = getTop();
            }
        });
    }

    /**
     * Trimmed text of the field; validation, rollback and reporting all use this value.
     */
    final String getInputString() {
        return estimateInput.getText().toString().trim();
    }

    public void setEstimateScore(CharSequence score) {
        // A null score leaves the field unchanged.
        if (score != null) {
            EditTextUtils.setText(estimateInput, score.toString());
        }
    }

    public final void showQuestion(int questionIdx) {
        if (delegate != null) {
            // Clearing first fires the text watcher with an empty string while questionIndex still
            // points at the previous question.
            setEstimateScore("");

            questionIndex = questionIdx;
            EstimateHelper estimateHelper = delegate.getEstimateHelper();
            EstimateHelper.UserScoreInfo estimateResult = estimateHelper.getUserScoreInfo(questionIdx);
            double questionScore = estimateHelper.getQuestionScore(questionIdx);

            if (estimateHelper.getGraderType(questionIdx) == PaperScoreInfo.GRADER_TYPE_JUDGE) {
                judgePanel.setVisibility(VISIBLE);
                inputPanel.setVisibility(GONE);
                slashText.setVisibility(GONE);

                // The stored result is a string parsed as a double; full marks checks right, 0
                // checks wrong, and any other value leaves both unchecked.
                boolean right = estimateResult.isEstimateResultValid() && Double.compare(Double.valueOf(estimateResult.getEstimateResult()), questionScore) == 0;
                boolean wrong = estimateResult.isEstimateResultValid() && Double.compare(Double.valueOf(estimateResult.getEstimateResult()), 0) == 0;

                rightCheck.setChecked(right);
                wrongCheck.setChecked(wrong);
            } else {
                inputPanel.setVisibility(VISIBLE);
                judgePanel.setVisibility(GONE);
                slashText.setVisibility(VISIBLE);
                // Setting the text fires the watcher, so the stored result is validated like typed
                // input; onEstimateReset is sent only for text-entry questions.
                estimateInput.setText(estimateResult.isEstimateResultValid() ? QuizRangeHelper.formatNumber(Double.valueOf(estimateResult.getEstimateResult())) : "");

                delegate.onEstimateReset();
            }

            // In this class the totals are refreshed only here, not on each keystroke; the "分"
            // suffix below is the score unit.
            myScoreText.setText(QuizRangeHelper.formatNumber(estimateHelper.calculateTotalScore()));
            totalScoreText.setText("/" + QuizRangeHelper.formatNumber(estimateHelper.totalPresetScore));
            questionScoreText.setText(QuizRangeHelper.formatNumber(estimateHelper.getQuestionScore(questionIdx)) + "分");
        }
    }

    public final void hideKeyboard() {
        KeyboardHelper.hideKeyboard(getContext(), estimateInput);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackgroundToChild(this, R.id.container, R.color.bg_035);
        getThemePlugin().applyTextColorToChild(this, R.id.total_score_label, R.color.text_035);
        getThemePlugin().applyTextColor(myScoreText, R.color.text_047);
        getThemePlugin().applyTextColor(totalScoreText, R.color.text_035);
        getThemePlugin().applyTextColor(questionScoreText, R.color.text_035);
        // The casts pick which applyBackground or applyTextColor overload the theme plugin uses
        // for the EditText and the check boxes.
        getThemePlugin().applyBackground((View) estimateInput, R.drawable.shape_bg_rectangle_001);
        getThemePlugin().applyHintColor(estimateInput, R.color.text_046);
        getThemePlugin().applyTextColor((TextView) estimateInput, R.color.text_013);
        getThemePlugin().applyTextColorToChild(this, R.id.fen, R.color.text_013);

        getThemePlugin().applyTextColorToChild(this, R.id.slash, R.color.text_035);

        getThemePlugin().applyBackground((View) rightCheck, R.drawable.selector_icon_right);
        getThemePlugin().applyBackground((View) wrongCheck, R.drawable.selector_icon_wrong);

        getThemePlugin().applyBackgroundToChild(this, R.id.divider, R.drawable.estimate_panel_shadow);
    }

    public void setDelegate(EstimateHost host) {
        this.delegate = host;
    }

}
