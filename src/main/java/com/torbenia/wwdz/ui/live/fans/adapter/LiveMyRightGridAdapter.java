/*
 * Binds grid cells showing an icon, a description box and a name. Sizes scale from the real screen
 * width against a 375-unit design width: the icon is 45/375 of the screen wide at a 45:48
 * width-to-height ratio. The box's top margin is 34/48 of the icon height. A description is built
 * as a span that is prefixed with a drawable when the item is not unlocked. Empty descriptions
 * hide the box.
 */
package com.torbenia.wwdz.ui.live.fans.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.fans.model.FansRight;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;

public class LiveMyRightGridAdapter extends BaseQuickAdapter<FansRight, BaseViewHolder> {

    public LiveMyRightGridAdapter() {
        super(2131493744, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, FansRight item) {
        // Any exception while binding is printed and swallowed, leaving the cell partly bound.
        try {
            ImageView ivRight = helper.getView(R.id.iv_right);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(mContext, item.getIcon());

            requestBuilder.setPreload(true);
            ImageLoader.load(requestBuilder.build(), ivRight);
            ViewGroup.LayoutParams layoutParams = ivRight.getLayoutParams();
            // On a 1080 px wide screen the icon is (int)(1080*45/375) = 129 px wide and
            // (int)(129*48/45) = 137 px tall.
            layoutParams.width = (int) (ScreenUtils2.getRealScreenWidth(mContext) * 45.0 / 375);
            layoutParams.height = (int) (layoutParams.width * 48.0 / 45);
            ivRight.setLayoutParams(layoutParams);

            View container = helper.getView(R.id.container);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            // With a 137 px icon the top margin is (int)(137*34/48) = 97 px.
            marginLayoutParams.topMargin = (int) (layoutParams.height * ((float) 34 / 48));
            int minWidth = (int) (ScreenUtils2.getRealScreenWidth(mContext) * (58.0 / 375));
            container.setMinimumWidth(minWidth);
            // Minimum height is about 10/3 of the minimum width. On 1080 px the width is
            // (int)(1080*58/375) = 167 and the height is (int)(167*3.3333333) = 556.
            container.setMinimumHeight((int) (minWidth * 3.3333333F));
            container.setLayoutParams(marginLayoutParams);

            if (TextUtils.isEmpty(item.getDesc())) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
                SpanUtils spanUtils = new SpanUtils();
                // Items not yet unlocked get a drawable and a 2 dp gap before the text; unlocked
                // ones show the text alone.
                if (!item.isUnlock()) {
                    spanUtils.appendImage(2131232379, 2);
                    spanUtils.appendSpace(ViewUtil.dpToPx(2.0F));
                }
                spanUtils.append(item.getDesc());
                helper.setText(R.id.tv_desc, spanUtils.create());
            }
            // The name is set whether or not the description box is shown.
            helper.setText(R.id.tv_name, item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
