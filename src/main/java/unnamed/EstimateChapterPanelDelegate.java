/*
 * Supplies a chapter panel's per-section counts, scores and titles and its per-question data, and
 * receives taps by question index.
 */
package unnamed;

import com.vallenix.android.s.estimate.EstimateHelper.UserScoreInfo;

public interface EstimateChapterPanelDelegate {
    int getCount(int i);

    double getFullScore(int i);

    double getScore(int i);

    String getTitle(int i);

    UserScoreInfo getUserScoreInfo(int i);

    void onItemSelected(int i);
}
