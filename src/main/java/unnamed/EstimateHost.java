/*
 * Lets estimate screens reach the shared EstimateHelper and report a reset or a paper's checked
 * state.
 */
package unnamed;

import com.vallenix.android.s.estimate.EstimateHelper;

public interface EstimateHost {
    public EstimateHelper getEstimateHelper();

    public void onEstimateReset();

    public void onPaperSelected(int paperId, String paperName, boolean checked);
}
