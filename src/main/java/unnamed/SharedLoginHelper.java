/*
 * Logs in with an account and token that other apps expose through content providers.
 * hasSharedLogin needs the network to be available and the "has.shared.login" flag to be unset; it
 * then queries each provider URI in map order, filling the LoginAccount it is given.
 * loginWithShared expects that filled account: it checks the account format, marks the shared
 * login in preferences and logs in with the token.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.util.ApeRegUtils;
import com.vallenix.android.s.util.SharedAccountProviders;
import com.vallenix.android.uni.UniApplication;

import java.util.Iterator;
import java.util.Map;

public final class SharedLoginHelper extends LoginHelper
{

    /**
     * Maps each provider name to the content URI that is queried.
     */
    private static final Map<String, Uri> providers = new SharedAccountProviders();

    public SharedLoginHelper(FbActivity fbActivity)
    {
        super(fbActivity);
    }

    public static boolean hasSharedLogin(LoginAccount loginAccount)
    {
        if(!NetworkUtils.isNetworkAvailable())
            return false;
        // Once the "has.shared.login" flag is set, no provider is queried.
        if(UniPrefStore.getPrefs().getBoolean("has.shared.login"))
            return false;
        return queryProviders(loginAccount);
    }

    // Reads account and token from each provider until one returns both.
    private static boolean queryProviders(LoginAccount loginAccount)
    {
        boolean found = false;
        Iterator<Map.Entry<String, Uri>> iterator = providers.entrySet().iterator();
        while(iterator.hasNext())
        {
            Map.Entry<String, Uri> entry = iterator.next();
            Cursor cursor = null;
            try
            {
                // Set before the query, so after the loop it names the last provider tried,
                // whether or not that provider returned both values.
                loginAccount.providerName = entry.getKey();
                cursor = UniApplication.getInstance().getContentResolver().query(entry.getValue(), null, null, null, null);
                // Only the first row is read.
                if(cursor != null && cursor.moveToFirst())
                {
                    loginAccount.account = cursor.getString(cursor.getColumnIndex("account"));
                    loginAccount.persistent = cursor.getString(cursor.getColumnIndex("persistent"));
                }
                // Success requires both account and persistent to be non-empty.
                found = !TextUtils.isEmpty(loginAccount.account) && !TextUtils.isEmpty(loginAccount.persistent);
            }
            catch(Exception exception)
            {
                // Any exception counts as not found, and the loop moves on to the next provider.
                found = false;
            }
            finally
            {
                // The cursor is closed on every path, including after an exception.
                if(cursor != null)
                    cursor.close();
            }
            if(found)
                return found;
        }
        return found;
    }

    public final void loginWithShared(LoginAccount loginAccount, LoginDialogTask callback)
    {
        ApeRegUtils.AccountType accountType = ApeRegUtils.getAccountType(loginAccount.account);
        // The login runs only when the validator returns no error text; otherwise nothing happens
        // and the callback is not used.
        if(TextUtils.isEmpty(FormValidator.getAccountError(getActivity(), accountType, loginAccount.account)))
        {
            UniPrefStore.getInstance().markSharedLogin();
            login(false, accountType, loginAccount.account, ApeRegUtils.LoginType.TOKEN, loginAccount.persistent, callback);
        }
    }

}
