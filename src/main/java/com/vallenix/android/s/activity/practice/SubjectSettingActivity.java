/*
 * Lets the user switch the subjects of their phase on or off. refreshSubjects runs on resume and
 * on the "update.subject.list" broadcast. It fills checkedStates with every phase subject
 * unchecked, then overwrites the entries for the user's own subjects with whether they are on. The
 * switch listener writes each toggle into the same map. onPause compares the map with
 * userSubjects, saves the checked subjects locally, and starts a background task that sends each
 * status change. onPause relies on refreshSubjects having set userSubjects first.
 */
package com.vallenix.android.s.activity.practice;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.data.practice.UserSubject;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AccountStore;
import unnamed.BuildUtils;
import unnamed.FrogTracker;
import unnamed.LocalBroadcastRegistry;
import unnamed.SubjectLogic;
import unnamed.SubjectSettingAdapter;
import unnamed.SubjectSwitchListener;
import unnamed.UserLogic;
import unnamed.UserSubjectListApi;
import unnamed.ViewId;

public class SubjectSettingActivity extends BaseActivity {
    @ViewId(value = R.id.list_view)
    private ListView listView;
    private SubjectSettingAdapter adapter;

    /**
     * Subject id to checked state; after refreshSubjects every phase subject and every user
     * subject has an entry.
     */
    private Map<Integer, Boolean> checkedStates;
    private List<UserSubject> userSubjects;
    private List<Subject> subjects;

    private SubjectSwitchListener switchListener;

    /**
     * Static single-thread executor, so save tasks from any instance run one at a time in the
     * order they are submitted.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public SubjectSettingActivity() {
        checkedStates = new HashMap<Integer, Boolean>();
        subjects = new ArrayList<Subject>();
        switchListener = new SubjectSettingSwitchListener(this);
    }

    public static Map<Integer, Boolean> getCheckedStates(SubjectSettingActivity activity) {
        return activity.checkedStates;
    }

    public static SubjectSwitchListener getSwitchListener(SubjectSettingActivity activity) {
        return activity.switchListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new SubjectSettingAdapter(this, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshSubjects();
    }

    @Override
    protected void onPause() {
        super.onPause();

        List<Integer> subjectsToAdd = new ArrayList<Integer>();
        List<Integer> subjectsToDel = new ArrayList<Integer>();
        List<UserSubject> subjectsToSave = new ArrayList<UserSubject>();
        // Example: user subjects A (on) and B (off), map A=false, B=true, C=true, where C is not a
        // user subject. Then A goes to delete, B goes to add and is saved as on, and C is added in
        // the second loop. Each get here finds an entry because refreshSubjects added one for
        // every user subject.
        for (UserSubject s : userSubjects) {
            if (!checkedStates.get(s.getId()) && s.getStatus() == UserSubject.STATUS_ON) {
                subjectsToDel.add(s.getId());
            } else if (checkedStates.get(s.getId()) && s.getStatus() != UserSubject.STATUS_ON) {
                subjectsToAdd.add(s.getId());
            }

            // Handled here, so it is not added again as a new subject below
            if (checkedStates.get(s.getId())) {
                s.setStatus(UserSubject.STATUS_ON);
                subjectsToSave.add(s);
                // Clearing the entry keeps the second loop from adding this subject again as a new
                // one.
                checkedStates.put(s.getId(), false);
            }
        }
        // Subjects checked but not yet in the user's list
        for (Integer i : checkedStates.keySet()) {
            if (checkedStates.get(i)) {
                subjectsToAdd.add(i);
                // A new entry gets the current time, on status and the invalid sprint value.
                subjectsToSave.add(new UserSubject(i, System.currentTimeMillis(), UserSubject.STATUS_ON, UserSubject.SPRINT_INVALID));
            }
        }
        // When no status changed, neither the local save nor the server task runs.
        if (subjectsToAdd.size() > 0 || subjectsToDel.size() > 0) {
            int phaseId = AccountStore.getInstance().getUserInfo().getPhaseId();
            UserSubjectListApi api = new UserSubjectListApi(phaseId);
            api.saveSubjects(subjectsToSave);
            AsyncTask<Void, Void, Void> t = new SubjectStatusSaveTask(this, subjectsToAdd,
                    AccountStore.getInstance().getUserInfo().getPhaseId(), subjectsToDel);
            // Before Honeycomb, executeOnExecutor is unavailable, so plain execute is used.
            if (!BuildUtils.isPreHoneycomb()) {
                t.executeOnExecutor(executor);
            } else {
                t.execute();
            }
        }
    }

    private void refreshSubjects() {
        // The map is rebuilt from scratch, so toggles not yet saved are dropped.
        checkedStates.clear();
        int phaseId = UserLogic.getInstance().getUserInfo().getPhaseId();
        subjects = SubjectLogic.getInstance().getSubjectsByPhase(phaseId);
        for (Subject s : subjects) {
            // Each phase subject starts unchecked so the switch listener and onPause always find
            // an entry.
            checkedStates.put(s.getId(), false);
        }
        UserSubjectListApi getSubjectListApi = new UserSubjectListApi(phaseId);
        // request() returns the list directly, so this waits for the result before filling the
        // map.
        userSubjects = (List<UserSubject>) getSubjectListApi.request();
        for (UserSubject s : userSubjects) {
            // User subjects overwrite the defaults; one outside the phase list still gets an
            // entry.
            checkedStates.put(s.getId(), s.getStatus() == UserSubject.STATUS_ON);
        }
        // The adapter shows the phase subjects, not the user's list.
        adapter.setItems(subjects);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Registers this screen for the subject list update broadcast, which handleIntent then
        // answers.
        return super.getHelper().addReceiver("update.subject.list", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("update.subject.list")) {
            refreshSubjects();
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
    }

    @Override
    public final String getActivityName() {
        return "MoreSubjects";
    }

    @Override
    public void onBackPressed() {
        FrogTracker.getInstance().logClickDeferrable(getActivityName(), "close", false);
        super.onBackPressed();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.practice_activity_subject_setting;
    }
}
