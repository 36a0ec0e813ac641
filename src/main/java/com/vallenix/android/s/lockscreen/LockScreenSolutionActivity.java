/*
 * Shows the history of answered lock-screen questions with their solutions, read only from
 * LockScreenManager's local store and never from the server. loadQuestions2 turns the stored list
 * into parallel data at matching indexes: course ids, question ids as keys, QuestionInfo entries
 * and the preloaded solutions, wrapped as questionData. The pager then gets one single-question
 * panel per entry. In the bar, back is routed through onReset, collect through onToggle and
 * onRetry to a share flow that loads share info for the current question before opening the share
 * dialog. The list is rebuilt on a new intent or on the "update.lockscreen.record" broadcast.
 */
package com.vallenix.android.s.lockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.question.activity.base.BaseSolutionActivity;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.bar.SolutionBar;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppController;
import unnamed.BaseSolutionPrefetcher;
import unnamed.FragmentOwner;
import unnamed.LocalBroadcastRegistry;
import unnamed.LockScreenManager;
import unnamed.PageRange;
import unnamed.QuestionSolutionFragment;
import unnamed.ShareListener;
import unnamed.ShareDialog;
import unnamed.ShareInfoApi;
import unnamed.SolutionController;
import unnamed.QuestionIdSolutionPrefetcher;
import unnamed.SubjectLogic;
import unnamed.ViewController;
import unnamed.ViewId;
import unnamed.WeChatShareHelper;

public class LockScreenSolutionActivity extends BaseSolutionActivity<Integer> {
    @ViewId(R.id.solution_bar) SolutionBar solutionBar;

    /**
     * Course id of each question, at the same index as its questionData key; it is replaced
     * whenever loadQuestions2 runs.
     */
    int[] courseIds;
    ShareAgent shareAgent;
    /**
     * Bar callbacks: onReset goes back, onToggle sets the collected state and onRetry starts a
     * share, while the remaining callbacks are left empty.
     */
    private ViewController solutionBarDelegate = new ViewController() {
        @Override
        public final void onReset() {
            onBackPressed();
        }

        @Override
        public final void onPrev() {
        }

        @Override
        public final void onSubmit() {
        }

        @Override
        public final void onNext() {
        }

        @Override
        public final void onProgress(final int fontSize) {
        }

        @Override
        public final void onToggle(final boolean collected) {
            // Updates the bar icon first, then the collected state kept by the base activity.
            solutionBar.setCollected(collected);
            setCollected(collected);
        }

        @Override
        public final void onRetry() {
            // The share dialog is not opened here; onShareInfoLoaded opens it once share info is
            // available.
            getShareAgent().loadAndShare(LockScreenSolutionActivity.this);
            LockScreenSolutionActivity.this.onShareStarted();
        }

        @Override
        public final void onIndexChange(final int themeMode) {
        }
    };

