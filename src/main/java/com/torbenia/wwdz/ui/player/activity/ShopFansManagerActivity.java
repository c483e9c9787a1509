/*
 * Shows a shop's fans in one of two layouts, chosen by the config switch removeSpecialFans. With
 * the switch off, two tabbed pages of ShopFansChildFragment sit in a ViewPager, and event 8031
 * refreshes their tab titles with counts. With it on, a single fragment fills a frame container
 * and the tabs are hidden. The title icon opens the school web page.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.player.adapter.ShopFansPagerAdapter;
import com.torbenia.wwdz.ui.player.fragment.ShopFansChildFragment;
import com.torbenia.wwdz.ui.player.model.ShopFansData;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/shop_fans_manager")
public class ShopFansManagerActivity extends BaseActivity{
	private List<String> titles;
	private List<BaseFragment> fragments;
	private ShopFansPagerAdapter pagerAdapter;
	@BindView(2131300607)
	XTabLayout tabHeader;
	@BindView(2131297312)
	ViewPager fansListPager;

	@BindView(2131298681)
	ImageView ivTitleRightImage;


	@Override
	public void initToolBar() {
		setTitleBarWithIconRes("粉丝管理", 2131624171);
	}


	@BindView(2131297475)
	FrameLayout flyFragmentCon;
	ShopFansChildFragment childFragment;

	private boolean removeSpecialFans;

	@Override
	public void initView() {
		// Read once during setup; receiveEvent uses it to skip tab updates when the tabs were
		// never built.
		removeSpecialFans= WwdzConfigHelper.switchEnable("removeSpecialFans",false);
		ivTitleRightImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Quick repeated taps are ignored, so the web page is not opened twice.
				if(ClickFilter.isQuickClick()) return;
				WWDZRouterJump.toWebH5(ShopFansManagerActivity.this, WebUrls.getSchoolUrl());
			}
		});

		if(!removeSpecialFans) {
			tabHeader.setVisibility(View.VISIBLE);
			fansListPager.setVisibility(View.VISIBLE);
			titles = new ArrayList<>();
			titles.add("关注粉丝");
			titles.add("专属粉丝");

			fragments = new ArrayList<>();
			// The first page uses type 6 and the second type 2, in the same order as titles, so
			// tabs 0 and 1 match the counts that receiveEvent writes.
			fragments.add(ShopFansChildFragment.newInstance(6,false));
			fragments.add(ShopFansChildFragment.newInstance(2,false));
			pagerAdapter = new ShopFansPagerAdapter(getSupportFragmentManager(), titles, fragments);
			fansListPager.setAdapter(pagerAdapter);
			tabHeader.setupWithViewPager(fansListPager);
			flyFragmentCon.setVisibility(View.GONE);
		}else {
			flyFragmentCon.setVisibility(View.VISIBLE);
			FragmentManager manager = getSupportFragmentManager();
			// Reuses a fragment already in the container, such as one the FragmentManager restored
			// after recreation, so a second copy is not added.
			if(childFragment == null && manager.findFragmentById(2131297475) instanceof ShopFansChildFragment)
			{
				childFragment = (ShopFansChildFragment) manager.findFragmentById(2131297475);
			}
			if(childFragment == null)
			{
				childFragment = ShopFansChildFragment.newInstance(6,true);
			}
			FragmentTransaction transaction = manager.beginTransaction();

			// The fragment is added only when it is not attached yet, so a reused fragment is just
			// shown.
			if(!childFragment.isAdded()) {
				transaction.add(2131297475, childFragment, "");
			}
			transaction.show(childFragment);
			transaction.commitAllowingStateLoss();
			tabHeader.setVisibility(View.GONE);
			fansListPager.setVisibility(View.GONE);
		}

	}



	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	@Override
	protected void receiveEvent(EventMessage eventMessage) {
		super.receiveEvent(eventMessage);
		if(removeSpecialFans) {
			return;
		}
		try {
			if (eventMessage.getCode() == 8031) {
				// Event 8031 must carry ShopFansData. A wrong data type or a missing tab throws,
				// and the empty catch ignores it.
				ShopFansData dto = (ShopFansData) eventMessage.getData();
				tabHeader.getTabAt(0).setText("关注粉丝（"+dto.getFollowFansCount()+"）");

				tabHeader.getTabAt(1).setText("专属粉丝（"+dto.getExclusiveFansCount()+"）");
			}
		}catch (Exception e){
		}
	}

	@Override
	public int getLayoutId() {
		return 2131493073;
	}

}
