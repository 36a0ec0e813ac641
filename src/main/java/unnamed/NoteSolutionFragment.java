package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.s.markedquestion.data.Note;

/**
 * A page of the notebook browser that shows a question with the user's note on it.
 */
public class NoteSolutionFragment extends MarkedSolutionFragment {
    public static NoteSolutionFragment newInstance(int position) {
        NoteSolutionFragment fragment = new NoteSolutionFragment();
        fragment.setArguments(arguments(position, true));
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        int index = getArguments().getInt("array_index");
        Note note = controller == null ? null : CollectCache.getInstance().getNote(controller.getQuestionId(index));
        if (note != null && solutionContainer != null) {
            TextView noteView = new TextView(getActivity());
            noteView.setText("笔记：" + (note.getContent() == null ? "" : note.getContent()));
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            noteView.setPadding(padding, padding, padding, padding);
            solutionContainer.addView(noteView, solutionContainer.getChildCount() - 1); // above the solution: child 0 stays the question panel
        }
    }
}
