package com.torbenia.wwdz.ui.home.view;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.youth.banner.indicator.CircleIndicator;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.ViewTrackBean;
import com.torbenia.wwdz.pb.ViewTracker;
import com.torbenia.wwdz.pb.view.PBFrameLayout;
import com.torbenia.wwdz.util.DisplayUtil;
import com.torbenia.wwdz.util.TrackUtil;
import com.torbenia.wwdz.util.glide.ImageLoader;
import com.torbenia.wwdz.view.banner.Banner;
import com.torbenia.wwdz.view.banner.holder.BannerHolderFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.torbenia.wwdz.ui.home.view.HomeRecommendBannerView;

/**
 * Binds the views and click handlers of ViewHolder (the worker HomeRecommendBannerView$BannerAdapter$ViewHolder_ViewBinder creates).
 */
public class HomeRecommendBannerView$BannerAdapter$ViewHolder_ViewBinding<T extends HomeRecommendBannerView.BannerAdapter.ViewHolder> implements Unbinder {
  private T target;

  public HomeRecommendBannerView$BannerAdapter$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.bannerIv = finder.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.bannerIv = null;

    this.target = null;
  }
}
