/*
 * An input dialog whose hint is the homework_group_input_group_id string resource.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class HomeworkGroupIdInputDialog extends InputDialogBase {
    @Override
    protected final String getHint() {
        return getString(R.string.homework_group_input_group_id);
    }
}
