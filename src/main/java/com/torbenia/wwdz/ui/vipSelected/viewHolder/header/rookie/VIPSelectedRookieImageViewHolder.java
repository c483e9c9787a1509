/*
 * Binds a single promotional image in the rookie section. setData passes the image's own width and
 * height to VIPSelectedRookieImageView so it measures at that ratio. It then loads the blurred
 * image with no placeholder or error drawable and attaches a click that opens a jump URL. Any
 * exception during binding is printed and swallowed, leaving the views as they were.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

public class VIPSelectedRookieImageViewHolder extends BaseRViewHolder<VIPSelectedRookieImageModel> {

    @BindView(R.id.frameLayout)
    RelativeLayout frameLayout;

    @BindView(R.id.iv_cover)
    VIPSelectedRookieImageView ivCover;

    public VIPSelectedRookieImageViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        ButterKnife.bind(this, itemView);
    }

    public static VIPSelectedRookieImageViewHolder create(ViewGroup parent) {
        return new VIPSelectedRookieImageViewHolder(parent, R.layout.item_vip_selected_rookie_image);
    }

    public void onIndexChanged(int position) {

    }

    @Override
    public void setData(VIPSelectedRookieImageModel data) {
        super.setData(data);
        try {
            if (ValueUtils.isNotEmptyObject(data)) {
                if (ValueUtils.isNotEmptyObject(data.getImg()) && data.getImg() != null) {
                    // Width and height must be set before loading, because the view's onMeasure
                    // uses them to size itself; with a width of 0 it falls back to a square.
                    ivCover.setWidth(data.getImg().getWidth());
                    ivCover.setHeight(data.getImg().getHeight());
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImg().getUrl());
                    builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    builder.setBlurRadius(ScreenUtils2.dpToPxInt(getContext(), 4));
                    builder.clearPlaceholderAndError();
                    ImageLoader.load(builder.build(), ivCover);
                }
                // The click listener is attached even when the image is missing, so a model that
                // has only a jump URL still navigates.
                ivCover.setOnClickListener(v -> openJump(data, v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the common jump URL first, then the model's own jump URL. Each one opens directly for
     * a logged-in user and otherwise posts an event with code 8074 and the URL. When neither URL
     * is set, a click does nothing.
     */
    private void openJump(VIPSelectedRookieImageModel cmsCommonMultiItemBeanP, View v) {
        if (ValueUtils.isNotEmptyText(cmsCommonMultiItemBeanP.getItemCommonJumpUrl())) {
            if (AccountUtil.checkLogin()) {
                SchemeUtil.openUrl(getContext(), cmsCommonMultiItemBeanP.getItemCommonJumpUrl());
            } else {
                EventBusUtils.postEvent(new EventMessage<>(8074, cmsCommonMultiItemBeanP.getItemCommonJumpUrl()));
            }
            return;
        }
        String jump = cmsCommonMultiItemBeanP.getJumpUrl();
        if (ValueUtils.isNotEmptyText(jump)) {
            if(AccountUtil.checkLogin()) {
                SchemeUtil.openUrl(getContext(), jump);
            } else {
                EventBusUtils.postEvent(new EventMessage<>(8074, jump));
            }
        }
    }
}
