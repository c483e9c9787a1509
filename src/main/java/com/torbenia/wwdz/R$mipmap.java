package com.torbenia.wwdz;

/**
 * Holds one int constant per mipmap image resource, so code can name an image by field rather than
 * by raw number. Each field's name is the resource's file name, so renaming a field without
 * renaming the resource leaves the two out of step. Every field is a compile-time constant, which
 * javac copies into each class that reads it. Changing a value here therefore does not reach
 * classes already compiled against the old value until they are rebuilt too. All 810 values lie in
 * one contiguous block, 2131623936 through 2131624745.
 */
public final class R$mipmap {
  /**
   * The private constructor is the only constructor, so the class can never be instantiated. It
   * exists only as a namespace for the static constants below.
   */
  private R$mipmap() {
  }

  /**
   * Values start at 2131623936 and rise by exactly one per field, in the order the fields are
   * listed. That order is a plain character-by-character sort of the names: '_' sorts after digits
   * but before lowercase letters. Inserting or removing a name therefore shifts the value of every
   * field that sorts after it. Only the field names are stable; code must not store these numbers
   * or compare them across builds.
   */
  public static final int base_default_load_fail = 2131623936;

  public static final int base_icon_dialog_close = 2131623937;

  public static final int base_icon_loading = 2131623938;

  public static final int bg_account_transfer_top = 2131623939;

  public static final int bg_activity_task = 2131623940;

  public static final int bg_ad_bg = 2131623941;

  public static final int bg_appraise_report_desc = 2131623942;

  public static final int bg_appraise_report_normal = 2131623943;

  public static final int bg_appraise_report_normal2 = 2131623944;

  public static final int bg_appriser_empty = 2131623945;

  public static final int bg_batch_am_goods = 2131623946;

  public static final int bg_check_remark = 2131623947;

  public static final int bg_empty_identify = 2131623948;

  public static final int bg_follow_player_circle = 2131623949;

  public static final int bg_im_group_actions = 2131623950;

  public static final int bg_im_open_red_packet_dialog = 2131623951;

  public static final int bg_im_red_package_head = 2131623952;

  /**
   * Named variants of one base, such as gray, white and numbered copies, get neighbouring values
   * only because their names sort together. Their values carry no link between base and variant
   * beyond that adjacency.
   */
  public static final int bg_live_anim_gray = 2131623953;

  public static final int bg_live_bao = 2131623954;

  public static final int bg_live_dota_navigation = 2131623955;

  public static final int bg_live_follow = 2131623956;

  public static final int bg_live_gold = 2131623957;

  public static final int bg_live_goods_hint = 2131623958;

  public static final int bg_live_head_tabalayou_right = 2131623959;

  public static final int bg_live_identify_hint = 2131623960;

  public static final int bg_live_identify_uploda = 2131623961;

  public static final int bg_live_list = 2131623962;

  public static final int bg_live_list_itel_bottom = 2131623963;

  public static final int bg_live_list_item_topbg = 2131623964;

  public static final int bg_live_price1 = 2131623965;

  public static final int bg_live_price2 = 2131623966;

  public static final int bg_live_slide_image = 2131623967;

  public static final int bg_live_tool_more = 2131623968;

  public static final int bg_open_message_notice = 2131623969;

  public static final int bg_order_detail_shadow = 2131623970;

  public static final int bg_sell_update_dialog = 2131623971;

  public static final int bg_share_text_tip = 2131623972;

  public static final int bg_shop_share2 = 2131623973;

  public static final int bg_shop_show_large_bt = 2131623974;

  public static final int bg_task_finish_default = 2131623975;

  public static final int bg_vod_bottom = 2131623976;

  public static final int black_name_icon = 2131623977;

  public static final int btn_back = 2131623978;

  public static final int btn_close = 2131623979;

  public static final int btn_input_clear = 2131623980;

  public static final int btn_search_delete = 2131623981;

  public static final int check_212_goods_no_pass = 2131623982;

  public static final int combined_shape = 2131623983;

  public static final int comment_icon = 2131623984;

  public static final int common_ic_close = 2131623985;

  public static final int community_close = 2131623986;

  public static final int community_h5_unlogin = 2131623987;

  public static final int create_share_select = 2131623988;

  public static final int crop_angle = 2131623989;

  public static final int detail_tips = 2131623990;

  public static final int dialog_juvenile_protection_bg = 2131623991;

  public static final int explain = 2131623992;

  public static final int explain_small = 2131623993;

  public static final int fans_arrow = 2131623994;

  public static final int flash_off = 2131623995;

  public static final int flash_on = 2131623996;

  public static final int flutter_proxy = 2131623997;

  public static final int flutter_test = 2131623998;

  public static final int follow_no = 2131623999;

  public static final int follow_shop_new_more = 2131624000;

  public static final int foot_live_bg = 2131624001;

  public static final int hide_icon = 2131624002;

  public static final int hot_hour_head_bg = 2131624003;

  public static final int ic_add_price_dialog_close = 2131624004;

  public static final int ic_add_price_sel_flag = 2131624005;

  public static final int ic_arrow_stroll = 2131624006;

  public static final int ic_arrow_white = 2131624007;

  public static final int ic_arrow_yellow = 2131624008;

  public static final int ic_auction_high_sound = 2131624009;

  public static final int ic_auction_high_sound_mute = 2131624010;

  public static final int ic_bg_gradual = 2131624011;

  public static final int ic_broken_wing = 2131624012;

  public static final int ic_bulletin_down = 2131624013;

  public static final int ic_bulletin_up = 2131624014;

  public static final int ic_classify = 2131624015;

  public static final int ic_comment_empty = 2131624016;

  public static final int ic_common_dialog_close = 2131624017;

  public static final int ic_community_bg = 2131624018;

  public static final int ic_community_share_wx = 2131624019;

  public static final int ic_community_video_detail_mask = 2131624020;

  public static final int ic_community_video_play = 2131624021;

  public static final int ic_count_down_time = 2131624022;

  public static final int ic_delay_send_top_tips = 2131624023;

  public static final int ic_delete_message_notice_view = 2131624024;

  public static final int ic_detail_ingot_black = 2131624025;

  public static final int ic_detail_ingot_white = 2131624026;

  public static final int ic_detail_tag_pic = 2131624027;

  public static final int ic_dialog_know = 2131624028;

  public static final int ic_dialog_tips_check = 2131624029;

  public static final int ic_dialog_tips_uncheck = 2131624030;

  public static final int ic_drop_filter_arrow = 2131624031;

