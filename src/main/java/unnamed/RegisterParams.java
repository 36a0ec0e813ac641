/*
 * Base registration fields: show_guide always set to false, plus the stored register count.
 */
package unnamed;

public class RegisterParams extends RequestParams {

	public RegisterParams() {
		addParam("show_guide", false);
        UniPrefStore.getInstance();
        addParam("register_count", UniPrefStore.getRegisterCount());
	}
}
