package com.torbenia.wwdz;

/**
 * Each constant packs three fields into one int, in the Android resource ID layout 0xPPTTEEEE:
 * package byte, type byte, then a 16-bit entry index. Every value here shares the prefix 0x7f09,
 * so all of them name entries of one resource type in one package, and only the low 16 bits
 * differ. Because the fields are static final ints set from literals, Java treats them as
 * compile-time constants and copies the numbers into every class that reads them. A class compiled
 * against one set of values keeps those numbers until it is compiled again, so changing a value
 * here does not reach code that was not rebuilt with it. The top byte 0x7f is below 0x80, so every
 * value is a positive int. Comparing or sorting them as signed ints gives the same order as
 * comparing them as unsigned numbers.
 */
public final class R$id {
  /**
   * This is the lowest value in the class. 0x7f09054c splits into package 0x7f, type 0x09 and
   * entry 0x054c, which is 1280 + 64 + 12 = 1356. As a decimal int it is 2131296256 + 1356 =
   * 2131297612.
   */
  public static final int image_view_state_scale=0x7f09054c;
  public static final int images_banner=0x7f09054d;
  public static final int images_banner_unlimited_view=0x7f09054e;
  /**
   * Values rise by exactly one from line to line through the whole class, and no value appears
   * twice. A value in the middle of the range therefore cannot be given to a new name without
   * clashing with the name that already holds it.
   */
  public static final int imageview=0x7f09054f;
  /**
   * Names are ordered by their raw character codes, not by dictionary rules. "img" comes before
   * "img_activity" because a shorter prefix sorts first. "image_view_state_scale" comes before
   * "images_banner" because '_' (0x5f) is below 's' (0x73). Each next name receives the next
   * value, so value order and name order match.
   */
  public static final int img=0x7f090550;
  public static final int img_activity=0x7f090551;
  public static final int img_advertisement=0x7f090552;
  public static final int img_animation=0x7f090553;
  public static final int img_back=0x7f090554;
  public static final int img_back_1=0x7f090555;
  public static final int img_bottom=0x7f090556;
  public static final int img_btn=0x7f090557;
  public static final int img_bubble_close=0x7f090558;
  public static final int img_check=0x7f090559;
  public static final int img_close=0x7f09055a;
  public static final int img_content=0x7f09055b;
  public static final int img_coupon_type=0x7f09055c;
  public static final int img_desc_more=0x7f09055d;
  public static final int img_drop=0x7f09055e;
  public static final int img_gif=0x7f09055f;
  public static final int img_good_avatar=0x7f090560;
  public static final int img_goods=0x7f090561;
  public static final int img_goods_lose=0x7f090562;
  public static final int img_goods_tag=0x7f090563;
  public static final int img_header=0x7f090564;
  public static final int img_icon=0x7f090565;
  public static final int img_identify_category=0x7f090566;
  public static final int img_immersive=0x7f090567;
  public static final int img_left=0x7f090568;
  public static final int img_live_anim_hq=0x7f090569;
  public static final int img_live_finish=0x7f09056a;
  public static final int img_loading=0x7f09056b;
  public static final int img_more=0x7f09056c;
  public static final int img_order_state=0x7f09056d;
  public static final int img_pay_way_icon=0x7f09056e;
  public static final int img_price_down=0x7f09056f;
  public static final int img_price_up=0x7f090570;
  public static final int img_product=0x7f090571;
  public static final int img_res=0x7f090572;
  public static final int img_resource=0x7f090573;
  public static final int img_right=0x7f090574;
  public static final int img_share=0x7f090575;
  public static final int img_shop=0x7f090576;
  public static final int img_shop_arrow=0x7f090577;
  public static final int img_tag=0x7f090578;
  public static final int img_tips=0x7f090579;
  public static final int img_tool_icon=0x7f09057a;
  public static final int img_video_btn=0x7f09057b;
  public static final int img_video_play=0x7f09057c;
  public static final int img_wechat=0x7f09057d;
  public static final int immersion_fits_layout_overlap=0x7f09057e;
  public static final int immersion_navigation_bar_view=0x7f09057f;
  public static final int immersion_status_bar_view=0x7f090580;
  public static final int immersive_auction_view=0x7f090581;
  public static final int immersive_goods_view=0x7f090582;
  public static final int immersive_live_view=0x7f090583;
  public static final int immersive_view=0x7f090584;
  public static final int include_iv_down=0x7f090585;
  public static final int include_ll_park_click=0x7f090586;
  public static final int include_sale_filter_split=0x7f090587;
  public static final int include_toolbar_header=0x7f090588;
  public static final int include_tv_down=0x7f090589;
  public static final int include_view_fold_sale=0x7f09058a;
  public static final int indicator=0x7f09058b;
  public static final int info=0x7f09058c;
  public static final int ingots_float_view_root=0x7f09058d;
  public static final int ingots_guide_line=0x7f09058e;
  public static final int ingots_lottie_view=0x7f09058f;
  /**
   * Mixed-case names follow the same byte order. 'i' is below 'p', so "initiateBargaining" comes
   * before "input_extra_area" even though it holds capitals.
   */
  public static final int initiateBargaining=0x7f090590;
  public static final int input_extra_area=0x7f090591;
  public static final int input_price_et=0x7f090592;
  public static final int insideInset=0x7f090593;
  public static final int insideOverlay=0x7f090594;
  public static final int invisible=0x7f090595;
  public static final int italic=0x7f090596;
  public static final int item_abbreviation_selected=0x7f090597;
  public static final int item_background=0x7f090598;
  public static final int item_card_container=0x7f090599;
  public static final int item_cb_view_all_shop_check=0x7f09059a;
  public static final int item_cl_content=0x7f09059b;
  public static final int item_commentanim_author_iv_logo=0x7f09059c;
  public static final int item_commentanim_author_iv_shop_info=0x7f09059d;
  public static final int item_commentanim_author_iv_title_tip=0x7f09059e;
  public static final int item_commentanim_author_ll_shop_info=0x7f09059f;
  public static final int item_commentanim_author_ll_title=0x7f0905a0;
  public static final int item_commentanim_author_tv_author_tip=0x7f0905a1;
  public static final int item_commentanim_author_tv_content=0x7f0905a2;
  public static final int item_commentanim_author_tv_shop_info=0x7f0905a3;
  public static final int item_commentanim_author_tv_title=0x7f0905a4;
  public static final int item_commentanim_iv_logo=0x7f0905a5;
  public static final int item_commentanim_ll_author=0x7f0905a6;
  public static final int item_commentanim_tv_content=0x7f0905a7;
  public static final int item_container=0x7f0905a8;
  public static final int item_container_service=0x7f0905a9;
  public static final int item_container_vip=0x7f0905aa;
  public static final int item_container_voucher=0x7f0905ab;
  public static final int item_drop_filter_iv=0x7f0905ac;
  public static final int item_drop_filter_iv_space_left=0x7f0905ad;
  public static final int item_drop_filter_iv_space_right=0x7f0905ae;
  public static final int item_drop_filter_ll=0x7f0905af;
  public static final int item_drop_filter_tv=0x7f0905b0;
  public static final int item_drop_filter_v_space=0x7f0905b1;
  public static final int item_drop_iv=0x7f0905b2;
  public static final int item_drop_tv=0x7f0905b3;
  public static final int item_et_modify=0x7f0905b4;
  public static final int item_filter_group_title=0x7f0905b5;
  public static final int item_filter_tg_tv=0x7f0905b6;
  public static final int item_fl_image=0x7f0905b7;
  public static final int item_fl_view_all_shop_check=0x7f0905b8;
  public static final int item_head_account_service=0x7f0905b9;
  public static final int item_holder_view=0x7f0905ba;
  public static final int item_image_content_cv=0x7f0905bb;
  public static final int item_image_content_iv=0x7f0905bc;
  public static final int item_image_content_rl=0x7f0905bd;
  public static final int item_image_play_icon_iv=0x7f0905be;
  /**
   * "item_indicator" comes before "item_item_cb_all_shop_check" because 'n' is below 't' at the
   * sixth character. It does not matter that "item_item" repeats the word "item".
   */
  public static final int item_indicator=0x7f0905bf;
  public static final int item_item_cb_all_shop_check=0x7f0905c0;
  public static final int item_item_fl_all_shop_check=0x7f0905c1;
  public static final int item_item_iv_url=0x7f0905c2;
  public static final int item_item_ll_row=0x7f0905c3;
  public static final int item_item_ll_sale_num=0x7f0905c4;
  public static final int item_item_row=0x7f0905c5;
  public static final int item_item_tv_sale_num=0x7f0905c6;
  public static final int item_item_tv_sale_price=0x7f0905c7;
  public static final int item_item_tv_similarity_click=0x7f0905c8;
  public static final int item_item_tv_stock=0x7f0905c9;
  public static final int item_item_tv_title=0x7f0905ca;
  public static final int item_iv_arrow=0x7f0905cb;
  public static final int item_iv_icon=0x7f0905cc;
  public static final int item_iv_order_detail_shop_logo=0x7f0905cd;
  public static final int item_iv_play_media=0x7f0905ce;
  public static final int item_iv_price=0x7f0905cf;
  public static final int item_iv_second_window=0x7f0905d0;
  public static final int item_iv_url=0x7f0905d1;
  public static final int item_iv_value=0x7f0905d2;
  public static final int item_left=0x7f0905d3;
  public static final int item_ll_content=0x7f0905d4;
  public static final int item_ll_shop_name=0x7f0905d5;
  public static final int item_ll_view=0x7f0905d6;
  public static final int item_permission_info_mchv=0x7f0905d7;
  public static final int item_permission_tv_content=0x7f0905d8;
  public static final int item_photo_iv_delete=0x7f0905d9;
  public static final int item_photo_iv_error_mask=0x7f0905da;
  public static final int item_photo_iv_source=0x7f0905db;
  public static final int item_photo_tv_tip=0x7f0905dc;
  public static final int item_recyclerview=0x7f0905dd;
  public static final int item_rv_shop_item_list=0x7f0905de;
  public static final int item_sale_cl=0x7f0905df;
  public static final int item_sale_iv_logo=0x7f0905e0;
  public static final int item_sale_label_view=0x7f0905e1;
  public static final int item_sale_tv_go_shop=0x7f0905e2;
  public static final int item_sale_tv_info_1=0x7f0905e3;
  public static final int item_sale_tv_info_2=0x7f0905e4;
  public static final int item_sale_tv_name=0x7f0905e5;
  public static final int item_sale_tv_price=0x7f0905e6;
  public static final int item_sale_tv_tip=0x7f0905e7;
  public static final int item_sale_v_info_1=0x7f0905e8;
  public static final int item_search_cardview=0x7f0905e9;
  public static final int item_search_rank_board=0x7f0905ea;
  public static final int item_search_rank_iv_logo=0x7f0905eb;
  public static final int item_search_rank_iv_more=0x7f0905ec;
  public static final int item_search_rank_rl=0x7f0905ed;
  public static final int item_search_rank_rl_title=0x7f0905ee;
  public static final int item_search_rank_tv_title=0x7f0905ef;
  public static final int item_toast_iv_icon=0x7f0905f0;
  public static final int item_toast_tv_text=0x7f0905f1;
  public static final int item_top_account_01=0x7f0905f2;
  public static final int item_top_account_02=0x7f0905f3;
  public static final int item_top_account_03=0x7f0905f4;
  public static final int item_top_account_04=0x7f0905f5;
  public static final int item_touch_helper_previous_elevation=0x7f0905f6;
  public static final int item_tv_clear_invalid_click=0x7f0905f7;
  public static final int item_tv_content=0x7f0905f8;
  public static final int item_tv_inquiry_click=0x7f0905f9;
  public static final int item_tv_money_mask=0x7f0905fa;
  public static final int item_tv_name=0x7f0905fb;
  public static final int item_tv_price=0x7f0905fc;
  public static final int item_tv_second_window=0x7f0905fd;
  public static final int item_tv_shop_name=0x7f0905fe;
  public static final int item_tv_third_child=0x7f0905ff;
  public static final int item_tv_title=0x7f090600;
  public static final int item_tv_value=0x7f090601;
  public static final int item_view=0x7f090602;
  public static final int item_view_line=0x7f090603;
  /**
   * The value 0x7f090604 has entry index 0x604, which is 1540. It sits directly after
   * "item_view_line" at 0x603, since "iv" follows every name that starts with "ite".
   */
  public static final int iv=0x7f090604;
  /**
   * A digit sorts below both capitals and '_'. "iv1" therefore comes before "ivArrow", and
   * "ivArrow" comes before "iv_account".
   */
  public static final int iv1=0x7f090605;
  /**
   * Capital letters (0x41 to 0x5a) sort below '_' (0x5f). The whole "ivArrow" to "ivViewReduce"
   * group, values 0x606 to 0x60f, therefore comes before the first "iv_" name at 0x610.
   */
  public static final int ivArrow=0x7f090606;
  public static final int ivFlash=0x7f090607;
  public static final int ivGoods=0x7f090608;
  public static final int ivImage=0x7f090609;
  public static final int ivPicture=0x7f09060a;
  public static final int ivPlay=0x7f09060b;
  public static final int ivScan=0x7f09060c;
  public static final int ivTorch=0x7f09060d;
  public static final int ivViewAdd=0x7f09060e;
  public static final int ivViewReduce=0x7f09060f;
  public static final int iv_account=0x7f090610;
  public static final int iv_action_icon=0x7f090611;
  public static final int iv_action_image=0x7f090612;
  public static final int iv_active_community_icon=0x7f090613;
  public static final int iv_activity_cover=0x7f090614;
  public static final int iv_activity_finish=0x7f090615;
  public static final int iv_ad=0x7f090616;
  public static final int iv_add_price_sel_flag=0x7f090617;
  public static final int iv_address=0x7f090618;
  public static final int iv_address_select=0x7f090619;
  public static final int iv_address_selected=0x7f09061a;
  public static final int iv_address_tag=0x7f09061b;
  public static final int iv_address_tip=0x7f09061c;
  public static final int iv_advert=0x7f09061d;
  public static final int iv_advert_close=0x7f09061e;
  public static final int iv_after_title=0x7f09061f;
  public static final int iv_ali_check=0x7f090620;
  public static final int iv_anchor=0x7f090621;
  public static final int iv_anchor_head=0x7f090622;
  public static final int iv_anim_status=0x7f090623;
  public static final int iv_animation_refresh=0x7f090624;
  public static final int iv_app_logo=0x7f090625;
  public static final int iv_apply_image=0x7f090626;
  public static final int iv_apply_live_close=0x7f090627;
  public static final int iv_apply_live_image=0x7f090628;
  public static final int iv_apply_live_notice=0x7f090629;
  public static final int iv_appraisal_back=0x7f09062a;
  public static final int iv_appraisal_certificate=0x7f09062b;
  public static final int iv_appraisal_delete=0x7f09062c;
  public static final int iv_appraisal_goods=0x7f09062d;
  public static final int iv_appraisal_images=0x7f09062e;
  public static final int iv_appraisal_pay_image=0x7f09062f;
  public static final int iv_appraisal_photo=0x7f090630;
  public static final int iv_appraisal_result_image=0x7f090631;
  public static final int iv_appraisal_service=0x7f090632;
  public static final int iv_appraise_object=0x7f090633;
  public static final int iv_appraise_price_p=0x7f090634;
  public static final int iv_appraise_report_qrcode=0x7f090635;
  public static final int iv_apprise=0x7f090636;
  public static final int iv_apprise_avator=0x7f090637;
  public static final int iv_apprise_video_cover=0x7f090638;
  public static final int iv_arrow=0x7f090639;
  public static final int iv_arrow_right=0x7f09063a;
  public static final int iv_auction=0x7f09063b;
  /**
   * '8' (0x38) is below 'c' (0x63), so "iv_auction_828" takes 0x63c, right before
   * "iv_auction_config_bg" at 0x63d. Names that differ only after a shared prefix still follow
   * this per-character rule.
   */
  public static final int iv_auction_828=0x7f09063c;
  public static final int iv_auction_config_bg=0x7f09063d;
  public static final int iv_auction_pic=0x7f09063e;
  public static final int iv_auction_record_0=0x7f09063f;
  public static final int iv_auction_status=0x7f090640;
  public static final int iv_audio_link=0x7f090641;
  public static final int iv_audio_playing=0x7f090642;
  public static final int iv_audio_tag=0x7f090643;
  public static final int iv_auto_tips=0x7f090644;
  public static final int iv_avatar=0x7f090645;
  public static final int iv_avatar_bord=0x7f090646;
  public static final int iv_avatar_icon=0x7f090647;
  public static final int iv_avatar_origin=0x7f090648;
  public static final int iv_avatar_stroke=0x7f090649;
  public static final int iv_avatar_view=0x7f09064a;
  public static final int iv_avator=0x7f09064b;
  public static final int iv_avator_circle=0x7f09064c;
  /**
   * "iv_back" and the names that extend it, from "iv_back_black" through "iv_back_white_vip", take
   * consecutive values 0x64d to 0x653. Each is a separate constant, so no value is shared between
   * a prefix and its longer forms.
   */
  public static final int iv_back=0x7f09064d;
  public static final int iv_back_black=0x7f09064e;
  public static final int iv_back_black_vip=0x7f09064f;
  public static final int iv_back_icon=0x7f090650;
  public static final int iv_back_img=0x7f090651;
  public static final int iv_back_white=0x7f090652;
  public static final int iv_back_white_vip=0x7f090653;
  public static final int iv_background=0x7f090654;
  public static final int iv_banner=0x7f090655;
  public static final int iv_bar_code=0x7f090656;
  public static final int iv_batch_send_tip_image=0x7f090657;
  public static final int iv_bg=0x7f090658;
  public static final int iv_bg_live_head=0x7f090659;
  public static final int iv_bg_live_price1=0x7f09065a;
  public static final int iv_bg_select_top=0x7f09065b;
  public static final int iv_bid_price_bottom=0x7f09065c;
  public static final int iv_bid_price_top=0x7f09065d;
  public static final int iv_blind_box_desc_image=0x7f09065e;
  public static final int iv_blind_box_goods_image=0x7f09065f;
  public static final int iv_blind_box_image=0x7f090660;
  public static final int iv_blind_shoot_success_bottom=0x7f090661;
  public static final int iv_blur_avatar=0x7f090662;
  public static final int iv_body=0x7f090663;
  public static final int iv_bot=0x7f090664;
  public static final int iv_bottom=0x7f090665;
  public static final int iv_bottom_button=0x7f090666;
  public static final int iv_bottom_corner_icon=0x7f090667;
  public static final int iv_bottom_guide_image=0x7f090668;
  public static final int iv_bottom_icon1=0x7f090669;
  public static final int iv_bottom_icon2=0x7f09066a;
  public static final int iv_bottom_image=0x7f09066b;
  public static final int iv_bottom_message_unread=0x7f09066c;
  public static final int iv_bottom_title_left=0x7f09066d;
  public static final int iv_bottom_title_right=0x7f09066e;
  public static final int iv_box_num_close=0x7f09066f;
  public static final int iv_box_small_image=0x7f090670;
  public static final int iv_bright_comment_image=0x7f090671;
  public static final int iv_browse_child_image=0x7f090672;
  public static final int iv_btn_img=0x7f090673;
  public static final int iv_btn_right=0x7f090674;
  public static final int iv_btn_share=0x7f090675;
  public static final int iv_bubble_bottom_triangle=0x7f090676;
  public static final int iv_bubble_clear=0x7f090677;
  public static final int iv_bubble_icon=0x7f090678;
  public static final int iv_bubble_top_triangle=0x7f090679;
  public static final int iv_buyer_header=0x7f09067a;
  public static final int iv_buyer_level=0x7f09067b;
  public static final int iv_c_level=0x7f09067c;
  public static final int iv_camera_switch=0x7f09067d;
  public static final int iv_cancel=0x7f09067e;
  public static final int iv_capture_camera=0x7f09067f;
  public static final int iv_card_data_image=0x7f090680;
  public static final int iv_card_more_icon=0x7f090681;
  public static final int iv_cash_back_divider=0x7f090682;
  public static final int iv_cash_back_icon=0x7f090683;
  public static final int iv_category=0x7f090684;
  public static final int iv_center_top=0x7f090685;
  public static final int iv_certificate_close=0x7f090686;
  public static final int iv_certificates_1=0x7f090687;
  public static final int iv_certificates_2=0x7f090688;
  public static final int iv_chain_left=0x7f090689;
  public static final int iv_chain_right=0x7f09068a;
  public static final int iv_change_phone_num_head=0x7f09068b;
  public static final int iv_change_phone_num_user_level=0x7f09068c;
  public static final int iv_channel_black_vip=0x7f09068d;
  public static final int iv_channel_fee=0x7f09068e;
  public static final int iv_channel_white_vip=0x7f09068f;
  public static final int iv_check=0x7f090690;
  public static final int iv_check_composition=0x7f090691;
  public static final int iv_choose=0x7f090692;
  public static final int iv_choose_tips=0x7f090693;
  public static final int iv_circle=0x7f090694;
  public static final int iv_circle_bg=0x7f090695;
  public static final int iv_circle_head=0x7f090696;
  public static final int iv_circle_icon=0x7f090697;
  public static final int iv_classify_img=0x7f090698;
  public static final int iv_classify_inner_image=0x7f090699;
  public static final int iv_clear=0x7f09069a;
  /**
   * "iv_close" (0x69b) and its variants each hold their own value. A view found under one of these
   * IDs is never returned for a lookup under another, even when the names are close.
   */
  public static final int iv_close=0x7f09069b;
  public static final int iv_close_1_pre=0x7f09069c;
  public static final int iv_close_click=0x7f09069d;
  public static final int iv_close_dialog=0x7f09069e;
  public static final int iv_close_float=0x7f09069f;
  public static final int iv_close_icon=0x7f0906a0;
  public static final int iv_close_price_fix=0x7f0906a1;
  public static final int iv_close_share_shop_guide=0x7f0906a2;
  public static final int iv_close_tip=0x7f0906a3;
  public static final int iv_code_clear_icon=0x7f0906a4;
  public static final int iv_coin=0x7f0906a5;
  public static final int iv_collapsible=0x7f0906a6;
  public static final int iv_collect_empty_image=0x7f0906a7;
  public static final int iv_collection_top=0x7f0906a8;
  /**
   * This name stands as spelled. It sorts after "iv_collection_top" and before "iv_comment"
   * because 'l' then 's' places it there. Renaming it would move it in the order and shift every
   * value between its old and new place.
   */
  public static final int iv_colse=0x7f0906a9;
  public static final int iv_comment=0x7f0906aa;
  public static final int iv_comment_dialog_close=0x7f0906ab;
  public static final int iv_comment_image=0x7f0906ac;
  public static final int iv_comment_more=0x7f0906ad;
  public static final int iv_comment_replay=0x7f0906ae;
  public static final int iv_commission_price_question=0x7f0906af;
  public static final int iv_common_image=0x7f0906b0;
  public static final int iv_common_more=0x7f0906b1;
  public static final int iv_common_share=0x7f0906b2;
  public static final int iv_common_share_shrink=0x7f0906b3;
  public static final int iv_common_tag=0x7f0906b4;
  public static final int iv_community_detail_head=0x7f0906b5;
  public static final int iv_community_detail_image=0x7f0906b6;
  public static final int iv_community_detail_qrcode=0x7f0906b7;
  public static final int iv_complaint_shop=0x7f0906b8;
  public static final int iv_complaint_shop_arrow=0x7f0906b9;
  public static final int iv_complete_image=0x7f0906ba;
  public static final int iv_concat_service=0x7f0906bb;
  public static final int iv_config_img=0x7f0906bc;
  public static final int iv_consignment_image=0x7f0906bd;
  public static final int iv_content=0x7f0906be;
  public static final int iv_content_btn=0x7f0906bf;
  public static final int iv_content_skeleton=0x7f0906c0;
  public static final int iv_corner=0x7f0906c1;
  public static final int iv_corner_flag=0x7f0906c2;
  public static final int iv_corner_flag_image=0x7f0906c3;
  public static final int iv_coupon=0x7f0906c4;
  public static final int iv_coupon_back=0x7f0906c5;
  public static final int iv_coupon_bg=0x7f0906c6;
  public static final int iv_coupon_horizontal_more=0x7f0906c7;
  public static final int iv_coupon_icon=0x7f0906c8;
  public static final int iv_coupon_image=0x7f0906c9;
  public static final int iv_coupon_num_add=0x7f0906ca;
  public static final int iv_coupon_num_reduce=0x7f0906cb;
  public static final int iv_coupon_receiving_condition=0x7f0906cc;
  public static final int iv_coupon_receiving_number=0x7f0906cd;
  public static final int iv_coupon_receiving_time=0x7f0906ce;
  public static final int iv_coupon_selected=0x7f0906cf;
  public static final int iv_coupon_state=0x7f0906d0;
  public static final int iv_coupon_status=0x7f0906d1;
  public static final int iv_cover=0x7f0906d2;
  public static final int iv_credit=0x7f0906d3;
  public static final int iv_credit_sign_arrow=0x7f0906d4;
  public static final int iv_crop=0x7f0906d5;
  public static final int iv_current_num=0x7f0906d6;
  public static final int iv_customization=0x7f0906d7;
  public static final int iv_data_icon=0x7f0906d8;
  public static final int iv_deal_charge=0x7f0906d9;
  public static final int iv_decorate_mask=0x7f0906da;
  public static final int iv_default_privacy_protect=0x7f0906db;
  public static final int iv_delay_send_right_arrow=0x7f0906dc;
  public static final int iv_delete=0x7f0906dd;
  public static final int iv_delivery_close=0x7f0906de;
  public static final int iv_delivery_select=0x7f0906df;
  public static final int iv_detail_bg=0x7f0906e0;
  public static final int iv_detail_ingot_golden=0x7f0906e1;
  public static final int iv_detail_modify=0x7f0906e2;
  public static final int iv_detail_modify_icon=0x7f0906e3;
  public static final int iv_dialog_background=0x7f0906e4;
  public static final int iv_dialog_bg=0x7f0906e5;
  public static final int iv_dialog_close=0x7f0906e6;
  public static final int iv_dialog_close_click=0x7f0906e7;
  public static final int iv_dialog_content=0x7f0906e8;
  public static final int iv_dialog_flag=0x7f0906e9;
  public static final int iv_dialog_image=0x7f0906ea;
  public static final int iv_dialog_level=0x7f0906eb;
  public static final int iv_dialog_orange_info=0x7f0906ec;
  public static final int iv_dialog_pay_close=0x7f0906ed;
  public static final int iv_dialog_pay_over_icon=0x7f0906ee;
  public static final int iv_dialog_shop_avatar=0x7f0906ef;
  /**
   * The three "iv_divide_" names end in "mm", "ms" and "ss" and take 0x6f0, 0x6f1 and 0x6f2 in
   * that order. This follows the second letters: 'm' comes before 's', and "ms" comes before "ss".
   */
  public static final int iv_divide_mm=0x7f0906f0;
  public static final int iv_divide_ms=0x7f0906f1;
  public static final int iv_divide_ss=0x7f0906f2;
  public static final int iv_divider_hint=0x7f0906f3;
  public static final int iv_divider_line_view=0x7f0906f4;
  public static final int iv_dot=0x7f0906f5;
  public static final int iv_double_click_guide=0x7f0906f6;
  public static final int iv_double_praise=0x7f0906f7;
  public static final int iv_draw_detail_close=0x7f0906f8;
  public static final int iv_draw_detail_empty=0x7f0906f9;
  public static final int iv_draw_detail_image=0x7f0906fa;
  public static final int iv_ellipsis=0x7f0906fb;
  public static final int iv_emoji_delete=0x7f0906fc;
  public static final int iv_emoji_switch=0x7f0906fd;
  public static final int iv_empty=0x7f0906fe;
  public static final int iv_empty_image=0x7f0906ff;
  public static final int iv_empty_view=0x7f090700;
  public static final int iv_encourage_count=0x7f090701;
  /**
   * This is the highest value in the class. 0x7f090702 has entry 0x702, which is 1794. From 1356
   * to 1794 inclusive is 1794 - 1356 + 1 = 439 constants, which matches one value per declared
   * name with no gaps. As a decimal int it is 2131296256 + 1794 = 2131298050.
   */
  public static final int iv_end_time_arrow=0x7f090702;
}
