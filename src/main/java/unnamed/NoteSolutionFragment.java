package unnamed;

/**
 * A page of the notebook browser that shows a question with the user's note on it.
 */
public class NoteSolutionFragment extends MarkedSolutionFragment {
    public static NoteSolutionFragment newInstance(int position) {
        NoteSolutionFragment fragment = new NoteSolutionFragment();
        fragment.setArguments(arguments(position, true));
        return fragment;
    }
}
