/*
 * Binds a B2BRecommendProModel into an item_chose_tribe row: an avatar and an icon loaded through
 * ImageLoader, the nick, up to three optional text lines with a divider, and a check box that
 * mirrors the select flag. setData does the full bind. updateSelection changes only the box and is
 * used by the adapter's payload rebinds. Each optional text view is set to GONE when its text is
 * empty, so a reused row does not keep old text visible.
 */
package com.torbenia.wwdz.ui.b2b.other.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.other.model.B2BRecommendProModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.CheckBox_;

public class B2BRecommendProViewHolder extends BaseViewHolder<B2BRecommendProModel> {

    private ImageView avatarView;
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private TextView fansView;
    private CheckBox_ checkBox;
    private TextView userDescView;
    private View dividerView;


    /**
     * Views are looked up once per holder. Because the holder is reused for other rows, setData
     * sets the visibility of every optional view on each bind.
     */
    public B2BRecommendProViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_chose_tribe);
        avatarView = $(2131297861);
        iconView = $(R.id.iv_icon);
        nameView = $(R.id.tv_name);
        descView = $(R.id.tv_desc);
        checkBox = $(R.id.cb_check);
        userDescView = $(R.id.tv_user_desc);
        dividerView = $(R.id.view_divider);
        fansView = $(R.id.tv_fans);
    }

    @Override
    public void setData(B2BRecommendProModel data) {
        super.setData(data);
        // The avatar request clears the placeholder and error images, turns off animation and
        // skips the memory cache.
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getUserAvatar());
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.setDontAnimate(true);
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), avatarView);

        // The icon request also skips the memory cache and clears the placeholder and error
        // images, but does not call setDontAnimate.
        ImageLoader.RequestBuilder iconRequestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getUserIcon());
        iconRequestBuilder.setSkipMemoryCache(true);
        iconRequestBuilder.clearPlaceholderAndError();

        ImageLoader.load(iconRequestBuilder.build(), iconView);

        nameView.setText(data.getUserNick());

        checkBox.setChecked(data.isSelect());

        if(ValueUtils.isNotEmptyText(data.getIdentifyDesc())) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(data.getIdentifyDesc());
        } else {
            descView.setVisibility(View.GONE);
        }

        // The divider is shown only when both identifyDesc and fansInfo are non-empty. For
        // example, with only fansInfo set, the divider is GONE and fansView is VISIBLE.
        if(ValueUtils.isNotEmptyText(data.getIdentifyDesc()) && ValueUtils.isNotEmptyText(data.getFansInfo())){
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        if(ValueUtils.isNotEmptyText(data.getFansInfo())){
            fansView.setVisibility(View.VISIBLE);
            fansView.setText(data.getFansInfo());
            fansView.setTypeface(ViewUtil.getBrownRegularTypeface());
        } else {
            fansView.setVisibility(View.GONE);
        }

        // The typeface is applied whether or not descView is visible.
        descView.setTypeface(ViewUtil.getBrownRegularTypeface());

        if (ValueUtils.isNotEmptyText(data.getUserDesc())) {
            userDescView.setText(data.getUserDesc());
            userDescView.setVisibility(View.VISIBLE);
        } else {
            userDescView.setVisibility(View.GONE);
        }

        // The box does not react to clicks. Its checked state comes only from the model, through
        // setData and updateSelection.
        checkBox.setClickable(false);
    }

    /**
     * Sets only the box's checked state. The images and texts already bound are left as they are.
     */
    public void updateSelection(boolean isSelect){
        checkBox.setChecked(isSelect);
    }
}
