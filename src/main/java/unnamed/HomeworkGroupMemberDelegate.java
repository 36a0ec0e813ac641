/*
 * One callback, onMoreClick, for a tap on the more control.
 */
package unnamed;

public interface HomeworkGroupMemberDelegate {
    void onMoreClick();
}
