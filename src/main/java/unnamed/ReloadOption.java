package unnamed;

/**
 * Dialog option carrying the reload title; it is shown from VoiceItemDelegate.onResendClick.
 */
public class ReloadOption extends PromptTextBase {
    @Override
    protected final String getTitle() {
        return "重新加载";
    }
}
