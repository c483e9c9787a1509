/*
 * Lays out a row of two tofu cards, clearing two frames on each setData call and refilling them
 * from a list of typed models. A first pass takes the first type "4" goods entry and derives one
 * shared pixel height from its image's aspect ratio, falling back to 148dp. A second pass stores
 * that height on each live ("1") and goods ("4", "5") model. It then adds a live view to the first
 * frame or a resource view to the second. Any exception ends the fill and is only printed.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedDynamicLiveModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedDynamicTofuBaseModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedLowPriceTofuGoodsModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.List;

public class VIPSelectedDynamicTofuViewNew extends FrameLayout {

    @BindView(R.id.fl_one)
    FrameLayout flOne;
    @BindView(R.id.fl_two)
    FrameLayout flTwo;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;

    public VIPSelectedDynamicTofuViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VIPSelectedDynamicTofuViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as parent with attachToRoot false gives the inflated root layout params
        // from this FrameLayout, and addView then attaches it. Binding against inflate resolves
        // the three @BindView fields inside that child.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_vip_selected_dynamic_tofu_layout_2, this, false);
        addView(inflate);
        ButterKnife.bind(this, inflate);
    }

    public void setData(List<VIPSelectedDynamicTofuBaseModel> list) {
        try {
            // Clearing both frames first keeps repeated setData calls from stacking old cards
            // under the new ones.
            flOne.removeAllViews();
            flTwo.removeAllViews();
            float minHeight = 0F;

            boolean flag = false;
            VIPSelectedLowPriceTofuGoodsModel lowPriceTofuGoodsModel = null;
            // Only the first type "4" entry sets the height, because the loop breaks on it; later
            // type "4" entries still get views in the second pass.
            for (int i = 0; i < list.size(); i++) {
                VIPSelectedDynamicTofuBaseModel bean = list.get(i);
                String viewType = bean.getViewType();
                if ("4".equals(viewType)){
                    lowPriceTofuGoodsModel = (VIPSelectedLowPriceTofuGoodsModel) bean.getDetail();
                    flag = true;
                    break;
                }
            }
            // Derive the card height from the aspect ratio of the low-price goods image
            if (flag && ValueUtils.isNotEmptyObject(lowPriceTofuGoodsModel)){
                float width = lowPriceTofuGoodsModel.getImage().getWidth();
                float height = lowPriceTofuGoodsModel.getImage().getHeight();
                // Scales the image's height-to-width ratio by half the screen width minus 16dp.
                // Example: a 300x400 image, 1080px screen width and 16dp = 48px gives 400/300 *
                // (540 - 48) = 656px.
                if (width > 0) {
                    minHeight = height / width * (getResources().getDisplayMetrics().widthPixels / 2f - ViewUtil.dpToPx(16f));
                }
            }
            // Still zero when there is no type "4" entry, when its image width is not positive, or
            // when its height is zero, so the row falls back to 148dp converted to pixels.
            if (minHeight == 0) {
                minHeight = ViewUtil.dpToPx(148f);
            }

            for (int i = 0; i < list.size(); i++) {
                VIPSelectedDynamicTofuBaseModel bean = list.get(i);
                String viewType = bean.getViewType();
                // A switch on a String throws on a null viewType, which the catch below absorbs,
                // keeping only the cards added before that entry; unknown types are skipped.
                switch (viewType) {
                    case "1":
                        VIPSelectedDynamicLiveModel liveModel = (VIPSelectedDynamicLiveModel) bean.getDetail();
                        if(minHeight > 0){
                            // Every card gets the same value, passed through ScreenUtils2.pxToDp
                            // before it is stored on the model.
                            liveModel.setHeight(ScreenUtils2.pxToDp(getContext(), minHeight));
                        }
                        VIPSelectedDynamicTofuLiveViewNew liveViewNew = new VIPSelectedDynamicTofuLiveViewNew(getContext());
                        liveViewNew.setData(liveModel);
                        // Several type "1" entries would each be added to flOne, where the
                        // FrameLayout draws them on top of one another.
                        flOne.addView(liveViewNew);
                        break;
                    case "4":
                    case "5":
                        VIPSelectedLowPriceTofuGoodsModel goodsModel = (VIPSelectedLowPriceTofuGoodsModel) bean.getDetail();
                        if(minHeight > 0){
                            goodsModel.setHeight(ScreenUtils2.pxToDp(getContext(), minHeight));
                        }
                        VIPSelectedDynamicTofuResourceViewNew resourceViewNew = new VIPSelectedDynamicTofuResourceViewNew(getContext());
                        resourceViewNew.setData(goodsModel);
                        flTwo.addView(resourceViewNew);
                        break;
                    default:
                        break;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
