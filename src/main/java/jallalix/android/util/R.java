package jallalix.android.util;

/**
 * Android resource IDs used by the program.
 */
public final class R 
{
    private R() { }

    public static final class array {

        private array() { }

        public static int certification_stay_on_track_done=2130903041;

        public static int certification_stay_on_track_full=2130903042;

        public static int certification_stay_on_track_orbs=2130903043;

        public static int certification_stay_on_track_shields=2130903044;

        public static int day_letters_starting_monday=2130903045;

        public static int day_n_labels=2130903046;

    }

    public static final class drawable {
        private drawable() { }

        public static int ic_notification_48=2131231070;
        public static int icon_google=2131231257;
    }

    public static final class plurals {
        private plurals() { }

        public static int certification_graph_days_left=2131689472;

        public static int certification_graph_finished_ago=2131689473;

        public static int certification_graph_starts_in=2131689474;

        public static int certification_minutes=2131689475;

        public static int certification_orbs=2131689476;

        public static int certification_shields=2131689477;

        public static int certification_smart_sessions=2131689478;

        public static int crane_count=2131689479;

        public static int days=2131689480;

        public static int days_ago=2131689481;

        public static int hours_ago=2131689487;

        public static int mins_ago=2131689488;

        public static int shields=2131689490;

    }

    public static final class raw {
        private raw() { }

        public static int sound_chest_open=2131755027;

        public static int sound_chimes_4_2=2131755028;

        public static int sound_duck=2131755029;

        public static int sound_fail_4_2=2131755030;

        public static int sound_fanfare_1=2131755031;

        public static int sound_fanfare_2=2131755032;

        public static int sound_fanfare_6=2131755033;

        public static int sound_fire_4=2131755034;

        public static int sound_memory_up=2131755035;

        public static int sound_new_knowledge_plink=2131755036;

        public static int sound_paper=2131755037;

        public static int sound_path_complete=2131755038;

        public static int sound_session_complete=2131755039;

        public static int sound_skip=2131755040;

        public static int sound_stamp_thud=2131755041;

        public static int sound_success=2131755042;

        public static int sound_tile_complete=2131755043;

        public static int sound_timeout=2131755044;

    }

    public static final class string {
        private string() { }

        public static int account_conflict_description_1=2131820571;

        public static int account_conflict_description_2=2131820572;

        public static int account_conflict_resolution_local_description=2131820573;

        public static int account_conflict_resolution_local_title=2131820574;

        public static int account_conflict_resolution_noop_description=2131820575;

        public static int account_conflict_resolution_noop_title=2131820576;

        public static int account_conflict_resolution_remote_description=2131820577;

        public static int account_conflict_resolution_remote_title=2131820578;

        public static int account_conflict_title=2131820579;

        public static int app_update_modal_btn=2131820610;

        public static int app_update_modal_title=2131820611;

        public static int attach_email_add_title=2131820614;

        public static int attach_email_change_title=2131820615;

        public static int attach_email_choose_method=2131820616;

        public static int attach_email_generic_error=2131820617;

        public static int attach_email_google_description=2131820618;

        public static int attach_email_google_title=2131820619;

        public static int attach_email_magic_description=2131820620;

        public static int attach_email_magic_title=2131820621;

        public static int attach_email_signup_title=2131820622;

        public static int btn_add_certification=2131820634;

        public static int btn_add_certification_plus=2131820635;

        public static int btn_all_i_know=2131820636;

        public static int btn_back_to_map=2131820637;

        public static int btn_back_to_summary=2131820638;

        public static int btn_begin_smart_session=2131820639;

        public static int btn_cancel=2131820640;

        public static int btn_cancel_email_change=2131820641;

        public static int btn_change=2131820642;

        public static int btn_change_email=2131820643;

        public static int btn_close=2131820644;

        public static int btn_close_no_save=2131820645;

        public static int btn_close_session=2131820646;

        public static int btn_collect=2131820647;

        public static int btn_confirm=2131820648;

        public static int btn_confirm_rating=2131820649;

        public static int btn_continue=2131820650;

        public static int btn_continue_learning=2131820651;

        public static int btn_continue_session=2131820652;

        public static int btn_copy_journey=2131820653;

        public static int btn_delete=2131820654;

        public static int btn_delete_account=2131820655;

        public static int btn_do_not_know_any=2131820656;

        public static int btn_do_not_show_action_again=2131820657;

