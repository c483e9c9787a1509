package com.torbenia.wwdz.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanix.CorrectCropActivity;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.camera.adapter.TakePicAdapter;
import com.torbenia.wwdz.core.window.AutoDialogView;
import com.torbenia.wwdz.ui.blacklist.BlackListTodoDialog;
import com.torbenia.wwdz.ui.draft.DraftSettingActivity;
import com.torbenia.wwdz.util.safemode.SafeModeActivity;
import com.torbenia.wwdz.view.BirthdayPickerPopup;
import com.torbenia.wwdz.view.NewYearNoticeView;
import com.torbenia.wwdz.view.SendModePopup;
import com.torbenia.wwdz.view.base.shop.ShopLevelWinView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Shared screens of session 10b: bargain and ticket dialogs, popups, notices, camera pieces, small pages. */
@RunWith(RobolectricTestRunner.class)
public class CoreScreensLayoutsTest extends AppTestBase {
    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void ticketDialogConfirmChecksTheCode() throws Exception {
        AppCompatActivity host = host();
        TicketDialog dialog = TicketDialog.newInstance();
        dialog.showDialogView(host);
        idle(3);
        View v = dialog.getView();
        assertEquals("券码兑换", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        // The confirm button is bt_ok (the only id the binder wires): an empty code asks for one.
        v.findViewById(R.id.bt_ok).performClick();
        idle(3);
        assertEquals("请输入券码", toast());
    }

    @Test
    public void bargainDialogHoldsOnlyTheBargainPanel() throws Exception {
        AppCompatActivity host = host();
        IMSaleBargainDialog dialog = IMSaleBargainDialog.newInstance().setItemId("1").setPrice("100");
        dialog.showDialog(host);
        idle(3);
        View v = dialog.getView();
        View panel = v.findViewById(R.id.sale_bargain_view);
        // The close and send buttons found from the dialog root are the panel's own.
        assertTrue(isUnder(v.findViewById(R.id.iv_close), panel));
        assertTrue(isUnder(v.findViewById(R.id.btn_send_bargain), panel));
        assertTrue(showsText(v, "议价"));
    }

    private static boolean isUnder(View child, View parent) {
        for (View p = child; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sexPopupChecksTheTappedRowAndSendsIt() throws Exception {
        AppCompatActivity host = host();
        List<Integer> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what);
            }
        };
        SendModePopup popup = new SendModePopup(host, handler);
        View c = popup.getContentView();
        assertTrue(showsText(c, "男") && showsText(c, "女") && showsText(c, "取消"));
        c.findViewById(R.id.ll_item2).performClick();
        assertEquals(View.VISIBLE, c.findViewById(R.id.iv_icon2).getVisibility());
        assertEquals(View.INVISIBLE, c.findViewById(R.id.iv_icon1).getVisibility());
        c.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(113, (int) got.get(0));

        BirthdayPickerPopup birthday = new BirthdayPickerPopup(host, handler);
        View b = birthday.getContentView();
        assertEquals("取消", ((TextView) b.findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("确定", ((TextView) b.findViewById(R.id.tv_confirm)).getText().toString());
        assertNotNull(b.findViewById(R.id.pickerview));
    }

    @Test
    public void noticeLevelAndAuctionTipViews() {
        AppCompatActivity host = host();
        NewYearNoticeView notice = new NewYearNoticeView(host, null);
        notice.showNotice("春节期间物流延迟", "#FFF3E3", "#FF6B00", "1");
        assertEquals(View.VISIBLE, notice.findViewById(R.id.iv_notice_close).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.iv_notice_icon).getVisibility());
        notice.findViewById(R.id.iv_notice_close).performClick();
        assertEquals(View.GONE, notice.getVisibility());

        ShopLevelWinView level = new ShopLevelWinView(host, null);
        level.showLevel(3, true);
        assertEquals("3", ((TextView) level.findViewById(R.id.tv_level)).getText().toString());
        assertEquals(View.VISIBLE, level.getVisibility());

        AutoDialogView tip = new AutoDialogView(host);
        tip.setTipInfo("是否自动出价？", "取消", "确定");
        assertTrue(showsText(tip, "是否自动出价？") && showsText(tip, "确定"));
    }

    @Test
    public void cameraLayoutsTakeTheirLayoutParamCasts() {
        AppCompatActivity host = host();
        LayoutInflater inflater = LayoutInflater.from(host);
        for (int layout : new int[] {R.layout.fragment_wwdz_take_pic, R.layout.fragment_wwdz_video_camera}) {
            View root = inflater.inflate(layout, new FrameLayout(host), false);
            assertTrue(root.findViewById(R.id.csl_bottom_container).getLayoutParams() instanceof ConstraintLayout.LayoutParams);
            assertTrue(root.findViewById(R.id.view_dash_rec).getLayoutParams() instanceof ConstraintLayout.LayoutParams);
            assertTrue(root.findViewById(R.id.recycler_view_captured).getLayoutParams() instanceof ViewGroup.MarginLayoutParams);
            assertEquals(View.GONE, root.findViewById(R.id.iv_preview_single).getVisibility());
            assertEquals(View.INVISIBLE, root.findViewById(R.id.tv_confirm).getVisibility());
        }
        View video = inflater.inflate(R.layout.fragment_wwdz_take_video, new FrameLayout(host), false);
        assertTrue(showsText(video, "取消"));

        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false));
        TakePicAdapter adapter = new TakePicAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        View container = row.itemView.findViewById(R.id.csl_image_container);
        assertTrue(container.getLayoutParams().width > 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.view_bg_check).getVisibility());
    }

    @Test
    public void blacklistDialogShowsUserAndSingleAction() throws Exception {
        AppCompatActivity host = host();
        BlackListTodoDialog.BlackUserInfo user = new BlackListTodoDialog.BlackUserInfo();
        user.setUserId("42");
        user.setUserName("玉友小李");
        BlackListTodoDialog dialog = BlackListTodoDialog.newInstance().setBlackTodoType(1).setBlackUserInfo(user)
                .setShowCheckOrder(true);
        dialog.show(host);
        idle(3);
        View v = dialog.getView();
        assertTrue(showsText(v, "玉友小李") && showsText(v, "黑名单用户不可在本店铺出价和聊天"));
        assertTrue(v.findViewById(R.id.tv_do_black).isShown() && v.findViewById(R.id.tv_check_order).isShown());
        assertEquals("加入黑名单", ((TextView) v.findViewById(R.id.tv_do_black)).getText().toString());
        assertFalse(v.findViewById(R.id.two_line_add_black_lay).isShown());
    }

    /** On a phone held upright the blacklist dialog is 80% of the screen's width, so it fits on the screen. */
    @Test
    public void blacklistDialogFitsTheScreenWidth() throws Exception {
        AppCompatActivity host = host();
        BlackListTodoDialog.BlackUserInfo user = new BlackListTodoDialog.BlackUserInfo();
        user.setUserId("43");
        user.setUserName("玉友小王");
        BlackListTodoDialog dialog = BlackListTodoDialog.newInstance().setBlackTodoType(1).setBlackUserInfo(user);
        dialog.show(host);
        idle(3);
        int screenWidth = com.torbenia.wwdz.util.ViewUtil.getScreenWidth();
        assertTrue(com.torbenia.wwdz.util.ViewUtil.getScreenHeight() > screenWidth);
        assertEquals((int) (screenWidth * 0.8), dialog.getDialog().getWindow().getAttributes().width);
    }

    @Test
    public void smallPages() throws Exception {
        SafeModeActivity safe = open(SafeModeActivity.class);
        View s = safe.getWindow().getDecorView();
        assertTrue(showsText(s, "安全模式") && showsText(s, "一键修复"));
        assertTrue(safe.findViewById(R.id.tv_skip).isShown());
        assertFalse(safe.findViewById(R.id.tv_subtitle).isShown());

        DraftSettingActivity draft = open(DraftSettingActivity.class);
        View d = draft.getWindow().getDecorView();
        assertTrue(showsText(d, "草稿箱偏好设置") && showsText(d, "一键发布") && showsText(d, "保存"));

        CorrectCropActivity crop = Robolectric.buildActivity(CorrectCropActivity.class).setup().get();
        crop.findViewById(R.id.iv_back).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_left);
        assertEquals("放弃", ((TextView) dialog).getText().toString());
        dialog.performClick();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void stubLayoutsHoldWhatTheirHostsRead() {
        AppCompatActivity host = host();
        LayoutInflater inflater = LayoutInflater.from(host);
        View lucky = inflater.inflate(R.layout.stub_vb_lucky_bag_popup, new FrameLayout(host), false);
        assertTrue(lucky instanceof ConstraintLayout);
        assertEquals(View.GONE, lucky.getVisibility());
        assertTrue(lucky.findViewById(R.id.rl_popup_bg) instanceof android.widget.RelativeLayout);
        View tofu = inflater.inflate(R.layout.stub_vb_tofu_resource_structure, new FrameLayout(host), false);
        assertTrue(tofu instanceof ConstraintLayout);
        assertNotNull(tofu.findViewById(R.id.firstGoodsView));
        assertNotNull(tofu.findViewById(R.id.secondGoodsView));
        View select = inflater.inflate(R.layout.stub_vs_price_select, new FrameLayout(host), false);
        assertEquals(View.GONE, select.findViewById(R.id.tv_stock_text).getVisibility());
        View check = inflater.inflate(R.layout.stub_vs_price_check, new FrameLayout(host), false);
        assertEquals(View.GONE, check.findViewById(R.id.layout_activity_price).getVisibility());
        View bottom = inflater.inflate(R.layout.stub_vs_bottom, new FrameLayout(host), false);
        assertTrue(showsText(bottom, "编辑") && showsText(bottom, "删除"));
        View price = inflater.inflate(R.layout.stub_vs_price, new FrameLayout(host), false);
        assertEquals(View.GONE, price.findViewById(R.id.tv_price_label).getVisibility());
    }

    @Test
    public void followWeChatAndUploadPictureLayouts() {
        AppCompatActivity host = host();
        LayoutInflater inflater = LayoutInflater.from(host);
        View follow = inflater.inflate(R.layout.activity_follow_wchat_account, new FrameLayout(host), false);
        assertEquals(View.VISIBLE, follow.findViewById(R.id.layout_loading).getVisibility());
        assertEquals(View.GONE, follow.findViewById(R.id.layout_next).getVisibility());
        assertTrue(follow.findViewById(R.id.layout_next) instanceof ConstraintLayout);
        assertEquals("马上关注", ((TextView) follow.findViewById(R.id.btn_go)).getText().toString());
        View pics = inflater.inflate(R.layout.updata_pic_view, new FrameLayout(host), false);
        assertEquals(View.VISIBLE, pics.findViewById(R.id.rl_pic1).getVisibility());
        assertEquals(View.INVISIBLE, pics.findViewById(R.id.rl_pic2).getVisibility());
        assertEquals(View.INVISIBLE, pics.findViewById(R.id.iv_delete1).getVisibility());
    }
}
