/*
 * Builds and binds the rows of an expandable keypoint tree, where each row is a
 * KeypointTreeItemView whose keypoint is looked up by integer key in keypointMap. createView lays
 * out a row's action buttons once per view: a single action sits directly in the menu, while
 * several go into a hidden container behind a MORE button. bindView then fills the title, count
 * suffix, checked actions, level indicator and divider indent for the keypoint at that position.
 * Taps go from the buttons to the row's actionDelegate and on to the KeypointDelegate passed in
 * here. A listener on treeStateManager reports changes in the set of expanded keypoints to
 * stateListener.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.s.markedquestion.data.QKeypoint;
import com.vallenix.android.uni.ui.KeypointActionButton;
import com.vallenix.android.uni.ui.KeypointActionMenu;
import com.vallenix.android.uni.ui.ActionMenuClickListener;
import com.vallenix.android.uni.ui.ActionButtonClickListener;

import info.o2147.zfd903g.R;

import java.util.List;

public final class KeypointTreeAdapter extends BaseKeypointTreeAdapter<QKeypoint>
{
    /**
     * Actions shown on every row, in button order; its length decides whether a MORE button and a
     * hidden container are used.
     */
    private KeypointActionButton.Action[] actions;
    /**
     * Handed to every row view in createView, so it receives all keypoint and MORE taps from this
     * tree.
     */
    private KeypointDelegate keypointDelegate;
    /**
     * Told (through onEnter) of every expand and collapse, so the expanded keypoints can be saved.
     */
    public ViewStateListener stateListener;
    
    public KeypointTreeAdapter(final Context context, final KeypointActionButton.Action[] actions, final KeypointDelegate keypointDelegate) {
        super(context, 1);
        this.actions = actions;
        this.keypointDelegate = keypointDelegate;
        // The tree state manager may run this on any state change, but onEnter fires only when the
        // list of expanded ids differs from the list last reported. lastExpanded starts null, so
        // the first change seen with a listener set always fires. While stateListener is null,
        // nothing is recorded.
        this.treeStateManager.registerListener(new Runnable() {
            private List<Integer> lastExpanded;

            @Override
            public void run() {
                if (stateListener != null) {
                    List<Integer> expanded = getExpandedKeypointIds();
                    if (!expanded.equals(lastExpanded)) {
                        lastExpanded = expanded;
                        stateListener.onEnter();
                    }
                }
            }
        });
    }
    
    @Override
    protected final int getViewId() {
        return R.id.misc_adapter_marked_question_tree;
    }
    
    @Override
    protected final View createView(final Context context) {
        // Index into the actions array; it also fills the matching slot of actionMenu.buttons.
        int i = 0;
        final KeypointTreeItemView view = new KeypointTreeItemView(context);
        final KeypointActionButton.Action[] array = this.actions;
        final KeypointActionMenu actionMenu = view.actionMenu;
        // Clears whatever the menu held from its layout, so only the buttons built below remain.
        actionMenu.removeAllViews();
        // With several actions the buttons go into a hidden container opened by a MORE button
        if (array.length > 1) {
            actionMenu.actionContainer = new LinearLayout(actionMenu.getContext());
            actionMenu.getThemePlugin().applyBackground(actionMenu.actionContainer, R.drawable.bg_category_item_action_layout);
            actionMenu.actionContainer.setGravity(Gravity.CENTER_VERTICAL);
            actionMenu.actionContainer.setPadding(DensityUtils.dpToPx(20.0f), 0, 0, 0);
            actionMenu.addView(actionMenu.actionContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // The container stays hidden until MORE is tapped.
            actionMenu.actionContainer.setVisibility(View.GONE);
            actionMenu.addActionButton(actionMenu, KeypointActionButton.Action.MORE).setOnClickListener(new ActionMenuClickListener(actionMenu));
        }
        else {
            // With one action there is no container, so the single button goes straight into the
            // menu and no MORE button is made.
            actionMenu.actionContainer = actionMenu;
        }
        // Holds only the configured actions, in the same order. With several actions, the MORE
        // button is not stored here.
        actionMenu.buttons = new KeypointActionButton[array.length];
        while (i < array.length) {
            final KeypointActionButton.Action action = array[i];
            // BROWSE uses a longer label when it sits in the MORE container. Note that setTextId
            // is called on the enum constant itself.
            if (array.length > 1 && action == KeypointActionButton.Action.BROWSE) {
                action.setTextId(R.string.browse_questions);
            }
            final KeypointActionButton addActionButton = actionMenu.addActionButton(actionMenu.actionContainer, action);
            actionMenu.buttons[i] = addActionButton;
            addActionButton.setOnClickListener(new ActionButtonClickListener(actionMenu, action));
            ++i;
        }
        // Wires the menu to the row's own router, which forwards MORE to onMoreClick and any other
        // action to onKeypointClick with the bound keypoint.
        view.actionMenu.setDelegate(view.actionDelegate);
        view.setDelegate(this.keypointDelegate);
        return view;
    }
    
    @Override
    protected final View bindView(final View view, final Object key, final int level, final boolean hasChildren, final boolean expanded) {
        boolean indentDivider = false;
        boolean hasParent = false;
        boolean enabled = true;
        // The key is an Integer keypoint id. The keypoint must be in keypointMap, because it is
        // dereferenced below without a check.
        final QKeypoint keypoint = this.keypointMap.get((Integer)key);
        final KeypointTreeItemView itemView = (KeypointTreeItemView)view;
        // An expanded parent always gets an indented divider, because its children follow directly
        // below it.
        if (hasChildren && expanded) {
            indentDivider = true;
        }
        // Indent the divider when the next visible row is a nested one at this level or above
        if (!indentDivider && level != 0) {
            final Integer nextVisible = this.treeStateManager.getNextVisible((Integer)key);
            Integer nextLevel = null;
            if (nextVisible != null) {
                final QKeypoint nextKeypoint = this.keypointMap.get(nextVisible);
                if (nextKeypoint != null) {
                    // If the next visible id has no keypoint in the map, nextLevel stays null and
                    // the divider is not indented.
                    nextLevel = this.keypointMap.get(nextVisible).getLevel();
                }
            }
            // For example, a level 2 row followed by a level 1 row is indented, but a level 2 row
            // followed by a level 0 row is not. Level 0 rows skip this check, so they are indented
            // only when they are expanded parents.
            if (nextLevel != null && nextLevel != 0 && nextLevel <= level) {
                indentDivider = true;
            }
        }
        itemView.keypoint = keypoint;
        TextViewHelper.setKeypointText(itemView.getContext(), itemView.titleView, keypoint.getName(), keypoint.isOptional());
        // The suffix is added only when getCount is positive, but the number shown comes from
        // getItemCount. For example, an item count of 12 appends "  12" after the name.
        if (keypoint.getCount() > 0) {
            final String format = String.format("  %d", keypoint.getItemCount());
            itemView.titleView.append(SpanHelper.createSpan(itemView.getContext(), format));
        }
        // Rows are reused, so a MORE container left open on an earlier keypoint is closed again
        // here.
        itemView.actionMenu.hideContainer();
        // PRACTICE and BROWSE both show as checked only when the keypoint has a positive count.
        itemView.actionMenu.setActionChecked(KeypointActionButton.Action.PRACTICE, keypoint.getCount() > 0);
        itemView.actionMenu.setActionChecked(KeypointActionButton.Action.BROWSE, keypoint.getCount() > 0);
        if (level > 0) {
            hasParent = true;
        }
        // Only rows below the top level are told they have a parent.
        itemView.levelIndicator.bind(level, hasChildren, expanded, hasParent, indentDivider);
        if (indentDivider) {
            itemView.dividerView.setPadding(KeypointTreeItemView.indentPadding, 0, 0, 0);
        }
        else {
            itemView.dividerView.setPadding(0, 0, 0, 0);
        }
        // Rows with a zero or negative count are disabled, matching the unchecked actions above.
        if (keypoint.getCount() <= 0) {
            enabled = false;
        }
        itemView.setEnabled(enabled);
        return itemView;
    }
}
