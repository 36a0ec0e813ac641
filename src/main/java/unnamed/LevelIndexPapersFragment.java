/*
 * Shows one tab's papers in an indexable list and builds the year index the list shows on its
 * edge. The activity, when it implements SearchCallback, supplies the papers for each tab index,
 * the user metas and the meta refresh; without it the list stays empty. A row click records the
 * paper id before the paper is opened, and onResume uses that id to reload the paper's meta once
 * the user comes back.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.data.paper.PaperUserMeta;
import com.vallenix.android.s.fragment.paper.YearLevelMap;
import com.vallenix.android.s.ui.paper.LevelIndexableListView;
import com.vallenix.android.uni.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One tab of the paper list: the tab's papers, newest year first, with an index of years on the
 * list's edge. Opening a paper drops its cached meta, so it is read again on return.
 */
public final class LevelIndexPapersFragment extends Fragment {
    public LevelIndexableListView listView;
    private SearchCallback callback;
    private PaperListAdapter adapter;
    private List<Paper> papers = new ArrayList<Paper>();
    /**
     * -1 means no opened paper is waiting for its meta to be reloaded in onResume.
     */
    private int clickedPaperId = -1;

    public static LevelIndexPapersFragment newInstance(Bundle args) {
        LevelIndexPapersFragment fragment = new LevelIndexPapersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without a SearchCallback the activity supplies nothing, and every use of callback below
        // is skipped.
        if (activity instanceof SearchCallback) {
            callback = (SearchCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new LevelIndexableListView(getActivity());
        adapter = new PaperListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListItem<Paper> item = adapter.getItem(position);
                // Recorded before navigating away, so onResume, which runs on return, knows which
                // paper's meta to reload.
                clickedPaperId = item.value.getId();
                GradeNames.handleItemClick((BaseActivity) getActivity(), item);
                if (callback != null) {
                    callback.clearRequests(clickedPaperId);
                }
            }
        });
        if (callback != null && callback.hasPapers()) {
            // The "index" argument picks this tab's list; with no arguments or no such key the
            // first list, 0, is used.
            int index = getArguments() == null ? 0 : getArguments().getInt("index", 0);
            setPapers(callback.getPapers(index));
        }
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (clickedPaperId != -1 && callback != null) {
            // Reads the stored meta for the current user and the opened paper; the id is then
            // reset, so a later resume without a new click does nothing.
            PaperUserMeta meta = PaperStore.loadUserMeta(UserLogic.getInstance().getUserInfo().getUserId(), clickedPaperId);
            clickedPaperId = -1;
            callback.onUserMetaUpdated(meta);
        }
    }

    public void setPapers(List<Paper> list) {
        // A null list becomes an empty one so refresh can iterate it. Called before onCreateView,
        // it only stores the list, since refresh returns while adapter is null.
        papers = list == null ? new ArrayList<Paper>() : list;
        refresh();
    }

    /**
     * Rebuilds the rows with the current user metas and the year index.
     */
    public void refresh() {
        // adapter and listView are both created in onCreateView, so nothing is built before the
        // view exists.
        if (adapter == null) {
            return;
        }
        Map<Integer, PaperUserMeta> metas = callback == null ? null : callback.getUserMetas();
        adapter.setItems(GradeNames.buildListItems(papers, metas));
        adapter.notifyDataSetChanged();
        YearLevelMap levels = new YearLevelMap(this);
        List<Integer> positions = new ArrayList<Integer>();
        // Each year gets one entry, at the position of its first paper. For dates "2019-06-01",
        // "2019-03-01" and "2018-12-01" the labels are "19" and "18" and the starts are 0 and 2.
        for (int i = 0; i < papers.size(); i++) {
            String date = papers.get(i).getDate();
            // A null date, or one shorter than four chars, falls under the year "", whose label is
            // also "".
            String year = date != null && date.length() >= 4 ? date.substring(0, 4) : "";
            if (!levels.containsKey(year)) {
                levels.put(year, year.length() == 4 ? year.substring(2) : year);
                positions.add(i);
            }
        }
        // Copies the boxed start positions into the int array that the list view takes alongside
        // the labels.
        int[] starts = new int[positions.size()];
        for (int i = 0; i < starts.length; i++) {
            starts[i] = positions.get(i);
        }
        listView.setLevels(levels.values().toArray(new String[0]), starts);
    }

    private final class PaperListAdapter extends BaseListAdapter<ListItem<Paper>> {
        PaperListAdapter() {
            super(getActivity());
        }

        @Override
        protected int getResourceId() {
            return info.o2147.zfd903g.R.id.adapter_paper;
        }

        @Override
        protected View createView(LayoutInflater inflater, ViewGroup parent) {
            return new PaperItemView(getActivity());
        }

        /**
         * Binds the row's paper and its tag to the PaperItemView made by createView.
         */
        @Override
        protected void bindView(int position, View view) {
            ListItem<Paper> item = getItem(position);
            ((PaperItemView) view).setPaper(item.value, item.tag);
        }
    }
}
