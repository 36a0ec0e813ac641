/*
 * Answer tile showing an uploaded image with an SVG scratch overlay and an optional delete button.
 * showImage starts the image load, and loadImage draws the overlay. Calls to loadImage made before
 * the image has loaded only store the url in pendingImageId, which the load callback replays. The
 * delete button appears only after loading, and deletes and clicks both go to the delegate.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.android.common.ui.AsyncImageView;
import com.vallenix.android.common.ui.SvgScratchView;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity.ImageGalleryItem;

import info.app.client.R;

public final class UploadImageAnswerView extends ImageItemView {
    @ViewId(R.id.image) AsyncImageView imageView;
    @ViewId(R.id.scratch) SvgScratchView scratchView;
    @ViewId(R.id.btn_delete) ImageView deleteButton;

    String pendingImageId;
    /**
     * Set to true by the posted runnable after the first load callback and never cleared, so a
     * later showImage does not defer overlays again.
     */
    boolean loaded = false;

    public UploadImageAnswerView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_upload_image_answer, this, true);
        ViewInjector.injectViews(this, this);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The delegate must implement ImageDeleteDelegate here, or the cast throws
                // ClassCastException.
                if (delegate != null) {
                    ((ImageDeleteDelegate) delegate).onDelete(UploadImageAnswerView.this);
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (delegate != null) {
                    delegate.onImageClick(UploadImageAnswerView.this);
                }
            }
        });
        imageView.setAdjustViewBounds(true);
        imageView.onLoadError();
        item = new ImageGalleryItem();
        item.setStatus(ImageGalleryItem.Status.UPLOADED);
        item.setShowUploadedIcon(false);
    }

    public final void showImage(String imageId, String baseUrl, int maxWidth, int maxHeight, final boolean showDeleteButton) {
        deleteButton.setVisibility(View.GONE);
        item.setImageId(imageId);
        item.setBaseUrl(baseUrl);

        // Widths above DensityScale.maxImageWidth are capped, and the height limit is then passed
        // as 0.
        if (maxWidth > DensityScale.maxImageWidth) {
            maxWidth = DensityScale.maxImageWidth;
            maxHeight = 0;
        }
        String imageUrl = BaseApiUrls.buildResizedImageUrl(baseUrl, maxWidth, maxHeight, false);

        imageView.setImageLoadedCallback(new ImageLoadCallback() {
            @Override
            public final void onImageLoaded(boolean success) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (showDeleteButton) {
                    deleteButton.setVisibility(View.VISIBLE);
                }

                // Posting moves the loaded flag and the replay to a later pass of the view's
                // message queue, after this callback returns.
                imageView.post(new Runnable() {
                    @Override
                    public final void run() {
                        loaded = true;
                        if (!StringUtils.isEmpty(pendingImageId)) {
                            loadImage(pendingImageId);
                        }
                    }
                });
            }
        });
        // FIT_XY applies while the image and its placeholder are loading; the callback switches to
        // FIT_CENTER.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.loadImage(imageUrl, R.drawable.default_img_bg);
        item.setPreviewUrl(imageUrl);
    }

    public final void loadImage(final String svgUrl) {
        // Before loading finishes, only the last url is kept; after loading, a blank url clears
        // the overlay.
        if (!loaded) {
            this.pendingImageId = svgUrl;
        } else if (StringUtils.isBlank(svgUrl)) {
            scratchView.setScratch(null);
        } else {
            new SvgLoader().loadSvg(svgUrl, new ResultCallback() {
                @Override
                public final void onResult(Object result) {
                    String svgString = (String) result;
                    // Scratch paths are scaled using the image view's current width.
                    float width = imageView.getWidth();
                    imageView.getHeight();
                    scratchView.setScratch(ScratchPathUtil.parseScratch(svgString, width));
                }
            });
        }
    }

    @Override
    public final boolean isValid() {
        // True only when loadImage was called before the image loaded, since that call is the only
        // writer of pendingImageId.
        return StringUtils.isNotEmpty(pendingImageId);
    }

    public final ImageView getImageView() {
        return imageView;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyAlpha(imageView);
        getThemePlugin().applyImageResource(deleteButton, R.drawable.icon_close_blue);
    }
}
