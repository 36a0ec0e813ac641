package unnamed;

import com.vallenix.android.common.theme.ThemePlugin;

/**
 * A snapshot of the display theme as the int that Themeable.onNightModeChanged takes:
 * {@link #MODE_DAY} or {@link #MODE_NIGHT}.
 */
public final class ThemeSettings {
    public static final int MODE_DAY = 0;
    public static final int MODE_NIGHT = 1;

    public final int mode;

    private ThemeSettings(int mode) {
        this.mode = mode;
    }

    /** The theme in effect now; a later theme switch needs a new call. */
    public static ThemeSettings get() {
        ThemePlugin.THEME theme = ThemePlugin.getInstance().getTheme();
        return new ThemeSettings(theme == ThemePlugin.THEME.NIGHT ? MODE_NIGHT : MODE_DAY);
    }
}
