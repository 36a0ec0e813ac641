package unnamed;

import android.graphics.RectF;

/**
 * An input laid over UBB text (a blank or a cloze slot); its bound is where the text left room.
 */
public interface BlankInput {
    RectF getBound();

    void setBound(RectF bound);
}
