package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A cloze slot laid over the room its paragraph left for it, showing its number and, once chosen,
 * the chosen option.
 */
public class ClozeView extends TextView implements BlankInput {

    private RectF bound;

    public ClozeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    @Override
    public RectF getBound() {
        return bound;
    }

    @Override
    public void setBound(RectF bound) {
        this.bound = bound;
    }

    final void place(RectF box, int index) {
        bound = box;
        if (getText().length() == 0) {
            setText(String.valueOf(index + 1));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) box.width(), (int) box.height());
        params.leftMargin = (int) box.left;
        params.topMargin = (int) box.top;
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
    }
}
