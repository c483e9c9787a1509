/*
 * Shows interest labels as square grid cells, each with a name, an optional icon and a selection
 * mark, and lets a tap toggle the model's selected flag. Cell size is derived from the screen
 * width, which is read once in the constructor. Each toggle is reported to an optional listener.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.CommunityTabModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class InterestLabelAdapter extends RecyclerArrayAdapter<CommunityTabModel> {
    private Context context;

    /**
     * Receives the tapped model after its selected flag has already been flipped.
     */
    public interface OnInterestLabelSelectListener {
        void onLabelSelected(CommunityTabModel tabModel);
    }

    private int screenWidth;
    /**
     * Icons use 2dp rounded corners, cache the transformed resource on disk and skip the load
     * animation.
     */
    private RequestOptions requestOptions = ImageOptions.roundedCorners(ScreenUtils2.dp2px(2)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();

    public void setOnLabelSelectListener(OnInterestLabelSelectListener listener) {
        this.listener = listener;
    }

    private OnInterestLabelSelectListener listener;

    public InterestLabelAdapter(Context context) {
        super(context);
        this.context = context;
        screenWidth = ScreenUtils2.getScreenWidth(App.getInstance());
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterestLabelHolder(parent);
    }

    private class InterestLabelHolder extends BaseViewHolder<CommunityTabModel> {
        private View rootView = $(R.id.ll_root);
        private ImageView iconView = (ImageView) $(R.id.img_interest_icon);
        private ImageView selectIconView = (ImageView) $(R.id.img_select);
        private TextView nameView = (TextView) $(R.id.tv_name);

        public InterestLabelHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_interest_label);
        }

        @Override
        public void setData(CommunityTabModel item) {
            super.setData(item);
            if (item != null) {
                nameView.setText(item.getDesc());
                // The cast assumes the list uses a grid layout manager. When the params are null,
                // the cell keeps its layout size.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rootView.getLayoutParams();
                //修改item宽高
                if (layoutParams != null) {
                    // Width and height both get the same value, which makes each cell square.
                    layoutParams.width = layoutParams.height = getItemWidth(ScreenUtils2.dp2px(74));
                    rootView.setLayoutParams(layoutParams);
                }
                boolean isSelect = item.isSelect();
                // The mark reflects the model's stored flag, so the selection survives recycling.
                selectIconView.setImageResource(isSelect ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
                if (!TextUtils.isEmpty(item.getCustomImage())) {
                    iconView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(context, item.getCustomImage(), iconView, requestOptions);
                } else {
                    iconView.setVisibility(View.GONE);
                }
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag on the model and updates only this cell's mark, without
                        // notifying the adapter.
                        item.setSelect(!item.isSelect());
                        selectIconView.setImageResource(item.isSelect() ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
                        if (listener != null) {
                            listener.onLabelSelected(item);
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取ItemView宽度
     */
    private int getItemWidth(int itemMargins) {
        // Splits the screen width minus the given margin into three equal columns. With a 1080 px
        // screen and dp2px(74) of 222, each cell is 286 px.
        return (screenWidth - itemMargins) / 3;
    }
}
