package jallalix.android.account;

public final class R {
    private R() { }

    public static final class drawable {
        public static int img_accountconflict;

        private drawable() { }

        static {
            drawable.img_accountconflict = 2131231105;
        }
    }

    public static final class string {
        public static int google_login_button_text;
        public static int google_login_error;
        public static int google_login_header;
        public static int google_login_wrong_account_type;
        public static int guest_account_button_text;
        public static int link_login_account_conflict_btn_keep_anonymous;
        public static int link_login_account_conflict_btn_keep_existing;
        public static int link_login_account_conflict_description;
        public static int link_login_account_conflict_header;
        public static int link_login_account_conflict_keep_anonymous_description;
        public static int link_login_account_conflict_keep_anonymous_header;
        public static int link_login_account_conflict_keep_existing_description;
        public static int link_login_account_conflict_keep_existing_header;
        public static int link_login_button_text;
        public static int link_login_code_entry_button_text;
        public static int link_login_email_sent_header;
        public static int link_login_enter_code_page_description;
        public static int link_login_enter_code_page_header;
        public static int link_login_feedback_invalid_link;
        public static int link_login_feedback_no_api;
        public static int link_login_feedback_no_match;
        public static int link_login_feedback_no_verification;
        public static int link_login_feedback_success;
        public static int link_login_feedback_unknown_error;
        public static int link_login_header_error;
        public static int link_login_header_success;
        public static int link_login_login_page_header;
        public static int settings_connect_another_account_button_text;

        private string() { }

        static {
            string.google_login_button_text = 2131821212;
            string.google_login_error = 2131821213;
            string.google_login_header = 2131821214;
            string.google_login_wrong_account_type = 2131821215;
            string.guest_account_button_text = 2131821217;
            string.link_login_account_conflict_btn_keep_anonymous = 2131821317;
            string.link_login_account_conflict_btn_keep_existing = 2131821318;
            string.link_login_account_conflict_description = 2131821319;
            string.link_login_account_conflict_header = 2131821320;
            string.link_login_account_conflict_keep_anonymous_description = 2131821321;
            string.link_login_account_conflict_keep_anonymous_header = 2131821322;
            string.link_login_account_conflict_keep_existing_description = 2131821323;
            string.link_login_account_conflict_keep_existing_header = 2131821324;
            string.link_login_button_text = 2131821325;
            string.link_login_code_entry_button_text = 2131821326;
            string.link_login_email_sent_header = 2131821327;
            string.link_login_enter_code_page_description = 2131821328;
            string.link_login_enter_code_page_header = 2131821329;
            string.link_login_feedback_invalid_link = 2131821330;
            string.link_login_feedback_no_api = 2131821331;
            string.link_login_feedback_no_match = 2131821332;
            string.link_login_feedback_no_verification = 2131821333;
            string.link_login_feedback_success = 2131821334;
            string.link_login_feedback_unknown_error = 2131821335;
            string.link_login_header_error = 2131821336;
            string.link_login_header_success = 2131821337;
            string.link_login_login_page_header = 2131821338;
            string.settings_connect_another_account_button_text = 2131821859;
        }
    }
}
