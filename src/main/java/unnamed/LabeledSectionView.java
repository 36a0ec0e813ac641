package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.vallenix.android.uni.ui.UniUbbView;

/**
 * A labeled solution section whose content is UBB text, such as the analysis, the extension or
 * the quick solution. The content view is a UniUbbView, which the caller registers for rendering
 * through getContentView.
 */
public class LabeledSectionView
        extends com.vallenix.android.uni.ui.LabeledSectionView<UniUbbView, String> {

    public LabeledSectionView(Context context) {
        super(context);
    }

    public LabeledSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabeledSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected UniUbbView createContentView() {
        UniUbbView ubbView = new UniUbbView(getContext());
        int margin = NotificationHelper.defaultMargin;
        ubbView.setPadding(margin, margin / 2, margin, margin / 2);
        return ubbView;
    }

    @Override
    protected void bindContent(UniUbbView ubbView, String ubb) {
        ubbView.setUbbAndClearHighlights(ubb == null ? "" : ubb);
    }

    /** Lets the UBB content scroll its selection handles along with the page. */
    public void setScrollView(ScrollView scrollView) {
        getContentView().setScrollView(scrollView);
    }
}
