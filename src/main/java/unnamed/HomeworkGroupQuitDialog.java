/*
 * Confirm dialog for quitting a homework group. Its title and description come from string
 * resources, and the title color and description size come from color and dimen resources.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class HomeworkGroupQuitDialog extends CommonAlertDialog {
    @Override
    protected final String getTitle() {
        return getString(R.string.homework_group_quit);
    }

    @Override
    protected final String getDescription() {
        return getString(R.string.homework_group_quit_desc);
    }

    @Override
    protected final int getTitleColor() {
        return R.color.text_description;
    }

    @Override
    protected final int getDefaultDescriptionSize() {
        return R.dimen.text_large;
    }
}
