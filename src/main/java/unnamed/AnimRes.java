package unnamed;

import info.o2147.zfd903g.R;

/**
 * The resource IDs of the activity transition animations.
 */
public final class AnimRes {
    public static final int activity_in_bottom_up = R.anim.activity_in_bottom_up;
    public static final int activity_out_top_down = R.anim.activity_out_top_down;
}
