/*
 * Simple dialog whose title and description come from the "title" and "desc" arguments. An empty
 * or missing description hides the description container and returns before its text is set.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import info.o2147.zfd903g.R;

public class TitleDescDialog extends BaseDialog
{
    @Override
    protected final void bindDialog(final Dialog dialog) {
        ((TextView)dialog.findViewById(R.id.text_title)).setText((CharSequence)this.getArguments().getString("title"));
        if (StringUtils2.isEmpty(this.getArguments().getString("desc"))) {
            dialog.findViewById(R.id.container_desc).setVisibility(View.GONE);
            return;
        }
        ((TextView)dialog.findViewById(R.id.text_description)).setText((CharSequence)this.getArguments().getString("desc"));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_common;
    }
}
