/*
 * Shows a swipeable banner of a video frame and images in a ViewPager, with a row of dot
 * indicators beneath it. setData builds a list of banner URLs and a parallel preview list, creates
 * one dot per banner with the first highlighted, and gives the banners to a BannerAdapter. This
 * view then listens for page changes and recolours the dots through setImageBackground. Tapping a
 * banner opens an image preview of the preview list, shifting the index when a video frame holds
 * the first page. The indicators array is created only in setData, so the dots exist only after a
 * call with a non-empty image list.
 */
package com.torbenia.wwdz.ui.goods.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.app.Activity;
import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.adapter.BannerAdapter;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.MediaPicker;

import java.util.ArrayList;
import java.util.List;

public class ItemVideoImageView extends RelativeLayout implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ImageView[] indicators;
    private int selectedDrawable;
    private int unselectedDrawable;

    public ItemVideoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The dot drawables are set before initView, so they are ready whenever setData builds the
        // indicators.
        selectedDrawable = R.drawable.radiu_blue;
        unselectedDrawable = R.drawable.radiu_gray;
        initView();
    }

    public ItemVideoImageView(Context context) {
        this(context, null);
    }

    public ItemVideoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View inflate = View.inflate(getContext(), R.layout.module_view_item_video_image, this);
        viewPager = (ViewPager) inflate.findViewById(R.id.vp_item_video_image);
        indicatorLayout = (LinearLayout) inflate.findViewById(R.id.ll_item_video_image);
    }

    public void setData(String videoPlayFrame, String imgCoverUrl, List<String> otherCoverUrls) {
        // A null or empty image list returns before anything is built, even when a video frame is
        // given, so the pager and dots from an earlier call stay as they were.
        if (PatchProxy.proxy(new Object[]{videoPlayFrame, imgCoverUrl, otherCoverUrls}, this, patchRedirect, false, 4407, new Class[]{String.class, String.class, List.class}, Void.TYPE).isSupported || otherCoverUrls == null || otherCoverUrls.size() <= 0) {
            return;
        }
        // Resolved once and captured by the click lambda below; it may be null, which
        // openImagePreview checks before previewing.
        Activity activity = ActivityUtil.getActivity(getContext());
        final List<String> shopBanners = new ArrayList<>();
        final List<String> previewList = new ArrayList<>();
        // A video frame, when present, becomes page 0, ahead of every image.
        if (!TextUtils.isEmpty(videoPlayFrame)) {
            shopBanners.add(videoPlayFrame);
        }
        // Every image except the last goes into both lists; for example, frame v with images [a,
        // b, c] gives banners [v, a, b] and previews [a, b].
        for (int i = 0; i < otherCoverUrls.size(); i++) {
            if (i != otherCoverUrls.size() - 1) {
                shopBanners.add(otherCoverUrls.get(i));
                previewList.add(otherCoverUrls.get(i));
            }
        }
        // One params object is shared by all dots: a 5dp square with a 5dp right margin, converted
        // to pixels by ScreenUtils2.dp2px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils2.dp2px(5.0f), ScreenUtils2.dp2px(5.0f));
        layoutParams.rightMargin = ScreenUtils2.dp2px(5.0f);
        // The array is sized to the banner count, so dot i matches page i; removeAllViews first
        // drops any dots left from a previous call.
        indicators = new ImageView[shopBanners.size()];
        indicatorLayout.removeAllViews();
        for (int i = 0; i < shopBanners.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            if (i == 0) {
                imageView.setImageResource(selectedDrawable);
            } else {
                imageView.setImageResource(unselectedDrawable);
            }
            indicators[i] = imageView;
            indicatorLayout.addView(imageView);
        }
        BannerAdapter bannerAdapter = new BannerAdapter(getContext());
        // The adapter reports pager positions within shopBanners, so both lists are passed on to
        // let the index be mapped onto previewList.
        bannerAdapter.setClickListener(position -> {
            openImagePreview(shopBanners, previewList, activity, position);
        });
        bannerAdapter.setImages(shopBanners);
        // The cover URL goes only to the adapter and is in neither list, so it never appears in
        // the preview.
        bannerAdapter.setCoverUrl(imgCoverUrl);
        viewPager.setAdapter(bannerAdapter);
        // Resets to the first page, matching the dot highlighted above; setOnPageChangeListener
        // replaces any earlier listener instead of adding another one.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(this);
    }

    private static void openImagePreview(List<String> bannerBitmaps, List<String> bannerBitmapsNoCover, Activity activity, int position) {
        if (PatchProxy.proxy(new Object[]{bannerBitmaps, bannerBitmapsNoCover, activity, new Integer(position)}, null, patchRedirect, true, 4410, new Class[]{List.class, List.class, Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When there are more banners than previews, a video frame sits at page 0 and every page
        // shifts down by one: with banners [v, a, b] and previews [a, b], page 2 maps to preview
        // 1, which is b. Without a frame the lists are the same length and the position is used
        // unchanged.
        int newPosition = bannerBitmaps.size() > bannerBitmapsNoCover.size() ? position - 1 : position;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MediaPicker.previewImages(activity, bannerBitmapsNoCover, newPosition);
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 4408, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the finally selected page drives the dots; the two scroll callbacks below are left
        // empty.
        setImageBackground(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void setImageBackground(int selectedPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectedPosition)}, this, patchRedirect, false, 4409, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the dot at selectedPosition gets the selected drawable; a position outside the
        // array leaves every dot unselected.
        for (int i = 0; i < indicators.length; i++) {
            if (i == selectedPosition) {
                indicators[i].setImageResource(selectedDrawable);
            } else {
                indicators[i].setImageResource(unselectedDrawable);
            }
        }
        JZVideoPlayerStandard.m();
    }
}
