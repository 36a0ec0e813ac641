/*
 * Input dialog for a group nickname that supplies the title and hint strings and marks the input
 * as required.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class HomeworkGroupNicknameFragment extends InputDialogBase {

	@Override
	protected String getTitle() {
		return getString(R.string.homework_group_input_nickname);
	}

	@Override
	protected String getHint() {
		return getString(R.string.homework_group_input_nickname_tip);
	}

	@Override
	protected boolean isRequired() {
		return true;
	}
}
