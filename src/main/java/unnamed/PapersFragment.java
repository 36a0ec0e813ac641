/*
 * Builds the papers tab. Each startCreate loads the latest papers for the user's phase into the
 * latest section. It also fetches the paper groups and rebuilds one group view per group after the
 * container's first child. Both requests run asynchronously. In the same pass, the latest list is
 * refreshed locally with any stored progress for the paper the user last clicked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.data.paper.PaperGroup;
import com.vallenix.android.s.data.paper.PaperUserMeta;
import com.vallenix.android.s.ui.paper.PaperLatestSectionView;
import com.vallenix.android.s.ui.paper.PaperLatestLoader;

import info.portal.app.R;

import java.util.List;

public class PapersFragment extends CreateBaseFragment
{

    @ViewId(R.id.container)
    ViewGroup container;
    @ViewId(R.id.paper_latest_section)
    private PaperLatestSectionView paperLatestSection;

    @Override
    public final String getPageName() {
        return "Papers";
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.portal_fragment_home_paper, parent, false);
    }

    @Override
    public final void startCreate() {
        // Initialised before the latest list is rebuilt below with GradeNames.buildItems.
        GradeNames.init();
        PaperLatestSectionView paperLatestSectionView = paperLatestSection;
        // The loader's activity comes from the section view's context rather than from
        // getActivity.
        new PaperLatestLoader(paperLatestSectionView,
                UserLogic.getInstance().getUserInfo().getPhaseId())
                .call((FbActivity) paperLatestSectionView.getContext());
        (new ListPaperGroupApi(UserLogic.getInstance().getUserInfo().getPhaseId()) {

            @Override
            protected final void onSuccess(Object result) {
                List paperGroupList = (List) result;
                super.onSuccess(paperGroupList);
                // Removes children from the end down to index 1 and keeps child 0. Walking
                // backwards keeps the remaining indexes valid. For example, 4 children removes
                // indexes 3, 2 and 1.
                for (int i = container.getChildCount() - 1; i > 0; i--) {
                    container.removeViewAt(i);
                }

                if (!CollectionUtils.isEmpty(paperGroupList)) {
                    for (PaperGroup paperGroup : (List<PaperGroup>) paperGroupList) {
                        PaperListGroupView paperListGroup = new PaperListGroupView(PapersFragment.this.getActivity());
                        LinearLayout.LayoutParams lp =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Each group view is full width with a normal top margin, so groups are
                        // spaced apart.
                        lp.setMargins(0, ScreenDimens.marginNormal, 0, 0);
                        container.addView(paperListGroup, lp);
                        paperListGroup.render(paperGroup);
                    }
                }
            }
        }).call((FbActivity) getActivity());
        // A clickedPosition of -1 means no paper was clicked since the last refresh. After
        // merging, it is reset to -1 so the same click is only merged once.
        if (paperLatestSectionView.clickedPosition != -1 && paperLatestSectionView.adapter != null) {
            ListItem item =
                    (ListItem) paperLatestSectionView.adapter.getItem(paperLatestSectionView.clickedPosition);
            // Only list items that carry a Paper have progress to merge; other items are skipped.
            if (item != null && item.value != null && (item.value instanceof Paper)) {
                int paperId = ((Paper) item.value).getId();
                PaperUserMeta meta =
                        PaperStore.getInstance().loadUserMeta(
                                UserLogic.getInstance().getUserInfo().getUserId(), paperId);
                if (meta != null) {
                    // Keyed by paper id, so the freshly loaded meta replaces any older entry for
                    // that paper.
                    paperLatestSectionView.userMetas.put(meta.getPaperId(), meta);
                }
            }
            paperLatestSectionView.clickedPosition = -1;
        }
        if (paperLatestSectionView.adapter != null) {
            // Runs whether or not a click was merged, so the list always reflects the current
            // papers and metas.
            paperLatestSectionView.adapter.setItems(GradeNames
                    .buildItems(paperLatestSectionView.papers, paperLatestSectionView.userMetas));
            paperLatestSectionView.adapter.notifyDataSetChanged();
        }
        super.startCreate();
    }
}
