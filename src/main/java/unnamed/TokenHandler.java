/*
 * Receives the events of a markup scan: start and end, tags, text slices of a buffer and single
 * character values.
 */
package unnamed;

public interface TokenHandler {
    void onStart();

    void onEnd();

    void onTag(String name, int type, String attributes);

    void onText(char[] buffer, int start, int length);

    void onCharacter(int value);
}