  public static final int ic_drop_filter_left = 2131624032;

  public static final int ic_drop_filter_refresh = 2131624033;

  public static final int ic_drop_filter_right = 2131624034;

  public static final int ic_drop_filter_selected = 2131624035;

  public static final int ic_drop_filter_split = 2131624036;

  public static final int ic_edit_phone = 2131624037;

  public static final int ic_edit_sms_code = 2131624038;

  public static final int ic_flow_expend = 2131624039;

  public static final int ic_follow_add = 2131624040;

  public static final int ic_follow_add_icon = 2131624041;

  public static final int ic_follow_change_icon = 2131624042;

  public static final int ic_follow_clock_icon = 2131624043;

  public static final int ic_follow_divider = 2131624044;

  public static final int ic_follow_guide_close = 2131624045;

  public static final int ic_follow_more_icon = 2131624046;

  public static final int ic_follow_more_red = 2131624047;

  public static final int ic_follow_often_shop_more = 2131624048;

  public static final int ic_followwx_last = 2131624049;

  public static final int ic_gradually_live_list = 2131624050;

  public static final int ic_gradually_live_window = 2131624051;

  public static final int ic_gray_close = 2131624052;

  public static final int ic_high_bottom_indicator = 2131624053;

  public static final int ic_im_account_online = 2131624054;

  public static final int ic_im_batch_send_icon = 2131624055;

  public static final int ic_im_black_holder = 2131624056;

  public static final int ic_im_chat_accusation = 2131624057;

  public static final int ic_im_chat_add_black = 2131624058;

  public static final int ic_im_chat_turn = 2131624059;

  public static final int ic_im_group_action_broad = 2131624060;

  public static final int ic_im_group_action_quit = 2131624061;

  public static final int ic_im_group_brand = 2131624062;

  public static final int ic_im_group_ranking = 2131624063;

  public static final int ic_im_guide_force_transfer = 2131624064;

  public static final int ic_im_notice_close = 2131624065;

  public static final int ic_im_notice_icon = 2131624066;

  public static final int ic_im_official_account_icon = 2131624067;

  public static final int ic_im_online_false = 2131624068;

  public static final int ic_im_online_true = 2131624069;

  public static final int ic_im_red_bag = 2131624070;

  public static final int ic_im_red_bag_small = 2131624071;

  public static final int ic_im_service_offline = 2131624072;

  public static final int ic_im_service_online = 2131624073;

  public static final int ic_im_top_view_close = 2131624074;

  public static final int ic_kit_scan = 2131624075;

  public static final int ic_kit_tracklog = 2131624076;

  public static final int ic_kol_refresh = 2131624077;

  public static final int ic_launcher = 2131624078;

  public static final int ic_live_drum = 2131624079;

  public static final int ic_live_fans_holder = 2131624080;

  /**
   * The four fans-level icons, 01_s through 04_s, hold 2131624081 through 2131624084. Within this
   * run, level k maps to 2131624080 + k, but that only holds while no new name sorts between them.
   */
  public static final int ic_live_fans_level_01_s = 2131624081;

  public static final int ic_live_fans_level_02_s = 2131624082;

  public static final int ic_live_fans_level_03_s = 2131624083;

  public static final int ic_live_fans_level_04_s = 2131624084;

  /**
   * The ranking icons 01 through 03 hold 2131624085 through 2131624087, directly after the level
   * icons above. This is because "ranking" sorts after "level".
   */
  public static final int ic_live_fans_ranking_01 = 2131624085;

  public static final int ic_live_fans_ranking_02 = 2131624086;

  public static final int ic_live_fans_ranking_03 = 2131624087;

  public static final int ic_live_follow_add_icon = 2131624088;

  public static final int ic_live_gradually_num = 2131624089;

  public static final int ic_live_hammer = 2131624090;

  public static final int ic_live_high_hammer = 2131624091;

  public static final int ic_live_hot_sell = 2131624092;

  public static final int ic_live_instant_kill = 2131624093;

  public static final int ic_live_room_top_fans_intimate = 2131624094;

  public static final int ic_login_by_wechat = 2131624095;

  public static final int ic_login_by_wechat_black = 2131624096;

  public static final int ic_login_close = 2131624097;

  public static final int ic_login_edit_clear = 2131624098;

  public static final int ic_login_newer_reward_red = 2131624099;

  public static final int ic_login_next_arrow = 2131624100;

  public static final int ic_login_other_way = 2131624101;

  public static final int ic_lose_message_notice = 2131624102;

  public static final int ic_msg_center_top_tips = 2131624103;

  public static final int ic_msg_look_up_icon = 2131624104;

  public static final int ic_msg_look_up_icon_roate = 2131624105;

  public static final int ic_number_add = 2131624106;

  public static final int ic_number_add_no = 2131624107;

  public static final int ic_number_reduce = 2131624108;

  public static final int ic_number_reduce_no = 2131624109;

  public static final int ic_online_service_icon = 2131624110;

  public static final int ic_order_detail_address = 2131624111;

  public static final int ic_order_detail_divider = 2131624112;

  public static final int ic_order_detail_shop_logo = 2131624113;

  public static final int ic_order_explain_tag = 2131624114;

  public static final int ic_order_search_arrow_down = 2131624115;

  public static final int ic_order_tips_icon_big = 2131624116;

  public static final int ic_pack_up = 2131624117;

  public static final int ic_pay_wx_friend = 2131624118;

  public static final int ic_payment_tip_red = 2131624119;

  public static final int ic_platform_identify_tips = 2131624120;

  public static final int ic_push_top_close = 2131624121;

  public static final int ic_rank_info_logo = 2131624122;

  public static final int ic_right_arrow = 2131624123;

  public static final int ic_right_arrow_small = 2131624124;

  public static final int ic_sale_filter_split = 2131624125;

  public static final int ic_sale_price_selected = 2131624126;

  public static final int ic_sale_selected = 2131624127;

  public static final int ic_scan_code = 2131624128;

  public static final int ic_scan_qr_animal = 2131624129;

  public static final int ic_search_rank_bg = 2131624130;

  public static final int ic_search_rank_logo = 2131624131;

  public static final int ic_seller_arrow_right = 2131624132;

  public static final int ic_seller_arrow_right_small = 2131624133;

  public static final int ic_seller_arrow_white = 2131624134;

  /**
   * The seller-centre guide images 1 through 3 are consecutive, 2131624135 through 2131624137.
   */
  public static final int ic_seller_center_guide_1 = 2131624135;

