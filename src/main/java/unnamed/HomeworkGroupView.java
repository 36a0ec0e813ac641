/*
 * List row for a homework group: it inflates its layout, injects the name, info, count and arrow
 * views, and tags itself with a fixed view id. setNameWithInfo renders name and info as one string
 * with only the name highlighted. applyTheme re-styles every injected view from theme resources.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

public final class HomeworkGroupView extends FbLinearLayout
{

    /**
     * These fields are null until ViewInjector runs in initView.
     */
    @ViewId(R.id.container)
    private View containerView;
    @ViewId(R.id.image_enter)
    private ImageView enterImageView;
    @ViewId(R.id.group_info)
    public TextView groupInfoView;
    @ViewId(R.id.group_name)
    public TextView groupNameView;
    @ViewId(R.id.unfinished_count)
    public TextView unfinishedCountView;

    public HomeworkGroupView(Context context)
    {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet)
    {
        super.initView(context, inflater, attributeSet);
        setOrientation(VERTICAL);
        // Inflation must come before injection, because the @ViewId lookups search this view's
        // children.
        inflater.inflate(R.layout.adapter_homework_group, this);
        ViewInjector.injectViews(this, this);
        // Every row gets the same id, so the id identifies the row type rather than one particular
        // row.
        setId(R.id.adapter_homework_group);
    }

    public final void setNameWithInfo(String name, String info)
    {
        // Example: name "Math" and info " (3)" give the text "Math (3)", and the span from 0 to 4
        // colours only "Math" with text_102.
        groupNameView.setText(SpanHelper.highlight(getContext(), (new StringBuilder()).append(name).append(info).toString(), R.color.text_102, 0, name.length()));
    }

    @Override
    public final void applyTheme()
    {
        super.applyTheme();
        // The container gets a selector background, so its pressed and normal states come from the
        // theme.
        getThemePlugin().applyBackground(containerView, R.drawable.selector_bg_section_item);
        getThemePlugin().applyTextColor(groupNameView, R.color.text_homework_group_normal);
        // The group icon is drawn as the name's left compound drawable rather than as a separate
        // view.
        getThemePlugin().applyLeftDrawable(groupNameView, R.drawable.icon_homework_group);
        getThemePlugin().applyTextColor(groupInfoView, R.color.text_homework_group_light);
        getThemePlugin().applyTextColor(unfinishedCountView, R.color.text_001);
        // The unfinished count combines text_001 text with a shaped background resource.
        getThemePlugin().applyBackground(unfinishedCountView, R.drawable.shape_homework_unfinished_count);
        getThemePlugin().applyBackground(enterImageView, R.drawable.icon_arrow_group_enter);
    }
}
