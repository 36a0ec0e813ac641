package unnamed;

public class LoadingTextTask extends LoadingDialog2 {
    public LoadingTextTask() {
    }

    @Override
    protected final String getLoadingMessage() {
        return "正在努力加载";
    }
}
