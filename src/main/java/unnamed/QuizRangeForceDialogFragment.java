/*
 * Buttonless alert showing the quiz-range-force tip string.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class QuizRangeForceDialogFragment extends AlertDialogWithoutButton {

    @Override
    protected final String getDescription() {
        return getString(R.string.tip_quiz_range_force);
    }

}
