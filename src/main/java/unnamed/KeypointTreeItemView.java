/*
 * Inflates one keypoint tree row and holds its title, level indicator, action menu and divider,
 * which KeypointTreeAdapter fills in. The row keeps the keypoint it currently shows. Its
 * actionDelegate turns menu actions into calls on the KeypointDelegate: MORE goes to onMoreClick
 * with this view, and every other action goes to onKeypointClick with that keypoint.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.s.markedquestion.data.QKeypoint;
import com.vallenix.android.uni.ui.KeypointActionButton;
import com.vallenix.android.uni.ui.KeypointActionMenu;
import com.vallenix.android.uni.ui.treeview.TreeLevelIndicator;

import info.o2147.zfd903g.R;

public final class KeypointTreeItemView extends FbRelativeLayout
{
    @ViewId(R.id.text_title)
    TextView titleView;
    @ViewId(R.id.tree_level_indicator)
    TreeLevelIndicator levelIndicator;
    @ViewId(R.id.action_menu)
    public KeypointActionMenu actionMenu;
    @ViewId(R.id.container_divider)
    View dividerView;
    /**
     * Set by the adapter on each bind; the action router reads it when a non-MORE action is
     * tapped.
     */
    QKeypoint keypoint;
    /**
     * Dereferenced without a null check in actionDelegate, so setDelegate must run before any
     * button tap. The adapter does this in createView.
     */
    KeypointDelegate delegate;
    ActionListener actionDelegate;
    /**
     * The divider's left padding for indented rows, converted from 40dp once when the class loads.
     */
    static final int indentPadding;
    
    @Override
    protected final void initView(final Context context, final LayoutInflater layoutInflater, final AttributeSet set) {
        super.initView(context, layoutInflater, set);
        // Inflation must come before injection, so the @ViewId fields find their child views.
        layoutInflater.inflate(R.layout.misc_adapter_marked_question_tree, this);
        ViewInjector.injectViews(this, this);
        // Uses the same id that KeypointTreeAdapter.getViewId returns for this row type.
        this.setId(R.id.misc_adapter_marked_question_tree);
    }
    
    public KeypointTreeItemView(final Context context) {
        super(context);
        this.actionDelegate = new ActionListener() {
            @Override
            public final void onAction(final KeypointActionButton.Action action) {
                if (action == KeypointActionButton.Action.MORE) {
                    KeypointTreeItemView.this.delegate.onMoreClick(KeypointTreeItemView.this);
                }
                else {
                    KeypointTreeItemView.this.delegate.onKeypointClick(KeypointTreeItemView.this.keypoint);
                }
            }
        };
    }
    
    public final void setDelegate(final KeypointDelegate delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final void applyTheme() {
        super.applyTheme();
        this.getThemePlugin().applyTextColor(this.titleView, R.color.text_list_title);
    }
    
    static {
        indentPadding = DensityUtils.dpToPx(40.0f);
    }
}