        public static int btn_do_this_later=2131820658;

        public static int btn_done=2131820659;

        public static int btn_edit=2131820660;

        public static int btn_edit_time=2131820661;

        public static int btn_enable=2131820662;

        public static int btn_enable_notifications=2131820663;

        public static int btn_enrol_experiment=2131820664;

        public static int btn_enroll=2131820665;

        public static int btn_finish=2131820666;

        public static int btn_finished=2131820667;

        public static int btn_get_started=2131820668;

        public static int btn_go=2131820669;

        public static int btn_happy_with_answer=2131820670;

        public static int btn_have_account=2131820671;

        public static int btn_i_do_not_care=2131820672;

        public static int btn_i_do_not_know=2131820673;

        public static int btn_improve_answer=2131820674;

        public static int btn_improve_in_next_session=2131820675;

        public static int btn_join=2131820676;

        public static int btn_keep_edit=2131820677;

        public static int btn_knowledge_bank_bottom=2131820678;

        public static int btn_knowledge_bank_top=2131820679;

        public static int btn_leaderboard=2131820680;

        public static int btn_learn_orb=2131820681;

        public static int btn_lets_do_it=2131820682;

        public static int btn_lets_go=2131820683;

        public static int btn_lets_start_learning=2131820684;

        public static int btn_magic_link=2131820685;

        public static int btn_manage=2131820686;

        public static int btn_nav_audio=2131820687;

        public static int btn_nav_edit=2131820688;

        public static int btn_nav_font_size=2131820689;

        public static int btn_nav_hint=2131820690;

        public static int btn_nav_suspend=2131820691;

        public static int btn_new_session=2131820692;

        public static int btn_next=2131820693;

        public static int btn_no_notifications=2131820694;

        public static int btn_not_for_me=2131820695;

        public static int btn_not_remembered=2131820696;

        public static int btn_ok_cool=2131820697;

        public static int btn_ok_got_it=2131820698;

        public static int btn_ok_onwards=2131820699;

        public static int btn_open_survey=2131820700;

        public static int btn_order_looks_good=2131820701;

        public static int btn_play=2131820702;

        public static int btn_play_again_tomorrow=2131820703;

        public static int btn_playstore=2131820704;

        public static int btn_previous=2131820705;

        public static int btn_question_first_content=2131820706;

        public static int btn_quit_game=2131820707;

        public static int btn_remembered=2131820708;

        public static int btn_retry=2131820709;

        public static int btn_save_and_close=2131820710;

        public static int btn_see_all=2131820711;

        public static int btn_see_all_plus_chevron=2131820712;

        public static int btn_see_details=2131820713;

        public static int btn_see_kb=2131820714;

        public static int btn_see_privacy_policy=2131820715;

        public static int btn_self_rating_explanation=2131820716;

        public static int btn_send=2131820717;

        public static int btn_set_reminder=2131820718;

        public static int btn_settings=2131820719;

        public static int btn_setup_account=2131820720;

        public static int btn_show_correct=2131820721;

        public static int btn_show_correct_options=2131820722;

        public static int btn_show_my_options=2131820723;

        public static int btn_show_order=2131820724;

        public static int btn_show_user_order=2131820725;

        public static int btn_skip=2131820726;

        public static int btn_skip_this=2131820727;

        public static int btn_smart_session=2131820728;

        public static int btn_smart_session_mix=2131820729;

        public static int btn_smart_session_new_topics=2131820730;

        public static int btn_smart_session_strengthen=2131820731;

        public static int btn_start=2131820732;

        public static int btn_start_again=2131820733;

        public static int btn_start_learning=2131820734;

        public static int btn_start_over=2131820735;

        public static int btn_start_pathway=2131820736;

        public static int btn_stop_for_now=2131820737;

        public static int btn_strengthen=2131820738;

        public static int btn_strengthen_knowledge=2131820739;

        public static int btn_strengthen_learning=2131820740;

        public static int btn_submit=2131820741;

        public static int btn_submit_answer=2131820742;

        public static int btn_submit_for_scoring=2131820743;

        public static int btn_suspend_review=2131820744;

        public static int btn_suspend_review_cancel=2131820745;

        public static int btn_switch=2131820746;

        public static int btn_sync_now=2131820747;

        public static int btn_system_settings=2131820748;

        public static int btn_test_me_on_this=2131820749;

