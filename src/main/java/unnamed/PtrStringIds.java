/*
 * Int id constants named for the pull-to-refresh texts: seconds, minutes and hours ago, last
 * update, pull down, release to refresh, refreshing and refresh complete.
 */
package unnamed;

public final class PtrStringIds {
    public static final int cube_ptr_hours_ago = 2131165184;
    public static final int cube_ptr_last_update = 2131165185;
    public static final int cube_ptr_minutes_ago = 2131165186;
    public static final int cube_ptr_pull_down = 2131165187;
    public static final int cube_ptr_pull_down_to_refresh = 2131165188;
    public static final int cube_ptr_refresh_complete = 2131165189;
    public static final int cube_ptr_refreshing = 2131165190;
    public static final int cube_ptr_release_to_refresh = 2131165191;
    public static final int cube_ptr_seconds_ago = 2131165192;
}
