/*
 * Shows the question of one note, taken from a JSON extra, in the question browser, with no
 * collect refresh and an empty updateUi. The title bar's more button logs a click and opens
 * NoteDetailMoreDialog. Before the dialog is shown, collectDelegate is installed so the dialog can
 * read and toggle whether the current question is collected. Every solution fragment gets a
 * callback whose items are new NoteDetailItem instances.
 */
package com.vallenix.android.s.markedquestion.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CheckedTextView;

import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.NoteItem;
import com.vallenix.android.s.question.activity.base.QuestionIdBrowseActivity;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.exception.NotLoginException;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenUtils;
import unnamed.TableRegistry;
import unnamed.CheckedTextBase;
import unnamed.CollectCache;
import unnamed.CollectStateListener;
import unnamed.FragmentOwner;
import unnamed.FrogTracker;
import unnamed.JsonListParser;
import unnamed.MarkedItemCallback;
import unnamed.MarkedSolutionFragment;
import unnamed.NoteDetailMoreDialog;
import unnamed.BaseMarkedItemCallback;
import unnamed.SolutionController;
import unnamed.UserLogic;
import unnamed.ViewBinder;
import unnamed.ViewId;

public class NoteDetailBrowseActivity extends QuestionIdBrowseActivity {
    private static final String TAG = NoteDetailBrowseActivity.class.getSimpleName();

    /**
     * Extra key whose value is the note serialized as JSON and parsed into a NoteItem.
     */
    public static final String NOTE_ITEM_EXTRA = TAG + ".note_item";

    private NoteItem noteItem;

    @ViewId(R.id.title_bar)
    private BackBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If parsing fails, the activity calls finish() and still calls super.onCreate, which
        // Android requires. The title bar delegate is set only in the success branch.
        if (!parseNoteItem()) {
            finish();
            super.onCreate(savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
            titleBar.setDelegate(titleBarDelegate);
        }
    }

    @Override
    public String getFrogPage() {
        return "NoteQuestion";
    }

    /**
     * Returns false only when parsing throws. If the extra is absent it returns true and noteItem
     * stays null.
     */
    private boolean parseNoteItem() {
        if (getIntent().hasExtra(NOTE_ITEM_EXTRA)) {
            try {
                noteItem = JsonListParser.parse(getIntent().getStringExtra(NOTE_ITEM_EXTRA), NoteItem.class);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected List<Integer> getQuestionIds2() {
        // The browser holds exactly one question, the note's question id.
        List<Integer> list = new ArrayList<Integer>(1);
        list.add(noteItem.getNoteQuestionId());
        return list;
    }

    @Override
    protected void bindFragment(Fragment fragment) {
        // Gives an existing MarkedSolutionFragment the same kind of callback that createFragment
        // sets. It uses the controller of the parent fragment, which is cast to FragmentOwner.
        if (fragment instanceof MarkedSolutionFragment) {
            ((MarkedSolutionFragment) fragment).callback =
                    createCallback(((FragmentOwner) fragment.getParentFragment()).controller);
        }
    }

    @Override
    protected Fragment createFragment(int i, boolean b, SolutionController controller, long solutionStartTime) {
        MarkedSolutionFragment fragment = MarkedSolutionFragment.newInstance(i, b);
        fragment.callback = createCallback(controller);
        return fragment;
    }

    @Override
    protected UserAnswer getUserAnswer(int index) {
        try {
            // Reads the current user's stored answer for the question at this index. A
            // NotLoginException yields null.
            return TableRegistry.getUserAnswerTable().getUserAnswer(
                    UserLogic.getInstance().getUserId2(),
                    getQuestionId(index));
        } catch (NotLoginException e) {
            return null;
        }
    }

    @Override
    protected void updateUi() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.question_activity_note_detail_browse;
    }

    @Override
    protected int getWindowBackgroundResId() {
        return R.color.bg_window;
    }

    @Override
    protected void refreshCollect() {

    }

    private MarkedItemCallback createCallback(SolutionController controller) {
        // Every index gets a new, empty NoteDetailItem, whatever the index.
        return new BaseMarkedItemCallback(controller) {

            @Override
            public MarkedQuestionBaseItem getItem(int index) {
                return new NoteItem.NoteDetailItem();
            }
        };
    }

    private CheckedTextBase titleBarDelegate = new CheckedTextBase() {

        @Override
        public void onClick(CheckedTextView view) {
            FrogTracker.getInstance().logSubjectClick(getContextSubjectId(), "NoteQuestion", "more");
            // Passes the clicked view's screen offset as the position argument of onPageSelected.
            onPageSelected(DimenUtils.getViewOffset(view));
        }
    };

    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        // The listener is set statically on the dialog class before the dialog is shown, so the
        // dialog's collect toggle acts on this activity's current question.
        NoteDetailMoreDialog.setCollectListener(collectDelegate);
        Bundle bundle = NoteDetailMoreDialog.buildArguments(position, "NoteQuestion");
        controller.showDialog(NoteDetailMoreDialog.class, bundle);
    }

    private CollectStateListener collectDelegate = new CollectStateListener() {
        @Override
        public boolean isChecked() {
            int i = getCurrentIndex();
            QuestionWithSolution solution = getSolution(i);
            // No loaded solution reads as not collected. A question with material is checked
            // through its material id, and one without through its question id alone.
            if (solution == null) {
                return false;
            } else if (solution.getMaterial() == null) {
                return MarkedQuestionLogic.isCollected(phaseId, getContextSubjectId(), solution.getId());
            } else {
                return MarkedQuestionLogic.isCollectedInMaterial(phaseId, getContextSubjectId(),
                        solution.getMaterial().getId(), solution.getId());
            }
        }

        @Override
        public void setChecked(boolean collected) {
            int i = getCurrentIndex();
            QuestionWithSolution solution = getSolution(i);
            // Does nothing when no solution is loaded. Otherwise it logs collect or nocollect and
            // adds or removes the question in CollectCache under the current phase and subject.
            if (solution != null) {
                if (collected) {
                    FrogTracker.getInstance().logSubjectClick(getContextSubjectId(), "NoteQuestion", "collect");
                    CollectCache.getInstance().addCollect(NoteDetailBrowseActivity.this, phaseId, getContextSubjectId(), solution.getId());
                } else {
                    FrogTracker.getInstance().logSubjectClick(getContextSubjectId(), "NoteQuestion", "nocollect");
                    CollectCache.getInstance().removeCollect(NoteDetailBrowseActivity.this, phaseId,
                            getContextSubjectId(), solution.getId());
                }
            }
        }
    };
}
