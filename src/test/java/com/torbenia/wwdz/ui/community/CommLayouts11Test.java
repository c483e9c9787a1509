package com.torbenia.wwdz.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Round-4 rebuilt chat, B2B, community, me and account layouts that the start runs do not show (chat input modes,
 * sheets, dialogs, rows): each inflates and lays out at a phone width with a height, with its labels.
 */
@RunWith(RobolectricTestRunner.class)
public class CommLayouts11Test extends AppTestBase {
    private static final String[] LAYOUTS = {
            "chat_bargainedit_layout", "no_edit_tips_input", "redirect_menu_input", "layout_robot_qa_list_item_view", "message_item_tips",
            "popup_action_action", "chat_reply", "fast_reply_fragment", "im_popup_menu", "menu_conversation", "dialog_im_create_coupon",
            "im_share_success_dialog", "dialog_select_friend", "dialog_select_topic", "dialog_select_circle", "view_login_guide",
            "dialog_nc_sms_vertify_layout", "dialog_nc_sms_vertify_layout_new", "dialog_security", "dialog_permission_tip_common",
            "item_user_identity", "v_appraisal_tools", "holder_permission_setting", "item_area", "item_employee_job", "item_appraisal_pay_images",
            "community_tab_item", "view_fast_reply_item", "view_fast_reply", "layout_comment_input", "layout_comment_emoji_view",
            "item_comment_emoji_view", "item_comment_empty", "item_quick_comment", "item_collect_or_cancel_view", "layout_lucky_bag_dialog_able",
            "dialog_lucky_bag_disable", "header_video_corralete", "dialog_upload_video_classify", "item_dialog_complain",
            "module_recycle_item_choose_classify", "fr_b2b_view_forum_follow_unlogin", "uikit_include_menu_session", "dialog_community_encourage", "view_new_circle_layout",
    };

    /** Lists and images with no height until the code gives them items or a picture. */
    private static final java.util.Set<String> FILLED_BY_CODE = new java.util.HashSet<>(java.util.Arrays.asList(
            "item_user_identity", "fast_reply_fragment", "im_popup_menu", "menu_conversation"));

    @Test
    public void eachInflatesAndLaysOut() throws Exception {
        Activity page = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        StringBuilder failed = new StringBuilder();
        for (String name : LAYOUTS) {
            try {
                View view = layOut(page, page.getResources().getIdentifier(name, "layout", page.getPackageName()));
                if (view.getMeasuredHeight() == 0 && !FILLED_BY_CODE.contains(name)) {
                    failed.append(name).append(": no height; ");
                }
            } catch (Exception e) {
                failed.append(name).append(": ").append(e).append("; ");
            }
        }
        assertTrue(failed.toString(), failed.length() == 0);
    }

    @Test
    public void labelsAndPlacement() {
        Activity page = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // the bargain box and its button share one row
        View bargain = layOut(page, R.layout.chat_bargainedit_layout);
        assertEquals(bargain.findViewById(R.id.chatBargainInput).getTop(), bargain.findViewById(R.id.bargainBtn).getTop());
        assertTrue(bargain.findViewById(R.id.bargainBtn).getLeft() > bargain.findViewById(R.id.chatBargainInput).getRight());
        assertTrue(showsText(layOut(page, R.layout.popup_action_action), "退出群聊"));
        assertTrue(showsText(layOut(page, R.layout.im_share_success_dialog), "留在此页"));
        assertTrue(showsText(layOut(page, R.layout.dialog_select_friend), "完成"));
        assertTrue(showsText(layOut(page, R.layout.dialog_select_topic), "取消"));
        assertTrue(showsText(layOut(page, R.layout.dialog_security), "联系客服"));
        assertTrue(showsText(layOut(page, R.layout.layout_comment_input), "发送"));
        assertTrue(showsText(layOut(page, R.layout.fr_b2b_view_forum_follow_unlogin), "去登录"));
        // CommunityViewpagerAdapter and FastReplyView cast these views' params to RelativeLayout's
        assertTrue(layOut(page, R.layout.community_tab_item).findViewById(R.id.iv_tab).getLayoutParams() instanceof RelativeLayout.LayoutParams);
        assertTrue(layOut(page, R.layout.view_fast_reply_item).findViewById(R.id.tv_label).getLayoutParams() instanceof RelativeLayout.LayoutParams);
    }

    /** B2B forum home, "推荐": the browse-history and may-interest rows show their headers and lists (their binders read these views). */
    @Test
    public void forumRowsShowTheirParts() throws Exception {
        signIn();
        backend.answer("/community/content/rec/recList", "{\"dataList\":["
                + "{\"type\":26,\"recommendUserModuleVO\":{\"title\":\"你可能感兴趣的人\",\"recommendUserList\":[{\"unick\":\"藏友老王\",\"userId\":\"9001\",\"follow\":false}]}},"
                + "{\"type\":25,\"browseVO\":{\"followManagerJumpUrl\":\"zdwh://wwdz/b2b/activity/forumHome\",\"browses\":[{\"name\":\"和田玉圈\",\"num\":3}]}}"
                + "],\"isEnd\":true}");
        Activity forum = Robolectric.buildActivity(com.torbenia.wwdz.ui.b2b.home.activity.ForumHomeActivity.class).setup().get();
        View root = forum.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "管理圈子") && showsText(root, "和田玉圈")));
        assertTrue(showsText(root, "你可能感兴趣的人"));
        assertTrue(showsText(root, "藏友老王"));
    }

    private static View layOut(Activity page, int layout) {
        int width = (int) (360 * page.getResources().getDisplayMetrics().density);
        View view = LayoutInflater.from(page).inflate(layout, new FrameLayout(page), false);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(width * 2, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
