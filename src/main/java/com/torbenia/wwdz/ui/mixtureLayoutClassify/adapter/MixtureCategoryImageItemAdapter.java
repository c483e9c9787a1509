/*
 * Binds category entries to tiles that show a name and an icon in a recycler list, drawing one
 * tile as selected. The selected index and the color pair live on the adapter and are read by each
 * holder when it binds, so changing either affects the tiles on their next bind. The selected tile
 * gets a thin dark stroke, dark text and a light fill; the others get fixed grey text and fill
 * with a zero-width stroke.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.model.MixtureCategoryModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;

public class MixtureCategoryImageItemAdapter extends RecyclerArrayAdapter<MixtureCategoryModel.FacadeCategoryExtVOListBean> {

    /**
     * Index into the data list, compared with getDataPosition; it starts at 0, so the first entry
     * is drawn as selected until told otherwise.
     */
    private int selectedPosition;
    private MixtureCategoryModel.BackGroundVOBean backGround;

    public MixtureCategoryImageItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup group, int viewType) {
        return new AddressSelectorHolder(group);
    }


    /**
     * Nothing is redrawn here; the new colors show when tiles next bind.
     */
    public void setBackGround(MixtureCategoryModel.BackGroundVOBean backGround) {
        this.backGround = backGround;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row, since both the old and the new selected tile change style.
        notifyDataSetChanged();
    }

    public class AddressSelectorHolder extends BaseViewHolder<MixtureCategoryModel.FacadeCategoryExtVOListBean> {
        private final TextView nameText;
        private final ImageView iconImage;
        private final LinearLayout container;

        public AddressSelectorHolder(ViewGroup parent) {
            super(parent, R.layout.item_classify_item);
            nameText = $(R.id.tv_name);
            iconImage = $(R.id.iv_icon);
            container = $(R.id.ll_container);
        }

        @Override
        public void setData(MixtureCategoryModel.FacadeCategoryExtVOListBean data) {
            super.setData(data);
            try {

                GradientDrawable drawable1 = new GradientDrawable();
                //一次设置四个角的圆角
                drawable1.setCornerRadius(ViewUtil.dpToPx(4.0f));
                // A color pair must be set before the selected tile binds; with none, reading it
                // throws and the style step is skipped.
                if (selectedPosition == getDataPosition()) {
                    drawable1.setStroke(ScreenUtils2.dpToPx(getContext(), .5f), Color.parseColor(backGround.getDarkColor()));//设置描边颜色及大小
                    drawable1.setColor(Color.parseColor(backGround.getLightColor()));
                    nameText.setTextColor(Color.parseColor(backGround.getDarkColor()));
                } else {
                    nameText.setTextColor(Color.parseColor("#646A7D"));
                    drawable1.setStroke(ViewUtil.dpToPx(0.0f), Color.parseColor("#9E8378"));//设置描边颜色及大小
                    drawable1.setColor(Color.parseColor("#F6F6F7"));
                }
                container.setBackground(drawable1);
            } catch (Exception e) {

            }
            // Kept apart from the style block, so a color that cannot be parsed does not stop the
            // name and icon from showing.
            try {
                nameText.setText(data.getName());

                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImage());
                builder.setPlaceholderRes(R.drawable.ic_default_image_classify);
                builder.setSkipMemoryCache(true);
                ImageLoader.load(
                        builder.build()
                        , iconImage);
            } catch (Exception e) {

            }
        }

    }

}
