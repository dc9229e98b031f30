package xyz.calvevan.data;

public final class R {
    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static int exp_29_notification_gold = 2131230961;

        public static int exp_29_notification_silver = 2131230962;

        public static int exp_29_notification_wood = 2131230963;

        public static int img_crane_stamp_notification_color = 2131231116;

        public static int img_crane_stamp_notification_grey = 2131231117;

        public static int shape_horizontal_bar_grey = 2131231235;

        public static int shape_horizontal_bar_orange = 2131231236;

        public static int shape_vertical_bar_orange = 2131231237;
    }

    public static final class id {

        private id() {
        }

        public static int notification_bar_1 = 2131362086;

        public static int notification_bar_10 = 2131362087;

        public static int notification_bar_100 = 2131362088;

        public static int notification_bar_2 = 2131362089;

        public static int notification_bar_20 = 2131362090;

        public static int notification_bar_3 = 2131362091;

        public static int notification_bar_30 = 2131362092;

        public static int notification_bar_4 = 2131362093;

        public static int notification_bar_40 = 2131362094;

        public static int notification_bar_5 = 2131362095;

        public static int notification_bar_50 = 2131362096;

        public static int notification_bar_6 = 2131362097;

        public static int notification_bar_60 = 2131362098;

        public static int notification_bar_7 = 2131362099;

        public static int notification_bar_70 = 2131362100;

        public static int notification_bar_80 = 2131362101;

        public static int notification_bar_90 = 2131362102;

        public static int notification_body = 2131362103;

        public static int notification_body_text = 2131362104;

        public static int notification_crane_1 = 2131362105;

        public static int notification_crane_2 = 2131362106;

        public static int notification_crane_3 = 2131362107;

        public static int notification_crane_4 = 2131362108;

        public static int notification_crane_5 = 2131362109;

        public static int notification_crane_6 = 2131362110;

        public static int notification_crane_7 = 2131362111;

        public static int notification_img_1 = 2131362112;

        public static int notification_img_1_title = 2131362113;

        public static int notification_img_2 = 2131362114;

        public static int notification_img_2_title = 2131362115;

        public static int notification_spacer_10 = 2131362118;

        public static int notification_spacer_20 = 2131362119;

        public static int notification_spacer_30 = 2131362120;

        public static int notification_spacer_40 = 2131362121;

        public static int notification_spacer_50 = 2131362122;

        public static int notification_spacer_60 = 2131362123;

        public static int notification_spacer_70 = 2131362124;

        public static int notification_spacer_80 = 2131362125;

        public static int notification_spacer_90 = 2131362126;

        public static int notification_title = 2131362127;

    }

    public static final class layout {

        private layout() {
        }

        public static int learning_time_goal_notification_large = 2131559032;

        public static int learning_time_goal_notification_small = 2131559033;

        public static int learning_time_week_notification_large = 2131559034;

        public static int learning_time_week_notification_small = 2131559035;

        public static int one_image_notification_template_large = 2131559054;

        public static int one_image_notification_template_small = 2131559055;

        public static int stamp_tally7_notification_large = 2131559630;

        public static int stamp_tally7_notification_small = 2131559631;

        public static int stamp_week_notification_large = 2131559632;

        public static int two_image_notification_template_large = 2131559635;

        public static int two_image_notification_template_small = 2131559636;

    }

    public static final class string {

        private string() {
        }

        public static int custom_pr_body_challenge = 2131820867;

        public static int custom_pr_body_keep_knowledge_safe = 2131820868;

        public static int custom_pr_daily_progress_report_crane_graph = 2131820869;

        public static int custom_pr_daily_progress_report_goal_graph = 2131820870;

        public static int custom_pr_daily_progress_report_title = 2131820871;

        public static int custom_pr_text_earned_tally = 2131820872;

        public static int custom_pr_text_earned_week = 2131820873;

        public static int custom_pr_text_learning_goal_week = 2131820874;

        public static int custom_pr_text_learning_goal_week_reached = 2131820875;

        public static int custom_pr_text_learning_time_week = 2131820876;

        public static int custom_pr_title_challenge_title = 2131820877;

        public static int custom_pr_title_complete_week = 2131820878;

        public static int custom_pr_title_earn_next_stamp = 2131820879;

        public static int custom_pr_title_learning_goal_week = 2131820880;

        public static int custom_pr_title_learning_time_week = 2131820881;

        public static int custom_pr_title_start_to_forget = 2131820882;

    }
}
