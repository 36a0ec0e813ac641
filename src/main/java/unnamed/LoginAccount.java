/*
 * Holds an account, its persistent token and the provider it came from.
 */
package unnamed;

public final class LoginAccount
{

    String account;
    String persistent;
    public String providerName;
}
