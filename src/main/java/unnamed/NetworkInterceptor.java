package unnamed;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Logs each request that goes out on the network with its status and time.
 */
public final class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Logger.debug("NetworkInterceptor", request.method(), " ", request.urlString(), " -> ", response.code(),
                " in ", (System.nanoTime() - start) / 1000000L, " ms");
        return response;
    }
}
