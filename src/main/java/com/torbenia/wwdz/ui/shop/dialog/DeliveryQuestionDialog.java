/*
 * Shows a tip dialog whose only content is an image loaded from a URL. Tapping the image opens a
 * second URL as a web page and closes the dialog. Both URLs travel through the arguments bundle
 * built by newInstance and are read back in initView. Touches outside the dialog do not dismiss
 * it.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;

public class DeliveryQuestionDialog extends WwdzBaseTipsDialog {
    @BindView(2131298452)
    ImageView ivQuestionBg;

    private String imgUrl, linkUrl;

    public static final String PARAM_IMG_URL= "param_img_url";
    public static final String PARAM_LINK_URL = "param_link_url";

    public static DeliveryQuestionDialog newInstance(String imgUrl, String linkUrl){
        DeliveryQuestionDialog dialog = new DeliveryQuestionDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_IMG_URL, imgUrl);
        bundle.putString(PARAM_LINK_URL, linkUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initView() {
        // Without arguments, no image is loaded and linkUrl stays null.
        if (getArguments() != null){
            imgUrl = getArguments().getString(PARAM_IMG_URL);
            linkUrl = getArguments().getString(PARAM_LINK_URL);

            if (getContext() != null){
                // The placeholder resource is shown until the image arrives, and the override size
                // is passed through as given.
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imgUrl);
                builder.setPlaceholderRes(2131232202);
                builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                ImageLoader.load(builder.build(), ivQuestionBg);
            }else {
                // With no context the image cannot be loaded, so the dialog closes instead of
                // showing an empty view.
                close();
            }
        }
    }

    /**
     * The click reaches this method through DeliveryQuestionDialogUnbinder, which wraps it in a
     * debouncing listener.
     */
    @OnClick(2131298452)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131298452:
                WWDZRouterJump.toWebH5(getActivity(), linkUrl);
                close();
                break;
        }
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131493258;
    }
}
