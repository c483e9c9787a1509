package com.torbenia.wwdz.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.DefaultLoadMoreView;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.dialog.WwdzPermissionDialog;
import com.torbenia.wwdz.android.mediaselect.preview.WwdzPreviewActivity;
import com.torbenia.wwdz.android.mediaselect.preview.WwdzPreviewConfig;
import com.torbenia.wwdz.android.mediaselect.preview.WwdzPreviewVideoActivity;
import com.torbenia.wwdz.android.mediaselect.preview.model.WwdzPreviewModel;
import com.torbenia.wwdz.android.mediaselect.dialog.WwdzSelectDialog;
import com.torbenia.wwdz.android.mediaselect.dialog.base.WwdzMediaNewTipsDialog;
import com.torbenia.wwdz.global.back.BackInfoButton;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.view.BannerWithSinglePic;
import com.torbenia.wwdz.view.OpenMessageNoticeView;
import com.torbenia.wwdz.view.base.living.LivingAnimView;
import com.torbenia.wwdz.view.ResourceDialogAppraisalView;
import com.torbenia.wwdz.view.ResourceDialogC2cShareView;
import com.torbenia.wwdz.view.ResourceDialogLuckyCardView;
import com.torbenia.wwdz.view.ResourceDialogProtocolContentView;
import com.torbenia.wwdz.view.ResourceDialogResourceView;
import com.torbenia.wwdz.view.dialog.BannerActionListener;
import com.torbenia.wwdz.view.StatusPageView;
import com.torbenia.wwdz.view.base.avatar.DecorateUserAvatarView;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleLayout;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTagView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's shared screens: the common dialogs, status page and load-more row. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayoutsTest extends AppTestBase {
    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static boolean shown(View v) {
        return v.isShown();
    }

    @Test
    public void commonDialogShowsTitleBodyAndBothButtons() throws Exception {
        AppCompatActivity host = host();
        CommonDialog dialog = CommonDialog.newInstance().setTitle("提示").setBodyText("确定删除吗？")
                .setLeftButtonText("取消").setRightButtonText("删除");
        dialog.showDialog(host);
        idle(3);
        View v = dialog.getView();
        assertEquals("提示", ((TextView) v.findViewById(R.id.title)).getText().toString());
        assertEquals("确定删除吗？", ((TextView) v.findViewById(R.id.body)).getText().toString());
        assertTrue(shown(v.findViewById(R.id.left_button)) && shown(v.findViewById(R.id.middie_line)));
        assertTrue(!shown(v.findViewById(R.id.iv_close_dialog)) && !shown(v.findViewById(R.id.cb_no_hint)));
        v.findViewById(R.id.common_button).performClick();
        idle(3);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("commonDialog"));
    }

    @Test
    public void commonInputDialogCountsTheWords() throws Exception {
        AppCompatActivity host = host();
        CommonInputDialog dialog = new CommonInputDialog().setTitle("备注").setLeftButtonText("取消")
                .setRightButtonText("确定").setMaxLength(20);
        dialog.showDialog(host);
        idle(3);
        View v = dialog.getView();
        ((EditText) v.findViewById(R.id.et_word)).setText("你好");
        assertEquals("2", ((TextView) v.findViewById(R.id.tv_word_count)).getText().toString());
        assertEquals("/20", ((TextView) v.findViewById(R.id.tv_word_total)).getText().toString());
    }

    @Test
    public void inputDialogShowsTheCountUnderTheBox() throws Exception {
        WwdzCommonInputDialog dialog = WwdzCommonInputDialog.newInstance().setTitle("修改昵称")
                .setCommonAction("保存").setMaxNum(12);
        dialog.show(host());
        idle(3);
        View v = dialog.getView();
        assertTrue(shown(v.findViewById(R.id.title_container)) && shown(v.findViewById(R.id.tv_action_common)));
        assertTrue(!shown(v.findViewById(R.id.tv_action_left)) && !shown(v.findViewById(R.id.view_action_line)));
        assertEquals("0/12", ((TextView) v.findViewById(R.id.tv_text_num)).getText().toString());
    }

    @Test
    public void inputDialogTemplateLongerThanMaxNumFillsTheBox() throws Exception {
        WwdzCommonInputDialog dialog = WwdzCommonInputDialog.newInstance().setTitle("欢迎语设置")
                .setCommonAction("保存").setMaxNum(5).setTemplate("欢迎光临本店铺");
        dialog.show(host());
        idle(3);
        View v = dialog.getView();
        v.findViewById(R.id.tv_text_num).performClick();
        idle(3);
        EditText input = v.findViewById(R.id.et_input);
        assertEquals("欢迎光临本", input.getText().toString());
        assertEquals(5, input.getSelectionEnd());
    }

    @Test
    public void bottomListShowsRowsAndCloses() throws Exception {
        AppCompatActivity host = host();
        WwdzBottomListDialog dialog = WwdzBottomListDialog.newInstance().setDataString("拍照", "从相册选择");
        dialog.show(host);
        idle(3);
        View v = dialog.getView();
        RecyclerView list = v.findViewById(R.id.rv_action_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(showsText(list, "从相册选择"));
        TextView close = v.findViewById(R.id.tv_close);
        assertEquals("取消", close.getText().toString());
        close.performClick();
        idle(3);
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void permissionDialogNamesThePermission() throws Exception {
        AppCompatActivity host = host();
        PermissionApplicationDialog dialog = PermissionApplicationDialog.newInstance("相机");
        dialog.show(host.getFragmentManager(), "permission");
        idle(3);
        TextView help = dialog.getDialog().findViewById(R.id.tv_help_text);
        assertTrue(help.getText().toString().contains("开通相机权限"));
        assertEquals("去设置", ((TextView) dialog.getDialog().findViewById(R.id.tv_privacy)).getText().toString());
    }

    @Test
    public void statusPageSwitchesBetweenLoadingAndReload() throws Exception {
        AppCompatActivity host = host();
        View page = LayoutInflater.from(host).inflate(R.layout.fragment_auction_earnest_money, null);
        StatusPageView status = page.findViewById(R.id.status_page_view);
        status.showLoading();
        assertEquals(View.VISIBLE, status.findViewById(R.id.empty_progress_bar).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.empty_text).getVisibility());
        status.showErrorText("网络异常");
        assertEquals(View.GONE, status.findViewById(R.id.empty_progress_bar).getVisibility());
        assertEquals("重新加载", ((TextView) status.findViewById(R.id.empty_button)).getText().toString());
    }

    @Test
    public void loadMoreRowShowsOneStateAtATime() throws Exception {
        AppCompatActivity host = host();
        DefaultLoadMoreView more = new DefaultLoadMoreView();
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(host).inflate(more.getLayoutId(), null));
        more.setLoadMoreStatus(4);
        more.convert(holder);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.load_more_loading_view).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.load_more_load_end_view).getVisibility());
        assertTrue(showsText(holder.itemView.findViewById(R.id.load_more_load_end_view), "没有更多数据"));
    }

    /** Mend: the bubble's close icon hides it (the click case tested iv_close, an id the binder never wires). */
    @Test
    public void bubbleCloseIconHidesTheBubble() throws Exception {
        WwdzBubbleLayout bubble = new WwdzBubbleLayout(host(), null);
        bubble.setBubbleInfo("点这里看看");
        assertTrue(showsText(bubble, "点这里看看"));
        bubble.findViewById(R.id.iv_close_wwdz_bubble_layout).performClick();
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void bubbleViewPointsUpOrDown() throws Exception {
        WwdzBubbleView bubble = new WwdzBubbleView(host());
        bubble.setBubbleContent("新功能");
        bubble.setBubbleGravity(0);
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.iv_bubble_top_triangle).getVisibility());
        assertEquals(View.GONE, bubble.findViewById(R.id.iv_bubble_bottom_triangle).getVisibility());
        bubble.findViewById(R.id.iv_bubble_clear).performClick();
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void textTagShowsItsText() throws Exception {
        WwdzCommonTagView tag = new WwdzCommonTagView(host());
        WwdzCommonTagView.CommonTagModel model = new WwdzCommonTagView.CommonTagModel();
        model.setAdaptType(1);
        model.setContent("包邮");
        model.setBackgroundColor("#FFEEEE");
        tag.setData(model);
        assertEquals(View.VISIBLE, tag.findViewById(R.id.tv_common_tag).getVisibility());
        assertEquals("包邮", ((TextView) tag.findViewById(R.id.tv_common_tag)).getText().toString());
        assertEquals(View.GONE, tag.findViewById(R.id.iv_image).getVisibility());
    }

    @Test
    public void countdownTagShowsHoursMinutesSeconds() throws Exception {
        WwdzCountdownTagView timer = new WwdzCountdownTagView(host(), null);
        assertEquals("00:00:00", texts(timer).replace("|", ""));
    }

    @Test
    public void avatarIsASmallerCircleInsideItsFrame() throws Exception {
        DecorateUserAvatarView avatar = new DecorateUserAvatarView(host(), null);
        avatar.setAvatarUrl("https://example.com/a.png").setLivingType(1).load(avatar.getContext());
        assertEquals(View.VISIBLE, avatar.findViewById(R.id.ll_living).getVisibility());
        assertEquals(0.824f, ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
                avatar.findViewById(R.id.iv_avatar).getLayoutParams()).matchConstraintPercentWidth, 0.001f);
    }

    @Test
    public void bannerShowsTitleAndExplain() throws Exception {
        BannerWithSinglePic banner = new BannerWithSinglePic(host());
        banner.setData(BannerWithSinglePic.createModel("新人专享", "首单立减", null, ""));
        assertTrue(showsText(banner, "新人专享") && showsText(banner, "首单立减"));
    }

    /** Mend: the home resource popup's close icon and image report to the listener (the click cases tested ids the binder never wires). */
    @Test
    public void resourcePopupCloseAndImageReachTheListener() throws Exception {
        AppCompatActivity host = host();
        ResourceDialogResourceView popup = new ResourceDialogResourceView(host, null);
        host.setContentView(popup);
        String[] got = new String[1];
        popup.setResourceListener(new BannerActionListener() {
            @Override public void onBannerClick(BannerModel banner) { got[0] = "click"; }
            @Override public void onBannerChanged(BannerModel banner) { got[0] = "changed"; }
            @Override public void onBannerSelected(BannerModel banner, int position) { }
        });
        BannerModel banner = new BannerModel();
        banner.setImg(new BannerModel.ImageBean("https://example.com/p.png"));
        popup.bind(banner);
        popup.findViewById(R.id.iv_img).performClick();
        assertEquals("click", got[0]);
        idle(Duration.ofSeconds(1));
        popup.findViewById(R.id.close_view).performClick();
        assertEquals("changed", got[0]);
    }

    @Test
    public void luckyCardOpensAndClosesItsRules() throws Exception {
        ResourceDialogLuckyCardView card = new ResourceDialogLuckyCardView(host(), null);
        BannerModel banner = new BannerModel();
        banner.setImg(new BannerModel.ImageBean("https://example.com/card.png"));
        card.bind(banner);
        View rules = card.findViewById(R.id.rule_panel);
        assertEquals(View.GONE, rules.getVisibility());
        card.findViewById(R.id.tv_rule).performClick();
        assertEquals(View.VISIBLE, rules.getVisibility());
        card.findViewById(R.id.tv_rule_confirm).performClick();
        assertEquals(View.GONE, rules.getVisibility());
    }

    @Test
    public void resourcePopupsShowTheirImagesAndButtons() throws Exception {
        BannerModel banner = new BannerModel();
        banner.setImg(new BannerModel.ImageBean("https://example.com/p.png"));
        ResourceDialogAppraisalView appraisal = new ResourceDialogAppraisalView(host(), null);
        appraisal.showBanner(banner);
        assertEquals(View.GONE, appraisal.findViewById(R.id.iv_link).getVisibility());
        banner.setImgTwo(new BannerModel.ImageBean("https://example.com/b.png"));
        ResourceDialogC2cShareView c2c = new ResourceDialogC2cShareView(host(), null);
        c2c.showBanner(banner);
        assertEquals(View.VISIBLE, c2c.findViewById(R.id.ivBottomButton).getVisibility());
        BannerModel.ProtocolContentVo line = new BannerModel.ProtocolContentVo();
        line.setContent("请阅读用户协议");
        banner.setProtocolContent(java.util.Collections.singletonList(line));
        ResourceDialogProtocolContentView protocol = new ResourceDialogProtocolContentView(host(), null);
        protocol.bind(banner);
        assertTrue(showsText(protocol, "请阅读用户协议") && showsText(protocol, "同意"));
    }

    @Test
    public void mediaSelectDialogsShowTheirChoices() throws Exception {
        AppCompatActivity host = host();
        WwdzSelectDialog select = WwdzSelectDialog.newInstance().setFirstText("拍摄").setSecondText("从相册选择");
        select.showDialog(host);
        idle(3);
        assertTrue(showsText(select.getView(), "拍摄") && showsText(select.getView(), "取消"));
        select.dismiss();
        idle(3);
        WwdzPermissionDialog permission = WwdzPermissionDialog.newInstance("相机");
        permission.show(host);
        idle(3);
        assertTrue(((TextView) permission.getView().findViewById(R.id.tv_content)).getText().toString().contains("相机"));
        permission.dismiss();
        idle(3);
        WwdzMediaNewTipsDialog tips = WwdzMediaNewTipsDialog.newInstance().setContent("视频不能超过60秒").setActionText("知道了");
        tips.show(host);
        idle(3);
        assertTrue(showsText(tips.getView(), "视频不能超过60秒") && showsText(tips.getView(), "知道了"));
    }

    /** The in-app push notice (shown on a window the code adds) and the notification prompt strip. */
    @Test
    public void pushNoticeAndNotificationPromptLayouts() throws Exception {
        AppCompatActivity host = host();
        View notice = LayoutInflater.from(host).inflate(R.layout.layout_push_top_notice_util, null);
        assertTrue(notice.findViewById(R.id.rl_container) instanceof android.widget.RelativeLayout);
        LivingAnimView living = notice.findViewById(R.id.living_anim);
        living.setIconSize(20, 20);
        living.setStatusMargins(1, 2);
        living.setStatusText("直播中");
        assertTrue(showsText(living, "直播中"));
        OpenMessageNoticeView prompt = new OpenMessageNoticeView(host, null);
        assertEquals(View.GONE, prompt.getVisibility());
        assertTrue(showsText(prompt, "去开启"));
    }

    /** Media preview: the picture pager shows "2/2"-style position over a black page; the video page closes from its bar. */
    @Test
    public void mediaPreviewPages() throws Exception {
        java.util.List<WwdzPreviewModel> pics = new java.util.ArrayList<>();
        pics.add(WwdzPreviewModel.Builder.newInstance().setUrl("https://example.com/1.jpg").build());
        pics.add(WwdzPreviewModel.Builder.newInstance().setUrl("https://example.com/2.jpg").build());
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), WwdzPreviewActivity.class)
                .putExtra("extra_preview_config", new WwdzPreviewConfig.WwdzPreviewConfigBuilder()
                        .setPreviewData(pics).setStartPosition(1).build());
        WwdzPreviewActivity preview = Robolectric.buildActivity(WwdzPreviewActivity.class, intent).setup().get();
        idle(3);
        assertTrue(((TextView) preview.findViewById(R.id.tv_position)).getText().toString().startsWith("2"));
        assertNotNull(preview.findViewById(R.id.iv_photo_view));
        pics.add(WwdzPreviewModel.Builder.newInstance().setUrl("https://example.com/3.mp4").build());
        WwdzPreviewActivity videoPage = Robolectric.buildActivity(WwdzPreviewActivity.class, new android.content.Intent(intent)
                .putExtra("extra_preview_config", new WwdzPreviewConfig.WwdzPreviewConfigBuilder()
                        .setPreviewData(pics).setStartPosition(2).build())).setup().get();
        assertTrue(waitFor(() -> videoPage.findViewById(R.id.m_video_view) != null));
        assertNotNull(videoPage.findViewById(R.id.sb_video_progress));

        WwdzPreviewVideoActivity video = Robolectric.buildActivity(WwdzPreviewVideoActivity.class,
                new android.content.Intent().putExtra("filePath", "/sdcard/a.mp4")).setup().get();
        assertEquals("确定", ((TextView) video.findViewById(R.id.tv_confirm_click)).getText().toString());
        video.findViewById(R.id.ll_bar).performClick();
        assertTrue(video.isFinishing());
    }

    /** The floating "back to goods" pill that a marketing link adds over a page. */
    @Test
    public void globalBackPillShowsItsTitle() throws Exception {
        AppCompatActivity host = host();
        android.widget.FrameLayout parent = new android.widget.FrameLayout(host);
        View pill = new BackInfoButton("1", "", "").createView(parent);
        assertTrue(showsText(pill, "返回商品"));
        assertEquals(View.GONE, pill.findViewById(R.id.back_icon).getVisibility());
    }

    /** A page opened from a marketing link with a back url floats 返回 over it; its tap opens the back url. */
    @Test
    public void marketingBackFloatOpensTheBackUrl() throws Exception {
        // What the main screen's start sets up (AppInitUtil).
        com.torbenia.wwdz.util.globalback.GlobalBackViewUtils.getInstance().init(
                (android.app.Application) org.robolectric.RuntimeEnvironment.getApplication(), R.layout.layout_global_back_info);
        String backUrl = "https://m.example/activity/618";
        android.app.Activity caller = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        assertTrue(com.torbenia.lib.router.business.RouteUtils.route(caller, "zdwh://wwdz/live/follow?marketExtShowBackSingle=true"
                + "&marketExtBackUrl=" + android.net.Uri.encode(backUrl)));
        android.app.Activity page = startNext(com.torbenia.wwdz.ui.live.activity.HomeLiveFollowActivity.class);
        idle();
        View back = null;
        for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                page.getWindowManager())).getViews()) {
            if (view.findViewById(R.id.float_tv_back) != null) {
                back = view;
            }
        }
        assertNotNull("no back float", back);
        assertTrue(showsText(back, "返回"));
        back.performClick();
        android.content.Intent opened = nextStarted();
        assertEquals(backUrl, opened.getDataString());
    }

    /** A running page that gets a new intent with back-view extras floats 返回 for that intent's back url. */
    @Test
    public void newIntentBackExtrasOpenTheirBackUrl() throws Exception {
        com.torbenia.wwdz.util.globalback.GlobalBackViewUtils.getInstance().init(
                (android.app.Application) org.robolectric.RuntimeEnvironment.getApplication(), R.layout.layout_global_back_info);
        String backUrl = "https://m.example/activity/619";
        org.robolectric.android.controller.ActivityController<com.torbenia.wwdz.ui.live.activity.HomeLiveFollowActivity> page =
                Robolectric.buildActivity(com.torbenia.wwdz.ui.live.activity.HomeLiveFollowActivity.class).setup();
        page.newIntent(new android.content.Intent().putExtra("marketExtShowBackSingle", "true")
                .putExtra("marketExtBackUrl", android.net.Uri.encode(backUrl)));
        page.pause().stop().restart().resume();
        idle();
        View back = null;
        for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                page.get().getWindowManager())).getViews()) {
            if (view.findViewById(R.id.float_tv_back) != null) {
                back = view;
            }
        }
        assertNotNull("no back float", back);
        back.performClick();
        assertEquals(backUrl, nextStarted().getDataString());
    }
}