  public static final int ic_seller_center_guide_2 = 2131624136;

  public static final int ic_seller_center_guide_3 = 2131624137;

  public static final int ic_seller_center_title = 2131624138;

  public static final int ic_seller_center_title_bg = 2131624139;

  public static final int ic_seller_flow_question = 2131624140;

  public static final int ic_seller_shop_un_auth_message = 2131624141;

  public static final int ic_seller_switch_mine = 2131624142;

  public static final int ic_send_top_tips = 2131624143;

  public static final int ic_service_star_sel = 2131624144;

  public static final int ic_service_star_unsel = 2131624145;

  public static final int ic_service_unread_message = 2131624146;

  public static final int ic_share_qq = 2131624147;

  public static final int ic_share_qq_default = 2131624148;

  public static final int ic_share_wb = 2131624149;

  public static final int ic_share_wb_default = 2131624150;

  public static final int ic_shop_fans_icon = 2131624151;

  public static final int ic_shop_violation_tips = 2131624152;

  public static final int ic_shoporder_tip_2 = 2131624153;

  public static final int ic_shoporder_tip_3 = 2131624154;

  public static final int ic_skip_bg = 2131624155;

  public static final int ic_sms_verify_close = 2131624156;

  public static final int ic_splash_bg = 2131624157;

  public static final int ic_stroll_clear = 2131624158;

  public static final int ic_stroll_comment_like = 2131624159;

  public static final int ic_stroll_comment_share = 2131624160;

  public static final int ic_stroll_extend = 2131624161;

  public static final int ic_stroll_hammer = 2131624162;

  public static final int ic_stroll_similar_stuff = 2131624163;

  public static final int ic_stroll_tag_image = 2131624164;

  public static final int ic_stroll_up = 2131624165;

  public static final int ic_sub_service_exit = 2131624166;

  public static final int ic_submit_document_tip = 2131624167;

  public static final int ic_tabheader_opt = 2131624168;

  public static final int ic_tabheaderview_arrow = 2131624169;

  public static final int ic_temp_no_data = 2131624170;

  public static final int ic_tip_question = 2131624171;

  public static final int ic_to_buyer_im_chat = 2131624172;

  public static final int ic_video_correlate_selected = 2131624173;

  public static final int ic_vip_refresh_footer_down = 2131624174;

  public static final int ic_vip_refresh_footer_up = 2131624175;

  public static final int ic_vip_tab_refresh = 2131624176;

  /**
   * The welcome level icons begin at suffix 2, not 0 or 1. Levels 2 through 6 hold 2131624177
   * through 2131624181, so level n is 2131624175 + n.
   */
  public static final int ic_welcome_live_level_2 = 2131624177;

  public static final int ic_welcome_live_level_3 = 2131624178;

  public static final int ic_welcome_live_level_4 = 2131624179;

  public static final int ic_welcome_live_level_5 = 2131624180;

  public static final int ic_welcome_live_level_6 = 2131624181;

  public static final int icon_activity_over = 2131624182;

  public static final int icon_activity_type_normal = 2131624183;

  public static final int icon_activity_type_select = 2131624184;

  public static final int icon_address = 2131624185;

  public static final int icon_address_bg = 2131624186;

  public static final int icon_after_refund = 2131624187;

  public static final int icon_ali_pay_hb = 2131624188;

  public static final int icon_anchor_renzheng = 2131624189;

  public static final int icon_apply_live_close = 2131624190;

  public static final int icon_apply_live_commit = 2131624191;

  public static final int icon_apply_live_images = 2131624192;

  public static final int icon_apply_live_notice = 2131624193;

  public static final int icon_apply_shuoming = 2131624194;

  public static final int icon_appraisal_question = 2131624195;

  public static final int icon_appraise_report_doubt = 2131624196;

  public static final int icon_appraise_report_false = 2131624197;

  public static final int icon_appraise_report_share_hot = 2131624198;

  public static final int icon_appraise_report_true = 2131624199;

  public static final int icon_arrow_expand = 2131624200;

  public static final int icon_assits_share_d = 2131624201;

  public static final int icon_assits_share_t = 2131624202;

  public static final int icon_authenticate_note = 2131624203;

  public static final int icon_back_white = 2131624204;

  public static final int icon_balance_pay = 2131624205;

  public static final int icon_batch_deliver = 2131624206;

  public static final int icon_batch_more = 2131624207;

  public static final int icon_batch_sanjiao = 2131624208;

  public static final int icon_batch_send_record_type_goods = 2131624209;

  public static final int icon_bean = 2131624210;

  public static final int icon_bg_service_false = 2131624211;

  public static final int icon_bg_service_true = 2131624212;

  public static final int icon_blacklist = 2131624213;

  public static final int icon_camera_switch = 2131624214;

  public static final int icon_cb_true = 2131624215;

  public static final int icon_chat_more_func = 2131624216;

  public static final int icon_chat_risk_tip = 2131624217;

  public static final int icon_checked_false = 2131624218;

  public static final int icon_checked_true = 2131624219;

  public static final int icon_classify_filter_new = 2131624220;

  public static final int icon_classify_guide_close = 2131624221;

  public static final int icon_classify_price_down_new = 2131624222;

  public static final int icon_classify_price_up_new = 2131624223;

  public static final int icon_close_dialog = 2131624224;

  public static final int icon_comment = 2131624225;

  public static final int icon_commission_exp = 2131624226;

  public static final int icon_common_share = 2131624227;

  public static final int icon_community_add_price = 2131624228;

  public static final int icon_community_auction_tag = 2131624229;

  public static final int icon_community_collapsed = 2131624230;

  public static final int icon_community_expand = 2131624231;

  public static final int icon_community_insure_price = 2131624232;

  public static final int icon_community_start_price = 2131624233;

  public static final int icon_community_studio_v = 2131624234;

  public static final int icon_coupom_close = 2131624235;

  public static final int icon_coupon = 2131624236;

  public static final int icon_coupon_back = 2131624237;

  public static final int icon_coupon_reason = 2131624238;

  public static final int icon_create_share_circle = 2131624239;

  public static final int icon_current_price = 2131624240;

  public static final int icon_deal_price = 2131624241;

  public static final int icon_default_head = 2131624242;

  public static final int icon_edit_intput = 2131624243;

  public static final int icon_float_close = 2131624244;

  public static final int icon_follow_jia = 2131624245;

  public static final int icon_footprint_goods_lose = 2131624246;

  public static final int icon_footprint_live_finish = 2131624247;

