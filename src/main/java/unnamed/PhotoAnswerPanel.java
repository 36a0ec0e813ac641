/*
 * Builds an image answer from photos. The upload button asks the delegate to start a capture, and
 * uploadPhoto compresses a chosen image and sends it through the PhotoManager. imageCallback
 * appends each added image to answer and notifies the delegate. On the first global layout of
 * photoContainer, any existing images are shown with the comment's scratches, and the listener
 * then removes itself. refreshUploadState compares the image count against a limit, and
 * retainImages trims the answer to the images still present in a gallery result. photoManager,
 * delegate and answer are public fields assigned by callers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.question.ImageAnswer;
import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PhotoAnswerPanel extends FbLinearLayout implements Themeable {
    /**
     * The limit that refreshUploadState compares the current image count against.
     */
    private static int maxImages = 3;

    @ViewId(R.id.answer_label)
    public TextView answerLabel;
    @ViewId(R.id.upload_button)
    public TextView uploadButton;
    @ViewId(R.id.photo_container)
    public LinearLayout photoContainer;
    @ViewId(R.id.slide_tip)
    public TextView slideTip;
    public Comment comment;
    public ImageAnswer answer;
    public PhotoAnswerDelegate delegate;
    public PhotoManager photoManager;
    public PhotoManager.Callback imageCallback;
    /**
     * Set on the first layout pass, so existing images are shown only once.
     */
    public boolean layoutDone = false;

    public PhotoAnswerPanel(Context context) {
        super(context);
        this.imageCallback = new PhotoManager.Callback() {
            @Override
            public final void onImageAdded(String imageId, int height, int width, long length) {
                // The answer and its image list are created lazily, so the first upload works even
                // when no answer existed before.
                if (PhotoAnswerPanel.this.answer == null) {
                    PhotoAnswerPanel.this.answer = new ImageAnswer();
                }
                if (PhotoAnswerPanel.this.answer.getImages() == null) {
                    PhotoAnswerPanel.this.answer.setImages(new ArrayList());
                }
                PhotoAnswerPanel.this.answer.getImages().add(new ImageAnswer.ImageItem(imageId, height, width, length));
                PhotoAnswerPanel.this.refreshUploadState();
                // Needs delegate to be set; the answer object passed on is the same one this panel
                // keeps changing.
                PhotoAnswerPanel.this.delegate.onAnswerChanged(PhotoAnswerPanel.this.answer);
            }

            @Override
            public final void onImageRemoved(String imageId) {
                PhotoAnswerPanel.this.delegate.onPhotoRemoved(imageId);
            }

            @Override
            public final Comment getComment() {
                return comment;
            }
        };
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.view_photo_answer_panel, this);
        // The panel's top padding comes from NotificationHelper.topPadding.
        this.setPadding(0, NotificationHelper.topPadding, 0, 0);
        ViewInjector.injectViews(this, this);

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (delegate != null) {
                    delegate.onUploadClick();
                }
            }
        });

        photoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Showing images is delayed until photoContainer has been laid out. The flag plus
                // removing the listener keep this to a single run.
                if (!layoutDone) {
                    if (answer != null && !CollectionUtils.isEmpty(answer.getImages())) {
                        // Scratches are passed only when a comment exists; otherwise null is
                        // passed.
                        photoManager.showImages(answer.getImages(), comment == null ? null : comment.getScratches());
                    }
                    layoutDone = true;
                    photoContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Resets to the default look first, then overrides it. With no images, the tip is hidden and
     * the default text is shown. With fewer than maxImages images, the tip shows and the text
     * becomes the continue prompt. At maxImages or more, the button is disabled and greyed.
     */
    public final void refreshUploadState() {
        getThemePlugin().applyTextColor(uploadButton, R.color.text_102);
        uploadButton.setText("拍照上传");
        uploadButton.setEnabled(true);

        slideTip.setVisibility(GONE);
        if (answer != null && !CollectionUtils.isEmpty(answer.getImages())) {
            slideTip.setVisibility(VISIBLE);
            if (answer.getImages().size() < maxImages) {
                uploadButton.setText("继续上传");
            } else {
                uploadButton.setText("最多只能上传3张照片");
                uploadButton.setEnabled(false);
                getThemePlugin().applyTextColor(uploadButton, R.color.text_019);
            }
        }
    }

    public final void uploadPhoto(Uri uri) {
        String tagString;
        try {
            PhotoManager photoManager = this.photoManager;
            // When offline, a toast is shown and nothing is uploaded.
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.show(R.string.exercise_image_answer_no_network);
            } else {
                // The upload task is an inner class of photoManager and reports through
                // photoManager.callback.
                UploadImageApi api = photoManager.new UploadTask(photoManager.callback);
                try {
                    // If loading or compressing fails, the error is logged and the call below
                    // still runs, just without this image.
                    Bitmap originalBitmap = BitmapLoader.loadBitmap(uri);
                    api.addImage(uri, BaseActivityHelper.compressBitmap(photoManager.getActivity(), originalBitmap));
                } catch (Exception e) {
                    Logger.error(photoManager, "", e);
                }
                api.call(photoManager.getActivity());
            }
        } catch (Exception e) {
            tagString = "";
            Logger.error(this, tagString, e);
        }
    }

    /**
     * Acts only when the answer holds more images than the gallery returned. Example: the answer
     * holds A, B and C and the gallery returns A and C. The id set is then {A, C}, so A and C are
     * kept in their original order, the manager is reset and refilled with them, and the delegate
     * is notified.
     */
    public final void retainImages(ImageGalleryActivity.ImageGalleryData data) {
        if (this.answer != null && !CollectionUtils.isEmpty(this.answer.getImages())
                && this.answer.getImages().size() > data.getCount()) {
            List tempList = new ArrayList();
            Set idSet = new HashSet();
            for (int i = 0; i < data.getCount(); i++) {
                idSet.add(data.getItem(i).getImageId());
            }
            for (int j = 0; j < this.answer.getImages().size(); j++) {
                if (idSet.contains(this.answer.getImages().get(j).getImageId())) {
                    tempList.add(this.answer.getImages().get(j));
                }
            }
            this.photoManager.reset();
            this.photoManager.addImages(tempList);
            this.answer.setImages(tempList);
            refreshUploadState();
            this.delegate.onAnswerChanged(this.answer);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(answerLabel, R.color.text_206);
        getThemePlugin().applyBackground(uploadButton, R.drawable.selector_take_photo_answer_btn);
        getThemePlugin().applyTextColor(slideTip, R.color.text_019);
    }

    /**
     * This overload does nothing; theming is done by the no-argument applyTheme.
     */
    @Override
    public final void applyTheme(int whichTheme) {
    }

    public final void setTextSize(int size) {
        // The int is widened to float and treated as sp.
        answerLabel.setTextSize(size);
    }

    public final void setDelegate(PhotoAnswerDelegate delegate) {
        this.delegate = delegate;
    }
}
