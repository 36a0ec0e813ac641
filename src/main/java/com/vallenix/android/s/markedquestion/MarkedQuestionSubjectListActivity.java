/*
 * Lists the current user's subjects for the marked-question notebook, each with a count of its
 * marked questions. onCreate builds the SubjectWrapper list from the saved state or, failing that,
 * from SubjectLogic for the user's phase, and gives it to the adapter. onSaveInstanceState parcels
 * that list back under "subjects". onResume reads the cached MarkedQuestionSubjectMap through
 * MarkedQuestionSubjectMapLoader and shows any cached counts at once. It starts a load when the
 * cache is empty or expired, and the loader's result comes back through refreshCounts.
 */
package com.vallenix.android.s.markedquestion;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionItemCount;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionSubjectMap;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CachedDataLoader;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.FrogTracker;
import unnamed.MarkedQuestionSubjectAdapter;
import unnamed.SubjectLogic;
import unnamed.UniPrefStore;
import unnamed.UserLogic;
import unnamed.ViewId;

/**
 * 科目的错题本列表页
 */
public class MarkedQuestionSubjectListActivity extends BaseActivity {
    @ViewId(R.id.container)
    private ViewGroup container;

    @ViewId(R.id.list_view)
    private ListView listView;
    /**
     * Shows subjectWrappers; refreshCounts writes the counts into the wrappers and then calls
     * notifyDataSetChanged on this adapter.
     */
    MarkedQuestionSubjectAdapter adapter;
    /**
     * Null until onCreate fills it or restores it from the "subjects" key. It stays null when the
     * user has no subjects, and refreshCounts and onSaveInstanceState both check for that.
     */
    private ArrayList<MarkedQuestionSubjectListActivity$SubjectWrapper> subjectWrappers;

    /**
     * Maps a subject id to its notebook icon drawable. Ids 14 and 9 share one icon, and any
     * unmatched id gives 0. For example, 3 returns icon_marked_question_yingyu and 99 returns 0.
     */
    public static int getSubjectIconRes(int subjectId) {
        int iconRes;
        if (subjectId == 1) {
            iconRes = R.drawable.icon_marked_question_yuwen;
        } else if (subjectId == 2) {
            iconRes = R.drawable.icon_marked_question_shuxue;
        } else if (subjectId == 4) {
            iconRes = R.drawable.icon_marked_question_wuli;
        } else if (subjectId == 5) {
            iconRes = R.drawable.icon_marked_question_huaxue;
        } else if (subjectId == 6) {
            iconRes = R.drawable.icon_marked_question_shengwu;
        } else if (subjectId == 8) {
            iconRes = R.drawable.icon_marked_question_dili;
        } else if (subjectId == 7) {
            iconRes = R.drawable.icon_marked_question_lishi;
        } else if (subjectId == 10) {
            iconRes = R.drawable.icon_marked_question_kexue;
        } else if (subjectId == 11) {
            iconRes = R.drawable.icon_marked_question_shehui;
        } else if (subjectId == 13) {
            iconRes = R.drawable.icon_marked_question_tongyongjishu;
        } else if (subjectId == 12) {
            iconRes = R.drawable.icon_marked_question_xinxijishu;
        } else if (subjectId == 3) {
            iconRes = R.drawable.icon_marked_question_yingyu;
        } else if (subjectId == 14 || subjectId == 9) {
            iconRes = R.drawable.icon_marked_question_zhengzhi;
        } else {
            iconRes = 0;
        }
        return iconRes;
    }

    /**
     * Lets MarkedQuestionSubjectMapLoader pass its loaded map into the private refreshCounts.
     */
    static void access$3200(MarkedQuestionSubjectListActivity activity, MarkedQuestionSubjectMap map) {
        activity.refreshCounts(map);
    }

    static BaseActivity access$3300(MarkedQuestionSubjectListActivity activity) {
        return activity;
    }