  public static final int icon_footprint_right_white_arrow = 2131624248;

  public static final int icon_gift_empty = 2131624249;

  public static final int icon_goods_edit_upload_image = 2131624250;

  public static final int icon_goods_progress = 2131624251;

  public static final int icon_goods_progress_failure = 2131624252;

  public static final int icon_goods_progress_success = 2131624253;

  /**
   * The heart icons 0 through 8 are consecutive, 2131624254 through 2131624262. Heart n is
   * 2131624254 + n, and nothing sorts between them.
   */
  public static final int icon_heart0 = 2131624254;

  public static final int icon_heart1 = 2131624255;

  public static final int icon_heart2 = 2131624256;

  public static final int icon_heart3 = 2131624257;

  public static final int icon_heart4 = 2131624258;

  public static final int icon_heart5 = 2131624259;

  public static final int icon_heart6 = 2131624260;

  public static final int icon_heart7 = 2131624261;

  public static final int icon_heart8 = 2131624262;

  public static final int icon_home_commission = 2131624263;

  public static final int icon_home_commission1 = 2131624264;

  public static final int icon_home_top = 2131624265;

  public static final int icon_identify_default = 2131624266;

  public static final int icon_identify_order_switch_close = 2131624267;

  public static final int icon_identify_order_switch_open = 2131624268;

  public static final int icon_im_refresh = 2131624269;

  public static final int icon_im_share_success = 2131624270;

  public static final int icon_jia = 2131624271;

  public static final int icon_keyword_popup_hide = 2131624272;

  public static final int icon_kit_enviroment = 2131624273;

  public static final int icon_kit_kl_mock_user = 2131624274;

  public static final int icon_kit_log = 2131624275;

  public static final int icon_kit_magic_toast = 2131624276;

  public static final int icon_kit_new_devices = 2131624277;

  public static final int icon_kit_pandora = 2131624278;

  public static final int icon_kit_web_door = 2131624279;

  public static final int icon_live1 = 2131624280;

  public static final int icon_live2 = 2131624281;

  public static final int icon_live_address = 2131624282;

  public static final int icon_live_address_gray = 2131624283;

  public static final int icon_live_address_gray2 = 2131624284;

  public static final int icon_live_address_white = 2131624285;

  public static final int icon_live_back = 2131624286;

  public static final int icon_live_black_back = 2131624287;

  public static final int icon_live_bottom_bg = 2131624288;

  public static final int icon_live_buy = 2131624289;

  public static final int icon_live_camera = 2131624290;

  public static final int icon_live_close = 2131624291;

  public static final int icon_live_close_black = 2131624292;

  public static final int icon_live_close_gray = 2131624293;

  public static final int icon_live_close_hint = 2131624294;

  public static final int icon_live_close_shot = 2131624295;

  public static final int icon_live_commission = 2131624296;

  public static final int icon_live_coupon_tool_bg = 2131624297;

  public static final int icon_live_default_head = 2131624298;

  public static final int icon_live_delayed = 2131624299;

  public static final int icon_live_delayed_new = 2131624300;

  public static final int icon_live_desc_title = 2131624301;

  public static final int icon_live_dfk_bg = 2131624302;

  public static final int icon_live_fadan = 2131624303;

  public static final int icon_live_flashlight = 2131624304;

  public static final int icon_live_flashlight_hint = 2131624305;

  public static final int icon_live_flashlight_un = 2131624306;

  public static final int icon_live_follow = 2131624307;

  public static final int icon_live_forbidden = 2131624308;

  public static final int icon_live_gift = 2131624309;

  public static final int icon_live_gift_list_empty = 2131624310;

  /**
   * Gift rank icons 1 through 3 hold 2131624311 through 2131624313.
   */
  public static final int icon_live_gift_rank1 = 2131624311;

  public static final int icon_live_gift_rank2 = 2131624312;

  public static final int icon_live_gift_rank3 = 2131624313;

  public static final int icon_live_gift_tab_bottom = 2131624314;

  public static final int icon_live_gift_tab_select = 2131624315;

  public static final int icon_live_gift_tab_un_select = 2131624316;

  public static final int icon_live_gift_wwb = 2131624317;

  public static final int icon_live_goods_bottom_hint_new = 2131624318;

  public static final int icon_live_goods_empty_bg = 2131624319;

  public static final int icon_live_goods_identify = 2131624320;

  public static final int icon_live_goods_list_empty = 2131624321;

  public static final int icon_live_goods_no_fee = 2131624322;

  public static final int icon_live_goods_refund = 2131624323;

  public static final int icon_live_heat = 2131624324;

  public static final int icon_live_high_user_shopping = 2131624325;

  public static final int icon_live_hot_deg = 2131624326;

  public static final int icon_live_hot_shoping = 2131624327;

  public static final int icon_live_lootall = 2131624328;

  public static final int icon_live_luck_hot_bg = 2131624329;

  public static final int icon_live_lucky_hot_tool_bg = 2131624330;

  public static final int icon_live_lucky_tool_bg = 2131624331;

  public static final int icon_live_more = 2131624332;

  public static final int icon_live_new_gift = 2131624333;

  public static final int icon_live_new_share = 2131624334;

  public static final int icon_live_new_user_close = 2131624335;

  public static final int icon_live_new_user_shopping = 2131624336;

  public static final int icon_live_not_delayed = 2131624337;

  public static final int icon_live_not_delayed_new = 2131624338;

  public static final int icon_live_order_ly = 2131624339;

  public static final int icon_live_play = 2131624340;

  public static final int icon_live_preview_share = 2131624341;

  public static final int icon_live_preview_tixing = 2131624342;

  public static final int icon_live_recommend = 2131624343;

  public static final int icon_live_red_pacckage_rmb = 2131624344;

  public static final int icon_live_red_package = 2131624345;

  public static final int icon_live_red_package_empty = 2131624346;

  public static final int icon_live_red_package_small = 2131624347;

  public static final int icon_live_red_package_user = 2131624348;

  public static final int icon_live_refresh = 2131624349;

  public static final int icon_live_renzheng = 2131624350;

  /**
   * The unsuffixed rmb icon, 2131624351, comes directly before its digit forms. This is because
   * the bare name is a prefix of the others and so sorts first.
   */
  public static final int icon_live_rmb = 2131624351;

  /**
   * Digits 0 through 9 are consecutive, 2131624352 through 2131624361, so digit d is 2131624352 +
   * d. That offset rule holds only for this run of single-digit suffixes.
   */
  public static final int icon_live_rmb0 = 2131624352;

