/*
 * Builds the discovery tab: it inflates the layout, gives each fixed cell a click handler that
 * logs the click and opens a page or another app, shows an unread badge on the homework cell, and
 * lays out server-driven promotions. initViews attaches the default handlers and creates the
 * PromotionHelper. startCreate then refreshes the lock-screen text, the unread count and the
 * promotions. Local broadcasts reload the count or the promotions. The promotion results arrive in
 * onPromotionsLoaded, which either rebinds one of three known cells by switch key or appends new
 * cells. applyTheme rebuilds those cells so they pick up the current theme.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.TitleBar;
import com.vallenix.android.s.activity.discovery.LeaderBoardActivity;
import com.vallenix.android.s.data.discovery.promotion.Promotion;
import com.vallenix.android.s.homework.HomeworkGroupListActivity;
import com.vallenix.android.s.tutor.TutorDownloadStore;
import com.vallenix.android.s.ui.SectionItemTextCell;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.data.frog.DiscoveryStatusFrogData;

import info.portal.app.R;

import java.util.List;
import java.util.Map;

/**
 * Implements PromotionListener so that the PromotionHelper built with this fragment can hand it
 * promotion lists.
 */
public class DiscoveryFragment extends CreateBaseFragment implements PromotionListener {

    @ViewId(R.id.title_bar)
    private TitleBar titleBar;

    @ViewId(R.id.yuan_daily_container)
    private LinearLayout yuanDailyContainer;
    @ViewId(R.id.cell_yuan_daily)
    SectionItemTextCell cellYuanDaily;

    @ViewId(R.id.cell_homework)
    private SectionItemTextCell cellHomework;
    @ViewId(R.id.homework_new)
    TextView homeworkNew;

    @ViewId(R.id.cell_rank)
    private SectionItemTextCell cellRank;
    @ViewId(R.id.cell_lock_screen)
    private SectionItemTextCell cellLockScreen;

