package unnamed;

import android.view.View;

/**
 * A view that follows the day/night theme. Containers pass a theme or night-mode change to each
 * child that is Themeable; a child overrides the hook it needs.
 */
public interface Themeable extends ThemeSupport {

    @Override
    default boolean isThemeEnabled() {
        return shouldApplyTheme();
    }

    default boolean shouldApplyTheme() {
        return true;
    }

    default void applyTheme(int themeId) {
        applyMode(themeId);
    }

    default void applyMode(int mode) {
        applyTheme();
    }

    default void onNightModeChanged(int nightMode) {
        applyTheme(nightMode);
    }

    /**
     * Alpha from 0 to 255 for the view.
     */
    default void applyAlpha(int alpha) {
        ((View) this).setAlpha(alpha / 255f);
    }
}
