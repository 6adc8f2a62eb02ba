/*
 * Gives fixed int values stable names in a final class with only static fields. Most fields are
 * initialised inline, which makes them constant expressions. The three set in the static block are
 * not constant expressions, so they cannot be used as switch case labels or in annotation values.
 */
package app.ui.resources;

public final class DimenResources {
    /**
     * This is a blank final whose value comes only from the static block at the end. Code that
     * needs a constant expression cannot use it.
     */
    public static final int default_area_margin;
    public static final int default_icon_margin;
    public static final int default_text_size;
    /**
     * From here on, each field is initialised inline and becomes a constant expression. Classes
     * that use it copy the value when they are compiled, so changing a number here requires
     * recompiling those classes.
     */
    public static final int highlight_alpha_material_colored = 2131100469;
    public static final int highlight_alpha_material_dark = 2131100470;
    public static final int highlight_alpha_material_light = 2131100471;
    /**
     * The notification fields form one unbroken run from 2131100527 to 2131100541, each one
     * greater than the previous by exactly one.
     */
    public static final int notification_action_icon_size = 2131100527;
    public static final int notification_action_text_size = 2131100528;
    public static final int notification_big_circle_margin = 2131100529;
    public static final int notification_content_margin_start = 2131100530;
    public static final int notification_large_icon_height = 2131100531;
    public static final int notification_large_icon_width = 2131100532;
    public static final int notification_main_column_padding_top = 2131100533;
    public static final int notification_media_narrow_margin = 2131100534;
    public static final int notification_right_icon_size = 2131100535;
    public static final int notification_right_side_padding_top = 2131100536;
    public static final int notification_small_icon_background_padding = 2131100537;
    public static final int notification_small_icon_size_as_large = 2131100538;
    public static final int notification_subtext_size = 2131100539;
    public static final int notification_top_pad = 2131100540;
    public static final int notification_top_pad_large_text = 2131100541;
    /**
     * The tooltip fields cover 2131100546 to 2131100553, but they are not declared in value order.
     * The corner radius and the two precise anchor fields come last in the list, yet they have the
     * lowest values, so declaration order cannot stand in for numeric order.
     */
    public static final int tooltip_horizontal_padding = 2131100547;
    public static final int tooltip_margin = 2131100548;
    /**
     * At 2131100546, this is the smallest tooltip value, even though it is declared third.
     */
    public static final int tooltip_corner_radius = 2131100546;
    public static final int tooltip_vertical_padding = 2131100551;
    public static final int tooltip_y_offset_non_touch = 2131100552;
    public static final int tooltip_y_offset_touch = 2131100553;
    public static final int tooltip_precise_anchor_extra_offset = 2131100549;
    public static final int tooltip_precise_anchor_threshold = 2131100550;
    /**
     * The highlight fields at the top (2131100469 to 2131100471) sit numerically between the
     * disabled values here and the hint values below. Grouping by name therefore does not match
     * grouping by value.
     */
    public static final int disabled_alpha_material_dark = 2131100462;
    public static final int disabled_alpha_material_light = 2131100463;
    public static final int hint_alpha_material_dark = 2131100472;
    public static final int hint_alpha_material_light = 2131100473;
    public static final int hint_pressed_alpha_material_dark = 2131100474;
    public static final int hint_pressed_alpha_material_light = 2131100475;
    /**
     * The abc fields rise by one per line but have gaps. The value after 2131100334 is 2131100336,
     * and the value after 2131100355 is 2131100359, so adding an offset to a neighbour's value is
     * not a valid way to reach another field.
     */
    public static final int abc_action_bar_content_inset_material = 2131100308;
    public static final int abc_action_bar_content_inset_with_nav = 2131100309;
    public static final int abc_action_bar_default_height_material = 2131100310;
    public static final int abc_action_bar_default_padding_end_material = 2131100311;
    public static final int abc_action_bar_default_padding_start_material = 2131100312;
    public static final int abc_action_bar_elevation_material = 2131100313;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131100314;
    public static final int abc_action_bar_overflow_padding_end_material = 2131100315;
    public static final int abc_action_bar_overflow_padding_start_material = 2131100316;
    public static final int abc_action_bar_stacked_max_height = 2131100317;
    public static final int abc_action_bar_stacked_tab_max_width = 2131100318;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100319;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131100320;
    public static final int abc_action_button_min_height_material = 2131100321;
    public static final int abc_action_button_min_width_material = 2131100322;
    public static final int abc_action_button_min_width_overflow_material = 2131100323;
    public static final int abc_alert_dialog_button_bar_height = 2131100324;
    public static final int abc_alert_dialog_button_dimen = 2131100325;
    public static final int abc_button_inset_horizontal_material = 2131100326;
    public static final int abc_button_inset_vertical_material = 2131100327;
    public static final int abc_button_padding_horizontal_material = 2131100328;
    public static final int abc_button_padding_vertical_material = 2131100329;
    public static final int abc_cascading_menus_min_smallest_width = 2131100330;
    public static final int abc_config_prefDialogWidth = 2131100331;
    public static final int abc_control_corner_material = 2131100332;
    public static final int abc_control_inset_material = 2131100333;
    public static final int abc_control_padding_material = 2131100334;
    /**
     * This resumes at 2131100336, skipping 2131100335 after abc_control_padding_material.
     */
    public static final int abc_dialog_fixed_height_major = 2131100336;
    public static final int abc_dialog_fixed_height_minor = 2131100337;
    public static final int abc_dialog_fixed_width_major = 2131100338;
    public static final int abc_dialog_fixed_width_minor = 2131100339;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131100340;
    public static final int abc_dialog_list_padding_top_no_title = 2131100341;
    public static final int abc_dialog_min_width_major = 2131100342;
    public static final int abc_dialog_min_width_minor = 2131100343;
    public static final int abc_dialog_padding_material = 2131100344;
    public static final int abc_dialog_padding_top_material = 2131100345;
    public static final int abc_dialog_title_divider_material = 2131100346;
    /**
     * The abc-prefixed disabled alpha values (2131100347 and 2131100348) differ from the
     * unprefixed ones (2131100462 and 2131100463). Swapping one name for the other changes the
     * value used.
     */
    public static final int abc_disabled_alpha_material_dark = 2131100347;
    public static final int abc_disabled_alpha_material_light = 2131100348;
    public static final int abc_dropdownitem_icon_width = 2131100349;
    public static final int abc_dropdownitem_text_padding_left = 2131100350;
    public static final int abc_dropdownitem_text_padding_right = 2131100351;
    public static final int abc_edit_text_inset_bottom_material = 2131100352;
    public static final int abc_edit_text_inset_horizontal_material = 2131100353;
    public static final int abc_edit_text_inset_top_material = 2131100354;
    public static final int abc_floating_window_z = 2131100355;
    /**
     * This resumes at 2131100359, skipping three values after abc_floating_window_z.
     */
    public static final int abc_list_item_padding_horizontal_material = 2131100359;
    public static final int abc_panel_menu_list_width = 2131100360;
    public static final int abc_progress_bar_height_material = 2131100361;
    public static final int abc_search_view_preferred_height = 2131100362;
    public static final int abc_search_view_preferred_width = 2131100363;
    public static final int abc_seekbar_track_background_height_material = 2131100364;
    public static final int abc_seekbar_track_progress_height_material = 2131100365;
    public static final int abc_select_dialog_padding_start_material = 2131100366;
    public static final int abc_switch_padding = 2131100367;
    public static final int abc_text_size_body_1_material = 2131100368;
    public static final int abc_text_size_body_2_material = 2131100369;
    public static final int abc_text_size_button_material = 2131100370;
    public static final int abc_text_size_caption_material = 2131100371;
    public static final int abc_text_size_display_1_material = 2131100372;
    public static final int abc_text_size_display_2_material = 2131100373;
    public static final int abc_text_size_display_3_material = 2131100374;
    public static final int abc_text_size_display_4_material = 2131100375;
    public static final int abc_text_size_headline_material = 2131100376;
    public static final int abc_text_size_large_material = 2131100377;
    public static final int abc_text_size_medium_material = 2131100378;
    public static final int abc_text_size_menu_header_material = 2131100379;
    public static final int abc_text_size_menu_material = 2131100380;
    public static final int abc_text_size_small_material = 2131100381;
    public static final int abc_text_size_subhead_material = 2131100382;
    public static final int abc_text_size_subtitle_material_toolbar = 2131100383;
    public static final int abc_text_size_title_material = 2131100384;
    public static final int abc_text_size_title_material_toolbar = 2131100385;
    /**
     * The compat fields are five consecutive values, from 2131100407 to 2131100411.
     */
    public static final int compat_button_inset_horizontal_material = 2131100407;
    public static final int compat_button_inset_vertical_material = 2131100408;
    public static final int compat_button_padding_horizontal_material = 2131100409;
    public static final int compat_button_padding_vertical_material = 2131100410;
    public static final int compat_control_corner_material = 2131100411;

    static {
        // Each blank final declared at the top must be assigned exactly once here, otherwise the
        // class does not compile. The block runs once, when the class is initialised.
        default_area_margin = 2131100414;
        default_icon_margin = 2131100415;
        default_text_size = 2131100416;
    }
}
