/*
 * Receives a chosen correction area with the full list of areas, and changes of the correction
 * mode.
 */
package unnamed;

import com.vallenix.android.common.data.UbbView.CorrectionArea;

import java.util.List;

public interface CorrectionCallback {
    boolean onAreaSelected(List<CorrectionArea> areas, CorrectionArea area);

    void onModeChanged(boolean enabled);
}