    /**
     * Each share target calls super first and then reads the share info cached on the agent, so
     * the targets depend on that info having been loaded.
     */
    final ShareListener shareDelegate = new ShareListener() {
        @Override
        public final void onShareDefault() {
            super.onShareDefault();
            final ShareInfo shareInfo = getShareAgent().shareInfo;
            // The launch uses the app's current activity rather than this instance.
            ShareAgent.shareLinkToQQ(AppController.getInstance().currentActivity, shareInfo.getTitle(),
                    shareInfo.getDescription(), shareInfo.getJumpUrl(), shareInfo.getThumbUrl());
        }

        @Override
        public final void onShareToQzone() {
            super.onShareToQzone();
            final ShareInfo shareInfo = getShareAgent().shareInfo;
            ShareAgent.shareToQzone2(AppController.getInstance().currentActivity, shareInfo);
        }

        @Override
        public final void onShareToWechatSession() {
            super.onShareToWechatSession();
            final ShareInfo shareInfo = getShareAgent().shareInfo;
            WeChatShareHelper.shareWebpage(shareInfo.getJumpUrl(), null, shareInfo.getTitle(), shareInfo.getDescription());
        }

        @Override
        public final void onShareToWechatTimeline() {
            super.onShareToWechatTimeline();
            final ShareInfo shareInfo = getShareAgent().shareInfo;
            WeChatShareHelper.shareWebpageToTimeline(shareInfo.getJumpUrl(), null, shareInfo.getTitle(), shareInfo.getDescription());
        }

        @Override
        public final void onShareTextOrImage(final String id, final String desc) {
            super.onShareTextOrImage(id, desc);
            final ShareInfo shareInfo = getShareAgent().shareInfo;
            ShareAgent.sendTextIntent(AppController.getInstance().currentActivity, shareInfo.getText(), id, desc);
        }

        @Override
        public final void onShareTitledImage(final String id, final String desc) {
            super.onShareTitledImage(id, desc);
            final ShareInfo shareInfo = getShareAgent().shareInfo;
            // The title and jump URL are joined with no separator between them.
            ShareAgent.sendTextIntent(AppController.getInstance().currentActivity, shareInfo.getTitle() + shareInfo.getJumpUrl(), id, desc);
        }

        @Override
        public final String getFrogPage() {
            return null;
        }
    };

    // Created on first use, shared by the bar and the share dialog
    private ShareAgent getShareAgent() {
        if (shareAgent == null) {
            shareAgent = new ShareAgent() {
                @Override
                protected final ShareInfoApi createShareInfoRequest() {
                    // The current pager index selects both the course id and the question key, and
                    // this relies on loadQuestions2 having built courseIds and questionData
                    // together.
                    int currentQuestionIndex = LockScreenSolutionActivity.this.getCurrentIndex();
                    return ShareInfoApi.forIdAndTree(LockScreenSolutionActivity.this.courseIds[currentQuestionIndex],
                            LockScreenSolutionActivity.this.questionData.getKeyAt(currentQuestionIndex), -1);
                }

                @Override
                protected final void onShareInfoLoaded(ShareInfo shareInfo) {
                    // A null result shows nothing; otherwise the dialog returned by showDialog is
                    // handed to shareDelegate.
                    if (shareInfo != null) {
                        shareDelegate.setDialog(LockScreenSolutionActivity.this.controller.showDialog(ShareDialog.class, null));
                    }
                }

                @Override
                protected final String buildShareUrl(ShareInfo shareInfo) {
                    return null;
                }
            };
        }
        return shareAgent;
    }

    @Override
    public final int getSubjectId() {
        // The current question's course id is mapped to its subject through SubjectLogic.
        final int courseId = courseIds[getCurrentIndex()];
        return SubjectLogic.getInstance().getSubjectByCourseId(courseId).getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.solutionBar.setDelegate(this.solutionBarDelegate);
    }

    @Override
    public final String getActivityName() {
        return "Discover/LockScreen/History";
    }

    @Override
    protected final boolean shouldLoadFromServer() {
        // Questions come only from LockScreenManager's local store.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent rebuilds the list from the store and returns to the first question.
        reloadQuestions();
    }

    @Override
    protected final List<Integer> loadQuestions() {
        // The data is built only on the first call; later calls return the keys of the existing
        // prefetcher.
        if (questionData == null) {
            loadQuestions2();
        }
        return questionData.keys;
    }

    private BaseSolutionPrefetcher<Integer> loadQuestions2() {
        // Each stored question adds, at the same index, its course id, its id as the key, a
        // QuestionInfo with type 1, and itself as the preloaded solution.
        List<QuestionWithSolution> list = LockScreenManager.getSolutions();
        this.courseIds = new int[list.size()];
        final List<Integer> keys = new ArrayList<Integer>(list.size());
        final QuestionInfo[] infos = new QuestionInfo[list.size()];
        final List values = new ArrayList<QuestionWithSolution>(list.size());
        for (int i = 0; i < list.size(); i++) {
            this.courseIds[i] = list.get(i).getCourseId();
            keys.add(list.get(i).getId());
            QuestionInfo info = new QuestionInfo();
            info.setType(1);
            infos[i] = info;
            values.add(list.get(i));
        }
        this.questionData = new QuestionIdSolutionPrefetcher(this, keys, infos, values);
        return this.questionData;
    }

