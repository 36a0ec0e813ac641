/*
 * Splash overlay view, inflated from a layout, whose welcome area dismisses it on click. A static
 * counter tracks how many splashes are open.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.android.common.ui.container.FbFrameLayout;

import info.o2147.zfd903g.R;

public final class SplashView extends FbFrameLayout {
    /**
     * Shared by all instances and lowered when a fade-out ends. It is not raised in this class, so
     * code that adds a splash must raise it.
     */
    public static int openCount = 0;

    @ViewId(R.id.welcome_container)
    public View welcomeContainer;
    @ViewId(R.id.splash)
    public ImageView splashImage;

    @ViewId(R.id.container_root)
    View rootView;

    public SplashView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_splash_screen, this, true);
        // Injection must follow inflation so the annotated fields have their views before the
        // listener is attached.
        ViewInjector.injectViews(this, this);
        welcomeContainer.setOnClickListener(new SplashClickListener(this, context));
    }

    public static boolean isSplashShowing() {
        return openCount > 0;
    }
}
