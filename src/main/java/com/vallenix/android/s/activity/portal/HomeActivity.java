/*
 * Runs the logged-in home screen: five fragment containers share one layout, and a bottom tab bar
 * switches between them, with the practice button covering both a subject list and one subject's
 * main page. switchTab is the single path that creates or reuses a tab's fragment, shows its
 * container, hides the rest, fires the leave and enter hooks and moves the tab highlight;
 * currentTab, showingSubjectMain and userSubject hold the state it reads, saved and restored
 * across recreation. Each resume runs refreshState, which picks at most one startup dialog, starts
 * syncs and updates badges. Choosing a phase in the alert dialog runs selectPhase, which repeats
 * that setup.
 */
package com.vallenix.android.s.activity.portal;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.BaseApplication;
import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.practice.UserSubject;
import com.vallenix.android.s.tutor.TutorDownloadStore;
import com.vallenix.android.s.homework.HomeworkGroupBulletin;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.BaseApiUrls;
import unnamed.AppController;
import unnamed.BuildUtils;
import unnamed.CancelIntentMatcher;
import unnamed.CollectionUtils;
import unnamed.ContentCache;
import unnamed.CreateBaseFragment;
import unnamed.DataCacheManager;
import unnamed.DialogButtonClickEvent;
import unnamed.DialogIntent;
import unnamed.DiscoveryFragment;
import unnamed.ExerciseCommitPrefs;
import unnamed.ForceUpdateDialog;
import unnamed.FrogTracker;
import unnamed.GetHomeworkGroupBulletinApi;
import unnamed.GroupBulletinStore;
import unnamed.HardNotificationFragment;
import unnamed.HomeTabInfo;
import unnamed.HomeworkCommentEventSyncApi;
import unnamed.JsonParser;
import unnamed.LocalBroadcastRegistry;
import unnamed.UserLocationManager;
import unnamed.Logger;
import unnamed.LockScreenQuestionManager;
import unnamed.MineFragment;
import unnamed.NetworkState;
import unnamed.NewHomeworksApi;
import unnamed.PapersFragment;
import unnamed.PhaseAlertDialog;
import unnamed.Preference;
import unnamed.PracticeHomeFragment;
import unnamed.PracticeSubjectMainFragment;
import unnamed.PrefsHelper;
import unnamed.PromotionDialogFragment;
import unnamed.ReviewGuide;
import unnamed.ResourceCache;
import unnamed.SessionManager;
import unnamed.SharedDataCache;
import unnamed.SilentPicPromotionDialog;
import unnamed.SilentPromotionDialog;
import unnamed.SplashHelper;
import unnamed.SplashView;
import unnamed.StringUtils;
import unnamed.SubjectProvider;
import unnamed.SubjectSelectListener;
import unnamed.TrialLocaleApi;
import unnamed.TrialStartDialogFragment;
import unnamed.ToastUtils;
import unnamed.UniPrefStore;
import unnamed.UpdatePhaseApi;
import unnamed.UrlRouter;
import unnamed.UserLogic;
import unnamed.UserStateManager;
import unnamed.VersionInfoApi;
import unnamed.ViewId;
import unnamed.Navigator;

public class HomeActivity extends BaseActivity {
    /**
     * Bundle keys for onSaveInstanceState and onCreate; the tab is stored by ordinal, so
     * reordering Tab would restore the wrong tab from an older saved state.
     */
    private static final String KEY_CURRENT_TAB = "showing_tab";
    private static final String KEY_USER_SUBJECT = "user_subject";
    /**
     * Holds showingSubjectMain, not a practice flag as the name suggests.
     */
    private static final String KEY_SHOWING_PRACTICE = "showing_subject_main";

    @ViewId(R.id.practice_subject_list_container)
    ViewGroup subjectListContainer;

    @ViewId(R.id.practice_subject_main_container)
    private ViewGroup subjectMainContainer;
    @ViewId(R.id.paper_container)
    private ViewGroup paperContainer;
    @ViewId(R.id.discovery_container)
    private ViewGroup discoveryContainer;
    @ViewId(R.id.misc_container)
    private ViewGroup miscContainer;

