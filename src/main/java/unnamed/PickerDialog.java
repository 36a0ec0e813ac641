/*
 * Shows a two-item list dialog; item 0 calls takePicture and any other item calls choosePicture on
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks where a picture comes from, the camera or the gallery, and tells the listener.
 */
public class PickerDialog extends DialogFragment {
    public AvatarPickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener, a tap only closes the dialog.
                        if (listener == null) {
                            return;
                        }
                        // which is the tapped item's position: 0 for taking a photo, 1 for
                        // choosing from the album.
                        if (which == 0) {
                            listener.takePicture();
                        } else {
                            listener.choosePicture();
                        }
                    }
                })
                .create();
    }
}
