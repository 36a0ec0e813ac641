/*
 * Opens the image picker for FeedbackSubmitActivity unless the image container already holds four
 * children. At the limit it shows a toast instead, with the limit 4 as the format argument.
 */
package com.vallenix.android.s.feedback.activity;

import android.view.View;

import info.o2147.zfd903g.R;

import unnamed.Navigator;
import unnamed.ToastUtils;

final class FeedbackSelectPhotoClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        boolean canAddImage;
        // The limit counts the container's child views. With 3 images a fourth can still be
        // picked; with 4, only the toast is shown.
        if (activity.imageContainer.getChildCount() < 4)
        {
            canAddImage = true;
        } else
        {
            canAddImage = false;
        }
        if (!canAddImage)
        {
            ToastUtils.show(activity.getString(R.string.tip_feedback_image_too_many, new Object[] {
                Integer.valueOf(4)
            }));
        }
        if (canAddImage)
        {
            Navigator.pickImage(activity);
        }
    }

    final FeedbackSubmitActivity activity;

    FeedbackSelectPhotoClickListener(FeedbackSubmitActivity activity)
    {
        super();
        this.activity = activity;
    }
}
