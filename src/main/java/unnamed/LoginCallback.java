/*
 * The services a login page needs from its host: the prefilled account, switching and selecting
 * pages, and running the login.
 */
package unnamed;

import com.vallenix.android.common.util.ApeRegUtils.AccountType;
import com.vallenix.android.common.util.ApeRegUtils.LoginType;

public interface LoginCallback {
    String validateAccount(AccountType accountType);
    void switchToCodeLogin();
    void login(AccountType accountType, String account, LoginType loginType, String password, String source);
    boolean isPageSelected(int page);
    void selectPage(int page);
}
