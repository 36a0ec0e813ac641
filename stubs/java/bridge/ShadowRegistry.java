// Stand-in for Registry's native methods (libengine_jni.so, not part of the sources): a Robolectric shadow that
// robolectric.properties loads.
package bridge;

import android.content.Context;

import com.vallenix.tutor.live.engine.Registry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Registry's native methods have nothing to register without the native library. */
@Implements(Registry.class)
public class ShadowRegistry {
    @Implementation
    protected void registerReplayEngine(Context applicationContext) {
    }

    @Implementation
    protected void unRegisterReplayEngine() {
    }
}
