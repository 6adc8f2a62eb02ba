/*
 * Holds integer identifiers for layout resources, split the same way as the drawable fields.
 * Values written on the declaration are compile-time constants inlined into readers, and the blank
 * finals get theirs from the static initializer when this class is initialized.
 */
package app.resource;

public final class LayoutIds {
  /**
   * Blank final, set to 2131492864 in the static block. It opens the abc_ layout run, which is
   * contiguous up to abc_tooltip at 2131492891 once both kinds of field are counted.
   */
  public static final int abc_action_bar_title_item;
  /**
   * Inline constant 2131492865, which sits between abc_action_bar_title_item (2131492864) and
   * abc_action_menu_item_layout (2131492866), both set in the static block.
   */
  public static final int abc_action_bar_up_container = 2131492865;
  public static final int abc_action_menu_item_layout;
  public static final int abc_action_menu_layout;
  public static final int abc_action_mode_bar = 2131492868;
  public static final int abc_action_mode_close_item_material;
  public static final int abc_activity_chooser_view = 2131492870;
  public static final int abc_activity_chooser_view_list_item = 2131492871;
  public static final int abc_alert_dialog_button_bar_material = 2131492872;
  public static final int abc_alert_dialog_material = 2131492873;
  public static final int abc_alert_dialog_title_material = 2131492874;
  public static final int abc_cascading_menu_item_layout;
  public static final int abc_dialog_title_material;
  public static final int abc_expanded_menu_layout;
  public static final int abc_list_menu_item_checkbox;
  public static final int abc_list_menu_item_icon;
  public static final int abc_list_menu_item_layout;
  public static final int abc_list_menu_item_radio;
  public static final int abc_popup_menu_header_item_layout;
  public static final int abc_popup_menu_item_layout;
  public static final int abc_screen_content_include = 2131492884;
  public static final int abc_screen_simple;
  public static final int abc_screen_simple_overlay_action_mode;
  public static final int abc_screen_toolbar;
  public static final int abc_search_dropdown_item_icons_2line;
  public static final int abc_search_view;
  public static final int abc_select_dialog_material = 2131492890;
  public static final int abc_tooltip;
  /**
   * After abc_tooltip the values jump to 2131492908. The remaining inline constants are scattered;
   * for example, notification_action_tombstone at 2131492947 is followed by
   * notification_template_custom_big at 2131492954.
   */
  public static final int custom_dialog = 2131492908;
  public static final int notification_action = 2131492946;
  public static final int notification_action_tombstone = 2131492947;
  public static final int notification_template_custom_big = 2131492954;
  public static final int notification_template_icon_group = 2131492955;
  public static final int notification_template_part_chronometer = 2131492959;
  public static final int notification_template_part_time = 2131492960;
  public static final int select_dialog_item_material = 2131492963;
  public static final int select_dialog_multichoice_material = 2131492964;
  public static final int select_dialog_singlechoice_material = 2131492965;
  /**
   * The only blank final declared after the abc_ fields. It receives 2131492967, two past
   * select_dialog_singlechoice_material.
   */
  public static final int support_simple_spinner_dropdown_item;

  static {
    // Twenty assignments, one for each blank final; an omitted or repeated assignment fails
    // compilation.
    abc_action_bar_title_item = 2131492864;
    abc_action_menu_item_layout = 2131492866;
    abc_action_menu_layout = 2131492867;
    abc_action_mode_close_item_material = 2131492869;
    abc_cascading_menu_item_layout = 2131492875;
    abc_dialog_title_material = 2131492876;
    abc_expanded_menu_layout = 2131492877;
    abc_list_menu_item_checkbox = 2131492878;
    abc_list_menu_item_icon = 2131492879;
    abc_list_menu_item_layout = 2131492880;
    abc_list_menu_item_radio = 2131492881;
    abc_popup_menu_header_item_layout = 2131492882;
    abc_popup_menu_item_layout = 2131492883;
    abc_screen_simple = 2131492885;
    abc_screen_simple_overlay_action_mode = 2131492886;
    abc_screen_toolbar = 2131492887;
    abc_search_dropdown_item_icons_2line = 2131492888;
    abc_search_view = 2131492889;
    abc_tooltip = 2131492891;
    support_simple_spinner_dropdown_item = 2131492967;
  }
}
