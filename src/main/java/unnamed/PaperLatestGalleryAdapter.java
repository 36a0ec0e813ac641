/*
 * Binds latest-paper items into gallery item views, showing the formatted paper name and the
 * subject name for the paper's course.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.ui.paper.PaperLatestSectionView;

import info.o2147.zfd903g.R;

public final class PaperLatestGalleryAdapter extends BaseListAdapter<ListItem<Paper>> {

    final PaperLatestSectionView section;

    public PaperLatestGalleryAdapter(PaperLatestSectionView section, Context context) {
        super(context);
        this.section = section;
    }

    @Override
    protected final int getResourceId() {
        return R.id.paper_latest_gallery_adapter_item;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Views are built with the section's context; the inflater is not used.
        return new PaperLatestGalleryItemView(section.getContext());
    }

    @Override
    protected final void bindView(int index, View view) {
        PaperLatestGalleryItemView itemView = (PaperLatestGalleryItemView) view;
        Paper paper = getItem(index).value;
        itemView.paperInfo.setText(GradeNames.format(paper.getName()));
        // The subject is looked up by the paper's course id.
        String courseName = SubjectLogic.getInstance().getSubjectByCourseId(paper.getCourseId()).getName();
        // For combined papers the subject becomes the combined exam name: "物理" (physics) turns
        // into "理综" (combined sciences) and "历史" (history) into "文综" (combined humanities); any
        // other name stays.
        if (paper.isTypeCombination()) {
            if ("物理".equals(courseName)) {
                courseName = "理综";
            } else if ("历史".equals(courseName)) {
                courseName = "文综";
            }
        }
        itemView.paperCourse.setText(courseName);
    }
}
