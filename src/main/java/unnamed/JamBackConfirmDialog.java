/*
 * Alert dialog that supplies only its fixed description text.
 */
package unnamed;

public class JamBackConfirmDialog extends CommonAlertDialog {
    @Override
    protected final String getDescription() {
        return "确定要返回吗？";
    }
}
