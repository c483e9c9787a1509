/*
 * Hosts a single banner image inflated from its own layout. Once setData is called, a tap on that
 * image jumps to the target described by the BannerModel through SchemeUtil.jumpByBanner. setData
 * only attaches the click handler; it does not load an image into bannerImage.
 */
package com.torbenia.wwdz.ui.home.view.child;

import com.torbenia.wwdz.util.SchemeUtil;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;

public class RecommendHeadJianZhenBaoView extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;
    // banner图片
    ImageView bannerImage;

    /**
     * There is no single-argument constructor, so this view is built from XML or with explicit
     * attributes. Both constructors inflate the layout right away, so bannerImage is set before
     * any setData.
     */
    public RecommendHeadJianZhenBaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecommendHeadJianZhenBaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 依附Main view主视图
        View bannerView = LayoutInflater.from(getContext()).inflate(R.layout.view_head_jianzhenbao, this, true);
        bannerImage = bannerView.findViewById(R.id.iv_janzhenbao);
    }

    public void setData(final BannerModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 5450, new Class[]{BannerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener captures model, and a later setData replaces the listener, so a tap uses
        // the latest banner. The model is passed through to jumpByBanner unchanged.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5451, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                SchemeUtil.jumpByBanner(getContext(), model);
            }
        });
    }
}
