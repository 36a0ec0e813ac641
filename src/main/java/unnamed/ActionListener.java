/*
 * Single-method callback that receives a KeypointActionButton.Action value.
 */
package unnamed;

import com.vallenix.android.uni.ui.KeypointActionButton;

public interface ActionListener {
    void onAction(KeypointActionButton.Action action);
}
