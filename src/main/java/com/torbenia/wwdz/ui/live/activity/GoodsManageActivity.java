/*
 * Hosts a three-tab pager of goods-management fragments for one live room, opened through the
 * router with the room id under ROOMID_KEY. initView reads that id, builds the tab titles, then
 * creates one fragment per title with its arguments, and wires the adapter, tab layout and page
 * listener. Each fragment reports counts through a listener that rewrites the shared title list in
 * place and asks the adapter to refresh. The create button passes the selected page index to the
 * edit screen.
 */
package com.torbenia.wwdz.ui.live.activity;

import com.torbenia.wwdz.util.ValueUtils;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.live.adapter.GoodsManagerPagerAdapter;
import com.torbenia.wwdz.ui.live.fragment.GoodsManagerFragment;

import java.util.ArrayList;

@Route(path = "/app/live/goods_manager")
public class GoodsManageActivity extends BaseActivity{
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Static entry point that routes to this activity with the room id extra that initView reads
	 * back.
	 */
	public static void toGoodsManage(String roomId) {
		// Each method first offers the call to the Robust patch proxy; when a loaded patch
		// supports it, the patch runs instead and the body here is skipped.
		if (PatchProxy.proxy(new Object[]{roomId}, null, changeQuickRedirect, true, 5938, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
		ARouter.getInstance().build("/app/live/goods_manager").withString("ROOMID_KEY", roomId).navigation();
	}
	
	@Override
	public void initToolBar() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		setWhiteTitleBar("直播商品管理");
	}
	
	/**
	 * This list instance is handed to the pager adapter, so updateStatusTitles changes its
	 * contents rather than assigning a new list.
	 */
	private ArrayList<String> statusTitles;
	/**
	 * Replaced by initFragments before the adapter is created, so the adapter receives the filled
	 * list.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * Selected page index; it stays 0 until the page listener reports a different page.
	 */
	private int currentTabPosition;
	private String roomId;
	private String invitationCode;
	
	private GoodsManagerPagerAdapter pagerAdapter;
	
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	@BindView(R.id.xTabLayout)
	XTabLayout xTabLayout;
	@BindView(R.id.btn_new_goods)
	Button btnNewGoods;
	
	@Override
	public void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		// Must be read before initFragments, which copies roomId into each fragment's Bundle.
		roomId = getIntent().getStringExtra("ROOMID_KEY");
		btnNewGoods.setText("创建商品");
		// Titles come first because initFragments creates one fragment per title.
		initStatusTitles();
		initFragments();
		pagerAdapter = new GoodsManagerPagerAdapter(getSupportFragmentManager(),GoodsManageActivity.this,fragments,statusTitles);
		viewPager.setAdapter(pagerAdapter);
		// With three pages, a limit of 2 keeps every fragment alive, so each can keep reporting
		// counts.
		viewPager.setOffscreenPageLimit(2);
		xTabLayout.setupWithViewPager(viewPager);
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public static ChangeQuickRedirect changeQuickRedirect;
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 5946, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
		            return;
		        }
				currentTabPosition = position;
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	private void initStatusTitles() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		// Default titles are built only when ValueUtils.isEmpty reports the list empty, so an
		// existing list is kept.
		if (ValueUtils.isEmpty(statusTitles)) {
			statusTitles = new ArrayList<>();
			statusTitles.add("秒杀中");
			statusTitles.add("拍卖中");
			statusTitles.add("未展示");
		}
	}
	
	private void initFragments() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		fragments = new ArrayList<>();
		// goodsType is the loop index, so the tabs get 0, 1 and 2 in the same order as the titles.
		for (int i = 0; i < statusTitles.size(); i++) {
			GoodsManagerFragment fragment = new GoodsManagerFragment();
			// Every fragment shares this callback, and any one of them reporting rewrites all
			// three titles.
			fragment.setCountListener((normalCount, auctionCount, unshownCount) -> {
                onStatusCountChanged(normalCount, auctionCount, unshownCount);
            });
			Bundle bundle = new Bundle();
			bundle.putInt("goodsType",i);
			bundle.putInt("userType", 9001);
			bundle.putString("roomId", roomId);
			bundle.putString("invitationCode", invitationCode);
			bundle.putInt("live_manager_type", AppConfig.LIVE_MANAGER_NORMAL);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
	}
	
	private void onStatusCountChanged(int normalCount, int auctionCount, int unshownCount) {
		if (PatchProxy.proxy(new Object[]{normalCount, auctionCount, unshownCount}, this, changeQuickRedirect, false, 5945, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
		updateStatusTitles(normalCount, auctionCount, unshownCount);
	}
	
	private void updateStatusTitles(int normalCount, int auctionCount, int unshownCount) {
		if (PatchProxy.proxy(new Object[]{normalCount, auctionCount, unshownCount}, this, changeQuickRedirect, false, 5943, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
		// Cleared and refilled because the adapter holds this instance; e.g. counts 3, 0 and 5
		// give the three titles the suffixes (3), (0) and (5).
		statusTitles.clear();
		statusTitles.add("秒杀中("+normalCount+")");
		statusTitles.add("拍卖中("+auctionCount+")");
		statusTitles.add("未展示("+unshownCount+")");
		// Tells the adapter its data changed so the updated titles can be shown.
		pagerAdapter.notifyDataSetChanged();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_live_goods_manager;
	}
	
	@OnClick({R.id.btn_new_goods})
	public void click(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5944, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
		// Passes the selected tab index along with the room id; the remaining literal arguments
		// are forwarded unchanged.
		if (view.getId() == R.id.btn_new_goods) {
			GoodsEditActivity.toGoodsEdit(roomId,currentTabPosition,false,"",false,0);
		}
	}
	
}
