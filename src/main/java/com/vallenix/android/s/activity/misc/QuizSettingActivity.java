package com.vallenix.android.s.activity.misc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.uni.activity.base.BaseActivity;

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

/**
 * Picks the exam (quiz) the user's syllabus follows, from the phase's quizzes grouped by the
 * first letter of their pinyin. The pick is saved and the screen closes with RESULT_OK.
 */
public class QuizSettingActivity extends BaseActivity {
    private QuizSettingAdapter adapter;

    public static Context getContext(QuizSettingActivity activity) {
        return activity;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择考区");
        ListView listView = new ListView(this);
        setContentView(listView);
        adapter = new QuizSettingAdapter(this, (byte) 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListItem<UserInfo.Quiz> item = (ListItem<UserInfo.Quiz>) adapter.getItem(position);
                if (!item.checked && item.value != null) {
                    saveQuiz(item.value);
                }
            }
        });
        final int phaseId = UserLogic.getPhaseId2();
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
                showQuizzes(phaseId, quizzes);
            }
        }.execute();
    }

    final void showQuizzes(int phaseId, List<UserInfo.Quiz> quizzes) {
        final ProvinceRepository repository = ProvinceRepository.setPhase(phaseId);
        List<UserInfo.Quiz> sorted = new ArrayList<UserInfo.Quiz>(quizzes == null ? new ArrayList<UserInfo.Quiz>() : quizzes);
        Collections.sort(sorted, new Comparator<UserInfo.Quiz>() {
            @Override
            public int compare(UserInfo.Quiz a, UserInfo.Quiz b) {
                return ProvinceRepository.toPinyin(a.getName()).compareToIgnoreCase(ProvinceRepository.toPinyin(b.getName()));
            }
        });
        List<ListItem> items = new ArrayList<ListItem>();
        String letter = null;
        for (UserInfo.Quiz quiz : sorted) {
            String pinyin = ProvinceRepository.toPinyin(quiz.getName());
            String initial = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            if (!initial.equals(letter)) {
                letter = initial;
                items.add(new ListItem<UserInfo.Quiz>(null, letter, 0, true, true, false));
            }
            items.add(new ListItem<UserInfo.Quiz>(quiz, quiz.getName(), 1, false, true, true));
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    final void saveQuiz(UserInfo.Quiz quiz) {
        FrogTracker.getInstance().logClickDeferrable("Outline/Province", "select", false);
        new UpdateQuizApi(quiz) {
            @Override
            protected void onSuccess(Object result) {
                super.onSuccess(result);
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
