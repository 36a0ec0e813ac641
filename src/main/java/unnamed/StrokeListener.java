/*
 * Receives loaded StrokeGroup objects and exposes a Comment.
 */
package unnamed;

import com.vallenix.android.s.homework.Comment;

public interface StrokeListener {
    Comment getComment();

    void onStrokesLoaded(StrokeGroup strokeGroup);
}
