/*
 * Dropdown menu of per-question actions shown as a translucent dialog: collect, share, correction,
 * font size and day/night theme. Its options come from a Bundle built by the static create
 * methods. setupDialog reads that Bundle, hides the collect and correction rows when they are not
 * requested, and wires up each row. Most actions report back through the controller, either by
 * local broadcast for collect, font and theme changes or by opening another dialog. Each click is
 * logged with courseId and a page name derived from the caller's. The dialog also listens for
 * "update_collect" broadcasts to refresh the collect row.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.uni.ui.DialogTopLine;
import com.vallenix.android.uni.ui.bar.FontBar;

import info.app.client.R;

public class QuestionMoreDialog extends BaseDialogFragment {

    /**
     * Read from the arguments in setupDialog; each defaults to -1 when absent.
     */
    int courseId;
    int questionId;
    int treeId;
    /**
     * The caller's page name plus "/More". It is used for every click log and as the share
     * listener's page.
     */
    String frogPage;

    @ViewId(R.id.wrapper_content)
    private ViewGroup contentWrapper;

    @ViewId(R.id.dialog_top_line)
    private DialogTopLine dialogTopLine;

    @ViewId(R.id.container_collect)
    private ViewGroup collectContainer;
    @ViewId(R.id.wrapper_collect)
    private ViewGroup collectWrapper;
    @ViewId(R.id.btn_collect)
    CheckedTextView collectButton;
    @ViewId(R.id.text_collect)
    private TextView collectText;
    @ViewId(R.id.divider_collect)
    private View collectDivider;

    @ViewId(R.id.wrapper_share)
    private ViewGroup shareWrapper;
    @ViewId(R.id.btn_share)
    private TextView shareButton;
    @ViewId(R.id.text_share)
    private TextView shareText;
    @ViewId(R.id.divider_share)
    private View shareDivider;

    @ViewId(R.id.container_correction)
    private ViewGroup correctionContainer;
    @ViewId(R.id.wrapper_correction)
    private ViewGroup correctionWrapper;
    @ViewId(R.id.btn_correction)
    private TextView correctionButton;
    @ViewId(R.id.text_correction)
    private TextView correctionText;
    @ViewId(R.id.divider_correction)
    private View correctionDivider;

    @ViewId(R.id.font_bar)
    private FontBar fontBar;
    @ViewId(R.id.divider_fontbar)
    private View fontBarDivider;
    @ViewId(R.id.checked_text_theme)
    private CheckedTextView themeCheckBox;

    /**
     * Created on first use by getShareAgent and then reused, so its loaded shareInfo is what the
     * share callbacks read.
     */
    private ShareAgent shareAgent;

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from((FbActivity) getActivity()).inflate(R.layout.question_dialog_question_more, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // A click that reaches the root container dismisses the dialog and turns off InputTagUtils
        // caching.
        dialog.findViewById(R.id.container_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                InputTagUtils.setCachingEnabled(false);
            }
        });

        return dialog;
    }

    @Override
    protected void setupDialog(Dialog dialog) {
        super.setupDialog(dialog);

        // These keys are written by createBaseArgs.
        courseId = getArguments().getInt("course_id", -1);
        questionId = getArguments().getInt("question_id", -1);
        treeId = getArguments().getInt("tree_id", -1);
        // If no base page was given, getString returns null and this becomes "null/More".
        frogPage = getArguments().getString("base_frog_page") + "/More";

        // All three flags default to false, so a Bundle without them shows share, font size and
        // theme, with share disabled.
        boolean actionEnable = getArguments().getBoolean("action_enable", false);
        boolean hasCollect = getArguments().getBoolean("has_collect", false);
        boolean hasCorrection = getArguments().getBoolean("has_correction", false);

        if (hasCollect) {
            refreshCollectState();
            // When actions are disabled, the row stays visible but does not respond to clicks.
            collectWrapper.setEnabled(actionEnable);
            collectWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the action the click will take: "nocollect" when the button is
                    // currently checked, "collect" otherwise.
                    FrogTracker.getInstance().logCourseClick(courseId, frogPage, collectButton.isChecked() ? "nocollect" : "collect");
                    // Requests the opposite of the current check state. The button is not toggled
                    // here; only refreshCollectState updates it, and that runs on an
                    // "update_collect" broadcast.
                    CollectIntent intent = new CollectIntent(!collectButton.isChecked());
                    controller.sendLocalBroadcast(intent);
                }
            });
        } else {
            collectContainer.setVisibility(View.GONE);
        }

        shareWrapper.setEnabled(actionEnable);
        shareWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrogTracker.getInstance().logCourseClick(courseId, frogPage, "Share/all");
                ResourceCache.clear();
                ContentCache.clear();
                ThreadPool.getInstance().cancelAll();
                // The agent is created on the first click. Loading leads to onShareInfoLoaded,
                // which opens the share dialog and closes this menu.
                getShareAgent().loadAndShare((FbActivity) getActivity());
            }
        });

        // The correction row appears only when the feature switch is on and the caller asked for
        // it. createDefaultArgs asks for it; createCollectArgs never does.
        if (FeatureSwitch.isQuestionFeedbackOn() && hasCorrection) {
            correctionWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this menu before the controller opens the correction dialog.
                    dismiss();
                    controller.showDialog(QuestionCorrectionDialog.class, null);
                }
            });
        } else {
            correctionContainer.setVisibility(View.GONE);
        }

        int positionX = getArguments().getInt("position_x", 0);
        int screenWidth = UniPrefStore.getInstance().getScreenWidth();
        int fontBarWidth = getResources().getDimensionPixelSize(R.dimen.question_more_menu_width);
        // The left line width is the menu width minus the distance from positionX to the right
        // edge: a 300 menu, 1080 screen and positionX 1000 give 300 - 80 = 220.
        dialogTopLine.setLeftLineWidth(fontBarWidth - (screenWidth - positionX));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Pushes the top line down by its own line height, at full width.
        params.setMargins(0, dialogTopLine.getLineHeight(), 0, 0);
        dialogTopLine.setLayoutParams(params);

        fontBar.setDelegate(new IndexListener() {
            @Override
            public void onIndexChanged(int index) {
                // Only a different size has any effect, so re-selecting the current size logs
                // nothing and sends no broadcast.
                if (TextSizeConfig.getInstance().fontSize != index) {
                    FrogTracker.getInstance().logCourseClick(courseId, frogPage, FrogTracker.getSizeName(index));
                    ResourceCache.clear(true);
                    ContentCache.clear(true);
                    ThreadPool.getInstance().cancelAll();
                    IntentWrapper intent = new IntentWrapper("update.text.size");
                    // The new size is stored before "update.text.size" is broadcast, so receivers
                    // that read TextSizeConfig see the new value.
                    TextSizeConfig.getInstance().setFontSize(index);
                    controller.sendLocalBroadcast(intent);
                }
            }
        });
        // If this notifies the delegate, the equality check above makes that call a no-op.
        fontBar.setDefaultFontSize(TextSizeConfig.getInstance().fontSize);

        // Checked means the day theme; applyTheme resyncs the checkbox after theme changes.
        themeCheckBox.setChecked(ThemePlugin.getInstance().getTheme() == ThemePlugin.THEME.DAY);
        themeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the current theme, logs the theme being switched to, stores it, and
                // broadcasts "update.theme" with no extras.
                ThemePlugin.THEME nextTheme;
                if (ThemePlugin.getInstance().getTheme() == ThemePlugin.THEME.DAY) {
                    nextTheme = ThemePlugin.THEME.NIGHT;
                    FrogTracker.getInstance().logCourseClick(courseId, frogPage, "night");
                } else {
                    nextTheme = ThemePlugin.THEME.DAY;
                    FrogTracker.getInstance().logCourseClick(courseId, frogPage, "day");
                }
                ThemePlugin.getInstance().setTheme(nextTheme);

                controller.sendBroadcastWithExtras("update.theme", null);
            }
        });
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Adds "update_collect" to the base receivers; those broadcasts arrive in handleIntent.
        return super.getHelper().addReceiver("update_collect", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("update_collect")) {
            refreshCollectState();
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    public void applyTheme() {
        // Re-applies theme resources to every row, including hidden ones, then resyncs the theme
        // checkbox.
        super.applyTheme();

        ThemePlugin.getInstance().applyAltBackgroundWithContext(getActivity(), contentWrapper, R.color.bg_bar);

        ThemePlugin.getInstance().applyBackground(collectButton, R.drawable.selector_bar_item_collect);
        ThemePlugin.getInstance().applyTextColor(collectText, R.color.selector_text_question_more_dialog);
        ThemePlugin.getInstance().applyAltBackground(collectDivider, R.color.bg_dialog_bottom_line);

        ThemePlugin.getInstance().applyBackground(shareButton, R.drawable.selector_bar_item_share);
        ThemePlugin.getInstance().applyTextColor(shareText, R.color.selector_text_question_more_dialog);
        ThemePlugin.getInstance().applyAltBackground(shareDivider, R.color.bg_dialog_bottom_line);

        ThemePlugin.getInstance().applyBackground(correctionButton, R.drawable.selector_bar_item_correction);
        ThemePlugin.getInstance().applyTextColor(correctionText, R.color.selector_text_question_more_dialog);
        ThemePlugin.getInstance().applyAltBackground(correctionDivider, R.color.bg_dialog_bottom_line);

        ThemePlugin.getInstance().applyAltBackground(fontBarDivider, R.color.bg_dialog_bottom_line);

        themeCheckBox.setChecked(ThemePlugin.getInstance().getTheme() == ThemePlugin.THEME.DAY);
    }

    private void refreshCollectState() {
        boolean collected = false;
        // Without a question id, the button is unchecked and CollectCache is not consulted.
        if (questionId != -1) {
            collected = CollectCache.getInstance().isCollected(questionId);
        }
        collectButton.setChecked(collected);
        // The label follows the check state that was just set.
        collectText.setText(collectButton.isChecked() ? "\u53d6\u6d88\u6536\u85cf" : "\u6536\u85cf\u672c\u9898");
    }

    final ShareAgent getShareAgent() {
        if (shareAgent == null) {
            shareAgent = new ShareAgent() {

                @Override
                protected ShareInfoApi createShareInfoRequest() {
                    // Share info is requested for the course, question and tree ids read in
                    // setupDialog.
                    return ShareInfoApi.forIdAndTree(courseId, questionId, treeId);
                }

                @Override
                protected String buildShareUrl(ShareInfo shareInfo) {
                    return null;
                }

                @Override
                protected void onShareInfoLoaded(ShareInfo shareInfo) {
                    // Null info leaves this menu open and shows no share dialog. Otherwise the new
                    // share dialog is handed to shareCallback and this menu is closed.
                    if (shareInfo != null) {
                        shareCallback.setDialog(controller.showDialog(ShareDialog.class, null));
                        dismiss();
                    }
                }
            };
        }
        return shareAgent;
    }

    /**
     * Each share target calls the base handler first, then sends the agent's loaded shareInfo
     * through the matching share helper, using the current activity where one is needed. The share
     * dialog is opened only from onShareInfoLoaded after non-null info arrives.
     */
    ShareListener shareCallback = new ShareListener() {
        @Override
        public void onShareDefault() {
            super.onShareDefault();
            ShareInfo shareInfo = getShareAgent().shareInfo;
            ShareAgent.shareLinkToQQ(AppController.getInstance().currentActivity, shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getJumpUrl(), shareInfo.getThumbUrl());
        }

        @Override
        public void onShareToQzone() {
            super.onShareToQzone();
            ShareInfo shareInfo = getShareAgent().shareInfo;
            ShareAgent.shareToQzone2(AppController.getInstance().currentActivity, shareInfo);
        }

        @Override
        public void onShareToWechatSession() {
            super.onShareToWechatSession();
            ShareInfo shareInfo = getShareAgent().shareInfo;
            WeChatShareHelper.shareWebpage(shareInfo.getJumpUrl(), null, shareInfo.getTitle(), shareInfo.getDescription());
        }

        @Override
        public void onShareToWechatTimeline() {
            super.onShareToWechatTimeline();
            ShareInfo shareInfo = getShareAgent().shareInfo;
            WeChatShareHelper.shareWebpageToTimeline(shareInfo.getJumpUrl(), null, shareInfo.getTitle(), shareInfo.getDescription());
        }

        @Override
        public void onShareTextOrImage(String packageName, String className) {
            super.onShareTextOrImage(packageName, className);
            ShareInfo shareInfo = getShareAgent().shareInfo;
            ShareAgent.sendTextIntent(AppController.getInstance().currentActivity, shareInfo.getText(), packageName, className);
        }

        @Override
        public void onShareTitledImage(String packageName, String className) {
            super.onShareTitledImage(packageName, className);
            ShareInfo shareInfo = getShareAgent().shareInfo;
            // Sends the title and jump URL joined with no separator as plain text.
            ShareAgent.sendTextIntent(AppController.getInstance().currentActivity, shareInfo.getTitle() + shareInfo.getJumpUrl(), packageName, className);
        }

        @Override
        public String getFrogPage() {
            return frogPage;
        }
    };

    /**
     * Ints shared by every argument builder, all read back in setupDialog.
     */
    private static Bundle createBaseArgs(int courseId, int questionId, int positionX, int treeId) {
        Bundle extras = new Bundle();
        extras.putInt("course_id", courseId);
        extras.putInt("question_id", questionId);
        extras.putInt("position_x", positionX);
        extras.putInt("tree_id", treeId);
        return extras;
    }

    /**
     * Collect variant: the collect row is on and the correction row is always off.
     */
    public static Bundle createCollectArgs(int courseId, int questionId, int positionX, int treeId,
                                           boolean actionEnable, String frogPage) {
        Bundle extras = createBaseArgs(courseId, questionId, positionX, treeId);
        extras.putBoolean("action_enable", actionEnable);
        extras.putBoolean("has_collect", true);
        extras.putBoolean("has_correction", false);
        extras.putString("base_frog_page", frogPage);
        return extras;
    }

    /**
     * Default variant: actions enabled, correction requested, no collect row.
     */
    public static Bundle createDefaultArgs(int courseId, int questionId, int positionX, int treeId, String frogPage) {
        return createArgs(courseId, questionId, positionX, treeId, true, true, frogPage);
    }

    /**
     * General variant: never shows the collect row.
     */
    public static Bundle createArgs(int courseId, int questionId, int positionX, int treeId,
                                    boolean actionEnable, boolean hasCorrection, String frogPage) {
        Bundle extras = createBaseArgs(courseId, questionId, positionX, treeId);
        extras.putBoolean("action_enable", actionEnable);
        extras.putBoolean("has_collect", false);
        extras.putBoolean("has_correction", hasCorrection);
        extras.putString("base_frog_page", frogPage);
        return extras;
    }
}
