/*
 * Gallery page for one image, described by a JSON item in its arguments. A local URI is decoded at
 * up to 2048 by 2048. A remote image shows a cached resized bitmap, or else a cached preview while
 * BitmapLoadTask fetches the resized version. Once a full bitmap is shown, the delete and save
 * buttons appear as the arguments allow, and the host comment's scratches for this image are drawn
 * as strokes.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;
import com.vallenix.android.uni.ui.image.TouchImageView;

import info.o2147.zfd903g.R;

import java.io.IOException;

public final class ImageGalleryFragment extends NamedPageFragment {
    @ViewId(R.id.view_touch_image)
    public TouchImageView touchImage;

    /**
     * Parsed from the arguments in onCreate, then read by the save and delete listeners.
     */
    public ImageGalleryActivity.ImageGalleryItem galleryItem;

    @ViewId(R.id.text_delete)
    private View deleteView;
    @ViewId(R.id.text_save)
    private View saveView;

    private boolean deletable;
    private boolean savable;
    /**
     * Package-private so that DeleteClickListener can choose between finishing at once and showing
     * the confirmation dialog.
     */
    boolean deleteConfirm;
    /**
     * Created on the first bitmap shown while the host has a current comment, then reused.
     */
    private StrokeLoader commentHelper;
    private StrokeListener commentProvider = new CommentProvider(this);

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        Logger.trace(this);
        return inflater.inflate(R.layout.fragment_gallery_image, parent, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger.trace(this);
        super.onCreate(savedInstanceState);
        deletable = getArguments().getBoolean("deletable");
        savable = getArguments().getBoolean("savable");
        deleteConfirm = getArguments().getBoolean("delete_confirm");
        String json = getArguments().getString("image_gallery_item");
        try {
            galleryItem = JsonParser.parse(json, ImageGalleryActivity.ImageGalleryItem.class);
        } catch (JsonException e) {
            Logger.error(this, "", e);
            // A malformed item sends the activity back.
            goBack();
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Both buttons start hidden and become visible only in showBitmap, so a preview alone
        // never shows them.
        deleteView.setVisibility(View.GONE);
        saveView.setVisibility(View.GONE);
        touchImage.setSupportDoubleClick(true);
        touchImage.setOnClickListener(new BackClickListener(this));
        // A local URI takes precedence over the base URL.
        if (!TextUtils.isEmpty(galleryItem.getUriString())) {
            try  {
                showBitmap(BitmapLoader.decodeUri(
                        Uri.parse(galleryItem.getUriString()),
                        2048,
                        2048,
                        true));
            } catch (IOException e) {
                Logger.error(this, "", e);
            } catch (OutOfMemoryError e) {
                ToastUtils.show(R.string.tip_image_upload_out_of_memory);
                Logger.error(this, "", e);
            }
        } else {
            // This resized URL is both the cache lookup key here and the key BitmapLoadTask stores
            // the result under.
            String url = BaseApiUrls.buildResizedImageUrl(galleryItem.getBaseUrl(), 2048, 2048, true);
            Bitmap bitmap = ImageCache.getInstance().getCachedBitmap(url);
            if (bitmap != null) {
                showBitmap(bitmap);
            } else {
                // The preview fills the view in the meantime without showing the buttons.
                Bitmap cached = ImageCache.getInstance().getCachedBitmap(galleryItem.getPreviewUrl());
                if (cached != null) {
                    touchImage.setImageBitmap(cached);
                }
                // The result comes back through BitmapLoadTask.onSuccess, which calls showBitmap.
                new BitmapLoadTask(this, url, url).call((TaskRegistry) null);
            }
        }
        deleteView.setOnClickListener(new DeleteClickListener(this));
        saveView.setOnClickListener(new SaveClickListener(this));
    }

    final void showBitmap(Bitmap bitmap) {
        touchImage.setImageBitmap(bitmap);
        if (deletable) {
            deleteView.setVisibility(View.VISIBLE);
        }
        if (savable) {
            saveView.setVisibility(View.VISIBLE);
        }
        // Strokes load only while an activity is attached and the host has a current comment.
        if (getActivity() != null && ((ImageGalleryHost) getActivity()).getCurrentComment() != null) {
            if (commentHelper == null) {
                commentHelper = new StrokeLoader();
                commentHelper.listener = commentProvider;
            }
            // Load the comment's scratches stored for this image, scaled to the bitmap size
            StrokeLoader helper = commentHelper;
            String imageId = galleryItem.getImageId();
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            Comment comment = helper.listener.getComment();
            // Scratches are looked up by image id. A missing or empty entry leaves the image
            // without strokes.
            if (comment != null && comment.getScratches() != null) {
                String scratch = comment.getScratches().get(imageId);
                if (!StringUtils2.isEmpty(scratch)) {
                    helper.strokeBuffer.loadSvg(scratch, new StrokeParseCallback(helper, width, height));
                }
            }
        }
    }

    /**
     * Does nothing once the page has no activity.
     */
    final void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Registers this page for DIALOG_BUTTON_CLICKED so the delete confirmation reaches
        // handleIntent.
        return super.getHelper().addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            // Only clicks from this page's DeleteConfirmDialog finish the host. Other dialog
            // clicks are consumed with no action.
            if (new DialogButtonClickEvent(intent).matchesDialog(this, DeleteConfirmDialog.class)) {
                ((ImageGalleryHost) getActivity()).finishWithResult();
            }
        } else {
            super.handleIntent(intent);
        }
    }

    /**
     * The item is stored as JSON and the three flags as booleans, all read back in onCreate.
     */
    public static ImageGalleryFragment newInstance(ImageGalleryActivity.ImageGalleryItem gallery, boolean showDelete, boolean mSavable, boolean mDeleteConfirm) {
        Bundle args = new Bundle();
        args.putString("image_gallery_item", gallery.writeJson());
        args.putBoolean("deletable", showDelete);
        args.putBoolean("savable", mSavable);
        args.putBoolean("delete_confirm", mDeleteConfirm);
        ImageGalleryFragment f = new ImageGalleryFragment();
        f.setArguments(args);
        return f;
    }

}
