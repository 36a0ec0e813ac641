/*
 * Loading dialog showing the user-info saving text from string resources.
 */
package unnamed;

import info.app.main.R;

public class UserInfoSavingTip extends BaseLoadingDialog {

	@Override
	protected final String getLoadingMessage() {
		return getString(R.string.tip_user_info_saving);
	}
}
