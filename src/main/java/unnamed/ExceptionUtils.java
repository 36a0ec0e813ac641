/*
 * Walks each throwable's getCause chain, starting at the throwable itself, looking for a timeout,
 * an aborted request, or a cancellation or interruption; a null input gives false. The status
 * lookup checks only the top-level throwable.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.exception.RequestAbortedException;

import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

/**
 * Classifies failures by their cause chain.
 */
public class ExceptionUtils {

    public static boolean isTimeout(Throwable e) {
        // A SocketTimeoutException wrapped in any number of other exceptions still counts.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof SocketTimeoutException) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRequestAbort(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof RequestAbortedException) {
                return true;
            }
        }
        return false;
    }

    /** Cancellation or interruption anywhere in the cause chain. */
    public static boolean isCanceled(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof CancellationException || t instanceof InterruptedException) {
                return true;
            }
        }
        return false;
    }

    /** The HTTP status of an HttpStatusException, else 0. */
    public static int getStatusCode(Throwable e) {
        // An HttpStatusException wrapped as a cause gives 0, since causes are not searched here.
        return e instanceof HttpStatusException ? ((HttpStatusException) e).getStatusCode() : 0;
    }
}
