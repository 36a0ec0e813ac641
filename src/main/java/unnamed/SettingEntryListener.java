/*
 * Told which setting entry of a section layout was clicked.
 */
package unnamed;

import com.vallenix.android.s.ui.misc.SectionLayout;

public interface SettingEntryListener {
    void onEntryClick(SectionLayout.SettingEntry entry);
}
