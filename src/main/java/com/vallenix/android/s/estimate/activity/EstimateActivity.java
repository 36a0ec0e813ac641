/*
 * Shows the user's overall exam score estimate as a list of per-paper rows below a header with
 * total score, rank and beat rate. Each onResume empties two shared caches and refetches the
 * estimate through GetEstimateApi, whose success callback sets year and rebuilds the header, rows
 * and footer. Tapping a row opens that paper's report if it is already estimated, and otherwise
 * startEstimateSolution at chapter position 0, passing the fetched year either way. The title
 * bar's share action opens ShareDialog with shareListener, which either renders every adapter row
 * off-screen into one saved image or hands off to a lazily built ShareAgent.
 */
package com.vallenix.android.s.estimate.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.estimate.data.Estimate;
import com.vallenix.android.s.estimate.data.PaperEstimate;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.bar.ShareBar;

import info.o2147.zfd903g.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Navigator;
import unnamed.BaseApiUrls;
import unnamed.CheckedTextSelect;
import unnamed.CollectionUtils;
import unnamed.ContainerFragment;
import unnamed.EstimateFooterView;
import unnamed.EstimateHeaderView;
import unnamed.EstimatePaperItemView;
import unnamed.FrogTracker;
import unnamed.GetEstimateApi;
import unnamed.NightModeHelper;
import unnamed.PaperEstimateAdapter;
import unnamed.QuizRangeHelper;
import unnamed.ScreenCaptureUtils;
import unnamed.ShareDialog;
import unnamed.ShareListener;
import unnamed.SharedDataCache;
import unnamed.ShareInfoApi;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewId;

public class EstimateActivity extends BaseActivity {

    @ViewId(R.id.title_bar)
    private ShareBar titleBar;
    @ViewId(R.id.list_view)
    ListView listView;
    EstimateHeaderView headerView;
    EstimateFooterView footerView;
    PaperEstimateAdapter adapter;

    /**
     * Year of the last fetched estimate; stays at the int default 0 until the first successful
     * fetch, yet item clicks pass it along regardless.
     */
    int year;
    /**
     * Created on first use by getShareAgent and reused by every later share callback.
     */
    ShareAgent shareAgent;

