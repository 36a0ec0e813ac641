/*
 * Shows a list of papers and their per-paper user metas, both read from JSON intent extras, and
 * keeps each row's progress current after the user opens a paper. Tapping a row stores its
 * position, passes the item to GradeNames.handleItemClick and logs a tracking event. When the
 * activity resumes, onResume reloads the stored meta for that paper from PaperStore and rebuilds
 * the adapter's items. onCreate must fill papers, userMetas and userId before onResume can use
 * them.
 */
package com.vallenix.android.s.activity.paper;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.data.paper.PaperUserMeta;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.frog.PaperFrogData;

import info.o2147.zfd903g.R;

import java.util.List;
import java.util.Map;

import unnamed.FrogTracker;
import unnamed.GradeNames;
import unnamed.JsonParser;
import unnamed.LatestPaperListAdapter;
import unnamed.ListItem;
import unnamed.PaperStore;
import unnamed.UserLogic;
import unnamed.ViewId;

public class PaperLatestListActivity extends BaseActivity {
    @Override
    public final String getFrogPage() { return "NewPapers"; }

    @ViewId(R.id.paper_list)
    private ListView listView;

    @Override
    protected final int getLayoutId() {
        return R.layout.paper_activity_paper_latest_list;
    }

    LatestPaperListAdapter adapter;

    private List<Paper> papers;
    /**
     * Keyed by paper id, so a reloaded meta replaces the old entry for the same paper instead of
     * adding a second one.
     */
    private Map<Integer, PaperUserMeta> userMetas;

    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The papers and their metas are the ones the papers tab's latest section hands on. A
        // selectedPosition of -1 means no row is waiting for a reload.
        papers = GradeNames.newArrayList();
        userMetas = GradeNames.newHashMap();
        papers.addAll(JsonParser.<List<Paper>>fromJson(getIntent().getStringExtra("papers"),
                new TypeToken<List<Paper>>() {}));
        userMetas.putAll(JsonParser.<Map<Integer, PaperUserMeta>>fromJson(getIntent().getStringExtra("user_metas"),
                new TypeToken<Map<Integer, PaperUserMeta>>() {}));
        selectedPosition = -1;

        UserLogic.getInstance();
        // Read once at creation; onResume uses it to load the current user's meta.
        userId = UserLogic.getUserInfo().getUserId();

        adapter = new LatestPaperListAdapter(this, this);
        adapter.setItems(GradeNames.buildListItems(papers, userMetas));

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept so onResume can refresh this row when the screen opened by the click
                // returns.
                selectedPosition = position;
                ListItem item = (ListItem) adapter.getItem(position);

                GradeNames.handleItemClick(PaperLatestListActivity.this, item);

                FrogTracker.getInstance().log(PaperFrogData.clickPaperIdFrogData(((Paper) item.value).getId(),
                        "NewPapers", "new"));
            }
        });
    }

    /**
     * -1 means no row is waiting for a reload; onResume sets it back to -1 after each check.
     */
    int selectedPosition;

    @SuppressWarnings("unchecked")
    @Override
    protected void onResume() {
        super.onResume();
        // reload the user meta of the last clicked paper
        if (selectedPosition != -1) {
            if (selectedPosition != -1) {
                if (adapter != null) {
                    ListItem item = (ListItem) adapter.getItem(selectedPosition);
                    if (item != null && item.value != null && item.value instanceof Paper) {
                        Paper paper = (Paper) item.value;
                        final int paperId = paper.getId();
                        PaperStore.getInstance();
                        // A null result leaves both the map and the list unchanged.
                        PaperUserMeta pum = PaperStore.loadUserMeta(userId, paperId);
                        if (pum != null) {
                            userMetas.put(pum.getPaperId(), pum);
                            // The whole item list is rebuilt from papers and the updated map, so
                            // the tapped row shows the new meta.
                            adapter.setItems(GradeNames.buildListItems(papers, userMetas));
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Cleared even when no meta was found, so a later resume with no new click
                    // does not reload the same paper again.
                    selectedPosition = -1;
                }
            }
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(listView);
    }

    /**
     * Returns the same instance, typed as BaseActivity.
     */
    public static BaseActivity toBaseActivity(PaperLatestListActivity hack) {
        return hack;
    }
}
