/*
 * Supplies the logged-in user's identity and session cookie value as a two-element array. It
 * returns null instead when the user is not logged in, still needs phase setup, is on a trial, has
 * no identity, or has no cookie whose name contains "persistent".
 */
package com.vallenix.android.s.provider;

import com.vallenix.android.s.data.User;

import java.net.HttpCookie;
import java.util.List;

import unnamed.PersistentCookieStore;
import unnamed.UserLogic;

public class UniSharedAccountProvider extends SharedAccountProvider {
    @Override
    protected final String[] getAccountCredentials() {
        if (!UserLogic.getInstance().isLoggedIn() || UserLogic.getInstance().needsPhaseSetup()
                || UserLogic.getInstance().isTrial()) {
            return null;
        }

        User user = UserLogic.getInstance().getUser();
        String userIdentity = user != null ? user.getIdentity() : null;
        if (userIdentity == null) {
            return null;
        }

        List<HttpCookie> cookies = PersistentCookieStore.getInstance().getCookies();
        String session = null;
        for (HttpCookie cookie : cookies) {
            // The first cookie whose name merely contains "persistent" wins; later matches are
            // ignored.
            if (cookie.getName().contains("persistent")) {
                session = cookie.getValue();
                break;
            }
        }
        if (session == null) {
            return null;
        }

        return new String[]{userIdentity, session};
    }
}
