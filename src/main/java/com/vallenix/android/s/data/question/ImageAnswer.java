/*
 * An Answer whose content is a list of image items, each with an id, height, width and length. It
 * counts as done once at least one image is set.
 */
package com.vallenix.android.s.data.question;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.Answer;

import java.util.List;

/**
 * An answer given as photos.
 */
public class ImageAnswer extends Answer {

    private List<ImageItem> images;

    public ImageAnswer() {
        // Every ImageAnswer passes the same code, 205, to the Answer constructor.
        super(205);
    }

    public List<ImageItem> getImages() {
        return images;
    }

    /**
     * The list is kept as given, not copied, so later changes to it show in getImages and isDone.
     */
    public void setImages(List images) {
        this.images = images;
    }

    @Override
    public boolean isDone() {
        // A null list and an empty list both count as not done; a single image is enough.
        return images != null && !images.isEmpty();
    }

    /**
     * Set fully through its constructor and read-only afterwards; it has no empty constructor.
     */
    public static class ImageItem extends BaseData {
        private String imageId;
        private int height;
        private int width;
        private long length;

        public ImageItem(String imageId, int height, int width, long length) {
            this.imageId = imageId;
            this.height = height;
            this.width = width;
            this.length = length;
        }

        public String getImageId() {
            return imageId;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public long getLength() {
            return length;
        }
    }
}
