/*
 * Hosts a ViewPager of question pages, mapping between question indexes and pager positions
 * through an abstract adapter. It binds MediaPlayService lazily. Once connected, it resumes media
 * on the current page, retrying every 100 ms while a restored page's fragment is not yet created.
 * A Handler delays re-rendering and tip broadcasts until the pager is idle, keyed by two random
 * message codes. Scratch and tip fragments are overlaid in their own containers and removed by
 * tag. Collect toggling, and local broadcasts routed to abstract hooks, make up the rest.
 */
package com.vallenix.android.s.question.activity.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.uni.activity.base.CourseOrSubjectActivity;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.service.MediaPlayService;
import com.vallenix.android.uni.ui.question.PagerFragmentViewPager;

import info.o2147.zfd903g.R;

import java.util.Random;

import unnamed.AbstractStore;
import unnamed.ActivityStack;
import unnamed.AddCollectSilentCallback;
import unnamed.BackHandlerFragment;
import unnamed.BaseQuestionFragment;
import unnamed.CancelIntentMatcher;
import unnamed.CollectCache;
import unnamed.CollectIntent;
import unnamed.CollectionUtils;
import unnamed.ContentCache;
import unnamed.CourseListTask;
import unnamed.DensityUtils;
import unnamed.DialogButtonClickEvent;
import unnamed.FragmentCallback;
import unnamed.FrogTracker;
import unnamed.GotQuestionIntent;
import unnamed.ImageTipFragment;
import unnamed.InputTagUtils;
import unnamed.LocalBroadcastRegistry;
import unnamed.Logger;
import unnamed.MobileDataWarningDialog;
import unnamed.NetworkUtils;
import unnamed.PageFragmentProvider;
import unnamed.PlayBinder;
import unnamed.PlaybackController;
import unnamed.PostRenderIntent;
import unnamed.QuestionPagerFragment;
import unnamed.RemoveCollectSilentCallback;
import unnamed.ResourceCache;
import unnamed.ScratchFragment;
import unnamed.ScratchHost;
import unnamed.TipAndGuideManager;
import unnamed.ToastUtils;
import unnamed.UniPrefStore;
import unnamed.UpdateCollectIntent;
import unnamed.UserLogic;
import unnamed.ViewAnimUtils;
import unnamed.ViewId;

public abstract class QuestionPagerActivity extends CourseOrSubjectActivity {
    private static final int limit = 100;

    @ViewId(R.id.pager)
    public PagerFragmentViewPager viewPager;

    @ViewId(R.id.container_tip)
    protected ViewGroup tipContainer;
    @ViewId(R.id.container_single_fragment)
    public ViewGroup singleFragmentContainer;

    /**
     * The handler only acts while this equals ViewPager.SCROLL_STATE_IDLE (0); moveToNext sets it
     * to 1.
     */
    public int switchState;
    /**
     * -1 means no restored index; getCurrentIndex uses it before the pager is ready, and
     * waitForFragment only retries for this index.
     */
    protected int savedIndex = -1;

    /**
     * Null until onServiceConnected runs, so every use checks it first.
     */
    MediaPlayService mediaService;

    /**
     * Built during construction by the overridable createCallbacks, so an override runs before
     * subclass field initializers have run.
     */
    public final AbstractStore playerCallbacks = createCallbacks();
    public final CourseListTask helper = new CourseListTask();

