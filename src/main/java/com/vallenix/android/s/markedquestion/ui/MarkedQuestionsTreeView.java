/*
 * Shows a course's keypoint tree, pruned to the keypoints that hold the user's marked questions,
 * and opens a keypoint's question list when it is tapped. selectCourse drives every load. It may
 * first re-pick the course set for the chosen tab. Then, when the hosting context supplies a
 * subject id, it starts a background task that waits for marked-question data, collects question
 * ids, fetches the keypoint tree for courseId, and unwraps and prunes it before showKeypoints
 * shows it. courseState and adapter must be assigned before reload or selectCourse runs, because
 * getCourse reads courseState and showKeypoints uses adapter. Expanded keypoint ids are cached per
 * course and restored when the tree is shown.
 */
package com.vallenix.android.s.markedquestion.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.common.ui.TransparentProgressView;
import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.s.data.practice.UserSubject;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.s.markedquestion.browse.KeypointMarkedQuestionsActivity;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem.ItemType;
import com.vallenix.android.s.markedquestion.data.MaterialItem;
import com.vallenix.android.s.markedquestion.data.NoteItem;
import com.vallenix.android.s.markedquestion.data.QKeypoint;
import com.vallenix.android.s.markedquestion.data.QuestionFlag;
import com.vallenix.android.s.ui.bar.SwitchTabView;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.EmptyTipView;
import com.vallenix.android.uni.ui.KeypointActionButton.Action;
import com.vallenix.android.uni.ui.treeview.TreeViewList;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ArrayUtils;
import unnamed.ChooseSubjectDialog;
import unnamed.CollectionUtils;
import unnamed.CourseSelection;
import unnamed.FrogTracker;
import unnamed.KeypointDelegate;
import unnamed.MarkedQuestionSubjectIdProvider;
import unnamed.KeypointCacheUtil;
import unnamed.KeypointTreeAdapter;
import unnamed.KeypointTreeItemView;
import unnamed.KeypointTreeListener;
import unnamed.KeypointTreeLoader;
import unnamed.MarkedQuestionLoader;
import unnamed.Navigator;
import unnamed.Predicate;
import unnamed.SharedDataCache;
import unnamed.SubjectLogic;
import unnamed.SwitchTabDelegate;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewId;
import unnamed.ViewInjector;
import unnamed.ViewStateListener;

@SuppressWarnings("unchecked")
public class MarkedQuestionsTreeView extends FbRelativeLayout {
    /**
     * Id of the course last picked by selectCourse; tracking events and the intent that opens a
     * keypoint both use it.
     */
    int courseId;
    public UserSubject userSubject;
    public CourseSelection courseState;
    @ViewId(R.id.switch_tab)
    public SwitchTabView switchTabView;
    @ViewId(R.id.tree_view)
    TreeViewList treeView;
    @ViewId(R.id.empty_tip)
    EmptyTipView emptyTipView;
    @ViewId(R.id.progress)
    TransparentProgressView progressView;
    public KeypointTreeAdapter adapter;
    /**
     * Chosen once, when the view is built, from UserLogic.isGaozhong2(); showKeypoints uses it as
     * the empty-tip prefix for sprint courses.
     */
    public String examName = UserLogic.getInstance().isGaozhong2() ? "高考" : "中考";
    /**
     * Stays true until the first load task finishes, whether that load succeeded or failed.
     */
    public boolean initialLoad = true;

    public List<Course> getCourses() {
        return courseState.courses;
    }

    /**
     * The first course of the current selection; courseState must hold at least one course, or
     * List.get throws.
     */
    public Course getCourse() {
        return getCourses().get(0);
    }

    public MarkedQuestionsTreeView(Context context) {
        super(context);
    }

