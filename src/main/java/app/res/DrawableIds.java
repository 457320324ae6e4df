/*
 * Maps drawable resource names to fixed int IDs as public constants, so other code can name a
 * drawable instead of writing its number. The class has no methods and no state; every member is a
 * constant. Names appear in alphabetical order and the values rise with them. The values come in
 * consecutive runs broken by gaps, so a constant's position in the list says nothing reliable
 * about how far apart two IDs are.
 */
package app.res;

/**
 * Abstract with no declared constructor, so only a subclass could be instantiated; members are
 * read statically. Each field is static final with a constant initializer, which makes it a
 * constant variable: classes that read it use the literal number, so changing a value here reaches
 * them only after they are rebuilt. Every value is distinct and positive, so any of them can serve
 * as case labels in a single switch.
 */
public abstract class DrawableIds {
  /**
   * The abc_ run starts here and continues without a break to abc_vector_test at 2131230859: 79
   * constants, each one more than the last.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230781;

  public static final int abc_action_bar_item_background_material = 2131230782;

  public static final int abc_btn_borderless_material = 2131230783;

  public static final int abc_btn_check_material = 2131230784;

  public static final int abc_btn_check_material_anim = 2131230785;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230786;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230787;

  public static final int abc_btn_colored_material = 2131230788;

  public static final int abc_btn_default_mtrl_shape = 2131230789;

  public static final int abc_btn_radio_material = 2131230790;

  public static final int abc_btn_radio_material_anim = 2131230791;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230792;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230793;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230794;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230795;

  public static final int abc_cab_background_internal_bg = 2131230796;

  public static final int abc_cab_background_top_material = 2131230797;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230798;

  public static final int abc_control_background_material = 2131230799;

  public static final int abc_dialog_material_background = 2131230800;

  public static final int abc_edit_text_material = 2131230801;

  /**
   * The abc_ic_ names span 2131230802 to 2131230814, thirteen consecutive values.
   */
  public static final int abc_ic_ab_back_material = 2131230802;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230803;

  public static final int abc_ic_clear_material = 2131230804;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230805;

  public static final int abc_ic_go_search_api_material = 2131230806;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230807;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230808;

  public static final int abc_ic_menu_overflow_material = 2131230809;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230810;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230811;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230812;

  public static final int abc_ic_search_api_material = 2131230813;

  public static final int abc_ic_voice_search_api_material = 2131230814;

  public static final int abc_item_background_holo_dark = 2131230815;

  public static final int abc_item_background_holo_light = 2131230816;

  public static final int abc_list_divider_material = 2131230817;

  public static final int abc_list_divider_mtrl_alpha = 2131230818;

  public static final int abc_list_focused_holo = 2131230819;

  public static final int abc_list_longpressed_holo = 2131230820;

  /**
   * abc_list_pressed_holo_dark and _light sit one apart (2131230821 and 2131230822), but
   * common_google_signin_btn_icon_dark and _light sit five apart, so a _light ID cannot be
   * computed from its _dark partner by a fixed offset.
   */
  public static final int abc_list_pressed_holo_dark = 2131230821;

  public static final int abc_list_pressed_holo_light = 2131230822;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230823;

  public static final int abc_list_selector_background_transition_holo_light = 2131230824;

  public static final int abc_list_selector_disabled_holo_dark = 2131230825;

  public static final int abc_list_selector_disabled_holo_light = 2131230826;

  public static final int abc_list_selector_holo_dark = 2131230827;

  public static final int abc_list_selector_holo_light = 2131230828;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230829;

  public static final int abc_popup_background_mtrl_mult = 2131230830;

  public static final int abc_ratingbar_indicator_material = 2131230831;

  public static final int abc_ratingbar_material = 2131230832;

  public static final int abc_ratingbar_small_material = 2131230833;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230834;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230835;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230836;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230837;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230838;

  public static final int abc_seekbar_thumb_material = 2131230839;

  public static final int abc_seekbar_tick_mark_material = 2131230840;

  public static final int abc_seekbar_track_material = 2131230841;

  public static final int abc_spinner_mtrl_am_alpha = 2131230842;