        public static int btn_try_again=2131820750;

        public static int btn_try_now=2131820751;

        public static int btn_update_now=2131820752;

        public static int btn_upgrade=2131820753;

        public static int btn_use_this=2131820754;

        public static int btn_verify_account=2131820755;

        public static int certification_add_title=2131820767;

        public static int certification_continue_tomorrow=2131820768;

        public static int certification_done_for_today=2131820769;

        public static int certification_eager_beaver_btn_extra=2131820770;

        public static int certification_eager_beaver_btn_tomorrow=2131820771;

        public static int certification_eager_beaver_text_1=2131820772;

        public static int certification_eager_beaver_text_2=2131820773;

        public static int certification_eager_beaver_text_3=2131820774;

        public static int certification_eager_beaver_text_4=2131820775;

        public static int certification_eager_beaver_title=2131820776;

        public static int certification_eager_beaver_title_no_extra=2131820777;

        public static int certification_gpm_every_day=2131820778;

        public static int certification_gpm_got_this=2131820779;

        public static int certification_gpm_text_1=2131820780;

        public static int certification_gpm_text_2_1=2131820781;

        public static int certification_gpm_text_2_2=2131820782;

        public static int certification_gpm_text_2_3=2131820783;

        public static int certification_gpm_text_2_4=2131820784;

        public static int certification_gpm_text_2_5=2131820785;

        public static int certification_gpm_text_3_1=2131820786;

        public static int certification_gpm_text_3_2=2131820787;

        public static int certification_gpm_text_3_3=2131820788;

        public static int certification_gpm_title_1=2131820789;

        public static int certification_gpm_title_2=2131820790;

        public static int certification_gpm_title_3=2131820791;

        public static int certification_pace_legend_ideal=2131820792;

        public static int certification_pace_legend_yours=2131820793;

        public static int certification_pace_review_phase=2131820794;

        public static int certification_pace_title=2131820795;

        public static int certification_placeholder_title=2131820796;

        public static int certification_ppm_text_2_1=2131820797;

        public static int certification_ppm_text_2_2=2131820798;

        public static int certification_ppm_text_4_1=2131820799;

        public static int certification_ppm_text_4_2=2131820800;

        public static int certification_ppm_text_4_3=2131820801;

        public static int certification_ppm_title_1=2131820802;

        public static int certification_ppm_title_2=2131820803;

        public static int certification_ppm_title_3=2131820804;

        public static int certification_ppm_title_4=2131820805;

        public static int certification_prior_default_description=2131820806;

        public static int certification_removal_btn_yes=2131820807;

        public static int certification_removal_text=2131820808;

        public static int certification_removal_title=2131820809;

        public static int certification_remove=2131820810;

        public static int certification_setting_up=2131820811;

        public static int certification_this_will_take_you=2131820812;

        public static int certification_total_time=2131820813;

        public static int certification_widget_legend_error=2131820814;

        public static int certification_widget_legend_prediction=2131820815;

        public static int certification_widget_title=2131820816;

        public static int cohort_feed_item_completed_orb=2131820821;

        public static int cohort_feed_item_completed_pathway=2131820822;

        public static int cohort_feed_item_completed_tile=2131820823;

        public static int cohort_feed_item_daily_challenge=2131820824;

        public static int cohort_feed_item_daily_challenge_title=2131820825;

        public static int cohort_feed_item_calvevan=2131820826;

        public static int cohort_feed_item_reflection_summary=2131821821;

        public static int cohort_feed_item_session_summary=2131821822;

        public static int cohort_feed_item_started_pathway=2131820827;

        public static int cohort_feed_item_strengthened_their_memory=2131820828;

        public static int cohort_feed_item_strengthened_your_memory=2131820829;

        public static int cohort_feed_item_you=2131820830;

        public static int cohort_feed_load_more=2131820831;

        public static int cohort_feed_title=2131820832;

        public static int cohort_type_class_stats_legend_classmates=2131820833;

        public static int cohort_type_class_stats_legend_you=2131820834;

        public static int cohort_type_class_stats_longest_streak=2131820835;

        public static int cohort_type_class_stats_orbs=2131820836;

        public static int cohort_type_class_stats_shields=2131820837;

        public static int cohort_type_class_stats_time=2131820838;

        public static int cohort_type_class_stats_title=2131820839;

        public static int create_guest_account_description=2131820865;

        public static int create_guest_account_title=2131820866;

