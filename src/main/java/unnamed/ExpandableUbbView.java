/*
 * Shows a labelled UBB content block that starts folded: initView hides the content and fold
 * button, and the two click handlers swap the content's visibility, its touch blocking and which
 * button shows. Expanding also notifies an optional ExpandListener; folding does not. setContent,
 * setLabelText and setScrollView pass data through to the inner views, while applyTheme and
 * applyAlpha restyle them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbFrameLayout;
import com.vallenix.android.uni.ui.UniUbbView;

import info.o2147.zfd903g.R;

/**
 * 默认折叠, 可展开的UbbView.
 */
public final class ExpandableUbbView extends FbFrameLayout implements Themeable {
    @ViewId(R.id.label)
    private TextView label;
    @ViewId(R.id.ubb_content)
    UniUbbView ubbContent;
    @ViewId(R.id.btn_expand)
    public TextView btnExpand;
    @ViewId(R.id.btn_fold)
    TextView btnFold;
    ExpandListener expandListener;

    /**
     * Static setter that returns the listener it stores, so a caller can assign and keep it in one
     * expression; a null listener simply turns the expand callback off.
     */
    public static ExpandListener setExpandListener(ExpandableUbbView view, ExpandListener listener) {
        view.expandListener = listener;
        return listener;
    }

    public ExpandableUbbView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_expandable_ubb, this);
        ViewInjector.injectViews(this, this);

        btnExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Both handlers clear InputTagUtils caches before changing any view state.
                InputTagUtils.clearCaches();

                ubbContent.setVisibility(VISIBLE);
                // The content is re-set with null and touch is unblocked once it is visible; the
                // listener runs last, after the buttons have swapped.
                ubbContent.setUbbAndClearHighlights(null);
                ubbContent.setForbidTouch(false);
                btnExpand.setVisibility(GONE);
                btnFold.setVisibility(VISIBLE);
                if (null != expandListener) {
                    expandListener.onExpand();
                }
            }
        });
        // Initial folded state; the expand button keeps whatever visibility the layout gives it.
        ubbContent.setVisibility(GONE);

        btnFold.setVisibility(GONE);
        btnFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                InputTagUtils.clearCaches();

                ubbContent.setVisibility(GONE);
                // Folding blocks touch again but keeps the content, and calls no listener.
                ubbContent.setForbidTouch(true);
                btnExpand.setVisibility(VISIBLE);
                btnFold.setVisibility(GONE);
            }
        });
    }

    public final void setScrollView(ScrollView scrollView) {
        ubbContent.initScrollView(scrollView, true);
    }

    public final void setContent(String ubbText) {
        ubbContent.setUbbAndClearHighlights(ubbText);
    }

    public final void setLabelText(String labelText) {
        // Blank text is ignored, leaving the label as the layout or an earlier call set it.
        if (StringUtils2.isNotBlank(labelText)) {
            label.setText(labelText);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // A theme change also re-runs setUbbAndClearHighlights with null, as the expand handler
        // does.
        ubbContent.setUbbAndClearHighlights(null);
        getThemePlugin().applyTextColor(label, R.color.text_206);
        getThemePlugin().applyTextColor(btnExpand, R.color.text_emph).applyRightDrawable(btnExpand, R.drawable.selector_icon_arrow_down);
        getThemePlugin().applyTextColor(btnFold, R.color.text_emph).applyRightDrawable(btnFold, R.drawable.selector_icon_arrow_up);
    }

    @Override
    public final void applyAlpha(int alpha) {
        // Alpha reaches only the content view, not the label or buttons.
        ubbContent.applyAlpha(alpha);
    }
}
