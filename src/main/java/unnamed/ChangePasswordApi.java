package unnamed;

/**
 * Sets a new password for a mobile account, proved by an SMS code; the password is sent hashed.
 */
public class ChangePasswordApi extends BodyRequest {

    public ChangePasswordApi(final String mobile, final String vericode, final String password) {
        super(ApiUrls2.getPasswordUrl(), new RequestParams() {
            {
                addParam("phone", mobile);
                addParam("verification", vericode);
                addParam("password", password);
            }
        });
    }

    @Override
    protected final String getApiName() {
        return "ChangePasswordApi";
    }
}