  public static final int icon_live_rmb1 = 2131624353;

  public static final int icon_live_rmb2 = 2131624354;

  public static final int icon_live_rmb3 = 2131624355;

  public static final int icon_live_rmb4 = 2131624356;

  public static final int icon_live_rmb5 = 2131624357;

  public static final int icon_live_rmb6 = 2131624358;

  public static final int icon_live_rmb7 = 2131624359;

  public static final int icon_live_rmb8 = 2131624360;

  public static final int icon_live_rmb9 = 2131624361;

  public static final int icon_live_service = 2131624362;

  public static final int icon_live_share = 2131624363;

  public static final int icon_live_shuaxin = 2131624364;

  /**
   * The star names do not form one numbered run. star is 2131624365, star2 is 2131624366, star_un
   * is 2131624367, star_un2 is 2131624368 and star_un3 is 2131624369. The "_un" names sort after
   * the digit name star2 because '_' sorts after '2'.
   */
  public static final int icon_live_star = 2131624365;

  public static final int icon_live_star2 = 2131624366;

  public static final int icon_live_star_un = 2131624367;

  public static final int icon_live_star_un2 = 2131624368;

  public static final int icon_live_star_un3 = 2131624369;

  public static final int icon_live_time = 2131624370;

  public static final int icon_live_time_jjjp = 2131624371;

  public static final int icon_live_up = 2131624372;

  public static final int icon_live_user_bottom_sanjiao = 2131624373;

  public static final int icon_live_user_close = 2131624374;

  public static final int icon_live_user_dian = 2131624375;

  public static final int icon_live_user_dian_refactor = 2131624376;

  public static final int icon_live_user_id = 2131624377;

  public static final int icon_live_user_lucky = 2131624378;

  public static final int icon_live_user_more = 2131624379;

  public static final int icon_live_user_offer = 2131624380;

  public static final int icon_live_user_pay = 2131624381;

  public static final int icon_live_user_prize = 2131624382;

  /**
   * The unsuffixed user rmb icon, 2131624383, comes before the digit forms. Its "_refactor"
   * counterpart, 2131624404, sorts last in the group, after rmb9_refactor.
   */
  public static final int icon_live_user_rmb = 2131624383;

  /**
   * Each digit is followed by its "_refactor" twin, so the plain digits step by two, not one. rmb0
   * is 2131624384 and rmb1 is 2131624386, up to rmb9 at 2131624402. So plain digit d is 2131624384
   * + 2d.
   */
  public static final int icon_live_user_rmb0 = 2131624384;

  /**
   * The "_refactor" digits interleave with the plain ones and also step by two. rmb0_refactor is
   * 2131624385, up to rmb9_refactor at 2131624403. So refactor digit d is 2131624385 + 2d.
   */
  public static final int icon_live_user_rmb0_refactor = 2131624385;

  public static final int icon_live_user_rmb1 = 2131624386;

  public static final int icon_live_user_rmb1_refactor = 2131624387;

  public static final int icon_live_user_rmb2 = 2131624388;

  public static final int icon_live_user_rmb2_refactor = 2131624389;

  public static final int icon_live_user_rmb3 = 2131624390;

  public static final int icon_live_user_rmb3_refactor = 2131624391;

  public static final int icon_live_user_rmb4 = 2131624392;

  public static final int icon_live_user_rmb4_refactor = 2131624393;

  public static final int icon_live_user_rmb5 = 2131624394;

  public static final int icon_live_user_rmb5_refactor = 2131624395;

  public static final int icon_live_user_rmb6 = 2131624396;

  public static final int icon_live_user_rmb6_refactor = 2131624397;

  public static final int icon_live_user_rmb7 = 2131624398;

  public static final int icon_live_user_rmb7_refactor = 2131624399;

  public static final int icon_live_user_rmb8 = 2131624400;

  public static final int icon_live_user_rmb8_refactor = 2131624401;

  public static final int icon_live_user_rmb9 = 2131624402;

  public static final int icon_live_user_rmb9_refactor = 2131624403;

  /**
   * This sorts after every digit-suffixed "_refactor" name because '_' sorts after '9'. That
   * places it at the end of the group, away from the unsuffixed icon_live_user_rmb.
   */
  public static final int icon_live_user_rmb_refactor = 2131624404;

  public static final int icon_live_user_shopping = 2131624405;

  public static final int icon_live_video_bg = 2131624406;

  public static final int icon_live_vod_back = 2131624407;

  public static final int icon_live_vod_pause = 2131624408;

  public static final int icon_live_vod_zan = 2131624409;

  public static final int icon_live_vod_zan_un = 2131624410;

  public static final int icon_live_wwdz = 2131624411;

  public static final int icon_loading_sketch_same = 2131624412;

  /**
   * bg1 and bg3 hold adjacent values, 2131624413 and 2131624414. Their suffixes therefore do not
   * map to offsets within this group.
   */
  public static final int icon_lucky_bag_bg1 = 2131624413;

  public static final int icon_lucky_bag_bg3 = 2131624414;

  public static final int icon_lucky_bag_center_bg = 2131624415;

  public static final int icon_lucky_bag_center_open = 2131624416;

  public static final int icon_lucky_bag_centre_rule = 2131624417;

  public static final int icon_lucky_bag_close = 2131624418;

  public static final int icon_lucky_bag_detail_next = 2131624419;

  public static final int icon_lucky_bag_draw_detail_empty_bg = 2131624420;

  public static final int icon_lucky_bag_empty_bg1 = 2131624421;

  public static final int icon_lucky_bag_empty_bg2 = 2131624422;

  public static final int icon_lucky_bag_left_collapse = 2131624423;

  public static final int icon_lucky_bag_left_image = 2131624424;

  public static final int icon_lucky_bag_left_tv_bg = 2131624425;

  public static final int icon_lucky_bag_left_unfold = 2131624426;

  public static final int icon_lucky_bag_optimal = 2131624427;

  public static final int icon_lucky_bag_panel = 2131624428;

  public static final int icon_lucky_bag_record = 2131624429;

  public static final int icon_lucky_bag_rule = 2131624430;

  public static final int icon_lucky_bag_rule_bg = 2131624431;

  public static final int icon_luvky_bag_back = 2131624432;

  public static final int icon_match_tag_n = 2131624433;

  public static final int icon_match_tag_y = 2131624434;

  public static final int icon_mine_coupon_state_expired = 2131624435;

  public static final int icon_mine_coupon_state_finished = 2131624436;

  public static final int icon_more = 2131624437;

