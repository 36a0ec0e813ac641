/*
 * Callback that receives a decoded bitmap through its single accept method.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void accept(Bitmap bitmap);
}
