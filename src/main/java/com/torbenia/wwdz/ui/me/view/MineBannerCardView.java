/*
 * Custom card that inflates a banner layout into itself and fills a WheelBannerView from a
 * MineIndexModel resource block. Each content entry becomes a BannerModel carrying its image URL,
 * jump URL, Lottie image and trace info. The whole list is then handed to the banner together with
 * rounded corners, the block title and a fixed ratio.
 */
package com.torbenia.wwdz.ui.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.me.model.MineIndexModel;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.banner.WheelBannerView;

import java.util.ArrayList;
import java.util.List;

public class MineBannerCardView extends ConstraintLayout {

    @BindView(R.id.v_banner_view)
    WheelBannerView v_banner_view;

    public MineBannerCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MineBannerCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Both constructors end here; ButterKnife.bind has to follow the inflate call, because the
     * bound banner view exists only once the layout is inside this card.
     */
    private void init(){
        ViewGroup.inflate(getContext(), R.layout.layout_mine_banner_card,this);
        ButterKnife.bind(this);
    }

    public void setBannerResources(MineIndexModel.ResourcesBean resourcesBean){
        // Any exception, such as a null contents list or a content without img, is caught and
        // printed. Because the banner is configured only after the loop finishes, a failure leaves
        // the banner view unchanged.
        try {
            List<BannerModel> bannerModelList = new ArrayList<>();
            for (MineIndexModel.ResourcesBean.ContentBean content : resourcesBean.getContents()){
                BannerModel bannerModel = new BannerModel();
                bannerModel.setImage(content.getImg().getUrl());
                bannerModel.setJumpUrl(content.getJumpUrl());

                bannerModel.setLottieImg(content.getLottieImg());
                bannerModel.setAgentTraceInfo_(content.getAgentTraceInfo_());
                bannerModelList.add(bannerModel);
            }

            v_banner_view.setRoundedCorners(ViewUtil.dpToPx(6.0F));
            v_banner_view.setButtonName(resourcesBean.getTitle());
            v_banner_view.setDataWithRatio(bannerModelList, 0.17827298F);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
