/*
 * Adapter for circle cards. Each card loads a blurred cover from getShareImage and sets a status
 * label from the followed and top flags. It also shows the title and description. A tap that
 * passes ClickFilter opens the card's jump URL.
 */
package com.torbenia.wwdz.ui.b2b.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.B2BCircleModel;
import com.torbenia.wwdz.ui.b2b.util.VideoSchemeUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class B2BCircleAdapter extends BaseRAdapter<B2BCircleModel> {
    public B2BCircleAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onSetItemViewType(B2BCircleModel item, int position) {
        // A single view type, so all cards share the layout from onBindView.
        return 0;
    }

    @Override
    protected int onBindView(int viewType) {
        return 2131493127;
    }

    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder viewHolder, B2BCircleModel item, int position) {
        ImageView rivHeader = (ImageView) viewHolder.$(2131298189);
        TextView tvStatus = (TextView) viewHolder.$(2131302825);
        TextView tvName = (TextView) viewHolder.$(R.id.tv_name);
        TextView tvBrief = (TextView) viewHolder.$(R.id.tv_desc);

        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getShareImage());
        // The radius is 6dp converted to pixels, so the blur scales with screen density.
        builder.setBlurRadius(ViewUtil.dpToPx(6.0F));
        builder.clearPlaceholderAndError();
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), rivHeader);

        // The followed flag is checked before top: a followed card shows the label whatever its
        // top flag is. Only a card that is neither followed nor top hides it. Both visible cases
        // set empty text.
        if (item.isFollowed()) {
            tvStatus.setText("");
            ViewUtils.setVisible(tvStatus, true);
        } else {
            if (item.isTop()) {
                tvStatus.setText("");
                ViewUtils.setVisible(tvStatus, true);
            } else {
                // Clearing and hiding the label here stops a recycled card from keeping a label
                // shown for its previous item.
                tvStatus.setText(null);
                ViewUtils.setVisible(tvStatus, false);
            }
        }

        tvName.setText(item.getTitle());
        // Empty text is set explicitly so a recycled card does not keep the previous item's
        // description.
        if (ValueUtils.isNotEmptyText(item.getDescription())) {
            tvBrief.setText(item.getDescription());
        } else {
            tvBrief.setText("");
        }

        viewHolder.itemView.setOnClickListener(v -> {
            if (!ClickFilter.isQuickClick()) {
                VideoSchemeUtil.openUrl(item.getJumpUrl());
            }
        });
    }
}
