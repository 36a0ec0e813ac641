/*
 * Screen for writing a new feedback or replying to an existing one. onCreate reads is_update,
 * feedback_id and from, sets the title and hint, installs a touch filter on the scroll view and
 * restores saved images. Images arrive through onActivityResult and live in imageList, which is
 * backed by imageContainer; the listener and task classes read these package-private fields
 * directly. A back press with unsent text or images shows FeedbackExitDialog, and that dialog's
 * button broadcast finishes the screen. The static cancelled flag is shared with
 * FeedbackSubmitTask, which checks it before each upload.
 */
package com.vallenix.android.s.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.TouchScrollView;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;

import com.vallenix.android.uni.activity.base.BaseActivity;

import info.o2147.zfd903g.R;

import unnamed.ArrayUtils;
import unnamed.DialogButtonClickEvent;
import unnamed.FeedbackExitDialog;
import unnamed.ImageGridLayout;
import unnamed.ImageUploadItemView;
import unnamed.JsonParser;
import unnamed.LocalBroadcastRegistry;
import unnamed.StringUtils2;
import unnamed.TouchFilter;
import unnamed.ViewId;

public class FeedbackSubmitActivity extends BaseActivity
{
    private static final String TAG = FeedbackSubmitActivity.class.getSimpleName();
    /**
     * Bundle key for the attached image URIs, prefixed with this class's simple name.
     */
    private static final String urisStateKey = TAG + ".uris";

    @ViewId(R.id.title_bar)
    private BackBar titleBar;

    @ViewId(R.id.view_touch_scroll)
    private TouchScrollView scrollView;
    /**
     * Given to the scroll view. It accepts only touches inside the text box (see
     * FeedbackInputTouchFilter).
     */
    private TouchFilter touchListener = new FeedbackInputTouchFilter(this);

    @ViewId(R.id.edit_feedback)
    EditText editFeedback;

    @ViewId(R.id.container_image)
    LinearLayout imageContainer;

    @ViewId(R.id.btn_select_photo)
    private TextView selectPhotoButton;

    @ViewId(R.id.divider)
    private View divider;

    @ViewId(R.id.btn_feedback)
    private Button submitButton;

    // 图片选择
    ImageGridLayout imageList;
    /**
     * True when replying to an existing thread; then feedbackId is read and FeedbackSubmitTask
     * updates the thread instead of creating one.
     */
    boolean isUpdate;
    /**
     * Read from the extras only in update mode; otherwise it stays 0.
     */
    long feedbackId;
    /**
     * Set to -1 when the extra is absent. The value 11 selects a special hint here and is passed
     * to the title builder in FeedbackSubmitTask.
     */
    int from;// 从哪里被打开

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the intent must carry extras.
        isUpdate = intent.getExtras().getBoolean("is_update");
        // In update mode the title is changed and the hint is cleared. A new feedback opened with
        // from 11 gets its own hint; any other case keeps the layout's hint.
        if (isUpdate)
        {
            feedbackId = intent.getExtras().getLong("feedback_id");
        }

        from = intent.getIntExtra("from", -1);
        if (isUpdate)
        {
            titleBar.setTitle(getResources().getString(R.string.feedback_submit_detail));
            editFeedback.setHint("");
        } else
        {
            if (from == 11)
            {
                editFeedback.setHint("\u54e6\u54e6~\u53d1\u73b0\u4e3b\u4eba\u5bf9\u5c0f\u733f\u7684\u8868\u73b0\u4e0d\u592a\u6ee1\u610f\uff0c\u8bf7\u5410\u69fd\u7ed9\u5c0f\u733f\u3002\u4f60\u7684\u610f\u89c1\u4f1a\u5e2e\u52a9\u5c0f\u733f\u53d8\u5f97\u66f4\u597d~");
            }
        }

        TouchScrollView.setTouchFilter(scrollView, touchListener);

