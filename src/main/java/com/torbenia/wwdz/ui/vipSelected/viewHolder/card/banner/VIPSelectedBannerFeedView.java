/*
 * Feed card that shows a list of images as an auto-rotating WheelBannerView. setData turns the
 * image beans into BannerModel entries and sizes the banner from the first image's aspect ratio,
 * or from the expanded card height when fixedCardHeight is set. It also reads the rotation delay
 * from remote config. dispatchTouchEvent tracks the down position; when a mostly horizontal move
 * happens over a banner with more than one page, it stops every ancestor from intercepting the
 * gesture.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.home.model.VIPSelectedBannerFeedItemModel;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedIndicator;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.WwdzFeedView;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.banner.WheelBannerView;

import java.util.ArrayList;
import java.util.List;

public class VIPSelectedBannerFeedView extends WwdzFeedView {

    @BindView(R.id.wheel_banner_view)
    WheelBannerView wheelBannerView;

    public VIPSelectedBannerFeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VIPSelectedBannerFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        ViewGroup.inflate(context, R.layout.vip_selected_banner_feed_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Set on ACTION_DOWN and read on each following ACTION_MOVE; both are in view-local
     * coordinates.
     */
    private float downX;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    float absDx = Math.abs(dx);
                    float absDy = Math.abs(dy);
                    // 多张图且偏横向滑动时，阻止所有父布局拦截事件
                    if (wheelBannerView.getCount() > 1 && absDx / absDy > 0.6) {
                        // Starts with this view and walks up every ViewParent, so no container in
                        // the chain can take the gesture.
                        ViewParent viewParent = this;
                        while (viewParent != null) {
                            viewParent.requestDisallowInterceptTouchEvent(true);
                            viewParent = viewParent.getParent();
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is always passed on, so children still receive it whether or not interception
        // was blocked.
        return super.dispatchTouchEvent(ev);
    }

    public void setData(List<VIPSelectedBannerFeedItemModel.ImageListBean> models) {
        try {
            // Default delay, used when the config is missing, its lookup throws, or the value
            // parses to 0.
            String delayTime = "3000";
            // An empty or null list hides the card so the row does not take space.
            if (models == null || models.size() <= 0) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);

            int maxRatio = 0;
            float r = 0;
            float k = 0;
            // Size comes only from the first entry. If that entry, its image, or its width is
            // null, the exception is caught at the end and the view stays VISIBLE with its
            // previous banner.
            k = models.get(0).getImage().getWidth().intValue();
            // A non-positive width hides the card unless fixedCardHeight is set, because the fixed
            // branch does not use the ratio.
            if (k <= 0 && !fixedCardHeight) {
                setVisibility(GONE);
                return;
            }
            maxRatio = models.get(0).getImage().getHeight().intValue();
            r = maxRatio * 1.0f / k;
            // For example, a 600x900 first image gives r = 1.5; with fixedCardHeight, r becomes
            // expandedCardHeight / cardWidth whatever the image size.
            r = fixedCardHeight ? (expandedCardHeight / cardWidth) : r;
            // The banner height is the card width scaled by r.
            double bh = cardWidth * r;

            try {
                if (ConfigUtil.getInstance().getConfigBean(getContext()) != null && ConfigUtil.getInstance().getConfigBean(getContext()).getAndroidAb() != null) {
                    delayTime = ConfigUtil.getInstance().getConfigBean(getContext()).getAndroidAb().getBannerCardDelayTime();
                }
            } catch (Exception e) {
            }
            List<BannerModel> result = new ArrayList<>();
            // Entries that are null or have no image are dropped here, so the banner can have
            // fewer pages than models.
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i) == null || models.get(i).getImage() == null) {
                    continue;
                }
                BannerModel.ImageBean imageBean = new BannerModel.ImageBean();
                imageBean.setUrl(models.get(i).getImage().getUrl());
                imageBean.setHeight(models.get(i).getImage().getHeight());
                imageBean.setWidth(models.get(i).getImage().getWidth());
                BannerModel bannerModel = new BannerModel();
                bannerModel.setImg(imageBean);
                bannerModel.setJumpUrl(models.get(i).getJumpUrl());
                bannerModel.setAgentTraceInfo_(models.get(i).getAgentTraceInfo_());
                result.add(bannerModel);
            }

            wheelBannerView.setbHeight((int) Math.round(bh));
            wheelBannerView.setbWidth(Math.round(cardWidth));
            wheelBannerView.setDataWithRatio(result, r);
            wheelBannerView.setUserInputEnabled(false);
            wheelBannerView.setRoundedCorners(ViewUtil.dpToPx(4f));
            wheelBannerView.setIndicatorSpace(ViewUtil.dpToPx(2f));
            wheelBannerView.setIndicator(new VIPSelectedIndicator(getContext()));
            wheelBannerView.setLoadPlaceHolderRes(2131232202);
            // parseIntSafe is called again to get the value; a result of 0 becomes 3000L.
            wheelBannerView.setDelayTime(ValueUtils.parseIntSafe(delayTime) == 0 ? 3000L : ValueUtils.parseIntSafe(delayTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