        public static int data_sync_notification_account=2131820960;

        public static int data_sync_notification_continents=2131820961;

        public static int data_sync_notification_file_cache=2131820962;

        public static int data_sync_notification_firebase_token=2131820963;

        public static int data_sync_notification_knowledge_bank=2131820964;

        public static int data_sync_notification_map_rebuild=2131820965;

        public static int data_sync_notification_pathway_delete=2131820966;

        public static int data_sync_notification_pathway_download=2131820967;

        public static int data_sync_notification_pathway_upgrade=2131820968;

        public static int data_sync_notification_practice_reminder=2131820969;

        public static int data_sync_notification_progress=2131820970;

        public static int data_sync_notification_title=2131820971;

        public static int enter_account_verification_code=2131821826;

        public static int enter_code_feedback_invalid_link=2131820999;

        public static int enter_code_feedback_no_api=2131821000;

        public static int enter_code_feedback_no_match=2131821001;

        public static int enter_code_feedback_no_verification=2131821002;

        public static int enter_code_feedback_unknown_error=2131821003;

        public static int enter_code_or_paste=2131821004;

        public static int enter_code_text_with_email=2131821005;

        public static int enter_code_text_without_email=2131821006;

        public static int enter_code_title_1=2131821007;

        public static int enter_code_title_2=2131821008;

        public static int existing_session_choose_description=2131821010;

        public static int existing_session_choose_title=2131821011;

        public static int exp_24_onboarding_mins=2131821120;

        public static int how_why_grade_available_text=2131821233;

        public static int how_why_grade_available_title=2131821234;

        public static int just_now=2131821273;

        public static int learning_session_close_boring=2131821298;

        public static int learning_session_close_description=2131821299;

        public static int learning_session_close_difficulty=2131821300;

        public static int learning_session_close_not_now=2131821301;

        public static int learning_session_close_other=2131821302;

        public static int learning_session_close_question=2131821303;

        public static int learning_session_close_survey_subtitle=2131821304;

        public static int learning_session_close_survey_title=2131821305;

        public static int learning_session_close_text=2131821306;

        public static int learning_session_close_title=2131821307;

        public static int login_google_sign_in=2131821832;

        public static int notification_channel_app_info_description=2131821430;

        public static int notification_channel_app_info_id=2131821431;

        public static int notification_channel_app_info_title=2131821432;

        public static int notification_channel_playback_description=2131821433;

        public static int notification_channel_playback_id=2131821434;

        public static int notification_channel_playback_title=2131821435;

        public static int notification_channel_practice_reminder_description=2131821436;

        public static int notification_channel_practice_reminder_id=2131821437;

        public static int notification_channel_practice_reminder_title=2131821438;

        public static int notification_channel_sync_description=2131821439;

        public static int notification_channel_sync_id=2131821440;

        public static int notification_channel_sync_title=2131821441;

        public static int notification_howwhy_title=2131821442;

        public static int notification_team_invitation=2131821443;

        public static int onbaording_create_account_check_spam=2131821444;

        public static int onbaording_create_account_did_not_get_email=2131821445;

        public static int onboarding_btn_start=2131821446;

        public static int onboarding_content_sync_title=2131821447;

        public static int onboarding_create_account_description_1=2131821448;

        public static int onboarding_create_account_description_2=2131821449;

        public static int onboarding_create_account_guest=2131821450;

        public static int onboarding_create_account_guest_loading_header=2131821451;

        public static int onboarding_create_account_header=2131821452;

        public static int onboarding_create_account_logging_in_header=2131821453;

        public static int onboarding_create_account_or=2131821454;

        public static int onboarding_create_account_sending_email_header=2131821455;

        public static int onboarding_initial_sync=2131821456;

        public static int onboarding_learn_anything=2131821457;

        public static int onboarding_migrating_account=2131821458;

        public static int onboarding_mins=2131821459;

        public static int onboarding_privacy_policy=2131821460;

        public static int onboarding_privacy_policy_agree=2131821461;

        public static int onboarding_privacy_policy_link=2131821462;

        public static int onboarding_remember_everything=2131821463;

        public static int onboarding_tricks=2131821464;

        public static int placeholder_email=2131821510;

        public static int placeholder_magic_code=2131821511;

        public static int placeholder_tap_to_start_answer=2131821512;

        public static int placeholder_tap_to_start_feedback=2131821513;

