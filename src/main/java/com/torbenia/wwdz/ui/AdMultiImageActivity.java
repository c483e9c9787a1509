/*
 * Runs a three-page image pager that leaves for the main screen once the user moves past the last
 * page, either by tapping it or by dragging on it. initToolBar wires up the pager and a page
 * callback that tracks two flags. reachedLastPage is set by a drag that starts on the last page.
 * fromButtonClick is set by a page tap, so the next selection is reported as a click rather than a
 * swipe. Every page selection is uploaded as an element click with its 1-based page number. When
 * the user is not logged in, initView attaches a login helper, and gotoMain then waits for that
 * login to be dismissed instead of opening a main screen.
 */
package com.torbenia.wwdz.ui;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.direct.AlyLoginHelper;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.view.TrackView.TrackImageView;

public class AdMultiImageActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    private PageAdapter pageAdapter;
    private AlyLoginHelper aliLoginHelper;

    private boolean reachedLastPage = false;
    private boolean fromButtonClick = false;


    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    public void initToolBar() {
        // The pager is configured here rather than in initView. With an offscreen limit of 3 and
        // only 3 pages, all pages stay created.
        pageAdapter = new PageAdapter();
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.i("viewPager", "onPageScrollStateChanged>" + state);
                // ViewPager2 reports 1 for dragging and 0 for idle. A drag begun on the last page
                // sets the flag, and the idle that follows exits. The swipe that first arrives on
                // the last page starts on an earlier page, so it does not exit.
                if (viewPager.getCurrentItem() == pageAdapter.getItemCount() - 1) {
                    if (state == 1) {
                        reachedLastPage = true;
                    } else if (state == 0 && reachedLastPage) {
                        gotoMain();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.e("viewPager", "position = " + position + " positionOffset = " + positionOffset + " positionOffsetPixels = " + positionOffsetPixels);
                // A positive offset reported before the last page (a drag back) clears the flag,
                // so the next idle does not exit.
                if (position < pageAdapter.getItemCount() - 1 && positionOffset > 0) {
                    reachedLastPage = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The flag tells a page reached by a tap apart from one reached by swiping, and it
                // is cleared after each report; for example, tapping page 1 reports "点击 ：2".
                if (fromButtonClick) {
                    TrackViewData viewData = new TrackViewData();
                    viewData.setButtonName("下一步按钮");
                    viewData.setContent("点击 ：" + (position + 1));
                    TrackUtil.get().report().uploadElementClick(viewPager, viewData);
                } else {
                    TrackViewData viewData = new TrackViewData();
                    viewData.setButtonName("下一步按钮");
                    viewData.setContent("滑动 ：" + (position + 1));
                    TrackUtil.get().report().uploadElementClick(viewPager, viewData);
                }
                fromButtonClick = false;
            }
        });
    }

    @Override
    public void initView() {
        // Sets a static flag on App. The login helper exists only for a user who is not logged in,
        // and gotoMain uses its presence to choose the exit path.
        App.showAdMulti = true;
        if (AccountUtil.isNotLogin()) {
            aliLoginHelper = new AlyLoginHelper(true);
            aliLoginHelper.onAttach(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_multi_image;
    }

    private void gotoMain() {
        Log.e("AdMultiImageActivity", "gotoMain 跳转首页了");
        // With a login helper, this only registers a callback that finishes the activity when the
        // login is dismissed; no main screen is started on that path.
        if (aliLoginHelper != null){
            aliLoginHelper.setLoginCallback(new AlyLoginHelper.AlyLoginCallback() {
                @Override
                public void onLoginDismissed() {
                    finish();
                }
            });
        } else {
            if (AdSwitch.enabled) {
                ActivityUtils.startActivity(new Intent(this, MainNewActivity.class));
            } else {
                ActivityUtils.startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder> {


        @Override
        public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before navigating so that the onPageSelected triggered by setCurrentItem
                    // reports a click; a tap on the last page exits directly instead of scrolling.
                    fromButtonClick = true;
                    if (position == getItemCount() - 1) {
                        gotoMain();
                    } else {
                        viewPager.setCurrentItem(position + 1, true);
                    }
                }
            });
            // Positions 0 to 2 each get their own image; getItemCount is fixed at 3, so no other
            // position is ever bound.
            switch (position) {
                case 0:
                    holder.imageView.setImageResource(R.mipmap.img_ad_multi_page_1);
                    break;
                case 1:
                    holder.imageView.setImageResource(R.mipmap.img_ad_multi_page_2);
                    break;
                case 2:
                    holder.imageView.setImageResource(R.mipmap.img_ad_multi_page_3);
                    break;
            }
        }

        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_multi_page, parent, false);
            return new PageViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        class PageViewHolder extends RecyclerView.ViewHolder {
            TrackImageView imageView;

            public PageViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_content);
            }
        }

    }
}