    @ViewId(R.id.divider)
    private View divider;
    @ViewId(R.id.tab_bar)
    private View tabBar;
    @ViewId(R.id.practice_tab_container)
    private View practiceTabContainer;
    @ViewId(R.id.practice)
    private CheckedTextView practiceTab;
    @ViewId(R.id.paper_tab_container)
    private View paperTabContainer;
    @ViewId(R.id.paper)
    private CheckedTextView paperTab;
    @ViewId(R.id.discovery_tab_container)
    private View discoveryTabContainer;
    @ViewId(R.id.discovery)
    private CheckedTextView discoveryTab;
    @ViewId(R.id.misc_tab_container)
    private View miscTabContainer;
    @ViewId(R.id.misc)
    private CheckedTextView miscTab;

    @ViewId(R.id.discovery_number_tip)
    TextView discoveryNumberTip;
    @ViewId(R.id.discovery_tip)
    ImageView discoveryTip;
    @ViewId(R.id.misc_tip)
    private ImageView miscTip;

    /**
     * The tab view highlighted by the last switchTab, kept so the next switch can uncheck it and
     * restore its normal text color.
     */
    private CheckedTextView activeTabView;

    /**
     * Armed by the first back press and consumed by the next; nothing clears it over time, so a
     * second press at any later point sends the task to the back.
     */
    private boolean exitPending;

    /**
     * Defaults to the subject list; onCreate may overwrite it from the saved bundle before the
     * first switchTab.
     */
    HomeActivity.Tab currentTab = Tab.PRACTICE_SUBJECT_LIST;
    /**
     * Filled by initTabs with one entry per Tab; switchTab stores each created fragment back into
     * its entry, so the map also owns the live fragment references.
     */
    Map<HomeActivity.Tab, HomeTabInfo> tabHolders = new HashMap<HomeActivity.Tab, HomeTabInfo>();

    /**
     * True while the practice button should lead to the subject main page; the practice tab click
     * uses it to return the user to the page they left.
     */
    boolean showingSubjectMain = false;
    /**
     * Set once the bulletin request succeeds, so refreshState fetches bulletins at most once per
     * activity instance while the store stays empty.
     */
    boolean subjectSynced = false;
    UserSubject userSubject;
    /**
     * Given to the subject list fragment by bindFragment; picking a subject stores it, reloads an
     * existing main fragment and then switches to it.
     */
    private SubjectSelectListener subjectSelectListener = new SubjectSelectListener() {
        @Override
        public void onSubjectSelected(UserSubject userSubject) {
            HomeActivity.this.userSubject = userSubject;
            // The main fragment is null until that tab has been shown once; in that case switchTab
            // creates it and bindFragment triggers its first load.
            CreateBaseFragment o = tabHolders.get(Tab.PRACTICE_SUBJECT_MAIN).fragment;
            if ((o != null)) {
                PracticeSubjectMainFragment fragment = (PracticeSubjectMainFragment) o;
                fragment.loadData();
            }

            switchTab(Tab.PRACTICE_SUBJECT_MAIN);
        }
    };
    /**
     * Given to the subject main fragment, which reads the chosen subject from here instead of
     * holding its own copy.
     */
    private SubjectProvider subjectProvider = new SubjectProvider() {
        @Override
        public UserSubject getSubject() {
            return userSubject;
        }

        @Override
        public void refreshData() {
            // Posted so the switch runs after the fragment's current call returns, rather than
            // replacing tabs while that fragment is still in its own method.
            subjectListContainer.post(new Runnable() {
                @Override
                public void run() {
                    switchTab(Tab.PRACTICE_SUBJECT_LIST);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FrogTracker.getInstance().logPerformance("CreateActivity", getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        // A logged-out user cannot use this screen: user data is cleared and the activity closes
        // before any tab is built.
        if (!UserLogic.getInstance().isLoggedIn()) {
            SessionManager.getInstance().clearUserData(true);
            finish();
            return;
        }
        // Until a phase is chosen the login setup is deferred; selectPhase runs prepareAppState
        // once the phase update succeeds.
        if (!UserLogic.getInstance().needsPhaseSetup()) {
            prepareAppState();
        }
        // Save the status bar height shortly after creation.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override public void run() {
                UniPrefStore.getInstance();
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int statusBarHeight = rect.top;
                PrefsHelper.getPrefs().edit().putInt("status.bar.height", statusBarHeight).commit();
            }
        }, 50);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_CURRENT_TAB)) {
                currentTab = Tab.values()[savedInstanceState.getInt(KEY_CURRENT_TAB)];
            }
            showingSubjectMain = savedInstanceState.getBoolean(KEY_SHOWING_PRACTICE, false);
            // The subject is restored from its JSON form; if parsing fails, the main page would
            // have no subject, so both the current tab and the main flag fall back to the subject
            // list.
            if (savedInstanceState.containsKey(KEY_USER_SUBJECT)) {
                try {
                    userSubject = JsonParser.fromJson(savedInstanceState.getString(KEY_USER_SUBJECT), UserSubject.class);
                } catch (Exception e) {
                    Logger.logError(this, "", e);
                    if (currentTab == Tab.PRACTICE_SUBJECT_MAIN) {
                        currentTab = Tab.PRACTICE_SUBJECT_LIST;
                    }
                    showingSubjectMain = false;
                }
            }
        }
        // Tab info must exist before the first switchTab, which looks up the container and
        // fragment class by tab.
        initTabs();
        switchTab(currentTab);

        practiceTabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrogTracker.getInstance().logClickDeferrable("Tab", "exercise", false);
                Tab target;
                // On the main page the button acts as a back step to the list. On another tab it
                // returns to whichever practice page was last shown, e.g. main when
                // showingSubjectMain is still true from before leaving for the paper tab.
                if (currentTab == Tab.PRACTICE_SUBJECT_MAIN) {
                    CreateBaseFragment o = tabHolders.get(Tab.PRACTICE_SUBJECT_MAIN).fragment;
                    if ((o != null)) {
                        PracticeSubjectMainFragment fragment = (PracticeSubjectMainFragment) o;
                        fragment.onBack();
                    }
                    target = Tab.PRACTICE_SUBJECT_LIST;
                } else {
                    target = showingSubjectMain ? Tab.PRACTICE_SUBJECT_MAIN : Tab.PRACTICE_SUBJECT_LIST;
                }
                switchTab(target);
            }
        });
        // These long-click shortcuts are only attached when the network config reports
        // isNotOnline; they open fixed routes directly.
        if (NetworkState.getInstance().config.isNotOnline()) {
            practiceTabContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    UrlRouter.routeUri(Uri.parse("test://similarQuestion?courseId=12&types=12&ids=1498133"));
                    return true;
                }
            });
        }

        paperTabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrogTracker.getInstance().logClickDeferrable("Tab", "examPaper", false);
                switchTab(Tab.PAPER);
            }
        });
        if (NetworkState.getInstance().config.isNotOnline()) {
            paperTabContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    UrlRouter.openLink("native://estimate", null);
                    return true;
                }
            });
        }

        discoveryTabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrogTracker.getInstance().logClickDeferrable("Tab", "discovery", false);
                switchTab(Tab.DISCOVERY);
            }
        });
        if (NetworkState.getInstance().config.isNotOnline()) {
            discoveryTabContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Navigator.startGeneralShareWeb(
                            HomeActivity.this,
                            "http://mall.quizapp.example/shareTest");
                    return true;
                }
            });
        }
        miscTabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrogTracker.getInstance().logClickDeferrable("Tab", "mine", false);
                switchTab(Tab.MISC);
            }
        });
    }

    /**
     * Setup that needs a logged-in user with a phase; called from onCreate and again after
     * selectPhase succeeds.
     */
    static void prepareAppState() {
        LockScreenQuestionManager.getInstance().refresh(false);
        AppController.getInstance().onLogin();
        AppController.getInstance().registerMiPush();
    }

    @Override protected void onResume() {
        super.onResume();
        refreshState();
        // refreshState runs before these resets, so its dialogs and syncs see the caches from
        // before the clear.
        SharedDataCache.getInstance().timeSynced = false;

        ResourceCache.clear();
        ContentCache.clear();
    }

    /**
     * Shows at most one startup prompt, checked in priority order: nothing while the splash is up
     * (splash.finished calls this again), then a forced update when the stored version is
     * unsupported, then the phase alert, then promotions or notices on the subject list, then the
     * rating prompt or a version check.
     */
    private void showPendingDialogs() {
        if (SplashView.isSplashShowing()) {
            return;
        }
        VersionInfo versionInfo = UniPrefStore.getInstance().loadVersionInfo();
        if (versionInfo != null && !versionInfo.isSupported()) {
            showForceUpdateDialog();
        } else {
            if (UserLogic.getInstance().needsPhaseSetup()) {
                FrogTracker.getInstance().logEventDeferrable("Home/PhaseAlert", "enter", true);
                controller.showDialog(PhaseAlertDialog.class, null);
            } else {
                // show silent promotion.
                if (currentTab == Tab.PRACTICE_SUBJECT_LIST) {
                    CreateBaseFragment o = tabHolders.get(currentTab).fragment;
                    if (o != null) {
                        PracticeHomeFragment f = (PracticeHomeFragment) o;
                        if (TutorDownloadStore.shouldShowHomePromotion()) {
                            if (!UserLogic.getInstance().needsPhaseSetup()) {
                                f.controller.showDialog(SilentPicPromotionDialog.class, null);
                                TutorDownloadStore.recordHomePromotionShown();
                            }
                        } else {
                            if (HardNotificationFragment.selectBanner(f.coverBanners)
                                    && !UserLogic.getInstance().needsPhaseSetup()) {
                                f.controller.showDialog(HardNotificationFragment.class, null);
                            }
                        }
                    }
                }
                // None of the three earlier dialogs is open; if a new version is known and the
                // update dialog was just shown, that dialog takes this slot and nothing else is
                // shown.
                if (!(SilentPromotionDialog.isShown() || SilentPicPromotionDialog.isShown() || HardNotificationFragment.isShown())) {
                    if (ExerciseCommitPrefs.hasNewVersion()) {
                        if (isVersionUpdatePending()) {
                            return;
                        }
                    }
                    boolean showed = false;
                    // The rating prompt shows at most twice and only after 10 committed exercises;
                    // e.g. promotion count 0 with 10 exercises shows it, resets exercises to 0 and
                    // sets the count to 1, and another 10 exercises bring it to 2, after which it
                    // never shows.
                    if (ExerciseCommitPrefs.getCommitPromotionCount() < 2
                            && ExerciseCommitPrefs.getCommitExerciseCount() >= 10) {
                        ExerciseCommitPrefs.setCommitExerciseCount(0);
                        ExerciseCommitPrefs.setCommitPromotionCount(ExerciseCommitPrefs.getCommitPromotionCount() + 1);
                        controller.showDialog(PromotionDialogFragment.class, null);
                        showed = true;
                    }
                    if (!showed) {
                        // With no cached version info under the API's cache key, a version check
                        // is started without forcing.
                        new VersionInfoApi();
                        String path = UniPrefStore.getString(VersionInfoApi.getCacheKey(), VersionInfoApi.defaultValue);
                        if (StringUtils.isEmpty(path)) {
                            AppController.getInstance().checkVersion(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on every resume and after a phase is chosen; it also gives the visible fragment its
     * enter hook, paired with the leave hook in onPause.
     */
    final void refreshState() {
        showPendingDialogs();
        CreateBaseFragment o = tabHolders.get(currentTab).fragment;
        if ((o != null)) {
            o.startCreate();
        }
        if (!UserLogic.getInstance().needsPhaseSetup()) {
            GroupBulletinStore store = GroupBulletinStore.getInstance();
            // Bulletins are fetched only when the local store is empty and no fetch has succeeded
            // in this instance; the success callback saves them all and sets subjectSynced.
            if (!subjectSynced && CollectionUtils.isEmpty(store.loadAll())) {
                GetHomeworkGroupBulletinApi api = new GetHomeworkGroupBulletinApi() {
                    @Override protected void onSuccess(Object data) {
                        GroupBulletinStore.getInstance().saveAll((Map<Integer, HomeworkGroupBulletin>) data);
                        subjectSynced = true;
                    }
                };
                api.call(this);
            }

            HomeworkCommentEventSyncApi api = new HomeworkCommentEventSyncApi();
            // Comment events are synced only after a previous sync has left a stored value.
            if (!StringUtils.isEmpty(api.getLastSyncValue())) {
                api.call(this);
            }
        }
        refreshDiscoveryTip();
        refreshMiscTip();

        if (!UserLogic.getInstance().needsPhaseSetup()) {
            SplashHelper.preload();
        }

        // show pending image
        int status = 0;
        if (!UserLogic.getInstance().needsPhaseSetup()) {
            if (UserLogic.getInstance().isTrial()) {
                status = 1;
            } else {
                status = 2;
            }
        }
        SharedDataCache sdc = SharedDataCache.getInstance();
        if (sdc.pendingImage != null && sdc.pendingImage.first != null && status >= sdc.pendingImage.second.intValue()) {
            // Routed one second later and read again at that point, since the entry may have been
            // cleared in between; it is cleared after routing so it opens only once.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override public void run() {
                    SharedDataCache sdc = SharedDataCache.getInstance();
                    Uri desturl = sdc.pendingImage != null ? sdc.pendingImage.first : null;
                    UrlRouter.routeUri(desturl);
                    SharedDataCache.getInstance().pendingImage = null;
                }
            }, 1000);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // The leave hook matching startCreate in refreshState, so the visible fragment sees pause
        // the same way it sees being switched away.
        CreateBaseFragment o = tabHolders.get(currentTab).fragment;
        if ((o != null)) {
            o.onCreated();
        }
    }

    /**
     * Steps are in a labeled try so a missing tab entry or any failure skips straight to the tab
     * bar update; currentTab is set only at the end of the try, so on failure the highlight stays
     * on the previous tab.
     */
    private void switchTab(final Tab target) {
        tabSetup:
        try {
            HomeTabInfo targetTab = tabHolders.get(target);
            // The map can be empty here, so it is rebuilt once; if the entry is still missing the
            // switch is abandoned.
            if ((targetTab == null)) {
                initTabs();
                targetTab = tabHolders.get(target);
                if ((targetTab == null)) {
                    break tabSetup;
                }
            }
            CreateBaseFragment targetFragment;
            FragmentManager fm = getSupportFragmentManager();
            // Fragments are tagged with their container id. After recreation the fragment manager
            // may hold a restored fragment while the map's entry is new and empty; they differ, so
            // a fresh fragment is created, bound and put in place of the restored one.
            targetFragment = (CreateBaseFragment) fm.findFragmentByTag(String.valueOf(targetTab.index));
            if ((targetFragment == null) || !(targetFragment == targetTab.fragment)) {
                targetFragment = targetTab.fragment;
                if ((targetFragment == null)) {
                    targetFragment = (CreateBaseFragment) Fragment.instantiate(this, targetTab.fragmentClass.getName());
                    bindFragment(targetFragment);
                }
                targetTab.fragment = targetFragment;
                fm.beginTransaction()
                        .replace(targetTab.index, targetFragment, String.valueOf(targetTab.index))
                        .commit();
            }
            tabHolders.get(target).container.setVisibility(View.VISIBLE);
            tabHolders.get(target).container.bringToFront();
            // On builds where BuildUtils asks for it, the parent is laid out and redrawn again so
            // bringToFront takes effect.
            if (BuildUtils.needsLayoutRefresh()) {
                View parent = (View) tabHolders.get(target).container.getParent();
                parent.requestLayout();
                parent.invalidate();
            }
            // The old tab's fragment gets its leave hook now, while the new one's enter hook is
            // posted to run after the container becomes visible and the transaction is committed.
            if (target != currentTab) {
                tabHolders.get(currentTab).fragment.onCreated();
                tabHolders.get(target).container.post(new Runnable() {
                    @Override
                    public void run() {
                        tabHolders.get(target).fragment.startCreate();
                    }
                });
            }
            // Going back to the list slides the main page out; going from the list to the main
            // page clears its views first.
            if (target == Tab.PRACTICE_SUBJECT_LIST) {
                // switch to home
                showingSubjectMain = false;
                if (currentTab == Tab.PRACTICE_SUBJECT_MAIN) {
                    tabHolders.get(currentTab).container.bringToFront();
                    tabHolders.get(currentTab).container.startAnimation(AnimationUtils.loadAnimation(
                            BaseApplication.getContext(), R.anim.view_out_left_right));
                    tabHolders.get(currentTab).container.setVisibility(View.GONE);

                }
            } else if (target == Tab.PRACTICE_SUBJECT_MAIN) {
                showingSubjectMain = true;
                if (currentTab == Tab.PRACTICE_SUBJECT_LIST) {
                    PracticeSubjectMainFragment practiceFragment = ((PracticeSubjectMainFragment) tabHolders.get(target).fragment);
                    practiceFragment.hideAllViews();
                }
            }
            // Every other container is hidden, including the main page just animated out, so
            // exactly one container stays visible.
            for (Tab tab : tabHolders.keySet()) {
                if (tab != target) {
                    tabHolders.get(tab).container.setVisibility(View.GONE);
                }
            }
            currentTab = target;
        } catch (Exception e) {
            Logger.logError(this, "", e);
        }

        // Runs even if the switch failed, so the bar always reflects currentTab; the previous view
        // gets its normal color and the current one the selected color.
        if (activeTabView != null) {
            activeTabView.setChecked(false);
            ThemePlugin.getInstance().applyTextColor(activeTabView, R.color.text_013);
        }
        getCurrentTabView().setChecked(true);
        ThemePlugin.getInstance().applyTextColor(getCurrentTabView(), R.color.text_005);
        activeTabView = getCurrentTabView();
    }

    private CheckedTextView getCurrentTabView(){
        // Both practice states share the one practice button; null is returned only for a tab not
        // listed here.
        switch (currentTab){
            case PRACTICE_SUBJECT_LIST:
            case PRACTICE_SUBJECT_MAIN:
                return practiceTab;
            case PAPER:
                return paperTab;
            case DISCOVERY:
                return discoveryTab;
            case MISC:
                return miscTab;
        }
        return null;
    }

    /**
     * Skipped until a phase is chosen. On success the badge count is new homework plus new
     * bulletins, e.g. 3 plus 2 shows "5" and 120 shows "99+"; at zero or on failure the number
     * hides and a plain dot shows only for users who have committed exercises.
     */
    private void refreshDiscoveryTip() {
        if (!UserLogic.getInstance().needsPhaseSetup()) {
            NewHomeworksApi api = new NewHomeworksApi() {
                @Override protected void onSuccess(Object data) {
                    super.onSuccess(data);
                    int count = getTotalHomeworkCount() + GroupBulletinStore.getInstance().countNew();
                    if (count > 0) {
                        discoveryNumberTip.setVisibility(View.VISIBLE);
                        String text = count > 99 ? "99+" : String.valueOf(count);
                        discoveryNumberTip.setText(text);
                        discoveryTip.setVisibility(View.GONE);
                    } else {
                        discoveryNumberTip.setVisibility(View.GONE);
                        if (UserStateManager.getInstance().hasCommittedExercises()) {
                            discoveryTip.setVisibility(View.VISIBLE);
                        } else {
                            discoveryTip.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                protected void onFailed(ApiException e) {
                    super.onFailed(e);
                    discoveryNumberTip.setVisibility(View.GONE);
                    if (UserStateManager.getInstance().hasCommittedExercises()) {
                        discoveryTip.setVisibility(View.VISIBLE);
                    } else {
                        discoveryTip.setVisibility(View.GONE);
                    }
                }
            };
            api.call(this);
        }
    }

    /**
     * The dot shows when either unread reminders are on or there is a new version or unread item;
     * broadcast sync actions re-run it.
     */
    private void refreshMiscTip() {
        miscTip.setVisibility(
                (UserStateManager.getInstance().isUnreadMessageReminderOn()
                    || UserStateManager.getInstance().hasNewVersionOrUnread())
                ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // On the main page back goes to the subject list instead of leaving; with no main fragment
        // yet it falls through to the exit logic.
        if (currentTab == Tab.PRACTICE_SUBJECT_MAIN) {
            CreateBaseFragment o = tabHolders.get(Tab.PRACTICE_SUBJECT_MAIN).fragment;
            if ((o != null)) {
                PracticeSubjectMainFragment fragment = (PracticeSubjectMainFragment) o;
                fragment.onBack();
                switchTab(Tab.PRACTICE_SUBJECT_LIST);
                return;
            }
        }
        String pendingKey = SharedDataCache.getInstance().pendingKey;
        // A valid pending key other than "ape" arms the exit flag directly, so this one press
        // sends the task back; the key is cleared so it acts only once.
        if (SharedDataCache.getInstance().isValidKeyfrom(pendingKey) && !StringUtils.isSame(pendingKey, "ape")) {
            SharedDataCache.getInstance().pendingKey = null;
            exitPending = true;
        }
        if (exitPending) {
            exitPending = false;
            // The task is moved to the back instead of finished, so the activity stays alive.
            moveTaskToBack(true);
        } else {
            exitPending = true;
            ToastUtils.show("再按一次退出应用");
        }
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        return super.getHelper()
                .addReceiver("DIALOG_CANCELED", this)
                .addReceiver("DIALOG_BUTTON_CLICKED", this)
                .addReceiver("force.update", this)
                .addReceiver("update.version.info", this)
                .addReceiver("sync.message.stat", this)
                .addReceiver("sync.new.feedback", this)
                .addReceiver("sync.new.homework", this)
                .addReceiver("sync.new.bulletin", this)
                .addReceiver("sync.new.comment.event", this)
                .addReceiver("sync.new.version", this)
                .addReceiver("sync.promotions", this)
                .addReceiver("splash.finished", this)
                ;
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            CancelIntentMatcher cancelIntent = new CancelIntentMatcher(intent);
            // Cancelling the phase alert chooses phase 1 and its button chooses phase 2, so
            // dismissing the dialog still sets a phase.
            if (cancelIntent.matchesDialog(this, PhaseAlertDialog.class)) {
                FrogTracker.getInstance().logClickDeferrable("Home/PhaseAlert", "chuzhong", true);
                selectPhase(1);
            }
        } else if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogIntent event = new DialogButtonClickEvent(intent);
            if (event.matchesDialog(this, ForceUpdateDialog.class)) {
                AppController.getInstance().openUrl(BaseApiUrls.getGaozhongDownloadUrl());
            } else if (event.matchesDialog(this, PhaseAlertDialog.class)) {
                FrogTracker.getInstance().logClickDeferrable("Home/PhaseAlert", "gaozhong", true);
                selectPhase(2);
            } else if (event.matchesDialog(this, PromotionDialogFragment.class)) {
                if (!ReviewGuide.tryOpenMarket(this)) {
                    controller.showDialog(ReviewGuide.class, null);
                }
                // After the rating prompt is answered the promotion count is set to its cap of 2,
                // so showPendingDialogs never shows it again.
                ExerciseCommitPrefs.setCommitPromotionCount(2);
            }
        } else if (intent.getAction().equals("force.update")) {
            showForceUpdateDialog();
        } else if (intent.getAction().equals("update.version.info")) {
            // A version info update may bring up the update dialog, but not over an open hard
            // notification.
            if (!HardNotificationFragment.isShown()) {
                isVersionUpdatePending();
            }
        } else if (intent.getAction().equals("sync.new.homework") ||
                intent.getAction().equals("sync.new.bulletin") ||
                intent.getAction().equals("sync.new.comment.event") ||
                intent.getAction().equals("sync.promotions")){
            refreshDiscoveryTip();
        } else if (intent.getAction().equals("sync.message.stat") ||
                intent.getAction().equals("sync.new.feedback") ||
                intent.getAction().equals("sync.new.version")) {
            refreshMiscTip();
        } else if (intent.getAction().equals("splash.finished")) {
            showPendingDialogs();
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground(subjectListContainer, R.color.bg_window);
        ThemePlugin.getInstance().applyAltBackground(subjectMainContainer, R.color.profile_bg_window);
        ThemePlugin.getInstance().applyAltBackground(paperContainer, R.color.profile_bg_window);
        ThemePlugin.getInstance().applyAltBackground(discoveryContainer, R.color.profile_bg_window);
        ThemePlugin.getInstance().applyAltBackground(miscContainer, R.color.profile_bg_window);

        ThemePlugin.getInstance().applyAltBackground(tabBar, R.color.bg_103);
        ThemePlugin.getInstance().applyAltBackground(divider, R.color.div_101);

        ThemePlugin.getInstance().applyTopDrawable(practiceTab, R.drawable.selector_home_bar_practice);
        ThemePlugin.getInstance().applyTopDrawable(paperTab, R.drawable.selector_home_bar_paper);
        ThemePlugin.getInstance().applyTopDrawable(discoveryTab, R.drawable.selector_home_bar_discovery);
        ThemePlugin.getInstance().applyTopDrawable(miscTab, R.drawable.selector_home_bar_misc);

        ThemePlugin.getInstance().applyTextColor(getCurrentTabView(), R.color.text_005);
        ThemePlugin.getInstance().applyAltBackground((View) discoveryNumberTip, R.drawable.shape_bg_home_discovery_tip);
        ThemePlugin.getInstance().applyTextColor(discoveryNumberTip, R.color.text_103);

        ThemePlugin.getInstance().applyAltBackground(discoveryTip, R.drawable.icon_misc_red_dot);
        ThemePlugin.getInstance().applyAltBackground(miscTip, R.drawable.icon_misc_red_dot);
    }

    /**
     * Subject list and subject main share the practice button; the ordinal is what the saved state
     * stores.
     */
    public enum Tab {
        PRACTICE_SUBJECT_LIST,
        PRACTICE_SUBJECT_MAIN,
        PAPER,
        DISCOVERY,
        MISC,
        ;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.portal_activity_home;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAB, currentTab.ordinal());
        if (userSubject != null) {
            outState.putString(KEY_USER_SUBJECT, userSubject.writeJson());
        }
        outState.putBoolean(KEY_SHOWING_PRACTICE, showingSubjectMain);
    }

    @Override
    public final void onFragmentAttached(Fragment fragment, Bundle params) {
        super.onFragmentAttached(fragment, params);
        bindFragment(fragment);
    }

    /**
     * Each entry ties a tab to its container view, whose id is also the fragment tag and replace
     * target, and to the fragment class switchTab creates on first show.
     */
    private void initTabs() {
        tabHolders.put(Tab.PRACTICE_SUBJECT_LIST, new HomeTabInfo(
                this, R.id.practice_subject_list_container, subjectListContainer, PracticeHomeFragment.class));
        tabHolders.put(Tab.PRACTICE_SUBJECT_MAIN, new HomeTabInfo(
                this, R.id.practice_subject_main_container, subjectMainContainer, PracticeSubjectMainFragment.class));
        tabHolders.put(Tab.PAPER, new HomeTabInfo(
                this, R.id.paper_container, paperContainer, PapersFragment.class));
        tabHolders.put(Tab.DISCOVERY, new HomeTabInfo(
                this, R.id.discovery_container, discoveryContainer, DiscoveryFragment.class));
        tabHolders.put(Tab.MISC, new HomeTabInfo(
                this, R.id.misc_container, miscContainer, MineFragment.class));
    }

    /**
     * The list fragment reports picks through the listener; the main fragment reads the subject
     * through the provider and loads at once, so it must be bound before it is shown.
     */
    private void bindFragment(Fragment fragment) {
        if (fragment instanceof PracticeHomeFragment) {
            PracticeHomeFragment homeFragment = (PracticeHomeFragment) fragment;
            homeFragment.subjectSelectListener = subjectSelectListener;
        } else if (fragment instanceof PracticeSubjectMainFragment) {
            PracticeSubjectMainFragment subFragment = (PracticeSubjectMainFragment) fragment;
            subFragment.subjectProvider = subjectProvider;
            subFragment.loadData();
        }
    }

    /**
     * A logged-out user only gets the progress dialog closed. A guest sees it while the call
     * retries every 200 ms, until the user is no longer a guest.
     */
    private void selectPhase(final int phase) {
        if (!UserLogic.getInstance().isLoggedIn()) {
            controller.dismissDialog(TrialStartDialogFragment.class);
            return;
        }
        if (UserLogic.getInstance().isGuest()) {
            controller.showDialog(TrialStartDialogFragment.class, null);
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectPhase(phase);
                }
            }, 200);
            return;
        }
        // The tracker's user id is set and the data cache is prepared before the background update
        // starts.
        FrogTracker.getInstance().userId = UserLogic.getInstance().getUserIdOrNull();
        DataCacheManager.initCache();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                UserInfo trialUserInfo = null;
                try {
                    UserLocationManager locationManager = UserLocationManager.getInstance();
                    // When the location is known, a location-based trial account is tried first;
                    // on success the phase update is sent without waiting and the task reports
                    // success.
                    if (locationManager.located) {
                        trialUserInfo = (UserInfo) new TrialLocaleApi(locationManager.latitude, locationManager.longitude).execute(HomeActivity.this);
                    }
                } catch (Exception e) {
                    Logger.logError(HomeActivity.this, "", e);
                }

                if (trialUserInfo != null) {
                    UserLogic.getInstance().setUserInfo(trialUserInfo);
                    new UpdatePhaseApi(phase).executeAsync((ApiCallback) null);
                    return true;
                }
                // Otherwise the phase update runs synchronously; if the returned user has no quiz
                // and the location is known, the location-based result replaces it. Any failure
                // returns false.
                try {
                    UserInfo userInfo = (UserInfo) new UpdatePhaseApi(phase).execute(HomeActivity.this);

                    if (!userInfo.getCurrentInfo().hasQuiz() && UserLocationManager.getInstance().located) {
                        userInfo = (UserInfo) new TrialLocaleApi(UserLocationManager.getInstance().latitude, UserLocationManager.getInstance().longitude).execute(HomeActivity.this);
                    }

                    UserLogic.getInstance().setUserInfo(userInfo);
                    return true;
                } catch (Exception e) {
                    Logger.logError(HomeActivity.this, "", e);
                }
                return false;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                controller.showDialog(TrialStartDialogFragment.class, null);
            }

            // On success the login setup and refresh run again and the phase alert closes; on
            // failure only the progress dialog closes, leaving the alert open for another choice.
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                controller.dismissDialog(TrialStartDialogFragment.class);
                if (result) {
                    prepareAppState();
                    refreshState();
                    controller.dismissDialog(PhaseAlertDialog.class);
                }
            }
        }.execute();
    }

    private void showForceUpdateDialog() {
        controller.showDialog(ForceUpdateDialog.class, null);
    }

    /**
     * Returns the result of Preference.showUpdateDialog; true makes showPendingDialogs stop so the
     * update dialog is the only prompt shown.
     */
    private boolean isVersionUpdatePending() {
        return Preference.showUpdateDialog(controller, false);
    }

}
