/*
 * Receives photo answer changes, removed image ids and upload button taps.
 */
package unnamed;

import com.vallenix.android.s.data.question.ImageAnswer;

public interface PhotoAnswerDelegate {
    void onAnswerChanged(ImageAnswer answer);

    void onPhotoRemoved(String imageId);

    void onUploadClick();
}
