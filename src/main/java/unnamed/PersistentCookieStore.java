/*
 * Keeps HTTP cookies in memory, grouped by cookie domain, and mirrors each change into the cookie
 * table from NetworkTables so they are reloaded on restart. The table holds a domain entry whose
 * value is the comma-joined keys of that domain's cookies, and a "cookie_" entry per key holding
 * the hex of a serialized SerializableCookie. The constructor rebuilds the map from those entries;
 * add, remove and removeAll update memory and table together and commit.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vallenix.android.common.network.http.SerializableCookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class PersistentCookieStore implements CookieStore {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built store to
     * other threads.
     */
    private static volatile PersistentCookieStore instance;

    private final HashMap<String, ConcurrentHashMap<String, HttpCookie>> cookies;

    public static PersistentCookieStore getInstance() {
        if (instance == null) {
            synchronized (PersistentCookieStore.class) {
                if (instance == null) {
                    instance = new PersistentCookieStore();
                }
            }
        }
        return instance;
    }

    public PersistentCookieStore() {
        cookies = new HashMap<String, ConcurrentHashMap<String, HttpCookie>>();

        List<TableNameValuePair> cookieDomains = NetworkTables.getCookieTable().getAll();
        for (TableNameValuePair dom : cookieDomains) {
            String domain = dom.name;
            // keys without the prefix map a domain to the names of its cookies
            if (dom.value != null && !domain.startsWith("cookie_")){
                new StringBuilder("key: ").append(dom.name).append(" value: ").append(dom.value);
                Logger.debug("PersistentCookieStore");
                // Each listed name is a cookieKey, and its cookie sits under that key with the
                // "cookie_" prefix.
                String[] cookieNames = TextUtils.split(dom.value, ",");
                for (String name : cookieNames) {
                    String encodedCookie = NetworkTables.getCookieTable().getString("cookie_"+ name, null);
                    Logger.debug("PersistentCookieStore");
                    if (encodedCookie != null) {
                        HttpCookie cookie = decodeCookie(encodedCookie);
                        // Missing entries and cookies that fail to decode are skipped, and a
                        // domain gets a map only once it has one cookie.
                        if (cookie != null) {
                            if (!cookies.containsKey(domain)) {
                                cookies.put(domain, new ConcurrentHashMap<String, HttpCookie>());
                            }
                            cookies.get(domain).put(name, cookie);
                        }
                    }
                }
            }
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        new StringBuilder("add(), uri: ").append(uri.toString()).append(" expired: ").append(cookie.hasExpired())
                .append(" age: ").append(cookie.getMaxAge()).append(" name: ").append(cookie.getName());
        Logger.debug("PersistentCookieStore");
        // An expired cookie, such as one set with max-age 0, deletes any stored cookie of the same
        // name and domain instead of being saved.
        if (!cookie.hasExpired()) {
            if (!cookies.containsKey(cookie.getDomain())) {
                cookies.put(cookie.getDomain(), new ConcurrentHashMap<String, HttpCookie>());
            }

            // Name and domain make the key, so a new cookie with the same pair replaces the old
            // one in memory and in the table.
            String key = cookieKey(cookie);
            cookies.get(cookie.getDomain()).put(key, cookie);

            SharedPreferences.Editor prefsWriter = NetworkTables.getCookieTable().edit();
            // Rewrites the domain entry with the full current key list, keeping it in step with
            // the in-memory map.
            prefsWriter.putString(cookie.getDomain(),
                    TextUtils.join(",", ((AbstractMap<String, HttpCookie>) cookies.get(cookie.getDomain())).keySet()));
            prefsWriter.putString("cookie_"+key, encodeCookie(new SerializableCookie(cookie)));
            prefsWriter.commit();
        } else {
            remove(uri, cookie);
        }
    }

    /**
     * Joins name and domain, for example "sid" and ".example.com" give "sid;.example.com".
     */
    private static String cookieKey(HttpCookie cookie) {
        return cookie.getName() + ";" + cookie.getDomain();
    }

    /**
     * Matches case-insensitively after dropping one leading dot: domain ".example.com" becomes
     * "example.com", which "api.example.com" ends with after a dot, so true; "badexample.com"
     * fails because the dot is required.
     */
    private static boolean hostMatches(String host, String domain) {
        if (host == null || domain == null) {
            return false;
        }
        String d = domain.startsWith(".") ? domain.substring(1) : domain;
        // A domain of "." leaves an empty string, which never matches.
        if (d.length() == 0) {
            return false;
        }
        return host.equalsIgnoreCase(d)
                || host.toLowerCase(Locale.US).endsWith("." + d.toLowerCase(Locale.US));
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        new StringBuilder("get(), uri: ").append(uri.toString());
        Logger.debug("PersistentCookieStore");
        ArrayList<HttpCookie> ret = new ArrayList<>();

        // Filters only on host; path, port, secure flag and expiry are not checked here, and a URI
        // without a host yields an empty list.
        for (String domain : cookies.keySet()) {
            if (hostMatches(uri.getHost(), domain)) {
                ret.addAll(cookies.get(domain).values());
            }
        }

        return ret;
    }

    @Override
    public synchronized boolean removeAll() {
        Logger.debug("PersistentCookieStore");
        SharedPreferences.Editor prefsWriter = NetworkTables.getCookieTable().edit();
        prefsWriter.clear();
        prefsWriter.commit();
        cookies.clear();
        return true;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        new StringBuilder("remove(), uri: ").append(uri.toString());
        Logger.debug("PersistentCookieStore");
        boolean ret = false;
        String key = cookieKey(cookie);
        // Returns false, changing nothing, unless a cookie with the same name and domain is
        // stored.
        if (cookies.containsKey(cookie.getDomain()) && cookies.get(cookie.getDomain()).containsKey(key)) {
            cookies.get(cookie.getDomain()).remove(key);

            SharedPreferences.Editor prefsWriter = NetworkTables.getCookieTable().edit();
            CommonSyncTableBase table = NetworkTables.getCookieTable();
            String prefKey = "cookie_" + key;
            // counts the stored rows for this preference key
            String query = table.countWhere(CommonSyncTableBase.keyClause());
            new StringBuilder().append(query).append(" ").append(prefKey);
            Logger.debug("PrefTable");
            // The "cookie_" entry is removed only when the table reports a stored row for it.
            if (table.queryInt(query, new Object[]{prefKey}) > 0){
                prefsWriter.remove("cookie_"+key);
            }
            // The domain entry is rewritten even when its list becomes empty; an empty list loads
            // no cookies on restart.
            prefsWriter.putString(cookie.getDomain(),
                    TextUtils.join(",", ((AbstractMap<String, HttpCookie>) cookies.get(cookie.getDomain())).keySet()));
            prefsWriter.commit();

            ret = true;
        }
        return ret;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        ArrayList<HttpCookie> ret = new ArrayList<HttpCookie>();
        for (String domain : cookies.keySet()) {
            ret.addAll(cookies.get(domain).values());
        }
        return ret;
    }

    @Override
    public synchronized List<URI> getURIs() {
        ArrayList<URI> ret = new ArrayList<URI>();
        for (String domain : cookies.keySet()) {
            try {
                // Domain strings become URIs as written, with no scheme; one that fails to parse
                // is skipped after printing its stack trace.
                ret.add(new URI(domain));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Java-serializes the wrapper and hex-encodes the bytes; returns null if serialization throws.
     */
    private static String encodeCookie(SerializableCookie cookie) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            return null;
        }

        return toHex(os.toByteArray());
    }

    private static HttpCookie decodeCookie(String cookieString) {
        // Each pair of hex digits becomes one byte, for example "1F" gives 31; either letter case
        // is accepted.
        byte[] bytes = new byte[cookieString.length() / 2];
        for (int i = 0; i < cookieString.length(); i += 2) {
            bytes[i / 2] =  (byte) ((Character.digit(cookieString.charAt(i), 16) << 4)
                    + Character.digit(cookieString.charAt(i+1), 16));
        }

        // Stays null when the bytes cannot be read back as a SerializableCookie, and the
        // constructor then skips it.
        HttpCookie cookie = null;
        ByteArrayInputStream is = new ByteArrayInputStream(bytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(is);
            cookie = ((SerializableCookie)ois.readObject()).getCookie();
        } catch (IOException e) {
        } catch (ClassNotFoundException e) {
        }

        return cookie;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b: bytes) {
            // Masking maps a negative byte to 0 to 255, so -1 gives "FF"; values below 16 get a
            // leading zero.
            int v = b & 0xFF;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

}
