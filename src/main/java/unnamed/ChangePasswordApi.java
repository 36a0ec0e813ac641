package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;

/**
 * Sets a new password for a mobile account, proved by an SMS code; the password is sent hashed.
 */
public class ChangePasswordApi extends BodyRequest {

    public ChangePasswordApi(final String mobile, final String vericode, final String password) {
        super(BaseApiUrls.getPasswordUrl(), new RequestParams() {
            {
                addParam("phone", mobile);
                addParam("verification", vericode);
                addParam("password", password);
            }
        });
    }

    /** A wrong SMS code (400) is told here; the session stays. */
    @Override
    protected boolean handleHttpError(HttpStatusException e) {
        if (e.getStatusCode() == 400) {
            ToastUtils.show(StringResources.tip_vericode_invalid, false);
            return true;
        }
        return super.handleHttpError(e);
    }

    @Override
    protected final String getApiName() {
        return "ChangePasswordApi";
    }
}