  public static final int icon_network_image = 2131624438;

  public static final int icon_new_people1 = 2131624439;

  public static final int icon_new_people2 = 2131624440;

  public static final int icon_new_prople_close = 2131624441;

  public static final int icon_no_data = 2131624442;

  public static final int icon_no_data_feed = 2131624443;

  public static final int icon_no_data_new = 2131624444;

  public static final int icon_not_delayed = 2131624445;

  /**
   * The red-packet frames sort as text, not as numbers. Suffix 1 is 2131624446, then 10 and 11
   * take 2131624447 and 2131624448, and only then does 2 follow at 2131624449.
   */
  public static final int icon_open_red_packet1 = 2131624446;

  /**
   * Frame 10 sits between frames 1 and 2 in value. A loop that adds n to a base id does not visit
   * these frames in numeric order.
   */
  public static final int icon_open_red_packet10 = 2131624447;

  public static final int icon_open_red_packet11 = 2131624448;

  /**
   * Frames 2 through 9 are consecutive, 2131624449 through 2131624456, so frame n in that range is
   * 2131624447 + n. Frames 1, 10 and 11 do not fit that formula.
   */
  public static final int icon_open_red_packet2 = 2131624449;

  public static final int icon_open_red_packet3 = 2131624450;

  public static final int icon_open_red_packet4 = 2131624451;

  public static final int icon_open_red_packet5 = 2131624452;

  public static final int icon_open_red_packet6 = 2131624453;

  public static final int icon_open_red_packet7 = 2131624454;

  public static final int icon_open_red_packet8 = 2131624455;

  public static final int icon_open_red_packet9 = 2131624456;

  public static final int icon_order_activity_question = 2131624457;

  public static final int icon_order_after_sale = 2131624458;

  public static final int icon_order_evaluate = 2131624459;

  public static final int icon_order_pay_exception = 2131624460;

  public static final int icon_order_pay_level1 = 2131624461;

  public static final int icon_order_service1 = 2131624462;

  public static final int icon_order_service2 = 2131624463;

  public static final int icon_order_service_xsth = 2131624464;

  public static final int icon_order_small_shop = 2131624465;

  public static final int icon_order_wait_to_pay = 2131624466;

  public static final int icon_order_wait_to_receive = 2131624467;

  public static final int icon_order_wait_to_send = 2131624468;

  public static final int icon_pay_bail = 2131624469;

  public static final int icon_pay_fail_no_image_white_bg = 2131624470;

  public static final int icon_pay_hb_instalment = 2131624471;

  public static final int icon_pay_result_new_bg = 2131624472;

  public static final int icon_place_holder_rectangle_horizontal_error = 2131624473;

  public static final int icon_place_holder_square_error = 2131624474;

  public static final int icon_preview_youli_long = 2131624475;

  public static final int icon_preview_youli_short = 2131624476;

  public static final int icon_promotion_selected = 2131624477;

  public static final int icon_promotion_unselected = 2131624478;

  public static final int icon_public_transfer_pay = 2131624479;

  public static final int icon_publish_img_cover = 2131624480;

  public static final int icon_red_camera = 2131624481;

  public static final int icon_reload = 2131624482;

  public static final int icon_report_dialog_close = 2131624483;

  public static final int icon_right = 2131624484;

  public static final int icon_risk_hint = 2131624485;

  public static final int icon_risk_warning = 2131624486;

  public static final int icon_sale_message_tip = 2131624487;

  public static final int icon_sale_shop_more = 2131624488;

  public static final int icon_sale_top_refresh = 2131624489;

  public static final int icon_search_guess = 2131624490;

  public static final int icon_select_grey = 2131624491;

  public static final int icon_select_new_nor = 2131624492;

  public static final int icon_select_new_slc = 2131624493;

  public static final int icon_select_nor = 2131624494;

  public static final int icon_select_slc = 2131624495;

  public static final int icon_selected = 2131624496;

  public static final int icon_seller_right_arrow = 2131624497;

  public static final int icon_seller_shop_logo_default = 2131624498;

  public static final int icon_seller_top_red_bg_new = 2131624499;

  public static final int icon_service = 2131624500;

  public static final int icon_service_default_head = 2131624501;

  public static final int icon_service_default_head_setting = 2131624502;

  public static final int icon_service_guide = 2131624503;

  public static final int icon_share = 2131624504;

  public static final int icon_share_create_fail = 2131624505;

  public static final int icon_share_create_success = 2131624506;

  public static final int icon_share_hammer = 2131624507;

  public static final int icon_share_im = 2131624508;

  public static final int icon_share_link = 2131624509;

  public static final int icon_share_pyq = 2131624510;

  public static final int icon_share_reduces_button = 2131624511;

  public static final int icon_share_save = 2131624512;

  public static final int icon_share_wx = 2131624513;

  public static final int icon_shop_coupon_bg = 2131624514;

  public static final int icon_shop_coupon_big_bg = 2131624515;

  public static final int icon_shop_coupon_empty = 2131624516;

  public static final int icon_shop_coupon_exp = 2131624517;

  public static final int icon_shop_coupon_image = 2131624518;

  public static final int icon_shop_coupon_image_add = 2131624519;

  public static final int icon_shop_coupon_new_bg = 2131624520;

  public static final int icon_shop_coupon_selected = 2131624521;

  public static final int icon_shop_coupon_state_expired = 2131624522;

  public static final int icon_shop_coupon_state_finished = 2131624523;

  public static final int icon_shop_coupon_state_lssuing = 2131624524;

  public static final int icon_shop_coupon_state_stop = 2131624525;

  public static final int icon_shop_delete = 2131624526;

  public static final int icon_shop_v_blue = 2131624527;

  public static final int icon_shop_v_yellow = 2131624528;

  public static final int icon_small_call = 2131624529;

  public static final int icon_small_uncall = 2131624530;

  public static final int icon_special_hint = 2131624531;

  public static final int icon_spike_close = 2131624532;

  public static final int icon_spike_service_false = 2131624533;

  public static final int icon_spike_start = 2131624534;

  public static final int icon_state_coupon_exclusive = 2131624535;

  public static final int icon_state_coupon_identify = 2131624536;

  public static final int icon_state_coupon_platform = 2131624537;

  public static final int icon_state_coupon_shop = 2131624538;

  public static final int icon_state_coupon_un_identify = 2131624539;

  public static final int icon_state_coupon_un_platform = 2131624540;

  public static final int icon_state_coupon_un_shop = 2131624541;

  public static final int icon_switch_off = 2131624542;

