/*
 * Holds int resource IDs for colors as named constants, grouped by use. Many names come in a plain
 * and a "_night" pair. The class only declares constants and has no methods or state.
 */
package unnamed;

/**
 * The resource IDs of colors.
 */

public final class ColorResIds {
	/**
	 * These are plain ints, so the type system does not stop a color ID from this class being
	 * passed where a drawable ID from DrawableResIds is expected.
	 */
	public static final int toolbar = 2131296839;
	public static final int blue = 2131296461;
	/**
	 * white and text_white, black and text_black, and green and text_green hold different values,
	 * so names that look alike cannot be swapped for each other.
	 */
	public static final int white = 2131296840;
	public static final int red = 2131296532;
	public static final int green = 2131296512;
	public static final int light_gray = 2131296515;
	public static final int dark_gray = 2131296470;
	public static final int black = 2131296456;
	public static final int canvas = 2131296465;

	/**
	 * In most plain/_night pairs the night value is one above the plain one. But bg_window and
	 * bg_window_night differ by three, so always read a night ID from its own constant and never
	 * compute it.
	 */
	public static final int bg_add = 2131296344;
	public static final int bg_add_night = 2131296345;
	public static final int bg_bar = 2131296362;
	public static final int bg_bar_night = 2131296363;
	public static final int bg_delete = 2131296372;
	public static final int bg_delete_night = 2131296373;
	public static final int bg_loading_image = 2131296384;
	public static final int bg_loading_image_night = 2131296385;
	/**
	 * Shares its name with a constant in DrawableResIds that holds a different value, so the class
	 * named at the use site decides which ID is used.
	 */
	public static final int bg_ubbselector_popup_main = 2131296451;
	public static final int bg_window = 2131296452;
	public static final int bg_window_night = 2131296455;

	public static final int busy_indicator = 2131296462;
	public static final int button_normal = 2131296463;
	public static final int button_pressed = 2131296464;
	public static final int divider = 2131296498;
	/**
	 * Another pair where the night value is not the plain value plus one.
	 */
	public static final int divider_night = 2131296507;

	public static final int image_cover = 2131296513;
	public static final int image_cover_night = 2131296514;
	public static final int page_indicator = 2131296524;
		/**
		 * paint_ubbselector has no _night counterpart here, nor do page_indicator, seek_progress
		 * or seek_thumb.
		 */
		public static final int paint_ubbselector = 2131296525;

	public static final int seek_progress = 2131296563;
	public static final int seek_thumb = 2131296564;
	public static final int shadow_bar = 2131296565;
	public static final int shadow_bar_night = 2131296566;

	public static final int selector_text_bar = 2131296845;
	public static final int selector_text_bar_night = 2131296846;

	public static final int text_answer_blank = 2131296689;
	public static final int text_answer_blank_night = 2131296690;
	public static final int text_answer_correct = 2131296695;
	public static final int text_answer_correct_night = 2131296696;
	public static final int text_answer_disable = 2131296699;
		public static final int text_answer_disable_night = 2131296700;

	/**
	 * The four text_answer_input constants are ordered by name, so focused_night sits before
	 * input_night. Their values rise in the same order.
	 */
	public static final int text_answer_input = 2131296701;
	public static final int text_answer_input_focused = 2131296702;
	public static final int text_answer_input_focused_night = 2131296703;
	public static final int text_answer_input_night = 2131296704;
	public static final int text_answer_wrong = 2131296709;
	public static final int text_answer_wrong_night = 2131296710;

	public static final int text_bar = 2131296711;
	public static final int text_bar_night = 2131296712;
	public static final int text_black = 2131296713;
	public static final int text_border_focused = 2131296714;
	public static final int text_border_normal = 2131296715;
	public static final int text_border_pressed = 2131296716;
	public static final int text_btn = 2131296717;
	public static final int text_btn_disable = 2131296718;
	public static final int text_btn_disable_night = 2131296719;
	/**
	 * text_btn_night is not text_btn plus one, because the text_btn_disable pair sits between
	 * them.
	 */
	public static final int text_btn_night = 2131296720;

	public static final int text_content = 2131296725;
	public static final int text_content_night = 2131296726;
	public static final int text_description = 2131296727;
	public static final int text_description_night = 2131296728;
	public static final int text_edit = 2131296729;
		/**
		 * As with text_btn, text_edit and text_edit_night enclose the hint pair, so this night
		 * value is again not the plain value plus one.
		 */
		public static final int text_edit_hint = 2131296730;
	public static final int text_edit_hint_night = 2131296731;
	public static final int text_edit_night = 2131296732;

	public static final int text_emph = 2131296733;
	public static final int text_emph_night = 2131296734;
	public static final int text_error_correction = 2131296735;
	public static final int text_error_correction_night = 2131296736;
	public static final int text_green = 2131296741;
	public static final int text_green_night = 2131296742;
	public static final int text_hint = 2131296746;
	public static final int text_hint_night = 2131296747;
	public static final int text_label = 2131296761;
	public static final int text_label_night = 2131296762;

	/**
	 * text_normal, text_pressed, text_question and text_reload have no _night counterparts in this
	 * class.
	 */
	public static final int text_normal = 2131296775;
	public static final int text_pressed = 2131296788;
	public static final int text_progress_view = 2131296789;
	public static final int text_progress_view_night = 2131296790;
	public static final int text_question = 2131296791;
	public static final int text_question_indicator = 2131296792;
	public static final int text_question_indicator_night = 2131296793;
	public static final int text_reload = 2131296802;

	public static final int text_scratch = 2131296819;
	public static final int text_scratch_night = 2131296820;

	public static final int text_swipe_title = 2131296825;
	public static final int text_swipe_title_night = 2131296826;

	public static final int text_title = 2131296827;
	public static final int text_title_night = 2131296828;

	public static final int text_white = 2131296835;

	public static final int text_white_night = 2131296836;

}
