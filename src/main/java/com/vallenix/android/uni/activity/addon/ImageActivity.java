/*
 * Full-screen viewer for one image named by the "url" extra, with optional save and share buttons
 * and tracking of how long the screen stays visible. onCreate resolves the bitmap in a fixed
 * order. SVG URLs are rasterised and cached under a "?full" key. Other URLs are tried in
 * BitmapCache, then a drawable resource id, and only then the network through ImageApi behind a
 * loading dialog. Visible time is summed across onResume and onPause and returned as "life_time"
 * in the result when finish runs. Sharing goes through ImageShareAgent and ImageShareListener,
 * which read and lazily create the shareAgent field.
 */
package com.vallenix.android.uni.activity.addon;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.image.TouchImageView;

import info.o2147.zfd903g.R;

import unnamed.BitmapCache;
import unnamed.CancelIntentMatcher;
import unnamed.ImageApi;
import unnamed.ImageLoadingDialog;
import unnamed.ImageSaveUtils;
import unnamed.LocalBroadcastRegistry;
import unnamed.Logger;
import unnamed.ShareListener;
import unnamed.ToastUtils;
import unnamed.UniPrefStore;
import unnamed.SvgImageCache;
import unnamed.ViewId;

public class ImageActivity extends BaseActivity {
    @ViewId(R.id.image_cover)
    protected View coverView;
    @ViewId(R.id.view_touch_image)
    TouchImageView touchImage;
    @ViewId(R.id.text_save)
    private TextView saveText;
    @ViewId(R.id.text_share)
    private TextView shareText;
    /**
     * These fields are package-private because ImageShareAgent and ImageShareListener read them.
     * The lottery fields default to -1 when their extras are absent.
     */
    String url;
    private boolean savable;
    private boolean sharable;
    ShareAgent shareAgent;
    ShareListener dialogListener = new ImageShareListener(this);
    int lotteryCardType;
    int lotteryCardAwardId;
    /**
     * A value of 0 means no drawable fallback was supplied.
     */
    private int imageId;
    /**
     * Total milliseconds the screen has been visible, carried across recreation through the saved
     * state.
     */
    private long lifeTime;
    /**
     * Timestamp of the last resume. It is 0 while paused, which tells finish not to add a running
     * interval.
     */
    private long resumedAt;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumedAt = System.currentTimeMillis();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        url = getIntent().getStringExtra("url");
        lotteryCardType = getIntent().getIntExtra("lottery_card_type", -1);
        lotteryCardAwardId = getIntent().getIntExtra("lottery_card_award_id", -1);
        // 0 is also the default, so a caller cannot ask for fully transparent black; that value
        // keeps the layout's background.
        int coverColor = getIntent().getIntExtra("cover_color", 0);
        if (coverColor != 0) {
            coverView.setBackgroundColor(coverColor);
        }
        boolean isRotatable = getIntent().getBooleanExtra("rotatable", false);
        if (!isRotatable) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        savable = getIntent().getBooleanExtra("savable", false);
        sharable = getIntent().getBooleanExtra("sharable", false);
        imageId = getIntent().getIntExtra("image_id", 0);

