/*
 * Holds two shared OkHttp clients that differ only in timeouts, and sends ApiRequests on them,
 * either blocking or queued. Both clients share one DNS resolver and one persistent cookie store.
 * Each send records the Call on the request, so ApiRequest.cancel can stop it.
 */
package unnamed;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Dns;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class HttpClients {

    private static OkHttpClient defaultClient;

    private static OkHttpClient longTimeoutClient;

    private static Dns dnsResolver;

    static {
        // Built once at class load and shared by every caller of the getters.
        defaultClient = new OkHttpClient();
        longTimeoutClient = new OkHttpClient();
        // prefers cached host addresses, falls back to the system resolver
        dnsResolver = new Dns() {
            @Override
            public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
                List<InetAddress> result = HostCache.getInstance().getAddresses(hostname, false);
                // Only null falls back to the system lookup; an empty list from the cache is
                // returned as-is.
                if (result == null) {
                    result = Dns.SYSTEM.lookup(hostname);
                }
                return result;
            }
        };
        defaultClient.networkInterceptors().add(new NetworkInterceptor());
        defaultClient.setConnectTimeout(30, TimeUnit.SECONDS);
        defaultClient.setReadTimeout(30, TimeUnit.SECONDS);
        defaultClient.setWriteTimeout(30, TimeUnit.SECONDS);
        // Each client gets its own CookieManager, but both wrap the same PersistentCookieStore
        // instance; ACCEPT_ORIGINAL_SERVER rejects cookies whose domain does not match the
        // responding host.
        defaultClient.setCookieHandler(new CookieManager(PersistentCookieStore.getInstance(), CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        defaultClient.setDns(dnsResolver);
        longTimeoutClient.networkInterceptors().add(new NetworkInterceptor());
        // Uses three-minute connect, read and write timeouts against the default client's thirty
        // seconds; everything else matches.
        longTimeoutClient.setConnectTimeout(3, TimeUnit.MINUTES);
        longTimeoutClient.setReadTimeout(3, TimeUnit.MINUTES);
        longTimeoutClient.setWriteTimeout(3, TimeUnit.MINUTES);
        longTimeoutClient.setCookieHandler(new CookieManager(PersistentCookieStore.getInstance(), CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        longTimeoutClient.setDns(dnsResolver);
    }

    public static OkHttpClient getDefaultClient() {
        return defaultClient;
    }

    public static OkHttpClient getLongTimeoutClient() {
        return longTimeoutClient;
    }

    public static ApiResponse execute(OkHttpClient client, ApiRequest request) throws IOException {
        Call call = client.newCall(request.getRequest());
        // The Call is stored before execute blocks, so another thread can cancel it mid-request.
        request.setCall(call);
        Response okResponse = call.execute();
        return new ApiResponse(okResponse);
    }

    public static void enqueue(OkHttpClient client, ApiRequest request, ApiCallback callback) {
        Call call = client.newCall(request.getRequest());
        request.setCall(call);
        // Callbacks run on an OkHttp worker thread, not the caller's, and a response with any HTTP
        // status arrives through onSuccess.
        call.enqueue(new Callback() {

            @Override
            public final void onFailure(Request request, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public final void onResponse(Response okResponse) {
                callback.onSuccess(new ApiResponse(okResponse));
            }

        });
    }

}
