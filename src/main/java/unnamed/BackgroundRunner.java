package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs an ApiChain's requests on one background thread, one chain after another.
 */
public class BackgroundRunner implements Executor {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        EXECUTOR.execute(command);
    }
}
