/*
 * Builds a translucent, title-less progress dialog for dialog-fragment subclasses, showing the
 * text from getLoadingMessage.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.ProgressView;

/**
 * 加载框
 */
public abstract class BaseLoadingDialog extends BaseDialogFragment
{
    @Override
    protected Dialog createDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(LayoutInflater.from((FbActivity) getActivity()).inflate(R.layout.view_progress_dialog, null));
        dialog.setCancelable(isCancelable());
        // A touch outside never dismisses the dialog; whether the back key cancels it follows
        // isCancelable().
        dialog.setCanceledOnTouchOutside(false);
        ProgressView progressView = (ProgressView)dialog.findViewById(R.id.progress_view);
        progressView.setMessage(getLoadingMessage());

        return dialog;
    }

    /**
     * Override to change the shown text; the default is the loading string resource.
     */
    protected String getLoadingMessage()
    {
        return getString(R.string.loading);
    }
}