    @ViewId(R.id.promotion_container)
    private LinearLayout promotionContainer;
    @ViewId(R.id.cell_recommend_tutor)
    SectionItemTextCell cellRecommendTutor;
    @ViewId(R.id.cell_recommend_solar)
    SectionItemTextCell cellRecommendSolar;
    /**
     * Created in initViews and null before that. startCreate, handleIntent and applyTheme all
     * dereference it, so they depend on initViews having run first.
     */
    PromotionHelper presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds one tracking record on each fragment creation, before any view exists.
        FrogTracker.getInstance().add(
                new DiscoveryStatusFrogData());
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.portal_fragment_home_discovery, parent, false);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        titleBar.setTitle(getString(R.string.discover));
        // In the special build the whole daily section is hidden and the default handler is
        // skipped. onPromotionsLoaded can still attach a handler to cellYuanDaily if a "yuanDaily"
        // promotion arrives enabled.
        if (BuildUtils.isSpecialBuild()) {
            yuanDailyContainer.setVisibility(View.GONE);
        } else {
            cellYuanDaily.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The first argument is the native link, as in the promotion handler below.
                    // Null leaves only the daily web URL, which is built from the user's phase id.
                    UrlRouter.openLink(null, BaseApiUrls.getDailyUrl(UserLogic.getInstance().getPhaseId2()));
                }
            });
        }

        cellHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FrogTracker.getInstance().logClickDeferrable(
                        "Discover", "group", false);
                Navigator.startActivityClass(
                        getActivity(), HomeworkGroupListActivity.class);
            }
        });
        cellRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FrogTracker.getInstance().logClickDeferrable(
                        "Discover", "topList", false);
                // Unlike the other cells, this one starts the leaderboard with a plain explicit
                // Intent rather than through Navigator.
                getActivity().startActivity(
                        new Intent(getActivity(), LeaderBoardActivity.class));
            }
        });
        cellLockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FrogTracker.getInstance().logClickDeferrable(
                        "Discover", "lockScreen", false);
                Navigator.startLockScreenSetting(getActivity(), false);
            }
        });

        // Must exist before startCreate or applyTheme runs. The tutor and solar handlers set below
        // are defaults, and onPromotionsLoaded replaces them when a matching promotion is enabled.
        presenter = new PromotionHelper(this);

        cellRecommendTutor.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Three-way fallback: open the installed app, otherwise try the silent install,
                // otherwise open the download web page. Each branch logs a different action, and
                // only the silent install adds a vendor tag.
                if (ThirdPartyAppHelper.isTutorInstalled()) {
                    FrogTracker.getInstance().logClickWithVendor("Discover/Fudao",
                            "open", null);
                    ThirdPartyAppHelper.launchTutor();
                } else if (TutorDownloadStore.installSilentApk()) {
                    FrogTracker.getInstance().logClickWithVendor("Discover/Fudao",
                            "install", "apeDiscoverySilent");
                } else { 
                    FrogTracker.getInstance().logClickWithVendor("Discover/Fudao",
                            "download", null);
                    Navigator.startGeneralShareWeb(getActivity(), BaseApiUrls.getStudentUrl());
                }
            }
        });
        cellRecommendSolar.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Two-way choice: launch the installed app with a key built by SharedDataCache,
                // otherwise open its web page.
                if (ThirdPartyAppHelper.isSolarInstalled()) {
                    FrogTracker.getInstance()
                            .logPhaseClick("Discover/Sou", "open");
                    ThirdPartyAppHelper.launchApp(UniApplication.getInstance(), "com.vallenix.android.solar", SharedDataCache.createKeyfromBundle());
                } else {
                    FrogTracker.getInstance()
                            .logPhaseClick("Discover/Sou", "download");
                    Navigator.startGeneralShareWeb(getActivity(), BaseApiUrls.getYuansoutiUrl());
                }
            }
        });
    }

    @Override
    public final void startCreate() {
        // Runs on every startCreate. The unread badge and lock-screen state therefore reflect
        // changes made on other pages. Installed apps have their side text cleared.
        loadUnreadCount();
        cellLockScreen.setContentText(LockScreenManager.isLockScreenEnabled() ? "已开启" : "未开启");
        if (ThirdPartyAppHelper.isTutorInstalled()) {
            cellRecommendTutor.setContentText(null);
        }
        if (ThirdPartyAppHelper.isSolarInstalled()) {
            cellRecommendSolar.setContentText(null);
        }
        // Starts a promotion reload whose result comes back through onPromotionsLoaded.
        presenter.refresh();
        super.startCreate();
    }

    /**
     * Fires a NewHomeworksApi request tied to the host activity. onSuccess first lets the base
     * class handle the map, then reads getTotalHomeworkCount and adds the new-bulletin count. For
     * example, 2 homeworks plus 1 bulletin shows "3". A sum of 0 or less hides the badge.
     */
    private void loadUnreadCount() {
        new NewHomeworksApi() {
            @Override
            protected final void onSuccess(Object homeworkResult) {
                super.onSuccess((Map) homeworkResult);
                int unreadCount = getTotalHomeworkCount() + GroupBulletinStore.getInstance().countNew();
                if (unreadCount > 0) {
                    homeworkNew.setVisibility(View.VISIBLE);
                    homeworkNew.setText(String.valueOf(unreadCount));
                } else {
                    homeworkNew.setVisibility(View.GONE);
                }
            }
        }.call((FbActivity) getActivity());
    }

    @Override
    protected final String getPageName() {
        return "Discover";
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyBackground(homeworkNew, R.drawable.shape_homework_unfinished_count);
        ThemePlugin.getInstance().applyTextColor(homeworkNew, R.color.text_white);
        // Clearing visible promotion cells matters for onPromotionsLoaded. It returns early when
        // the container already has children and the update tip is not shown, so emptying it first
        // forces a full rebuild with the new theme.
        if (promotionContainer.getVisibility() == View.VISIBLE) {
            promotionContainer.removeAllViews();
        }
        PromotionHelper helper = this.presenter;
        // Promotions are read from the helper's stored copy rather than refetched. They are
        // filtered through filterEnabled, and nothing is rebuilt when the stored list or the
        // filtered list is empty.
        if (!CollectionUtils.isEmpty(helper.loadPromotions())) {
            List<Promotion> promotionList = PromotionHelper.filterEnabled(helper.loadPromotions());
            if (!CollectionUtils.isEmpty(promotionList) && helper.listener.get() != null) {
                helper.listener.get().onPromotionsLoaded(promotionList);
            }
        }
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Adds four sync actions to whatever the base class registers. Each of them is dispatched
        // by handleIntent.
        return super.getHelper()
                .addReceiver("sync.new.bulletin", this)
                .addReceiver("sync.new.comment.event", this)
                .addReceiver("sync.new.homework", this)
                .addReceiver("sync.promotions", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // The three sync actions all feed the badge sum, so each reloads the count. Matched
        // actions are not passed on to the base class; only unmatched ones reach
        // super.handleIntent.
        if (intent.getAction().equals("sync.new.bulletin") ||
                intent.getAction().equals("sync.new.comment.event") ||
                intent.getAction().equals("sync.new.homework")) {
            loadUnreadCount();
        } else if (intent.getAction().equals("sync.promotions")) {
            presenter.refresh();
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    public final void onPromotionsLoaded(List<Promotion> promotionList) {
        // Returns early in three cases: the list is empty, the fragment has no activity, or the
        // container already holds cells while the update tip has not been shown. The && binds
        // tighter than the ||, so the last two conditions form one case.
        if (CollectionUtils.isEmpty(promotionList)
                || getActivity() == null
                || !GroupBulletinStore.getInstance().isUpdateTipShown()
                        && promotionContainer.getChildCount() != 0) {
            return;
        }
        // Each call rebuilds the appended cells from scratch. For example, with one enabled
        // "tutorRecommend" promotion and two promotions that are not enabled, the tutor cell is
        // rebound and two new cells are appended.
        promotionContainer.removeAllViews();
        int i;
        // Holds the most recently appended cell, so after the loop it is the last one in the
        // container.
        SectionItemTextCell cell = null;
        for (i = 0; i < promotionList.size(); i++) {
            final Promotion promotion = promotionList.get(i);
            // An enabled promotion retargets a fixed cell chosen by switch key. A promotion that
            // is not enabled instead gets a fresh cell appended to the promotion container.
            if (PromotionHelper.isEnabled(promotion)) {
                boolean isInstalled = false;
                SectionItemTextCell target = null;
                String switchKey = promotion.getSwitchKey();
                if ("yuanDaily".equals(switchKey)) {
                    target = cellYuanDaily;
                    target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            UrlRouter.openLink(promotion.getNativeUrl(),
                                    promotion.getWebUrl());
                            // The promotion is marked as shown only after the link has been opened
                            // from a click.
                            PromotionHelper.markShown(cellYuanDaily, promotion);
                        }
                    });
                } else if ("tutorRecommend".equals(switchKey)) {
                    target = cellRecommendTutor;
                    target.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View view) {
                            if (ThirdPartyAppHelper.isTutorInstalled()) {
                                FrogTracker.getInstance().logClickWithVendor("Discover/Fudao",
                                        "open", null);
                                ThirdPartyAppHelper.launchTutor();
                            } else if (TutorDownloadStore.installSilentApk()) {
                                FrogTracker.getInstance().logClickWithVendor("Discover/Fudao",
                                        "install", "apeDiscoverySilent");
                            } else {
                                FrogTracker.getInstance().logClickWithVendor("Discover/Fudao",
                                        "download", null);
                                Navigator.startGeneralShareWeb(getActivity(), BaseApiUrls.getStudentUrl());
                            }
                            // Runs after whichever branch ran, so the promotion is marked shown
                            // whether the app opened, installed or went to the web page.
                            PromotionHelper.markShown(cellRecommendTutor, promotion);
                        }
                    });
                    // The install state is read once, at bind time, and handed to bindCell.
                    isInstalled = ThirdPartyAppHelper.isTutorInstalled();
                } else if ("solarRecommend".equals(switchKey)) {
                    target = cellRecommendSolar;
                    target.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View view) {
                            if (ThirdPartyAppHelper.isSolarInstalled()) {
                                FrogTracker.getInstance()
                                        .logPhaseClick("Discover/Sou", "open");
                                ThirdPartyAppHelper.launchApp(UniApplication.getInstance(),
                                        "com.vallenix.android.solar",
                                        SharedDataCache.createKeyfromBundle());
                            } else {
                                FrogTracker.getInstance().logPhaseClick(
                                        "Discover/Sou", "download");
                                Navigator.startGeneralShareWeb(getActivity(), BaseApiUrls.getYuansoutiUrl());
                            }
                            PromotionHelper.markShown(cellRecommendSolar, promotion);
                        }
                    });
                    isInstalled = ThirdPartyAppHelper.isSolarInstalled();
                }
                // An enabled promotion whose switch key matches none of the three known keys
                // leaves target null and is not displayed.
                if (target != null) {
                    presenter.bindCell(target, promotion, isInstalled, "Discover");
                }
            } else {
                cell = new SectionItemTextCell(getActivity());
                presenter.bindCell(cell, promotion, false,
                        "Discover");
                promotionContainer.addView(cell);
            }
        }
        // Hides the divider under the last appended cell. When no cell was appended, nothing
        // changes.
        if (cell != null) {
            cell.setSectionDividerVisible(false);
        }
    }
}
