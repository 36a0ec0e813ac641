/*
 * Wraps an Android Intent, made from an action string or taken as given. setArgs and getArgs store
 * and read an argument Bundle under the extra key "args".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * 传递启动参数的承载器
 *
 */
public class IntentWrapper {
    /** 传递的{@link Intent} */
    public Intent intent;

    public IntentWrapper(String action) {
        this.intent = new Intent(action);
    }

    public IntentWrapper(Intent intent) {
        // The given Intent is kept by reference, so setArgs also changes the caller's Intent.
        this.intent = intent;
    }

    /**
     * 设置参数包
     *
     * @param args 参数包
     */
    public final void setArgs(Bundle args) {
        this.intent.putExtra("args", args);
    }

    /**
     * 获取参数包
     *
     * @return 参数包
     */
    public final Bundle getArgs() {
        // Returns null when no Bundle was stored under "args".
        return this.intent.getBundleExtra("args");
    }
}
