/*
 * Starts a camera capture or a gallery pick for a photo answer. The camera path writes to a new
 * cache file and keeps its Uri on the fragment. renderIfIdle2 uploads that Uri when a result with
 * code 9 arrives, the same value passed as the request code here.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

final class PhotoCallback implements AvatarPickListener {
    final QuestionFragment fragment;
    PhotoCallback(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTakePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The millisecond timestamp gives each capture its own file name, so a new capture does
        // not reuse an earlier file.
        String name = String.format("photo_%d.jpg", System.currentTimeMillis());
        try {
            File file = CacheFileUtils.createCacheFile("photo", name);
            // Stored before the camera starts so the result can find the file. QuestionFragment
            // also saves it under "uri" across recreation.
            fragment.imageUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.imageUri);
            fragment.getActivity().startActivityForResult(intent, 9);
        } catch (Exception e) {
            // If the cache file cannot be created, the camera is not started and the error is only
            // logged.
            Logger.log(fragment, "", e);
        }
    }

    @Override
    public void onOpenGallery() {
        Navigator.pickImage(fragment.getActivity());
    }
}
