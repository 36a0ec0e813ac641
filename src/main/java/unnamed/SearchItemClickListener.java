/*
 * Opens an exercise for a tapped search result and logs the tap as a tracking event. The tapped
 * paper is also stored in the fragment's selectedPaper so that its onResume can reload the paper's
 * user meta when the user comes back.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallenix.android.s.data.paper.PaperUserMeta;
import com.vallenix.android.s.data.paper.SearchedPaper;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.frog.PaperFrogData;

/**
 * 处理list item被点击
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchPapersFragment owner;

    SearchItemClickListener(SearchPapersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> p, View v, int pos, long id) {
        SearchedPaper searchedPaper = (SearchedPaper) p.getItemAtPosition(pos);
        owner.selectedPaper = searchedPaper;
        PaperUserMeta meta = searchedPaper.getMeta();
        // A non-zero last exercise id means the user already has an exercise for this paper, so
        // that exercise is reopened. Otherwise pending requests for the paper id are cleared
        // through the callback and a new exercise is started from a paper form.
        if (meta != null && meta.getLastExerciseId() != 0) {
            Navigator.startExercise(owner.getActivity(), owner.getCourseId(), meta.getLastExerciseId(), -1);
        } else {
            owner.callback.clearRequests(owner.selectedPaper.getPaper().getId());
            CreateExerciseApi.CreateExerciseForm createExerciseForm = CreateExerciseApi.CreateExerciseForm.genPaperForm(searchedPaper.getPaper().getId());
            Navigator.startExercise(owner.getActivity(), owner.getCourseId(), createExerciseForm, -1);
        }
        PaperFrogData frogData = PaperFrogData.clickExamPaperFrogData(owner.getGradeId(),
                owner.getCourseId(), 1, "Finals", "examPaper");
        FrogTracker.getInstance().log(frogData);
    }
}
