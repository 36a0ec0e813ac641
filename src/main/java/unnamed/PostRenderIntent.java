/*
 * Wraps an Intent with the action "post.render" that carries an array index.
 */
package unnamed;

import android.content.Intent;

public final class PostRenderIntent extends IntentWrapper {
    public PostRenderIntent(Intent intent) {
        super(intent);
    }

    public PostRenderIntent(int i) {
        super("post.render");
        // Same extra key as GotQuestionIntent, so both are read back the same way.
        this.intent.putExtra("array_index", i);
    }
}
