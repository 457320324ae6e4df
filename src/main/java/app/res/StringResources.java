/*
 * Declares a flat table of named int constants, grouped by name prefix and ordered so that both
 * the names and their values rise from the first entry to the last. Nothing is computed at run
 * time: every field is a static final int set from a literal, so each one is a compile-time
 * constant that the Java compiler copies into any class that reads it. Other code refers to an
 * entry by its field name rather than by its number, and the class holds no state and no methods,
 * so there is no call order to respect.
 */
package app.res;

/**
 * Marked abstract so it cannot be created with new. It has no instance members, and every field is
 * read through the class name, as in StringResources.abc_search_hint.
 */
public abstract class StringResources {

    /**
     * Because these are constant expressions, a class that uses one gets the literal written into
     * its own bytecode. Editing a number here therefore changes nothing in already compiled
     * callers until they are rebuilt as well. The fields may also serve as case labels, and a
     * switch over several of them compiles because every value in the table is distinct.
     */
    public static final int abc_action_bar_home_description = 2131886083;
    public static final int abc_action_bar_up_description = 2131886084;
    /**
     * Within this first run the values climb by exactly one per line, from 2131886083 to
     * 2131886109, so an entry can be located by offset inside the run. For example,
     * abc_action_mode_done at 2131886086 is abc_action_bar_home_description plus three.
     */
    public static final int abc_action_menu_overflow_description = 2131886085;
    public static final int abc_action_mode_done = 2131886086;
    public static final int abc_activity_chooser_view_see_all = 2131886087;
    public static final int abc_activitychooserview_choose_application = 2131886088;
    public static final int abc_capital_off = 2131886089;
    public static final int abc_capital_on = 2131886090;
    public static final int abc_menu_alt_shortcut_label = 2131886091;
    public static final int abc_menu_ctrl_shortcut_label = 2131886092;
    public static final int abc_menu_delete_shortcut_label = 2131886093;
    public static final int abc_menu_enter_shortcut_label = 2131886094;
    public static final int abc_menu_function_shortcut_label = 2131886095;
    public static final int abc_menu_meta_shortcut_label = 2131886096;
    public static final int abc_menu_shift_shortcut_label = 2131886097;
    public static final int abc_menu_space_shortcut_label = 2131886098;
    public static final int abc_menu_sym_shortcut_label = 2131886099;
    public static final int abc_prepend_shortcut_label = 2131886100;
    public static final int abc_search_hint = 2131886101;
    public static final int abc_searchview_description_clear = 2131886102;
    public static final int abc_searchview_description_query = 2131886103;
    public static final int abc_searchview_description_search = 2131886104;
    public static final int abc_searchview_description_submit = 2131886105;
    public static final int abc_searchview_description_voice = 2131886106;
    public static final int abc_shareactionprovider_share_with = 2131886107;
    public static final int abc_shareactionprovider_share_with_application = 2131886108;
    public static final int abc_toolbar_collapse_description = 2131886109;
    /**
     * Runs are not contiguous with each other. The value jumps from 2131886109 on the line above
     * to 2131886180 here, a gap of 71, and then by 3 to 2131886183 on the next line, so arithmetic
     * across groups does not land on a declared entry.
     */
    public static final int androidx_startup = 2131886180;
    public static final int appbar_scrolling_view_behavior = 2131886183;
    /**
     * This common_ block runs without gaps from 2131886261 to 2131886278, eighteen entries whose
     * name order and value order match.
     */
    public static final int common_google_play_services_enable_button = 2131886261;
    public static final int common_google_play_services_enable_text = 2131886262;
    public static final int common_google_play_services_enable_title = 2131886263;
    public static final int common_google_play_services_install_button = 2131886264;
    public static final int common_google_play_services_install_text = 2131886265;
    public static final int common_google_play_services_install_title = 2131886266;
    public static final int common_google_play_services_notification_channel_name = 2131886267;
    public static final int common_google_play_services_notification_ticker = 2131886268;
    public static final int common_google_play_services_unknown_issue = 2131886269;
    public static final int common_google_play_services_unsupported_text = 2131886270;
    public static final int common_google_play_services_update_button = 2131886271;
    public static final int common_google_play_services_update_text = 2131886272;
    public static final int common_google_play_services_update_title = 2131886273;
    public static final int common_google_play_services_updating_text = 2131886274;
    public static final int common_google_play_services_wear_update_text = 2131886275;
    public static final int common_open_on_phone = 2131886276;
    public static final int common_signin_button_text = 2131886277;
    public static final int common_signin_button_text_long = 2131886278;
    /**
     * The largest unbroken run starts here: 112 gmts_ entries from 2131886386 to 2131886497, each
     * exactly one above the previous one, sorted by the character codes of their names. For
     * example, gmts_yield_groupID comes before gmts_yield_group_details_title because 'I' sorts
     * below '_'. If a field were inserted in the middle and later numbers shifted, every value
     * below it would change. A caller compiled against the old numbers would then carry a literal
     * that now belongs to a different name.
     */
    public static final int gmts_ad_format_load_success_title = 2131886386;
    public static final int gmts_ad_load = 2131886387;
    public static final int gmts_ad_load_in_progress_title = 2131886388;
    public static final int gmts_ad_source_custom_event_title_format = 2131886389;
    public static final int gmts_ad_unit_details_title = 2131886390;
    public static final int gmts_ad_unit_format_label_format = 2131886391;
    public static final int gmts_ad_unit_id = 2131886392;
    public static final int gmts_ad_units = 2131886393;
    public static final int gmts_adapter = 2131886394;
    public static final int gmts_adapter_initialization_status = 2131886395;
    public static final int gmts_button_agree = 2131886396;
    public static final int gmts_button_cancel = 2131886397;
    public static final int gmts_button_load_ad = 2131886398;
    public static final int gmts_button_load_ads = 2131886399;
    public static final int gmts_button_ok = 2131886400;
    public static final int gmts_button_show_ad = 2131886401;
    public static final int gmts_button_try_again = 2131886402;
    public static final int gmts_compatible_with_format_ads = 2131886403;
    public static final int gmts_custom_event = 2131886404;
    public static final int gmts_disclaimer_confirmation = 2131886405;
    public static final int gmts_disclaimer_link_text = 2131886406;
    public static final int gmts_disclaimer_text = 2131886407;
    public static final int gmts_disclaimer_title = 2131886408;
    public static final int gmts_error_internal_error = 2131886409;
    public static final int gmts_error_invalid_request = 2131886410;
    public static final int gmts_error_missing_components_message = 2131886411;
    public static final int gmts_error_missing_components_title = 2131886412;
    public static final int gmts_error_network_error = 2131886413;
    public static final int gmts_error_no_fill_message = 2131886414;
    public static final int gmts_error_no_fill_title = 2131886415;
    public static final int gmts_error_unsupported_ad_load_format = 2131886416;
    public static final int gmts_error_yield_partner_no_fill_message = 2131886417;
    public static final int gmts_error_yield_partner_no_fill_title = 2131886418;
    public static final int gmts_failing_ad_units = 2131886419;
    public static final int gmts_format = 2131886420;
    public static final int gmts_format_banner = 2131886421;
    public static final int gmts_format_banner_interstitial = 2131886422;
    public static final int gmts_format_interstitial = 2131886423;
    public static final int gmts_format_native = 2131886424;
    public static final int gmts_format_rewarded = 2131886425;
    public static final int gmts_found = 2131886426;
    public static final int gmts_info_label = 2131886427;
    public static final int gmts_link_text_learn_more = 2131886428;
    public static final int gmts_loading_ads_message = 2131886429;
    public static final int gmts_loading_ads_title = 2131886430;
    public static final int gmts_log_text_app_id_missing = 2131886431;
    public static final int gmts_log_text_device_not_registered = 2131886432;
    public static final int gmts_manifest = 2131886433;
    public static final int gmts_mapped_ad_unit_details_title = 2131886434;
    public static final int gmts_mapped_ad_units = 2131886435;
    public static final int gmts_native_advertiser = 2131886436;
    public static final int gmts_native_body = 2131886437;
    public static final int gmts_native_contains_video_false = 2131886438;
    public static final int gmts_native_contains_video_true = 2131886439;
    public static final int gmts_native_cta = 2131886440;
    public static final int gmts_native_headline = 2131886441;
    public static final int gmts_native_icon = 2131886442;
    public static final int gmts_native_image = 2131886443;
    public static final int gmts_native_price = 2131886444;
    public static final int gmts_native_star_rating = 2131886445;
    public static final int gmts_native_store = 2131886446;
    public static final int gmts_no_ad_units_found = 2131886447;
    public static final int gmts_no_yield_groups_found = 2131886448;
    public static final int gmts_no_yield_partners_found = 2131886449;
    public static final int gmts_not_found = 2131886450;
    public static final int gmts_not_tested_label = 2131886451;
    public static final int gmts_not_tested_message = 2131886452;
    public static final int gmts_not_tested_title = 2131886453;
    public static final int gmts_num_ads_selected = 2131886454;
    public static final int gmts_open_bidding_load_error_inititialization_format = 2131886455;
    public static final int gmts_open_bidding_load_error_test_device_format = 2131886456;
    public static final int gmts_open_bidding_partner = 2131886457;
    public static final int gmts_open_bidding_partner_format = 2131886458;
    public static final int gmts_open_bidding_partners = 2131886459;
    public static final int gmts_parameter_label = 2131886460;
    public static final int gmts_placeholder_search_ad_source = 2131886461;
    public static final int gmts_placeholder_search_ad_units = 2131886462;
    public static final int gmts_placeholder_search_yield_groups = 2131886463;
    public static final int gmts_placeholder_search_yield_partner = 2131886464;
    public static final int gmts_register_device_button = 2131886465;
    public static final int gmts_register_device_detail = 2131886466;
    public static final int gmts_register_device_dismiss = 2131886467;
    public static final int gmts_register_device_title = 2131886468;
    public static final int gmts_retrieved_assets = 2131886469;
    public static final int gmts_sdk = 2131886470;
    public static final int gmts_search_title = 2131886471;
    public static final int gmts_section_ad_load = 2131886472;
    public static final int gmts_section_ad_source_configuration = 2131886473;
    public static final int gmts_section_ad_unit_info = 2131886474;
    public static final int gmts_section_configuration_errors = 2131886475;
    public static final int gmts_section_implementation = 2131886476;
    public static final int gmts_section_mapped_ad_unit_info = 2131886477;
    public static final int gmts_section_missing_components = 2131886478;
    public static final int gmts_section_open_bidding_ad_sources = 2131886479;
    public static final int gmts_section_open_bidding_yield_partners = 2131886480;
    public static final int gmts_section_waterfall_ad_sources = 2131886481;
    public static final int gmts_section_waterfall_ad_yield_partners = 2131886482;
    public static final int gmts_section_working = 2131886483;
    public static final int gmts_section_yield_group_info = 2131886484;
    public static final int gmts_section_yield_partner_configuration = 2131886485;
    public static final int gmts_status_not_ready = 2131886486;
    public static final int gmts_status_ready = 2131886487;
    public static final int gmts_subtitle_open_bidding_ad_source = 2131886488;
    public static final int gmts_subtitle_waterfall_ad_source = 2131886489;
    public static final int gmts_used_by = 2131886490;
    public static final int gmts_version_string_format = 2131886491;
    public static final int gmts_working_ad_units = 2131886492;
    public static final int gmts_yield_groupID = 2131886493;
    public static final int gmts_yield_group_details_title = 2131886494;
    public static final int gmts_yield_group_format_label_format = 2131886495;
    public static final int gmts_yield_groups = 2131886496;
    public static final int gmts_yield_partner_not_tested_message = 2131886497;
    /**
     * Isolated entries separated by gaps. item_view_role_description at 2131886518 sits 21 above
     * the end of the gmts_ run at 2131886497, and the next line jumps a further 95.
     */
    public static final int item_view_role_description = 2131886518;
    public static final int mtrl_badge_numberless_content_description = 2131886613;
    /**
     * These two mtrl_ entries are consecutive, 2131886626 and 2131886627, while the mtrl_ entry
     * above them is 13 lower.
     */
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886626;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886627;
    /**
     * The offline_ block is a run of seven consecutive values, 2131886706 through 2131886712, in
     * the same name order as the rest of the table.
     */
    public static final int offline_notification_text = 2131886706;
    public static final int offline_notification_title = 2131886707;
    public static final int offline_opt_in_confirm = 2131886708;
    public static final int offline_opt_in_confirmation = 2131886709;
    public static final int offline_opt_in_decline = 2131886710;
    public static final int offline_opt_in_message = 2131886711;
    public static final int offline_opt_in_title = 2131886712;
    /**
     * Seven consecutive values, 2131886762 through 2131886768, follow a gap of 50 after the
     * offline_ block. Their names sort before search_menu_title because '1' is below 'e'.
     */
    public static final int s1 = 2131886762;
    public static final int s2 = 2131886763;
    public static final int s3 = 2131886764;
    public static final int s4 = 2131886765;
    public static final int s5 = 2131886766;
    public static final int s6 = 2131886767;
    public static final int s7 = 2131886768;
    /**
     * This value, 2131886772, is four above 2131886768 on the line before, so the numbering here
     * also skips values that no field in the table uses.
     */
    public static final int search_menu_title = 2131886772;
    /**
     * This is the last and largest value in the table, 2131886793, 21 above the line before. To
     * keep the strictly rising order that every earlier line follows, a field added after it would
     * need a larger number that no other field already uses.
     */
    public static final int status_bar_notification_info_overflow = 2131886793;
}
