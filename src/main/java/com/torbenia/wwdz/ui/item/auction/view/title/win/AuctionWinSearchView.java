/*
 * Shows a search bar and a footprint entry in the auction title area. setData stores the page's
 * detail model and puts the item's category name into the search hint. onViewClicked reads that
 * stored model when either entry is tapped. A search tap reports a click event and opens search
 * with the current hint text as the keyword. A footprint tap reports a click and opens the item's
 * footprint URL through AccountUtil.runIfLoggedIn. Until setData has stored a model, both taps are
 * ignored.
 */
package com.torbenia.wwdz.ui.item.auction.view.title.win;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.pending.PendingTask;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

public class AuctionWinSearchView extends LinearLayout {

    @BindView(2131300707)
    TextView text_search_hint;
    @BindView(2131301522)
    TextView tv_footprint_click;

    public AuctionWinSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionWinSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Both constructors end here; binding has to follow inflation so that the bound children exist
     * when they are looked up.
     */
    private void initView() {
        inflate(getContext(), 2131494459, this);
        ButterKnife.bind(this);
    }

    @OnClick({2131298803, 2131301522})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            // 搜索栏
            case 2131298803:
                if (AuctionDetailModel == null) {
                    return;
                }
                TrackViewData sealedData = new TrackViewData();
                sealedData.setButtonName("\u5546\u54c1-\u5bfc\u822a\u680f-\u641c\u7d22");
                if (AuctionDetailModel.getItemVO() != null) {
                    // The category name is attached only when item data exists; the click is
                    // reported either way.
                    sealedData.setContent(AuctionDetailModel.getItemVO().getCategoryName());
                }
                sealedData.setAgentTraceInfo_(AuctionDetailModel.getAgentTraceInfo_());
                TrackUtil.get().report().uploadElementClick(view, sealedData);
                // 进入搜索
                WWDZRouterJump.toSearch(getContext(), "22", text_search_hint.getText().toString());
                break;
            // 足迹
            case 2131301522:
                if (AuctionDetailModel == null || AuctionDetailModel.getItemVO() == null ||
                        !ValueUtils.isNotEmptyText(AuctionDetailModel.getItemVO().getFootPrintUrl())) {
                    return;
                }
                TrackUtil.get().report().uploadElementClick(view, "\u5546\u54c1-\u5bfc\u822a\u680f-\u8db3\u8ff9", AuctionDetailModel.getAgentTraceInfo_());
                // The task checks the item data again and rereads the URL, because it reads the
                // shared field when it runs rather than using the value checked above.
                AccountUtil.runIfLoggedIn(new PendingTask() {
                    @Override
                    public void execute() {
                        if (AuctionDetailModel.getItemVO() == null) {
                            return;
                        }
                        SchemeUtil.openUrl(getContext(), AuctionDetailModel.getItemVO().getFootPrintUrl());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Detail model shared by setData and the click handler; it stays null until setData receives a
     * page that has a detail model.
     */
    private AuctionDetailModel AuctionDetailModel;

    public void setData(@NonNull AuctionDetailPageModel model) {
        // Any exception during the update is caught and printed, so it never reaches the caller.
        try {
            // 商品详情
            if (model.getDetailModel() == null) {
                return;
            }

            AuctionDetailModel = model.getDetailModel();
            // The model is stored before this check, so an item with no category still enables the
            // taps but leaves the hint unchanged. For example, after a call with category A, a
            // call with an empty category keeps A on screen while the field points at the new
            // model.
            if (AuctionDetailModel.getItemVO() == null || ValueUtils.isEmptyText(AuctionDetailModel.getItemVO().getCategoryName())) {
                return;
            }
            text_search_hint.setText(AuctionDetailModel.getItemVO().getCategoryName());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
