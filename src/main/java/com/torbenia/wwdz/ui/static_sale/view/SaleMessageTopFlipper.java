/*
 * Message banner that cycles a list of entries, each an avatar and a role text, through a
 * ViewsFlipper, and opens one shared link when tapped. setViewContent feeds the model in. It saves
 * the link used by the click handler, replaces the flipper's adapter, starts or stops flipping,
 * and tags the container with tracking data carrying the same link.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.static_sale.model.SaleHomeTopMessageModel.DistributedForMakeMoneyVOBean;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;

import java.util.List;

public class SaleMessageTopFlipper extends LinearLayout {

    @BindView(R.id.vf_msg_flipper)
    ViewsFlipper vf_msg_flipper;
    @BindView(R.id.ll_msg_flipper)
    TrackRelativeLayout ll_msg_flipper;
    /**
     * Set only by setViewContent and read by the click handler; one link serves every entry in the
     * cycle.
     */
    private String jumpUrl;

    public SaleMessageTopFlipper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_sale_message_top_flipper, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_msg_flipper)
    public void setViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_msg_flipper:
                // An empty link makes the tap a no-op rather than calling SchemeUtil.
                if (ValueUtils.isNotEmptyText(jumpUrl)) {
                    SchemeUtil.openUrl(getContext(), jumpUrl);
                }
                break;
            default:
                break;
        }
    }

    public void setViewContent(DistributedForMakeMoneyVOBean model) {
        // All failures are swallowed. A null model fails before jumpUrl is replaced. A null entry
        // list fails by the size check at the latest, leaving the flipping state and tracking data
        // as they were. An empty list stops flipping just as a single entry does.
        try {
            this.jumpUrl = model.getJumpUrl();
            vf_msg_flipper.setAdapter(new CycleInfoAdapter(getContext(), model.getCycleInfos()));
            // Only more than one entry starts flipping; a single entry stops it.
            if (model.getCycleInfos().size() > 1) {
                vf_msg_flipper.startFlipping();
            } else {
                vf_msg_flipper.stopFlipping();
            }
            TrackViewData trackViewData = new TrackViewData();
            // The button name is fixed text, the same for every model; only the link varies.
            trackViewData.setButtonName("分销排行榜");
            trackViewData.setJumpUrl(jumpUrl);
            ll_msg_flipper.setTrackViewData(trackViewData);
        } catch (Exception ignored) {

        } 
    }

    public SaleMessageTopFlipper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Adapter built afresh on each setViewContent call over the model's entry list, with one
     * CycleInfoViewHolder per entry.
     */
    static class CycleInfoAdapter extends RecyclerArrayAdapter<DistributedForMakeMoneyVOBean.CycleInfosBean> {

        CycleInfoAdapter(Context context, List<DistributedForMakeMoneyVOBean.CycleInfosBean> objects) {
            super(context, objects);
        }

        @Override
        public BaseViewHolder<DistributedForMakeMoneyVOBean.CycleInfosBean> OnCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CycleInfoViewHolder(viewGroup);
        }

        static class CycleInfoViewHolder extends BaseViewHolder<DistributedForMakeMoneyVOBean.CycleInfosBean> {

            private final ImageView avatarView;
            private final TextView roleText;

            CycleInfoViewHolder(ViewGroup parent) {
                // Inflates the item layout into the parent; $ looks up the avatar and role views
                // inside it.
                super(parent, R.layout.view_sale_msg_top_flipper_item);
                avatarView = $(R.id.iv_avatar);
                roleText = $(R.id.tv_role_text);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void setData(DistributedForMakeMoneyVOBean.CycleInfosBean model) {
                // If the entry is null or a step throws, the trace is printed and the recycled
                // holder keeps some or all of what it showed before.
                try {
                    roleText.setText(model.getRoleText());
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(avatarView.getContext(),
                            model.getAvatarImage());
                    builder.setPlaceholderRes(R.mipmap.user_default);
                    builder.setDontAnimate(true);
                    ImageLoader.load(builder.build(), avatarView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