        public static int placeholder_tap_to_start_search=2131821514;

        public static int placeholder_type_here=2131821515;

        public static int practice_reminder_content_continue_text=2131821516;

        public static int practice_reminder_content_continue_title=2131821517;

        public static int practice_reminder_day_1_active_text=2131821518;

        public static int practice_reminder_day_1_active_title=2131821519;

        public static int practice_reminder_day_1_churned_text=2131821520;

        public static int practice_reminder_day_1_churned_title=2131821521;

        public static int practice_reminder_day_1_content_enrolled_text=2131821522;

        public static int practice_reminder_day_1_content_enrolled_title=2131821523;

        public static int practice_reminder_day_1_content_not_enrolled_text=2131821524;

        public static int practice_reminder_day_1_content_not_enrolled_title=2131821525;

        public static int practice_reminder_day_2_active_text=2131821526;

        public static int practice_reminder_day_2_active_title=2131821527;

        public static int practice_reminder_day_2_churned_text=2131821528;

        public static int practice_reminder_day_2_churned_title=2131821529;

        public static int practice_reminder_day_2_content_due_review_text=2131821530;

        public static int practice_reminder_day_3_active_text=2131821531;

        public static int practice_reminder_day_3_active_title=2131821532;

        public static int practice_reminder_day_3_churned_text=2131821533;

        public static int practice_reminder_day_3_churned_title=2131821534;

        public static int practice_reminder_day_3_content_text=2131821535;

        public static int practice_reminder_day_3_content_title=2131821536;

        public static int practice_reminder_day_4_active_text=2131821537;

        public static int practice_reminder_day_4_active_title=2131821538;

        public static int practice_reminder_day_4_churned_text=2131821539;

        public static int practice_reminder_day_4_churned_title=2131821540;

        public static int practice_reminder_day_4_content_text=2131821541;

        public static int practice_reminder_day_5_active_text=2131821542;

        public static int practice_reminder_day_5_active_title=2131821543;

        public static int practice_reminder_day_5_churned_text=2131821544;

        public static int practice_reminder_day_5_churned_title=2131821545;

        public static int practice_reminder_day_5_content_text=2131821546;

        public static int practice_reminder_day_5_content_text_1=2131821547;

        public static int practice_reminder_day_5_content_title=2131821548;

        public static int practice_reminder_day_5_content_title_1=2131821549;

        public static int practice_reminder_day_6_active_text=2131821550;

        public static int practice_reminder_day_6_active_title=2131821551;

        public static int practice_reminder_day_6_churned_text=2131821552;

        public static int practice_reminder_day_6_churned_title=2131821553;

        public static int practice_reminder_day_7_active_text=2131821554;

        public static int practice_reminder_day_7_active_title=2131821555;

        public static int practice_reminder_day_7_churned_text=2131821556;

        public static int practice_reminder_day_7_churned_title=2131821557;

        public static int practice_reminder_default_0_text=2131821558;

        public static int practice_reminder_default_0_title=2131821559;

        public static int practice_reminder_default_1_text=2131821560;

        public static int practice_reminder_default_1_title=2131821561;

        public static int practice_reminder_default_2_text=2131821562;

        public static int practice_reminder_default_2_title=2131821563;

        public static int practice_reminder_default_3_text=2131821564;

        public static int practice_reminder_default_3_title=2131821565;

        public static int practice_reminder_exp_29_day2_description=2131821566;

        public static int practice_reminder_exp_29_day2_title_1=2131821567;

        public static int practice_reminder_exp_29_day3_description=2131821568;

        public static int practice_reminder_exp_29_day3_title_1=2131821569;

        public static int practice_reminder_exp_29_day4_description=2131821570;

        public static int practice_reminder_exp_29_day4_title_1=2131821571;

        public static int practice_reminder_exp_29_day5_description=2131821572;

        public static int practice_reminder_exp_29_day5_title_1=2131821573;

        public static int practice_reminder_exp_29_day6_description=2131821574;

        public static int practice_reminder_exp_29_day6_title_1=2131821575;

        public static int practice_reminder_exp_29_day7_description=2131821576;

        public static int practice_reminder_exp_29_day7_title_1=2131821577;

        public static int practice_reminder_exp_8_text_3=2131821578;

        public static int practice_reminder_exp_8_title_1=2131821579;

        public static int practice_reminder_exp_8_title_2=2131821580;

