package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Called as its scrolling container moves: each registered item that is on screen starts its
 * animation once, after its start delay; a held-back value is shown whenever its view is on
 * screen.
 */
public final class MagicUpdater {

    public List<Magic> magicItems = new ArrayList<Magic>();
    private final Set<Magic> started = new HashSet<Magic>();

    public void update() {
        Rect rect = new Rect();
        for (final Magic magic : new ArrayList<Magic>(magicItems)) {
            View view = magic.getView();
            if (view == null || !view.isShown() || !view.getGlobalVisibleRect(rect)) {
                continue;
            }
            if (magic instanceof MagicDiffUpdatable) {
                MagicDiffUpdatable updatable = (MagicDiffUpdatable) magic;
                if (updatable.hasPending()) {
                    updatable.commitPending();
                }
            }
            if (magic.isMagicReady() && started.add(magic)) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        magic.startMagic();
                    }
                }, magic.getStartDelay());
            }
        }
    }
}
