package com.torbenia.wwdz.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.config.util.ConfigWhitelist;
import com.torbenia.wwdz.flutter.test.FlutterProxyDialog;
import com.torbenia.wwdz.ui.share.model.ShareBottomModel;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;
import com.torbenia.wwdz.util.toast.ToastView;
import com.torbenia.wwdz.view.LoadView;
import com.torbenia.wwdz.view.MemberLevelIcon;
import com.torbenia.wwdz.view.base.shop.ShopLevelView;
import com.torbenia.wwdz.view.page.LoadMoreFooter;
import com.torbenia.wwdz.view.pull.WwdzPullToLoadingViewImpl;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshFooterView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshHeaderView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Round-4 shared views: refresh headers/footers, toasts, loading, share grid, small dialogs, the login guide. */
@RunWith(RobolectricTestRunner.class)
public class OtherSharedLayoutsTest extends AppTestBase {
    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void refreshHeadersAndFootersShowTheirStatus() throws Exception {
        AppCompatActivity host = host();
        WwdzRefreshHeaderView header = new WwdzRefreshHeaderView(host);
        assertEquals("下拉刷新", ((TextView) header.findViewById(R.id.tv_pull_to_refresh)).getText().toString());
        assertTrue(header.findViewById(R.id.lottie_pull_to_refresh).getLayoutParams().height > 0);
        WwdzRefreshFooterView footer = new WwdzRefreshFooterView(host, null);
        assertTrue(showsText(footer, "正在加载..."));
        LoadMoreFooter more = new LoadMoreFooter(host);
        assertTrue(showsText(more, "上拉加载"));
        WwdzPullToLoadingViewImpl pull = new WwdzPullToLoadingViewImpl(host);
        pull.onReleaseToRefresh();
        assertTrue(showsText(pull, "松开立即刷新"));
    }

    @Test
    public void loadMoreFooterShowsTheLoadStates() throws Exception {
        AppCompatActivity host = host();
        LoadMoreFooter more = new LoadMoreFooter(host);
        SmartRefreshLayout layout = new SmartRefreshLayout(host);
        more.onStateChanged(layout, RefreshState.PullUpToLoad, RefreshState.ReleaseToLoad);
        assertTrue(showsText(more, "释放立即加载"));
        more.onStateChanged(layout, RefreshState.ReleaseToLoad, RefreshState.Loading);
        assertTrue(showsText(more, "正在加载"));
    }

    @Test
    public void toastsAndLoadingViews() throws Exception {
        AppCompatActivity host = host();
        ToastView toast = new ToastView(host);
        toast.setData("已复制");
        assertTrue(showsText(toast, "已复制"));
        View price = LayoutInflater.from(host).inflate(R.layout.toast_add_price_success, null);
        assertTrue(showsText(price, "出价成功") && showsText(price, "¥"));

        LoadView load = new LoadView(host, null);
        View box = load.findViewById(R.id.fl_loading_container);
        assertEquals(View.GONE, box.getVisibility());
        load.showLoading();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue(showsText(box, "请稍后..."));
        load.hide();
        assertEquals(View.GONE, box.getVisibility());

        LoadingDialog dialog = LoadingDialog.showWithMessage(host, "提交中", true);
        assertEquals("提交中", ((TextView) dialog.findViewById(R.id.tv_loading)).getText().toString());
    }

    @Test
    public void shareGridShowsOneCellPerTarget() throws Exception {
        AppCompatActivity host = host();
        ShareBottomView share = new ShareBottomView(host, null);
        host.setContentView(share);
        share.setShareDate(Arrays.asList(new ShareBottomModel(1), new ShareBottomModel(2), new ShareBottomModel(3)));
        idle(3);
        RecyclerView grid = share.findViewById(R.id.recycler_view);
        assertEquals(3, grid.getChildCount());
        View cell = grid.getChildAt(0);
        assertTrue(((TextView) cell.findViewById(R.id.tv_title)).getText().length() > 0);
        assertTrue(cell.findViewById(R.id.iv_icon).getHeight() > 0);
        assertTrue(grid.getHeight() < host.getWindow().getDecorView().getHeight() / 2);
    }

    @Test
    public void shopLevelAndMemberBadge() throws Exception {
        AppCompatActivity host = host();
        ShopLevelView level = new ShopLevelView(host, null);
        level.setLevel(3);
        assertEquals("3", ((TextView) level.findViewById(R.id.tv_level)).getText().toString());
        level.setLevel(0);
        assertEquals(View.GONE, level.getVisibility());
        MemberLevelIcon badge = new MemberLevelIcon(host);
        assertTrue(badge.findViewById(R.id.v_member_icon).getLayoutParams().width > 0);
    }

    @Test
    public void smallDialogsShowTheirButtons() throws Exception {
        AppCompatActivity host = host();
        WwdzImageDialog image = WwdzImageDialog.create(host).setImageUrl("");
        image.show();
        assertTrue(image.findViewById(R.id.iv_close).getLayoutParams() instanceof ConstraintLayout.LayoutParams);
        image.findViewById(R.id.iv_close).performClick();
        assertFalse(image.isShowing());

        GuideMaretDialog guide = GuideMaretDialog.newInstance();
        guide.show(host.getSupportFragmentManager(), "guide");
        idle(3);
        assertEquals("我要吐槽", ((TextView) guide.getView().findViewById(R.id.tv_debunk)).getText().toString());
        guide.getView().findViewById(R.id.tv_star).performClick();
        idle(3);
        assertTrue(guide.getDialog() == null || !guide.getDialog().isShowing());

        View explain = LayoutInflater.from(host).inflate(R.layout.dialog_black_explain, null);
        assertTrue(showsText(explain, "拉黑说明") && showsText(explain, "我知道了"));
    }

    @Test
    public void loginGuideStubHoldsBothMainScreensIds() throws Exception {
        AppCompatActivity host = host();
        View main = LayoutInflater.from(host).inflate(R.layout.activity_main, (ViewGroup) host.findViewById(android.R.id.content), false);
        ViewStub stub = main.findViewById(R.id.vb_view_login_guide);
        ConstraintLayout guide = (ConstraintLayout) stub.inflate();
        assertTrue(guide.findViewById(R.id.iv_close) != null);
        assertEquals("立即登录", ((TextView) guide.findViewById(R.id.tv_login)).getText().toString());
        assertTrue(showsText(guide, "登录后查看更多精彩内容"));
    }

    @Test
    public void proxyPageSavesTheTypedAddress() throws Exception {
        FlutterProxyDialog page = Robolectric.buildActivity(FlutterProxyDialog.class).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.title)).getText().toString().startsWith("目前ip:"));
        ConfigWhitelist.whiteList.remove("fproxy");
        assertTrue(clickText(page.getWindow().getDecorView(), "保存"));
        assertTrue(ConfigWhitelist.whiteList.contains("fproxy"));
    }
}
