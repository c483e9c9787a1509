/*
 * A FrameLayout wraps a WTablayout and a V2KOLClassifyView, whose fields ButterKnife binds from an
 * inflated layout. setData builds one tab for each non-empty inner list, named after that list's
 * first bean. Tabs whose list holds more than one bean get a down-arrow background. A click on the
 * tab that is already current goes to the re-click listener and expands its arrow. A click on a
 * different tab hides the old tab's arrow and shows the new one. A selection shows that tab's
 * arrow, then passes the position on to the outside listener.
 */
package com.torbenia.wwdz.ui.mixturev2;

import android.content.Context;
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
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.tab.EmptyIndicator;
import com.torbenia.wwdz.view.tab.LineIndicator;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.TabView;
import com.torbenia.wwdz.view.tab.WTablayout;

import java.util.List;

/**
 * 分类二级导航栏
 */
public class V2MixtureLayoutClassifyActionBar extends FrameLayout {

    @BindView(R.id.w_tablayout)
    WTablayout wTablayout;

    @BindView(R.id.kol_classify_view)
    V2KOLClassifyView kolClassifyView;

    /**
     * May be null; it is checked before each call and is called after the arrow is updated.
     */
    private WTablayout.OnTabSelectListener tabSelectListener;

    /**
     * May be null; when it is, a re-click still expands the arrow but nobody is told.
     */
    private OnTabReClickListener onTabReClickListener;

    public V2MixtureLayoutClassifyActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public V2MixtureLayoutClassifyActionBar(@NonNull Context context,
                                            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated without being attached, bound, and only then added as a child, so
        // the annotated fields are set before any listener is registered.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.v2_mixture_layout_classify_action_bar, this, false);
        ButterKnife.bind(this, view);
        addView(view);
        wTablayout.setOnTabClickListener(new WTablayout.OnTabClickListener() {
            @Override
            public void onTabClick(int curPos, int position) {
                // With a single tab, clicks are ignored: no re-click event and no arrow
                // change.
                if (V2MixtureLayoutClassifyActionBar.this.wTablayout.getTabCount() == 1) {
                    return;
                }
                // Same current and clicked position means the selected tab was tapped again.
                if (curPos == position) {
                    if (onTabReClickListener != null) {
                        onTabReClickListener.onTabReClick(position);
                    }
                    setTabArrowExpanded(position, true);
                } else {
                    // No previous arrow is hidden when curPos is -1.
                    if (curPos != -1) {
                        TabView lastTabView = wTablayout.getTabView(curPos);
                        if (lastTabView != null) {
                            lastTabView.getIvArrow().setVisibility(View.GONE);
                        }
                    }
                    showTabArrow(position);
                }
            }
        });

        wTablayout.setOnTabSelectListener(new WTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                showTabArrow(position);
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelected(position);
                }
            }
        });
    }

    interface OnTabReClickListener {
        void onTabReClick(int position);
    }

    /**
     * The arrow is shown only when it has a background. setData sets one only for tabs with more
     * than one bean, so tabs with a single entry never show an arrow.
     */
    private void showTabArrow(int position) {
        TabView tabView = wTablayout.getTabView(position);
        if (tabView == null) {
            return;
        }
        ImageView ivArrow = tabView.getIvArrow();
        if (ivArrow.getBackground() != null) {
            ivArrow.setVisibility(View.VISIBLE);
        }
    }

    @Deprecated
    public void setCategoryName(String text) {
    }

    /**
     * Does nothing for a position with no tab. After the text changes, reportElement(false) is
     * called again on the same tab.
     */
    public void updateTabText(int pos, String text) {
        TabView tabView = wTablayout.getTabView(pos);
        if (tabView == null) {
            return;
        }
        tabView.getTextView().setText(text);
        tabView.reportElement(false);
    }

    /**
     * Returns quietly when the layout is not yet bound or the tab or its arrow is missing.
     */
    public void setTabArrowExpanded(int pos, boolean expand) {
        if (wTablayout == null) {
            return;
        }
        TabView tabView = wTablayout.getTabView(pos);
        if (tabView == null || tabView.getIvArrow() == null) {
            return;
        }
        tabView.rotateArrow(expand);
    }

    /**
     * A null or empty argument leaves the current tabs as they are. Otherwise tabs are cleared,
     * and a list with one entry hides the bar with no tabs. For example, [[A],[B,C],[]] gives two
     * tabs: A with no arrow, B with an arrow, and the empty list is skipped.
     */
    public void setData(List<List<V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean>> tabData) {
        if (ValueUtils.isNotEmptyCollection(tabData)) {
            wTablayout.clearTabs();
            if (tabData.size() <= 1) {
                wTablayout.setVisibility(GONE);
                return;
            }
            wTablayout.setVisibility(VISIBLE);
            if (tabData.size() == 1) {
                wTablayout.setWKIndicator(new EmptyIndicator());
            } else {
               wTablayout.setWKIndicator(new LineIndicator(getContext()));
            }
            for (List<V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean> tabVOS : tabData) {
                // Empty inner lists are skipped, so there can be fewer tabs than entries in
                // tabData.
                if (!ValueUtils.isNotEmptyCollection(tabVOS)) {
                    continue;
                }
                TabData data = new TabData();
                data.setText(tabVOS.get(0).getTabName());
                data.setText(data.getText().replace("\u7ade\u62cd", "\u7ade\u62cd"));
                wTablayout.addTabs(data);

                // 有二级列表，向tabview添加一个箭头
                if (tabVOS.size() > 1) {
                    TabView tabView = wTablayout.getTabView(-1);
                    if (tabView != null) {
                        tabView.getIvArrow().setBackgroundResource(R.drawable.v2_mixture_cate_index_down);
                    }
                }
                // 最后一个tab绑定自动上报事件
                TabView tabView = wTablayout.getTabView(wTablayout.getTabCount() - 1);
                if (tabView != null) {
                    tabView.reportElement(false);
                }
            }
        }
    }

    public void setOnTabReClickListener(OnTabReClickListener onTabReClickListener) {
        this.onTabReClickListener = onTabReClickListener;
    }

    public void setOnTabSelectListener(WTablayout.OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }
}
