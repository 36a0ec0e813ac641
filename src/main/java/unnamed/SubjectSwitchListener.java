/*
 * Receives the row whose switch was toggled; SubjectSettingClickListener calls it after the
 * toggle.
 */
package unnamed;

public interface SubjectSwitchListener {

    void onSwitchChanged(SubjectSettingItemView itemView);
}
