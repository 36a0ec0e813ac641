/*
 * Binds each keypoint-tree entry to a ChuZhongCourseBookItemView built in code, filling in its
 * name and its description in brackets. Each row also gets a one-row grid of books, fed by a new
 * CourseBookSettingAdapter. A tap inside a row is passed to the activity's list view, so the
 * list's checked position follows the tapped row, and every bound view is gathered into items.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.vallenix.android.s.activity.practice.ChuZhongCourseBookSettingActivity;
import com.vallenix.android.s.data.misc.ChuZhongKeypointTreeInfo;

import info.app.main.R;

import java.util.ArrayList;
import java.util.List;

public final class ChuZhongKeypointTreeInfoAdapter extends BaseListAdapter<ChuZhongKeypointTreeInfo> {
  final ChuZhongCourseBookSettingActivity activity;

  public List<ChuZhongCourseBookItemView> items = new ArrayList<>();

  public ChuZhongKeypointTreeInfoAdapter(ChuZhongCourseBookSettingActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  protected final int getResourceId() {
    return R.id.view_chuzhong_course_keypoint_tree_select_item;
  }

  @Override
  protected final View createView(LayoutInflater inflater, ViewGroup view) {
    return new ChuZhongCourseBookItemView(this.context);
  }

  @Override
  protected final void bindView(int position, View view) {
    ChuZhongCourseBookItemView itemView = (ChuZhongCourseBookItemView) view;
    itemView.applyChecked(itemView.isChecked());
    itemView.setOnSimulateClickListener(new SimulateClickListener() {
      @Override
      public final void onSimulateClick() {
        // position is the one captured at this bind, and each bind sets a new listener, so a
        // recycled view always checks the row it currently shows.
        ChuZhongCourseBookSettingActivity.getListView(ChuZhongKeypointTreeInfoAdapter.this.activity).setItemChecked(position, true);
      }
    });
    ChuZhongKeypointTreeInfo item = getItem(position);
    // A recycled view may still be loading images for its previous item, so those loads are
    // cancelled before the new data is set.
    itemView.cancelImageLoads();
    itemView.name.setText(item.getName());
    itemView.description.setWrappedText("(", item.getDescription(), ")");
    itemView.bookAdapter = new CourseBookSettingAdapter(itemView, itemView.getContext(), item.getGallery());
    // Each book takes 95dp and 25dp is taken off the total; three books give 3 × 95 − 25 = 260dp,
    // converted to pixels.
    int width = itemView.bookAdapter.getCount() * DensityUtils.dpToPx(95.0F) - DensityUtils.dpToPx(25.0F);
    itemView.bookGridView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
    // Columns keep their width instead of filling the computed width.
    itemView.bookGridView.setStretchMode(GridView.NO_STRETCH);
    // The column count equals the book count, so all books sit in one row as wide as computed
    // above.
    itemView.bookGridView.setNumColumns(itemView.bookAdapter.getCount());
    itemView.bookGridView.setAdapter(itemView.bookAdapter);
    itemView.bookGridView.setOnSimulateClickListener(itemView.simulateClickListener);
    // Resets the horizontal scroll position that a recycled view kept from its previous row.
    itemView.scrollView.scrollTo(0, 0);
    // Views are rebound many times, so this check adds each view to items only once.
    if (!this.items.contains(itemView)) {
      this.items.add(itemView);
    }
  }
}
