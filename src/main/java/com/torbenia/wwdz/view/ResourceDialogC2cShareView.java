/*
 * Shows a configured banner as a dialog body made of a main image, an optional bottom button image
 * and a close icon, reporting user actions through a BannerActionListener. The owner sets the
 * listener and then calls showBanner, which keeps the layout's own sizes and loads both images
 * untransformed.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.dialog.BannerActionListener;

public class ResourceDialogC2cShareView extends ConstraintLayout {
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.iv_dialog_image)
  ImageView ivDialogImage;
  @BindView(R.id.ivBottomButton)
  ImageView ivBottomButton;

  private BannerActionListener resourceListener;

  public ResourceDialogC2cShareView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ResourceDialogC2cShareView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    ViewGroup.inflate(getContext(), R.layout.wwdz_layout_resource_dialog_c2c, this);
    // Binds the annotated fields by searching this view, which the preceding inflate call has just
    // filled with the layout.
    ButterKnife.bind(this);
  }

  /**
   * A null banner reports onBannerChanged(null) and a banner without a main image URL reports
   * onBannerChanged(banner); both return before the view is made visible. Exceptions are caught
   * and printed.
   */
  public void showBanner(BannerModel banner) {
    try {
      if (banner == null) {
        // banner数据不存在，直接关闭
        resourceListener.onBannerChanged(null);
        return;
      }

      BannerModel.ImageBean img = banner.getImg();
      if (ValueUtils.isEmptyObject(img) || ValueUtils.isEmptyText(img.getUrl())) {
        // 配置中不存在图片就不展示
        resourceListener.onBannerChanged(banner);
        return;
      }

      setVisibility(VISIBLE);

      ivClose.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (resourceListener != null) {
            resourceListener.onBannerChanged(banner);
          }
        }
      });
      ImageLoader.RequestBuilder requestBuilder = ImageLoader
          .RequestBuilder.fromContextUrl(getContext(), img.getUrl());
      // The main image shows a square placeholder while loading and is not transformed by the
      // loader.
      requestBuilder.setPlaceholderRes(R.drawable.wwdz_ic_place_holder_square);
      requestBuilder.setDontTransform(true);
      ImageLoader.load(requestBuilder.build(), ivDialogImage);

      BannerModel.ImageBean imgTwo = banner.getImgTwo();
      if (ValueUtils.isEmptyObject(imgTwo) || ValueUtils.isEmptyText(imgTwo.getUrl())) {
        // 没有底部按钮
        ivBottomButton.setVisibility(GONE);
      } else {
        // 展示底部按钮
        ivBottomButton.setVisibility(VISIBLE);

        ImageLoader.RequestBuilder bottomButtonRequest = ImageLoader
            .RequestBuilder.fromContextUrl(getContext(), imgTwo.getUrl());
        // The bottom button drops the placeholder and error drawables and is likewise loaded
        // untransformed.
        bottomButtonRequest.clearPlaceholderAndError();
        bottomButtonRequest.setDontTransform(true);
        ImageLoader.load(bottomButtonRequest.build(), ivBottomButton);
      }

      // Only the main image reports onBannerClick; the bottom button gets no click handler here,
      // and the close icon reports onBannerChanged.
      ivDialogImage.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (resourceListener != null) {
            resourceListener.onBannerClick(banner);
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setResourceListener(BannerActionListener resourceListener) {
    this.resourceListener = resourceListener;
  }
}
