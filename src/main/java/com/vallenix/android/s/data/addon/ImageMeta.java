package com.vallenix.android.s.data.addon;

import com.vallenix.android.common.data.BaseData;

/**
 * What the server answers for an uploaded image: the id the image is stored under.
 */
public class ImageMeta extends BaseData {

    private String imageId;

    public String getImageId() {
        return imageId;
    }
}
