/*
 * Gives UI code one class through which to reach common string resource ids, each constant copying
 * the R.string id of the same name. The values are ints naming resources, not text: callers
 * resolve them through a Context or any API that takes a string resource id, and the displayed
 * wording follows the device locale through Android's resource system. Adding an entry requires
 * the resource to exist first, because each field reads an R.string member that must be there to
 * compile.
 */
package unnamed;

import info.o2147.zfd903g.R;

/**
 * UI中定义的字符串文字的工具类
 */
public final class StringResources {
    // 通用字符串
    public static final int confirm = R.string.confirm;
    /**
     * Names match the resource names one for one, so renaming a resource breaks compilation here
     * until the field is renamed as well.
     */
    public static final int ok = R.string.ok;
    public static final int cancel = R.string.cancel;
    public static final int save = R.string.save;
    public static final int not_save = R.string.not_save;
    public static final int share = R.string.share;
    public static final int search = R.string.search;
    public static final int back = R.string.back;
    public static final int home = R.string.home;
    public static final int setting = R.string.setting;
    public static final int account = R.string.account;
    public static final int login = R.string.login;
    public static final int login_register = R.string.login_register;
    public static final int logout = R.string.logout;
    public static final int register = R.string.register;
    public static final int collect = R.string.collect;
    public static final int retry = R.string.retry;
    public static final int refresh = R.string.refresh;
    public static final int close = R.string.close;
    public static final int submit_failed = R.string.submit_failed;
    public static final int operation_failed = R.string.operation_failed;
    /**
     * Progress entries are plain ids like the rest; a progress dialog still needs getString or a
     * resource-id overload to show them.
     */
    public static final int progress_sending = R.string.progress_sending;
    public static final int progress_loading = R.string.progress_loading;
    public static final int progress_login = R.string.progress_login;
    public static final int load_more = R.string.load_more;
    public static final int password = R.string.password;
    /**
     * Password wording is split into one resource per case; this class does not choose among them,
     * it only exposes each id.
     */
    public static final int hint_password = R.string.hint_password;
    public static final int hint_account = R.string.hint_account;
    public static final int sending_request = R.string.sending_request;
    public static final int loading_image = R.string.loading_image;
    public static final int error_image_not_exists = R.string.error_image_not_exists;
    public static final int tip_password_too_short = R.string.tip_password_too_short;
    public static final int tip_password_too_long = R.string.tip_password_too_long;
    public static final int tip_password_different = R.string.tip_password_different;
    public static final int tip_password_invalid = R.string.tip_password_invalid;
    public static final int tip_password_empty = R.string.tip_password_empty;
    public static final int tip_password_not_set = R.string.tip_password_not_set;
    public static final int tip_password_confirm_empty = R.string.tip_password_confirm_empty;
    /**
     * Mobile and verification code entries follow the same pattern, one id per message with no
     * selection logic here.
     */
    public static final int hint_mobile = R.string.hint_mobile;
    public static final int label_mobile = R.string.label_mobile;
    public static final int tip_mobile_invalid = R.string.tip_mobile_invalid;
    public static final int tip_mobile_empty = R.string.tip_mobile_empty;
    public static final int tip_mobile_conflict = R.string.tip_mobile_conflict;
    public static final int tip_mobile_verify_code_sent = R.string.tip_mobile_verify_code_sent;
    public static final int hint_vericode = R.string.hint_vericode;
    public static final int label_vericode = R.string.label_vericode;
    public static final int tip_vericode_invalid = R.string.tip_vericode_invalid;
    public static final int tip_vericode_outdate = R.string.tip_vericode_outdate;
    public static final int tip_vericode_empty = R.string.tip_vericode_empty;
    public static final int switch_to_vericode = R.string.switch_to_vericode;
    public static final int switch_to_password = R.string.switch_to_password;
    public static final int loading = R.string.loading;
    public static final int empty_tip_success = R.string.empty_tip_success;
    public static final int empty_tip_failed = R.string.empty_tip_failed;
    public static final int tip_user_info_empty = R.string.tip_user_info_empty;
    public static final int tip_name_empty = R.string.tip_name_empty;
    public static final int tip_name_format_invalid = R.string.tip_name_format_invalid;
    public static final int tip_name_length_invalid = R.string.tip_name_length_invalid;
    public static final int tip_nick_conflict = R.string.tip_nick_conflict;
    public static final int tip_account_invalid = R.string.tip_account_invalid;
    public static final int tip_account_empty = R.string.tip_account_empty;
    public static final int tip_school_empty = R.string.tip_school_empty;
    public static final int tip_school_not_found = R.string.tip_school_not_found;
    public static final int tip_quiz_empty = R.string.tip_quiz_empty;
    public static final int tip_email_invalid = R.string.tip_email_invalid;
    public static final int tip_email_empty = R.string.tip_email_empty;
    public static final int tip_no_browser = R.string.tip_no_browser;
    public static final int authentication_failed = R.string.authentication_failed;
    public static final int application_error_restart = R.string.application_error_restart;
    public static final int application_error_exit = R.string.application_error_exit;
    public static final int network_not_available = R.string.network_not_available;
    public static final int network_timeout = R.string.network_timeout;
    public static final int network_error = R.string.network_error;
    /**
     * Exposed the same way as the other entries; whether it takes format arguments is fixed by the
     * resource text, not by this class.
     */
    public static final int network_error_with_status_code = R.string.network_error_with_status_code;
    public static final int network_failed = R.string.network_failed;
    public static final int server_error = R.string.server_error;
    public static final int server_failed = R.string.server_failed;
    public static final int server_maintain = R.string.server_maintain;
    public static final int tip_login_failed = R.string.tip_login_failed;
    // 作业相关
    public static final int tip_homework_name_length_invalid = R.string.tip_homework_name_length_invalid;
    /**
     * Entries in each group are independent ids; the grouping comments only order the file and
     * have no effect at runtime.
     */
    public static final int answer_card = R.string.answer_card;
    public static final int commit_answers = R.string.commit_answers;
    public static final int feedback_advice = R.string.feedback_advice;
    public static final int color_question = R.string.color_question;
    // 笔记相关
    public static final int tip_groupname_empty = R.string.tip_groupname_empty;
    /**
     * Group name messages stay separate resources, so callers pick whichever one applies.
     */
    public static final int tip_groupname_format_invalid = R.string.tip_groupname_format_invalid;
    public static final int tip_groupname_length_invalid = R.string.tip_groupname_length_invalid;

    /**
     * These two sit outside any labelled group but behave like every other entry.
     */
    public static final int time_minutes_zero = R.string.time_minutes_zero;
    public static final int download_app_confirm =R.string.download_app_confirm;

    //NPS
    public static final int tip_nps_not_scored = R.string.tip_nps_not_scored;
    /**
     * These entries are referenced the same way as the general ones above.
     */
    public static final int tip_nps_submit_done = R.string.tip_nps_submit_done;
    public static final int tip_feedback_empty = R.string.tip_feedback_empty;
    public static final int tip_feedback_submit_done = R.string.tip_feedback_submit_done;
    /**
     * A separate resource from progress_sending, so changing one wording leaves the other as it
     * is.
     */
    public static final int submitting = R.string.submitting;

}
