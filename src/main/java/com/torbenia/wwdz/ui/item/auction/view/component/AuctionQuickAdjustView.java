/*
 * Shows a tip line and an optional action button on an auction detail page, only when the viewer
 * owns the item and the item carries guide data. setData decides visibility and text from the
 * ItemGuideVO and stores it. A button tap then reads that stored guide to either notify the
 * registered ActionListener or open the guide's jump URL.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemGuideVO;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;

public class AuctionQuickAdjustView extends FrameLayout {

    @BindView(2131302326)
    TextView mTvTips;
    @BindView(2131302325)
    TextView mTvBtn;
    /**
     * Set only when setData finds an own item with guide data; while it is null, a button tap does
     * nothing.
     */
    private ItemGuideVO guideVO;
    private ActionListener listener;

    public AuctionQuickAdjustView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionQuickAdjustView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_live_show_quick_adjust, this);
        ButterKnife.bind(this);
    }

    /**
     * Rapid repeat taps are dropped. Button types 136 and 236 go to the listener, which is a no-op
     * when none is set. Any other type opens the jump URL when it is non-empty.
     */
    @OnClick(2131302325)
    void onViewClick(View v) {
        if (v.getId() == R.id.tv_btn) {
            if (ClickFilter.isQuickClick()) {
                return;
            }
            if (this.guideVO != null) {
                if (guideVO.getButtonType() == 136 || guideVO.getButtonType() == 236) {
                    if (listener != null) {
                        listener.onAction();
                    }
                } else {
                    if (ValueUtils.isNotEmptyText(guideVO.getButtonJumpUrl())) {
                        SchemeUtil.openUrl(getContext(), guideVO.getButtonJumpUrl());
                    }
                }
            }
        }
    }

    /**
     * A null page model or detail hides the whole view. Otherwise the view is visible only if
     * buyer info exists, marks the item as the viewer's own, and guide data is present.
     */
    public void setData(AuctionDetailPageModel data) {
        if (data == null || data.getDetailModel() == null) {
            setVisibility(GONE);
            return;
        }
        AuctionDetailModel detailModel = data.getDetailModel();
        boolean isMine = detailModel.getBuyer() != null && detailModel.getBuyer().isMyItem() && detailModel.getItemGuideVO() != null;
        setVisibility(isMine ? VISIBLE : GONE);

        if (isMine) {
            this.guideVO = detailModel.getItemGuideVO();
            // When the button or description is not to be shown, the done description replaces the
            // tip. The button becomes INVISIBLE rather than GONE, so it still takes up its space.
            if (guideVO.isShowButtonOrDesc()) {
                this.mTvTips.setText(guideVO.getButtonDesc());
                this.mTvBtn.setText(guideVO.getButtonName());
                this.mTvBtn.setVisibility(View.VISIBLE);
            } else {
                this.mTvTips.setText(guideVO.getButtonDoneDesc());
                this.mTvBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Despite its name, this sets the action listener that onViewClick calls for button types 136
     * and 236.
     */
    public void setOnShareListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onAction();
    }
}
