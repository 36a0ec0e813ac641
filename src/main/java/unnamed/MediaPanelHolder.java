/*
 * Wraps an optional media panel and answers readiness queries or forwards playback options to it,
 * treating a null panel as not visible, not ready and a no-op target.
 */
package unnamed;

public abstract class MediaPanelHolder
{

    public AbstractStore mediaPanel;

    public MediaPanelHolder(AbstractStore abstractStore)
    {
        mediaPanel = abstractStore;
    }

    public abstract int getPanelType();

    public final boolean isMediaPanelVisible()
    {
        // true only when a panel exists and reports isReady.
        return mediaPanel != null && mediaPanel.isReady();
    }

    public final boolean isMediaPanelReady()
    {
        // true only when a panel exists and reports isEnabled.
        return mediaPanel != null && mediaPanel.isEnabled();
    }

    public final void playMediaPanel(String url, boolean complete, int position)
    {
        if(mediaPanel != null)
            mediaPanel.setOption(url, complete, position);
    }
}
