/*
 * Loads the quizzes of the user's phase on a background thread, sorts them by the pinyin of their
 * names, and adds a letter row before each change of initial. The user's current quiz is checked.
 * Tapping an unchecked quiz row sends the update; its result goes to
 * ExamCountdown.finishWithUserInfo and the screen closes. currentPosition is set while the rows
 * are built, and markCurrent puts the check back there after the list loads and after any tap that
 * does not save.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ExamCountdown;
import unnamed.FrogTracker;
import unnamed.ListItem;
import unnamed.ListQuizApi;
import unnamed.Logger;
import unnamed.ProvinceRepository;
import unnamed.QuizSettingAdapter;
import unnamed.TaskCallback;
import unnamed.UpdateQuizApi;
import unnamed.UserInfoSavingTip;
import unnamed.UserLogic;
import unnamed.ViewId;

/**
 * Picks the exam (quiz) the user's syllabus follows, from the phase's quizzes grouped by the
 * first letter of their pinyin. The pick is saved and the screen closes with RESULT_OK.
 */
public class QuizSettingActivity extends BaseActivity {
    @ViewId(R.id.title_bar)
    private BackBar titleBar;
    @ViewId(R.id.list_view)
    private ListView listView;
    private QuizSettingAdapter adapter;
    /** The row of the user's current quiz, checked in the list (-1: none). */
    private int currentPosition = -1;

    public static Context getContext(QuizSettingActivity activity) {
        return activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.misc_activity_quiz_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("选择考区");
        // Single choice mode lets the current quiz show as the one checked row.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new QuizSettingAdapter(this, (byte) 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListItem<UserInfo.Quiz> item = (ListItem<UserInfo.Quiz>) adapter.getItem(position);
                // A tap saves only for a row with a quiz value that is not marked checked.
                if (!item.checked && item.value != null) {
                    saveQuiz(item.value);
                } else {
                    // a letter row takes no check: the current quiz keeps it
                    listView.setItemChecked(position, false);
                    markCurrent();
                }
            }
        });
        final int phaseId = UserLogic.getPhaseId2();
        // ListQuizApi is run synchronously inside doInBackground. Any exception is logged and
        // becomes a null list, which showQuizzes treats as empty.
        new AsyncTask<Void, Void, List<UserInfo.Quiz>>() {
            @Override
            protected List<UserInfo.Quiz> doInBackground(Void... params) {
                try {
                    return (List<UserInfo.Quiz>) new ListQuizApi(phaseId).execute((TaskCallback) null);
                } catch (Exception e) {
                    Logger.error(QuizSettingActivity.this, "", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<UserInfo.Quiz> quizzes) {
                // onPostExecute runs on the main thread, so the adapter and list can be updated
                // here.
                showQuizzes(phaseId, quizzes);
            }
        }.execute();
    }

    final void showQuizzes(int phaseId, List<UserInfo.Quiz> quizzes) {
        final ProvinceRepository repository = ProvinceRepository.setPhase(phaseId);
        // A null list becomes empty. Sorting works on a new list, so the list passed in keeps its
        // order.
        List<UserInfo.Quiz> sorted = new ArrayList<UserInfo.Quiz>(quizzes == null ? new ArrayList<UserInfo.Quiz>() : quizzes);
        // Compares the pinyin of the names, ignoring case. Names are converted again on each
        // comparison.
        Collections.sort(sorted, new Comparator<UserInfo.Quiz>() {
            @Override
            public int compare(UserInfo.Quiz a, UserInfo.Quiz b) {
                return ProvinceRepository.toPinyin(a.getName()).compareToIgnoreCase(ProvinceRepository.toPinyin(b.getName()));
            }
        });
        List<ListItem> items = new ArrayList<ListItem>();
        // With no user info, or no info for this phase, there is no current quiz and nothing gets
        // checked.
        UserInfo.UserPhaseInfo info = UserLogic.getUserInfo() == null ? null : UserLogic.getUserInfo().getPhaseInfo(phaseId);
        UserInfo.Quiz current = info == null ? null : info.getQuiz();
        String letter = null;
        for (UserInfo.Quiz quiz : sorted) {
            String pinyin = ProvinceRepository.toPinyin(quiz.getName());
            // An empty pinyin files the quiz under "#". For example, pinyin values "an", "bei" and
            // "bo" produce the rows A, an, B, bei, bo, because a letter row is added only when the
            // initial differs from the previous one.
            String initial = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            if (!initial.equals(letter)) {
                letter = initial;
                items.add(new ListItem<UserInfo.Quiz>(null, letter, 0, true, true, false));
            }
            if (current != null && current.getId() == quiz.getId()) {
                // items.size() before the add is the index the quiz row is about to get, letter
                // rows included. In the example above, a current quiz "bo" gives 4.
                currentPosition = items.size();
            }
            items.add(new ListItem<UserInfo.Quiz>(quiz, quiz.getName(), 1, false, true, true));
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // Applied after the new items are set, so the check lands on the row at that index in the
        // new list.
        markCurrent();
    }

    private void markCurrent() {
        // -1 means no current quiz was found, so no row is checked.
        if (currentPosition >= 0) {
            listView.setItemChecked(currentPosition, true);
        }
    }

    final void saveQuiz(UserInfo.Quiz quiz) {
        FrogTracker.getInstance().logClickDeferrable("Outline/Province", "select", false);
        new UpdateQuizApi(quiz) {
            @Override
            protected void onSuccess(Object result) {
                super.onSuccess(result);
                // The update result is cast to UserInfo and handed on before this screen finishes.
                // On failure the screen stays open.
                ExamCountdown.finishWithUserInfo(QuizSettingActivity.this, (UserInfo) result);
                finish();
            }

            @Override
            protected Class<?> getLoadingDialogClass() {
                return UserInfoSavingTip.class;
            }
        }.call(this);
    }
}
