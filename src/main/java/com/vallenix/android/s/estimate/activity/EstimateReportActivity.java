/*
 * Shows the estimate report for one paper: a title line, the total score, and one panel per
 * chapter with its score and answer card. The paper id, year and names come from the intent in
 * onCreate and again in onNewIntent, and a missing paper id closes the screen. An AsyncTask loads
 * the paper sheet and builds the report off the UI thread, then fills the views on success.
 * paperSheet and estimateHelper are read by answerCardDelegate, so the panels can only be built
 * after a successful load. The share button is wired only after success, and sharing either
 * captures the report views as one image or goes through a lazily built ShareAgent whose request
 * carries paperId.
 */
package com.vallenix.android.s.estimate.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.estimate.EstimateHelper;
import com.vallenix.android.s.estimate.data.EstimateReport;
import com.vallenix.android.s.estimate.data.PaperSheet;
import com.vallenix.android.s.estimate.ui.EstimateReportChapterAnswerCard;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Navigator;
import unnamed.BaseApiUrls;
import unnamed.EstimateChapterPanelDelegate;
import unnamed.ChapterPanelPagerAdapter;
import unnamed.ContainerFragment;
import unnamed.EstimateChapterPanelView;
import unnamed.FrogTracker;
import unnamed.GetPaperSheetApi;
import unnamed.Logger;
import unnamed.NightModeHelper;
import unnamed.PaperIdParams;
import unnamed.QuizRangeHelper;
import unnamed.ScreenCaptureUtils;
import unnamed.ScreenDimens;
import unnamed.ShareDialog;
import unnamed.ShareListener;
import unnamed.ShareInfoApi;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewId;

public class EstimateReportActivity extends BaseActivity {

    @ViewId(R.id.text_info)
    TextView infoText;
    @ViewId(R.id.divider_info)
    View infoDivider;
    @ViewId(R.id.container)
    View container;
    @ViewId(R.id.text_total_score)
    TextView totalScoreText;
    @ViewId(R.id.divider_score)
    View totalScoreDivider;
    @ViewId(R.id.answer_card)
    EstimateReportChapterAnswerCard answerCard;
    @ViewId(R.id.btn_share)
    TextView shareButton;
    /**
     * Stays -1 when the intent has no paper_id extra, which makes loadIntentData finish the
     * activity.
     */
    int paperId;
    int year;
    String courseName;
    String categoryName;

    /**
     * Assigned on the background thread in loadReport and read on the UI thread only after
     * onPostExecute reports success.
     */
    PaperSheet paperSheet;
    EstimateReport estimateReport;
    EstimateHelper estimateHelper;

    ShareAgent shareAgent;
    ShareListener shareListener = new ShareListener() {

        @Override
        public final void onShareDefault() {
            super.onShareDefault();
            getShareAgent().shareDefault(EstimateReportActivity.this);
        }

        @Override
        public final void onShareToQzone() {
            super.onShareToQzone();
            getShareAgent().shareToQzoneMode(EstimateReportActivity.this, true);
        }

        @Override
        public final void onShareToWechatSession() {
            super.onShareToWechatSession();
            getShareAgent().shareToWechatSession(EstimateReportActivity.this, true);
        }

        @Override
        public final void onShareToWechatTimeline() {
            super.onShareToWechatTimeline();
            getShareAgent().shareToWechatTimeline(EstimateReportActivity.this, true);
        }

        @Override
        public final void onShareTextOrImage(String desc, String url) {
            super.onShareTextOrImage(desc, url);
            // These five views are captured with the size and content they show on screen. Unlike
            // the rows in the estimate list, they are not measured again.
            List<View> viewList = new ArrayList<View>();
            viewList.add(infoText);
            viewList.add(infoDivider);
            viewList.add(container);
            viewList.add(totalScoreDivider);
            viewList.add(answerCard);

            Bitmap bitmap = ScreenCaptureUtils.concatViews(viewList,
                    NightModeHelper.getDrawable(EstimateReportActivity.this,
                            R.drawable.share_bottom_logo));
            bitmap = ScreenCaptureUtils.addBackground(bitmap,
                    NightModeHelper.getColor(EstimateReportActivity.this,
                            R.color.bg_003));
            // If saving fails, file stays null and nothing is shared.
            String imagePath = ScreenCaptureUtils.createImagePath();
            File file;
            if (ScreenCaptureUtils.saveBitmap(bitmap, imagePath)) {
                file = new File(imagePath);
            } else {
                file = null;
            }

            if (file != null) {
                getShareAgent().shareImageWithText(EstimateReportActivity.this,
                        desc,
                        url,
                        Uri.fromFile(file));
            }
        }

        @Override
        public final void onShareTitledImage(String desc, String url) {
            super.onShareTitledImage(desc, url);
            getShareAgent().shareTitledImage(EstimateReportActivity.this, desc, url);
        }

        @Override
        public final String getFrogPage() {
            return "Estimate/Report";
        }
    };

