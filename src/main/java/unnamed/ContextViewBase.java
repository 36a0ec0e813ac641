package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view that, while attached and given a source, refreshes itself once a second.
 */
public class ContextViewBase extends View {

    public String source;
    private final RepeatingTask task = new RepeatingTask(this, (byte) 0);

    public ContextViewBase(Context context) {
        super(context);
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RepeatingTask.start(task);
    }

    @Override
    protected void onDetachedFromWindow() {
        RepeatingTask.stop(task);
        super.onDetachedFromWindow();
    }
}
