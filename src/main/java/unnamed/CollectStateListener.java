/*
 * Lets a dialog read and toggle a collected flag kept elsewhere.
 */
package unnamed;

public interface CollectStateListener
{
    void setChecked(final boolean collected);
    
    boolean isChecked();
}
