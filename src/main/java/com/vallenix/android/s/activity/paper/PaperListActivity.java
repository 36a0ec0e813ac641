/*
 * Shows the papers for one course and grade group split across two tabs, with a search overlay
 * above them, and serves as the SearchCallback that exposes the papers, metas and group tuple.
 * onCreate reads the group tuple and type from the intent, creates or reattaches the search
 * fragment and both tab fragments, picks the starting tab, and then starts PaperListLoadTask.
 * applyPapers receives a non-empty paper list, splits it into the two tab lists according to type,
 * and gives each attached tab its list. It then starts UserMetaLoadTask to load the metas. That
 * task's callback and onUserMetaUpdated both go through refreshSearchResults, which redraws the
 * tabs and rebuilds the search results.
 */
package com.vallenix.android.s.activity.paper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.data.paper.PaperGroup.GroupTuple;
import com.vallenix.android.s.data.paper.PaperUserMeta;
import com.vallenix.android.s.data.paper.SearchedPaper;
import com.vallenix.android.s.data.paper.Semester;
import com.vallenix.android.s.ui.paper.LevelIndexableListView;
import com.vallenix.android.s.ui.paper.PaperBar;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.frog.PaperFrogData;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityPresenter;
import unnamed.BuildUtils;
import unnamed.CollectionUtils;
import unnamed.FrogTracker;
import unnamed.GetPaperUserMetasApi;
import unnamed.GradeNames;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.PaperListLoadTask;
import unnamed.LevelIndexPapersFragment;
import unnamed.RefreshCallback;
import unnamed.SearchCallback;
import unnamed.SearchFocusRunnable;
import unnamed.SearchPapersFragment;
import unnamed.UniPrefStore;
import unnamed.UserLogic;
import unnamed.UserMetaLoadTask;
import unnamed.ViewBinder;
import unnamed.ViewId;

public class PaperListActivity extends BaseActivity implements SearchCallback {

    @Override
    public final String getFrogPage() { return "Finals"; }

    protected final void setupDefaults() {}

    @ViewId(R.id.title_bar)
    private PaperBar titleBar;

    @Override
    protected final int getLayoutId() {
        return R.layout.paper_activity_paper_list;
    }

