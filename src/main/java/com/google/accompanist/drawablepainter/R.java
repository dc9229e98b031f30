package com.google.accompanist.drawablepainter;

public final class R {
    private R() { }

    public static final class color {
        public static int vector_tint_color;
        public static int vector_tint_theme_color;

        private color() { }

        static {
            color.vector_tint_color = 2131099803;
            color.vector_tint_theme_color = 2131099804;
        }
    }

    public static final class id {
        public static int accessibility_custom_action_0;
        public static int accessibility_custom_action_1;
        public static int accessibility_custom_action_10;
        public static int accessibility_custom_action_11;
        public static int accessibility_custom_action_12;
        public static int accessibility_custom_action_13;
        public static int accessibility_custom_action_14;
        public static int accessibility_custom_action_15;
        public static int accessibility_custom_action_16;
        public static int accessibility_custom_action_17;
        public static int accessibility_custom_action_18;
        public static int accessibility_custom_action_19;
        public static int accessibility_custom_action_2;
        public static int accessibility_custom_action_20;
        public static int accessibility_custom_action_21;
        public static int accessibility_custom_action_22;
        public static int accessibility_custom_action_23;
        public static int accessibility_custom_action_24;
        public static int accessibility_custom_action_25;
        public static int accessibility_custom_action_26;
        public static int accessibility_custom_action_27;
        public static int accessibility_custom_action_28;
        public static int accessibility_custom_action_29;
        public static int accessibility_custom_action_3;
        public static int accessibility_custom_action_30;
        public static int accessibility_custom_action_31;
        public static int accessibility_custom_action_4;
        public static int accessibility_custom_action_5;
        public static int accessibility_custom_action_6;
        public static int accessibility_custom_action_7;
        public static int accessibility_custom_action_8;
        public static int accessibility_custom_action_9;
        public static int androidx_compose_ui_view_composition_context;
        public static int compose_view_saveable_id_tag;
        public static int consume_window_insets_tag;
        public static int hide_in_inspector_tag;
        public static int inspection_slot_table_set;
        public static int wrapped_composition_tag;

        private id() { }

        static {
            id.accessibility_custom_action_0 = 2131361799;
            id.accessibility_custom_action_1 = 2131361800;
            id.accessibility_custom_action_10 = 2131361801;
            id.accessibility_custom_action_11 = 2131361802;
            id.accessibility_custom_action_12 = 2131361803;
            id.accessibility_custom_action_13 = 2131361804;
            id.accessibility_custom_action_14 = 2131361805;
            id.accessibility_custom_action_15 = 2131361806;
            id.accessibility_custom_action_16 = 2131361807;
            id.accessibility_custom_action_17 = 2131361808;
            id.accessibility_custom_action_18 = 2131361809;
            id.accessibility_custom_action_19 = 2131361810;
            id.accessibility_custom_action_2 = 2131361811;
            id.accessibility_custom_action_20 = 2131361812;
            id.accessibility_custom_action_21 = 2131361813;
            id.accessibility_custom_action_22 = 2131361814;
            id.accessibility_custom_action_23 = 2131361815;
            id.accessibility_custom_action_24 = 2131361816;
            id.accessibility_custom_action_25 = 2131361817;
            id.accessibility_custom_action_26 = 2131361818;
            id.accessibility_custom_action_27 = 2131361819;
            id.accessibility_custom_action_28 = 2131361820;
            id.accessibility_custom_action_29 = 2131361821;
            id.accessibility_custom_action_3 = 2131361822;
            id.accessibility_custom_action_30 = 2131361823;
            id.accessibility_custom_action_31 = 2131361824;
            id.accessibility_custom_action_4 = 2131361825;
            id.accessibility_custom_action_5 = 2131361826;
            id.accessibility_custom_action_6 = 2131361827;
            id.accessibility_custom_action_7 = 2131361828;
            id.accessibility_custom_action_8 = 2131361829;
            id.accessibility_custom_action_9 = 2131361830;
            id.androidx_compose_ui_view_composition_context = 2131361857;
            id.compose_view_saveable_id_tag = 2131361969;
            id.consume_window_insets_tag = 2131361970;
            id.hide_in_inspector_tag = 2131362054;
            id.inspection_slot_table_set = 2131362065;
            id.wrapped_composition_tag = 2131362226;
        }
    }

    public static final class string {
        public static int close_drawer;
        public static int close_sheet;
        public static int default_error_message;
        public static int default_popup_window_title;
        public static int dropdown_menu;
        public static int in_progress;
        public static int indeterminate;
        public static int navigation_menu;
        public static int not_selected;
        public static int range_end;
        public static int range_start;
        public static int selected;
        public static int switch_role;
        public static int tab;
        public static int template_percent;

        private string() { }

        static {
            string.close_drawer = 2131820819;
            string.close_sheet = 2131820820;
            string.default_error_message = 2131820974;
            string.default_popup_window_title = 2131820977;
            string.dropdown_menu = 2131820987;
            string.in_progress = 2131821269;
            string.indeterminate = 2131821271;
            string.navigation_menu = 2131821419;
            string.not_selected = 2131821429;
            string.range_end = 2131821624;
            string.range_start = 2131821625;
            string.selected = 2131821657;
            string.switch_role = 2131821768;
            string.tab = 2131821769;
            string.template_percent = 2131821793;
        }
    }

    public static final class style {
        public static int DialogWindowTheme;
        public static int FloatingDialogTheme;
        public static int FloatingDialogWindowTheme;

        private style() { }

        static {
            style.DialogWindowTheme = 2131886249;
            style.FloatingDialogTheme = 2131886284;
            style.FloatingDialogWindowTheme = 2131886285;
        }
    }
}
