/*
 * Lays out two advertisement banners side by side with a divider between them. setData reuses the
 * incoming model for the left banner, after copying its left image and left jump URL into the
 * general img and jumpUrl fields. It builds a new BannerModel for the right banner from the right
 * image and right jump URL. Each banner is sized to half the screen width less 1dp, and the right
 * banner is placed to the right of the divider.
 */
package com.torbenia.wwdz.ui.home.view.child;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.view.banner.CommonBannerView;

public class RecommendTwoAdvertisementView extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;

    private CommonBannerView leftBanner, rightBanner;
    private View divider;

    public RecommendTwoAdvertisementView(Context context) {
        this(context, null);
    }

    public RecommendTwoAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5457, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //依附Main view主视图
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_recommend_advertisement, this, true);
        leftBanner = view.findViewById(R.id.cbv_left_advertisement);
        rightBanner = view.findViewById(R.id.cbv_right_advertisement);
        divider = view.findViewById(R.id.view_advertisement_divider);
    }

    /**
     * 设置广告数据
     *
     * @param model 广告model
     */
    public void setData(BannerModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 5458, new Class[]{BannerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // This overwrites img and jumpUrl on the caller's own model, so the caller sees the left
        // values in those fields afterwards.
        model.setImg(model.getLeftImg());
        model.setJumpUrl(model.getLeftJumpUrl());
        // Example: a 1080px screen at density 3 gives (1080 - 3) / 2 = 538 with integer division.
        // 0.3f is passed as initSize's second argument for both banners.
        leftBanner.initSize((ScreenUtil.getScreenWidth(getContext()) - ScreenUtils2.dp2px(1f)) / 2, 0.3f);
        leftBanner.setData(model);

        // The right banner gets a fresh model that carries only the jump URL and image, so the
        // caller's model is not shared with it.
        BannerModel rightModel = new BannerModel();
        rightModel.setJumpUrl(model.getRightJumpUrl());
        rightModel.setImg(model.getRightImg());
        rightBanner.initSize((ScreenUtil.getScreenWidth(getContext()) - ScreenUtils2.dp2px(1f)) / 2, 0.3f);
        ((RelativeLayout.LayoutParams) rightBanner.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, divider.getId());
        rightBanner.setData(rightModel);
    }
}
