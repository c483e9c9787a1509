/*
 * A LinearLayout that shows one shop tag as an icon and a name. Every constructor ends in
 * initView, which inflates the tag layout into this view and keeps its image and text children.
 * setTagsData then fills them, and can be called again to show a different tag.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.model.ShopInfoModel;
import com.torbenia.wwdz.util.image.ImageLoader;

/**
 * 店铺标签子视图
 */
public class ItemShopTagsView extends LinearLayout {

    private ImageView image;
    private TextView text;

    public ItemShopTagsView(Context context) {
        this(context, null);
    }

    public ItemShopTagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemShopTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.module_view_item_shop_tags, this);
        image = view.findViewById(R.id.iv_item_shop_tags_image);
        text = view.findViewById(R.id.tv_item_shop_tags_text);
    }

    /**
     * data must not be null. The icon URL goes through the shared ImageLoader with its boolean
     * flag false, and the name is set directly.
     */
    public void setTagsData(ShopInfoModel.TagsObj data) {
        ImageLoader.getInstance().loadImage(getContext(), data.getIcon(), image, false);
        text.setText(data.getName());
    }
}
