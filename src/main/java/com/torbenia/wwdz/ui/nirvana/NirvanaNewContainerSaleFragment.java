package com.torbenia.wwdz.ui.nirvana;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.classify.activity.ClassifyActivity;
import com.torbenia.wwdz.util.ClickFilter;

/**
 * The distribution container used by MainNewActivity: the same follow / sale pages and header as
 * NirvanaContainerSaleFragment, plus a category entry in the header that opens the category page.
 * The method names are the ones MainNewActivity calls.
 */
public class NirvanaNewContainerSaleFragment extends NirvanaContainerSaleFragment {

    @BindView(R.id.ll_top_classify)
    LinearLayout llTopClassify;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nirvana_new_container_sale;
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        if (llTopClassify != null) {
            llTopClassify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    ClassifyActivity.launch();
                }
            });
        }
    }

    /**
     * Bottom tab tapped while on the follow page: goes to the sale home.
     */
    public void selectRecommendTab() {
        switchToHomeTab();
    }

    /**
     * Goes to the follow page and selects type 5 inside it.
     */
    public void resetFollowPage() {
        resetTabs();
    }

    public void setCurrentPage(int position) {
        selectPage(position);
    }

    /**
     * Bottom tab tapped again: the selected page scrolls back to its top.
     */
    public void refreshHomeFragment() {
        refreshFragments();
    }
}