  public static final int abc_spinner_textfield_background_material = 2131230843;

  public static final int abc_star_black_48dp = 2131230844;

  public static final int abc_star_half_black_48dp = 2131230845;

  public static final int abc_switch_thumb_material = 2131230846;

  public static final int abc_switch_track_mtrl_alpha = 2131230847;

  public static final int abc_tab_indicator_material = 2131230848;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230849;

  public static final int abc_text_cursor_material = 2131230850;

  public static final int abc_text_select_handle_left_mtrl = 2131230851;

  public static final int abc_text_select_handle_middle_mtrl = 2131230852;

  public static final int abc_text_select_handle_right_mtrl = 2131230853;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230854;

  public static final int abc_textfield_default_mtrl_alpha = 2131230855;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230856;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230857;

  public static final int abc_textfield_search_material = 2131230858;

  /**
   * abc_vector_test ends the abc_ run, and the two admob_ constants extend it to 2131230860 and
   * 2131230861.
   */
  public static final int abc_vector_test = 2131230859;

  public static final int admob_close_button_black_circle_white_cross = 2131230860;

  public static final int admob_close_button_white_circle_black_cross = 2131230861;

  /**
   * Values jump here from 2131230861 to 2131231058, a difference of 197. Across the whole class,
   * an array indexed by ID minus 2131230781 would need 938 slots for the 166 constants, since the
   * largest value is 2131231718.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231058;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231059;

  public static final int btn_checkbox_unchecked_mtrl = 2131231060;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231061;

  /**
   * The values 2131231062 and 2131231063 are skipped between the checkbox and radio constants.
   */
  public static final int btn_radio_off_mtrl = 2131231064;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231065;

  public static final int btn_radio_on_mtrl = 2131231066;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231067;

  /**
   * The common_ names form one run from 2131231068 to 2131231086, 19 consecutive constants.
   */
  public static final int common_full_open_on_phone = 2131231068;

  /**
   * Each sign-in button style has _dark, _light and _disabled forms, and the _dark and _light
   * forms also have _focused, _normal and _normal_background variants, each its own ID.
   */
  public static final int common_google_signin_btn_icon_dark = 2131231069;

  public static final int common_google_signin_btn_icon_dark_focused = 2131231070;

  public static final int common_google_signin_btn_icon_dark_normal = 2131231071;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231072;

  public static final int common_google_signin_btn_icon_disabled = 2131231073;

  public static final int common_google_signin_btn_icon_light = 2131231074;

  public static final int common_google_signin_btn_icon_light_focused = 2131231075;

  public static final int common_google_signin_btn_icon_light_normal = 2131231076;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131231077;

  public static final int common_google_signin_btn_text_dark = 2131231078;

  public static final int common_google_signin_btn_text_dark_focused = 2131231079;

  public static final int common_google_signin_btn_text_dark_normal = 2131231080;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131231081;

  public static final int common_google_signin_btn_text_disabled = 2131231082;

  public static final int common_google_signin_btn_text_light = 2131231083;

  public static final int common_google_signin_btn_text_light_focused = 2131231084;

  public static final int common_google_signin_btn_text_light_normal = 2131231085;

  public static final int common_google_signin_btn_text_light_normal_background = 2131231086;

  /**
   * After 2131231086 the values skip fifteen numbers, and the gmts_ run starts at 2131231102.
   */
  public static final int gmts_ad_sources_icon = 2131231102;

  public static final int gmts_ad_sources_icon_v2 = 2131231103;

  public static final int gmts_blank_bg_radius = 2131231104;

  public static final int gmts_blank_bg_selector_sml = 2131231105;

  public static final int gmts_button_bg = 2131231106;

  public static final int gmts_button_bg_blue = 2131231107;

  public static final int gmts_button_bg_inset = 2131231108;

  public static final int gmts_button_bg_inset_disabled = 2131231109;

  public static final int gmts_button_bg_radius = 2131231110;

  public static final int gmts_button_bg_radius_disabled = 2131231111;

  public static final int gmts_button_bg_selector_sml = 2131231112;

  public static final int gmts_button_text_selector = 2131231113;

  public static final int gmts_caption_background = 2131231114;