    static FrogTracker access$3400() {
        return FrogTracker.getInstance();
    }

    @Override
    public final String getFrogPage() {
        return "Notebook";
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_marked_question_subject_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the parcelled wrappers are reused, so the subject list is not queried
        // again.
        if (savedInstanceState != null) {
            subjectWrappers = savedInstanceState.getParcelableArrayList("subjects");
        }
        adapter = new MarkedQuestionSubjectAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MarkedQuestionSubjectClickListener(this));
        // Covers both a fresh start and a restored list that is null or empty.
        if (CollectionUtils.isEmpty(subjectWrappers)) {
            SubjectLogic subjectLogic = SubjectLogic.getInstance();
            List<Subject> subjects = subjectLogic.getSubjectsForUser(UserLogic.getInstance().getPhaseId2());
            // With no subjects, the empty text is shown and the list is hidden. subjectWrappers
            // stays null, so later refreshCounts calls do nothing.
            if (subjects.isEmpty()) {
                // show empty
                DensityUtils.showEmptyText(container, "暂无" + getString(R.string.marked_question_title));
                listView.setVisibility(View.GONE);
            } else {
                DensityUtils.showContent(container);
                subjectWrappers = new ArrayList<MarkedQuestionSubjectListActivity$SubjectWrapper>(subjects.size());
                for (Subject subject : subjects) {
                    // Only the subject is set here; the count is filled in later by refreshCounts.
                    MarkedQuestionSubjectListActivity$SubjectWrapper wrapper = new MarkedQuestionSubjectListActivity$SubjectWrapper((byte) 0);
                    wrapper.subject = subject;
                    subjectWrappers.add(wrapper);
                }
                adapter.setItems(subjectWrappers);
            }
        } else {
            DensityUtils.showContent(container);
            adapter.setItems(subjectWrappers);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes nothing when there are no subjects, so a restore finds no list and takes the
        // rebuild path.
        if (subjectWrappers != null) {
            outState.putParcelableArrayList("subjects", subjectWrappers);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new loader is made on each resume, and its onResult hands the result back to this
        // activity.
        CachedDataLoader mapLoader = new MarkedQuestionSubjectMapLoader(this);
        MarkedQuestionSubjectMap markedQuestionSubjectMap = (MarkedQuestionSubjectMap) mapLoader.getData();
        // Cached counts are shown right away, even if they are stale, before any reload.
        if(!CollectionUtils.isEmpty(markedQuestionSubjectMap)) {
            refreshCounts(markedQuestionSubjectMap);
        }
        // Reloads when there is no cached map or its cached time has expired. The cache key is
        // removed before load is called.
        if (CollectionUtils.isEmpty(markedQuestionSubjectMap) || UniPrefStore.isExpired(CachedDataLoader.getPrefs(), mapLoader.getCachedTime())) {
            UniPrefStore.removeKey(CachedDataLoader.getPrefs(), mapLoader.getCacheKey());
            mapLoader.load(this);
        }
    }

    /**
     * Sets each wrapper's count to getAll() of the map entry keyed by its subject id, or to 0 when
     * the map has no entry for it. For example, a map holding subject 2 with a total of 5 gives 5
     * to subject 2's wrapper and 0 to a subject absent from the map. Nothing is touched or redrawn
     * when the list is null or empty.
     */
    private void refreshCounts(MarkedQuestionSubjectMap map) {
        if (!CollectionUtils.isEmpty(subjectWrappers)) {
            for (MarkedQuestionSubjectListActivity$SubjectWrapper wrapper : subjectWrappers) {
                MarkedQuestionItemCount itemCount = map.get(MarkedQuestionSubjectListActivity$SubjectWrapper.getSubject(wrapper).getId());
                if (itemCount != null) {
                    wrapper.count = itemCount.getAll();
                } else {
                    wrapper.count = 0;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Re-applies the theme's divider colour and selector to the list whenever the theme is
        // applied.
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(listView);
    }

}
