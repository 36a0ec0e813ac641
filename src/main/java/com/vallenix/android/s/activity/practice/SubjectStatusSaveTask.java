/*
 * Background task that sends subject status changes for one phase. For each id in the on list it
 * makes a synchronous call setting STATUS_ON, and then does the same with STATUS_OFF for each id
 * in the off list. Each call has its own try block, so a failure is logged and the remaining ids
 * are still sent.
 */
package com.vallenix.android.s.activity.practice;

import android.os.AsyncTask;

import com.vallenix.android.s.data.practice.UserSubject;

import java.util.List;

import unnamed.ChangeUserSubjectStatusApi;
import unnamed.Logger;
import unnamed.TaskCallback;

final class SubjectStatusSaveTask extends AsyncTask<Void, Void, Void> {
    final SubjectSettingActivity activity;
    final List<Integer> subjectIdsOn;
    final int phaseId;
    final List<Integer> subjectIdsOff;

    SubjectStatusSaveTask(final SubjectSettingActivity activity, final List<Integer> subjectIdsOn, final int phaseId, final List<Integer> subjectIdsOff) {
        super();
        this.activity = activity;
        this.subjectIdsOn = subjectIdsOn;
        this.phaseId = phaseId;
        this.subjectIdsOff = subjectIdsOff;
    }

    @Override
    protected final Void doInBackground(final Void... params) {
        // Runs on the AsyncTask worker thread.
        return this.saveSubjectStatuses();
    }

    private Void saveSubjectStatuses() {
        for (final Integer subjectId : this.subjectIdsOn) {
            try {
                // syncCall with a null callback waits for the response here.
                new ChangeUserSubjectStatusApi(this.phaseId, subjectId, UserSubject.STATUS_ON).syncCall((TaskCallback) null);
            }
            catch (Exception ex) {
                // Logged and skipped so one failed subject does not stop the rest.
                Logger.error(this.activity, "", ex);
            }
        }
        for (final Integer subjectId : this.subjectIdsOff) {
            try {
                new ChangeUserSubjectStatusApi(this.phaseId, subjectId, UserSubject.STATUS_OFF).syncCall((TaskCallback) null);
            }
            catch (Exception ex) {
                Logger.error(this.activity, "", ex);
            }
        }
        // There is no result to hand back, as the task's Void type requires.
        return null;
    }
}
