/*
 * Loading dialog content whose message is the app's loading string; RankLoader shows and dismisses
 * it by class.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class RankLoadingFragment extends ContainerFragment {
    @Override
    protected final String getLoadingMessage() {
        return this.getString(R.string.loading);
    }
}
