/*
 * Links stroke loading to the gallery page: loaded strokes are set on the touch image, which is
 * then redrawn, and the comment is read from the host activity.
 */
package unnamed;

import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.ui.image.TouchImageView;

final class CommentProvider implements StrokeListener {

    final ImageGalleryFragment owner;

    CommentProvider(ImageGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStrokesLoaded(StrokeGroup strokeGroup) {
        TouchImageView view = owner.touchImage;
        view.strokes = strokeGroup.strokes;
        view.invalidate();
    }

    @Override
    public final Comment getComment() {
        return ((ImageGalleryHost) owner.getActivity()).getCurrentComment();
    }

}
