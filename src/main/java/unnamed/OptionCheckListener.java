/*
 * Listener for the stages and results of an option's check interaction: start, end, cancel, state
 * change and update.
 */
package unnamed;

public interface OptionCheckListener
{

    public abstract void onCheckCancelled();

    public abstract void onCheckEnd();

    public abstract void onCheckStart();

    public abstract void onCheckStateChanged(boolean checked);

    public abstract void onCheckUpdated(boolean checked);
}