    /**
     * Logs the click under the same page name that shareListener reports, then passes the dialog
     * returned by showDialog to shareListener.
     */
    private CheckedTextSelect titleBarListener = new CheckedTextSelect() {
        @Override
        protected final void onCheck() {
            FrogTracker.getInstance().logPhaseClick("Estimate/TotalScore", "Share/all");
            shareListener.setDialog(controller.showDialog(ShareDialog.class, null));
        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.estimate_activity_estimate;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setDelegate(titleBarListener);

        adapter = new PaperEstimateAdapter(this);
        headerView = new EstimateHeaderView(this);
        // The header belongs to the adapter, not the ListView, so click positions count it as a
        // row.
        adapter.addHeaderView(headerView);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> adapterView, View view, int position, long id) {
                final PaperEstimate paperEstimate = adapter.getItem(position);
                // Skips any row for which getItem yields no PaperEstimate.
                if (paperEstimate != null) {
                    // Estimated papers go to the report; the rest open startEstimateSolution at
                    // chapter position 0.
                    if (paperEstimate.isEstimated()) {
                        Navigator.startEstimateReport(EstimateActivity.this,
                                paperEstimate.getPaperId(),
                                year,
                                paperEstimate.getCourseName(),
                                paperEstimate.getCategoryName());
                    } else {
                        Navigator.startEstimateSolution(EstimateActivity.this,
                                paperEstimate.getPaperId(),
                                year,
                                paperEstimate.getCourseName(),
                                paperEstimate.getCategoryName(),
                                0);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both caches are emptied on every resume, before the refetch, so screens opened from here
        // start without entries left from an earlier visit.
        SharedDataCache.getInstance().paperScoreCache.clear();
        SharedDataCache.getInstance().estimateReportCache.clear();
        // Runs on every resume, including the first, and each success overwrites year, header,
        // rows and footer.
        new GetEstimateApi() {
            @Override
            protected final void onSuccess(Object rsp) {
                Estimate estimate = (Estimate) rsp;
                super.onSuccess(estimate);

                year = estimate.getYear();
                final List<PaperEstimate> paperEstimates = estimate.getPaperEstimates();
                // Stops at the first estimated paper; a null or empty list leaves it false, so the
                // header shows "?".
                boolean hasEstimate = false;
                if (!CollectionUtils.isEmpty(paperEstimates)) {
                    for (PaperEstimate paperEstimate : paperEstimates) {
                        if (paperEstimate.isEstimated()) {
                            hasEstimate = true;
                            break;
                        }
                    }
                }
                // The header only shows results once at least one paper has been estimated
                Estimate shownEstimate = hasEstimate ? estimate : null;
                if (shownEstimate == null) {
                    headerView.scoreText.setText("?");
                    headerView.rankText.setText("?");
                    headerView.beatText.setText("?");
                } else {
                    headerView.scoreText.setText(String.format("%s",
                            QuizRangeHelper.formatNumber(shownEstimate.getScore())));
                    headerView.rankText.setText(String.format("%d", shownEstimate.getRank()));
                    // Beat rate is a fraction: 0.873 becomes 87.3, and %.0f rounds it to "87%".
                    headerView.beatText.setText(String.format("%.0f%%",
                            shownEstimate.getBeatRate() * 100.0));
                }

                // A null or empty list clears the rows, but the header stays in the adapter.
                if (CollectionUtils.isEmpty(paperEstimates)) {
                    adapter.clear();
                } else {
                    adapter.setItems(estimate.getPaperEstimates());
                }

                // The footer is removed only when there are papers and the estimate is finished. A
                // new footer is created only while the field is null, and removal leaves the field
                // set.
                if (!CollectionUtils.isEmpty(paperEstimates) && estimate.isFinished()) {
                    if (footerView != null) {
                        adapter.footerViews.remove(footerView);
                    }
                } else {
                    if (footerView == null) {
                        footerView = new EstimateFooterView(EstimateActivity.this);
                        if (!adapter.footerViews.contains(footerView)) {
                            adapter.footerViews.add(footerView);
                        }
                    }
                }

                // One refresh covers the header text, rows and footer changes made above.
                adapter.notifyDataSetChanged();
            }

            @Override
            protected final Class<? extends Object> getLoadingDialogClass() {
                return ContainerFragment.class;
            }

            @Override
            protected final void onFailed(ApiException e) {
                // On failure the screen shows a toast and closes, so it never stays up without
                // data.
                super.onFailed(e);
                ToastUtils.show("获取高考估分失败");
                finish();
            }
        }.call(this);
    }

    ShareListener shareListener = new ShareListener() {

        @Override
        public final void onShareDefault() {
            super.onShareDefault();
            getShareAgent().shareDefault(EstimateActivity.this);
        }

        @Override
        public final void onShareToQzone() {
            super.onShareToQzone();
            getShareAgent().shareToQzoneMode(EstimateActivity.this, true);
        }

        @Override
        public final void onShareToWechatSession() {
            super.onShareToWechatSession();
            getShareAgent().shareToWechatSession(EstimateActivity.this, true);
        }

        @Override
        public final void onShareToWechatTimeline() {
            super.onShareToWechatTimeline();
            getShareAgent().shareToWechatTimeline(EstimateActivity.this, true);
        }

        @Override
        public final void onShareTextOrImage(String desc, String url) {
            super.onShareTextOrImage(desc, url);
            // Lay out every list item off-screen so the whole list can be captured as one image
            List<View> viewList = new ArrayList<View>();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Passing no convertView means no on-screen row is offered for reuse, so the rows
                // built here are separate from the visible ones.
                View view = adapter.getView(i, null, listView);
                if (view instanceof EstimatePaperItemView) {
                    final EstimatePaperItemView estimatePaperItemView = (EstimatePaperItemView) view;
                    // Only in the captured copy, rows whose content text is "开始估分" get the text
                    // "未估分" in color text_007. Every paper row also loses its arrow.
                    if ("开始估分".equals(estimatePaperItemView.
                            itemCell.getContentView().getText().toString())) {
                        estimatePaperItemView.itemCell.setContentText("未估分");
                        estimatePaperItemView.getThemePlugin().applyTextColor(
                                estimatePaperItemView.itemCell.getContentView(), R.color.text_007);
                    }
                    estimatePaperItemView.itemCell.setArrowVisible(false);
                }
                // Width is fixed to the ListView's current width and height is unspecified, so
                // each row takes its natural height. This relies on listView having been laid out
                // already.
                view.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                                View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                viewList.add(view);
            }

            // Rows are stacked in adapter order with the logo drawable, then placed on the bg_003
            // color.
            Bitmap bitmap = ScreenCaptureUtils.concatViews(viewList,
                    NightModeHelper.getDrawable(EstimateActivity.this,
                            R.drawable.share_bottom_logo));
            bitmap = ScreenCaptureUtils.addBackground(bitmap,
                    NightModeHelper.getColor(EstimateActivity.this,
                            R.color.bg_003));
            String imagePath = ScreenCaptureUtils.createImagePath();
            File file;
            // If saving fails, file stays null and nothing is shared, with no message to the user.
            if (ScreenCaptureUtils.saveBitmap(bitmap, imagePath)) {
                file = new File(imagePath);
            } else {
                file = null;
            }

            if (file != null) {
                getShareAgent().shareImageWithText(EstimateActivity.this,
                        desc,
                        url,
                        Uri.fromFile(file));
            }
        }

        @Override
        public final void onShareTitledImage(String desc, String url) {
            super.onShareTitledImage(desc, url);
            getShareAgent().shareTitledImage(EstimateActivity.this, desc, url);
        }

        @Override
        public final String getFrogPage() {
            return "Estimate/TotalScore";
        }
    };

    /**
     * Both the share info request and its URL use the user id, or zero when there is none.
     * buildShareUrl returns null for every ShareInfo.
     */
    private ShareAgent getShareAgent() {
        if (shareAgent == null) {
            shareAgent = new ShareAgent() {

                @Override
                protected final ShareInfoApi createShareInfoRequest() {
                    return new ShareInfoApi(BaseApiUrls.getEstimateShareUrl(
                            UserLogic.getInstance().getUserIdOrZero()), null);
                }

                @Override
                protected final String buildShareUrl(ShareInfo info) {
                    return null;
                }
            };
        }
        return shareAgent;
    }
}
