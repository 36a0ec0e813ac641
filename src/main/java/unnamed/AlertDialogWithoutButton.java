/*
 * A null right text makes CommonAlertDialog hide the negative button and leave one button.
 */
package unnamed;

public class AlertDialogWithoutButton extends CommonAlertDialog
{
    @Override
    protected final String getRightButtonText() {
        return null;
    }
}
