package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Puts a centred line of text over a container, replacing any tip shown there before.
 */
public class TipUtils {

    public static void showTip(ViewGroup container, String text) {
        if (container == null) {
            return;
        }
        TextView tip = (TextView) container.findViewWithTag(TipUtils.class);
        if (tip == null) {
            tip = new TextView(container.getContext());
            tip.setTag(TipUtils.class);
            tip.setGravity(Gravity.CENTER);
            container.addView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        tip.setText(text);
    }
}
