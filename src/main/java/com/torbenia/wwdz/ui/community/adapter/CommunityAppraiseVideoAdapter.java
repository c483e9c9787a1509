/*
 * Binds appraisal video cards (title, appraisal badge, avatar, nickname, play count, follow tag)
 * and plays each card's animated WebP preview only while its row is attached to the window and the
 * host is resumed. onViewAttachedToWindow and onViewDetachedFromWindow start and stop single rows.
 * The ON_PAUSE and ON_RESUME callbacks walk every child of the recyclerView saved by
 * onAttachedToRecyclerView, and isActive blocks new starts between pause and resume. A failed
 * preview load falls back to the static cover URL through a main-thread handler, whose pending
 * posts are dropped on ON_DESTROY. Tapping a card routes to the video detail screen with the
 * video's ids and, when known, its size.
 */
package com.torbenia.wwdz.ui.community.adapter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.CommentReommendVideoTempModel;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.security.MessageDigest;

public class CommunityAppraiseVideoAdapter extends RecyclerArrayAdapter<CommunityRecommendListModel.DataListBean>
        implements LifecycleObserver{
    /**
     * Hot-patch hook consulted by every PatchProxy.proxy call in this adapter; a supported result
     * replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Used by the cover fallback load inside startWebp's listener.
     */
    private Context context;
    /**
     * Created lazily on the first preview failure that has a cover URL and bound to the main
     * looper; stays null if no fallback has ever been posted.
     */
    private Handler handler;
    /**
     * Set while the adapter is attached to a RecyclerView and cleared on detach; pause and resume
     * reach the visible rows only through it.
     */
    private RecyclerView recyclerView;
    /**
     * Starts true so rows bound before any lifecycle event still play; false between ON_PAUSE and
     * ON_RESUME.
     */
    private boolean isActive = true;

    public CommunityAppraiseVideoAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        this.context = context;
    }

    /**
     * Lifecycle callbacks fire only while this adapter is registered as an observer of a
     * Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so that any row attaching while the host is paused is skipped by
        // startWebp.
        isActive = false;
        LogUtil.log("onActivityPause, stop all webp");
        if (recyclerView != null) {
            // Only children currently laid out are visited; rows that left the window were already
            // stopped by onViewDetachedFromWindow.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                stopWebp(recyclerView.getChildViewHolder(recyclerView.getChildAt(i)));
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before the loop so that startWebp's isActive check lets each row through.
        isActive = true;
        LogUtil.log("onActivityResume, start all webp");
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                // Each visible row reloads its preview through ImageLoader, since stopWebp cleared
                // the drawable.
                startWebp(recyclerView.getChildViewHolder(recyclerView.getChildAt(i)));
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        // Nothing to clear when no fallback has ever created the handler.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2646, new Class[0], Void.TYPE).isSupported || handler == null) {
            return;
        }
        // A null token removes every pending fallback post, so no cover load runs after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 2647, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        // All view types share one holder layout.
        return proxy.isSupported ? (BaseViewHolder) proxy.result : new AppraiseVideoViewHolder(parent);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, patchRedirect, false, 2648, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so the lifecycle callbacks can reach the visible rows.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, patchRedirect, false, 2649, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so that pause and resume touch no rows once the adapter is detached.
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 2650, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        // Errors are printed and swallowed so a preview problem never breaks attachment.
        try {
            startWebp(holder);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 2651, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow(holder);
        try {
            // Runs whenever the row leaves the window, e.g. when it scrolls off, so off-screen
            // previews do not keep animating.
            stopWebp(holder);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void startWebp(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 2652, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Holders of other types are ignored, and so are all rows while the host is paused.
        if (holder instanceof AppraiseVideoViewHolder) {
            if (!isActive) {
                return;
            }
            AppraiseVideoViewHolder viewHolder = (AppraiseVideoViewHolder) holder;
            CommunityRecommendListModel.DataListBean.VideoVoBean videoVo = viewHolder.videoVo;
            final ImageView imageView = viewHolder.coverImage;
            // Rows with no video or no preview URL load nothing here.
            if (videoVo == null || TextUtils.isEmpty(videoVo.getGifURL())) {
                return;
            }
            LogUtil.log("load webp start: " + holder.getAdapterPosition());
            // Example: gifWidth 0 yields the suffix ?imageView2/0/h/300/format/webp; gifWidth 480
            // yields ?imageView2/0/h/480/format/webp.
            int width = 300;
            if (videoVo.getGifWidth() > 0) {
                width = videoVo.getGifWidth();
            }
            // Loads into the holder's cover ImageView with glideOptions and the listener below.
            ImageLoader.getInstance().loadWithListener(getContext(),
                    videoVo.getGifURL() + "?imageView2/0/h/" + width + "/format/webp",
                    imageView, glideOptions, new RequestListener() {
                        public static ChangeQuickRedirect patchRedirect;
                        @Override
                        public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                            return onResourceReady((Drawable) o, o2, target, dataSource, b);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e, o, target, new Byte(b ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 2654, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                            if (proxy.isSupported) {
                                return ((Boolean) proxy.result).booleanValue();
                            }
                            // videoVo, holder and imageView are the values captured when this load
                            // began.
                            final String normalUrl = videoVo.getCoverURL();
                            if (!TextUtils.isEmpty(normalUrl)) {
                                LogUtil.log("load webp fail, load normal image: " + holder.getAdapterPosition());
                                if (handler == null) {
                                    handler = new Handler(Looper.getMainLooper());
                                }
                                // Posted rather than loaded inline, so the fallback load starts
                                // only after this failure callback has returned.
                                handler.post(() -> {
                                    loadNormalImage(normalUrl, imageView);
                                });
                                // Returning true tells Glide the failure is handled, so Glide does
                                // not apply its own failure handling to the target; with no cover
                                // URL, false leaves the failure to Glide.
                                return true;
                            }
                            return false;
                        }

                        private void loadNormalImage(String url, ImageView image) {
                            if (PatchProxy.proxy(new Object[]{url, image}, this, patchRedirect, false, 2656, new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ImageLoader.getInstance().loadImage(context, url, image, true);
                        }

                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable, o, target, dataSource, new Byte(b ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 2655, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                            if (proxy.isSupported) {
                                return ((Boolean) proxy.result).booleanValue();
                            }
                            LogUtil.log("load webp success: " + holder.getAdapterPosition());
                            // False lets Glide put the drawable into the ImageView as usual; this
                            // callback only logs.
                            return false;
                        }
                    });
        }
    }

    // glide配置
    private final RequestOptions glideOptions = new RequestOptions()
            .dontAnimate()
            .transform(WebpDrawable.class, new WebpDrawableTransformation(new Transformation<Bitmap>() {
                // Identity transform: each frame bitmap is returned unchanged, so WebP frames are
                // neither resized nor cropped.
                @Override
                public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
                    return resource;
                }

                // Adds nothing to the disk cache key, matching a transform that changes nothing.
                @Override
                public void updateDiskCacheKey(MessageDigest messageDigest) {
                }
            }));

    private void stopWebp(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 2653, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (holder instanceof AppraiseVideoViewHolder) {
            AppraiseVideoViewHolder viewHolder = (AppraiseVideoViewHolder) holder;
            ImageView imageView = viewHolder.coverImage;
            Drawable drawable = imageView.getDrawable();
            // Only an animated WebP is stopped; any other drawable, such as the fallback cover, is
            // left in place.
            if (drawable instanceof WebpDrawable) {
                LogUtil.log("stop webp drawable: " + holder.getAdapterPosition());
                ((WebpDrawable) drawable).stop();
                // Clearing the drawable leaves the view empty, so the next startWebp reloads the
                // preview.
                imageView.setImageDrawable(null);
            }
        }
    }

    private class AppraiseVideoViewHolder extends BaseViewHolder<CommunityRecommendListModel.DataListBean> {
        public static ChangeQuickRedirect patchRedirect;
        private ImageView coverImage;
        private TextView appraiseResult;
        private TextView titleText;
        private ImageView headImage;
        private TextView nicknameText;
        private ImageView favourIcon;
        private TextView favourNum;
        private CardView rootCard;
        private View followButton;
        /**
         * Written by bindVideo and read by startWebp when the row attaches.
         */
        private CommunityRecommendListModel.DataListBean.VideoVoBean videoVo;

        AppraiseVideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_community_appraise_video);
            coverImage = $(R.id.iv_apprise_video_cover);
            appraiseResult = $(R.id.tv_apprise_result);
            titleText = $(R.id.tv_video_title);
            headImage = $(R.id.iv_head);
            nicknameText = $(R.id.tv_nickname);
            favourIcon = $(R.id.iv_favour_state);
            favourNum = $(R.id.tv_favour_num);
            rootCard = $(R.id.rootView);
            followButton = $(R.id.text_follow);
        }

        @Override
        public void setData(CommunityRecommendListModel.DataListBean data) {
            if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 2657, new Class[]{CommunityRecommendListModel.DataListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setData(data);
            // Binding errors are printed and swallowed, which leaves the row partly bound instead
            // of crashing the list.
            try {
                bindVideo(data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void bindVideo(CommunityRecommendListModel.DataListBean data) {
            if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 2658, new Class[]{CommunityRecommendListModel.DataListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            CommunityRecommendListModel.DataListBean.VideoVoBean videoVo = data.getVideoVo();
            // Stored before the null check, so a card without video clears the previous value and
            // startWebp then skips the row.
            this.videoVo = videoVo;
            if (videoVo == null) return;
            // 视频标题
            String title = videoVo.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            } else {
                titleText.setText("");
            }
            // 1:真 2:假 3:存疑
            int appraisalStatus = videoVo.getAppraisalStatus();
            if (appraisalStatus == 1) {
                appraiseResult.setText("鉴别为真");
                appraiseResult.setBackgroundResource(R.drawable.community_appraise_real_bg);
                appraiseResult.setVisibility(View.VISIBLE);
            } else if (appraisalStatus == 2) {
                appraiseResult.setText("鉴别为假");
                appraiseResult.setBackgroundResource(R.drawable.community_appraise_fake_bg);
                appraiseResult.setVisibility(View.VISIBLE);
            } else if (appraisalStatus == 3) {
                appraiseResult.setText("鉴别存疑");
                appraiseResult.setBackgroundResource(R.drawable.community_appraise_fake_bg);
                appraiseResult.setVisibility(View.VISIBLE);
            } else {
                // Any other status hides the badge and clears its text and background, so a
                // recycled row shows no leftover badge.
                appraiseResult.setText("");
                appraiseResult.setBackground(new ColorDrawable(Color.TRANSPARENT));
                appraiseResult.setVisibility(View.GONE);
            }
            //头像
            ImageLoader.getInstance().loadAvatar(getContext(), videoVo.getAvatar() + "?imageView2/1/w/50/h/50", headImage);
            //昵称
            nicknameText.setText(videoVo.getUnick());
            // The play count drives the favour icon and number as a pair; both are hidden when the
            // count is empty.
            String playNum = videoVo.getPlayNum();
            if (!TextUtils.isEmpty(playNum)) {
                favourIcon.setVisibility(View.VISIBLE);
                favourNum.setVisibility(View.VISIBLE);
                favourNum.setText(playNum);
            } else {
                favourNum.setVisibility(View.GONE);
                favourIcon.setVisibility(View.GONE);
            }
            // The lambda captures this bind's videoVo, so each rebind replaces the detail target.
            rootCard.setOnClickListener(view -> openVideoDetail(videoVo, view));
            // followButton is visible only when the video belongs to a followed user.
            ViewUtils.setVisible(followButton, videoVo.isBelongFollowUser());
        }

        private void openVideoDetail(CommunityRecommendListModel.DataListBean.VideoVoBean videoBean, View view) {
            if (PatchProxy.proxy(new Object[]{videoBean, view}, this, patchRedirect, false, 2659, new Class[]{CommunityRecommendListModel.DataListBean.VideoVoBean.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            Bundle bundle = new Bundle();
            // Ids are passed to the detail screen as strings through String.valueOf.
            bundle.putString("videoId", String.valueOf(videoBean.getVideoId()));
            bundle.putString("videoUserId", String.valueOf(videoBean.getUserId()));
            // 传入视频尺寸
            if (videoBean.getVideoWidth() != 0 && videoBean.getVideoHeight() != 0) {
                CommentReommendVideoTempModel model = new CommentReommendVideoTempModel();
                model.videoHeight = videoBean.getVideoHeight();
                model.videoWidth = videoBean.getVideoWidth();
                model.videoURL = videoBean.getVideoURL();
                model.coverURL = videoBean.getCoverURL();
                bundle.putSerializable("detailVideoModel", model);
            }
            // getType selects which route BusinessRouter opens with this bundle.
            BusinessRouter.navigate(getContext(), bundle, videoBean.getType());
        }
    }
}