  public static final int icon_switch_on = 2131624543;

  public static final int icon_tab_classify_arrow = 2131624544;

  public static final int icon_ticket = 2131624545;

  public static final int icon_tool = 2131624546;

  public static final int icon_tool_clear_screen = 2131624547;

  public static final int icon_tool_forbidden = 2131624548;

  public static final int icon_tool_forbidden_un = 2131624549;

  public static final int icon_tool_live_suspend = 2131624550;

  public static final int icon_tool_live_suspend_un = 2131624551;

  public static final int icon_tool_notice = 2131624552;

  public static final int icon_tool_notice_un = 2131624553;

  public static final int icon_tool_record = 2131624554;

  public static final int icon_tool_refresh = 2131624555;

  public static final int icon_trumpet_share_value = 2131624556;

  public static final int icon_update_del = 2131624557;

  public static final int icon_update_img = 2131624558;

  public static final int icon_update_img_new = 2131624559;

  public static final int icon_update_video = 2131624560;

  public static final int icon_update_video_new = 2131624561;

  public static final int icon_weak_net_work = 2131624562;

  public static final int icon_ww_identification = 2131624563;

  public static final int icon_ww_identification_big = 2131624564;

  public static final int icon_wx_pay = 2131624565;

  public static final int icon_zfb_pay = 2131624566;

  public static final int icon_zhankai = 2131624567;

  /**
   * The voice frames interleave with their doubled-suffix forms. 1 is 2131624568, 1_1 is
   * 2131624569, 2 is 2131624570 and 2_2 is 2131624571, up to 3_3 at 2131624573. The plain frames
   * therefore step by two, not one.
   */
  public static final int im_msg_voice_play_1 = 2131624568;

  public static final int im_msg_voice_play_1_1 = 2131624569;

  public static final int im_msg_voice_play_2 = 2131624570;

  public static final int im_msg_voice_play_2_2 = 2131624571;

  public static final int im_msg_voice_play_3 = 2131624572;

  public static final int im_msg_voice_play_3_3 = 2131624573;

  public static final int img_nonetwork = 2131624574;

  public static final int img_sc_or = 2131624575;

  /**
   * Levels 0 through 9 are consecutive, 2131624576 through 2131624585, so level n is 2131624576 +
   * n.
   */
  public static final int img_user_level_0 = 2131624576;

  public static final int img_user_level_1 = 2131624577;

  public static final int img_user_level_2 = 2131624578;

  public static final int img_user_level_3 = 2131624579;

  public static final int img_user_level_4 = 2131624580;

  public static final int img_user_level_5 = 2131624581;

  public static final int img_user_level_6 = 2131624582;

  public static final int img_user_level_7 = 2131624583;

  public static final int img_user_level_8 = 2131624584;

  public static final int img_user_level_9 = 2131624585;

  /**
   * The gray levels continue straight after level 9. They hold 2131624586 through 2131624595, so
   * gray level n is 2131624586 + n, exactly ten above the matching colour level.
   */
  public static final int img_user_level_gray_0 = 2131624586;

  public static final int img_user_level_gray_1 = 2131624587;

  public static final int img_user_level_gray_2 = 2131624588;

  public static final int img_user_level_gray_3 = 2131624589;

  public static final int img_user_level_gray_4 = 2131624590;

  public static final int img_user_level_gray_5 = 2131624591;

  public static final int img_user_level_gray_6 = 2131624592;

  public static final int img_user_level_gray_7 = 2131624593;

  public static final int img_user_level_gray_8 = 2131624594;

  public static final int img_user_level_gray_9 = 2131624595;

  /**
   * img_user_new sorts after all the level names because "new" sorts after "level". Its value,
   * 2131624596, is the next one after gray level 9 and is not part of the level run.
   */
  public static final int img_user_new = 2131624596;

  public static final int iv_goods_triangle_cover = 2131624597;

  public static final int iv_hour_rule = 2131624598;

  public static final int iv_live_new_user_more_icon = 2131624599;

  public static final int iv_red_package = 2131624600;

  public static final int iv_shop_authencation = 2131624601;

  public static final int iv_shop_authencation_close = 2131624602;

  public static final int iv_shop_logo = 2131624603;

  public static final int keyboard_backspace = 2131624604;

  public static final int kit_wwdz_config = 2131624605;

  public static final int level_vip = 2131624606;

  public static final int live_anim_icon_high_goods = 2131624607;

  public static final int live_btn_redpackage_enable = 2131624608;

  public static final int live_btn_redpackage_unenable = 2131624609;

  public static final int live_goods_manager_empty = 2131624610;

  public static final int live_height_close = 2131624611;

  public static final int live_height_goods_ic = 2131624612;

  public static final int live_height_paybtn_bg = 2131624613;

  public static final int live_height_success_bg = 2131624614;

  public static final int live_high_dialog_bottom = 2131624615;

  public static final int live_hour_category_new_selected = 2131624616;

  public static final int live_hour_category_new_unselected = 2131624617;

  public static final int live_hour_category_selected = 2131624618;

  public static final int live_hour_category_unselected = 2131624619;

  public static final int live_hour_empty = 2131624620;

  public static final int live_ic_bottom_share = 2131624621;

  public static final int live_ic_float_window = 2131624622;

  public static final int live_ic_pay_select = 2131624623;

  public static final int live_ic_pay_unselect = 2131624624;

  public static final int live_ic_tool_complaint = 2131624625;

  public static final int live_ic_tool_refresh = 2131624626;

  public static final int live_ic_tool_report = 2131624627;

  public static final int live_ic_tool_service = 2131624628;

  public static final int live_ic_tool_switch = 2131624629;

  public static final int live_icon = 2131624630;

  public static final int live_icon_close = 2131624631;

  public static final int live_icon_small = 2131624632;

  public static final int live_iv_lottery_arrow = 2131624633;

  public static final int live_iv_lottery_close = 2131624634;

  public static final int live_list_tag_left_icon = 2131624635;

  public static final int live_list_tag_right_icon = 2131624636;

  public static final int live_lottery_bg = 2131624637;

  public static final int live_lottery_btn = 2131624638;

  public static final int live_lottery_divide = 2131624639;

  public static final int live_lottery_not_win_bg = 2131624640;

  public static final int live_lottery_res_bg = 2131624641;

  public static final int live_lottery_wait_bg = 2131624642;

  public static final int live_lottery_win_bg = 2131624643;

