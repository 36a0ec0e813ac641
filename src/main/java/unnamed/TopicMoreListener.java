/*
 * Callbacks that TopicDetailMoreDialog's entries invoke just before the dialog closes.
 */
package unnamed;

public abstract class TopicMoreListener {
	
	public abstract void onUnsubscribe();
	
	public abstract void onShare();
}
