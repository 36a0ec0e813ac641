package unnamed;

import android.content.Context;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Wires a pull-to-refresh frame to a RefreshHandler, and ends a refresh.
 */
public class PullRefreshHelper {

    public static void setup(PtrFrameLayout frame, Context context, final RefreshHandler handler) {
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return handler.canDoRefresh(content);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                handler.onRefreshBegin();
            }
        });
    }

    public static void refreshComplete(PtrFrameLayout frame) {
        frame.refreshComplete();
    }
}
