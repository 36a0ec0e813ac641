package unnamed;

/**
 * Progress prompt with a literal message; reports itself non-cancelable.
 */
public class TrialStartDialogFragment extends ProgressPromptBase {

    @Override
    protected final String getMessage() {
        return "开始试用";
    }

    @Override
    protected final boolean isCancelable() {
        return false;
    }
}
