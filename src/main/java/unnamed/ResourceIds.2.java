package unnamed;

public final class ResourceIds {
    public static final int fullscreen = 2131427336;
    public static final int left = 2131427334;
    public static final int margin = 2131427337;
    public static final int right = 2131427335;
    public static final int selected_view;
    public static final int slidingmenumain = 2131427930;
    
    static {
        selected_view = 2131427329;
    }
}
