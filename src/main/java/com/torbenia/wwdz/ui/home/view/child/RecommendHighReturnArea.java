/*
 * Shows a high-return block: a clickable background image with two RecommedHighReturnGoodView
 * cards taken from its layout. setData passes the first two goods of the BannerModel to the left
 * and right cards, loads the banner's image as the background, and makes a tap on the background
 * open the banner's jump target. layoutBgImage and resizeBgImage size the background from a width
 * and a height-to-width ratio, taking the ratio from another banner's image when one is given.
 * Neither sizing method reads state set by setData.
 */
package com.torbenia.wwdz.ui.home.view.child;

import com.torbenia.wwdz.util.SchemeUtil;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.List;

public class RecommendHighReturnArea extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;

    private RecommedHighReturnGoodView leftView;
    private RecommedHighReturnGoodView rightView;
    private ImageView bgImage;
    /**
     * These are the options for the background: the banner placeholder shows while loading and on
     * error, and the image is cropped to fill the view.
     */
    private RequestOptions requestOptions;

    public RecommendHighReturnArea(Context context) {
        this(context, null);
    }

    public RecommendHighReturnArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_load_banner_placeholder)
                .error(R.mipmap.ic_load_banner_placeholder).centerCrop();
        initView();
    }

    /**
     * 初始化view
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 依附Main view主视图
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_hight_return_area, this, true);
        bgImage = (ImageView) root.findViewById(R.id.img_high_return_bg);
        leftView = (RecommedHighReturnGoodView) root.findViewById(R.id.rhr_left);
        rightView = (RecommedHighReturnGoodView) root.findViewById(R.id.rhr_right);
    }

    /**
     * 设置数据
     */
    public void setData(final BannerModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 5453, new Class[]{BannerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list hides both cards, and a list with one item fills only the left
        // card. Items after the second are ignored. INVISIBLE, unlike GONE, keeps a hidden card's
        // space, so the other card does not shift.
        List<GoodsDetailModel> list = model.getItems();
        if (list != null && list.size() > 0) {
            leftView.setData(list.get(0));
            leftView.setVisibility(View.VISIBLE);
        } else {
            leftView.setVisibility(View.INVISIBLE);
        }

        if (list != null && list.size() > 1) {
            rightView.setData(list.get(1));
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.INVISIBLE);
        }

        // 背景底图
        ImageLoader.getInstance().loadImage(getContext(), model.getImg().getUrl(), bgImage, requestOptions);
        bgImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5456, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                SchemeUtil.jumpByBanner(getContext(), model);
            }
        });
    }

    /**
     * 设置底图宽高
     *
     * @param imageViewWidth    底图宽度
     * @param imageRatio        默认的高宽比率
     * @param rightModel        有图片时用其图片的高宽比率
     */
    public void layoutBgImage(int imageViewWidth, float imageRatio, BannerModel rightModel) {
        if (PatchProxy.proxy(new Object[]{new Integer(imageViewWidth), new Float(imageRatio), rightModel}, this, patchRedirect, false, 5454, new Class[]{Integer.TYPE, Float.TYPE, BannerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: a right image of 750 x 300 gives a ratio of 300 / 750 = 0.4, which overrides
        // the passed default. A null model or a null image keeps imageRatio as passed.
        if (rightModel != null && rightModel.getImg() != null) {
            imageRatio = (float) rightModel.getImg().getHeight() / (float) rightModel.getImg().getWidth();
        }

        resizeBgImage(imageViewWidth, imageRatio);
    }

    /**
     * 重置底图的宽高
     */
    public void resizeBgImage(int width, float ratio) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Float(ratio)}, this, patchRedirect, false, 5455, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 根据父控件来重定义宽高
        if (bgImage.getParent() instanceof LinearLayout) {
            // New params are created to match the parent's type. For width 1080 and ratio 0.4 the
            // height is (int) 432.0 = 432. A parent of any other type keeps its current params.
            bgImage.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * ratio)));
        } else if (bgImage.getParent() instanceof RelativeLayout) {
            bgImage.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) (width * ratio)));
        } else if (bgImage.getParent() instanceof FrameLayout) {
            bgImage.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width * ratio)));
        } else if (bgImage.getParent() instanceof ConstraintLayout) {
            bgImage.setLayoutParams(new ConstraintLayout.LayoutParams(width, (int) (width * ratio)));
        }
    }
}
