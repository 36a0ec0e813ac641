package unnamed;

import android.view.View;

/**
 * A report view that animates its value ("magic") once it has scrolled into sight.
 */
public interface Magic {

    View getView();

    default boolean isMagicReady() {
        return true;
    }

    default int getStartDelay() {
        return 0;
    }

    default void startMagic() {
    }
}
