/*
 * Container fragment whose loading message says a change is in progress.
 */
package unnamed;

public class LockScreenSavingHint extends ContainerFragment {
	@Override
	protected final String getLoadingMessage() {
		return "正在修改";
	}
}
