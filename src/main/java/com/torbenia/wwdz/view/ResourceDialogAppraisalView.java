/*
 * Shows a configured banner as a dialog body: a main image, an optional bottom link image and a
 * close icon, each reporting back through a BannerActionListener. The owner sets the listener,
 * then calls showBanner, which decides whether anything is shown, sizes and loads the images, and
 * wires the click handlers.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.dialog.BannerActionListener;

public class ResourceDialogAppraisalView extends FrameLayout {

  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.iv_image)
  ImageView ivImage;
  @BindView(R.id.iv_link)
  ImageView ivLink;

  private BannerActionListener resourceListener;

  public ResourceDialogAppraisalView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ResourceDialogAppraisalView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.wwdz_resource_dialog_appraisal, this);
    // ButterKnife fills the three annotated fields from the inflated views; the inflate call
    // returns this view itself, so they are found among its children.
    ButterKnife.bind(this, view);
  }

  /**
   * Expects the listener to be set first, because the two early exits notify it directly. Any
   * exception inside is caught and printed, so callers never see a failure.
   */
  public void showBanner(BannerModel banner) {
    try {
      if (banner == null) {
        // banner数据不存在，直接关闭
        resourceListener.onBannerChanged(null);
        return;
      }

      // Without a main image URL the banner is handed back through onBannerChanged and this view's
      // visibility is left untouched.
      BannerModel.ImageBean img = banner.getImg();
      if (ValueUtils.isEmptyObject(img) || ValueUtils.isEmptyText(img.getUrl())) {
        // 配置中不存在图片就不展示
        resourceListener.onBannerChanged(banner);
        return;
      }

      setVisibility(VISIBLE);
      // Widths are fixed fractions of the real screen width, e.g. 1080 px gives round(797.76) =
      // 798 px for the image; requestLayout applies the changed params.
      ivImage.getLayoutParams().width = Math.round(
          ScreenUtils2.getRealScreenWidth(getContext()) * 0.73866665f);
      ivImage.requestLayout();

      ivLink.getLayoutParams().width = Math.round(
          ScreenUtils2.getRealScreenWidth(getContext()) * 0.5173333f);
      ivLink.requestLayout();

      ImageLoader.RequestBuilder requestBuilder = ImageLoader
          .RequestBuilder.fromContextUrl(getContext(), img.getUrl());
      ImageLoader.load(requestBuilder.build(), ivImage);

      BannerModel.ImageBean imgTwo = banner.getImgTwo();
      if (ValueUtils.isEmptyObject(imgTwo) || ValueUtils.isEmptyText(imgTwo.getUrl())) {
        // 没有底部按钮
        ivLink.setVisibility(GONE);
      } else {
        // 展示底部按钮
        ivLink.setVisibility(VISIBLE);
        ImageLoader.RequestBuilder imageRequest = ImageLoader
            .RequestBuilder.fromContextUrl(getContext(), imgTwo.getUrl());
        ImageLoader.load(imageRequest.build(), ivLink);
      }

      // Handlers are replaced on every call and read the listener field at click time, so a
      // listener set later is still used. Close reports onBannerChanged; the image and link report
      // onBannerSelected with 1 and 2 respectively.
      ivClose.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (resourceListener != null) {
            resourceListener.onBannerChanged(banner);
          }
        }
      });

      ivImage.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (resourceListener != null) {
            resourceListener.onBannerSelected(banner, 1);
          }
        }
      });

      ivLink.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (resourceListener != null) {
            resourceListener.onBannerSelected(banner, 2);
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
