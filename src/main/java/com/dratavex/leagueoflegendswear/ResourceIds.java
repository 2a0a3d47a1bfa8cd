/*
 * Named integer constants for Android resource ids, split into string ids and dimension ids so
 * that code can pass a named value wherever an API takes a resource id. The classes hold only
 * compile-time constants: there is no state, nothing to initialise and no required call order.
 */
package com.dratavex.leagueoflegendswear;

/**
 * Final holder that is never instantiated for its own data; callers read the nested constants
 * statically.
 */
public final class ResourceIds {

    /**
     * Ids intended for string lookups such as Context.getString; each value must match an id in
     * the packaged resource table, or the lookup fails with Resources.NotFoundException.
     */
    public static final class StringIds {

        /**
         * Ids here are listed in no numeric order, and several share a prefix, so keep any new id
         * beside its named group rather than sorting by value.
         */
        public static final int app_name = 2131296281;

        public static final int digital = 2131296283;

        public static final int analog = 2131296280;

        public static final int random = 2131296284;

        public static final int champion_name = 2131296282;

        /**
         * Three ids grouped by the time_difference prefix; only their names tie them together,
         * since the code never links one to another.
         */
        public static final int time_difference_now = 2131296277;
        public static final int time_difference_short_hours_and_minutes = 2131296279;
        public static final int time_difference_short_days_and_hours = 2131296278;

        /**
         * Ids with the common_google_play_services and common prefixes form one group; nothing in
         * this class reads or checks them.
         */
        public static final int common_google_play_services_enable_button = 2131296256;
        public static final int common_google_play_services_enable_text = 2131296257;
        public static final int common_google_play_services_enable_title = 2131296258;
        public static final int common_google_play_services_install_button = 2131296259;
        public static final int common_google_play_services_install_text_phone = 2131296260;
        public static final int common_google_play_services_install_text_tablet = 2131296261;
        public static final int common_google_play_services_install_title = 2131296262;
        public static final int common_google_play_services_notification_ticker = 2131296263;
        public static final int common_google_play_services_unknown_issue = 2131296264;
        public static final int common_google_play_services_unsupported_text = 2131296265;
        public static final int common_google_play_services_unsupported_title = 2131296266;
        public static final int common_google_play_services_update_button = 2131296267;
        public static final int common_google_play_services_update_text = 2131296268;
        public static final int common_google_play_services_update_title = 2131296269;
        public static final int common_google_play_services_updating_text = 2131296270;
        public static final int common_google_play_services_updating_title = 2131296271;
        public static final int common_google_play_services_wear_update_text = 2131296272;
        public static final int common_open_on_phone = 2131296273;

        /**
         * Sign-in button ids in short and long variants, kept as two separate constants.
         */
        public static final int common_signin_button_text = 2131296274;
        public static final int common_signin_button_text_long = 2131296275;

        public static final int dismiss_overlay_button_label = 2131296276;
    }

    /**
     * Ids intended for dimension lookups such as Resources.getDimension or getDimensionPixelSize,
     * which also throw NotFoundException for an id absent from the package.
     */
    public static final class DimenIds {

        public static final int diag_floating_height = 2131492892;
        public static final int content_padding_start = 2131492883;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131492903;
        public static final int action_drawer_item_icon_size = 2131492865;
        public static final int action_drawer_item_text_size = 2131492866;
        public static final int action_drawer_item_icon_padding = 2131492864;

        /**
         * Six ids share the action_chooser prefix and end in _percent; as plain ints they carry no
         * unit, so any scaling is left to the code that resolves them.
         */
        public static final int action_chooser_base_radius_percent = 2131492870;
        public static final int action_chooser_max_radius_percent = 2131492873;
        public static final int action_chooser_bounce_in_percent = 2131492871;
        public static final int action_chooser_min_drag_select_percent = 2131492874;
        public static final int action_chooser_min_swipe_select_percent = 2131492875;
        public static final int action_chooser_icon_height_percent = 2131492872;

        public static final int peek_drawer_icon_size = 2131492868;
        public static final int confirmation_overlay_image_size = 2131492867;
        public static final int confirmation_overlay_text_size = 2131492882;

        public static final int progress_spinner_size = 2131492869;
        public static final int progress_spinner_inline_size = 2131492904;

        public static final int dismiss_padding = 2131492902;

        /**
         * Analog and digital text sizes come in separate round and square variants, so a caller
         * has to choose the id that matches the screen shape.
         */
        public static final int analog_text_size = 2131492876;
        public static final int analog_text_size_round = 2131492877;

        public static final int digital_text_size_square = 2131492897;
        public static final int digital_text_size_round = 2131492896;
        public static final int digital_x_offset = 2131492898;
        public static final int digital_x_offset_round = 2131492899;
        public static final int digital_y_offset_round = 2131492900;
        public static final int digital_y_offset_square = 2131492901;

        /**
         * Card and diag padding ids, several with a _round twin of the same name.
         */
        public static final int card_content_padding_rect_top = 2131492878;
        public static final int diag_button_side_padding_right_round = 2131492886;

        public static final int diag_button_bottom_padding = 2131492884;
        public static final int diag_button_bottom_padding_round = 2131492885;

        public static final int diag_content_bottom_padding = 2131492887;
        public static final int diag_content_side_padding = 2131492888;
        public static final int diag_content_side_padding_round = 2131492889;
        public static final int diag_content_top_padding = 2131492890;
        public static final int diag_content_top_padding_round = 2131492891;
        public static final int diag_shade_height_rect = 2131492893;
        public static final int diag_shade_height_round = 2131492894;

        /**
         * Pressed and unpressed elevations are separate ids, so a caller swapping between them
         * reads two resources.
         */
        public static final int circular_button_elevation = 2131492879;
        public static final int circular_button_elevation_pressed = 2131492880;
        public static final int close_button_diameter = 2131492881;

        public static final int digital_config_color_picker_item_margin = 2131492895;
    }
}
