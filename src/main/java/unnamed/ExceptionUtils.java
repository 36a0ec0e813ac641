package unnamed;

import com.vallenix.android.common.exception.RequestAbortedException;

import java.net.SocketTimeoutException;

/**
 * Classifies failures by their cause chain.
 */
public class ExceptionUtils {

    public static boolean isTimeout(Throwable e) {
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
}
