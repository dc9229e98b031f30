package xyz.calvevan.theme;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static int bar_height_horizontal_16 = 2131165265;
        public static int bar_height_horizontal_8 = 2131165266;
        public static int border_medium_thick = 2131165267;
        public static int border_standard = 2131165268;
        public static int border_thick = 2131165269;
        public static int border_thin = 2131165270;
        public static int button_height = 2131165271;
        public static int button_height_onboarding = 2131165272;
        public static int button_height_small = 2131165273;
        public static int gradient_120 = 2131165325;
        public static int gradient_90 = 2131165326;
        public static int icon_12 = 2131165334;
        public static int icon_14 = 2131165335;
        public static int icon_17 = 2131165336;
        public static int icon_22 = 2131165337;
        public static int icon_25 = 2131165338;
        public static int icon_29 = 2131165339;
        public static int icon_32 = 2131165340;
        public static int icon_35 = 2131165341;
        public static int icon_40 = 2131165342;
        public static int icon_45 = 2131165343;
        public static int icon_50 = 2131165344;
        public static int icon_57 = 2131165345;
        public static int icon_8 = 2131165346;
        public static int icon_indicator = 2131165347;
        public static int icon_large = 2131165348;
        public static int icon_medium = 2131165349;
        public static int icon_small = 2131165350;
        public static int icon_tiny = 2131165351;
        public static int image_crane_140 = 2131165352;
        public static int image_feed_47 = 2131165353;
        public static int image_modal_80 = 2131165354;
        public static int image_profile_140 = 2131165355;
        public static int image_shelf_140 = 2131165356;
        public static int map_icon_buttons_outline = 2131165360;
        public static int map_icon_buttons_size = 2131165361;
        public static int min_touch_target_size = 2131165383;
        public static int padding_extra_large = 2131165402;
        public static int padding_horizontal_12 = 2131165403;
        public static int padding_horizontal_16 = 2131165404;
        public static int padding_horizontal_2 = 2131165405;
        public static int padding_horizontal_20 = 2131165406;
        public static int padding_horizontal_24 = 2131165407;
        public static int padding_horizontal_30 = 2131165408;
        public static int padding_horizontal_32 = 2131165409;
        public static int padding_horizontal_35 = 2131165410;
        public static int padding_horizontal_4 = 2131165411;
        public static int padding_horizontal_40 = 2131165412;
        public static int padding_horizontal_45 = 2131165413;
        public static int padding_horizontal_48 = 2131165414;
        public static int padding_horizontal_6 = 2131165415;
        public static int padding_horizontal_65 = 2131165416;
        public static int padding_horizontal_8 = 2131165417;
        public static int padding_horizontal_surfaces = 2131165418;
        public static int padding_icon_12 = 2131165419;
        public static int padding_icon_4 = 2131165420;
        public static int padding_icon_8 = 2131165421;
        public static int padding_large = 2131165422;
        public static int padding_medium = 2131165423;
        public static int padding_medium_large = 2131165424;
        public static int padding_medium_small = 2131165425;
        public static int padding_small = 2131165426;
        public static int padding_standard = 2131165427;
        public static int padding_tiny = 2131165428;
        public static int padding_vertical_100 = 2131165429;
        public static int padding_vertical_12 = 2131165430;
        public static int padding_vertical_128 = 2131165431;
        public static int padding_vertical_15 = 2131165432;
        public static int padding_vertical_16 = 2131165433;
        public static int padding_vertical_2 = 2131165434;
        public static int padding_vertical_20 = 2131165435;
        public static int padding_vertical_22 = 2131165436;
        public static int padding_vertical_24 = 2131165437;
        public static int padding_vertical_26 = 2131165438;
        public static int padding_vertical_30 = 2131165439;
        public static int padding_vertical_32 = 2131165440;
        public static int padding_vertical_35 = 2131165441;
        public static int padding_vertical_4 = 2131165442;
        public static int padding_vertical_40 = 2131165443;
        public static int padding_vertical_45 = 2131165444;
        public static int padding_vertical_50 = 2131165445;
        public static int padding_vertical_60 = 2131165446;
        public static int padding_vertical_64 = 2131165447;
        public static int padding_vertical_8 = 2131165448;
        public static int padding_vertical_onboarding_bottom = 2131165449;
        public static int padding_vertical_surfaces = 2131165450;
        public static int pager_dot_size_default = 2131165451;
        public static int widget_certifications = 2131165467;
        public static int widget_large = 2131165468;
        public static int widget_large_medium = 2131165469;
        public static int widget_large_small = 2131165470;
        public static int widget_medium_large = 2131165471;
        public static int widget_medium_small = 2131165472;
        public static int widget_medium_tiny = 2131165473;
        public static int widget_small = 2131165474;
        public static int widget_tiny = 2131165475;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int exp_29_avatarigami_1 = 2131230929;
        public static int exp_29_avatarigami_3 = 2131230930;
        public static int exp_29_chest_bling = 2131230931;
        public static int exp_29_chest_closed_large_wood = 2131230932;
        public static int exp_29_chest_closed_small_gold = 2131230933;
        public static int exp_29_chest_closed_small_silver = 2131230934;
        public static int exp_29_chest_closed_small_wood = 2131230935;
        public static int exp_29_chest_gold_closed = 2131230936;
        public static int exp_29_chest_gold_open = 2131230937;
        public static int exp_29_chest_gold_open_filled = 2131230938;
        public static int exp_29_chest_silver_closed = 2131230939;
        public static int exp_29_chest_silver_open = 2131230940;
        public static int exp_29_chest_silver_open_filled = 2131230941;
        public static int exp_29_chest_wood_closed = 2131230942;
        public static int exp_29_chest_wood_open = 2131230943;
        public static int exp_29_chest_wood_open_filled = 2131230944;
        public static int exp_29_ic_koin = 2131230945;
        public static int exp_29_ic_koin_large = 2131230946;
        public static int exp_29_koins_1 = 2131230947;
        public static int exp_29_koins_10 = 2131230948;
        public static int exp_29_koins_12 = 2131230949;
        public static int exp_29_koins_14 = 2131230950;
        public static int exp_29_koins_16 = 2131230951;
        public static int exp_29_koins_2 = 2131230952;
        public static int exp_29_koins_20 = 2131230953;
        public static int exp_29_koins_3 = 2131230954;
        public static int exp_29_koins_4 = 2131230955;
        public static int exp_29_koins_5 = 2131230956;
        public static int exp_29_koins_6 = 2131230957;
        public static int exp_29_koins_7 = 2131230958;
        public static int exp_29_koins_8 = 2131230959;
        public static int exp_29_koins_9 = 2131230960;
        public static int exp_29_shel_lock_closed = 2131230964;
        public static int exp_29_shel_lock_open = 2131230965;
        public static int ic_add_exam = 2131230998;
        public static int ic_alert = 2131230999;
        public static int ic_back = 2131231000;
        public static int ic_brain_explode_left = 2131231002;
        public static int ic_brain_explode_right = 2131231003;
        public static int ic_btn_flash = 2131231004;
        public static int ic_btn_shield = 2131231005;
        public static int ic_btn_stars = 2131231006;
        public static int ic_button_indicator = 2131231007;
        public static int ic_c_alarm_bell = 2131231008;
        public static int ic_c_bell = 2131231009;
        public static int ic_c_brain_explode_left = 2131231010;
        public static int ic_c_brain_hours = 2131231011;
        public static int ic_c_cohort_orbs = 2131231012;
        public static int ic_c_cohort_shields = 2131231013;
        public static int ic_c_cohort_time = 2131231014;
        public static int ic_c_content_hint = 2131231015;
        public static int ic_c_crane = 2131231016;
        public static int ic_c_crown = 2131231017;
        public static int ic_c_dark_mode = 2131231018;
        public static int ic_c_edit = 2131231019;
        public static int ic_c_feed_message = 2131231020;
        public static int ic_c_feed_message_crown = 2131231021;
        public static int ic_c_feed_message_shield = 2131231022;
        public static int ic_c_feed_message_stars = 2131231023;
        public static int ic_c_feed_message_tile = 2131231024;
        public static int ic_c_filled_crowns = 2131231025;
        public static int ic_c_font_size = 2131231026;
        public static int ic_c_headphones = 2131231027;
        public static int ic_c_light_mode = 2131231028;
        public static int ic_c_line = 2131231029;
        public static int ic_c_pen_with_stars = 2131231030;
        public static int ic_c_question_mark = 2131231031;
        public static int ic_c_range = 2131231032;
        public static int ic_c_refresh = 2131231033;
        public static int ic_c_restart = 2131231034;
        public static int ic_c_search = 2131231035;
        public static int ic_c_stamps = 2131231036;
        public static int ic_c_suspend = 2131231037;
        public static int ic_c_team = 2131231038;
        public static int ic_c_tick = 2131231039;
        public static int ic_c_tick_filled = 2131231040;
        public static int ic_c_tick_filled_green = 2131231041;
        public static int ic_c_vote = 2131231042;
        public static int ic_c_x = 2131231043;
        public static int ic_c_x_filled = 2131231044;
        public static int ic_c_x_filled_red = 2131231045;
        public static int ic_check = 2131231054;
        public static int ic_chevron_down = 2131231055;
        public static int ic_chevron_right = 2131231056;
        public static int ic_chevron_up = 2131231057;
        public static int ic_clock = 2131231058;
        public static int ic_close_large = 2131231059;
        public static int ic_edit_pencil = 2131231060;
        public static int ic_flash = 2131231064;
        public static int ic_info = 2131231065;
        public static int ic_lock = 2131231067;
        public static int ic_magic_wand = 2131231068;
        public static int ic_r_certification = 2131231081;
        public static int ic_r_knowledge_bank = 2131231082;
        public static int ic_r_learningstats = 2131231083;
        public static int ic_r_memory_prediction = 2131231084;
        public static int ic_r_shield = 2131231085;
        public static int ic_remove = 2131231086;
        public static int ic_reviewscompleted = 2131231088;
        public static int ic_settings = 2131231099;
        public static int ic_shield = 2131231100;
        public static int ic_stars = 2131231102;
        public static int ic_streak_filled = 2131231103;
        public static int img_app_tour_1 = 2131231106;
        public static int img_app_tour_2 = 2131231107;
        public static int img_app_tour_3 = 2131231108;
        public static int img_app_tour_4 = 2131231109;
        public static int img_app_tour_5 = 2131231110;
        public static int img_avatar_edit_placeholder = 2131231111;
        public static int img_binary_arrow_up = 2131231112;
        public static int img_certification_placeholder = 2131231113;
        public static int img_cohort_fallback = 2131231115;
        public static int img_default_path_image = 2131231120;
        public static int img_eager_beaver = 2131231121;
        public static int img_editors_choice = 2131231122;
        public static int img_first_path_session = 2131231153;
        public static int img_forgetting_no_rep = 2131231154;
        public static int img_forgetting_with_rep = 2131231155;
        public static int img_grade_prediction_exp_1 = 2131231158;
        public static int img_grade_prediction_exp_2 = 2131231159;
        public static int img_grade_prediction_exp_3 = 2131231160;
        public static int img_grade_prediction_exp_4 = 2131231161;
        public static int img_kiki_flash_on_dark = 2131231162;
        public static int img_kiki_flash_on_light = 2131231163;
        public static int img_kiki_flash_on_middle = 2131231164;
        public static int img_kiki_glasses_index_up_on_light = 2131231165;
        public static int img_kiki_index_up_on_light = 2131231166;
        public static int img_kiki_lab_on_light = 2131231167;
        public static int img_kiki_lock_on_dark = 2131231168;
        public static int img_kiki_sweat_on_light = 2131231169;
        public static int img_kiki_thumbs_up_on_light = 2131231170;
        public static int img_kiki_thumbs_up_shield_on_light = 2131231171;
        public static int img_learning_with_mistakes = 2131231172;
        public static int img_memory_strength = 2131231175;
        public static int img_memory_unlock_on_dark = 2131231176;
        public static int img_pace_prediction_exp_1 = 2131231184;
        public static int img_pace_prediction_exp_2 = 2131231185;
        public static int img_path_complete = 2131231186;
        public static int img_path_complete_uncropped = 2131231187;
        public static int img_practice_reminder_preview = 2131231188;
        public static int img_shield_with_sparkle = 2131231194;
        public static int img_team_default_avatar = 2131231195;
        public static int img_writeup_gold = 2131231197;
        public static int img_writup_bronze = 2131231198;
        public static int img_writup_gold_bling = 2131231199;
        public static int img_writup_silver = 2131231200;

        private drawable() {
        }
    }

    public static final class font {
        public static int nunito = 2131296256;
        public static int nunito_black = 2131296257;
        public static int nunito_black_italic = 2131296258;
        public static int nunito_bold = 2131296259;
        public static int nunito_bold_italic = 2131296260;
        public static int nunito_extra_bold = 2131296261;
        public static int nunito_extra_bold_italic = 2131296262;
        public static int nunito_italic = 2131296263;
        public static int nunito_light = 2131296264;
        public static int nunito_light_italic = 2131296265;
        public static int nunito_regular = 2131296266;
        public static int nunito_semi_bold = 2131296267;
        public static int nunito_semi_bold_italic = 2131296268;

        private font() {
        }
    }

    public static final class string {
        public static int for_curious_minds = 2131821204;
        public static int hours_extra_short = 2131821218;
        public static int minutes_extra_short = 2131821416;
        public static int minutes_short = 2131821417;
        public static int pathway_suspended_title = 2131821506;
        public static int pathway_suspended_word = 2131821507;
        public static int rate_pathway_title = 2131821629;

        private string() {
        }
    }

    public static final class raw {
        public static int lottie_builder = 2131755015;

        private raw() {
        }
    }
}
