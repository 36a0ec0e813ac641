/*
 * Confirmation dialog whose only customization is its fixed description text.
 */
package unnamed;

public class EstimateExitDialog extends CommonAlertDialog {
    @Override
    protected String getDescription() {
        return "退出后将保存当前的估分结果，确定退出吗？";
    }
}