        imageList = new ImageGridLayout(this, imageContainer);
        // After recreation, re-adds each saved URI in its saved order. Entries that are not Uri
        // instances are skipped, and a missing or empty array adds nothing.
        if (savedInstanceState != null)
        {
            Parcelable[] uris = savedInstanceState.getParcelableArray(urisStateKey);

            if (!ArrayUtils.isEmpty(uris))
            {
                for (Parcelable uri : uris)
                {
                    if (uri instanceof Uri)
                    {
                        addImage((Uri)uri);
                    }
                }
            }
        }
        selectPhotoButton.setOnClickListener(new FeedbackSelectPhotoClickListener(this));
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
    }

    /**
     * Shared by every instance. FeedbackSubmitTask clears it in onPreExecute and reads it on its
     * background thread; setCancelled stores the given value and returns it.
     */
    static boolean cancelled;
    public static boolean setCancelled(boolean cancelled)
    {
        FeedbackSubmitActivity.cancelled = cancelled;
        return cancelled;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Saves the URI of every image, in order. Nothing is written when there are no images, and
        // onCreate then finds no array.
        if (imageList != null && imageList.getCount() > 0)
        {
            Uri[] uris = new Uri[imageList.getCount()];
            for (int i = 0; i < imageList.getCount(); i++)
            {
                ImageUploadItemView item = imageList.getItem(i);
                uris[i] = item.getUri();
            }
            outState.putParcelableArray(urisStateKey, uris);
        }
    }

    /**
     * Scratch buffer that FeedbackInputTouchFilter fills with the text box's screen position on
     * each touch.
     */
    int location[] = new int[2];

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only successful results are handled. Request code 10 adds one picked image by its URI;
        // code 11 replaces all images with the items in the returned gallery JSON.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 10)
            {
                addImage(data.getData());
            } else if (requestCode == 11)
            {
                try
                {
                    ImageGalleryActivity.ImageGalleryData gallery = JsonParser.parse(
                            data.getStringExtra("image_gallery_data"), ImageGalleryActivity.ImageGalleryData.class);
                    // Cleared only after parsing succeeds, so a JsonException leaves the current
                    // images unchanged; otherwise the gallery result becomes the complete new set.
                    imageList.clear();
                    for (int i = 0; i < gallery.getCount(); i++)
                    {
                        ImageGalleryActivity.ImageGalleryItem item = gallery.getItem(i);
                        // Each item gets a fresh id from ImageGridLayout.nextId, which is used for
                        // both id arguments of addItem and bindItem.
                        int id = ImageGridLayout.nextId();
                        ImageUploadItemView itemView = imageList.addItem(id, id);
                        itemView.bindItem(item, id, id);
                    }
                }
                catch (JsonException e)
                {
                    
                }
                
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ImageUploadItemView addImage(Uri data)
    {
        int id = ImageGridLayout.nextId();
        ImageUploadItemView itemView = imageList.addItem(id, id);
        // The image loader gets twice the item id for both numeric arguments, e.g. id 5 passes 10
        // and 10.
        itemView.loadLocalImage(data.toString(), 2 * id, 2 * id);

        return itemView;
    }

    @Override
    public final LocalBroadcastRegistry getHelper()
    {
        // Registers this activity for DIALOG_BUTTON_CLICKED, so handleIntent receives the dialog
        // button broadcasts.
        return super.getHelper().addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        // A button event from FeedbackExitDialog finishes the screen and discards the draft. A
        // matching action from any other dialog is ignored, and other actions go to the base
        // class.
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED"))
        {
            DialogButtonClickEvent event = new DialogButtonClickEvent(intent);
            if (event.matchesDialog(this, FeedbackExitDialog.class))
            {
                finish();
            }
        } else
        {
            super.handleIntent(intent);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Any non-empty text or at least one image child counts as an unsent draft, so the exit
        // dialog is shown instead of leaving.
        if (StringUtils2.isNotEmpty(editFeedback.getText().toString()) || imageContainer.getChildCount() > 0)
        {
            controller.showDialog(FeedbackExitDialog.class, null);
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.misc_activity_feedback_submit;
    }

    @Override
    public final void applyTheme()
    {
        // The base theme is applied first, then the text box, photo button, divider and submit
        // button are styled.
        super.applyTheme();

        ThemePlugin.getInstance().applyTextColor(editFeedback, R.color.text_007);
        ThemePlugin.getInstance().applyHintColor(editFeedback, R.color.text_004);

        ThemePlugin.getInstance().applyTextColor(selectPhotoButton, R.color.text_102);
        ThemePlugin.getInstance().applyAltBackground(divider, R.color.divider_list);

        ThemePlugin.getInstance().applyBackground(submitButton, R.drawable.selector_bg_btn);
        ThemePlugin.getInstance().applyTextColor(submitButton, R.color.text_btn);
    }
}
