/*
 * Gallery item with a paper info text and a course text, filled in by PaperLatestGalleryAdapter
 * through its package-private fields.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

public final class PaperLatestGalleryItemView extends FbLinearLayout {

    @ViewId(R.id.container) private View container;
    @ViewId(R.id.paper_info) TextView paperInfo;
    @ViewId(R.id.paper_course) TextView paperCourse;

    public PaperLatestGalleryItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // Inflates straight into this view with attachToRoot true, then injects the fields;
        // super.initView is not called here.
        inflater.inflate(R.layout.paper_latest_gallery_adapter_item, this, true);
        ViewInjector.injectViews(this, this);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // The container background is a selector drawable, so it changes with the view's pressed
        // and other states.
        getThemePlugin().applyBackground(container, R.drawable.selector_bg_paper_latest);
        getThemePlugin().applyTextColor(paperInfo, R.color.text_002);
        getThemePlugin().applyTextColor(paperCourse, R.color.text_101);
    }
}
