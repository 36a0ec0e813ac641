/*
 * Receives the outcome of an asynchronous call: a response or an IOException.
 */
package unnamed;

import java.io.IOException;

public interface ApiCallback {

    void onSuccess(ApiResponse response);

    void onFailure(IOException exception);

}
