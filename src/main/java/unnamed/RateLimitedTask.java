/*
 * Per instance, runs perform on the first call and afterwards only once more than 30 minutes have
 * passed.
 */
package unnamed;

/**
 * 限频请求执行一个动作
 */
public abstract class RateLimitedTask<T> {

    /** 上次执行task的时间 */
    private long lastRunTime = 0;

    /**
     * 如果现在是否该运行task，执行task
     */
    public final void runIfDue(T input, ContextPresenter controller) {
        long now = System.currentTimeMillis();

        // lastRunTime is set only after perform returns, so a perform that throws runs again on
        // the next call.
        if (lastRunTime == 0L
                || now - lastRunTime > 1000 * 60 * 30) {
            perform(input, controller);
            lastRunTime = now;
        }
    }

    /**
     * 定期要运行的代码
     */
    public abstract void perform(T input, ContextPresenter controller);
}
