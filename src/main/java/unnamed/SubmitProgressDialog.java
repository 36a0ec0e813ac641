/*
 * Loading fragment that shows the submitting string resource as its message.
 */
package unnamed;

import info.app.main.R;

public class SubmitProgressDialog extends ContainerFragment {
  @Override
  protected final String getLoadingMessage() {
    return getString(R.string.submitting);
  }
}