        // The restored total keeps time that was visible before recreation.
        if (savedInstanceState != null) {
            lifeTime = savedInstanceState.getLong("life_time", 0);
        }
        touchImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        saveText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The save button uses the bitmap cached under the plain url and its disk file.
                ImageSaveUtils.saveImageToAlbum(ImageActivity.this, BitmapCache.getInstance()
                    .getCachedBitmap(url), BitmapCache.getInstance().getDiskFile(url));
            }
        });
        shareText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The agent is created on first use. ImageShareListener creates it the same way,
                // so both share one instance.
                if (shareAgent == null) {
                    shareAgent = new ImageShareAgent(ImageActivity.this);
                }
                shareAgent.loadAndShare(ImageActivity.this);
            }
        });

        // Without a url the screen closes at once, and finish still returns the current lifeTime.
        if (url == null) {
            finish();
        } else {
            final BitmapCache bitmapCache = BitmapCache.getInstance();
            if (url.endsWith(".svg")) {
                // The full-size rasterisation gets a cache key of its own, separate from the plain
                // url.
                String scaledUrl = url + "?full";
                Bitmap bitmap = bitmapCache.getCachedBitmap(scaledUrl);
                if (bitmap == null) {
                    int imageMaxSize = UniPrefStore.getInstance().getImageMaxSize();
                    // The SVG is rendered up to the stored maximum image size and cached only if
                    // rendering succeeded. If it failed, the branch below closes the screen.
                    bitmap = SvgImageCache.getInstance().getScaledBitmap(url, imageMaxSize, 0f);
                    if (bitmap != null) {
                        bitmapCache.putBoth(scaledUrl, bitmap);
                    }
                }
                if (bitmap != null) {
                    touchImage.setImageBitmap(bitmap);
                    showOptionalButtons();
                } else {
                    finish();
                }
            } else {
                Bitmap bitmap = bitmapCache.getCachedBitmap(url);
                if (bitmap != null) {
                    touchImage.setImageBitmap(bitmap);
                    showOptionalButtons();
                } else if (imageId != 0) {
                    touchImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), imageId));
                    showOptionalButtons();
                } else {
                    // The loading dialog is shown before the request starts and is dismissed in
                    // onFinish. Cancelling it ends the screen through handleIntent.
                    controller.showDialog(ImageLoadingDialog.class, null);
                    new ImageApi(url) {
                        @Override
                        protected void onSuccess(Object result) {
                            Bitmap bitmap = (Bitmap) result;
                            // A successful call with a null bitmap is treated like a failure: it
                            // logs, shows a toast and closes.
                            if (bitmap == null) {
                                Logger.error(ImageActivity.this, "GetImageApi null, url=" + url);
                                ToastUtils.show(R.string.server_failed, false);
                                finish();
                            } else {
                                touchImage.setImageBitmap(bitmap);
                                bitmapCache.putBoth(url, bitmap);
                                showOptionalButtons();
                            }
                        }

                        @Override
                        protected boolean isStatusErrorIgnored(HttpStatusException e) {
                            // A 404 gets its own message and closes the screen, and returning true
                            // marks it as handled. Any other status falls back to the base
                            // decision.
                            if (e.getStatusCode() == 404) {
                                ToastUtils.show(R.string.error_image_not_exists);
                                finish();
                                return true;
                            }
                            return super.isStatusErrorIgnored(e);
                        }

                        @Override
                        protected void onFailed(ApiException e) {
                            Logger.error(ImageActivity.this, "GetImageApi failed, url=" + url, e);
                            ToastUtils.show(R.string.server_failed, false);
                            finish();
                        }

                        @Override
                        protected void onFinish() {
                            controller.dismissDialog(ImageLoadingDialog.class);
                        }
                    }.execute(ImageActivity.this);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("life_time", lifeTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedAt = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Example: resumed at 1000 and paused at 4000 adds 3000 ms. Setting resumedAt to 0 marks
        // the paused state.
        lifeTime += System.currentTimeMillis() - resumedAt;
        resumedAt = 0;
    }

    final void showOptionalButtons() {
        if (savable) {
            saveText.setVisibility(View.VISIBLE);
        }
        if (sharable) {
            shareText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // If finish is called while the screen is still resumed, the running interval is added
        // before the total goes into the result Intent.
        if (resumedAt != 0) {
            lifeTime += System.currentTimeMillis() - resumedAt;
        }
        intent.putExtra("life_time", lifeTime);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Registering DIALOG_CANCELED is what lets a cancelled loading dialog reach handleIntent.
        return super.getHelper().addReceiver("DIALOG_CANCELED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            CancelIntentMatcher matcher = new CancelIntentMatcher(intent);
            // Only a cancel of this activity's loading dialog closes the viewer, which abandons
            // the pending load. Other cancels are ignored.
            if (matcher.matchesDialog(ImageActivity.this, ImageLoadingDialog.class)) {
                finish();
            }
        } else {
            super.handleIntent(intent);
        }
    }
}
