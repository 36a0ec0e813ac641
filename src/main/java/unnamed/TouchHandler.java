package unnamed;

import android.view.MotionEvent;

/**
 * 触摸处理类
 */
public abstract class TouchHandler {

    /**
     * 处理触摸事件
     *
     * @param event 触摸的事件
     * @return 是否处理
     */
    public abstract boolean onTouch(MotionEvent event);
}
