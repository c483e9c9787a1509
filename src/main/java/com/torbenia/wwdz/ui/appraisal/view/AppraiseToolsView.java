/*
 * A custom RelativeLayout that inflates v_appraisal_tools into itself, binds its header and
 * RecyclerView, and shows one horizontal row of cards. Callers pass a model to one of the two
 * public setters. If the model's list has items, the setter shows the view and installs a fresh
 * adapter; otherwise it hides the whole view with GONE. Both setters use setRightTitleView, which
 * fills or hides the header from the model's ServiceModuleBaseConfigBean and wires its right
 * button to open a link after a login check.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.appraisal.adapter.AppraisalCustomizationAdapter;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalCustomizationModel;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalLiveModel;
import com.torbenia.wwdz.ui.appraisal.model.ServiceModuleBaseConfigBean;
import com.torbenia.wwdz.ui.community.adapter.AppriserAdapter;
import com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;

public class AppraiseToolsView extends RelativeLayout {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llMineHeaderToolTitle)
    HeaderTitleWithRightButtonView llMineHeaderToolTitle;

    public AppraiseToolsView(Context context) {
        // Delegates to the two-argument constructor, so inflation and binding run once whichever
        // constructor is used.
        this(context, null);
    }

    public AppraiseToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout and returns this view, so binding must come
        // first: the next lines use recyclerView, which would still be null.
        ButterKnife.bind(this, inflate(getContext(), R.layout.v_appraisal_tools, this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void setRightTitleView(ServiceModuleBaseConfigBean config) {
        // A null config hides the header. Otherwise the title and subtitle are always set, but the
        // right button is configured only when both the link URL and the button text are
        // non-empty.
        if (null != config) {
            ViewUtils.setViewVisible(llMineHeaderToolTitle, true);
            llMineHeaderToolTitle.setTitle(config.getMainTitle());
            llMineHeaderToolTitle.setSubTitle(config.getSubTitle());
            if (ValueUtils.isNotEmpty(config.getLinkUrl())
                && ValueUtils.isNotEmpty(config.getButtonDesc())) {
                llMineHeaderToolTitle.setDefaultRightButton(config.getButtonDesc());
                llMineHeaderToolTitle.setOnRightButtonClickListener(new HeaderTitleWithRightButtonView.RightButtonClickListener() {
                    @Override
                    public void onClick() {
                        // The click does nothing unless AccountUtil.checkLogin passes; the URL is
                        // checked again before SchemeUtil.openUrl opens it with this view's
                        // context.
                        if (!AccountUtil.checkLogin()) {
                            return;
                        }
                        if (ValueUtils.isNotEmpty(config.getLinkUrl())) {
                            SchemeUtil.openUrl(getContext(), config.getLinkUrl());
                        }
                    }
                });
            }
        } else {
            ViewUtils.setViewVisible(llMineHeaderToolTitle, false);
        }
    }

    /**
     * 定制
     */
    @Deprecated
    public void setAppraisalCustomizationContent(AppraisalCustomizationModel data) {
        // The view shows only for a non-null, non-empty example picture list, and each call
        // replaces the previous adapter with a new one.
        if (null != data && null != data.getExamplePicList() && !data.getExamplePicList().isEmpty()) {
            this.setVisibility(VISIBLE);
            setRightTitleView(data.getServiceModuleBaseConfig());
            RecyclerArrayAdapter<AppraisalCustomizationModel.ExamplePicListBean> examplePicListAdapter = new AppraisalCustomizationAdapter(getContext());
            recyclerView.setAdapter(examplePicListAdapter);
            examplePicListAdapter.addAll(data.getExamplePicList());
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * 鉴定师
     */
    public void setAppraisalLiveContent(AppraisalLiveModel data) {
        // Uses the same visibility rule as the customization setter, keyed on the appraisal room
        // list.
        if (null != data && null != data.getAppraisalRoomDTOS() && !data.getAppraisalRoomDTOS().isEmpty()) {
            this.setVisibility(VISIBLE);
            setRightTitleView(data.getServiceModuleBaseConfig());
            AppriserAdapter appriserAdapter = new AppriserAdapter(getContext());
            recyclerView.setAdapter(appriserAdapter);
            appriserAdapter.setData(data.getAppraisalRoomDTOS());
            // The count check keeps repeated calls from stacking the spacing, but any decoration
            // already present also skips this one.
            if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each item gets 9 dp of right space and 14 dp of bottom space; at a density
                    // of 2 that is about 18 and 28 pixels.
                    outRect.right = CommonUtil.dp2px(9.0F);
                    outRect.bottom = CommonUtil.dp2px(14.0F);
                }
            });
            }
        } else {
            this.setVisibility(GONE);
        }
    }
}
