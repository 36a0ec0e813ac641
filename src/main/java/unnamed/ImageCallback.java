/*
 * Handles the photo-answer panel of this page. Upload opens a PickerDialog whose result goes to
 * the fragment's photoDelegate. Changed answers are saved at the page index. Removing a photo
 * first opens a delete dialog.
 */
package unnamed;

import android.os.Bundle;

import com.vallenix.android.s.data.question.ImageAnswer;

final class ImageCallback implements PhotoAnswerDelegate {
    final QuestionFragment fragment;
    ImageCallback(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadClick() {
        PickerDialog dialog = fragment.controller.showDialog(PickerDialog.class, null);
        dialog.listener = fragment.photoDelegate;
    }

    @Override
    public void onAnswerChanged(ImageAnswer answer) {
        fragment.dataSource.saveAnswer(fragment.arrayIndex, answer);
    }

    @Override
    public void onPhotoRemoved(String imageId) {
        Bundle args = new Bundle();
        args.putString("image_id", imageId);
        // The image id is passed in the dialog arguments. QuestionFragment.handleIntent reads it
        // back as "image_id" when the dialog's button is clicked.
        fragment.controller.addFragment(ImageDeleteDialog.class, args);
    }
}