  public static final int gmts_cb_selector = 2131231115;

  public static final int gmts_circle = 2131231116;

  public static final int gmts_dialog_background = 2131231117;

  public static final int gmts_native_ad_frame = 2131231118;

  /**
   * The gmts_quantum_ic_ names run from 2131231119 to 2131231133, fifteen constants with no gaps.
   */
  public static final int gmts_quantum_ic_check_circle_white_24 = 2131231119;

  public static final int gmts_quantum_ic_chevron_left_white_24 = 2131231120;

  public static final int gmts_quantum_ic_chevron_right_white_24 = 2131231121;

  public static final int gmts_quantum_ic_close_white_24 = 2131231122;

  public static final int gmts_quantum_ic_error_white_24 = 2131231123;

  public static final int gmts_quantum_ic_info_grey_24 = 2131231124;

  public static final int gmts_quantum_ic_info_white_24 = 2131231125;

  public static final int gmts_quantum_ic_progress_activity_white_24 = 2131231126;

  public static final int gmts_quantum_ic_sdk_white_24 = 2131231127;

  public static final int gmts_quantum_ic_search_white_24 = 2131231128;

  public static final int gmts_quantum_ic_settings_input_component_white_24 = 2131231129;

  public static final int gmts_quantum_ic_signal_wifi_off_white_24 = 2131231130;

  public static final int gmts_quantum_ic_visibility_white_24 = 2131231131;

  public static final int gmts_quantum_ic_warning_vd_black_24 = 2131231132;

  public static final int gmts_quantum_ic_warning_white_24 = 2131231133;

  public static final int gmts_side_nav_bar = 2131231134;

  /**
   * The two googleg_ constants end the run that began at 2131231102, closing it at 2131231136.
   */
  public static final int googleg_disabled_color_18 = 2131231135;

  public static final int googleg_standard_color_18 = 2131231136;

  /**
   * This value is 94 above googleg_standard_color_18 and 251 below m3_selection_control_ripple, so
   * it stands alone between two wide gaps.
   */
  public static final int ic_mtrl_checked_circle = 2131231230;

  /**
   * The m3_ constants run consecutively from 2131231481 to 2131231485.
   */
  public static final int m3_selection_control_ripple = 2131231481;

  public static final int m3_tabs_background = 2131231482;

  public static final int m3_tabs_line_indicator = 2131231483;

  public static final int m3_tabs_rounded_line_indicator = 2131231484;

  public static final int m3_tabs_transparent_background = 2131231485;

  /**
   * mtrl_tabs_default_indicator stands alone at 2131231688, three below navigation_empty_icon.
   */
  public static final int mtrl_tabs_default_indicator = 2131231688;

  public static final int navigation_empty_icon = 2131231691;

  /**
   * The notification_ values run from 2131231692 to 2131231699, then skip 2131231700 before
   * notification_template_icon_bg.
   */
  public static final int notification_action_background = 2131231692;

  public static final int notification_bg = 2131231693;

  public static final int notification_bg_low = 2131231694;

  public static final int notification_bg_low_normal = 2131231695;

  public static final int notification_bg_low_pressed = 2131231696;

  public static final int notification_bg_normal = 2131231697;

  public static final int notification_bg_normal_pressed = 2131231698;

  public static final int notification_icon_background = 2131231699;

  public static final int notification_template_icon_bg = 2131231701;

  public static final int notification_template_icon_low_bg = 2131231702;

  public static final int notification_tile_bg = 2131231703;

  /**
   * This name follows the notification_ ones because "notify" sorts after "notification", and its
   * value, 2131231704, keeps the rising order.
   */
  public static final int notify_panel_notification_icon_bg = 2131231704;

  /**
   * Values jump by eleven here, from 2131231704 to 2131231715.
   */
  public static final int test_level_drawable = 2131231715;

  /**
   * The tooltip_frame_ pair ends the class at 2131231717 and 2131231718, skipping 2131231716. The
   * larger is the highest value here and still sits 16251929 below Integer.MAX_VALUE.
   */
  public static final int tooltip_frame_dark = 2131231717;

  public static final int tooltip_frame_light = 2131231718;
}
