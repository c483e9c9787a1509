/*
 * Hosts a tab row and a KOLClassifyView. setTabs rebuilds the tabs from groups of search tabs:
 * each non-empty group becomes a tab named after its first entry, groups with several entries get
 * a down-arrow background, and a single group hides the row. Tab clicks drive the arrow icons: a
 * re-click notifies the re-click listener and rotates that tab's arrow, while moving to another
 * tab hides the previous arrow and shows the new one if it has a background. setTabs also reloads
 * the KOL list for the id given to setCategoryId, so that id should be set first.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.model.KOLClassifyModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.tab.EmptyIndicator;
import com.torbenia.wwdz.view.tab.LineIndicator;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.TabView;
import com.torbenia.wwdz.view.tab.WTablayout;

import java.util.List;

/**
 * 综合分类组合布局样式页的ActionBar
 */
public class MixtureLayoutClassifyActionBar extends FrameLayout {
    /**
     * Package-private so ButterKnife.bind in initViews can assign both fields from the inflated
     * layout.
     */
    @BindView(R.id.wTablayout)
    WTablayout wTablayout;
    @BindView(R.id.kolClassifyView)
    KOLClassifyView kolClassifyView;

    private WTablayout.OnTabSelectListener tabSelectListener;
    /**
     * Set by setCategoryId and read only by setTabs when it reloads the KOL list; null if
     * setCategoryId was never called.
     */
    private String categoryId; // ActionBar - 当前分类的Id
    private TabReClickListener tabReClickListener;

    public MixtureLayoutClassifyActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public MixtureLayoutClassifyActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // Inflated with attachToRoot false so the returned view is the layout's own root, which
        // ButterKnife.bind searches before it is added to this frame.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_mixture_layout_classify_actionbar, this,
                false);

        ButterKnife.bind(this, view);
        addView(view);

        wTablayout.setOnTabClickListener(new WTablayout.OnTabClickListener() {
            @Override
            public void onTabClick(int lastPosition, int currentPosition) {
                // With a single tab, tab clicks are ignored.
                if (wTablayout.getTabCount() == 1) {
                    return;
                }

                // lastPosition equal to currentPosition means the selected tab was tapped again.
                if (lastPosition == currentPosition) {// 点击的是当前item
                    if (tabReClickListener != null) {
                        tabReClickListener.onTabReClick(currentPosition);
                    }
                    // The re-click listener runs before this tab's arrow is rotated.
                    setTabArrowVisible(currentPosition, true);
                } else {
                    // -1 marks that no tab was selected before, so there is no previous arrow to
                    // hide.
                    if (lastPosition != -1) {
                        TabView lastView = wTablayout.getTabView(lastPosition);
                        if (lastView != null) {
                            ImageView lastTabArrow = lastView.getIvArrow();
                            lastTabArrow.setVisibility(GONE);
                        }
                    }
                    updateArrow(currentPosition);
                }
            }
        });
        wTablayout.setOnTabSelectListener(new WTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int currentPosition) {
                // The arrow is updated before the outer listener hears of the selection.
                updateArrow(currentPosition);
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelected(currentPosition);
                }
            }
        });
    }

    /**
     * Shows the tab's arrow only if setTabs gave it a background, which happens for groups with
     * more than one entry; tabs without a background are left untouched.
     */
    private void updateArrow(int currentPosition) {
        TabView currentView = wTablayout.getTabView(currentPosition);
        if (currentView != null) {
            ImageView currentTabArrow = currentView.getIvArrow();
            if (currentTabArrow.getBackground() != null) {
                currentTabArrow.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * KOLClassify用于的刷新
     *
     * @param isInit 是否为初次加载，是的话重置clickTimes
     */
    public void refreshKOLClassify(String facadeCategoryId, boolean isInit) {
        // With isInit the batch counter restarts at 1; otherwise it keeps the value left by
        // earlier loads.
        if (isInit) {
            kolClassifyView.setClickTimes(1);
        }
        kolClassifyView.loadKOLData(facadeCategoryId);
    }

    public void setCategoryName(String categoryName) {
    }

    /**
     * 更新指定Tab的显示文字
     *
     * @param index Tab的位置
     */
    public void setTabText(int index, String tabTitle) {
        // Passed as false to reportElement for the retitled tab.
        boolean exposure = false;
        TabView tabView = wTablayout.getTabView(index);
        if (tabView != null) {
            tabView.getTextView().setText(tabTitle);
            tabView.reportElement(exposure);
        }
    }

    public void setTabs(List<List<MixtureLayoutClassifyActionBarModel.SearchTab>> searchTabs, MixtureLayoutClassifyActionBarModel.BlackGroundVOVOBean blackGroundVO) {
        // A null or empty list leaves the current tabs, indicator colour and KOL list as they are.
        if (ValueUtils.isNotEmptyCollection(searchTabs)) {
            // Tabs are cleared before new ones are added, so the rebuilt tabs start at index 0.
            wTablayout.clearTabs();

            // 手动刷新KOLClassify数据
            refreshKOLClassify(categoryId, true);
            // The count includes empty groups; for example [[A, B]] gives one tab with the row
            // hidden and an EmptyIndicator, while [[A], [B, C]] gives two tabs, a visible
            // LineIndicator and an arrow background on the second tab.
            if (searchTabs.size() == 1) {
                wTablayout.setWKIndicator(new EmptyIndicator());
                ViewUtils.setVisible(wTablayout, false);
            } else {
                wTablayout.setWKIndicator(new LineIndicator(getContext()));
                ViewUtils.setVisible(wTablayout, true);
            }

            // Called after the indicator is chosen, because setBlackGround colours whichever line
            // indicator the layout holds at that moment.
            setBlackGround(blackGroundVO);

            for (List<MixtureLayoutClassifyActionBarModel.SearchTab> item : searchTabs) {
                if (ValueUtils.isNotEmptyCollection(item)) {
                    TabData tabData = new TabData();
                    // The tab name comes from the group's first entry; the remaining entries only
                    // decide whether an arrow background is set.
                    tabData.setText(item.get(0).getTabName());
                    tabData.setText(tabData.getText().replace("竞拍", "竞拍"));
                    wTablayout.addTabs(tabData);
                    // Groups with more than one entry set the down-arrow background that
                    // updateArrow checks before showing an arrow.
                    if (item.size() > 1) {
                        TabView tabView = wTablayout.getTabView(-1);
                        if (tabView != null) {
                            ImageView arrowImage = tabView.getIvArrow();
                            arrowImage.setBackgroundResource(R.drawable.icon_tabs_arrow_down);
                        }
                    }
                    // The last tab is the one just added, since tabs are appended in group order.
                    TabView tabView = wTablayout.getTabView(wTablayout.getTabCount() - 1);
                    if (tabView != null) {
                        boolean exposure = false;
                        tabView.reportElement(exposure);
                    }
                }
            }
        }
    }

    /**
     * @param index   tab下标位置
     * @param rotated 是否旋转
     */
    public void setTabArrowVisible(int index, boolean rotated) {
        // Returns quietly when the tab layout is not bound.
        if (wTablayout == null) {
            return;
        }
        TabView tabView = wTablayout.getTabView(index);
        // A missing tab or arrow view is skipped rather than rotated.
        if (tabView != null && tabView.getIvArrow() != null) {
            tabView.rotateArrow(rotated);
        }
    }

    /**
     * Package-private, so only code in this package can implement it and register it through
     * setOnTabReClickListener.
     */
    interface TabReClickListener {
        void onTabReClick(int position);
    }

    public void setOnTabSelectListener(WTablayout.OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setBlackGround(MixtureLayoutClassifyActionBarModel.BlackGroundVOVOBean blackGroundVO) {
        if (wTablayout == null) {
            return;
        }
        // Only a non-empty dark colour is applied; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (blackGroundVO != null && ValueUtils.isNotEmptyText(blackGroundVO.getDarkColor())) {
            if (wTablayout.getTabLineIndicator() != null) {
                wTablayout.getTabLineIndicator().setColor(Color.parseColor(blackGroundVO.getDarkColor()));
            }
        }
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Passes the model straight to the KOL view without a request; a null or empty model hides
     * that view and resets its batch counter.
     */
    public void setKOLClassifyData(KOLClassifyModel kolClassifyModel) {
        kolClassifyView.setData(kolClassifyModel);
    }

    public void setOnTabReClickListener(TabReClickListener tabReClickListener) {
        this.tabReClickListener = tabReClickListener;
    }
}
