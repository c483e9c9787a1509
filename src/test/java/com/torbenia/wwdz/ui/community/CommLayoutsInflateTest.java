package com.torbenia.wwdz.ui.community;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torbenia.wwdz.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Rebuilt community, me, account, share and chat layouts that no route of the served data reaches: each inflates
 * (its custom views included) and lays out at a phone width with a height.
 */
@RunWith(RobolectricTestRunner.class)
public class CommLayoutsInflateTest extends AppTestBase {
    private static final String[] LAYOUTS = {
            "dialog_common_share", "layout_share_live_dialog", "fragment_dialog_share_goods_detail", "fragment_dialog_community_share",
            "dialog_shop_share", "dialog_share_order", "dialog_share_value_update", "dialog_wwdz_command_share",
            "fragment_dialog_guide_share", "seller_dialog_guide_shop_share", "layout_share_item_card_view",
            "layout_share_item_multi_images_view", "view_content_share",
            "fragment_community_recommend", "fragment_layout_community_appraise", "fragment_community_follow", "fragment_community_webview",
            "module_view_community_goods", "module_view_community_auction", "module_view_community_ordinary", "module_item_danmu",
            "module_hot_topic_view", "module_recycle_item_topic", "module_recycle_item_interest_label", "activity_layout_topic",
            "fragment_dialog_comment_long_click", "dialog_complain_comment", "activity_image_full", "activity_photo_view", "activity_video_view",
            "dialog_select_goods", "dialog_select_order", "wwdz_item_choice_order", "item_recommend_goods", "chat_goods_list_fragment",
            "item_im_goods_list", "dialog_send_rate", "layout_service_rate_view_v", "layout_shop_item_view", "layout_school_card_view_content",
            "layout_seller_ranking_view_content", "layout_robot_qa_list_view_content", "layout_rich_text_small_view_content",
            "layout_simple_tips_view_v", "layout_dialog_namecard", "layout_formal_forbiddenwords", "layout_user_forbiddenwords",
            "layout_goods_filter_top", "layout_group_task_top_view", "layout_im_merge_guide", "item_top_account", "wwdz_item_redpacket_status",
            "layout_pop_session_select", "item_session_select", "popup_common_float", "activity_h5_half_dialog",
            "dialog_login_failed", "dialog_change_phone_num_root", "dialog_login_input_sms_code_layout_new", "dialog_normal_tips",
            "dialog_nick_norm_view", "popup_input_signature", "dialog_mine_resource", "item_my_resource", "dialog_mine_blind_box_guide",
            "layout_nirvana_mine_guide_dialog_new", "fragment_dialog_player_guide", "select_photo_item_3", "address_selector_holder",
            "layout_address_picker_header", "activity_bind_wx", "item_custom_sales_talks_new", "layout_choose_image", "item_follow_recommend",
            "layout_community_follow_live_header", "item_choose_appriser_layout", "item_choose_appriser_child_layout", "item_live_appraiser", "item_relation_goods", "layout_relation_goods_popwindow", "fragment_coupon_common", "fragment_coupon_common_2", "item_footprint_empty_header_type",
            // round 2: community video pages, VIP selected cards, appraisal and B2B views
            "activity_change_image", "activity_job_select", "activity_video_correlate_list", "activity_video_manager", "activity_video_record",
            "fragment_dialog_community_image_text_or_video", "fragment_dialog_interest_guide", "item_video_correalate", "layout_new_video_item",
            "layout_relation_goods", "layout_stall_tips_view", "layout_video_item", "layout_w_camera_view", "module_community_detail_view_guide",
            "dialog_appraisal_share_content", "dialog_common_select", "item_level_name", "fr_b2b_topic_item", "item_appraisal_topic_inflate",
            "item_auction_appraisal", "item_auction_old", "item_floating_video_bottom_tofu", "item_home_image_list", "item_max_three_image",
            "item_upload_video_layout", "item_vip_selected_rookie_goods", "item_vip_selected_rookie_live_goods", "layout_appraisal_evaluate",
            "layout_appraise_detail_view_bottom", "layout_ingot_sign_in_view", "layout_selected_feedback_reason", "layout_selected_feedback_same_images",
            "layout_vip_selected_ingot_mission_view_view", "layout_vip_selected_live_goods", "ui_vip_selected_rookie_goods_live_item",
            "view_appraisal_service", "view_appraisal_service_follow", "view_article_item_bottom", "view_vip_selected_dynamic_tofu_layout_2",
            "vip_selected_dynamic_tofu_live_view_new", "vip_selected_dynamic_tofu_resource_view_new",
    };

    /** Layouts whose content the code shows later (rows by image count, the guide by role, the float, the chosen frame; the community detail guide, whose images no code sets). */
    private static final java.util.Set<String> EMPTY_UNTIL_SHOWN = new java.util.HashSet<>(java.util.Arrays.asList(
            "layout_share_item_multi_images_view", "layout_im_merge_guide", "popup_common_float", "layout_choose_image",
            "module_community_detail_view_guide"));

    @Test
    public void eachInflatesAndLaysOut() throws Exception {
        signIn();
        Activity page = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        int width = (int) (360 * page.getResources().getDisplayMetrics().density);
        StringBuilder failed = new StringBuilder();
        for (String name : LAYOUTS) {
            try {
                int id = page.getResources().getIdentifier(name, "layout", page.getPackageName());
                View view = name.equals("layout_w_camera_view") // a <merge> into WCameraView's FrameLayout
                        ? LayoutInflater.from(page).inflate(id, new FrameLayout(page), true)
                        : LayoutInflater.from(page).inflate(id, new FrameLayout(page), false);
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(width * 2, View.MeasureSpec.AT_MOST));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                if (view.getMeasuredHeight() == 0 && !EMPTY_UNTIL_SHOWN.contains(name)) {
                    failed.append(name).append(": no height; ");
                }
            } catch (Exception e) {
                failed.append(name).append(": ").append(e).append("; ");
            }
        }
        assertTrue(failed.toString(), failed.length() == 0);
    }
}