    /**
     * Host given to each ScratchFragment, both when one is added in showTipFragment and when one
     * is re-attached in onFragmentAttached.
     */
    private ScratchHost fragmentCallbacks = new ScratchHost() {

        @Override
        public final void onScratchAttach() {
            ViewAnimUtils.showWithAnimation(singleFragmentContainer, 1);
        }

        @Override
        public final boolean canSubmit() {
            // Closing is done here by removing the fragment by tag; returning true lets the caller
            // proceed.
            removeFragment(ScratchFragment.class);
            return true;
        }

        @Override
        public final long getQuestionId() {
            return getLongId();
        }

        @Override
        public final int getIndex() {
            // Returns the question id at the current index via getIdAt, which maps a null id to 0.
            return getIdAt(getCurrentIndex());
        }

        @Override
        public final void notifyPathsChanged() {
            onQuestionsLoaded();
        }
    };
    /**
     * Callback set on each tip fragment by addTip; allowing back removes the fragment tagged with
     * BackHandlerFragment's simple name.
     */
    private FragmentCallback dialogCallbacks = new FragmentCallback() {

        @Override
        public final void onAttached() {
            ViewAnimUtils.showWithAnimation(tipContainer, 3);
        }

        @Override
        public final boolean isBackAllowed() {
            removeFragment(BackHandlerFragment.class);
            return true;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        DensityUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DensityUtils.onPause(this);
        InputTagUtils.clearCaches();
    }

    @Override
    protected void onStop() {
        // The service is paused only when no activities remain after pruning the stack, so
        // playback continues while other activities are on it.
        super.onStop();
        if (mediaService != null) {
            ActivityStack stack = ActivityStack.getInstance();
            stack.pruneActivities();
            if (CollectionUtils.isEmpty(stack.activities)) {
                mediaService.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Caches are released before super.onDestroy. The service is paused if connected and
        // unbound if a bind was requested.
        ResourceCache.release(this);
        ContentCache.release(this);
        super.onDestroy();
        // Drops any pending retry so it cannot run waitForFragment on this destroyed activity.
        cancelWait(false);
        if (mediaService != null) {
            mediaService.pause();
        }
        // This checks the bind request rather than mediaService, because a bind can still be
        // pending with no connection yet.
        if (serviceBindRequested) {
            serviceBindRequested = false;
            unbindService(serviceConnection);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key as read by restoreIndex.
        outState.putInt("saved_array_index", getCurrentIndex());
    }

    protected void restoreIndex(Bundle bundle) {
        savedIndex = bundle.getInt("saved_array_index", -1);
    }

    @Override
    public void onFragmentAttached(Fragment fragment, Bundle savedInstanceState) {
        super.onFragmentAttached(fragment, savedInstanceState);
        if (fragment instanceof ScratchFragment) {
            ((ScratchFragment) fragment).host = fragmentCallbacks;
            fragmentCallbacks.onScratchAttach();
        }
    }

    public final boolean isNotReady() {
        return getAdapter() == null || viewPager == null;
    }

    /**
     * Before the pager and adapter exist, this uses the restored index or 0. Otherwise it asks the
     * current page fragment for its position, or falls back to the first index of the current
     * page.
     */
    public final int getCurrentIndex() {
        int index;
        if (isNotReady()) {
            if (savedIndex >= 0) {
                index = savedIndex;
            } else {
                index = 0;
            }
        } else {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof QuestionPagerFragment) {
                index = ((QuestionPagerFragment) fragment).getCurrentPosition();
            } else {
                index = getItemIndex(getCurrentItem());
            }
        }
        return index;
    }

    protected final int getItemPosition(int index) {
        // Both mappings return -1 without an adapter.
        return getAdapter() != null ? getAdapter().findPageIndex(index) : -1;
    }

    public final int getItemIndex(int position) {
        return getAdapter() != null ? getAdapter().getPageStart(position) : -1;
    }

    public final int getCurrentItem() {
        return viewPager == null ? -1 : viewPager.getCurrentItem();
    }

    protected abstract Integer getQuestionId(int i);

    @Deprecated
    public final int getIdAt(int i) {
        Integer id = getQuestionId(i);
        // A null id maps to 0.
        return id == null ? 0 : id;
    }

    protected abstract QuestionWithSolution getSolution(int i);
    protected abstract PageFragmentProvider getAdapter();

    protected final Fragment getCurrentFragment() {
        return isNotReady() ? null : getAdapter().createFragment(viewPager);
    }

    protected final Fragment getFragmentAt(int i) {
        return isNotReady() ? null : getAdapter().instantiateFragment(viewPager, i);
    }

    /**
     * Example: if index 4 lies on page 2, the target is page 3. Nothing happens when that is
     * already current or is past the last page (item >= getCount()). The switch is posted to run
     * after the current message, with smooth scrolling.
     */
    public final void moveToNext(int index) {
        if (isNotReady()) {
            return;
        }
        Logger.debug(this);
        final int item = getItemPosition(index) + 1;
        if (item != getCurrentItem() && item < getAdapter().getCount()) {
            switchState = 1;
            viewPager.post(new Runnable() {

                @Override
                public final void run() {
                    viewPager.setCurrentItem(item, true);
                }
            });
        }
    }

    protected final void restoreCurrentPage() {
        // Passing false means no retry is scheduled if the fragment is not there yet.
        waitForFragment(getCurrentIndex(), false);
    }

    protected abstract long getLongId();

    private Runnable waitCallback;
    /**
     * Resumes media on the current page only once the service is connected and indexBound matches
     * the current index; the service callback is then cleared. If the page fragment does not exist
     * yet, repeat is true and indexBound is the restored savedIndex, it polls again in 100 ms. Any
     * other mismatch is dropped silently.
     */
    public final void waitForFragment(final int indexBound, final boolean repeat) {
        if (mediaService != null) {
            Fragment resumedFragment = getCurrentFragment();
            if (resumedFragment instanceof BaseQuestionFragment) {
                if (indexBound != -1 && indexBound == getCurrentIndex()) {
                    cancelWait(true);
                    mediaService.callback = null;
                    ((BaseQuestionFragment) resumedFragment).onMediaResume();
                }
            } else if (resumedFragment == null && repeat) {
                if (indexBound != -1 && indexBound == savedIndex) {
                    // the page fragment is not created yet, retry later
                    waitCallback = new Runnable() {

                        @Override
                        public final void run() {
                            // The callback clears itself first, so only one retry is pending at a
                            // time.
                            cancelWait(false);
                            waitForFragment(indexBound, true);
                        }
                    };
                    viewPager.postDelayed(waitCallback, 100L);
                }
            }
        }
    }

    private void cancelWait(boolean checkFragment) {
        if (waitCallback != null) {
            // The flag only controls the debug log; the pending callback is removed either way.
            if (checkFragment) {
                Logger.debug(this, "removeWait4AdapterCallback");
            }
            viewPager.removeCallbacks(waitCallback);
            waitCallback = null;
        }
    }

    public final void pauseMedia() {
        pauseMedia(false);
    }

    public final void pauseMedia(boolean releaseMedia) {
        if (mediaService != null) {
            mediaService.pause();
        }
        // With the default callbacks, getStore() goes through bindMediaService. So this can
        // request a bind and finds no store until the service connects.
        if (releaseMedia && playerCallbacks != null
                && playerCallbacks.getStore() != null && playerCallbacks.isEnabled()) {
            playerCallbacks.getStore().clearSource();
        }
    }

    public final PlaybackController bindMediaService() {
        // The first call starts the bind and returns null; the service becomes available
        // asynchronously in onServiceConnected.
        if (mediaService == null) {
            serviceBindRequested = true;
            bindService(new Intent(this, MediaPlayService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
        return mediaService;
    }

    private boolean serviceBindRequested;

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger.debug("MediaPlayService");
            PlayBinder playBinder = (PlayBinder) iBinder;
            mediaService = playBinder.service;
            // Once connected, media on the page showing now can resume without waiting for a new
            // request.
            restoreCurrentPage();
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * Shows the mobile-data warning once per user. It does so only on a mobile connection without
     * Wi-Fi, and stores the flag before showing. Returns false only on that call, so the caller
     * holds playback; the dialog's button event later resumes media.
     */
    public final boolean tryShowMediaTip() {
        boolean ready = true;
        if (!UniPrefStore.getInstance().getUserBoolean("tip.media.play.warning") && NetworkUtils.isMobileNetwork() && !NetworkUtils.isWifi()) {
            UniPrefStore.getInstance().setUserBoolean("tip.media.play.warning", true);
            controller.showDialog(MobileDataWarningDialog.class, null);
            ready = false;
        }
        return ready;
    }

    /**
     * isReady gates playback on the mobile-data tip, and setState asks for the page at index i to
     * resume once its fragment exists.
     */
    protected AbstractStore createCallbacks() {
        return new AbstractStore() {

            @Override
            public final PlaybackController getStore() {
                return QuestionPagerActivity.this.bindMediaService();
            }

            @Override
            public final boolean isReady() {
                return tryShowMediaTip();
            }

            @Override
            public final void setState(int i) {
                waitForFragment(i, true);
            }
        };
    }

    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * created the activity.
     */
    private Handler handler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshMessage) {
                if (switchState == ViewPager.SCROLL_STATE_IDLE) {
                    // Messages arriving mid-scroll are dropped, not deferred.
                    Fragment fragment = getCurrentFragment();
                    if (fragment instanceof BaseQuestionFragment) {
                        ((BaseQuestionFragment) fragment).renderQuestion(true);
                    }
                }
            } else if (msg.what == tipMessage) {
                if (switchState == ViewPager.SCROLL_STATE_IDLE) {
                    controller.sendLocalBroadcast(new PostRenderIntent(msg.arg1));
                }
            }
        }
    };
    /**
     * A random base keeps these codes apart from other message codes. The tip code is base + 1; at
     * Integer.MAX_VALUE it wraps to Integer.MIN_VALUE and still differs.
     */
    int refreshMessage = new Random().nextInt();
    int tipMessage = refreshMessage + 1;
    public final void scheduleRefresh() {
        // Each call posts its own message, so several quick calls re-render several times.
        handler.sendMessageDelayed(handler.obtainMessage(refreshMessage), 100L);
    }
    protected final void scheduleTip(int index) {
        // The question index travels in arg1 and is passed into the PostRenderIntent broadcast.
        handler.sendMessageDelayed(handler.obtainMessage(tipMessage, index, 0), 400L);
    }
    protected abstract void refreshCollect();

    public final boolean isCollected() {
        return isCollectedAt(getCurrentIndex());
    }

    protected boolean isCollectedAt(int index) {
        Integer id = getQuestionId(index);
        // A missing id counts as not collected.
        return id == null ? false : CollectCache.getInstance().isCollected(id);
    }

    public final void setCollected(boolean collected) {
        QuestionWithSolution solution = getSolution(getCurrentIndex());
        if (solution != null) {
            // A positive course id takes the course path, using silent add/remove callbacks.
            // Otherwise the subject path is used, keyed by the user's phase id and the subject id.
            int courseId = getCourseId();
            if (courseId > 0) {
                int exerciseId = solution.getId();
                if (collected) {
                    FrogTracker.getInstance().logCourseClick(courseId, getFrogPage(), "collect");
                    CollectCache collectCache = CollectCache.getInstance();
                    // The success toast is shown up front, before the request completes, and only
                    // on a mobile network.
                    if (NetworkUtils.isMobileNetwork()) {
                        ToastUtils.show(getString(R.string.collect_succeeded), true);
                    }
                    new AddCollectSilentCallback(collectCache, courseId, exerciseId, exerciseId, this).call(null);
                } else {
                    FrogTracker.getInstance().logCourseClick(courseId, getFrogPage(), "nocollect");
                    CollectCache collectCache = CollectCache.getInstance();
                    if (NetworkUtils.isMobileNetwork()) {
                        ToastUtils.show(getString(R.string.uncollect_succeeded), true);
                    }
                    new RemoveCollectSilentCallback(collectCache, courseId, exerciseId, exerciseId, this).call(null);
                }
            } else {
                int cat = UserLogic.getInstance().getPhaseId2();
                int ka = getSubjectId();
                int exerciseId = solution.getId();
                if (collected) {
                    FrogTracker.getInstance().logSubjectClick(ka, getFrogPage(), "collect");
                    CollectCache.getInstance().addCollect(this, cat, ka, exerciseId);
                } else {
                    FrogTracker.getInstance().logSubjectClick(ka, getFrogPage(), "nocollect");
                    CollectCache.getInstance().removeCollect(this, cat, ka, exerciseId);
                }
            }
        }
    }

    public final boolean isFromHistory() {
        // True when the launching intent's "from" extra is 10; a missing extra reads as -1.
        return getIntent().getIntExtra("from", -1) == 10;
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Registers the five actions that handleIntent routes below.
        return super
                .getHelper()
                .addReceiver("DIALOG_CANCELED", this)
                .addReceiver("DIALOG_BUTTON_CLICKED", this)
                .addReceiver("got_question", this)
                .addReceiver("do_collect", this)
                .addReceiver("update_collect", this)
        ;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            onDialogCanceled(new CancelIntentMatcher(intent));
        } else if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogButtonClickEvent event = new DialogButtonClickEvent(intent);
            // The mobile-data warning's button resumes media on the current page. Every other
            // dialog button goes to the subclass hook.
            if (event.matchesDialog(this, MobileDataWarningDialog.class)) {
                Fragment f = getCurrentFragment();
                if (f instanceof BaseQuestionFragment) {
                    ((BaseQuestionFragment) f).onMediaResume();
                }
            } else {
                onDialogButton(event);
            }
        } else if (intent.getAction().equals("got_question")) {
            onGotQuestion(new GotQuestionIntent(intent));
        } else if (intent.getAction().equals("do_collect")) {
            onDoCollect(new CollectIntent(intent));
        } else if (intent.getAction().equals("update_collect")) {
            new UpdateCollectIntent(intent);
            refreshCollect();
        } else {
            super.handleIntent(intent);
        }
    }

    protected abstract void onDialogCanceled(CancelIntentMatcher intent);
    protected abstract void onDialogButton(DialogButtonClickEvent event);
    protected abstract void onGotQuestion(GotQuestionIntent intent);
    protected abstract void onDoCollect(CollectIntent intent);

    public final void showTipFragment() {
        InputTagUtils.clearCaches();
        // The tag check keeps a second ScratchFragment from being stacked on the first.
        if (getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()) == null) {
            ScratchFragment fragment = new ScratchFragment();
            fragment.host = fragmentCallbacks;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(singleFragmentContainer.getId(), fragment, ScratchFragment.class.getSimpleName());
            transaction.commit();
        }
        // The image tip is shown once; the shown flag is set right after adding it.
        if (!TipAndGuideManager.getInstance().isScratchQuestionTipShown()) {
            addTip(ImageTipFragment.newInstance(R.drawable.tip_scratch_question));
            TipAndGuideManager.getInstance().setScratchQuestionTipShown();
        }
    }

    protected void onQuestionsLoaded() {
    }

    public final void addTip(BackHandlerFragment fragment) {
        fragment.setCallback(dialogCallbacks);
        commitTipFragment(fragment);
    }

    protected final void commitTipFragment(BackHandlerFragment fragment) {
        tipContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(tipContainer.getId(), fragment, BackHandlerFragment.class.getSimpleName());
        // The commit allows state loss, so a tip can be added after state is saved; such a tip may
        // not be restored.
        transaction.commitAllowingStateLoss();
    }

    public final void removeFragment(Class fragmentClass) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, R.anim.view_out_top_down, 0, 0);
        // Looks up by simple class name, matching the tags used when scratch and tip fragments are
        // added. Only the one fragment found under that tag is removed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentClass.getSimpleName());
        transaction.remove(fragment);
        transaction.commit();
    }

    protected void onPageSelected(int position) {
        // Each page selection turns the input-tag cache back on; onPause and showTipFragment clear
        // it.
        InputTagUtils.setCachingEnabled(true);
    }
}
