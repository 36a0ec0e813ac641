/*
 * Reuses the answer-card fragment and relabels its commit button once the base class has set up
 * its views.
 */
package unnamed;

import android.os.Bundle;

public class EstimateSaveTitleFragment extends QuestionAnswerCardFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.commitButton.setText("保存估分结果");
    }
}
