/*
 * Builds one horizontal row of the item's title tags, keeping only as many as fit within a given
 * width. On tap, the row reports a tracking click and opens a service-guarantee dialog.
 * bindServiceTags rebuilds the row on each call, or hides the view when there are no tags. The
 * clickable flag lives in its own field behind the overridden accessors, and the tap handler
 * returns at once while that flag is true.
 */
package com.torbenia.wwdz.ui.item.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDetailServiceDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

public class ServiceRowView extends LinearLayout {

    private boolean clickEnabled;
    public ServiceRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ServiceRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * detailModel must be non-null. maxWidth is compared with the tags' measured widths, and
     * agentTraceInfo is captured for the click report.
     */
    public void bindServiceTags(AuctionDetailModel detailModel, int maxWidth, boolean isNeedDetailArrow,String agentTraceInfo) {
        ItemVOBean itemVO = detailModel.getItemVO();
        if (itemVO != null && itemVO.getDynamicViewTags() != null
                && !ValueUtils.isEmptyCollection(itemVO.getDynamicViewTags().getAidItemDetailTitleUp())) {
            this.setVisibility(VISIBLE);
            this.removeAllViews();

            int layoutWidth = 0;

            // LinearLayout defaults to horizontal orientation, so the tags sit side by side.
            LinearLayout ll = new LinearLayout(getContext());
            for (int i = 0; i < detailModel.getItemVO().getDynamicViewTags().getAidItemDetailTitleUp().size(); i++) {
                ItemVOBean.DynamicViewTagsBean.ItemDetailTitleUpBean tagBean = detailModel.getItemVO().getDynamicViewTags().getAidItemDetailTitleUp().get(i);
                WwdzCommonTagView.CommonTagModel tagModel = new WwdzCommonTagView.CommonTagModel();
                tagModel.setContent(tagBean.getContent());
                tagModel.setTextColor(tagBean.getTextColor());
                tagModel.setBorderColor(tagBean.getBorderColor());
                tagModel.setBackgroundColor(tagBean.getBackgroundColor());
                tagModel.setAdaptType(1);
                View itemTag = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_commpon_tag, this, false);
                WwdzCommonTagView tagView = (WwdzCommonTagView) itemTag.findViewById(R.id.actv_tag);
                tagView.setData(tagModel);
                // UNSPECIFIED specs give each tag its natural width before the code decides
                // whether it fits.
                itemTag.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int nextWidth = itemTag.getMeasuredWidth() + layoutWidth;
                // With maxWidth 300 and tags 120, 120 and 100, the running totals 120 and 240 fit
                // but 340 does not. The check is strict, so a total equal to maxWidth is also
                // rejected. Without the arrow flag the loop skips that tag and keeps trying, so a
                // later 50-wide tag still fits at 290.
                if (maxWidth > nextWidth) {
                    ll.addView(itemTag);
                    layoutWidth = nextWidth;
                } else if (isNeedDetailArrow) {
                    if (ll.getChildCount() > 0) {
                        // Relies on the tag layout containing iv_arrow. The arrow marks the last
                        // tag that fit before the loop stops.
                        ll.getChildAt(ll.getChildCount() - 1).findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
            this.addView(ll);
            // The listener sits on the inner row, not on this view. The row is rebuilt with each
            // bind, so the listener always reads the model passed to that bind.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEnabled){
                        return;
                    }
                    if(ClickFilter.isQuickClick()){
                        return;
                    }
                    // Reporting is wrapped in a try block, so a tracking failure still lets the
                    // dialog open below.
                    try {
                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setButtonName("平台保障");
                        trackViewData.setContent("服务保障");
                        trackViewData.setAgentTraceInfo_(agentTraceInfo);
                        TrackUtil.get().report().uploadElementClick(v,trackViewData);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The dialog is shown only when service guarantee data is present.
                    if (detailModel.getItemVO().getServiceGuarantee() != null
                            && ValueUtils.isNotEmptyCollection(detailModel.getItemVO().getServiceGuarantee().getServiceItemModels())) {
                        AuctionDetailServiceDialog.getInstance(detailModel.getItemVO().getServiceGuarantee().getServiceItemModels()).show(getContext());
                    }
                }
            });
        } else {
            // Earlier children are kept and only hidden.
            this.setVisibility(GONE);
        }
    }

    @Override
    public boolean isClickable() {
        return clickEnabled;
    }

    /**
     * Does not call super, so the View's own clickable state is left unchanged. The tap handler
     * reads this value at tap time.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickEnabled = clickable;
    }

}
