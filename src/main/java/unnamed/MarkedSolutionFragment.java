package unnamed;

import android.os.Bundle;

/**
 * A page of the notebook browser that shows a marked question with its solution. Its data comes
 * from callback, which the browser sets.
 */
public class MarkedSolutionFragment extends QuestionSolutionFragment {
    public MarkedItemCallback callback;

    public static MarkedSolutionFragment newInstance(int position, boolean isAnalysis) {
        MarkedSolutionFragment fragment = new MarkedSolutionFragment();
        fragment.setArguments(arguments(position, isAnalysis));
        return fragment;
    }

    static Bundle arguments(int position, boolean isAnalysis) {
        Bundle bundle = new Bundle();
        bundle.putInt("array_index", position);
        bundle.putBoolean("single", isAnalysis);
        bundle.putLong("exercise_id", 0L);
        return bundle;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (callback != null) {
            controller = callback;
        }
        super.onActivityCreated(bundle);
    }
}
