package unnamed;

/**
 * 具体View监听类
 */
public abstract class ViewStateListener {

    /**
     * View Enter
     */
    public abstract void onEnter();

    /**
     * View Exit
     */
    public abstract void onExit();
}
