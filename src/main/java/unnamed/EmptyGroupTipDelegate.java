package unnamed;

/**
 * Actions offered when the user is in no homework group.
 */
public interface EmptyGroupTipDelegate {
    void onShare();

    void onOpenTeacherApp();
}