    // Executor shared by all instances of the class.
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * bindView gets the chosen tab view, whose tag holds its index. It shows that tab's fragment,
     * hides the others, and saves the index under a per-user key built from course and grade,
     * which later restores the tab when no index is passed in.
     */
    private ViewBinder tabDelegate = new ViewBinder() {
        @Override
        public void bindView(View tabView) {
            // The tag must be an Integer, or this cast throws.
            selectedTab = (Integer) tabView.getTag();

            if (tabFragments != null) {
                int i = 0;
                for (i = 0; i < tabFragments.length; i++) {
                    if (tabFragments[i] != null) {
                        if (selectedTab == i) {
                            fragmentManager.beginTransaction().show(tabFragments[i]).commit();
                            UniPrefStore.getInstance();
                            // The preference is written only when the selected tab's fragment
                            // exists.
                            UniPrefStore.getSharedPrefs().edit(UniPrefStore.getCurrentUserId()).putInt(
                                    UniPrefStore.buildPaperTabKey(groupTuple.getCourseId(), groupTuple.getGradeId()),
                                    selectedTab).commit();
                        } else {
                            fragmentManager.beginTransaction().hide(tabFragments[i]).commit();
                        }
                    }
                }
            }
            FrogTracker.getInstance().logPhaseClick("Finals", "termSwitch");
        }

        @Override
        public void onSearchClick(CheckedTextView v) {
            FrogTracker.getInstance().logPhaseClick("Finals", "search");
            // Shows the search fragment that onCreate placed over android.R.id.content.
            fragmentManager.beginTransaction().show(searchFragment).commit();
            // reset the index scroller of the current tab
            if (tabFragments == null || selectedTab < 0 ||
                    selectedTab >= tabFragments.length) {
                // With no valid current tab there is no index scroller to reset.
                return;
            }
            LevelIndexableListView listView = tabFragments[selectedTab].listView;
            if (listView.scroller != null) {
                // Only a scroller whose animator is not already in state 0 is reset, redrawn and
                // given an update after 10 ms.
                if (listView.scroller.animator != null && listView.scroller.animator.state != 0) {
                    listView.scroller.animator.setState(0);
                    listView.scroller.hostView.invalidate();
                    listView.scroller.scheduleUpdate(10L);
                }
            }
        }

        @Override
        public void onSearchToggled(boolean isChecked) {
            // Toggling search needs no handling here.
            return;
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Any exception from reading or parsing the extras logs the error and finishes the
            // activity, so the rest of onCreate never runs with a null groupTuple.
            groupTuple = JsonParser.parseJson(
                    getIntent().getStringExtra("group_tuple"), GroupTuple.class);
            type = getIntent().getIntExtra("type", 0);
        } catch (Exception e) {
            Logger.error(this, "", e);
            finish();
            return;
        }

        titleBar.setDelegate(tabDelegate);
        // The tab names depend on both type and grade.
        titleBar.setTabs(GradeNames.getTabNames(type, groupTuple.getGradeId()));

        papersByTab = new HashMap<Integer, List<Paper>>();
        // Both tab lists are created up front, so applyPapers and getPapers can clear and read
        // them without null checks.
        for (int i = 0; i < 2; i++) {
            papersByTab.put(i, new ArrayList<Paper>());
        }

        papers = new ArrayList<Paper>();
        // Keyed by lists of paper ids; shared with UserMetaLoadTask and trimmed by clearRequests.
        loaderMap = new HashMap<List<Integer>, GetPaperUserMetasApi>();

        fragmentManager = getSupportFragmentManager();

        {
            // After recreation the fragment manager already holds the tagged fragment, so it is
            // reused rather than added a second time.
            Fragment fragment = fragmentManager.findFragmentByTag("tag_search");
            if (fragment != null) {
                searchFragment = (SearchPapersFragment) fragment;
            } else {
                searchFragment = new SearchPapersFragment();
                fragmentManager.beginTransaction().replace(android.R.id.content, searchFragment, "tag_search").commit();
            }
            // Search starts hidden; onSearchClick shows it and onBackPressed hides it.
            fragmentManager.beginTransaction().hide(searchFragment).commit();
        }

        // The size 2 matches the two lists in papersByTab and the range accepted by getPapers.
        tabFragments = new LevelIndexPapersFragment[2];

        // create the tabs in reverse order
        for (int i = 1; i >= 0; i--) {
            Bundle tabArgs = new Bundle();
            tabArgs.putInt("index", i);
            Fragment tabFragment = fragmentManager.findFragmentByTag("tag_tab_" + i);
            if (tabFragment != null) {
                tabFragments[i] = (LevelIndexPapersFragment) tabFragment;
            } else {
                tabFragments[i] = LevelIndexPapersFragment.newInstance(tabArgs);
                fragmentManager.beginTransaction().add(R.id.frame_container, tabFragments[i], "tag_tab_" + i).commit();
            }
            // Only tab 1 is hidden here, so tab 0 is the visible fragment at this point.
            if (i != 0) {
                fragmentManager.beginTransaction().hide(tabFragments[1]).commit();
            }
        }
        // Runs the queued commits now, so the fragments are attached before the tab is checked and
        // papers arrive.
        fragmentManager.executePendingTransactions();

        // With no "index" extra, tab is -1, so the saved tab for this course and grade is used,
        // defaulting to 0.
        int tab = getIntent().getIntExtra("index", -1);

        if (tab == -1) {
            UniPrefStore.getInstance();
            tab = UniPrefStore.getSharedPrefs().getInt(UniPrefStore.getCurrentUserId(),
                    UniPrefStore.buildPaperTabKey(groupTuple.getCourseId(), groupTuple.getGradeId()), 0);
        }
        selectedTab = tab;
        titleBar.setChecked(selectedTab);
        PaperFrogData frogData = PaperFrogData.eventPaperListTermFrogData(groupTuple.getGradeId(),
                groupTuple.getCourseId(), selectedTab, "Finals", "enter");
        FrogTracker.getInstance().log(frogData);

        new PaperListLoadTask(this, groupTuple.getCourseId(),
                groupTuple.getGradeId(), groupTuple.getCombination()).execute();
    }

