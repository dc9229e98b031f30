package xyz.calvevan.app;

public final class R {
  private R() {
  }

  public static final class array {
    private array() {
    }

    public static int books = 2130903040;
  }

  public static final class color {
    private color() {
    }

    public static int ic_launcher_background = 2131099759;

    public static int splash_background = 2131099794;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int exp_31_img_beaver = 2131230966;

    public static int ic_close = 2131231240;

    public static int ic_launcher_foreground = 2131231066;

    public static int img_exp_20_app_tour = 2131231123;

    public static int img_exp_20_lock_preview_audio = 2131231130;

    public static int img_exp_20_lock_preview_challenge = 2131231131;

    public static int img_exp_20_lock_preview_kb = 2131231132;

    public static int img_exp_20_lock_preview_leaderboard = 2131231133;

    public static int img_exp_20_lock_preview_smart = 2131231134;

    public static int img_exp_22_bell_text = 2131231147;

    public static int img_google_logo = 2131231157;

    public static int img_onboarding_gating_chetah = 2131231177;

    public static int img_onboarding_gating_crane = 2131231178;

    public static int img_onboarding_learn_anything = 2131231179;

    public static int img_onboarding_learn_mins = 2131231180;

    public static int img_onboarding_remember = 2131231181;

    public static int img_onboarding_tricks = 2131231182;

    public static int img_onboarding_welcome = 2131231183;

    public static int img_session_onboarding_smart_1 = 2131231189;

    public static int img_session_onboarding_smart_2 = 2131231190;

    public static int img_session_onboarding_smart_3 = 2131231191;

    public static int img_session_onboarding_smart_4 = 2131231192;

    public static int img_session_onboarding_smart_5 = 2131231193;
  }

  public static final class id {
    private id() {
    }

    public static int notification_body = 2131362103;

    public static int notification_crane_1 = 2131362105;

    public static int notification_crane_2 = 2131362106;

    public static int notification_crane_3 = 2131362107;

    public static int notification_crane_4 = 2131362108;

    public static int notification_crane_5 = 2131362109;

    public static int notification_crane_6 = 2131362110;

    public static int notification_crane_7 = 2131362111;

    public static int notification_title = 2131362127;

    public static int progressBar = 2131362133;
  }

  public static final class layout {
    private layout() {
    }

    public static int stamp_weeks_widget_preview = 2131559633;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_launcher = 2131623936;

    public static int ic_launcher_round = 2131623937;
  }

  public static final class plurals {
    private plurals() {
    }

    public static int crane_count = 2131689479;

    public static int exp_20_cranes = 2131689484;

    public static int exp_29_day_reward_avatarigami = 2131689485;
  }

  public static final class raw {
    private raw() {
    }

    public static int lottie_onboarding_main = 2131755024;
  }

  public static final class string {
    private string() {
    }

    public static int api_error_version_too_old_btn = 2131820600;

    public static int api_error_version_too_old_header = 2131820601;

    public static int api_error_version_too_old_text = 2131820602;

    public static int app_name = 2131820603;

    public static int app_version = 2131820612;

    public static int asset_statements = 2131820613;

    public static int buffer_full_description = 2131820756;

    public static int buffer_full_title = 2131820757;

    public static int building_error_description = 2131820758;

    public static int building_error_title = 2131820759;

    public static int cd_pathway_search = 2131821815;

    public static int click_to_accept = 2131821820;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820840;

    public static int daily_challenge_leader_text_1 = 2131820885;

    public static int daily_challenge_leader_text_2 = 2131820886;

    public static int daily_challenge_result_leaderboard_issue = 2131820913;

    public static int daily_challenge_result_text = 2131820914;

    public static int daily_challenge_section_title = 2131820918;

    public static int daily_challenge_teaser = 2131820919;

    public static int daily_fact_title = 2131820928;

    public static int daily_tip_0_text = 2131820929;

    public static int daily_tip_10_text = 2131820930;

    public static int daily_tip_11_text = 2131820931;

    public static int daily_tip_12_text = 2131820932;

    public static int daily_tip_13_text = 2131820933;

    public static int daily_tip_14_text = 2131820934;

    public static int daily_tip_15_text = 2131820935;

    public static int daily_tip_16_text = 2131820936;

    public static int daily_tip_17_text = 2131820937;

    public static int daily_tip_18_text = 2131820938;

    public static int daily_tip_19_text = 2131820939;

    public static int daily_tip_1_text = 2131820940;

