/*
 * Maps drawable names to fixed int identifiers, one public static final int constant per name, and
 * holds no other state or behaviour. Callers pass these values to resource lookups that take an
 * int id, and they refer to each entry by name. Every value is a constant expression, so Java
 * copies it into each class that reads it. Any change to a value here only reaches other classes
 * once they are recompiled. The values rise strictly from top to bottom, so no two names share an
 * id.
 */
package com.cloud.im.ui;

/**
 * The class is final and has only a private constructor, so it serves as a namespace for the
 * constants and can be neither subclassed nor instantiated from outside.
 */
public final class R$drawable {
	/**
	 * The abc_ entries run without a gap from 2131230737 to 2131230822. That is 86 values for 86
	 * names, so inside this block each name is exactly one more than the name above it.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230737;
	public static final int abc_action_bar_item_background_material = 2131230738;
	public static final int abc_btn_borderless_material = 2131230739;
	public static final int abc_btn_check_material = 2131230740;
	public static final int abc_btn_check_material_anim = 2131230741;
	/**
	 * Names that differ only by a numeric suffix, such as _000 and _015, are separate constants
	 * with their own ids. Code must pick the right name and must not derive one id from the other
	 * by arithmetic.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230742;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230743;
	public static final int abc_btn_colored_material = 2131230744;
	public static final int abc_btn_default_mtrl_shape = 2131230745;
	public static final int abc_btn_radio_material = 2131230746;
	public static final int abc_btn_radio_material_anim = 2131230747;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230748;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230749;
	/**
	 * The suffixes _00001 and _00012 are part of the names as written. The values beside them are
	 * still consecutive (2131230750 and 2131230751), so the suffix gives no offset between the two
	 * ids.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230750;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230751;
	public static final int abc_cab_background_internal_bg = 2131230752;
	public static final int abc_cab_background_top_material = 2131230753;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230754;
	public static final int abc_control_background_material = 2131230755;
	public static final int abc_dialog_material_background = 2131230756;
	public static final int abc_edit_text_material = 2131230757;
	public static final int abc_ic_ab_back_material = 2131230758;
	/**
	 * Because these are compile-time constants, they may be used as case labels in a switch over a
	 * resource id. A switch on 2131230759 would match this name.
	 */
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230759;
	public static final int abc_ic_clear_material = 2131230760;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230761;
	public static final int abc_ic_go_search_api_material = 2131230762;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230763;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230764;
	public static final int abc_ic_menu_overflow_material = 2131230765;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230766;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230767;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230768;
	public static final int abc_ic_search_api_material = 2131230769;
	/**
	 * The star entries come in three suffixed sizes for a full and a half form, six constants in
	 * all (2131230770 to 2131230775). Each form and size combination has its own id, so a lookup
	 * has to choose the exact name it needs.
	 */
	public static final int abc_ic_star_black_16dp = 2131230770;
	public static final int abc_ic_star_black_36dp = 2131230771;
	public static final int abc_ic_star_black_48dp = 2131230772;
	public static final int abc_ic_star_half_black_16dp = 2131230773;
	public static final int abc_ic_star_half_black_36dp = 2131230774;
	public static final int abc_ic_star_half_black_48dp = 2131230775;
	public static final int abc_ic_voice_search_api_material = 2131230776;
	/**
	 * Paired _dark and _light names always hold adjacent but different ids here, for example
	 * 2131230777 and 2131230778. Swapping the two names in a caller changes which drawable is
	 * fetched without any compile error, because both are plain ints.
	 */
	public static final int abc_item_background_holo_dark = 2131230777;
	public static final int abc_item_background_holo_light = 2131230778;
	public static final int abc_list_divider_material = 2131230779;
	public static final int abc_list_divider_mtrl_alpha = 2131230780;
	public static final int abc_list_focused_holo = 2131230781;
	public static final int abc_list_longpressed_holo = 2131230782;
	public static final int abc_list_pressed_holo_dark = 2131230783;
	public static final int abc_list_pressed_holo_light = 2131230784;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230785;
	public static final int abc_list_selector_background_transition_holo_light = 2131230786;
	public static final int abc_list_selector_disabled_holo_dark = 2131230787;
	public static final int abc_list_selector_disabled_holo_light = 2131230788;
	public static final int abc_list_selector_holo_dark = 2131230789;
	public static final int abc_list_selector_holo_light = 2131230790;
	/**
	 * Since every field is an int, nothing in the type system stops a drawable id from being
	 * passed where an id of some other kind is expected. Each caller has to keep track of which
	 * kind of id it holds.
	 */
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230791;
	public static final int abc_popup_background_mtrl_mult = 2131230792;
	public static final int abc_ratingbar_indicator_material = 2131230793;
	public static final int abc_ratingbar_material = 2131230794;
	public static final int abc_ratingbar_small_material = 2131230795;
	/**
	 * The two scrubber "to_pressed" entries differ only by suffix and sit at 2131230797 and
	 * 2131230798. As elsewhere, the ordering of values follows the ordering of names in this
	 * block.
	 */
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230796;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230797;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230798;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230799;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230800;
	public static final int abc_seekbar_thumb_material = 2131230801;
	public static final int abc_seekbar_tick_mark_material = 2131230802;
	public static final int abc_seekbar_track_material = 2131230803;
	public static final int abc_spinner_mtrl_am_alpha = 2131230804;
	public static final int abc_spinner_textfield_background_material = 2131230805;
	public static final int abc_switch_thumb_material = 2131230806;
	public static final int abc_switch_track_mtrl_alpha = 2131230807;
	public static final int abc_tab_indicator_material = 2131230808;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230809;
	public static final int abc_text_cursor_material = 2131230810;
	/**
	 * Six select-handle constants cover left, middle and right in _dark and _light forms
	 * (2131230811 to 2131230816). Callers needing one per side and theme reference six distinct
	 * names.
	 */
	public static final int abc_text_select_handle_left_mtrl_dark = 2131230811;
	public static final int abc_text_select_handle_left_mtrl_light = 2131230812;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230813;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131230814;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131230815;
	public static final int abc_text_select_handle_right_mtrl_light = 2131230816;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230817;
	public static final int abc_textfield_default_mtrl_alpha = 2131230818;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230819;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230820;
	public static final int abc_textfield_search_material = 2131230821;
	public static final int abc_vector_test = 2131230822;
	/**
	 * After abc_vector_test (2131230822) the next value is 2131230911, a jump of 89. Ids are
	 * therefore not contiguous across the whole class, and code that iterates by incrementing an
	 * id would land on values that no name here holds.
	 */
	public static final int avd_hide_password = 2131230911;
	public static final int avd_show_password = 2131230912;
	/**
	 * The four checkbox entries (2131231070 to 2131231073) and the four radio entries (2131231076
	 * to 2131231079) are separated by a gap of three values. Each state or transition name has its
	 * own constant.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131231070;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231071;
	public static final int btn_checkbox_unchecked_mtrl = 2131231072;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231073;
	public static final int btn_radio_off_mtrl = 2131231076;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131231077;
	public static final int btn_radio_on_mtrl = 2131231078;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131231079;
	/**
	 * The common_pass pair holds 2131231144 and 2131231145. The _top form is a separate id, not a
	 * variant chosen at run time from the base one.
	 */
	public static final int common_pass = 2131231144;
	public static final int common_pass_top = 2131231145;
	/**
	 * The design_ entries occupy six consecutive ids, 2131231273 to 2131231278. Passing any of
	 * them to a lookup fetches the single drawable bound to that name.
	 */
	public static final int design_bottom_navigation_item_background = 2131231273;
	public static final int design_fab_background = 2131231274;
	public static final int design_ic_visibility = 2131231275;
	public static final int design_ic_visibility_off = 2131231276;
	public static final int design_password_eye = 2131231277;
	public static final int design_snackbar_background = 2131231278;
	/**
	 * The three ic_mtrl_chip entries are consecutive (2131231411 to 2131231413) and are followed
	 * by a jump to 2131231714 for the im_ names.
	 */
	public static final int ic_mtrl_chip_checked_black = 2131231411;
	public static final int ic_mtrl_chip_checked_circle = 2131231412;
	public static final int ic_mtrl_chip_close_circle = 2131231413;
	/**
	 * The im_ names start here and continue down to im_status_online_selector (2131231882), with
	 * gaps inside the run. For example, im_badge is 2131231715 and the next constant is
	 * 2131231720, so the five values in between belong to no name in this class.
	 */
	public static final int im_arrow_right = 2131231714;
	public static final int im_badge = 2131231715;
	public static final int im_common_circle_white = 2131231720;
	public static final int im_conversation_ad_video = 2131231724;
	public static final int im_conversation_avatar_bg = 2131231725;
	/**
	 * The _n and _s pairs, here and for im_image_dot below, are consecutive values, 2131231726 and
	 * 2131231727. A caller that switches between the two states must name both constants
	 * explicitly.
	 */
	public static final int im_conversation_task_n = 2131231726;
	public static final int im_conversation_task_s = 2131231727;
	public static final int im_default_head = 2131231730;
	public static final int im_default_net_drawable = 2131231731;
	public static final int im_edit_text_bg = 2131231732;
	public static final int im_edit_text_cursor = 2131231733;
	/**
	 * The im_image_ and im_input_ entries run unbroken from 2131231743 to 2131231780, 38
	 * consecutive values.
	 */
	public static final int im_image_circle_progress = 2131231743;
	public static final int im_image_dot_n = 2131231744;
	public static final int im_image_dot_s = 2131231745;
	public static final int im_image_dot_selector = 2131231746;
	public static final int im_input_answer_bg_selector = 2131231747;
	public static final int im_input_answer_text_color_selector = 2131231748;
	public static final int im_input_blocker_bg_selector = 2131231749;
	public static final int im_input_blocker_text_color_selector = 2131231750;
	/**
	 * Several gift entries come as a base name plus _top, _left_selector, _right_selector or a
	 * trailing 2. Each is an independent constant, so replacing one with another compiles without
	 * complaint but selects a different drawable.
	 */
	public static final int im_input_gift_arrow = 2131231751;
	public static final int im_input_gift_arrow_top = 2131231752;
	public static final int im_input_gift_bg = 2131231753;
	public static final int im_input_gift_btn_bg_left_selector = 2131231754;
	public static final int im_input_gift_btn_bg_right_selector = 2131231755;
	public static final int im_input_gift_btn_bg_selector = 2131231756;
	public static final int im_input_gift_coin = 2131231757;
	public static final int im_input_gift_diamond = 2131231758;
	public static final int im_input_gift_dot_selector = 2131231759;
	public static final int im_input_gift_global = 2131231760;
	public static final int im_input_gift_indicator_global = 2131231761;
	public static final int im_input_gift_item_bg_selector = 2131231762;
	public static final int im_input_gift_popup_window_bg = 2131231763;
	public static final int im_input_gift_popup_window_bg2 = 2131231764;
	public static final int im_input_gift_popup_window_scrollbar_bg = 2131231765;
	/**
	 * The im_input_menu_ names (camera, gift, picture, quick, video, voice) hold 2131231767 to
	 * 2131231772 in that order. A caller mapping menu items to icons needs one constant per item.
	 */
	public static final int im_input_keyboard = 2131231766;
	public static final int im_input_menu_camera = 2131231767;
	public static final int im_input_menu_gift = 2131231768;
	public static final int im_input_menu_picture = 2131231769;
	public static final int im_input_menu_quick = 2131231770;
	public static final int im_input_menu_video = 2131231771;
	public static final int im_input_menu_voice = 2131231772;
	public static final int im_input_send = 2131231773;
	public static final int im_input_speak_bg = 2131231774;
	public static final int im_input_voice = 2131231775;
	public static final int im_input_voice_recorder_accent = 2131231776;
	public static final int im_input_voice_recorder_bg = 2131231777;
	public static final int im_input_voice_recorder_clip = 2131231778;
	public static final int im_input_voice_recorder_gray = 2131231779;
	/**
	 * im_live_btn_bg_selector is 2131231780 and the next entry is 2131231784, so the im_live_
	 * block begins after a gap of three values.
	 */
	public static final int im_live_btn_bg_selector = 2131231780;
	public static final int im_live_edit_text_bg = 2131231784;
	public static final int im_live_gift_common_view_bg = 2131231785;
	public static final int im_live_gift_global_view_bg = 2131231786;
	public static final int im_live_input_edit_text_bg = 2131231787;
	public static final int im_live_input_edit_text_bg2 = 2131231788;
	public static final int im_live_input_emoji_bg = 2131231789;
	public static final int im_live_input_emoji_dot_selector = 2131231790;
	public static final int im_live_input_emoji_item_bg_selector = 2131231791;
	public static final int im_live_input_gift_arrow_top = 2131231792;
	public static final int im_live_input_gift_bg = 2131231793;
	public static final int im_live_input_gift_btn_bg_left_selector = 2131231794;
	public static final int im_live_input_gift_btn_bg_right_selector = 2131231795;
	public static final int im_live_input_gift_dot_selector = 2131231796;
	public static final int im_live_input_gift_item_bg_selector = 2131231797;
	public static final int im_live_input_gift_member_bg_selector = 2131231798;
	public static final int im_live_input_gift_member_check = 2131231799;
	public static final int im_live_input_gift_member_num_bg = 2131231800;
	public static final int im_live_input_gift_popup_window_bg = 2131231801;
	public static final int im_live_input_gift_title_check_n = 2131231802;
	public static final int im_live_input_gift_title_check_s = 2131231803;
	public static final int im_live_input_gift_title_check_selector = 2131231804;
	/**
	 * Toggle icons come in explicit _on and _off, or _playing and _start, forms with adjacent ids.
	 * Code showing a state picks between two named constants rather than computing an id.
	 */
	public static final int im_live_input_menu_emoji_off = 2131231805;
	public static final int im_live_input_menu_emoji_on = 2131231806;
	public static final int im_live_input_menu_gift = 2131231807;
	public static final int im_live_input_menu_music_playing = 2131231808;
	public static final int im_live_input_menu_music_start = 2131231809;
	public static final int im_live_input_menu_share = 2131231810;
	public static final int im_live_input_menu_speak_forbidden = 2131231811;
	public static final int im_live_input_menu_speak_off = 2131231812;
	public static final int im_live_input_menu_speak_on = 2131231813;
	public static final int im_live_input_menu_voice_off = 2131231814;
	public static final int im_live_input_menu_voice_on = 2131231815;
	public static final int im_live_input_send = 2131231816;
	public static final int im_live_input_send_bg = 2131231817;
	/**
	 * After im_live_input_send_bg (2131231817) the next value is 2131231821. The gap does not
	 * alter the meaning of any name on either side.
	 */
	public static final int im_live_message_arrow = 2131231821;
	public static final int im_live_message_new_bg = 2131231822;
	public static final int im_live_msg_item_bg = 2131231823;
	public static final int im_live_video_gift_request_bg = 2131231824;
	public static final int im_live_video_translate = 2131231825;
	/**
	 * The im_msg_ entries run without a gap from 2131231826 to 2131231872, 47 consecutive values.
	 * Within that run, _recv and _sent or _send variants are separate constants.
	 */
	public static final int im_msg_failed = 2131231826;
	public static final int im_msg_gift_bg_recv = 2131231827;
	public static final int im_msg_gift_bg_sent = 2131231828;
	public static final int im_msg_gift_extent_bg = 2131231829;
	public static final int im_msg_gift_request_bg = 2131231830;
	public static final int im_msg_gift_request_bg_recv = 2131231831;
	public static final int im_msg_gift_request_bg_sent = 2131231832;
	public static final int im_msg_gift_request_line_bg = 2131231833;
	public static final int im_msg_guide_bg = 2131231834;
	public static final int im_msg_guide_left = 2131231835;
	public static final int im_msg_guide_right = 2131231836;
	public static final int im_msg_image_bg = 2131231837;
	public static final int im_msg_item_bg_recv = 2131231838;
	public static final int im_msg_item_bg_sent = 2131231839;
	public static final int im_msg_like_icon = 2131231840;
	/**
	 * The loading entries include plain, image and progress forms, some with a trailing 2. That
	 * gives six separate ids, 2131231841 to 2131231846.
	 */
	public static final int im_msg_loading = 2131231841;
	public static final int im_msg_loading_image = 2131231842;
	public static final int im_msg_loading_image2 = 2131231843;
	public static final int im_msg_loading_progress = 2131231844;
	public static final int im_msg_loading_progress_image = 2131231845;
	public static final int im_msg_loading_progress_image2 = 2131231846;
	public static final int im_msg_ok = 2131231847;
	public static final int im_msg_privacy_pic_bg = 2131231848;
	public static final int im_msg_privacy_pic_expired = 2131231849;
	/**
	 * The three privacy title _recv_ constants (expired, locked, unlocked) are 2131231850 to
	 * 2131231852, and the _sent form follows at 2131231853. A caller choosing by lock state and
	 * direction picks among these four names.
	 */
	public static final int im_msg_privacy_pic_title_bg_recv_expired = 2131231850;
	public static final int im_msg_privacy_pic_title_bg_recv_locked = 2131231851;
	public static final int im_msg_privacy_pic_title_bg_recv_unlocked = 2131231852;
	public static final int im_msg_privacy_pic_title_bg_sent = 2131231853;
	public static final int im_msg_simple_extent_bg = 2131231854;
	public static final int im_msg_tips_ok = 2131231855;
	public static final int im_msg_tips_org = 2131231856;
	public static final int im_msg_tips_warning = 2131231857;
	public static final int im_msg_translate = 2131231858;
	public static final int im_msg_unread = 2131231859;
	public static final int im_msg_video_call_recv = 2131231860;
	public static final int im_msg_video_call_sent = 2131231861;
	public static final int im_msg_view_icon = 2131231862;
	public static final int im_msg_voice_anim_recv = 2131231863;
	public static final int im_msg_voice_anim_send = 2131231864;
	public static final int im_msg_voice_call_recv = 2131231865;
	public static final int im_msg_voice_call_sent = 2131231866;
	/**
	 * The voice animation frames are numbered 1 to 3 for receive and send, and each set is
	 * consecutive, for example 2131231867 to 2131231869. Even so, frames should be referenced by
	 * name, since consecutive values only hold within this block.
	 */
	public static final int im_msg_voice_recv_frame_1 = 2131231867;
	public static final int im_msg_voice_recv_frame_2 = 2131231868;
	public static final int im_msg_voice_recv_frame_3 = 2131231869;
	public static final int im_msg_voice_send_frame_1 = 2131231870;
	public static final int im_msg_voice_send_frame_2 = 2131231871;
	public static final int im_msg_voice_send_frame_3 = 2131231872;
	/**
	 * After 2131231872 the im_private_ entries resume at 2131231876. im_shadow_menu (2131231880)
	 * and im_status_online_selector (2131231882) each follow a one-value gap.
	 */
	public static final int im_private_coins_icon = 2131231876;
	public static final int im_private_fill = 2131231877;
	public static final int im_private_suc = 2131231878;
	public static final int im_shadow_menu = 2131231880;
	public static final int im_status_online_selector = 2131231882;
	/**
	 * The final block jumps to 2131232131. The last entry, tooltip_frame_light, is 2131232293, the
	 * largest value in the class.
	 */
	public static final int mtrl_snackbar_background = 2131232131;
	public static final int mtrl_tabs_default_indicator = 2131232132;
	public static final int navigation_empty_icon = 2131232137;
	/**
	 * The notification_ and notify_ entries fill 2131232143 to 2131232154 without a gap, twelve
	 * consecutive values.
	 */
	public static final int notification_action_background = 2131232143;
	public static final int notification_bg = 2131232144;
	public static final int notification_bg_low = 2131232145;
	public static final int notification_bg_low_normal = 2131232146;
	public static final int notification_bg_low_pressed = 2131232147;
	public static final int notification_bg_normal = 2131232148;
	public static final int notification_bg_normal_pressed = 2131232149;
	public static final int notification_icon_background = 2131232150;
	public static final int notification_template_icon_bg = 2131232151;
	public static final int notification_template_icon_low_bg = 2131232152;
	public static final int notification_tile_bg = 2131232153;
	public static final int notify_panel_notification_icon_bg = 2131232154;
	/**
	 * permission_shape_wait_background (2131232182) stands alone between the notification block
	 * and the tooltip pair, with gaps on both sides.
	 */
	public static final int permission_shape_wait_background = 2131232182;
	public static final int tooltip_frame_dark = 2131232292;
	public static final int tooltip_frame_light = 2131232293;

	/**
	 * The private constructor blocks instantiation from outside this class. All access goes
	 * through the static fields, and no instance state exists.
	 */
	private R$drawable() {}
}