    private ShareAgent getShareAgent() {
        if (shareAgent == null) {
            shareAgent = new ShareAgent() {

                @Override
                protected final ShareInfoApi createShareInfoRequest() {
                    // paperId is read when the request is created, not when the agent is built. A
                    // reused agent therefore uses the id from the latest intent.
                    return new ShareInfoApi(BaseApiUrls.getEstimateReportShareUrl(
                            UserLogic.getInstance().getUserIdOrZero()), new PaperIdParams(paperId));
                }

                @Override
                protected final String buildShareUrl(ShareInfo info) {
                    return null;
                }
            };
        }
        return shareAgent;
    }

    /**
     * Chapter positions index paperSheet.getChapters(). Every method needs paperSheet loaded, and
     * getScore and getUserScoreInfo also need estimateHelper.
     */
    EstimateChapterPanelDelegate answerCardDelegate = new EstimateChapterPanelDelegate() {

        @Override
        public final void onItemSelected(int chapterPosition) {
            Navigator.startEstimateSolution(EstimateReportActivity.this,
                    paperId,
                    year,
                    courseName,
                    categoryName,
                    chapterPosition);
        }

        @Override
        public final int getCount(int chapterPosition) {
            // A position outside the chapters array throws ArrayIndexOutOfBoundsException.
            return paperSheet.getChapters()[chapterPosition].getQuestionCount();
        }

        @Override
        public final String getTitle(int chapterPosition) {
            return paperSheet.getChapters()[chapterPosition].getName();
        }

        @Override
        public final double getScore(int chapterPosition) {
            // Questions of all chapters are stored in one array; skip the earlier chapters
            int offset = 0;
            // Example: with chapters of 5, 10 and 8 questions, position 2 gives offset 15 and
            // reads question ids at indexes 15 to 22.
            for (int i = 0; i < chapterPosition; i++) {
                offset += paperSheet.getChapters()[i].getQuestionCount();
            }
            List<EstimateHelper.UserScoreInfo> userScoreInfoList =
                    new ArrayList<EstimateHelper.UserScoreInfo>();
            for (int i = 0; i < paperSheet.getChapters()[chapterPosition].getQuestionCount(); i++) {
                int questionId = paperSheet.getQuestionIds()[i + offset];
                userScoreInfoList.add(estimateHelper.getUserScoreInfo(questionId));
            }

            double score = 0;
            for (EstimateHelper.UserScoreInfo userScoreInfo : userScoreInfoList) {
                // Only counted questions with a valid result add their getEstimateResult value,
                // converted with Double.valueOf; every other question adds 0.
                score += (userScoreInfo.isCounted() && userScoreInfo.isEstimateResultValid() ?
                        Double.valueOf(userScoreInfo.getEstimateResult()) : 0);
            }
            return score;
        }

        @Override
        public final double getFullScore(int chapterPosition) {
            // The full score is the chapter's preset score, not a sum over its questions.
            return paperSheet.getChapters()[chapterPosition].getPresetScore();
        }

        @Override
        public final EstimateHelper.UserScoreInfo getUserScoreInfo(int questionPositionInPaper) {
            // This index runs across the whole paper's question ids, unlike the chapter positions
            // the other delegate methods take.
            int questionId = paperSheet.getQuestionIds()[questionPositionInPaper];
            return estimateHelper.getUserScoreInfo(questionId);
        }

    };

    @Override
    protected final int getLayoutId() {
        return R.layout.estimate_activity_report;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentData();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first, so loadIntentData reads its extras instead of the ones
        // from launch.
        setIntent(intent);
        loadIntentData();
    }