    public static int daily_tip_20_text = 2131820941;

    public static int daily_tip_21_text = 2131820942;

    public static int daily_tip_22_text = 2131820943;

    public static int daily_tip_23_text = 2131820944;

    public static int daily_tip_24_text = 2131820945;

    public static int daily_tip_25_text = 2131820946;

    public static int daily_tip_26_text = 2131820947;

    public static int daily_tip_27_text = 2131820948;

    public static int daily_tip_28_text = 2131820949;

    public static int daily_tip_29_text = 2131820950;

    public static int daily_tip_2_text = 2131820951;

    public static int daily_tip_3_text = 2131820952;

    public static int daily_tip_4_text = 2131820953;

    public static int daily_tip_5_text = 2131820954;

    public static int daily_tip_6_text = 2131820955;

    public static int daily_tip_7_text = 2131820956;

    public static int daily_tip_8_text = 2131820957;

    public static int daily_tip_9_text = 2131820958;

    public static int daily_tip_title = 2131820959;

    public static int default_web_client_id = 2131820981;

    public static int edits_list_title = 2131820998;

    public static int exp_20_lock_audio_text = 2131821075;

    public static int exp_20_lock_audio_title = 2131821076;

    public static int exp_20_lock_challenge_text = 2131821077;

    public static int exp_20_lock_challenge_title = 2131821078;

    public static int exp_20_lock_how_text_1 = 2131821079;

    public static int exp_20_lock_how_text_2 = 2131821080;

    public static int exp_20_lock_how_title = 2131821081;

    public static int exp_20_lock_kb_text = 2131821082;

    public static int exp_20_lock_kb_title = 2131821083;

    public static int exp_20_lock_leaderboard_text = 2131821084;

    public static int exp_20_lock_leaderboard_title = 2131821085;

    public static int exp_20_lock_required = 2131821086;

    public static int exp_20_lock_smart_text = 2131821087;

    public static int exp_20_lock_smart_title = 2131821088;

    public static int exp_20_ob_five_min_text = 2131821089;

    public static int exp_20_ob_title_1 = 2131821090;

    public static int exp_20_ob_title_2 = 2131821091;

    public static int exp_22_learning_goal_btn_0 = 2131821113;

    public static int exp_22_learning_goal_btn_1 = 2131821114;

    public static int exp_22_learning_goal_btn_2 = 2131821115;

    public static int exp_22_learning_goal_btn_3 = 2131821116;

    public static int exp_22_learning_goal_title = 2131821117;

    public static int exp_23_set_reminder = 2131821118;

    public static int exp_23_set_reminder_text = 2131821119;

    public static int exp_25_habit_title = 2131821121;

    public static int exp_25_habit_title_2 = 2131821122;

    public static int exp_27_education_option_0 = 2131821123;

    public static int exp_27_education_option_1 = 2131821124;

    public static int exp_27_education_option_2 = 2131821125;

    public static int exp_27_education_option_3 = 2131821126;

    public static int exp_27_education_option_4 = 2131821127;

    public static int exp_27_education_subtitle = 2131821128;

    public static int exp_27_education_title = 2131821129;

    public static int exp_27_learning_depth_btn_0 = 2131821130;

    public static int exp_27_learning_depth_btn_1 = 2131821131;

    public static int exp_27_learning_depth_btn_2 = 2131821132;

    public static int exp_27_learning_depth_btn_3 = 2131821133;

    public static int exp_27_learning_depth_title = 2131821134;

    public static int exp_27_learning_goal_btn_0 = 2131821135;

    public static int exp_27_learning_goal_btn_1 = 2131821136;

    public static int exp_27_learning_goal_btn_2 = 2131821137;

    public static int exp_27_learning_goal_btn_3 = 2131821138;

    public static int exp_27_learning_goal_title = 2131821139;

    public static int exp_28_btn_commit = 2131821140;

    public static int exp_28_btn_remove = 2131821141;

    public static int exp_28_text_1 = 2131821142;

    public static int exp_28_text_2 = 2131821143;

    public static int exp_28_text_3 = 2131821144;

    public static int exp_28_title = 2131821145;

    public static int exp_29_balance_description = 2131821146;

    public static int exp_29_balance_learning_header = 2131821147;

    public static int exp_29_balance_learning_txt1 = 2131821148;

    public static int exp_29_balance_learning_txt2 = 2131821149;

    public static int exp_29_balance_value = 2131821150;

