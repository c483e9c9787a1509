package com.torbenia.wwdz.ui.item.auction.view.images.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager2.widget.ViewPager2;

import com.torbenia.wwdz.util.ViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

/**
 * The image/video banner of the item pages (top of the auction detail, the immersive feed and the
 * stroll page). Over the plain Banner it adds:
 * - a drag past the last page: while the finger pulls further left the distance goes to
 *   DragViewInterface.setDistanceX, and releasing beyond DRAG_JUMP_DP calls jumpToDetail;
 * - OnBannerPageChangeCallback, the real-position scroll progress, which the single
 *   OnPageChangeListener slot of Banner is left free for;
 * - setAdapter / isAutoLoop returning this class, so the setters above can be chained.
 */
public class WwdzUnlimitedBanner extends Banner<String, AuctionTopUnlimitedAdapter> {

    private static final int DRAG_JUMP_DP = 60;

    public interface DragViewInterface {
        void jumpToDetail();

        void setDistanceX(int x);
    }

    public interface OnBannerPageChangeCallback {
        void onBannerPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    private DragViewInterface dragViewInterface;
    private OnBannerPageChangeCallback onBannerPageChangeCallback;
    private float downX;
    private int dragDistance;
    private boolean dragging;

    public WwdzUnlimitedBanner(Context context) {
        this(context, null);
    }

    public WwdzUnlimitedBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WwdzUnlimitedBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onBannerPageChangeCallback != null && getRealCount() > 0) {
                    int realPosition = BannerUtils.getRealPosition(isInfiniteLoop(), position, getRealCount());
                    onBannerPageChangeCallback.onBannerPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                }
            }
        });
    }

    @Override
    public WwdzUnlimitedBanner setAdapter(AuctionTopUnlimitedAdapter adapter) {
        super.setAdapter(adapter);
        return this;
    }

    @Override
    public WwdzUnlimitedBanner isAutoLoop(boolean isAutoLoop) {
        super.isAutoLoop(isAutoLoop);
        return this;
    }

    public WwdzUnlimitedBanner setDragViewInterface(DragViewInterface dragViewInterface) {
        this.dragViewInterface = dragViewInterface;
        return this;
    }

    public WwdzUnlimitedBanner setOnBannerPageChangeCallback(OnBannerPageChangeCallback callback) {
        this.onBannerPageChangeCallback = callback;
        return this;
    }

    private boolean isOnLastPage() {
        int count = getRealCount();
        if (count <= 0) {
            return false;
        }
        return BannerUtils.getRealPosition(isInfiniteLoop(), getCurrentItem(), count) == count - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dragViewInterface != null && !isInfiniteLoop()) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    dragDistance = 0;
                    dragging = isOnLastPage();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        // Only a pull to the left (towards a page that does not exist) counts.
                        dragDistance = Math.max(0, (int) (downX - ev.getX()));
                        dragViewInterface.setDistanceX(dragDistance);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        boolean jump = ev.getActionMasked() == MotionEvent.ACTION_UP
                                && dragDistance >= ViewUtil.dpToPx(DRAG_JUMP_DP);
                        dragViewInterface.setDistanceX(0);
                        if (jump) {
                            dragViewInterface.jumpToDetail();
                        }
                    }
                    dragging = false;
                    dragDistance = 0;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
