/*
 * Wraps an Intent with the action "got_question" that carries an array index.
 */
package unnamed;

import android.content.Intent;

public final class GotQuestionIntent extends IntentWrapper {
    public GotQuestionIntent(Intent intent) {
        super(intent);
    }

    public GotQuestionIntent(int i) {
        super("got_question");
        this.intent.putExtra("array_index", i);
    }

    public final int getArrayIndex() {
        // Returns -1 when the intent has no "array_index" extra.
        return this.intent.getIntExtra("array_index", -1);
    }
}