    public static int exp_29_balance_week_header = 2131821151;

    public static int exp_29_balance_you_have = 2131821152;

    public static int exp_29_btn_unlock_for_10 = 2131821153;

    public static int exp_29_btn_unlock_for_20 = 2131821154;

    public static int exp_29_btn_unlock_next_tile = 2131821155;

    public static int exp_29_btn_unlock_pathway = 2131821156;

    public static int exp_29_day_label = 2131821157;

    public static int exp_29_day_reward_go_chest = 2131821158;

    public static int exp_29_day_reward_nice_you_earned = 2131821159;

    public static int exp_29_day_reward_subtitle = 2131821160;

    public static int exp_29_day_reward_title = 2131821161;

    public static int exp_29_ob_earned = 2131821162;

    public static int exp_29_ob_reward_reminder = 2131821163;

    public static int exp_29_ob_reward_title = 2131821164;

    public static int exp_29_ob_tap_to_open = 2131821165;

    public static int exp_29_ob_tap_to_open_first = 2131821166;

    public static int exp_29_ob_title = 2131821167;

    public static int exp_29_shelf_not_enough_koins_description = 2131821172;

    public static int exp_29_shelf_not_enough_koins_path_title = 2131821173;

    public static int exp_29_shelf_not_enough_koins_tile_title = 2131821174;

    public static int exp_29_shelf_to_unlock = 2131821175;

    public static int exp_29_shelf_unlock_path_title = 2131821176;

    public static int exp_29_shelf_unlock_tile_title = 2131821177;

    public static int exp_29_shelf_unlocked_path_title = 2131821178;

    public static int exp_29_shelf_unlocked_tile_title = 2131821179;

    public static int exp_29_shelf_unlocking_path_title = 2131821180;

    public static int exp_29_shelf_you_have = 2131821181;

    public static int exp_31_hold_your_description = 2131821182;

    public static int exp_31_hold_your_horses = 2131821183;

    public static int exp_31_onboarding_text_1 = 2131821184;

    public static int exp_31_onboarding_text_2 = 2131821185;

    public static int exp_31_onboarding_title = 2131821186;

    public static int featured_learner_hi = 2131821191;

    public static int featured_learner_like = 2131821192;

    public static int featured_learner_path = 2131821193;

    public static int featured_learner_profile_coming = 2131821194;

    public static int featured_learner_title = 2131821195;

    public static int featured_learner_why = 2131821196;

    public static int feed_as_home_day_0_text = 2131821197;

    public static int feed_as_home_day_0_title = 2131821198;

    public static int feed_end = 2131821199;

    public static int gcm_defaultSenderId = 2131821205;

    public static int google_api_key = 2131821209;

    public static int google_app_id = 2131821210;

    public static int google_crash_reporting_api_key = 2131821211;

    public static int google_storage_bucket = 2131821216;

    public static int in_the_news_title = 2131821270;

    public static int learning_session_building_session = 2131821297;

    public static int learning_stats_shields_catchup_title = 2131821308;

    public static int learning_stats_shields_done = 2131821309;

    public static int learning_stats_shields_due = 2131821310;

    public static int learning_stats_shields_text = 2131821311;

    public static int learning_stats_shields_title = 2131821312;

    public static int learning_stats_time_done = 2131821313;

    public static int learning_stats_time_text = 2131821314;

    public static int learning_stats_time_title = 2131821315;

    public static int learning_stats_time_today = 2131821316;

    public static int major_version_upgrade_description = 2131821396;

    public static int major_version_upgrade_title = 2131821397;

    public static int map_branding_slogan = 2131821398;

    public static int map_branding_top = 2131821399;

    public static int news_banner_cd = 2131821835;

    public static int next_orb_text = 2131821421;

    public static int next_orb_text_1 = 2131821422;

    public static int next_orb_text_2 = 2131821423;

    public static int next_orb_title = 2131821424;

    public static int no_content_description_1 = 2131821425;

    public static int no_content_description_2 = 2131821426;

    public static int no_content_title = 2131821427;

    public static int pause_pathway_description = 2131821508;

    public static int pause_pathway_title = 2131821509;

    public static int profile_all_pathway_memory_prediction_title = 2131821586;

    public static int profile_all_pathway_progress_title = 2131821587;

    public static int profile_certifications_title_bottom = 2131821588;

    public static int profile_certifications_title_top = 2131821589;

    public static int profile_choose_brain_name = 2131821590;

