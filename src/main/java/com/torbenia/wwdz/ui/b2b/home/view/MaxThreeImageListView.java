/*
 * Shows up to three images from a URL list in three fixed image views, and hides the whole view
 * when ValueUtils reports the list as empty. The first image is loaded on every non-empty call.
 * The second and third views are shown and loaded only when the list has that many entries;
 * otherwise they are hidden, so a reused view drops its old images. A lone image is loaded with no
 * corner radius or placeholder colour. With two or more images, each one gets a 1dp radius and a
 * white placeholder.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class MaxThreeImageListView extends FrameLayout {
  @BindView(2131298078)
  ImageView mIvFirstImage;
  @BindView(2131298524)
  ImageView mIvSecondImage;
  @BindView(2131298673)
  ImageView mIvThirdImage;

  public MaxThreeImageListView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MaxThreeImageListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateView();
  }

  /**
   * Inflates the layout and binds the three image fields; setImages depends on both having run.
   */
  private void inflateView() {
    LayoutInflater.from(getContext())
        .inflate(R.layout.item_max_three_image, this);
    ButterKnife.bind(this);
  }

  public void setImages(List<String> images) {
    if (ValueUtils.isCollectionEmpty(images)) {
      setVisibility(GONE);
      return;
    }

    // Visibility is restored here because an earlier call with an empty list may have hidden the
    // view.
    setVisibility(VISIBLE);

    mIvFirstImage.setVisibility(View.VISIBLE);
    if (images.size() == 1) {
      // 只有一个图片时候不做外边处理
      ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), images.get(0));
      builder.clearPlaceholderAndError();
      builder.setSkipMemoryCache(true);
      builder.setDontAnimate(true);
      ImageLoader.load(builder.build(), mIvFirstImage);

    } else {
      // With two or more images, the first gets the same radius and placeholder as the others, so
      // all the tiles match.
      ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), images.get(0));
      builder.clearPlaceholderAndError();
      builder.setRadiusPx(ViewUtil.dpToPx(1f));
      builder.setPlaceholderColor(Color.parseColor("#FFFFFF"));
      builder.setSkipMemoryCache(true);
      builder.setDontAnimate(true);
      ImageLoader.load(builder.build(), mIvFirstImage);
    }

    // Entries past the third are ignored; a list of five loads indices 0, 1 and 2 only.
    if (images.size() > 1) {
      mIvSecondImage.setVisibility(View.VISIBLE);
      ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), images.get(1));
      builder.clearPlaceholderAndError();
      builder.setRadiusPx(ViewUtil.dpToPx(1f));
      builder.setPlaceholderColor(Color.parseColor("#FFFFFF"));
      builder.setSkipMemoryCache(true);
      builder.setDontAnimate(true);
      ImageLoader.load(builder.build(), mIvSecondImage);
    } else {
      // GONE rather than INVISIBLE, so the hidden tile takes no space.
      mIvSecondImage.setVisibility(View.GONE);
    }

    if (images.size() > 2) {
      mIvThirdImage.setVisibility(View.VISIBLE);
      ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), images.get(2));
      builder.clearPlaceholderAndError();
      builder.setRadiusPx(ViewUtil.dpToPx(1f));
      builder.setPlaceholderColor(Color.parseColor("#FFFFFF"));
      builder.setSkipMemoryCache(true);
      builder.setDontAnimate(true);
      ImageLoader.load(builder.build(), mIvThirdImage);
    } else {
      mIvThirdImage.setVisibility(View.GONE);
    }
  }
}
