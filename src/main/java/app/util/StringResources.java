/*
 * Copies generated R.string ids into named constants: app name, feedback email parts, install
 * prompts, status and permission messages, button labels, and share and exit texts. The values are
 * ids; Context.getString or a view's setText(int) resolves them to text in the current locale.
 */
package app.util;

public  abstract  class StringResources {

    public final  static  int app_name = R.string.app_name;
    /**
     * The feedback email subject, body and sent-from text are separate resources, so each one is
     * translated and read on its own.
     */
    public final  static  int email_feedback_body = R.string.email_feedback_body;
    public final  static  int email_feedback_sent_from = R.string.email_feedback_sent_from;
    public final  static  int email_feedback_subject = R.string.email_feedback_subject;
    public final  static  int install_application = R.string.install_application;
    public final  static  int install_application_email = R.string.install_application_email;
    public final  static  int install_application_name = R.string.install_application_name;

    public final  static  int message_download = R.string.message_download;
    public final  static  int message_loading = R.string.message_loading;
    public final  static  int message_package_not_found = R.string.message_package_not_found;
    public final  static  int message_permission_denied = R.string.message_permission_denied;
    public final  static  int message_permission_denied_remember = R.string.message_permission_denied_remember;
    /**
     * Button labels. The dialog cancel label is a resource apart from the plain cancel label, so
     * changing one leaves the other as it is.
     */
    public final  static  int text_button_cancel = R.string.text_button_cancel;
    public final  static  int text_button_cancel_dialog = R.string.text_button_cancel_dialog;
    public final  static  int text_button_close = R.string.text_button_close;
    public final  static  int text_button_continue = R.string.text_button_continue;
    public final  static  int text_button_home = R.string.text_button_home;
    public final  static  int text_button_no = R.string.text_button_no;
    public final  static  int text_button_ok = R.string.text_button_ok;
    public final  static  int text_button_retry = R.string.text_button_retry;
    public final  static  int text_button_setting = R.string.text_button_setting;
    public final  static  int text_button_yes = R.string.text_button_yes;
    public final  static  int text_loading_ad = R.string.text_loading_ad;
    public final  static  int text_privacy_policy = R.string.text_privacy_policy;
    public final  static  int text_share= R.string.text_share;
    public final  static  int text_share_image= R.string.text_share_image;
    public final  static  int text_share_via= R.string.text_share_via;
    public final  static  int text_title_exit= R.string.text_title_exit;
    public final  static  int text_vote_5_star= R.string.text_vote_5_star;
    public final static int title_share_file = R.string.title_share_file;
    public final  static  int zip_extract_fail= R.string.zip_extract_fail;
    public final  static  int message_confirm_exit_app = R.string.message_confirm_exit_app;
}
