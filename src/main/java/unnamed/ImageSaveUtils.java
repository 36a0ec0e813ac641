/*
 * Writes a displayed image into a new, time-stamped file in the public pictures folder and
 * registers it with the media library. It copies the cached file byte for byte when one exists,
 * and only otherwise compresses the bitmap to JPEG at quality 90. Each outcome, not loaded yet,
 * saved or failed, is reported by a toast.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a shown image into the public pictures folder and the media library, from its cached
 * file when there is one, else from the bitmap, and tells the user how it went.
 */
public class ImageSaveUtils {

    public static void saveImageToAlbum(Activity activity, Bitmap bitmap, File cachedFile) {
        // Goes on only if at least one source is there, so the bitmap branch below never gets a
        // null bitmap.
        if (bitmap == null && (cachedFile == null || !cachedFile.exists())) {
            ToastUtils.show("图片还没有加载完成", false);
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
        try {
            // The folder may not exist yet, and opening the output stream needs it.
            dir.mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                if (cachedFile != null && cachedFile.exists()) {
                    InputStream in = new FileInputStream(cachedFile);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        // read returns -1 at the end of the stream, which ends the loop.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } finally {
                out.close();
            }
            // The file is added to the media library only after the stream has closed.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            ToastUtils.show("图片已保存到相册", false);
        } catch (IOException e) {
            Logger.error(activity, "", e);
            ToastUtils.show("保存图片失败", false);
        }
    }
}