    private void loadIntentData() {
        paperId = getIntent().getIntExtra("paper_id", -1);
        year = getIntent().getIntExtra("year", -1);
        courseName = getIntent().getStringExtra("course_name");
        categoryName = getIntent().getStringExtra("category_name");
        if (!(paperId != -1)) {
            finish();
        } else {
            // onPreExecute shows the loading dialog on the UI thread, and doInBackground returns
            // the Boolean from loadReport.
            new AsyncTask() {

                @Override
                protected final Object doInBackground(Object[] params) {
                    return loadReport();
                }

                @Override
                protected final void onPreExecute() {
                    super.onPreExecute();
                    controller.showDialog(ContainerFragment.class, null);
                }

                private Boolean loadReport() {
                    try {
                        // syncCall blocks, which is why it runs off the UI thread. Any exception
                        // here or from the helper is logged and turns into false.
                        paperSheet = (PaperSheet) new GetPaperSheetApi(paperId).syncCall(EstimateReportActivity.this);
                        estimateHelper = new EstimateHelper(paperId);
                        estimateHelper.loadData(paperId);
                        estimateReport = estimateHelper.buildReport(paperId, null);
                        return true;
                    } catch (Exception e) {
                        Logger.error(EstimateReportActivity.this, "", e);
                        return false;
                    }
                }

                @Override
                protected final void onPostExecute(Object result) {
                    Boolean success = (Boolean) result;
                    super.onPostExecute(success);
                    // The loading dialog is dismissed before the result is checked, so it closes
                    // on failure too.
                    controller.dismissDialog(ContainerFragment.class);
                    if (success) {
                        EstimateReportChapterAnswerCard estimateReportChapterAnswerCard = answerCard;
                        infoText.setText(String.format("%d年%s（%s）估分报告",
                                year,
                                courseName,
                                categoryName));
                        totalScoreText.setText(QuizRangeHelper.formatNumber(estimateReport.getScore()));

                        // Panel i is reused if it already exists as child i and is added
                        // otherwise, so children stay aligned with chapter indexes across reloads.
                        int cnt = paperSheet.getChapters().length;
                        final EstimateChapterPanelDelegate delegate = answerCardDelegate;
                        int offset = 0;
                        for (int i = 0; i < cnt; i++) {
                            EstimateChapterPanelView chapterPanelView = (EstimateChapterPanelView)
                                    estimateReportChapterAnswerCard.getChildAt(i);
                            if (chapterPanelView == null) {
                                chapterPanelView = new EstimateChapterPanelView(
                                        estimateReportChapterAnswerCard.getContext());
                                estimateReportChapterAnswerCard.addView(chapterPanelView,
                                        new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                            chapterPanelView.setDelegate(delegate);

                            // Chapters with no questions stay as hidden children, which keeps
                            // child indexes matched to chapter positions.
                            if (chapterPanelView.delegate.getCount(i) == 0) {
                                chapterPanelView.setVisibility(View.GONE);
                            } else {
                                chapterPanelView.setVisibility(View.VISIBLE);
                                chapterPanelView.titleText.setText(
                                        chapterPanelView.delegate.getTitle(i));
                                chapterPanelView.correctText.setText(
                                        QuizRangeHelper.formatNumber(
                                        chapterPanelView.delegate.getScore(i)));
                                chapterPanelView.totalText.setText("/" +
                                        QuizRangeHelper.formatNumber(
                                        chapterPanelView.delegate.getFullScore(i)) + "分");
                                chapterPanelView.answerCard.setPaddingHorizontal(
                                        ScreenDimens.marginEdge);
                                chapterPanelView.answerCard.setPaddingVertical(0);
                                // Each pager adapter gets its chapter index and the count of
                                // questions in all earlier chapters.
                                chapterPanelView.answerCard.setAdapter(
                                        new ChapterPanelPagerAdapter(chapterPanelView, i, offset));
                            }

                            // Hidden chapters add 0, so counts 5, 0 and 8 give offsets 0, 5 and 5.
                            offset += delegate.getCount(i);
                        }
                        // Drop panels left over from a paper with more chapters
                        while (estimateReportChapterAnswerCard.getChildCount() > cnt) {
                            estimateReportChapterAnswerCard.removeViewAt(cnt);
                        }

                        // Set again on each successful load, replacing the previous listener;
                        // before that, the button does nothing.
                        shareButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                FrogTracker.getInstance().logPhaseClick("Estimate/Report", "Share/all");
                                shareListener.setDialog(controller.showDialog(ShareDialog.class, null));
                            }
                        });
                    } else {
                        // On failure the screen shows a toast and closes instead of showing empty
                        // panels.
                        ToastUtils.show("加载失败");
                        finish();
                    }
                }
            }.execute();
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Only views bound through ViewId get themed here; the chapter panels are built in
        // onPostExecute.
        ThemePlugin.getInstance().applyBackground((View) infoText, R.color.bg_002);
        ThemePlugin.getInstance().applyTextColor(infoText, R.color.text_105);
        ThemePlugin.getInstance().applyBackground(infoDivider, R.color.div_008);
        ThemePlugin.getInstance().applyBackground(container, R.color.bg_002);
        ThemePlugin.getInstance().applyTextColor(totalScoreText, R.color.text_102);
        ThemePlugin.getInstance().applyBackground(totalScoreDivider, R.color.div_008);
        ThemePlugin.getInstance().applyBackground((View) shareButton, R.color.bg_btn);
        ThemePlugin.getInstance().applyTextColor(shareButton, R.color.text_btn);
    }

    @Override
    public final String getFrogPage() {
        return "Estimate/Report";
    }
}
