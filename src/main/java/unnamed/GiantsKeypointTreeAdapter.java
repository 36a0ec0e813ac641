/*
 * Builds the rows of a keypoint tree in code and binds each row to a keypoint looked up by node id
 * in the inherited keypoint map. createView lays out a row's three children in a fixed order,
 * which bindView then reads back by index. bindView always wires the question count to the click
 * listener. getView adds a row-wide tap to the listener only for nodes without children, so
 * tapping a parent row is left to the base adapter.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.uni.ui.treeview.InMemoryTreeStateManager;
import com.vallenix.android.uni.ui.treeview.TreeLevelIndicator;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The keypoint tree of the giants page. Tapping a point with children folds it; tapping a leaf,
 * or the question count of any point, goes to the click listener.
 */
public final class GiantsKeypointTreeAdapter extends BaseKeypointTreeAdapter<Keypoint> {
    private final KeypointClickListener clickListener;

    public GiantsKeypointTreeAdapter(Context context, KeypointClickListener clickListener) {
        super(context, 3);
        this.clickListener = clickListener;
    }

    public void setData(List<Keypoint> keypoints) {
        // A null list becomes an empty one, so setKeypoints never gets null.
        setKeypoints(keypoints == null ? new ArrayList<Keypoint>() : keypoints);
    }

    @Override
    protected View createView(Context context) {
        // Child order is fixed: level indicator at 0, title at 1, question count at 2; bindView
        // reads them by these indexes, so reordering here breaks binding.
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(DensityUtils.dpToPx(48.0f));
        row.addView(new TreeLevelIndicator(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(context);
        title.setId(R.id.text_title);
        // Width 0 with weight 1 gives the title all space left after the indicator and the count.
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView count = new TextView(context);
        count.setId(R.id.text_giant_question_count);
        int padding = DensityUtils.dpToPx(15.0f);
        count.setPadding(padding, padding, padding, padding);
        row.addView(count, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected View bindView(View view, Object id, int level, boolean lastSibling, boolean closed) {
        // Ids from the tree state manager are Integers keyed into keypointMap.
        final Keypoint keypoint = keypointMap.get((Integer) id);
        ViewGroup row = (ViewGroup) view;
        ((TreeLevelIndicator) row.getChildAt(0)).bind(level, lastSibling, closed, level > 0, lastSibling);
        // The name and the optional flag are both passed, so the helper can style optional
        // keypoints.
        TextViewHelper.setKeypointName(view.getContext(), (TextView) row.getChildAt(1), keypoint.getName(), keypoint.isOptional());
        TextView count = (TextView) row.getChildAt(2);
        // The count is formatted into the question_count string resource.
        count.setText(view.getContext().getString(R.string.question_count, keypoint.getCount()));
        // A new listener is set on every bind, so a recycled row always reports its current
        // keypoint.
        count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onKeypointClick(keypoint);
            }
        });
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The item at a position is the node id, the same key bindView used.
        final Integer id = (Integer) getItem(position);
        InMemoryTreeStateManager.TreeNodeInfo<Integer> info = treeStateManager.getNodeInfo(id);
        // Only leaves get a row tap here.
        if (!info.hasChildren()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onKeypointClick(keypointMap.get(id));
                }
            });
        }
        return view;
    }
}
