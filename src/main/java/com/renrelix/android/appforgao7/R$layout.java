/*
 * Maps each Android layout resource name to the int id the app's resource table gives it, so code
 * can name a layout through a checked Java field instead of a raw number. Every field is a public
 * static final int with a constant value, so the Java compiler copies the number into each class
 * that reads it, and a class compiled against one set of values keeps those numbers until it is
 * rebuilt. Each id follows the Android layout of package byte, type byte and 16-bit entry index.
 * Here the entry index rises by one per field, in ascending name order. The class holds no state
 * and needs no call order.
 */
package com.renrelix.android.appforgao7;

/** Layout resource ids. */
public final class R$layout {
    /**
     * First entry: 0x7f030000 splits into package byte 0x7f, type byte 0x03 shared by every layout
     * id in this class, and entry index 0x0000, so this name is layout number 0. As a signed int
     * it is 2130903040. It is positive because the top bit of 0x7f is clear, which keeps every id
     * here above zero.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_include = 0x7f030008;
    public static final int abc_activity_chooser_view_list_item = 0x7f030009;
    /**
     * Entry indices are hexadecimal: 0x7f03000a is entry 10, the eleventh layout, one step after
     * entry 9 on the line before with no gap.
     */
    public static final int abc_expanded_menu_layout = 0x7f03000a;
    public static final int abc_list_menu_item_checkbox = 0x7f03000b;
    public static final int abc_list_menu_item_icon = 0x7f03000c;
    public static final int abc_list_menu_item_layout = 0x7f03000d;
    public static final int abc_list_menu_item_radio = 0x7f03000e;
    public static final int abc_popup_menu_item_layout = 0x7f03000f;
    /**
     * The names starting with abc_ take entries 0x0000 through 0x0016, 23 ids in a row, because
     * "ab" sorts before every other leading pair of letters in this class.
     */
    public static final int abc_screen_content_include = 0x7f030010;
    public static final int abc_screen_simple = 0x7f030011;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030012;
    public static final int abc_screen_toolbar = 0x7f030013;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030014;
    public static final int abc_search_view = 0x7f030015;
    public static final int abc_simple_dropdown_hint = 0x7f030016;
    /**
     * Entry 0x17, decimal 23, comes right after the last abc_ name because "abc" sorts ahead of
     * "act" on the third character. The id is only a position in that ordering and carries nothing
     * about the layout's contents.
     */
    public static final int activity_guide = 0x7f030017;
    public static final int activity_head_forum = 0x7f030018;
    public static final int activity_head_forum_detail = 0x7f030019;
    /**
     * A class that reads R$layout.activity_main gets the literal 0x7f03001a, which is 2130903040 +
     * 26 = 2130903066, compiled into it rather than a field lookup, as Java does for static final
     * primitives set to constants.
     */
    public static final int activity_main = 0x7f03001a;
    public static final int activity_user = 0x7f03001b;
    public static final int activity_videoplay = 0x7f03001c;
    public static final int activity_zxing = 0x7f03001d;
    public static final int btn_shadow = 0x7f03001e;
    /**
     * A name that is a prefix of another sorts first, so common_listview gets entry 0x1f and
     * common_listview_dividerheight gets the next one, 0x20. They are separate fields with
     * separate ids despite the shared start.
     */
    public static final int common_listview = 0x7f03001f;
    public static final int common_listview_dividerheight = 0x7f030020;
    public static final int common_web_detail = 0x7f030021;
    public static final int custom_actionbar_forum = 0x7f030022;
    public static final int custom_actionbar_text = 0x7f030023;
    /**
     * The dialog_ names come before the dlg_ names because the second letter 'i' sorts before 'l'.
     * The two prefixes therefore form two separate runs of ids: entries 0x24 to 0x2f and 0x30 to
     * 0x37.
     */
    public static final int dialog_answer = 0x7f030024;
    public static final int dialog_delete_gift = 0x7f030025;
    public static final int dialog_dialog_msg = 0x7f030026;
    public static final int dialog_dingyue_add = 0x7f030027;
    public static final int dialog_gift_get = 0x7f030028;
    public static final int dialog_gift_tao = 0x7f030029;
    public static final int dialog_home_adv = 0x7f03002a;
    public static final int dialog_msg_notitle = 0x7f03002b;
    public static final int dialog_sign_jiangli = 0x7f03002c;
    public static final int dialog_sign_org = 0x7f03002d;
    public static final int dialog_sign_wri = 0x7f03002e;
    public static final int dialog_toast = 0x7f03002f;
    public static final int dlg_adjust_font = 0x7f030030;
    public static final int dlg_collect_result = 0x7f030031;
    public static final int dlg_compliants_thread = 0x7f030032;
    public static final int dlg_finish_task = 0x7f030033;
    public static final int dlg_hint_msg = 0x7f030034;
    public static final int dlg_loading_progress = 0x7f030035;
    public static final int dlg_post_detail_action = 0x7f030036;
    public static final int dlg_share_platforms = 0x7f030037;
    public static final int empty_list = 0x7f030038;
    /**
     * fragment_test precedes frg_about because "fra" sorts before "frg". Keeping one step per name
     * in sorted order means a name inserted among the frg_ entries pushes every later id up by
     * one.
     */
    public static final int fragment_test = 0x7f030039;
    public static final int frg_about = 0x7f03003a;
    public static final int frg_activity_detail = 0x7f03003b;
    public static final int frg_activity_notify = 0x7f03003c;
    public static final int frg_answer = 0x7f03003d;
    public static final int frg_baidu_add_interest = 0x7f03003e;
    public static final int frg_baidu_know = 0x7f03003f;
    public static final int frg_baidu_question = 0x7f030040;
    public static final int frg_bbss_essence = 0x7f030041;
    public static final int frg_change_password = 0x7f030042;
    public static final int frg_community_detail = 0x7f030043;
    public static final int frg_debate = 0x7f030044;
    public static final int frg_debate_comment = 0x7f030045;
    /**
     * frg_debate_comment2 sits before frg_debate_comment_list because the digit '2' (0x32) is
     * below the underscore (0x5f) in character order. Its entry 0x46 is decimal 70.
     */
    public static final int frg_debate_comment2 = 0x7f030046;
    public static final int frg_debate_comment_list = 0x7f030047;
    public static final int frg_forum_class = 0x7f030048;
    public static final int frg_forum_debate = 0x7f030049;
    public static final int frg_forum_detail = 0x7f03004a;
    public static final int frg_forum_gift = 0x7f03004b;
    public static final int frg_forum_gift_detail = 0x7f03004c;
    public static final int frg_forum_list = 0x7f03004d;
    public static final int frg_forum_plate_list = 0x7f03004e;
    public static final int frg_forum_post_color = 0x7f03004f;
    public static final int frg_forum_posting = 0x7f030050;
    public static final int frg_forum_select_friends = 0x7f030051;
    public static final int frg_fuli = 0x7f030052;
    public static final int frg_fuli_activities = 0x7f030053;
    public static final int frg_game_home = 0x7f030054;
    public static final int frg_game_label = 0x7f030055;
    public static final int frg_game_subscrible_index = 0x7f030056;
    public static final int frg_game_subscrible_list = 0x7f030057;
    public static final int frg_game_subscrible_search = 0x7f030058;
    public static final int frg_gift_center = 0x7f030059;
    public static final int frg_gonglue_commend_list = 0x7f03005a;
    public static final int frg_gonglue_detail = 0x7f03005b;
    public static final int frg_gonglue_list = 0x7f03005c;
    public static final int frg_handbook = 0x7f03005d;
    public static final int frg_help_and_service = 0x7f03005e;
    public static final int frg_lev_explain = 0x7f03005f;
    public static final int frg_list_search = 0x7f030060;
    public static final int frg_list_search_result = 0x7f030061;
    public static final int frg_my_baby = 0x7f030062;
    public static final int frg_my_friends = 0x7f030063;
    public static final int frg_my_gift = 0x7f030064;
    public static final int frg_notify = 0x7f030065;
    public static final int frg_notify_list = 0x7f030066;
    public static final int frg_other_user_info = 0x7f030067;
    /**
     * The frg_pager_ names (entries 0x68 to 0x6b) and frg_paper_games (0x6c) are distinct fields
     * whose names differ by a single letter. Picking the wrong one still compiles and only shows
     * when a different layout is loaded at run time.
     */
    public static final int frg_pager_activity = 0x7f030068;
    public static final int frg_pager_forum = 0x7f030069;
    public static final int frg_pager_home = 0x7f03006a;
    public static final int frg_pager_rank = 0x7f03006b;
    public static final int frg_paper_games = 0x7f03006c;
    public static final int frg_rank_list = 0x7f03006d;
    public static final int frg_search = 0x7f03006e;
    public static final int frg_search_all = 0x7f03006f;
    public static final int frg_search_game = 0x7f030070;
    public static final int frg_search_user = 0x7f030071;
    public static final int frg_send_message = 0x7f030072;
    public static final int frg_setting = 0x7f030073;
    public static final int frg_shop_detail = 0x7f030074;
    public static final int frg_shop_rule_explain = 0x7f030075;
    public static final int frg_shopping = 0x7f030076;
    public static final int frg_shopping_list = 0x7f030077;
    public static final int frg_sliding_forum = 0x7f030078;
    public static final int frg_sliding_forum_detail = 0x7f030079;
    /**
     * The same suffix under different prefixes gives unrelated ids: frg_system_info is entry 0x7a
     * while item_system_info further down is 0xf2.
     */
    public static final int frg_system_info = 0x7f03007a;
    public static final int frg_task_detail = 0x7f03007b;
    public static final int frg_to_login = 0x7f03007c;
    public static final int frg_to_register = 0x7f03007d;
    public static final int frg_tool = 0x7f03007e;
    public static final int frg_tool_handbook_detail = 0x7f03007f;
    public static final int frg_user_answer = 0x7f030080;
    public static final int frg_user_block_logined = 0x7f030081;
    public static final int frg_user_block_to_login = 0x7f030082;
    public static final int frg_user_find = 0x7f030083;
    public static final int frg_user_finished_task = 0x7f030084;
    public static final int frg_user_friends = 0x7f030085;
    public static final int frg_user_info = 0x7f030086;
    public static final int frg_user_know = 0x7f030087;
    public static final int frg_user_notify = 0x7f030088;
    public static final int frg_user_pager = 0x7f030089;
    public static final int frg_user_task = 0x7f03008a;
    public static final int frg_web_navigation = 0x7f03008b;
    /**
     * The type byte 0x03 differs from the menu ids (0x0e) and raw ids (0x06) in this package, so a
     * layout id cannot equal a menu or raw id even where entry indices match. For example, entry 0
     * is 0x7f030000 here but 0x7f0e0000 for menus.
     */
    public static final int global_loading = 0x7f03008c;
    public static final int global_overlay = 0x7f03008d;
    /**
     * Callers compile against the exact field name header_acitivities. Renaming it changes every
     * reference, and a new name can move the entry in the sort and shift the ids of the names
     * between its old and new place by one.
     */
    public static final int header_acitivities = 0x7f03008e;
    public static final int header_baidu_know = 0x7f03008f;
    public static final int header_debate_against = 0x7f030090;
    public static final int header_debate_neutral = 0x7f030091;
    public static final int header_debate_support = 0x7f030092;
    public static final int header_forum_debate = 0x7f030093;
    public static final int header_forum_pager = 0x7f030094;
    public static final int header_forum_post = 0x7f030095;
    public static final int header_fuli = 0x7f030096;
    public static final int header_game = 0x7f030097;
    public static final int header_home_pager = 0x7f030098;
    public static final int header_pager_games = 0x7f030099;
    /**
     * item_acitivity_prize (0x9a) sorts before item_activities_list (0x9b) because, after
     * "item_ac", 'i' precedes 't'.
     */
    public static final int item_acitivity_prize = 0x7f03009a;
    public static final int item_activities_list = 0x7f03009b;
    public static final int item_activity_notify = 0x7f03009c;
    public static final int item_activity_zan = 0x7f03009d;
    public static final int item_appdown = 0x7f03009e;
    public static final int item_baidu_add_interest = 0x7f03009f;
    public static final int item_baidu_answer = 0x7f0300a0;
    public static final int item_baidu_know = 0x7f0300a1;
    public static final int item_bbs_essence = 0x7f0300a2;
    public static final int item_bbs_essence_with_image = 0x7f0300a3;
    public static final int item_channel_forum = 0x7f0300a4;
    public static final int item_collected_article = 0x7f0300a5;
    public static final int item_comment_review = 0x7f0300a6;
    public static final int item_custom_listview = 0x7f0300a7;
    public static final int item_debate_against = 0x7f0300a8;
    public static final int item_debate_neutral = 0x7f0300a9;
    public static final int item_debate_recommend_against = 0x7f0300aa;
    public static final int item_debate_recommend_neutral = 0x7f0300ab;
    public static final int item_debate_recommend_support = 0x7f0300ac;
    /**
     * item_debate_support (0xad) comes after the three item_debate_recommend_ names instead of
     * next to item_debate_neutral, because 'r' sorts before 's'. Related names need not have
     * adjacent ids.
     */
    public static final int item_debate_support = 0x7f0300ad;
    public static final int item_debate_type_against = 0x7f0300ae;
    public static final int item_debate_type_neutral = 0x7f0300af;
    public static final int item_debate_type_support = 0x7f0300b0;
    public static final int item_dialog_gift_tao = 0x7f0300b1;
    public static final int item_foot = 0x7f0300b2;
    public static final int item_foot_posts = 0x7f0300b3;
    public static final int item_forum_class = 0x7f0300b4;
    public static final int item_forum_friends = 0x7f0300b5;
    public static final int item_forum_gao = 0x7f0300b6;
    public static final int item_forum_gift = 0x7f0300b7;
    public static final int item_forum_gift_item = 0x7f0300b8;
    public static final int item_forum_gift_item_forgame = 0x7f0300b9;
    public static final int item_forum_home = 0x7f0300ba;
    public static final int item_forum_post = 0x7f0300bb;
    public static final int item_forum_post_class = 0x7f0300bc;
    public static final int item_forum_post_color = 0x7f0300bd;
    public static final int item_forum_post_prop = 0x7f0300be;
    public static final int item_forum_post_top_dialog = 0x7f0300bf;
    public static final int item_friend = 0x7f0300c0;
    public static final int item_fuli_activity = 0x7f0300c1;
    public static final int item_gallery_gridview = 0x7f0300c2;
    public static final int item_gallery_image = 0x7f0300c3;
    public static final int item_game_label = 0x7f0300c4;
    public static final int item_game_subscrible = 0x7f0300c5;
    public static final int item_game_subscrible_mine = 0x7f0300c6;
    public static final int item_game_tag = 0x7f0300c7;
    public static final int item_gamehome_other_recomend = 0x7f0300c8;
    public static final int item_games_tab = 0x7f0300c9;
    public static final int item_giftcenter_order = 0x7f0300ca;
    public static final int item_giftcenter_push = 0x7f0300cb;
    public static final int item_giftcenter_receive = 0x7f0300cc;
    public static final int item_gonglue_comment = 0x7f0300cd;
    public static final int item_grid_plates = 0x7f0300ce;
    public static final int item_guide = 0x7f0300cf;
    public static final int item_home_adv = 0x7f0300d0;
    public static final int item_home_list_adv = 0x7f0300d1;
    public static final int item_home_maybe_like = 0x7f0300d2;
    public static final int item_home_maybe_like_pictures = 0x7f0300d3;
    public static final int item_home_plate = 0x7f0300d4;
    public static final int item_home_post = 0x7f0300d5;
    public static final int item_home_subscrible_game = 0x7f0300d6;
    public static final int item_hufa = 0x7f0300d7;
    public static final int item_index_search_user = 0x7f0300d8;
    /**
     * item_item_home_post_pic follows item_index_search_user because "ind" sorts before "ite". The
     * doubled item_ is part of the field name and callers must write it out in full.
     */
    public static final int item_item_home_post_pic = 0x7f0300d9;
    public static final int item_jinghua = 0x7f0300da;
    public static final int item_message = 0x7f0300db;
    public static final int item_mid_link = 0x7f0300dc;
    public static final int item_my_collect_post = 0x7f0300dd;
    public static final int item_my_friend = 0x7f0300de;
    public static final int item_my_gift_item = 0x7f0300df;
    public static final int item_my_post = 0x7f0300e0;
    public static final int item_notify = 0x7f0300e1;
    public static final int item_notify_msg = 0x7f0300e2;
    public static final int item_notify_time = 0x7f0300e3;
    public static final int item_post_recommend = 0x7f0300e4;
    public static final int item_rank = 0x7f0300e5;
    public static final int item_rank_first = 0x7f0300e6;
    public static final int item_rank_second = 0x7f0300e7;
    public static final int item_recommend_article = 0x7f0300e8;
    public static final int item_reward = 0x7f0300e9;
    public static final int item_search_article = 0x7f0300ea;
    public static final int item_search_game = 0x7f0300eb;
    public static final int item_search_gift = 0x7f0300ec;
    public static final int item_search_history = 0x7f0300ed;
    public static final int item_search_hot = 0x7f0300ee;
    public static final int item_search_zixun = 0x7f0300ef;
    public static final int item_shop_list = 0x7f0300f0;
    public static final int item_showcase = 0x7f0300f1;
    public static final int item_system_info = 0x7f0300f2;
    public static final int item_task = 0x7f0300f3;
    public static final int item_task_step = 0x7f0300f4;
    public static final int item_tool_answer = 0x7f0300f5;
    public static final int item_tool_grid = 0x7f0300f6;
    public static final int item_tool_menu = 0x7f0300f7;
    public static final int item_top = 0x7f0300f8;
    public static final int item_user_answer = 0x7f0300f9;
    public static final int item_user_find = 0x7f0300fa;
    public static final int item_user_know = 0x7f0300fb;
    /**
     * load_activity is entry 0xfc, decimal 252. The entries after it carry past 0xff into the
     * upper byte of the 16-bit index without touching the type byte.
     */
    public static final int load_activity = 0x7f0300fc;
    public static final int master_crop_image_view = 0x7f0300fd;
    public static final int master_dlg_my_crop = 0x7f0300fe;
    public static final int master_dlg_record_ready = 0x7f0300ff;
    /**
     * Here the entry index steps from 0x00ff (255) to 0x0100 (256). The index field has 16 bits,
     * so up to 65536 entries fit under type byte 0x03.
     */
    public static final int master_dlg_sava_operate_confirm = 0x7f030100;
    public static final int master_dlg_screencap_ready = 0x7f030101;
    public static final int master_dlg_set_float_permission = 0x7f030102;
    public static final int master_dlg_share = 0x7f030103;
    public static final int master_dlg_user_agreement = 0x7f030104;
    public static final int master_dlg_video_delete = 0x7f030105;
    public static final int master_download_status_bar_ongoing_event_progress_bar = 0x7f030106;
    public static final int master_drop_down_list_item = 0x7f030107;
    public static final int master_find_my_password = 0x7f030108;
    public static final int master_integral_mall = 0x7f030109;
    public static final int master_item_dialog_show_crop = 0x7f03010a;
    public static final int master_item_game_gift = 0x7f03010b;
    public static final int master_item_game_notice = 0x7f03010c;
    public static final int master_item_game_save = 0x7f03010d;
    public static final int master_item_game_startegry = 0x7f03010e;
    public static final int master_item_game_startegry_tag = 0x7f03010f;
    public static final int master_item_game_videos = 0x7f030110;
    public static final int master_item_inject_events = 0x7f030111;
    public static final int master_item_my_crop = 0x7f030112;
    public static final int master_item_my_gift_list = 0x7f030113;
    public static final int master_item_notice = 0x7f030114;
    public static final int master_item_online_save = 0x7f030115;
    public static final int master_item_plugin_list = 0x7f030116;
    public static final int master_item_recommend_list = 0x7f030117;
    public static final int master_item_record_local = 0x7f030118;
    public static final int master_item_record_online = 0x7f030119;
    public static final int master_item_scanmem = 0x7f03011a;
    public static final int master_item_setting_game_list = 0x7f03011b;
    public static final int master_item_sharei = 0x7f03011c;
    public static final int master_item_skin_setting = 0x7f03011d;
    public static final int master_item_upload = 0x7f03011e;
    public static final int master_line_gray = 0x7f03011f;
    public static final int master_line_orange = 0x7f030120;
    public static final int master_local_save_vp_item = 0x7f030121;
    public static final int master_my_integral_detail_item = 0x7f030122;
    public static final int master_online_save_vp_item = 0x7f030123;
    public static final int master_pop_seft_define_share = 0x7f030124;
    public static final int master_pull_to_refresh_footer = 0x7f030125;
    public static final int master_pull_to_refresh_header_horizontal = 0x7f030126;
    public static final int master_pull_to_refresh_header_vertical = 0x7f030127;
    public static final int master_scanmem_list_title = 0x7f030128;
    public static final int master_system_window_decorators = 0x7f030129;
    public static final int master_view_common_grid = 0x7f03012a;
    public static final int master_view_common_list = 0x7f03012b;
    public static final int master_view_forum_reply = 0x7f03012c;
    public static final int master_view_game_gift_detail = 0x7f03012d;
    public static final int master_view_game_gift_list = 0x7f03012e;
    public static final int master_view_game_moregift_detail = 0x7f03012f;
    public static final int master_view_game_notice_detail = 0x7f030130;
    public static final int master_view_game_strategy_detail = 0x7f030131;
    public static final int master_view_game_strategy_list = 0x7f030132;
    public static final int master_view_game_strategy_list_tag = 0x7f030133;
    public static final int master_view_gift_detail_packcode_random = 0x7f030134;
    public static final int master_view_globle_empty = 0x7f030135;
    public static final int master_view_globle_error = 0x7f030136;
    public static final int master_view_globle_operate = 0x7f030137;
    public static final int master_view_globle_operate_result = 0x7f030138;
    public static final int master_view_globle_progress = 0x7f030139;
    public static final int master_view_help = 0x7f03013a;
    public static final int master_view_inject_event_delete = 0x7f03013b;
    public static final int master_view_inject_event_record = 0x7f03013c;
    public static final int master_view_inject_event_replay = 0x7f03013d;
    public static final int master_view_inject_event_setting = 0x7f03013e;
    public static final int master_view_last_page = 0x7f03013f;
    /**
     * master_view_loadmore_ keeps its trailing underscore as part of the name and gets entry
     * 0x140. It sorts ahead of master_view_local_save_list because, after "master_view_lo", 'a'
     * comes before 'c'.
     */
    public static final int master_view_loadmore_ = 0x7f030140;
    public static final int master_view_local_save_list = 0x7f030141;
    public static final int master_view_menu_back = 0x7f030142;
    public static final int master_view_menu_plugin_list = 0x7f030143;
    public static final int master_view_my_crop = 0x7f030144;
    public static final int master_view_my_crop_browser = 0x7f030145;
    public static final int master_view_my_integral = 0x7f030146;
    public static final int master_view_numkeyboard = 0x7f030147;
    public static final int master_view_pageitem_forum = 0x7f030148;
    public static final int master_view_pageitem_gallery = 0x7f030149;
    public static final int master_view_pageitem_gift = 0x7f03014a;
    public static final int master_view_pageitem_girl_player = 0x7f03014b;
    public static final int master_view_pageitem_inject_event = 0x7f03014c;
    public static final int master_view_pageitem_integral_detail = 0x7f03014d;
    public static final int master_view_pageitem_notice = 0x7f03014e;
    public static final int master_view_pageitem_recommend = 0x7f03014f;
    public static final int master_view_pageitem_save = 0x7f030150;
    public static final int master_view_pageitem_scanmem = 0x7f030151;
    public static final int master_view_pageitem_strategy = 0x7f030152;
    public static final int master_view_pageitem_user_centre = 0x7f030153;
    public static final int master_view_plugins_web = 0x7f030154;
    public static final int master_view_screen_record = 0x7f030155;
    public static final int master_view_screen_record_setting = 0x7f030156;
    public static final int master_view_screen_record_share = 0x7f030157;
    public static final int master_view_screencap_setting = 0x7f030158;
    public static final int master_view_setting = 0x7f030159;
    public static final int master_view_setting_enable_floating = 0x7f03015a;
    public static final int master_view_shot_screen_browser = 0x7f03015b;
    public static final int master_view_skin_setting = 0x7f03015c;
    public static final int master_view_toast = 0x7f03015d;
    public static final int master_view_user_centre = 0x7f03015e;
    public static final int master_view_user_login = 0x7f03015f;
    public static final int master_view_user_register = 0x7f030160;
    public static final int master_window_launch = 0x7f030161;
    public static final int master_window_plugins = 0x7f030162;
    public static final int master_window_screen_record = 0x7f030163;
    /**
     * mediacontroller, entry 0x164 (decimal 356), has no underscore. Prefixes such as frg_ or
     * master_ exist only in the names, and the numeric id does not record them.
     */
    public static final int mediacontroller = 0x7f030164;
    public static final int pager_activity_detail = 0x7f030165;
    public static final int pager_activity_prize = 0x7f030166;
    public static final int pager_activity_prize_content = 0x7f030167;
    public static final int pager_activity_prize_list = 0x7f030168;
    public static final int pager_gift_convert = 0x7f030169;
    public static final int pager_gift_detail = 0x7f03016a;
    public static final int pager_gift_recommend = 0x7f03016b;
    /**
     * pull_to_refresh_footer and the two headers after it match the master_pull_to_refresh_ names
     * at entries 0x125 to 0x127 apart from the prefix. They are distinct fields with distinct ids,
     * so each caller selects one set by its name.
     */
    public static final int pull_to_refresh_footer = 0x7f03016c;
    public static final int pull_to_refresh_header_horizontal = 0x7f03016d;
    public static final int pull_to_refresh_header_vertical = 0x7f03016e;
    public static final int sliding_forum = 0x7f03016f;
    public static final int sliding_user = 0x7f030170;
    /**
     * slidingmenumain comes after sliding_user because the underscore (0x5f) sorts before 'm'
     * (0x6d).
     */
    public static final int slidingmenumain = 0x7f030171;
    public static final int support_simple_spinner_dropdown_item = 0x7f030172;
    public static final int tb_munion_aditem = 0x7f030173;
    public static final int tb_munion_adview = 0x7f030174;
    public static final int testlist = 0x7f030175;
    public static final int umeng_common_download_notification = 0x7f030176;
    public static final int umeng_update_dialog = 0x7f030177;
    /**
     * Last entry: 0x178 is 376, so entries 0 through 376 give 377 layout ids, one per field.
     * Inserting a name anywhere above shifts every id after it by one, so code that stored a hex
     * value instead of reading the field would then point at a different layout.
     */
    public static final int web_image_browse = 0x7f030178;
}
