/*
 * Alert dialog whose title asks the user to confirm cancelling a subscription.
 */
package unnamed;

public class ConfirmPromptText extends CommonAlertDialog
{
    @Override
    protected final String getTitle() {
        return "确定取消订阅？";
    }
}
