/*
 * Click listener that sends the gallery page back through its goBack on every click.
 */
package unnamed;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final ImageGalleryFragment owner;

    BackClickListener(ImageGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.goBack();
    }
}
