package unnamed;

/**
 * Every registration request sends show_guide=false and the stored register count.
 */
public class RegisterParams extends RequestParams {

	public RegisterParams() {
		addParam("show_guide", false);
        PrefsHolder.getInstance10();
        addParam("register_count", PrefsHolder.getRegisterCount());
	}
}
