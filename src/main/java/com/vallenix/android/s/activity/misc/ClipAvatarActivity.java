/*
 * Lets the user pick a gallery image or take a camera photo, chosen by the launching intent's
 * action, loads the result within 300x300 bounds into the crop view, and uploads the framed region
 * as the new avatar when the title bar action is clicked. onCreate starts the picker or the
 * camera, onActivityResult receives the image, and the crop delegate renders, crops, scales,
 * compresses and uploads it. A successful upload leads to an avatar update request, a cache write
 * of the bitmap under the cached avatar URL on the shared single-thread executor, an
 * "update.avatar" broadcast and finish. imageUri is the only state kept across recreation, and
 * only the camera path sets it.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.CheckedTextView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.ui.bar.BackAndTextBar;
import com.vallenix.android.s.data.addon.ImageMeta;
import com.vallenix.android.s.ui.misc.CropImageView;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseApiUrls;
import unnamed.AvatarUploadResponse;
import unnamed.CachePutTask;
import unnamed.BaseActivityHelper;
import unnamed.BitmapLoader;
import unnamed.BuildUtils;
import unnamed.CheckedTextBase;
import unnamed.ImageCache;
import unnamed.Logger;
import unnamed.StringUtils2;
import unnamed.TaskCallback;
import unnamed.ToastUtils;
import unnamed.UpdateAvatarApi;
import unnamed.UploadPublicImageApi;
import unnamed.UserLogic;
import unnamed.ViewId;

public class ClipAvatarActivity extends BaseActivity {

    @ViewId(R.id.image)
    CropImageView cropImageView;
    @ViewId(R.id.title_bar)
    private BackAndTextBar titleBar;
    /**
     * For the camera path, the file URI the camera writes to; it is restored from the "uri" key
     * after recreation.
     */
    private Uri imageUri;

    /**
     * Title bar action that turns the current crop frame into the uploaded avatar.
     */
    private CheckedTextBase cropDelegate = new CheckedTextBase() {
        @Override
        public void onClick(CheckedTextView textView) {
            // render the view and cut out the area inside the crop frame's border
            CropImageView view = cropImageView;
            // Draws the whole view, image and frame included, into an ARGB_8888 bitmap of the
            // view's size, so the crop is taken from what is on screen.
            Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(viewBitmap));
            // Trims BORDER_WIDTH from every side to leave out the frame border; for example, a
            // cropRect from (100,200) to (500,600) with border b gives a region that starts at
            // (100+b, 200+b) and is 400-2b on each side.
            final Bitmap cropped = Bitmap.createBitmap(viewBitmap,
                    view.cropRect.left + CropImageView.BORDER_WIDTH, view.cropRect.top + CropImageView.BORDER_WIDTH,
                    view.cropRect.width() - CropImageView.BORDER_WIDTH * 2,
                    view.cropRect.height() - CropImageView.BORDER_WIDTH * 2);

            try {
                // Always scales to a fixed 300x300 with filtering, whatever the frame size.
                final Bitmap scaledBitmap = Bitmap.createScaledBitmap(cropped, 300, 300, true/* filter */);
                InputStream is = BaseActivityHelper.compressBitmap(ClipAvatarActivity.this, scaledBitmap);

                new UploadPublicImageApi(BaseApiUrls.getApeImagesUrl(), is) {
                    @Override
                    protected void onSuccess(Object data) {
                        ImageMeta meta = (ImageMeta) data;
                        // Only a non-null ImageMeta, which carries the new image id, leads to the
                        // avatar update, cache write, broadcast and finish.
                        if (scaledBitmap != null && meta != null) {
                            String avatarId = meta.getImageId();
                            UpdateAvatarApi updateAvatarApi = new UpdateAvatarApi(avatarId);
                            // Passes a null callback, so the outcome of the avatar update is not
                            // observed here.
                            updateAvatarApi.call((TaskCallback) null);
                            UserLogic userLogic = UserLogic.getInstance();
                            String avatarUrl = userLogic.getCachedAvatarUrl();
                            // Stores the scaled bitmap under the cached avatar URL, so readers of
                            // that cache entry get the new image.
                            CachePutTask avatarUpdateTask = new CachePutTask(avatarUrl, scaledBitmap);
                            // executeOnExecutor is used only when the platform is not
                            // pre-Honeycomb; older platforms fall back to execute().
                            if (!BuildUtils.isPreHoneycomb()) {
                                avatarUpdateTask.executeOnExecutor(avatarExecutor);
                            } else {
                                avatarUpdateTask.execute();
                            }

                            ClipAvatarActivity.this.controller
                                    .sendBroadcastWithExtras("update.avatar", null);
                            ClipAvatarActivity.this.finish();
                        }
                        ToastUtils.show("上传成功");
                    }

                    @Override
                    protected Class<? extends Object> getLoadingDialogClass() {
                        return AvatarUploadResponse.class;
                    }

                    @Override
                    protected void onFailed(ApiException e) {
                        super.onFailed(e);
                        ToastUtils.show("上传失败");
                    }
                }.call(ClipAvatarActivity.this);
            } catch (Exception e) {
                Logger.error(ClipAvatarActivity.this, "", e);
            }
        }
    };

    /**
     * Static, so every instance queues its cache writes on the same single worker thread, where
     * they run one at a time in submission order.
     */
    static ExecutorService avatarExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the stored URI is restored and neither the picker nor the camera is
        // launched again; the pending result still arrives in onActivityResult.
        if (null != savedInstanceState) {
            imageUri = savedInstanceState.getParcelable("uri");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                // Request code 1 marks a gallery pick, whose image onActivityResult reads from the
                // result intent.
                if (intent.getAction().equals("choose.picture")) {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    // If no activity handles the pick intent, a toast is shown and the screen
                    // stays open with an empty crop view.
                    try {
                        startActivityForResult(pickIntent, 1);
                    } catch (Exception e) {
                        ToastUtils.show("没有可用的相册");
                    }
                } else if (intent.getAction().equals("take.picture")) {
                    Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    UserLogic userLogic = UserLogic.getInstance();
                    String avatarUrl = userLogic.getCachedAvatarUrl();
                    // Without a cached avatar URL there is no disk-cache file to give the camera,
                    // so the activity finishes before any title bar setup.
                    if (StringUtils2.isEmpty(avatarUrl)) {
                        finish();
                        return;
                    }
                    ImageCache imageCache = ImageCache.getInstance();
                    File diskFile = imageCache.getDiskFile(avatarUrl);
                    // The camera writes the full photo to the avatar's disk-cache file, and
                    // request code 2 later loads it from this same URI.
                    imageUri = Uri.fromFile(diskFile);
                    takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                    try {
                        startActivityForResult(takeIntent, 2);
                    } catch (Exception e) {
                        ToastUtils.show("没有可用的相机");
                    }
                }
            }
        }
        // Runs on every path that did not return early, recreation included.
        titleBar.setBackgroundResource(R.color.black);
        titleBar.setDelegate(cropDelegate);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera path sets imageUri, so nothing is saved after a gallery pick.
        if (null != imageUri) {
            outState.putParcelable("uri", imageUri);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_clip_avatar;
    }

    /**
     * Reports swipe-back as disabled for this screen.
     */
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 comes from the gallery pick; a cancelled pick or a failed load finishes the
        // activity.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    // Loads the picked image within 300x300 bounds from the URI in the result
                    // intent.
                    Bitmap image = BitmapLoader.load(data.getData(), 300, 300, false);
                    new StringBuilder("choose picture, width=").append(image.getWidth()).append(", height=")
                            .append(image.getHeight());
                    Logger.debug(this);
                    cropImageView.setImageBitmap(image);
                } catch (Exception e) {
                    Logger.error(this, "", e);
                    ToastUtils.show("失败");
                    finish();
                }

            } else {
                finish();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                try {
                    Bitmap image = BitmapLoader.load(imageUri, 300, 300, false);
                    new StringBuilder("take picture, width=").append(image.getWidth()).append(", height=")
                            .append(image.getHeight());
                    Logger.debug(this);
                    cropImageView.setImageBitmap(image);
                } catch (Exception e) {
                    Logger.error(this, "", e);
                    ToastUtils.show("失败");
                    finish();
                }
            } else {
                finish();
            }
        }
    }
}
