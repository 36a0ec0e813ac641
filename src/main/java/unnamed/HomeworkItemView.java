/*
 * List row for a single homework item: it inflates its layout, injects the name, info, status and
 * progress views, and tags itself with a fixed view id. applyTheme styles the container background
 * and the name and info text colours from theme resources.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.ui.progress.ArcProgressView;

import info.o2147.zfd903g.R;

public final class HomeworkItemView extends FbLinearLayout
{

    private final int spanCount = 2;
    @ViewId(R.id.container)
    private View containerView;
    @ViewId(R.id.homework_info)
    public TextView infoView;
    @ViewId(R.id.homework_name)
    public TextView nameView;
    @ViewId(R.id.homework_progress)
    public ArcProgressView progressView;
    @ViewId(R.id.homework_status)
    public TextView statusView;

    public HomeworkItemView(Context context)
    {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet)
    {
        super.initView(context, inflater, attributeSet);
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.adapter_homework, this);
        // Injection must follow inflation so the @ViewId fields resolve against the inflated
        // children.
        ViewInjector.injectViews(this, this);
        // Every item row shares this id, which marks the row type rather than a specific item.
        setId(R.id.adapter_homework);
    }

    @Override
    public final void applyTheme()
    {
        super.applyTheme();
        // The container uses the alternate background path with the window colour.
        getThemePlugin().applyAltBackground(containerView, R.color.bg_window);
        getThemePlugin().applyTextColor(nameView, R.color.text_homework_group_normal);
        getThemePlugin().applyTextColor(infoView, R.color.text_homework_group_light);
    }
}
