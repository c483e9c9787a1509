/*
 * Pager adapter for community tabs. It builds one fragment per CommunityTabModel up front in
 * createFragments, serves those instances from getItem, and inflates the tab header views. A tab
 * of tabType 0 maps by its value to a recommend, appraise or follow fragment, and tabType 5 maps
 * to a web-view fragment. Every other type maps to CommunityDivTabFragment, which also receives
 * its tab model in getItem. The fragments list and tabModels stay index-aligned, and getItem
 * relies on that. destroyItem does nothing, and detachFragments lets the owner detach all added
 * fragments in one transaction.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.ui.community.fragment.CommunityAppraiseFragment;
import com.torbenia.wwdz.ui.community.fragment.CommunityDivTabFragment;
import com.torbenia.wwdz.ui.community.fragment.CommunityRecommendFragment;
import com.torbenia.wwdz.ui.community.fragment.CommunityWebViewFragment;
import com.torbenia.wwdz.ui.community.model.CommunityTabModel;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowFragmentNew;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class CommunityViewpagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Filled once by the constructor; entry i belongs to tabModels entry i.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private List<CommunityTabModel> tabModels = new ArrayList<>();
    private Context context;

    public CommunityViewpagerAdapter(FragmentManager fm, Context context, List<CommunityTabModel> tabModels) {
        super(fm);
        // The list is stored by reference, but the fragments are built only here, so tabs added
        // later have no fragment.
        this.tabModels = tabModels;
        this.context = context;
        createFragments();
    }

    /**
     * Detaches only fragments that are already added. commitAllowingStateLoss lets this run after
     * state is saved, and any exception is swallowed.
     */
    public void detachFragments(FragmentManager fm) {
        if (fragments.size() > 0) {
            try {
                FragmentTransaction ft = fm.beginTransaction();
                for (BaseFragment fragment : fragments) {
                    if (fragment.isAdded()) {
                        ft.detach(fragment);
                    }
                }
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }

    private void createFragments() {
        fragments.clear();
        if (tabModels != null && tabModels.size() > 0) {
            for (int i = 0; i < tabModels.size(); i++) {
                CommunityTabModel tabModel = tabModels.get(i);
                // Exactly one fragment is added per tab, which keeps the two lists aligned.
                if (tabModel.getTabType() == 0) {
                    String value = tabModel.getValue();
                    if (value.equals("2")) {
                        fragments.add(CommunityRecommendFragment.newInstance(tabModel.getDetailId()));
                    } else if (value.equals("3")) {
                        fragments.add(CommunityAppraiseFragment.newInstance(tabModel.getDetailId()));
                    } else {
                        // Any value other than "2" or "3" gets the follow fragment with argument
                        // 4.
                        fragments.add(HomeFollowFragmentNew.newInstance(4));
                    }
                } else if (tabModel.getTabType() == 5) {
                    CommunityWebViewFragment communityWebViewFragment = CommunityWebViewFragment.newInstance(tabModel.getUrl());
                    fragments.add(communityWebViewFragment);
                } else {
                    fragments.add(CommunityDivTabFragment.newInstance(tabModel.getDetailId()));
                }
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance instead of creating one, so the same fragment is reused
        // whenever the pager asks for this page again.
        BaseFragment fragment = fragments.get(position);
        if (fragment instanceof CommunityDivTabFragment) {
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // The tab model is added to any existing arguments, so those set by newInstance are
            // kept.
            bundle.putParcelable("key_tabmodel", tabModels.get(position));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The count comes from tabModels. createFragments adds one fragment per model, so this
        // equals the fragment count.
        return tabModels != null ? tabModels.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive; nothing is destroyed here.
    }

    /**
     * Shows either a text title or an image, depending on whether the tab has an image URL.
     * Returns null when there are no tabs.
     */
    public View createTabView(int position) {
        if (tabModels == null || tabModels.size() == 0) return null;
        CommunityTabModel tabTitle = tabModels.get(position);
        View tabView = LayoutInflater.from(context).inflate(R.layout.community_tab_item, null);
        TextView tvTab = (TextView) tabView.findViewById(R.id.tv_title);
        final ImageView ivTab = (ImageView) tabView.findViewById(R.id.iv_tab);

        String tabImage = tabTitle.getTabImage();
        if (TextUtils.isEmpty(tabImage)) {
            tvTab.setVisibility(View.VISIBLE);
            ivTab.setVisibility(View.GONE);
            // With no description, the layout's default text stays.
            if (!TextUtils.isEmpty(tabTitle.getDesc())) {
                tvTab.setText(tabTitle.getDesc());
            }
        } else {
            ivTab.setVisibility(View.VISIBLE);
            tvTab.setVisibility(View.GONE);

            RequestOptions options = ImageOptions.create(context);
            ImageLoader.getInstance().loadBitmap(context, tabImage, options, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The image is scaled to a 24dp height while keeping its aspect ratio. For
                    // example, a 96x32 bitmap gives a ratio of 3, so the width becomes 72dp in
                    // pixels. The negative 8dp margins pull neighbouring tabs closer.
                    float ratio = (float) resource.getWidth() / resource.getHeight();
                    int width = (int) (ScreenUtils2.dp2px(24.0F) * ratio);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTab.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.leftMargin = -ScreenUtils2.dp2px(8.0F);
                    layoutParams.rightMargin = -ScreenUtils2.dp2px(8.0F);
                    ivTab.setLayoutParams(layoutParams);
                    ivTab.setImageBitmap(resource);
                }
            });
        }
        return tabView;
    }

    /**
     * Returns null when the list is null or empty, or when the position is at or past the end.
     */
    public CommunityTabModel getTabModel(int position) {
        if (tabModels != null && tabModels.size() > 0 && position < tabModels.size()) {
            return tabModels.get(position);
        } else {
            return null;
        }
    }

    public boolean isWebTab(int position) {
        // Type 5 is the type createFragments turns into a web-view fragment.
        return getTabModel(position).getTabType() == 5;
    }

    /**
     * Returns the index of the first tab matching the target, or -1 if none matches.
     */
    public int indexOfTab(CommunityTabModel targetTabModel) {
        for (int i = 0; i < tabModels.size(); i++) {
            CommunityTabModel tabModel = tabModels.get(i);
            if (isSameTab(targetTabModel, tabModel)) return i;
        }
        return -1;
    }

    /**
     * The target's type decides the rule. For type 0 the value strings are compared, so "2"
     * matches "2" whatever the ids. For other types the detailIds are compared with ==.
     */
    private boolean isSameTab(CommunityTabModel targetTabModel, CommunityTabModel tabModel) {
        boolean isSame = false;
        if (targetTabModel.getTabType() == 0) {
            isSame = targetTabModel.getValue().equals(tabModel.getValue());
        } else {
            isSame = targetTabModel.getDetailId() == tabModel.getDetailId();
        }
        return isSame;
    }

}
