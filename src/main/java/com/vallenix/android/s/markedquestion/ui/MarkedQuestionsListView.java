/*
 * Loads and shows marked items for the hosting screen. load cancels any running LoadTask and asks
 * the host for its subject id, filter and selected ids; the host must implement
 * MarkedQuestionFilter. The task keeps the matching items, fetches missing solutions in one
 * ListSolutionApi call into the shared solutions array, and hands the list to the adapter.
 * itemDelegate answers solution lookups from that array or the local table, and note lookups from
 * CollectCache.
 */
package com.vallenix.android.s.markedquestion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.s.markedquestion.browse.KeypointMarkedQuestionsActivity;
import com.vallenix.android.s.markedquestion.browse.MarkedQuestionBrowseActivity;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem.FilterType;
import com.vallenix.android.s.markedquestion.data.Note;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectCache;
import unnamed.MarkedQuestionSubjectIdProvider;
import unnamed.ListSolutionApi;
import unnamed.Logger;
import unnamed.MarkedQuestionFilter;
import unnamed.MarkedQuestionListAdapter;
import unnamed.MarkedQuestionLoader;
import unnamed.SolutionProvider;
import unnamed.TableRegistry;

/**
 * The marked items of a subject, or of one keypoint, newest first, as the hosting screen's filter
 * selects them. The questions shown are taken from the local solutions or loaded; a tap opens the
 * item in the browser.
 */
public class MarkedQuestionsListView extends FrameLayout {
    public ListView listView;
    public MarkedQuestionListAdapter adapter;
    /**
     * The background task writes this array and itemDelegate reads it, possibly on another thread,
     * so every access locks on the array itself.
     */
    private final SparseArray<QuestionWithSolution> solutions = new SparseArray<QuestionWithSolution>();
    /**
     * Holds the task in flight, if any, so that a new load or a pause can cancel it.
     */
    private LoadTask task;

    private final SolutionProvider itemDelegate = new SolutionProvider() {
        @Override
        public QuestionWithSolution findSolution(int questionId) {
            QuestionWithSolution solution;
            synchronized (solutions) {
                solution = solutions.get(questionId);
            }
            // A solution fetched by this view is used before the local table. The sync status
            // table is asked by id only when none is cached here.
            return solution != null ? solution : TableRegistry.getSyncStatusTable().getById(questionId);
        }

        @Override
        public Note findNote(int questionId) {
            return CollectCache.getInstance().getNote(questionId);
        }
    };

    public MarkedQuestionsListView(Context context) {
        super(context);
    }

    public MarkedQuestionsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static SolutionProvider getItemDelegate(MarkedQuestionsListView view) {
        return view.itemDelegate;
    }

    /**
     * Returns null when the context does not implement MarkedQuestionFilter. In that case load
     * does nothing and open falls back to ALL.
     */
    private MarkedQuestionFilter host() {
        return getContext() instanceof MarkedQuestionFilter ? (MarkedQuestionFilter) getContext() : null;
    }

