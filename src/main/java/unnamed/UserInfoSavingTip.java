package unnamed;

import info.app.main.R;

/**
 * Progress prompt shown while user info is being saved.
 */
public class UserInfoSavingTip extends ProgressPromptBase {

	@Override
	protected final String getPromptText() {
		return getString(R.string.tip_user_info_saving);
	}
}