    /**
     * Like asContext, returns the instance's controller.
     */
    public static ActivityPresenter asContextAlt(PaperListActivity hack) {
        return hack.controller;
    }

    public static ActivityPresenter asContext(PaperListActivity hack) {
        return hack.controller;
    }

    int selectedTab;
    GroupTuple groupTuple;

    FragmentManager fragmentManager;
    private Map<List<Integer>, GetPaperUserMetasApi> loaderMap;

    LevelIndexPapersFragment[] tabFragments;
    SearchPapersFragment searchFragment;
    private int type;

    private Map<Integer, List<Paper>> papersByTab;
    private List<Paper> papers;
    private Map<Integer, PaperUserMeta> userMetas;

    /**
     * A null or empty list does nothing and keeps the previous papers. Otherwise the list replaces
     * papers, both tab lists are cleared and then refilled by type; any type other than 1 or 2
     * leaves both tabs empty.
     */
    public static void applyPapers(final PaperListActivity activity, List<Paper> papers) {
        if (!CollectionUtils.isEmpty(papers)) {
            activity.papers = papers;

            for (int i = 0; i < 2; i++) {
                activity.papersByTab.get(i).clear();
            }

            if (activity.type == 1) {
                // paper.getType() indexes this array: type 0 always goes to tab 0. When
                // isGaozhong2 is false, type 1 goes to tab 0 and type 2 to tab 1, for example
                // tabIndices[2] = 1; when it is true, the mapping is swapped.
                int[] tabIndices = new int[3];
                UserLogic.getInstance();
                boolean isGaozhong2 = UserLogic.isGaozhong2();
                tabIndices[2] = isGaozhong2 ? 0 : 1;
                tabIndices[1] = isGaozhong2 ? 1 : 0;
                for (Paper paper : activity.papers) {
                    activity.papersByTab.get(tabIndices[paper.getType()]).add(paper);
                }
            } else if (activity.type == 2) {
                // filter papers which only match specified grade
                // partition by semester
                int gradeId = activity.groupTuple.getGradeId();
                // semesterIds keeps the order in which each semester is first seen. The break
                // files each paper only under its first semester that matches the grade.
                Map<Integer, List<Paper>> semeseterPapers = new HashMap<Integer, List<Paper>>();
                List<Integer> semesterIds = new ArrayList<Integer>();
                for (Paper paper : activity.papers) {
                    if (paper != null && paper.getSemesters() != null) {
                        for (Semester semester: paper.getSemesters()) {
                            if (semester.getGradeId() == gradeId) {
                                int id = semester.getId();
                                if (!semeseterPapers.containsKey(id)) {
                                    semesterIds.add(id);
                                    semeseterPapers.put(id, new ArrayList<Paper>());
                                }
                                semeseterPapers.get(id).add(paper);
                                break;
                            }
                        }
                    }
                }

                // With exactly two semesters the ids are sorted, so the lower id fills tab 0. For
                // example, ids 7 and 4 sort to [4, 7], and the papers for semester 4 go to tab 0.
                if (semesterIds.size() == 2) {
                    Collections.sort(semesterIds);
                    for (int i = 0; i < 2; i++) {
                        activity.papersByTab.get(i).clear();
                        activity.papersByTab.get(i).addAll(semeseterPapers.get(semesterIds.get(i)));
                    }
                } else if (semesterIds.size() > 0 && semesterIds.size() < 2) {
                    // With one semester the tab comes from the id's parity: id 7 gives 7 % 2 = 1,
                    // so tab 1, and tab 0 stays empty. With more than two semesters both tabs stay
                    // empty.
                    int index = semesterIds.get(0) % 2;
                    activity.papersByTab.get(index).clear();
                    activity.papersByTab.get(index).addAll(semeseterPapers.get(semesterIds.get(0)));
                }
            }

            for (int i = 0; i < activity.tabFragments.length; i++) {
                // Fragments that are not yet attached get no list here.
                if (activity.tabFragments[i] != null && activity.tabFragments[i].isAdded()) {
                    activity.tabFragments[i].setPapers(activity.getPapers(i));
                }
            }

            // Loads metas for every paper id into the shared map, using and updating loaderMap;
            // when it signals a refresh, the tabs and search results are rebuilt.
            UserMetaLoadTask loader = new UserMetaLoadTask(activity.getUserMetas(),
                    activity.loaderMap, activity.paperIds(), new RefreshCallback() {
                @Override
                public void onRefresh() {
                    activity.refreshSearchResults();
                }
            });
            // From Honeycomb on, AsyncTask.execute runs tasks one at a time, so the shared
            // executor is used instead; older versions fall back to execute().
            if (!BuildUtils.isPreHoneycomb()) {
                loader.executeOnExecutor(executor);
            } else {
                loader.execute();
            }
        }
    }

