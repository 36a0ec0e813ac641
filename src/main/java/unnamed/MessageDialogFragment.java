/*
 * Alert whose text comes from the "message" argument, which must be set, and whose right button
 * text is null.
 */
package unnamed;

public class MessageDialogFragment extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return getArguments().getString("message");
    }

    @Override
    protected final String getRightButtonText() {
        return null;
    }
}
