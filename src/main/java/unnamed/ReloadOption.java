/*
 * Alert dialog with a fixed title; VoiceItemDelegate shows it when a resend is tapped.
 */
package unnamed;

public class ReloadOption extends CommonAlertDialog {
    @Override
    protected final String getTitle() {
        return "重新加载";
    }
}