    /**
     * Only the first call builds the list view and adapter. Later calls return at once because
     * listView is already set.
     */
    public void init() {
        if (listView != null) {
            return;
        }
        listView = new ListView(getContext());
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new MarkedQuestionListAdapter(this, getContext(), 1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(position);
            }
        });
    }

    public ListView getListView() {
        init();
        return listView;
    }

    private void open(int position) {
        MarkedQuestionFilter host = host();
        Intent intent = new Intent(getContext(), MarkedQuestionBrowseActivity.class);
        // The browser receives the host's current filter as an int. With no host it gets ALL,
        // whose value is 0.
        intent.putExtra("type", host == null ? FilterType.ALL.getValue() : host.getFilterType().getValue());
        // The keypoint screen is checked first, so it sends course and keypoint ids even if it
        // also provides a subject id. Any other context sends only the type and the index.
        if (getContext() instanceof KeypointMarkedQuestionsActivity) {
            KeypointMarkedQuestionsActivity activity = (KeypointMarkedQuestionsActivity) getContext();
            intent.putExtra("course_id", activity.getCourseId());
            intent.putExtra("keypoint_id", activity.getKeypointId());
        } else if (getContext() instanceof MarkedQuestionSubjectIdProvider) {
            // the subject's list: its provider answers the subject id
            intent.putExtra("subject_id", ((MarkedQuestionSubjectIdProvider) getContext()).getContextSubjectId());
        }
        intent.putExtra("index", position);
        getContext().startActivity(intent);
    }

    public void load() {
        init();
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute. This keeps an older
        // task's list from landing after the new one.
        if (task != null) {
            task.cancel(true);
        }
        MarkedQuestionFilter host = host();
        if (host == null) {
            return;
        }
        // The host's values are captured here. A later filter change takes effect only through
        // another load.
        task = new LoadTask(host.getContextSubjectId(), host.getFilterType(), host.getSelectedIds());
        task.execute();
    }

    public void reload(MarkedQuestionBaseItem anchor) {
        load();
    }

    public void refresh(Object unused) {
        load();
    }

    public void resume() {
        load();
    }

    public void pause() {
        // Nulling the task after cancelling it means a second pause does nothing, and the next
        // load starts a fresh task.
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    public void release() {
        pause();
    }

    public void onGotQuestion(Intent intent) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onIntent(Intent intent) {
        onGotQuestion(intent);
    }

    private final class LoadTask extends AsyncTask<Void, Void, List<MarkedQuestionBaseItem>> {
        private final int subjectId;
        private final FilterType filter;
        private final int[] selectedIds;

        LoadTask(int subjectId, FilterType filter, int[] selectedIds) {
            this.subjectId = subjectId;
            this.filter = filter;
            this.selectedIds = selectedIds;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected List<MarkedQuestionBaseItem> doInBackground(Void... params) {
            // A null result ends the task with null, which onPostExecute ignores, so the adapter
            // keeps its current rows.
            List<MarkedQuestionBaseItem> all = (List<MarkedQuestionBaseItem>) new MarkedQuestionLoader(subjectId).loadItems();
            if (all == null) {
                return null;
            }
            List<MarkedQuestionBaseItem> items = new ArrayList<MarkedQuestionBaseItem>();
            List<Integer> missing = new ArrayList<Integer>();
            for (MarkedQuestionBaseItem item : all) {
                int questionId = MarkedQuestionLogic.questionIdOf(item);
                // A null selectedIds means no restriction. Otherwise an item stays only if its
                // question id is listed: with selected {5, 9}, the item for question 9 is kept and
                // the one for 7 is dropped.
                if (!MarkedQuestionLogic.matches(item, filter) || (selectedIds != null && !contains(selectedIds, questionId))) {
                    continue;
                }
                items.add(item);
                // A kept item's id is queued only if its solution is neither cached here nor in
                // the local table, so one request covers all the missing ones.
                if (itemDelegate.findSolution(questionId) == null) {
                    missing.add(questionId);
                }
            }
            if (!missing.isEmpty()) {
                try {
                    // Any failure is logged and swallowed. The items are still returned, and rows
                    // whose solution is missing stay without one.
                    QuestionWithSolution[] loaded = new ListSolutionApi(missing).syncCall(null);
                    if (loaded != null) {
                        for (QuestionWithSolution solution : loaded) {
                            synchronized (solutions) {
                                solutions.put(solution.getId(), solution);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(MarkedQuestionsListView.this, "", e);
                }
            }
            return items;
        }

        /**
         * A linear scan, so filtering costs the number of items times the number of selected ids.
         * An empty array keeps nothing, unlike a null one.
         */
        private boolean contains(int[] ids, int id) {
            for (int i : ids) {
                if (i == id) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(List<MarkedQuestionBaseItem> items) {
            if (items != null && adapter != null) {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
