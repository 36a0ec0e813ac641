/*
 * Container fragment that shows the loading_image string as its loading message.
 */
package unnamed;

import info.client.app.R;

public class ImageLoadingDialog extends ContainerFragment {
    @Override
    protected final String getLoadingMessage() {
        return getString(R.string.loading_image);
    }
}
