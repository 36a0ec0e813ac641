package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A drop-down list of subjects under the filter button; tapping one reports it and closes.
 * Arguments: the button's screen position ("location") and the scroll state to restore
 * ("scroll_y").
 */
public class SubjectFilterFragment extends BaseDialogFragment {
    public ListView listView;
    public SubjectFilterDelegate delegate;

    public static Bundle createArguments(int[] location, int[] scrollY) {
        Bundle args = new Bundle();
        args.putIntArray("location", location);
        args.putIntArray("scroll_y", scrollY);
        return args;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getActivity());
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setDividerHeight(0); // the opener sizes the list at 41dp a row, with nothing between
        content.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            int[] location = getArguments() == null ? null : getArguments().getIntArray("location");
            params.y = location != null && location.length > 1 ? location[1] : 0;
            window.setAttributes(params);
        }
        return dialog;
    }

    /**
     * The first visible row and its offset, for restoring the list's scroll next time.
     */
    final int[] getScrollState() {
        int offset = listView.getChildCount() > 0 ? listView.getChildAt(0).getTop() : 0;
        return new int[]{listView.getFirstVisiblePosition(), offset};
    }
}