    public static int profile_currently_learning = 2131821591;

    public static int profile_footer_joined = 2131821592;

    public static int profile_knowledge_bank_currently_learning = 2131821593;

    public static int profile_knowledge_bank_currently_learning_placeholder = 2131821594;

    public static int profile_knowledge_bank_no_progress = 2131821595;

    public static int profile_knowledge_bank_risk_empty = 2131821596;

    public static int profile_knowledge_bank_risk_title = 2131821597;

    public static int profile_knowledge_bank_safe_title = 2131821598;

    public static int profile_knowledge_bank_title_both = 2131821599;

    public static int profile_knowledge_bank_title_both_line_break = 2131821600;

    public static int profile_knowledge_bank_title_bottom = 2131821601;

    public static int profile_knowledge_bank_title_top = 2131821602;

    public static int profile_learning_stats_history_header = 2131821603;

    public static int profile_learning_stats_longest_streak = 2131821604;

    public static int profile_learning_stats_most_reviews = 2131821605;

    public static int profile_learning_stats_most_time = 2131821606;

    public static int profile_learning_stats_placeholder = 2131821607;

    public static int profile_learning_stats_streak_header_title = 2131821608;

    public static int profile_learning_stats_title = 2131821609;

    public static int profile_learning_stats_title_bottom = 2131821610;

    public static int profile_learning_stats_title_top = 2131821611;

    public static int profile_learning_stats_total_time = 2131821612;

    public static int profile_memory_prediction_description = 2131821613;

    public static int profile_memory_prediction_empty_description = 2131821614;

    public static int profile_memory_prediction_find_out_more = 2131821615;

    public static int profile_memory_prediction_memory_strength = 2131821616;

    public static int profile_memory_prediction_title_bottom = 2131821617;

    public static int profile_memory_prediction_title_top = 2131821618;

    public static int profile_stats_crowns = 2131821619;

    public static int profile_stats_learning_time = 2131821620;

    public static int profile_stats_stamps = 2131821621;

    public static int project_id = 2131821623;

    public static int reset_pathway_description = 2131821630;

    public static int reset_pathway_title = 2131821631;

    public static int session_onboarding_wrong_ok_text = 2131821665;

    public static int session_onboarding_wrong_ok_title = 2131821666;

    public static int session_tour_smart_page_1_text = 2131821667;

    public static int session_tour_smart_page_1_title = 2131821668;

    public static int session_tour_smart_page_2_text = 2131821669;

    public static int session_tour_smart_page_2_title = 2131821670;

    public static int session_tour_smart_page_3_text_1 = 2131821671;

    public static int session_tour_smart_page_3_text_2 = 2131821672;

    public static int session_tour_smart_page_3_title = 2131821673;

    public static int session_tour_smart_page_4_text = 2131821674;

    public static int session_tour_smart_page_4_title = 2131821675;

    public static int session_tour_smart_page_5_text_1 = 2131821676;

    public static int session_tour_smart_page_5_text_2 = 2131821677;

    public static int session_tour_smart_page_5_text_3 = 2131821678;

    public static int session_tour_smart_page_5_title = 2131821679;

    public static int smart_session_selection_title = 2131821724;

    public static int stamp_widget_description = 2131821732;

    public static int stamp_widget_time_goal = 2131821733;

    public static int stamp_widget_time_in_min = 2131821734;

    public static int stamp_widget_title = 2131821735;

    public static int stamp_widget_title_long = 2131821736;

    public static int stamp_widget_title_short = 2131821737;

    public static int stamp_widget_week_stamps = 2131821738;

    public static int stats_row_progress = 2131821742;

    public static int stats_row_tiles = 2131821743;

    public static int stats_row_time_spent = 2131821744;

    public static int team_invitation_to = 2131821861;

    public static int tile_option_ignore_description = 2131821796;

    public static int tile_option_ignore_title = 2131821797;

    public static int tile_options = 2131821798;

    public static int user_rating = 2131821803;

    public static int what_you_will_learn = 2131821805;

    public static int whats_new_screen_title = 2131821806;
  }

  public static final class style {
    private style() {
    }

    public static int Theme_Calvevan = 2131886428;

    public static int Theme_CalvevanLabs_Splash = 2131886429;
  }

  public static final class xml {
    private xml() {
    }

    public static int data_extraction_rules = 2132017153;

    public static int provider_paths = 2132017155;

    public static int stamp_weeks_widget_info = 2132017156;
  }
}
