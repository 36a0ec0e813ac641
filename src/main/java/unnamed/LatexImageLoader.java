/*
 * Makes sure each LaTeX formula shown in a list of UniUbbView has a bitmap in ImageCache. Formulas
 * that are not yet on disk go first to a FormulaRenderTask. When it has nothing to render or
 * fails, they are fetched from the server in batch requests sized to a 1024-character URL limit.
 * Each bitmap is stored under the single-formula URL from buildLatexUrl, the same key the disk
 * check uses, and the affected views are then invalidated. Batch requests are kept in
 * pendingRequests so cancelPending can stop them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vallenix.android.uni.ui.UniUbbView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class LatexImageLoader {
    /**
     * The color parameter of every URL: NotificationHelper.colorQuestion without its first
     * character.
     */
    public static final String baseUrl = NotificationHelper.colorQuestion.substring(1);
    private List<BatchImageApi> pendingRequests = new ArrayList();

    // Splits the formulas into batch requests whose URLs stay within 1024 characters
    private void renderInBatches(List<String> uncachedLatexs, int fontSize, List<UniUbbView> views, int[] viewIndex) {
        // start and end mark the half-open range [start, end) of formulas in the batch being
        // built; available is the URL budget left for it.
        int start = 0;
        int end = 0;
        int size = uncachedLatexs.size();
        // Length of a batch URL with an empty latexs value, so the remaining budget is what the
        // formulas may add.
        int urlLength = String.format("%s?latexs=%s&fontSize=%d&color=%s", ApiUrls.getBatchLatexUrl(), "", fontSize, UrlUtils.encode(baseUrl, "UTF-8")).length();
        int available = 1024 - urlLength;
        int reqCount = 0;
        while (end < size) {
            // 3 characters for the encoded "," separator
            int currLength = UrlUtils.encode(uncachedLatexs.get(end), "UTF-8").length() + 3;
            // A formula that fits, or that starts an empty batch, is consumed. Otherwise the batch
            // so far is flushed and the same formula is tried again against a fresh budget.
            if (currLength <= available || start == end) {
                // Example: with 900 left, two formulas of 497 encoded characters each cost 500.
                // The first leaves 400 and the second does not fit, so [0, 1) is sent and the
                // second starts a new batch.
                available -= currLength;
                end++;
            } else {
                int i;
                List sub = uncachedLatexs.subList(start, end);
                // Finds the views that own formulas start to end-1 from the per-view counts in
                // viewIndex. With counts {2, 0, 3}, start 2 and end 4, the first loop skips views
                // 0 and 1 (count 2) and the second stops after view 2 (count 5). Views with no
                // formulas are skipped anyway, so only view 2 goes with this batch.
                int startIdx = 0;
                int count = 0;
                while (count + viewIndex[startIdx] <= start) {
                    count += viewIndex[startIdx];
                    startIdx++;
                }
                int endIdx = startIdx;
                while (count < end) {
                    count += viewIndex[endIdx];
                    endIdx++;
                }
                Collection myViews = new HashSet();
                for (i = startIdx; i < endIdx; i++) {
                    if (viewIndex[i] != 0) {
                        myViews.add(views.get(i));
                    }
                }
                requestBatch(myViews, sub, fontSize);
                reqCount++;
                start = end;
                available = 1024 - urlLength;
            }
        }
        if (start < end) {
            // The last batch is sent with the whole views list, so every view is invalidated when
            // it succeeds.
            requestBatch(views, uncachedLatexs.subList(start, end), fontSize);
            reqCount++;
        }
        new StringBuilder().append(uncachedLatexs.size()).append(" split to ").append(reqCount).append(" requests");
        Logger.log("formula");
    }

    private static void markViewsRendered(Collection<UniUbbView> views) {
        if (!CollectionUtils.isEmpty(views)) {
            for (UniUbbView ubbView : views) {
                ubbView.invalidatePaperLabels();
            }
        }
    }

    public final void renderImages(List<UniUbbView> views) {
        // The current text size is converted from sp to pixels, and that pixel value is the
        // fontSize used in every URL and cache key.
        renderImagesWithSize(views, DensityUtils.spToPx(TextSizeConfig.getInstance().textSize));
    }

    public final void renderImagesWithSize(List<UniUbbView> views, int fontSize) {
        if (!CollectionUtils.isEmpty(views)) {
            ImageCache store = ImageCache.getInstance();
            final List<String> uncachedLatexs = new LinkedList();
            // number of uncached formulas of each view
            final int[] viewIndex = new int[views.size()];
            // viewIndex[i] counts only the formulas of view i still missing on disk, in list
            // order, which is how renderInBatches maps a formula range back to views.
            for (int i = 0; i < views.size(); i++) {
                int size = 0;
                List<String> latexList = views.get(i).getLatexList();
                if (!CollectionUtils.isEmpty(latexList)) {
                    for (String latex : latexList) {
                        if (!store.existsOnDisk(buildLatexUrl(latex, fontSize))) {
                            size++;
                            uncachedLatexs.add(latex);
                        }
                    }
                }
                viewIndex[i] = size;
            }
            // If every formula is already on disk, no render task or request is started.
            if (!uncachedLatexs.isEmpty()) {
                new FormulaRenderTask(uncachedLatexs, fontSize) {
                    @Override
                    protected final void onNothingToRender() {
                        Logger.log(LatexImageLoader.class, "renderWithLocal no-local");
                        // Both the nothing-to-render path and the failure path fall back to server
                        // batches with the same formula list and counts.
                        renderInBatches(uncachedLatexs, this.renderMode, views, viewIndex);
                    }

                    @Override
                    protected final void onRenderSuccess(int success, String[] latexes, String[] paths) {
                        // Only the first success entries of latexes and paths are cached; a file
                        // that fails to decode is logged and skipped. All views are invalidated
                        // afterwards.
                        for (int i = 0; i < success; i++) {
                            String url = buildLatexUrl(latexes[i], this.renderMode);
                            Bitmap bmp = BitmapFactory.decodeFile(paths[i]);
                            if (bmp == null) {
                                Logger.log(this, "renderWithLocal null: " + url);
                            } else {
                                ImageCache.getInstance().putBoth(url, bmp);
                            }
                        }
                        LatexImageLoader.markViewsRendered(views);
                    }

                    @Override
                    protected final void onRenderFailed() {
                        Logger.log(LatexImageLoader.class, "renderWithLocal failed");
                        renderInBatches(uncachedLatexs, this.renderMode, views, viewIndex);
                    }
                }.start();
            }
        }
    }

    final void requestBatch(Collection<UniUbbView> views, final List<String> latexs, final int fontSize) {
        if (!CollectionUtils.isEmpty(latexs)) {
            // All formulas go in one latexs parameter, joined with "," and URL-encoded together.
            String url = String.format("%s?latexs=%s&fontSize=%d&color=%s", new Object[]{ApiUrls.getBatchLatexUrl(), UrlUtils.encode(StringUtils.join(latexs.toArray(new String[0]), ","), "UTF-8"), Integer.valueOf(fontSize), UrlUtils.encode(baseUrl, "UTF-8")});
            final Collection collection = views;
            BatchImageApi batchImageApi = new BatchImageApi(url) {
                @Override
                protected final void onSuccess(Object result) {
                    List bitmapList = (List) result;
                    super.onSuccess(bitmapList);
                    // A reply whose size differs from the request is logged and dropped, because
                    // bitmaps are matched to formulas by position. Nothing is cached and no view
                    // is invalidated.
                    if (latexs.size() != bitmapList.size()) {
                        Logger.log(this, "GetBatchImageApi not match: " + getUrl());
                        return;
                    }
                    for (int i = 0; i < latexs.size(); i++) {
                        String url = LatexImageLoader.buildLatexUrl(latexs.get(i), fontSize);
                        Bitmap bmp = (Bitmap) bitmapList.get(i);
                        if (bmp == null) {
                            Logger.log(this, "GetBatchImageApi null: " + url);
                        } else {
                            ImageCache.getInstance().putBoth(url, bmp);
                        }
                    }
                    LatexImageLoader.markViewsRendered(collection);
                }
            };
            // Tracked so cancelPending can cancel it; the call is made with the app's current
            // activity.
            this.pendingRequests.add(batchImageApi);
            batchImageApi.call(AppController.getInstance().currentActivity);
        }
    }

    public final void cancelPending() {
        if (!CollectionUtils.isEmpty(this.pendingRequests)) {
            for (BatchImageApi req : this.pendingRequests) {
                req.cancel();
            }
            this.pendingRequests.clear();
        }
    }

    /**
     * Builds the per-formula URL that is the ImageCache key both for the disk check and for
     * storing bitmaps. A formula counts as cached only when the same font size and color are used
     * for all of these.
     */
    static String buildLatexUrl(String formula, int fontSize) {
        return String.format("%s?latex=%s&fontSize=%d&color=%s", new Object[]{ApiUrls.getLatexUrl(), UrlUtils.encode(formula, "UTF-8"), Integer.valueOf(fontSize), UrlUtils.encode(baseUrl, "UTF-8")});
    }
}