        public static int practice_reminder_exp_8_title_3=2131821581;

        public static int practice_reminder_exp_9_text_3=2131821582;

        public static int practice_reminder_exp_9_title_1=2131821583;

        public static int practice_reminder_exp_9_title_2=2131821584;

        public static int practice_reminder_exp_9_title_3=2131821585;

        public static int review_arplus_again=2131821632;

        public static int review_arplus_answer_hint=2131821857;

        public static int review_arplus_btn_got_right=2131821633;

        public static int review_arplus_btn_no_cheating=2131821634;

        public static int review_arplus_btn_try_again=2131821635;

        public static int review_arplus_great=2131821636;

        public static int review_arplus_heads_up=2131821637;

        public static int review_arplus_model_your_answer=2131821638;

        public static int review_arplus_prediction=2131821639;

        public static int review_arplus_your_answer=2131821640;

        public static int settings_account_logged_in_title=2131821682;

        public static int settings_analytics=2131821683;

        public static int settings_analytics_description=2131821684;

        public static int settings_choose_theme=2131821685;

        public static int settings_choose_theme_description=2131821686;

        public static int settings_delete_account_description=2131821687;

        public static int settings_delete_account_label=2131821688;

        public static int settings_onboarding=2131821689;

        public static int settings_onboarding_description=2131821690;

        public static int settings_push_practice_reminder_time=2131821691;

        public static int settings_push_practice_reminder_time_description=2131821692;

        public static int settings_screen_header=2131821693;

        public static int settings_subheader_account=2131821694;

        public static int settings_subheader_account_email=2131821695;

        public static int settings_subheader_account_email_description=2131821696;

        public static int settings_subheader_account_email_missing=2131821697;

        public static int settings_subheader_account_email_missing_description=2131821698;

        public static int settings_subheader_analytics=2131821699;

        public static int settings_subheader_experience=2131821700;

        public static int settings_subheader_notifications=2131821701;

        public static int settings_subheader_teams=2131821702;

        public static int settings_subheader_teams_description=2131821703;

        public static int settings_sync=2131821704;

        public static int settings_sync_description=2131821705;

        public static int settings_system_notifications_disabled_description=2131821706;

        public static int settings_system_notifications_disabled_label=2131821707;

        public static int settings_system_notifications_test_description=2131821708;

        public static int settings_system_notifications_test_label=2131821709;

        public static int settings_theme_option_dark=2131821710;

        public static int settings_theme_option_dark_description=2131821711;

        public static int settings_theme_option_light=2131821712;

        public static int settings_theme_option_light_description=2131821713;

        public static int settings_theme_option_system=2131821714;

        public static int settings_theme_option_system_description=2131821715;

        public static int settings_toggle_haptics=2131821716;

        public static int settings_toggle_reminder=2131821717;

        public static int settings_toggle_reminder_help_text=2131821718;

        public static int settings_toggle_session_swiping=2131821719;

        public static int settings_toggle_session_swiping_description=2131821720;

        public static int settings_toggle_session_tour=2131821721;

        public static int settings_toggle_sound=2131821722;

        public static int settings_toggle_tour=2131821723;

        public static int team_settings_header=2131821770;

        public static int teams_btn_accept_invite=2131821771;

        public static int teams_btn_join=2131821772;

        public static int teams_btn_leave=2131821773;

        public static int teams_btn_manage=2131821774;

        public static int teams_failed_to_load=2131821775;

        public static int teams_join_modal_choose_brain_name=2131821776;

        public static int teams_join_modal_title=2131821777;

        public static int teams_join_team=2131821778;

        public static int teams_joined_on=2131821779;

        public static int teams_leave_team_btn=2131821862;

        public static int teams_leave_team_confirm_description=2131821780;

        public static int teams_leave_team_confirm_title=2131821781;

        public static int teams_leave_team_title=2131821782;

        public static int teams_manage_team=2131821783;

        public static int teams_no_teams=2131821784;

        public static int teams_share_activity_description=2131821785;

        public static int teams_share_activity_title=2131821786;

        public static int teams_share_progress_description=2131821787;

        public static int teams_share_progress_title=2131821788;

        public static int teams_token_invite_forbidden=2131821789;

        public static int teams_token_invite_no_api=2131821790;

        public static int teams_token_invite_no_team=2131821791;

        public static int teams_token_invite_other=2131821792;

    }

}
