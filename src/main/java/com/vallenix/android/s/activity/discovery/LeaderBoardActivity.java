/*
 * Shows two ranking lists in one activity, switched by a toggle title bar, and lets the user share
 * the visible list. tabIndex is the shared state: 1 means the TalentRankFragment list and 2 the
 * SchoolRankFragment list. On each switch the title bar delegate sets tabIndex, shows one fragment
 * and hides the other, drops the share agent and asks for share data again, so the new request
 * carries the new tab as its type. The share button starts hidden and is shown only when loaded
 * share info has a non-blank image URL. Tapping it opens a share dialog whose choices go through
 * pageListener to the lazily created agent.
 */
package com.vallenix.android.s.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckedTextView;

import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.bar.ToggleTitleBar;

import info.app.main.R;

import unnamed.BaseApiUrls;
import unnamed.TabTitleBarDelegate;
import unnamed.FrogTracker;
import unnamed.RankListFragment;
import unnamed.SchoolRankFragment;
import unnamed.ShareDialog;
import unnamed.ShareListener;
import unnamed.ShareInfoApi;
import unnamed.StringUtils2;
import unnamed.TalentRankFragment;
import unnamed.TypeIdParams;
import unnamed.UserLogic;
import unnamed.ViewId;

public class LeaderBoardActivity extends BaseActivity {
    /**
     * Starts at 1 because onCreate shows the talent list by default; only onTitleCheckedChanged
     * changes it.
     */
    private int tabIndex = 1;
    @ViewId(R.id.title_bar)
    protected ToggleTitleBar titleBar;
    FragmentManager fragmentManager;
    /**
     * Created on demand, either by the first tab switch or never if the user stays on the first
     * tab.
     */
    SchoolRankFragment xiaoBaFragment;
    TalentRankFragment xueBaFragment;
    /**
     * Null until getShareAgent first runs, and set back to null by releaseShareAgent.
     */
    private ShareAgent shareAgent;
    private TabTitleBarDelegate tabListener = new TabTitleBarDelegate() {
        @Override
        public final void onRightClick(CheckedTextView checkedTextView) {
            FrogTracker.getInstance().logPhaseClick("Discover/TopList", "Share/all");
            // The dialog returned by showDialog is handed to pageListener, whose callbacks then do
            // the actual sharing.
            LeaderBoardActivity.this.pageListener.setDialog(LeaderBoardActivity.this.controller.showDialog(ShareDialog.class, null));
        }

        @Override
        public final void onTitleCheckedChanged(boolean rightChecked) {
            // Hide the share button until the new tab's share info arrives;
            // onShareInfoLoaded decides whether it reappears.
            LeaderBoardActivity.this.titleBar.getRightView().setVisibility(View.GONE);
            FrogTracker tracker = FrogTracker.getInstance();
            String pageFormat = "Discover/TopList/%s";
            Object[] args = new Object[1];
            args[0] = rightChecked ? "XiaoBa" : "XueBa";
            tracker.logPhaseClick(String.format(pageFormat, args), "tab");
            // Drops the previous tab's agent and clears its cached images; requestShareData at the
            // end builds a new agent for the new tab.
            LeaderBoardActivity.this.releaseShareAgent();
            LeaderBoardActivity activity = LeaderBoardActivity.this;
            // The same value is sent as the "type" parameter when the new agent builds its share
            // request.
            int i = rightChecked ? 2 : 1;
            activity.tabIndex = i;
            // Both fragments end up added to the same container after the first switch. Later
            // switches only show or hide them, because these null checks stop a second add.
            if (LeaderBoardActivity.this.xiaoBaFragment == null) {
                LeaderBoardActivity.this.xiaoBaFragment = new SchoolRankFragment();
                LeaderBoardActivity.this.fragmentManager.beginTransaction().add(R.id.frame_container, LeaderBoardActivity.this.xiaoBaFragment).commit();
            }
            if (LeaderBoardActivity.this.xueBaFragment == null) {
                LeaderBoardActivity.this.xueBaFragment = new TalentRankFragment();
                LeaderBoardActivity.this.fragmentManager.beginTransaction().add(R.id.frame_container, LeaderBoardActivity.this.xueBaFragment).commit();
            }
            RankListFragment showFragment;
            // Tab 1 shows the talent list and hides the school list; tab 2 does the reverse.
            if (LeaderBoardActivity.this.tabIndex == 1) {
                showFragment = LeaderBoardActivity.this.xueBaFragment;
            } else {
                showFragment = LeaderBoardActivity.this.xiaoBaFragment;
            }
            RankListFragment hideFragment = LeaderBoardActivity.this.tabIndex == 1 ? LeaderBoardActivity.this.xiaoBaFragment : LeaderBoardActivity.this.xueBaFragment;
            // Both fragments were just created above if missing, so this check passes on every
            // switch.
            if (!(showFragment == null || hideFragment == null)) {
                LeaderBoardActivity.this.fragmentManager.beginTransaction().show(showFragment).commit();
                LeaderBoardActivity.this.fragmentManager.beginTransaction().hide(hideFragment).commit();
            }
            LeaderBoardActivity.this.requestShareData();
        }
    };
    /**
     * Each callback runs the base behaviour first and then forwards to getShareAgent(). If the
     * agent was released, it is rebuilt for the current tab.
     */
    ShareListener pageListener = new ShareListener() {
        @Override
        public final void onShareDefault() {
            super.onShareDefault();
            LeaderBoardActivity.this.getShareAgent().shareDefault(LeaderBoardActivity.this);
        }

        @Override
        public final void onShareToQzone() {
            super.onShareToQzone();
            LeaderBoardActivity.this.getShareAgent().shareToQzoneMode(LeaderBoardActivity.this, false);
        }

        @Override
        public final void onShareToWechatSession() {
            super.onShareToWechatSession();
            LeaderBoardActivity.this.getShareAgent().shareToWechatSession(LeaderBoardActivity.this, false);
        }

        @Override
        public final void onShareToWechatTimeline() {
            super.onShareToWechatTimeline();
            LeaderBoardActivity.this.getShareAgent().shareToWechatTimeline(LeaderBoardActivity.this, false);
        }

        @Override
        public final void onShareTextOrImage(String title, String content) {
            super.onShareTextOrImage(title, content);
            LeaderBoardActivity.this.getShareAgent().shareTextOrImage(LeaderBoardActivity.this, title, content);
        }

        @Override
        public final void onShareTitledImage(String title, String content) {
            super.onShareTitledImage(title, content);
            LeaderBoardActivity.this.getShareAgent().shareTitledImage(LeaderBoardActivity.this, title, content);
        }

        @Override
        public final String getFrogPage() {
            return "Discover/TopList";
        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.discovery_activity_leader_board;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share button stays hidden until share info for the current tab has loaded.
        this.titleBar.setRightDrawableId(R.drawable.selector_bar_item_share);
        this.titleBar.getRightView().setVisibility(View.GONE);
        this.titleBar.setTitleDrawableId(R.drawable.selector_btn_rank);
        this.titleBar.setDelegate(this.tabListener);
        this.fragmentManager = getSupportFragmentManager();
        // A missing or 0 "index" extra adds only the talent fragment and requests its share data
        // here. Any other value clicks the right toggle instead, and no fragment is added in this
        // method.
        if (getIntent().getIntExtra("index", 0) == 0) {
            this.xueBaFragment = new TalentRankFragment();
            this.fragmentManager.beginTransaction().add(R.id.frame_container, this.xueBaFragment).commit();
            requestShareData();
            return;
        }
        this.titleBar.getRightToggle().performClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only index 1 switches tabs, and only when the right toggle is not already checked, so a
        // repeat intent does not click it again.
        if (intent.getIntExtra("index", 0) == 1 && !this.titleBar.isRightToggleChecked()) {
            this.titleBar.getRightToggle().performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the agent's cached images when the activity goes away.
        releaseShareAgent();
    }

    @Override
    public final String getFrogPage() {
        return "Discover/TopList";
    }

    /**
     * Lazily builds the agent and keeps it until releaseShareAgent. Its overrides read tabIndex
     * and titleBar from the activity whenever they run.
     */
    final ShareAgent getShareAgent() {
        if (this.shareAgent == null) {
            this.shareAgent = new ShareAgent() {
                @Override
                protected final ShareInfoApi createShareInfoRequest() {
                    // tabIndex is read when the request is built, not when the agent was created.
                    int type = LeaderBoardActivity.this.tabIndex;
                    String talentShareInfoUrl = BaseApiUrls.getTalentShareInfoUrl();
                    UserLogic.getInstance();
                    int id = UserLogic.getPhaseId2();
                    TypeIdParams typeIdParams = new TypeIdParams();
                    typeIdParams.addParam("phaseId", id);
                    typeIdParams.addParam("type", type);
                    return new ShareInfoApi(talentShareInfoUrl, typeIdParams);
                }

                @Override
                protected final void onShareInfoLoaded(ShareInfo shareInfo) {
                    boolean visible = true;
                    View shareView = LeaderBoardActivity.this.titleBar.getRightView();
                    // The share button is visible only when share info exists
                    // and its image URL is not blank.
                    if (shareInfo == null || !StringUtils2.isNotBlank(shareInfo.getImageUrl())) {
                        visible = false;
                    }
                    shareView.setVisibility(visible ? View.VISIBLE : View.GONE);
                }

                @Override
                protected final String buildShareUrl(ShareInfo shareInfo) {
                    // Returns null when no share info was loaded.
                    return shareInfo != null ? shareInfo.getImageUrl() : null;
                }
            };
        }
        return this.shareAgent;
    }

    final void releaseShareAgent() {
        if (this.shareAgent != null) {
            this.shareAgent.clearCachedImages();
            this.shareAgent = null;
        }
    }

    /**
     * Goes through getShareAgent, so an agent released by a tab switch is recreated before
     * loading.
     */
    final void requestShareData() {
        getShareAgent().loadAndShare(this);
    }
}
