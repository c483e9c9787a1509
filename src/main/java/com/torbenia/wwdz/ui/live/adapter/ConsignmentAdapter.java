/*
 * Binds consignment goods rows: the consignor's nickname, avatar and level badge, the title, and
 * the expected price and appraisal value, each shown with a yuan sign in front. Clicks on the
 * identify icon and on the cover image are registered as child clicks. BaseQuickAdapter sends
 * those to the item-child click listener the caller sets. The cover's transition view gets
 * transition data named from the cover URL and index 0, with a 2 dp corner radius. The cover image
 * is then loaded blurred into the background view.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.ConsignMentGoodsModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.view.MemberLevelIcon;

import java.util.List;

public class ConsignmentAdapter extends BaseQuickAdapter<ConsignMentGoodsModel.DataListBean, BaseViewHolder> {

    public ConsignmentAdapter(@Nullable List<ConsignMentGoodsModel.DataListBean> data) {
        super(2131493182, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsignMentGoodsModel.DataListBean item) {
        helper.setText(R.id.tv_seller_name, item.getConsignorUserNick());
        helper.setText(R.id.tv_title, item.getConsignmentTitle());
        helper.setText(R.id.tv_expert_price, "¥" + item.getConsignmentExpectPriceStr());
        helper.setText(R.id.tv_identify, "¥" + item.getConsignmentEvaluationStr());
        MemberLevelIcon levelIcon = helper.getView(R.id.icon_level);
        // The level number is turned into a string because MemberLevelIcon.setData takes a String.
        levelIcon.setData(String.valueOf(item.getConsignorUserLevel()));
        helper.addOnClickListener(R.id.icn_identify);
        helper.addOnClickListener(R.id.im_background);

        // The avatar request loads without animation and shows a placeholder until the image
        // arrives.
        ImageLoader.RequestBuilder requestBuilder =
                ImageLoader.RequestBuilder.fromContextUrl(mContext, item.getConsignorUserAvatar());
        requestBuilder.setDontAnimate(true);
        requestBuilder.setPlaceholderRes(2131232099);
        ImageLoader.load(requestBuilder.build(), helper.getView(R.id.iv_seller_avatar));


        ImageView imageView = helper.getView(R.id.im_background);
        ImageView transitionView = helper.getView(2131298060);

        // 2 dp converted to pixels once. It serves both as the transition corner radius and as the
        // blur radius of the cover load.
        int dp2px = CommonUtil.dp2px(2.0F);

        TransitionHelper.bindTransitionData(transitionView,
                TransitionHelper.getTransitionName(item.getConsignmentCoverImgUrl(), 0),
                new TransitionExtendData().setRadius(dp2px));

        // The builder variable is reused for a new request for the cover. That request skips the
        // in-memory cache, uses its own placeholder and blurs by the same 2 dp radius.
        requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(mContext,
                item.getConsignmentCoverImgUrl());
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setPlaceholderRes(2131232203);
        requestBuilder.setBlurRadius(dp2px);
        ImageLoader.load(requestBuilder.build(), imageView);
    }

}