    public MarkedQuestionsTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkedQuestionsTreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.misc_view_marked_question_tree, this, true);
        ViewInjector.injectViews(this, this);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackgroundToChild(this, R.id.tab_shadow, R.drawable.shadow_down);
    }

    public Action[] getActions() {
        return new Action[]{Action.BROWSE};
    }

    /**
     * @param list Keypoint列表, 将被深度遍历过滤
     * @param questionIds 既被标记又有笔记的题目 id
     */
    private void filterKeypoints(List<QKeypoint> list, final Set<Integer> questionIds) {
        // Keeps a node only if it is non-null, not hidden and has a positive count, and as a side
        // effect sets its item count. Example: question ids {4, 7, 9} with questionIds {7} give an
        // item count of 3 + 1 = 4.
        Predicate<QKeypoint> matcher = new Predicate<QKeypoint>() {
            @Override
            public boolean matches(QKeypoint keypoint) {
                if (keypoint != null && !keypoint.isHidden() && keypoint.getCount() > 0) {
                    int[] keypointQuestionIds = keypoint.getQuestionIds();
                    int itemCount = keypointQuestionIds.length;
                    // questions that also carry a note are counted once more
                    if (!questionIds.isEmpty()) {
                        for (int questionId : keypointQuestionIds) {
                            if (questionIds.contains(questionId)) {
                                itemCount++;
                            }
                        }
                    }
                    keypoint.setItemCount(itemCount);
                    return true;
                }
                return false;
            }
        };
        // Top-level nodes are pruned first, so the recursion below only walks the subtrees of the
        // nodes that survive.
        CollectionUtils.retainMatching(list, matcher);
        for (QKeypoint keypoint : list) {
            filterChildren(keypoint, matcher);
        }
    }

    /**
     * 深度遍历, 过滤 keypoint.children 中不符合条件的节点
     */
    final void filterChildren(QKeypoint keypoint, final Predicate<QKeypoint> matcher) {
        // A node with null children is left untouched.
        if (keypoint.getChildren() != null) {
            // filter each child's children first
            for (QKeypoint child : keypoint.getChildren()) {
                filterChildren(child, matcher);
            }
            // Children are stored as an array, so they are copied into a mutable list, pruned, and
            // written back as a new array; a parent with no matching children gets an empty array,
            // not null.
            List<QKeypoint> childList = new ArrayList<QKeypoint>(Arrays.asList(keypoint.getChildren()));
            CollectionUtils.retainMatching(childList, matcher);
            keypoint.setChildren(childList.toArray(new QKeypoint[childList.size()]));
        }
    }

    /**
     * Tab taps reload the tree for the tapped index; the click is logged with courseId as
     * selectCourse left it, which stays the previous course when the subject dialog is shown
     * instead.
     */
    public SwitchTabDelegate courseSwitchListener = new SwitchTabDelegate() {
        @Override
        public void onTabSelected(int index) {
            selectCourse(index);
            FrogTracker.getInstance().logCourseClick(courseId, "CourseNotebook", "courseSwitch");
        }
    };

    /**
     * With a filtered state the current tab is kept; otherwise -1 skips any course re-selection
     * and loads the current first course.
     */
    public final void reload() {
        if (courseState.filtered) {
            selectCourse(switchTabView.getCurrentIndex());
        } else {
            selectCourse(-1);
        }
    }

    /**
     * Mirrors reload: -1 stands for the unfiltered state.
     */
    public int getCurrentIndex() {
        return courseState.filtered ? switchTabView.getCurrentIndex() : -1;
    }

    /**
     * Index 1 is the advanced tab; any other index except -1 is the non-advanced one. Example:
     * index 1 while the first course is not a sprint course re-selects the courses with SPRINT_ON
     * before anything loads.
     */
    public final void selectCourse(int index) {
        boolean isAdvanced = index == 1;
        if (index != -1 && isAdvanced != getCourse().isSprint()) {
            courseState = SubjectLogic.getInstance().selectCourses(
                    userSubject, isAdvanced ? UserSubject.SPRINT_ON : UserSubject.SPRINT_OFF);
        }
        // After an advanced pick that leaves several courses, the user must choose a subject
        // first, so no load starts here; this path needs both a subject-id host and a BaseActivity
        // context.
        if (isAdvanced && getCourses().size() > 1) { // choose subject
            if (getDelegate() == null) {
                return;
            }
            getActivity().controller.showDialog(ChooseSubjectDialog.class, null);
            return;
        }
        // Copied into a final local so the background task fetches the tree for this course even
        // if the field changes before the task runs.
        final int courseId = getCourse().getId();
        this.courseId = courseId;
        // Without a MarkedQuestionSubjectIdProvider host nothing loads, though courseId is already updated.
        if (getDelegate() != null) {
            // Tabs stay disabled until onPostExecute re-enables them, so a tab tap cannot start a
            // second load meanwhile.
            switchTabView.setEnabled(false);
            treeView.setVisibility(GONE);
            emptyTipView.setVisibility(GONE);
            progressView.setVisibility(VISIBLE);
            // The old tree is detached and its keypoint map emptied, so stale rows are not shown
            // during the load.
            if (adapter != null) {
                adapter.keypointMap.clear();
                treeView.setAdapter(null);
            }
            new AsyncTask<Void, Void, List<QKeypoint>>() {
                // Both values are read when the task is built on the main thread; the timeout
                // below counts from startTime in server time.
                private int subjectId = getDelegate().getContextSubjectId();
                private long startTime = SharedDataCache.getInstance().getServerTime();

                @Override
                protected List<QKeypoint> doInBackground(Void... params) {
                    // Polls once a second; if marked-question data for the subject is not ready
                    // within 20000 ms, the task yields null and the failure toast is shown.
                    while (!MarkedQuestionLogic.isReady(subjectId)) {
                        // Wait until ready or timeout
                        if (TimeUtils.isTimedOut(startTime,
                                SharedDataCache.getInstance().getServerTime(), 20000L)) {
                            return null;
                        }
                        SystemClock.sleep(1000L);
                    }
                    List<MarkedQuestionBaseItem> items = (List<MarkedQuestionBaseItem>)
                            new MarkedQuestionLoader(subjectId).loadItems();
                    if (items == null) {
                        return null;
                    }
                    // Marked ids come from QUESTION items directly and from each MATERIAL item's
                    // question flags; NOTE items give the ids that carry notes.
                    Set<Integer> markedQuestionIdsFilterByMaterials = new HashSet<Integer>();
                    Set<Integer> filteredNotedQuestionIdsFilterByMaterials = new HashSet<Integer>();
                    for (MarkedQuestionBaseItem item : items) {
                        if (item.getType() == ItemType.QUESTION) {
                            markedQuestionIdsFilterByMaterials.add(item.getId());
                        } else if (item.getType() == ItemType.MATERIAL) {
                            MaterialItem materialItem = (MaterialItem) item;
                            if (!ArrayUtils.isEmpty(materialItem.getQuestionFlags())) {
                                for (QuestionFlag flag : materialItem.getQuestionFlags()) {
                                    markedQuestionIdsFilterByMaterials.add(flag.getQuestionId());
                                }
                            }
                        } else if (item.getType() == ItemType.NOTE) {
                            filteredNotedQuestionIdsFilterByMaterials.add(
                                    ((NoteItem) item).getNoteQuestionId());
                        }
                    }
                    // Afterwards the set holds only ids that are both marked and noted. Example:
                    // marked {1, 2, 3} and noted {2, 5} leave {2}, so question 2 is counted twice
                    // in its keypoints.
                    markedQuestionIdsFilterByMaterials.retainAll(filteredNotedQuestionIdsFilterByMaterials);
                    List<QKeypoint> keypoints;
                    // A failed tree request ends the task with null instead of throwing, so the
                    // user sees the failure toast.
                    try {
                        keypoints = (List<QKeypoint>) new KeypointTreeLoader(courseId).request(null);
                    } catch (Exception e) {
                        return null;
                    }
                    // Unwrapping comes before filtering, so pruning applies to the unwrapped top
                    // level.
                    keypoints = unwrapRootChildren(keypoints);
                    filterKeypoints(keypoints, markedQuestionIdsFilterByMaterials);
                    return keypoints;
                }

                @Override
                protected void onPostExecute(List<QKeypoint> keypoints) {
                    super.onPostExecute(keypoints);
                    // Whatever the result, the progress view is hidden and the tabs are re-enabled
                    // below.
                    if (keypoints == null) {
                        ToastUtils.show("加载失败", false);
                    } else {
                        // Reads the field, not the local copy, so the event names whichever course
                        // is current when the task ends.
                        FrogTracker.getInstance().logCourseEvent(
                                MarkedQuestionsTreeView.this.courseId, "CourseNotebook", "enter");
                        showKeypoints(keypoints);
                    }
                    progressView.setVisibility(GONE);
                    switchTabView.setEnabled(true);
                    initialLoad = false;
                }
            }.execute();
        }
    }

    /**
     * Drops a single wrapping root: with one node, or two nodes where the second has null
     * children, the first node's children become the list. Example: [root] or [root,
     * leafWithNullChildren] gives root's children, while an empty list or one with three or more
     * nodes comes back unchanged.
     */
    static List unwrapRootChildren(List list) {
        return list.size() <= 2 && (list.size() != 2 || ((QKeypoint) list.get(1)).getChildren() == null)
                && list.size() != 0 ? CollectionUtils.toList(((QKeypoint) list.get(0)).getChildren()) : list;
    }

    private void showKeypoints(List<QKeypoint> keypoints) {
        if (CollectionUtils.isEmpty(keypoints)) {
            treeView.setVisibility(GONE);
            // The prefix is the exam label for sprint courses, a fixed word for other courses, and
            // empty when the state is unfiltered.
            String tip = courseState.filtered ? (getCourse().isSprint() ? examName : "同步") : "";
            emptyTipView.setTip("", tip + "分类下暂无错题、收藏、笔记", R.drawable.icon_monkey_empty);
            emptyTipView.setVisibility(VISIBLE);
        } else {
            treeView.setVisibility(VISIBLE);
            String cachePath = KeypointCacheUtil.getTreeCacheKey(getCourse().getId());
            // Expanded state is restored from the ids cached under this course's key, the same key
            // that keypointCallback saves to.
            adapter.setKeypointsExpanded(keypoints, KeypointCacheUtil.loadKeypointIds(cachePath));
            adapter.stateListener = keypointCallback;
            treeView.setAdapter(adapter);
            emptyTipView.setVisibility(GONE);
        }
    }

    /**
     * Installed on the adapter by showKeypoints: any keypoint change closes every open action
     * menu, and both enter and exit save the expanded keypoint ids for the current course.
     */
    ViewStateListener keypointCallback = new KeypointTreeListener<Keypoint>() {

        @Override
        public final void onKeypointChanged() {
            closeActionMenusExcept(null);
        }

        @Override
        public final void onEnter() {
            KeypointCacheUtil.saveKeypointIds(
                    KeypointCacheUtil.getTreeCacheKey(getCourse().getId()), adapter);
        }

        @Override
        public final void onExit() {
            KeypointCacheUtil.saveKeypointIds(
                    KeypointCacheUtil.getTreeCacheKey(getCourse().getId()), adapter);
        }
    };


    /**
     * Null when the context is not a BaseActivity; the instanceof test already covers a null
     * context.
     */
    public BaseActivity getActivity() {
        if (getContext() == null || !(getContext() instanceof BaseActivity)) {
            return null;
        }
        return (BaseActivity) getContext();
    }

    /**
     * The hosting context supplies the subject id; when it returns null, selectCourse starts no
     * load.
     */
    public MarkedQuestionSubjectIdProvider getDelegate() {
        if (getContext() == null || !(getContext() instanceof MarkedQuestionSubjectIdProvider)) {
            return null;
        }
        return (MarkedQuestionSubjectIdProvider) getContext();
    }

    /**
     * Only child views currently attached to the tree are visited; passing null hides the menu on
     * all of them.
     */
    private void closeActionMenusExcept(View notThis) {
        for (int i = 0; i < treeView.getChildCount(); i++) {
            View view = treeView.getChildAt(i);
            if (view instanceof KeypointTreeItemView && view != notThis) {
                ((KeypointTreeItemView) view).actionMenu.hideContainer();
            }
        }
    }

    /**
     * Tapping a row's more button closes every other row's menu; tapping a keypoint opens its
     * marked questions.
     */
    public KeypointDelegate itemClickListener = new KeypointDelegate() {

        @Override
        public void onMoreClick(View view) {
            closeActionMenusExcept(view);
        }

        @Override
        public void onKeypointClick(QKeypoint keypoint) {
            openKeypointMarkedQuestions(keypoint);
        }
    };

    /**
     * 进入标记试题活动页
     */
    private void openKeypointMarkedQuestions(QKeypoint keypoint) {
        // The context must be a BaseActivity for the intent to be built and started; the keypoint
        // travels as JSON under the "keypoint" extra.
        FrogTracker.getInstance().logCourseClick(courseId, "CourseNotebook", "view");
        Activity activity = getActivity();
        Intent intent = Navigator.createCourseIntent(activity, KeypointMarkedQuestionsActivity.class, courseId);
        intent.putExtra("keypoint", keypoint.writeJson());
        activity.startActivity(intent);
    }
}
