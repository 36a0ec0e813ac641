package unnamed;

import com.slidingmenu.lib.SlidingMenu;

/**
 * A screen with a sliding menu beside its content.
 */
public interface SlidingMenuActivity {

    SlidingMenu getSlidingMenu();

    boolean isSlidingMenuEnabled();
}