  /**
   * The unsuffixed ranking background, 2131624644, comes first. The 01 through 03 forms follow at
   * 2131624645 through 2131624647, so background k is 2131624644 + k.
   */
  public static final int live_new_fans_ranking_bg = 2131624644;

  public static final int live_new_fans_ranking_bg_01 = 2131624645;

  public static final int live_new_fans_ranking_bg_02 = 2131624646;

  public static final int live_new_fans_ranking_bg_03 = 2131624647;

  public static final int live_new_ic_bottom_share = 2131624648;

  public static final int live_new_user_coupon = 2131624649;

  public static final int live_official_tag = 2131624650;

  public static final int live_pay_recommend_ic = 2131624651;

  public static final int live_play_coin_ic = 2131624652;

  public static final int live_preview_goods_shadow = 2131624653;

  public static final int live_ranking_bg = 2131624654;

  public static final int live_rv_ranklist_bg = 2131624655;

  public static final int live_search_ic = 2131624656;

  public static final int live_seek_bar_jia = 2131624657;

  public static final int live_seek_bar_jian = 2131624658;

  public static final int live_sgin_ic = 2131624659;

  public static final int live_shop_bg2 = 2131624660;

  public static final int live_sign_close_ic = 2131624661;

  public static final int live_sign_empty_ic = 2131624662;

  public static final int live_sign_gift = 2131624663;

  public static final int live_sign_gift_reveive = 2131624664;

  public static final int live_sign_gift_time_lable = 2131624665;

  public static final int live_sign_main_bg = 2131624666;

  public static final int live_sign_main_bg_top = 2131624667;

  public static final int live_sign_open_ic = 2131624668;

  public static final int live_sign_rule_ic = 2131624669;

  public static final int live_sign_star = 2131624670;

  public static final int live_sign_star_help = 2131624671;

  public static final int live_sign_title_bg = 2131624672;

  public static final int live_stock_bg_left = 2131624673;

  public static final int live_stock_bg_right = 2131624674;

  public static final int live_subsidies_ic = 2131624675;

  public static final int live_subsidy_audit_not_pass = 2131624676;

  public static final int live_subsidy_goods_tag = 2131624677;

  public static final int live_sure = 2131624678;

  /**
   * The height digits 0 through 9 are consecutive, 2131624679 through 2131624688, so digit d is
   * 2131624679 + d.
   */
  public static final int live_user_height_rmb0 = 2131624679;

  public static final int live_user_height_rmb1 = 2131624680;

  public static final int live_user_height_rmb2 = 2131624681;

  public static final int live_user_height_rmb3 = 2131624682;

  public static final int live_user_height_rmb4 = 2131624683;

  public static final int live_user_height_rmb5 = 2131624684;

  public static final int live_user_height_rmb6 = 2131624685;

  public static final int live_user_height_rmb7 = 2131624686;

  public static final int live_user_height_rmb8 = 2131624687;

  public static final int live_user_height_rmb9 = 2131624688;

  /**
   * dian and unit follow the digits, at 2131624689 and 2131624690, because letters sort after
   * digits. Any new name in this group beginning with a letter or '_' lands after digit 9 and
   * shifts these two.
   */
  public static final int live_user_height_rmb_dian = 2131624689;

  public static final int live_user_height_rmb_unit = 2131624690;

  /**
   * This name is spelled differently from the height names above, so it does not sort with them.
   * It takes the next value only because no other name falls between them.
   */
  public static final int live_user_hight_offer = 2131624691;

  public static final int mediaplay = 2131624692;

  /**
   * The three new_fans images hold 2131624693 through 2131624695. A suffix of 01 through 03 maps
   * to 2131624692 + k.
   */
  public static final int new_fans_01 = 2131624693;

  public static final int new_fans_02 = 2131624694;

  public static final int new_fans_03 = 2131624695;

  public static final int one_key_share = 2131624696;

  public static final int order_close_tip = 2131624697;

  public static final int order_deliver_tip = 2131624698;

  public static final int order_search_icon = 2131624699;

  public static final int order_search_small_icon = 2131624700;

  public static final int package_icon = 2131624701;

  public static final int pic_show_ingot_show_bottom = 2131624702;

  public static final int promotion_212_goods_select_tips = 2131624703;

  public static final int promotion_add_goods_selected = 2131624704;

  public static final int promotion_add_goods_unselect = 2131624705;

  public static final int protect_icon = 2131624706;

  public static final int rank_num_one = 2131624707;

  public static final int redpackage_common_icon = 2131624708;

  public static final int redpackage_fission_icon = 2131624709;

  public static final int report_icon = 2131624710;

  public static final int res_pay_result_failed_bg = 2131624711;

  public static final int res_pay_result_failed_icon = 2131624712;

  public static final int res_pay_result_success_icon = 2131624713;

  public static final int seek_bar_thumb_zoom = 2131624714;

  public static final int share_activity_bg = 2131624715;

  public static final int share_appraiser_mainbg = 2131624716;

  public static final int share_auction_bg = 2131624717;

  public static final int share_common_bg = 2131624718;

  public static final int share_common_identify_bg = 2131624719;

  public static final int share_community_bg = 2131624720;

  public static final int share_community_detail_bg = 2131624721;

  public static final int share_fingerprint_image = 2131624722;

  public static final int share_icon = 2131624723;

  public static final int share_live_list_bg = 2131624724;

  public static final int share_live_room_bg = 2131624725;

  public static final int share_no_vip_bg = 2131624726;

  public static final int share_normal = 2131624727;

  public static final int share_player_bg = 2131624728;

  public static final int share_pressed = 2131624729;

  public static final int share_shop_bg = 2131624730;

  public static final int share_two_classify_bg = 2131624731;

  public static final int swipe_shadow_bottom = 2131624732;

  public static final int swipe_shadow_left = 2131624733;

  public static final int swipe_shadow_right = 2131624734;

  public static final int topic_hot = 2131624735;

  public static final int up_white = 2131624736;

  public static final int upload_delete = 2131624737;

  public static final int user_level_v = 2131624738;

  public static final int video_guide = 2131624739;

  public static final int webview_refresh = 2131624740;

  public static final int wwdz_ic_back_new = 2131624741;

  public static final int wwdz_ic_back_white = 2131624742;

  public static final int wwdz_ic_warn_tips = 2131624743;

  public static final int xcx_live_share_bg1 = 2131624744;

  /**
   * This is the highest value in the block, 2131624745, which is 809 above the first. Any new name
   * that sorts after this one would take 2131624746.
   */
  public static final int xcx_live_share_bg2 = 2131624745;
}
