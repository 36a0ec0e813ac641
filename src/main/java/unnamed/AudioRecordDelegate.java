/*
 * Callbacks for taps on an AudioRecordView's voice piece and resend button; each receives the view
 * that was tapped.
 */
package unnamed;

public interface AudioRecordDelegate {
    void onVoiceClick(final AudioRecordView audioRecordView);
    void onResendClick(final AudioRecordView audioRecordView);
}