    @Override
    public final void loadExtraData() throws ApiException {
        super.loadExtraData();
        // After the base extra data, solutions for the keys chosen by getPrefetchKeys are
        // prefetched with this activity's controller.
        solutionLoader.prefetch(getPrefetchKeys(), this.controller);
    }

    @Override
    protected final void restoreQuestionData(final Bundle savedInstanceState) {
        // The saved bundle is ignored, and the data is rebuilt from the current store.
        this.questionData = loadQuestions2();
    }

    @Override
    protected final BaseSolutionPrefetcher<Integer> createDataSource() {
        // Returns null because questionData is built by loadQuestions2 instead.
        return null;
    }

    @Override
    protected final void bindFragment(final Fragment fragment) {
        if (fragment instanceof QuestionSolutionFragment) {
            final QuestionSolutionFragment questionSolutionFragment = (QuestionSolutionFragment) fragment;
            // The solution fragment is expected to sit inside a FragmentOwner parent and takes
            // that parent's controller; any other parent fails the cast.
            final FragmentOwner fragmentOwner = (FragmentOwner) fragment.getParentFragment();
            questionSolutionFragment.controller = fragmentOwner.controller;
        }
    }

    @Override
    protected final List<PageRange> getFragmentPanels() {
        // One single-page panel per question, so three questions give the ranges [0,0], [1,1] and
        // [2,2].
        final int size = this.questionData.getSize();
        final List<PageRange> panels = new ArrayList<PageRange>(size);
        for (int i = 0; i < size; i++) {
            final PageRange range = new PageRange();
            range.start = i;
            range.end = i;
            panels.add(range);
        }
        return panels;
    }

    @Override
    protected final Fragment createFragment(final int index, final boolean contributeMode, final SolutionController controller, final long zavaId) {
        return QuestionSolutionFragment.newInstance(index, contributeMode, controller, zavaId);
    }

    @Override
    protected final boolean isQuestionCompleted(final int panelIndex, final int panelType, final int pageIndex) {
        // Every question is reported as completed and solved, with no user answer and answers
        // hidden by default.
        return true;
    }

    @Override
    protected final boolean isDefaultChecked() {
        return false;
    }

    @Override
    protected final boolean isAnswerVisible() {
        return false;
    }

    @Override
    protected final boolean isSolved(int questionIndex) {
        return true;
    }

    @Override
    protected final int getQuestionIndex(int pageIndex) {
        return 0;
    }

    @Override
    protected final UserAnswer getUserAnswer(final int questionIndex) {
        return null;
    }

    @Override
    protected final String getPanelTitle() {
        return getString(R.string.lock_screen_record_title);
    }

    @Override
    protected final void updateUi() {
        // The bar's collect icon follows the base activity's collected state for the current
        // question.
        solutionBar.setCollected(isCollected());
    }

    @Override
    protected final void refreshCollect() {
        updateUi();
    }

    private void reloadQuestions() {
        // The data is rebuilt first, then the page ranges and adapter are refreshed and the first
        // question is selected; if no adapter exists yet, only the data is rebuilt.
        loadQuestions2();
        if (pagerAdapter != null) {
            pagerAdapter.refreshPageRanges();
            pagerAdapter.notifyDataSetChanged();
            this.selectQuestion(0);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.discovery_activity_lock_screen_solution;
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Registers this activity for the record-update broadcast, which handleIntent turns into a
        // reload.
        return super.getHelper().addReceiver("update.lockscreen.record", this);
    }

    @Override
    public final void handleIntent(final Intent intent) {
        if (intent.getAction().equals("update.lockscreen.record")) {
            reloadQuestions();
        } else {
            super.handleIntent(intent);
        }
    }

    protected final void onQuestionChanged() {
        updateUi();
    }

}
