/*
 * Turns a tap on a row of the subject list into opening that subject's marked questions. It reads
 * the wrapper at the tapped position from the activity's adapter and logs the click with the
 * subject id. It then starts MarkedQuestionsActivity through Navigator with the same id.
 */
package com.vallenix.android.s.markedquestion;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.markedquestion.browse.MarkedQuestionsActivity;
import com.vallenix.android.uni.data.frog.NotebookFrogData;

import unnamed.Navigator;

public final class MarkedQuestionSubjectClickListener implements AdapterView.OnItemClickListener {
    /**
     * This is the owning screen. Its adapter is read on every click, so the adapter must already
     * be in place once rows can be tapped.
     */
    final MarkedQuestionSubjectListActivity activity;

    MarkedQuestionSubjectClickListener(MarkedQuestionSubjectListActivity activity) {
        this.activity = activity;
    }

    /**
     * The position indexes the adapter items, the same wrappers built in onCreate. The click is
     * logged before the subject's notebook is opened with its id.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Subject subject = MarkedQuestionSubjectListActivity$SubjectWrapper.getSubject(activity.adapter.getItem(position));
        MarkedQuestionSubjectListActivity.access$3400()
                .log(new NotebookFrogData(subject.getId(), "/click", "Notebook", "subject"));
        Context context = MarkedQuestionSubjectListActivity.access$3300(activity);
        context.startActivity(Navigator.createSubjectIntent(context, MarkedQuestionsActivity.class, subject.getId()));
    }
}