    private List<Integer> paperIds() {
        List<Integer> paperIds = new ArrayList<Integer>();
        for (Paper paper : papers) {
            paperIds.add(paper.getId());
        }
        return paperIds;
    }

    /**
     * Nothing is rebuilt until at least one meta has been loaded.
     */
    final void refreshSearchResults() {
        if (CollectionUtils.isEmpty(getUserMetas())) {
            return;
        }

        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] != null) {
                tabFragments[i].refresh();
            }
        }

        if (searchFragment != null) {
            SearchPapersFragment fragment = searchFragment;
            // rebuild the searched papers with the current user metas
            if (fragment.callback.hasPapers() && fragment.callback.getUserMetas() != null) {
                if (fragment.papers == null) {
                    fragment.papers = new ArrayList<SearchedPaper>();
                }
                fragment.papers.clear();
                for (Paper paper : fragment.callback.getPapers(-1)) {
                    fragment.papers.add(new SearchedPaper(paper,
                            fragment.callback.getUserMetas().get(paper.getId())));
                }
                // With a keyword the search runs again over the rebuilt list; otherwise a visible
                // fragment gets SearchFocusRunnable after 500 ms.
                if (!TextUtils.isEmpty(fragment.getKeyword())) {
                    fragment.performSearch(fragment.getKeyword());
                } else if (fragment.isVisible()) {
                    fragment.getView().postDelayed(new SearchFocusRunnable(fragment), 500L);
                }
            }
        }
    }

    @Override
    public final void onUserMetaUpdated(PaperUserMeta pum) {
        if (getUserMetas() != null && pum != null) {
            getUserMetas().put(pum.getPaperId(), pum);
            refreshSearchResults();
        }
    }

    @Override
    public final void clearRequests(int recentRequestType) {
        // Drops the entries in loaderMap that match recentRequestType.
        GradeNames.removeCachedRequests(loaderMap, recentRequestType);
    }

    @Override
    public final Map<Integer, PaperUserMeta> getUserMetas() {
        if (userMetas == null) {
            userMetas = new HashMap<Integer, PaperUserMeta>();
        }
        return userMetas;
    }

    @Override
    public final List<Paper> getPapers(int tab) {
        if (tab == -1)
            return papers;
        if (tab >=0 && tab < 2) {
            return papersByTab.get(Integer.valueOf(tab));
        }
        return null;
    }

    @Override
    public final boolean hasPapers() {
        return !CollectionUtils.isEmpty(papers);
    }

    @Override
    public final GroupTuple getGroupTuple() {
        return groupTuple;
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search overlay; only a second press leaves the activity.
        if (searchFragment != null && searchFragment.isVisible()) {
            fragmentManager.beginTransaction().hide(searchFragment).commit();
        } else {
            super.onBackPressed();
        }
    }
}
