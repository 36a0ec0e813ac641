package unnamed;

/**
 * What a text input with a send button reports: taps on the input, sends, and whether the text
 * may be sent.
 */
public interface TextInputDelegate {

    void onInputClick(String text);

    void onSend(String text);

    boolean isInputValid(String text);
}
