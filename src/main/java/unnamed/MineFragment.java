/*
 * Builds the "mine" tab: each cell opens a page or web view and logs a phase click, and the
 * personal-info cell routes trial users to login. startCreate runs only for logged-in users. It
 * fills the name label and today's answer count, then loads the message stats and refreshes the
 * settings dot. Broadcasts reload the message dot, the settings dot or the avatar. applyTheme
 * reapplies the avatar's alpha and reloads it.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.activity.misc.ExerciseHistoryActivity;
import com.vallenix.android.s.activity.misc.MessagesActivity;
import com.vallenix.android.s.activity.misc.PersonalInfoActivity;
import com.vallenix.android.s.activity.misc.SettingsActivity;
import com.vallenix.android.s.data.misc.ExerciseStatistics;
import com.vallenix.android.s.data.misc.MessageStat;
import com.vallenix.android.s.exercisestatistics.ExerciseStatisticsActivity;
import com.vallenix.android.s.markedquestion.MarkedQuestionSubjectListActivity;
import com.vallenix.android.s.ui.SectionItemTextCell;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.lotterycard.LotteryCardActivity;

import info.portal.app.R;

public class MineFragment extends CreateBaseFragment
 {

    @ViewId(R.id.cell_personal_info)
    private SectionItemTextCell cellPersonalInfo;
    @ViewId(R.id.cell_marked_question)
    private SectionItemTextCell cellMarkedQuestion;
    @ViewId(R.id.cell_history)
    private SectionItemTextCell cellHistory;
    @ViewId(R.id.cell_statistics)
    private SectionItemTextCell cellStatistics;
    @ViewId(R.id.cell_message)
    SectionItemTextCell cellMessage;
    @ViewId(R.id.cell_cardbox)
    private SectionItemTextCell cellCardbox;
    @ViewId(R.id.cell_order)
    private SectionItemTextCell cellOrder;
    @ViewId(R.id.cell_settings)
    private SectionItemTextCell cellSettings;

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.portal_fragment_home_misc, parent, false);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Loads the avatar asynchronously into the cell's image view. The host must be an
        // FbActivity for the cast to succeed.
        AvatarLoader.loadAvatarAsync((FbActivity) getActivity(), cellPersonalInfo.getImageView());
        cellPersonalInfo.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Trial users are sent to login instead of the profile page. The click is logged
                // after navigation in both cases.
                if (UserLogic.getInstance().isTrial()) {
                    Navigator.startLogin(getActivity(), "minelogin");
                } else {
                    Navigator.startActivityClass(getActivity(), PersonalInfoActivity.class);
                }
                FrogTracker.getInstance().logPhaseClick("Mine", "info");
            }
        });

        // 长按清空登录态
        if (NetworkState.getInstance().config.isNotOnline()) {
            // Attached only when the network config reports isNotOnline. The token is cleared
            // before the session logout. Returning true consumes the long press so the normal
            // click handler does not also fire.
            cellPersonalInfo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    UserLogic.getInstance().clearToken();
                    SessionManager.getInstance().logout((FbActivity) getActivity());
                    return true;
                }
            });
        }
        cellMarkedQuestion.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Navigator.startActivityClass(getActivity(),
                        MarkedQuestionSubjectListActivity.class);
                FrogTracker.getInstance().logPhaseClick("Mine", "noteBook");
            }
        });
        cellHistory.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Navigator.startActivityClass(getActivity(),
                        ExerciseHistoryActivity.class);
                FrogTracker.getInstance().logPhaseClick("Mine", "history");
            }
        });
        cellStatistics.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Navigator.startActivityClass(getActivity(), ExerciseStatisticsActivity.class);
                FrogTracker.getInstance().logPhaseClick("Mine", "dataStatistics");
            }
        });
        cellMessage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Navigator.startActivityClass(getActivity(), MessagesActivity.class);
                FrogTracker.getInstance()
                        .logPhaseClick("Mine", "notification");
            }
        });
        cellCardbox.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Navigator.startActivityClass(getActivity(), LotteryCardActivity.class);
                FrogTracker.getInstance().logPhaseClick("Mine", "cardBox");
            }
        });
        cellOrder.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Navigator.startGeneralShareWeb(getActivity(), BaseApiUrls.getMyOrdersUrl());
                FrogTracker.getInstance().logPhaseClick("Mine", "order");
            }
        });
        cellSettings.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Navigator.startActivityClass(getActivity(), SettingsActivity.class);
                FrogTracker.getInstance().logPhaseClick("Mine", "setting");
            }
        });
        // Runs once per view setup, not on every startCreate.
        FeedbackHelper.getInstance().syncFeedback(false);
    }

    @Override
    protected final String getPageName() {
        return "Mine";
    }

    @Override
    public final void startCreate() {
        // When the user is not logged in, nothing is refreshed and super.startCreate is not called
        // either.
        if (UserLogic.getInstance().isLoggedIn()) {
            if (UserLogic.getInstance().isTrial()) {
                // Trial accounts show a login prompt in place of a nickname.
                cellPersonalInfo.setLabelText("点击登录");
            } else {
                cellPersonalInfo.setLabelText(UserLogic.getInstance().getUserInfo().getNickname());
            }
            int todayAnswerCount = ExerciseStatistics.getTodayAnswerCount();
            // -1 means no count is available. The previous content text is then left as it is.
            if (todayAnswerCount != -1) {
                cellStatistics.setContentText(UniApplication.getInstance().getString(
                        R.string.answer_count_statistics_info, todayAnswerCount));
            }
            loadMessageStat();
            refreshMessageDot();
            super.startCreate();
        }
    }

    /**
     * Sends a MessageStatRequest tied to the host activity. On success, the message label gets the
     * dot shape only when the unread reminder is on and the unread number is above 0; otherwise 0
     * is passed instead. For example, 3 unread with the reminder off passes 0.
     */
    private void loadMessageStat() {
        new MessageStatRequest() {

            @Override
            protected final void onSuccess(Object result) {
                MessageStat stat = (MessageStat) result;
                MineFragment.getThemePlugin().applyRightDrawable(cellMessage.getLabelView(),
                        UserStateManager.getInstance().isUnreadMessageReminderOn()
                                && stat.getUnreadNum() > 0 ? R.drawable.shape_new_dot_middle : 0);
                Logger.log(this);
            }
        }.call((FbActivity) getActivity());
    }

    private void refreshMessageDot() {
        // The settings label gets the same dot shape when there is a new version or something
        // unread, and 0 otherwise.
        ThemePlugin.getInstance().applyRightDrawable(cellSettings.getLabelView(),
                UserStateManager.getInstance().hasNewVersionOrUnread() ? R.drawable.shape_new_dot_middle : 0);
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Adds four actions to the base registrations. Each one is routed by handleIntent.
        return super.getHelper()
                .addReceiver("sync.message.stat", this)
                .addReceiver("sync.new.feedback", this)
                .addReceiver("sync.new.version", this)
                .addReceiver("update.avatar", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Every intent, including one handled here, is also passed to super.handleIntent
        // afterwards. A message-stat sync reloads only the message dot, while version and feedback
        // syncs refresh only the settings dot.
        if (intent.getAction().equals("sync.message.stat")) {
            loadMessageStat();
        } else if (intent.getAction().equals("sync.new.version") ||
                intent.getAction().equals("sync.new.feedback")) {
            refreshMessageDot();
        } else if (intent.getAction().equals("update.avatar")) {
            AvatarLoader.loadAvatarAsync((FbActivity) getActivity(), cellPersonalInfo.getImageView());
        }
        super.handleIntent(intent);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Alpha is applied before the avatar reload so the reloaded image sits in a view already
        // themed.
        ThemePlugin.getInstance().applyAlpha(cellPersonalInfo.getImageView());
        AvatarLoader.loadAvatarAsync((FbActivity) getActivity(), cellPersonalInfo.getImageView());
    }
}
