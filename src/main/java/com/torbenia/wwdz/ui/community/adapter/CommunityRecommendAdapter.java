/*
 * Fills a two-column staggered community recommendation list, turning each DataListBean into one
 * of three cards: a live room card, a page resource image card, or a video card that also covers
 * recorded live media. getViewType picks the card from the item's fields, OnCreateViewHolder
 * inflates the matching layout, and each holder's setData binds the item while getTrackBean builds
 * its analytics record. The hosting screen drives playback from scroll state: playVisibleLives
 * starts animated previews on visible video cards and a muted FLV stream on visible live cards,
 * and stopLiveIfInvisible stops that stream once its card is clipped. stopVideoGifs and
 * startVideoGifs pause and resume previews. The adapter and its inner holders share one
 * TXLivePlayer, the current live holder with its item view and position, and the list of video
 * holders whose previews were started; most methods first offer the call to PatchProxy and return
 * its result when it is supported.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.CommonUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.ListTrackBean;
import com.torbenia.wwdz.ui.community.model.CommentReommendVideoTempModel;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.community.model.LiveMediaModel;
import com.torbenia.wwdz.ui.community.model.PageResourceModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.BarrageViewGroup;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Items are DataListBean records. Inner holders are non-static, so they read the adapter's screen
 * width, player, playing-card fields and video holder list directly.
 */
public class CommunityRecommendAdapter extends BaseRecyclerArrayAdapter<CommunityRecommendListModel.DataListBean> {

    /**
     * Every PatchProxy.proxy call in this file passes this field, including calls made from inner
     * holders and anonymous listeners, because none of them declares a field of that name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Duration in milliseconds of the fade-in that startPlay's listener runs on the player view
     * when a stream begins; it is static, so every adapter instance uses the same value.
     */
    private static long fadeInDuration = 500;

    /**
     * Kept apart from getContext() and used to create the player, open live rooms, run banner
     * scheme jumps and cancel or clear Glide requests in releaseGif.
     */
    private Context context;
    /**
     * Created lazily by the first startPlay and then reused: each later startPlay rebinds the same
     * player to the calling holder's view, so one stream plays at a time.
     */
    private TXLivePlayer livePlayer;
    // 正在播放的ViewHolder
    private LiveViewHolder playingLiveHolder;
    // 正在播放的itemView
    private View playingItemView;
    /**
     * -1 means no live card is recorded. startLivePlay compares against it to avoid restarting a
     * card that is already streaming, and stopLive resets it to -1.
     */
    private int playingPosition = -1;

    // 视频ViewHolder集合
    private List<VideoViewHolder> videoHolders;
    private int screenWidth;

    /**
     * The listener goes to the base adapter; the screen width is read once here, so columnWidth
     * and adjustCoverSize use the width from construction time.
     */
    public CommunityRecommendAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        this.context = context;
        this.screenWidth = ScreenUtils2.getScreenWidth(App.getInstance());
        // Registry of video holders whose previews were started; attachAndLoadGif adds to it,
        // recycleVideoHolder removes from it, and stopVideoGifs and startVideoGifs walk it.
        videoHolders = new ArrayList<>();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // When PatchProxy reports the call as supported, its result replaces the whole method
        // body; the same guard opens most methods and listeners below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2738, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        // The view type numbers must match getViewType: 1 gets the live layout, 5 the resource
        // layout, and every other value, including 2, the video layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_community_live, parent, false);
            return new LiveViewHolder(view);
        } else if (viewType == 5){
        	View view = LayoutInflater.from(getContext()).inflate(R.layout.item_community_resource, parent, false);
        	return new ResourceViewHolder(view);
		} else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_community_video, parent, false);
            return new VideoViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2739, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Returns a view type for the item at position; the live check runs first, so an item with
        // both a live room and a page resource becomes a live card.
        CommunityRecommendListModel.DataListBean goodsDetailModel = getItem(position);
        // A live room object alone is not enough: its room id must be non-empty. An item whose
        // live room has an empty room id falls through to the resource or video checks.
        if (goodsDetailModel.getLiveRoomVo() != null && !TextUtils.isEmpty(goodsDetailModel.getLiveRoomVo().getRoomId())) {
            return 1;
        } else if(goodsDetailModel.getPageResourceVO() != null) {
        	return 5;
        } else {
            return 2;
        }
    }

    /**
     * Width of one of the two columns after removing the total horizontal spacing; for example,
     * screen 1080 and spacing 90 give (1080 - 90) / 2 = 495, with integer division dropping any
     * remainder.
     */
    private int columnWidth(int horizontalSpace) {
        return (screenWidth - horizontalSpace) / 2;
    }

    /**
     * Scales a source size to a target width while keeping its aspect ratio; multiplying before
     * dividing keeps integer precision.
     */
    private int scaleHeight(int scaleWidth, int sourceWidth, int sourceHeight) {
        if (sourceHeight > 0 && sourceWidth > 0) {
            // Example: width 495 with a 750 by 1000 source gives 495 * 1000 / 750 = 660.
            int scaleHeight = scaleWidth * sourceHeight / sourceWidth;
            return scaleHeight;
        }
        // A zero or negative source dimension yields a square of the target width instead of
        // dividing by zero.
        return scaleWidth;
    }

    /**
     * Binds three video card styles plus recorded live media into one layout, and manages an
     * animated webp preview that overlays the cover once it loads.
     */
    public class VideoViewHolder extends BaseRViewHolder {
        private ImageView coverImage;
        private TextView titleText;
        private ImageView avatarImage;
        private TextView nicknameText;
        private ImageView favourIcon;
        private TextView favourCountText;
        private TextView reportResultText;
        private TextView labelText;
        private ImageView labelImage;
        private ImageView playIcon;
        private ImageView luckyBagImage;
        private ImageView gifImage;
        private ImageView sellableImage;
		private View followView;


        /**
         * Set by bindVideoCover, bindAppraisedVideo and bindLiveMedia.
         */
        private String videoUrl;
        /**
         * Preview source read by loadGif; bindVideo clears it first, so only binders that set it
         * again give the card a preview.
         */
        private String gifUrl;
        private int gifWidth;
        /**
         * True only after a preview has finished loading; playVisibleLives skips loading when it
         * is set and releaseGif does nothing while it is clear.
         */
        private boolean gifLoaded;
        private CardView cardView = (CardView) $(R.id.cv_home_item);

        /**
         * Covers are centre-cropped and then given 6dp rounded corners, with the same background
         * for placeholder and error; dontAnimate swaps images without a fade when holders are
         * reused.
         */
        RequestOptions imageOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.live_list_bg)
                .error(R.mipmap.live_list_bg)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils2.dp2px(6)))
                .dontAnimate();

        /**
         * The item passed in must be a DataListBean, since it is cast without a check.
         */
        @Override
        public void setData(Object data) {
            bindVideo((CommunityRecommendListModel.DataListBean) data);
        }

        @Override
        public ListTrackBean getTrackBean(Object data) {
            return toTrackBean((CommunityRecommendListModel.DataListBean) data);
        }

        VideoViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_image);
            titleText = itemView.findViewById(R.id.tv_video_title);
            avatarImage = itemView.findViewById(R.id.iv_head);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
            favourIcon = itemView.findViewById(R.id.iv_favour_state);
            favourCountText = itemView.findViewById(R.id.tv_favour_num);
            playIcon = itemView.findViewById(R.id.iv_video_play);
            reportResultText = itemView.findViewById(R.id.tv_report_result);
            labelText = itemView.findViewById(R.id.tv_label);
            labelImage = itemView.findViewById(R.id.iv_label);
            luckyBagImage = itemView.findViewById(R.id.iv_lucky_bag);
            gifImage = itemView.findViewById(R.id.iv_image_gif);
            sellableImage = itemView.findViewById(R.id.tv_able_sell);
			followView = itemView.findViewById(R.id.text_follow);
        }


		/**
		 * Builds the exposure and click record. The item's own getType numbers are used here, not
		 * the view type numbers: 2 with a live room gives track type 4 with scene and trace ids,
		 * while 1 with a video and 3 with live media both give track type 2.
		 */
		public ListTrackBean toTrackBean(CommunityRecommendListModel.DataListBean dataListBean) {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataListBean}, this, changeQuickRedirect, false, 2763, new Class[]{CommunityRecommendListModel.DataListBean.class}, ListTrackBean.class);
			if (!proxy.isSupported) {
				ListTrackBean listTrackBean = new ListTrackBean();
				if (dataListBean.getType() == 2 && dataListBean.getLiveRoomVo() != null) {
					listTrackBean.setId(dataListBean.getLiveRoomVo().getRoomId());
					listTrackBean.setType(4);
					listTrackBean.setScene_id(dataListBean.getLiveRoomVo().getScene_id());
					listTrackBean.setTrace_id(dataListBean.getLiveRoomVo().getTrace_id());
				}

				if (dataListBean.getType() == 1 && dataListBean.getVideoVo() != null) {
					listTrackBean.setId(String.valueOf(dataListBean.getVideoVo().getVideoId()));
					listTrackBean.setType(2);
				}

				if (dataListBean.getType() == 3 && dataListBean.getLiveMediaVO() != null) {
					listTrackBean.setId(String.valueOf(dataListBean.getLiveMediaVO().getLiveMediaId()));
					listTrackBean.setType(2);
				}

				// The sort index is set in every case, so an item matching none of the branches
				// still yields a record with an index but no id.
				listTrackBean.setSortIndex(getDataPosition());
				return listTrackBean;
			} else {
				return (ListTrackBean) proxy.result;
			}
		}

        /**
         * Dispatches the item to one binder by video type, then sets the sellable and follow
         * badges, which every branch shares.
         */
        public void bindVideo(CommunityRecommendListModel.DataListBean dataBean) {
            if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 2764, new Class[]{CommunityRecommendListModel.DataListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Holders are reused, so the preview flag, preview URL and appraisal badge are reset
            // before any binder runs; binders that have no preview leave gifUrl null and loadGif
            // then does nothing.
            this.gifLoaded = false;
            reportResultText.setVisibility(View.GONE);
            this.gifUrl = null;
            if (dataBean.getVideoVo() != null) {
                // Video type 1 uses the title style, 2 and 3 the appraised style; any other type
                // uses the description style only when a description exists, else falls back to
                // live media.
                int videoType = dataBean.getVideoVo().getType();
                if (videoType == 1) {
                    bindVideoTitle(dataBean.getVideoVo());
                } else if (videoType == 2 || videoType == 3) {
                    bindAppraisedVideo(dataBean.getVideoVo());
                } else {
                    if (!TextUtils.isEmpty(dataBean.getVideoVo().getDescription())) {
                        bindVideoCover(dataBean.getVideoVo());
                    } else if (dataBean.getLiveMediaVO() != null) {
                        bindLiveMedia(dataBean.getLiveMediaVO());
                    }
                }
            } else if (dataBean.getLiveMediaVO() != null) {
                bindLiveMedia(dataBean.getLiveMediaVO());
            }

            // The sellable badge depends only on the video carrying an item, whichever binder ran
            // above.
            if (dataBean.getVideoVo() != null && dataBean.getVideoVo().getItem() != null) {
                sellableImage.setVisibility(View.VISIBLE);
            } else {
                sellableImage.setVisibility(View.GONE);
            }
			ViewUtils.setVisible(followView, dataBean.isBelongFollowUser());
        }

        /**
         * Description-style video card: same layout as bindVideoTitle but showing the description,
         * storing a preview URL, showing the play icon and stopping all previews before
         * navigation.
         */
        private void bindVideoCover(final CommunityRecommendListModel.DataListBean.VideoVoBean videoVoBean) {

            if (PatchProxy.proxy(new Object[]{videoVoBean}, this, changeQuickRedirect, false, 2765, new Class[]{CommunityRecommendListModel.DataListBean.VideoVoBean.class}, Void.TYPE).isSupported) {
                return;
            }

            String image;
            // A cover URL that already contains ?vframe gets only /w/400 added to its existing
            // query; any other URL starts a new query asking for width 400.
            if (videoVoBean.getCoverURL().contains("?vframe")) {
                image = videoVoBean.getCoverURL() + "/w/400";
            } else {
                image = videoVoBean.getCoverURL() + "?imageView2/2/w/400";
            }
            // The preview is not loaded here; it starts when playVisibleLives or startVideoGifs
            // reaches this holder.
            gifUrl = videoVoBean.getGifURL(); // 动态图地址

            // Sizes the cover and preview views before the cover load is issued.
            adjustCoverSize(videoVoBean);

            ImageLoader.getInstance().loadImage(getContext(), image, coverImage, imageOptions); // 封面
            ImageLoader.getInstance().loadAvatar(getContext(), videoVoBean.getAvatar() + "?imageView2/1/w/50/h/50", avatarImage); // 头像
            // The lucky bag badge shows whenever the video has a red packet, but its animation
            // loads only when a red packet image URL is present.
            if (videoVoBean.isRedPacket()) {
                luckyBagImage.setVisibility(View.VISIBLE);
                String imgUrl = videoVoBean.getRedPacketGif();
                if (!TextUtils.isEmpty(imgUrl)) {
                    ImageLoader.getInstance().loadGif(getContext(), imgUrl, luckyBagImage);
                }
            } else {
                luckyBagImage.setVisibility(View.GONE);
            }
            // A stored width of 0 is turned into 300 by loadGif.
            gifWidth = videoVoBean.getGifWidth(); // 动态图宽度
            final String label = videoVoBean.getLabel();
            titleText.setText(videoVoBean.getDescription()); // 标题
            // 标签
            if (TextUtils.isEmpty(videoVoBean.getLabelImg())) {
                // With no label image, a text label may overlay the title's start; the title is
                // plain text by default and only indented when the label has text.
                labelImage.setVisibility(View.GONE);
                if (TextUtils.isEmpty(label)) {
                    labelText.setVisibility(View.GONE);
                } else {
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText(label);
                    // measure(0, 0) asks for the label's natural size without parent limits, so
                    // getMeasuredWidth is the width its text needs, usable before layout.
                    labelText.measure(0, 0);
                    int specWidth = labelText.getMeasuredWidth();
                    SpannableString spannableString = indentText(specWidth, videoVoBean.getDescription());
                    titleText.setText(spannableString);
                }
            } else {
                labelText.setVisibility(View.GONE);
                labelImage.setVisibility(View.VISIBLE);
                // With a label image, the indent can only be computed once the image arrives;
                // until then the title shows without indent, and a failed load leaves it that way.
                ImageLoader.getInstance().loadImageWithListener(getContext(), videoVoBean.getLabelImg(), labelImage, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2773, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        if (proxy.isSupported) {
                            return ((Boolean) proxy.result).booleanValue();
                        }
                        // getMinimumWidth of the loaded drawable is used as the indent width.
                        int specWidth = resource.getMinimumWidth();
                        // The title text is read back from the view, which bindVideoCover filled
                        // with the description above, so the indent wraps the same text.
                        SpannableString spannableString = indentText(specWidth, titleText.getText().toString());
                        titleText.setText(spannableString);
                        // Returning false lets Glide still place the drawable into labelImage.
                        return false;
                    }
                });
            }
            // The play count shows with its icon only when non-empty; the favour views are reused
            // for it.
            nicknameText.setText(videoVoBean.getUnick());  // 昵称
            String playNum = videoVoBean.getPlayNum(); // 播放量
            if (!TextUtils.isEmpty(playNum)) {
                favourIcon.setVisibility(View.VISIBLE);
                favourCountText.setVisibility(View.VISIBLE);
                favourCountText.setText(playNum);
            } else {
                favourCountText.setVisibility(View.GONE);
                favourIcon.setVisibility(View.GONE);
            }
            videoUrl = videoVoBean.getVideoURL();
            // item单击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2774, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Previews of every registered holder are stopped before leaving the list.
                    stopVideoGifs();
                    Bundle bundle = new Bundle();
                    bundle.putString("videoId", String.valueOf(videoVoBean.getVideoId()));
                    bundle.putString("videoUserId", String.valueOf(videoVoBean.getUserId()));
                    // Width and height are passed to the detail screen only when both are
                    // non-zero; otherwise only the two ids travel in the bundle.
                    if (videoVoBean.getVideoWidth() != 0 && videoVoBean.getVideoHeight() != 0) {
                        CommentReommendVideoTempModel model = new CommentReommendVideoTempModel();
                        model.videoHeight = videoVoBean.getVideoHeight();
                        model.videoWidth = videoVoBean.getVideoWidth();
                        model.videoURL = videoVoBean.getVideoURL();
                        model.coverURL = videoVoBean.getCoverURL();
                        bundle.putSerializable("detailVideoModel", model);
                    }
                    // The video type is passed through, and the click is tracked at the holder's
                    // current data position after navigation starts.
                    BusinessRouter.toVideoDetail(getContext(), bundle, videoVoBean.getType());
                    doClickTrack(VideoViewHolder.this, getDataPosition());
                }
            });
            // loadGif hides this icon again once a preview has loaded.
            playIcon.setVisibility(View.VISIBLE); // 播放按钮
        }

        /**
         * Title-style video card: same cover, avatar, label and count handling as bindVideoCover,
         * but it shows the title, stores no preview URL, hides the play icon and passes only ids
         * on click.
         */
        private void bindVideoTitle(final CommunityRecommendListModel.DataListBean.VideoVoBean videoVoBean) {
            if (PatchProxy.proxy(new Object[]{videoVoBean}, this, changeQuickRedirect, false, 2766, new Class[]{CommunityRecommendListModel.DataListBean.VideoVoBean.class}, Void.TYPE).isSupported) {
                return;
            }
            String image;
            // Same URL suffix rule as bindVideoCover.
            if (videoVoBean.getCoverURL().contains("?vframe")) {
                image = videoVoBean.getCoverURL() + "/w/400";
            } else {
                image = videoVoBean.getCoverURL() + "?imageView2/2/w/400";
            }

            // 根据封面宽高，调整封面高度
            adjustCoverSize(videoVoBean);

            ImageLoader.getInstance().loadImage(getContext(), image, coverImage, imageOptions); // 封面
            ImageLoader.getInstance().loadAvatar(getContext(), videoVoBean.getAvatar() + "?imageView2/1/w/50/h/50", avatarImage); // 头像
            if (videoVoBean.isRedPacket()) {
                luckyBagImage.setVisibility(View.VISIBLE);
                String imgUrl = videoVoBean.getRedPacketGif();
                if (!TextUtils.isEmpty(imgUrl)) {
                    ImageLoader.getInstance().loadGif(getContext(), imgUrl, luckyBagImage);
                }
            } else {
                luckyBagImage.setVisibility(View.GONE);
            }
            final String label = videoVoBean.getLabel();
            titleText.setText(videoVoBean.getTitle()); // 标题
            // 标签
            if (TextUtils.isEmpty(videoVoBean.getLabelImg())) {
                labelImage.setVisibility(View.GONE);
                if (TextUtils.isEmpty(label)) {
                    labelText.setVisibility(View.GONE);
                } else {
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText(label);
                    labelText.measure(0, 0);
                    int specWidth = labelText.getMeasuredWidth();
                    SpannableString spannableString = indentText(specWidth, videoVoBean.getTitle());
                    titleText.setText(spannableString);
                }
            } else {
                labelText.setVisibility(View.GONE);
                labelImage.setVisibility(View.VISIBLE);
                // Same deferred indent as bindVideoCover, reading back the title text set just
                // above.
                ImageLoader.getInstance().loadImageWithListener(getContext(), videoVoBean.getLabelImg(), labelImage, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2775, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        if (proxy.isSupported) {
                            return ((Boolean) proxy.result).booleanValue();
                        }
                        int specWidth = resource.getMinimumWidth();
                        SpannableString spannableString = indentText(specWidth, titleText.getText().toString());
                        titleText.setText(spannableString);
                        return false;
                    }
                });
            }
            // Play count rule as in bindVideoCover.
            nicknameText.setText(videoVoBean.getUnick());  // 昵称
            String playNum = videoVoBean.getPlayNum(); // 播放量
            if (!TextUtils.isEmpty(playNum)) {
                favourIcon.setVisibility(View.VISIBLE);
                favourCountText.setVisibility(View.VISIBLE);
                favourCountText.setText(playNum);
            } else {
                favourCountText.setVisibility(View.GONE);
                favourIcon.setVisibility(View.GONE);
            }
            // item单击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2776, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // No stopVideoGifs call and no size model here.
                    Bundle bundle = new Bundle();
                    bundle.putString("videoId", String.valueOf(videoVoBean.getVideoId()));
                    bundle.putString("videoUserId", String.valueOf(videoVoBean.getUserId()));
                    BusinessRouter.toVideoDetail(getContext(), bundle, videoVoBean.getType());
                    doClickTrack(VideoViewHolder.this, getDataPosition());
                }
            });
            // Play icon hidden; with gifUrl left null by bindVideo, this card never shows a
            // preview.
            playIcon.setVisibility(View.GONE);
        }

        /**
         * Sets the cover and preview height from the cover's aspect ratio, clamped into a range,
         * so a column's cards neither flatten nor grow too tall.
         */
        private void adjustCoverSize(final CommunityRecommendListModel.DataListBean.VideoVoBean videoVoBean) {
            if (PatchProxy.proxy(new Object[]{videoVoBean}, this, changeQuickRedirect, false, 2767, new Class[]{CommunityRecommendListModel.DataListBean.VideoVoBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Card width is half the screen minus 5dp on each side; for example, a 1080 px screen
            // at 3x density gives 540 - 30 = 510.
            int width = screenWidth / 2 - ScreenUtil.dp2px(5) * 2;
            float videoWidth = videoVoBean.getCoverWidth();
            float videoHeight = videoVoBean.getCoverHeight();
            // A missing cover width or height leaves both views' current heights unchanged.
            if (videoHeight != 0 && videoWidth != 0) {
                float initHeightRate = videoHeight / videoWidth;   // 高宽比
                // Landscape ratios above 0.75 are kept as they are: 800 by 700 gives 0.875 and a
                // height of 446 at width 510.
                if (videoWidth > videoHeight && initHeightRate > 0.75F) {
                    // 横屏视频，高宽比不小于 0.75
                } else if (videoWidth > videoHeight) {
                    // Flatter landscape covers are raised to 0.75: 1920 by 1080 gives 0.5625,
                    // replaced by 0.75, for a height of 382.
                    initHeightRate = 0.75F;
                } else if (videoWidth < videoHeight && !(initHeightRate < 1.549133F)) {
                    // 竖屏视频，高宽比不大于 1.549133
                    initHeightRate = 1.549133F;
                }
                // Portrait 720 by 1280 (ratio 1.777) is capped to 1.549133, giving 790; a square
                // cover matches no branch and keeps ratio 1, giving 510. The cast truncates.
                int height = (int) (width * initHeightRate);
                ViewGroup.LayoutParams coverLayoutParams = coverImage.getLayoutParams();
                coverLayoutParams.height = height;
                coverImage.setLayoutParams(coverLayoutParams);
                // The preview view gets the same height, so it covers the cover exactly while
                // playing.
                ViewGroup.LayoutParams imageGifLayoutParams = gifImage.getLayoutParams();
                imageGifLayoutParams.height = height;
                gifImage.setLayoutParams(imageGifLayoutParams);
            }
        }

        /**
         * Appraised video card: shows an appraisal badge, a larger avatar variant, the title and
         * watch count; only video type 2 gets a preview and play icon.
         */
        private void bindAppraisedVideo(final CommunityRecommendListModel.DataListBean.VideoVoBean videoVoBean) {
            if (PatchProxy.proxy(new Object[]{videoVoBean}, this, changeQuickRedirect, false, 2768, new Class[]{CommunityRecommendListModel.DataListBean.VideoVoBean.class}, Void.TYPE).isSupported) {
                return;
            }
            int videoType = videoVoBean.getType();
            // Status 1 uses the real background, 2 and 3 share the fake background, and any other
            // status hides the badge and clears its text and background.
            if (videoVoBean.getAppraisalStatus() == 1) {
                reportResultText.setVisibility(View.VISIBLE);
                reportResultText.setText("鉴别为真");
                reportResultText.setBackgroundResource(R.drawable.community_appraise_real_bg);
            } else if (videoVoBean.getAppraisalStatus() == 2) {
                reportResultText.setVisibility(View.VISIBLE);
                reportResultText.setText("鉴别为假");
                reportResultText.setBackgroundResource(R.drawable.community_appraise_fake_bg);
            } else if (videoVoBean.getAppraisalStatus() == 3) {
                reportResultText.setVisibility(View.VISIBLE);
                reportResultText.setText("鉴别存疑");
                reportResultText.setBackgroundResource(R.drawable.community_appraise_fake_bg);
            } else {
                reportResultText.setVisibility(View.GONE);
                reportResultText.setText("");
                reportResultText.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
            // Unlike the other video binders, this cover URL always starts a new query, with no
            // ?vframe check.
            String coverIamge = videoVoBean.getCoverURL() + "?imageView2/2/w/400"; // 封面
            ImageLoader.getInstance().loadImage(getContext(), coverIamge, coverImage, imageOptions);
            // The avatar asks for 100 by 100, not the 50 by 50 used by the other video styles.
            ImageLoader.getInstance().loadAvatar(getContext(), videoVoBean.getAvatar() + "?imageView2/1/w/100/h/100", avatarImage); // 头像
            labelText.setVisibility(View.GONE);
            luckyBagImage.setVisibility(View.GONE);
            titleText.setText(videoVoBean.getTitle()); // 标题
            nicknameText.setText(videoVoBean.getUnick()); // 昵称
            // The watch count replaces the play count here; an empty value hides both the count
            // and its icon.
            if (TextUtils.isEmpty(videoVoBean.getWatchNum())) {
                favourCountText.setVisibility(View.GONE);
                favourIcon.setVisibility(View.GONE);
            } else {
                favourCountText.setText(String.valueOf(videoVoBean.getWatchNum()));
                favourCountText.setVisibility(View.VISIBLE);
                favourIcon.setVisibility(View.VISIBLE);
            }

            // Type 3 keeps the gifUrl that bindVideo cleared, so it gets neither a preview nor a
            // play icon.
            if (videoType == 2) {
                gifUrl = videoVoBean.getGifURL();
                videoUrl = videoVoBean.getVideoURL();
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }

            // Runs after the cover load call, unlike the other binders, where sizing comes first.
            adjustCoverSize(videoVoBean);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2777, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Same bundle as bindVideoCover's click, but previews are not stopped first.
                    Bundle bundle = new Bundle();
                    bundle.putString("videoId", String.valueOf(videoVoBean.getVideoId()));
                    bundle.putString("videoUserId", String.valueOf(videoVoBean.getUserId()));
                    if (videoVoBean.getVideoWidth() != 0 && videoVoBean.getVideoHeight() != 0) {
                        CommentReommendVideoTempModel model = new CommentReommendVideoTempModel();
                        model.videoHeight = videoVoBean.getVideoHeight();
                        model.videoWidth = videoVoBean.getVideoWidth();
                        model.videoURL = videoVoBean.getVideoURL();
                        model.coverURL = videoVoBean.getCoverURL();
                        bundle.putSerializable("detailVideoModel", model);
                    }
                    BusinessRouter.toVideoDetail(getContext(), bundle, videoVoBean.getType());
                    doClickTrack(VideoViewHolder.this, getDataPosition());
                }
            });

        }

        /**
         * Recorded live media card: badge and counts come from the media record, the cover height
         * is not adjusted, and a click opens the appraisal detail rather than a video.
         */
        private void bindLiveMedia(final LiveMediaModel liveMedia) {
            if (PatchProxy.proxy(new Object[]{liveMedia}, this, changeQuickRedirect, false, 2769, new Class[]{LiveMediaModel.class}, Void.TYPE).isSupported) {
                return;
            }

            // Same appraisal badge rules as bindAppraisedVideo.
            if (liveMedia.getAppraisalStatus() == 1) {
                reportResultText.setVisibility(View.VISIBLE);
                reportResultText.setText("鉴别为真");
                reportResultText.setBackgroundResource(R.drawable.community_appraise_real_bg);
            } else if (liveMedia.getAppraisalStatus() == 2) {
                reportResultText.setVisibility(View.VISIBLE);
                reportResultText.setText("鉴别为假");
                reportResultText.setBackgroundResource(R.drawable.community_appraise_fake_bg);
            } else if (liveMedia.getAppraisalStatus() == 3) {
                reportResultText.setVisibility(View.VISIBLE);
                reportResultText.setText("鉴别存疑");
                reportResultText.setBackgroundResource(R.drawable.community_appraise_fake_bg);
            } else {
                reportResultText.setVisibility(View.GONE);
                reportResultText.setText("");
                reportResultText.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
            // The media image always starts a new width 400 query.
            String coverIamge = liveMedia.getMediaImg() + "?imageView2/2/w/400"; // 封面
            ImageLoader.getInstance().loadImage(getContext(), coverIamge, coverImage, imageOptions);
            ImageLoader.getInstance().loadAvatar(getContext(), liveMedia.getAnchorAvatar() + "?imageView2/1/w/100/h/100", avatarImage); // 头像
            labelText.setVisibility(View.GONE);
            luckyBagImage.setVisibility(View.GONE);
            titleText.setText(liveMedia.getTitle()); // 标题
            nicknameText.setText(liveMedia.getAnchorUserName()); // 昵称
            // Only a positive like count is shown; 0 or a negative count hides the count and its
            // icon.
            if (liveMedia.getLikeCount() > 0) {
                favourCountText.setText(String.valueOf(liveMedia.getLikeCount()));  // 喜欢数
                favourCountText.setVisibility(View.VISIBLE);
                favourIcon.setVisibility(View.VISIBLE);
            } else {
                favourCountText.setVisibility(View.GONE);  // 喜欢数
                favourIcon.setVisibility(View.GONE);
            }
            videoUrl = liveMedia.getMediaUrl();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2778, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The appraisal id, not the media id, selects the detail page.
                    BusinessRouter.toAppraisalDetail(getContext(), String.valueOf(liveMedia.getAppraisalId()));
                    doClickTrack(VideoViewHolder.this, getDataPosition());
                }
            });

        }

        /**
         * Registers the holder before loading, so a later stopVideoGifs, startVideoGifs or
         * recycleVideoHolder can reach it.
         */
        public void attachAndLoadGif() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2770, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // A holder already in the list is added again, since there is no contains check.
            if (videoHolders != null) {
                videoHolders.add(this);
            }
            loadGif();
        }

        private void loadGif() {
            // Returns at once when the bound item set no preview URL, leaving the cover and play
            // icon as bound.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2771, new Class[0], Void.TYPE).isSupported || TextUtils.isEmpty(gifUrl)) {
                return;
            }
            // The preview view is shown before loading starts; the cover stays visible until
            // onResourceReady hides it.
            gifImage.setVisibility(View.VISIBLE);
            // The wrapped BitmapTransformation returns each frame unchanged and adds nothing to
            // the disk cache key, so the transform registered for WebpDrawable alters no pixels.
            WebpDrawableTransformation webpDrawableDecoder = new WebpDrawableTransformation(new BitmapTransformation() {
                @Override
                public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
                    return bitmap;
                }

                @Override
                public void updateDiskCacheKey(MessageDigest messageDigest) {

                }
            });

            // All disk caching and no animation on swap, with the webp transform bound to
            // WebpDrawable resources.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().transform(WebpDrawable.class,
                    webpDrawableDecoder);

            // 未设置动态图宽度时默认 300
            gifWidth = gifWidth == 0 ? 300 : gifWidth;
            // Example: a stored width of 0 becomes 300, giving gifUrl +
            // ?imageView2/0/h/300/format/webp.
            ImageLoader.getInstance().loadImageWithOptionsAndListener(getContext(), gifUrl + "?imageView2/0/h/" + gifWidth + "/format/webp", gifImage,
                    requestOptions, new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // Inside this anonymous listener, this refers to the listener, so that
                            // object is what PatchProxy receives.
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2780, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                            if (proxy.isSupported) {
                                return ((Boolean) proxy.result).booleanValue();
                            }
                            // Marks the preview as loaded and hides the cover with INVISIBLE,
                            // which keeps its layout height so the card does not change size;
                            // returning false lets Glide display the drawable.
                            gifLoaded = true;
                            playIcon.setVisibility(View.GONE);
                            coverImage.setVisibility(View.INVISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2779, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                            if (proxy.isSupported) {
                                return ((Boolean) proxy.result).booleanValue();
                            }
                            // On failure the card returns to its static state: flag cleared, play
                            // icon and cover shown, preview view hidden.
                            gifLoaded = false;
                            playIcon.setVisibility(View.VISIBLE);
                            gifImage.setVisibility(View.GONE);
                            coverImage.setVisibility(View.VISIBLE);
                            return false;
                        }
                    });
        }


        /**
         * Stops a loaded preview and restores the static cover; does nothing unless gifLoaded is
         * set.
         */
        public void releaseGif() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2772, new Class[0], Void.TYPE).isSupported || !gifLoaded) {
                return;
            }
            // The flag is cleared whatever the drawable is, but the views are restored only when
            // it is a WebpDrawable.
            Drawable drawable = gifImage.getDrawable();
            gifLoaded = false;
            if (drawable instanceof WebpDrawable) {
                WebpDrawable webpDrawable = (WebpDrawable) drawable;
                // Stopping the animation and dropping its callback halts frame updates before the
                // request is cancelled and cleared.
                webpDrawable.stop();
                webpDrawable.setCallback(null);
                coverImage.setVisibility(View.VISIBLE);
                gifImage.setVisibility(View.GONE);
                // After cancel and clear, setting a null drawable empties the view, so the next
                // loadGif starts from a blank view.
                ImageLoader.getInstance().cancelRequest(context, gifImage);
                ImageLoader.getInstance().clearImage(context, gifImage);
                gifImage.setImageDrawable(null);
            }
        }
    }

    /**
     * Live room card with a muted stream preview and a barrage of chat messages; the adapter
     * decides when startPlay and stopPlay run.
     */
    public class LiveViewHolder extends BaseRViewHolder {
        private ImageView coverImage;
        private ImageView avatarImage;
        private TextView nameText;
        private TextView contentText;
        private TextView addressText;
        private ImageView livingGifImage;
        private SmallLiveStateStyleView liveStateView;
        private TXCloudVideoView playerView;
        private RelativeLayout liveLayout;
        private ImageView redPackageImage;
        private BarrageViewGroup danmuView;
        private View followView;
        /**
         * Fetched once per holder; bindLive sets its bounds each time it is attached to the
         * address text.
         */
        Drawable addressIcon = getContext().getResources().getDrawable(R.mipmap.icon_live_address_white);  // 直播间地址
        private CardView liveCard;
        private SearchEarnPrice commissionView;


        /**
         * Same cover treatment as the video cards, without the skipMemoryCache call.
         */
        RequestOptions coverOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.live_list_bg)
                .error(R.mipmap.live_list_bg)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils2.dp2px(6)))
                .dontAnimate();

        @Override
        public void setData(Object data) {
            bindLive((CommunityRecommendListModel.DataListBean) data);
        }

        @Override
        public ListTrackBean getTrackBean(Object data) {
            return toTrackBean((CommunityRecommendListModel.DataListBean) data);
        }

        /**
         * Same mapping as VideoViewHolder.toTrackBean: only item type 2 with a live room yields
         * track type 4 with scene and trace ids.
         */
        public ListTrackBean toTrackBean(CommunityRecommendListModel.DataListBean dataListBean) {

            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataListBean}, this, changeQuickRedirect, false, 2750, new Class[]{CommunityRecommendListModel.DataListBean.class}, ListTrackBean.class);
            if (!proxy.isSupported) {
                ListTrackBean listTrackBean = new ListTrackBean();
                if (dataListBean.getType() == 2 && dataListBean.getLiveRoomVo() != null) {
                    listTrackBean.setId(dataListBean.getLiveRoomVo().getRoomId());
                    listTrackBean.setType(4);
                    listTrackBean.setScene_id(dataListBean.getLiveRoomVo().getScene_id());

                    listTrackBean.setTrace_id(dataListBean.getLiveRoomVo().getTrace_id());
                }

                if (dataListBean.getType() == 1 && dataListBean.getVideoVo() != null) {
                    listTrackBean.setId(String.valueOf(dataListBean.getVideoVo().getVideoId()));
                    listTrackBean.setType(2);
                }

                if (dataListBean.getType() == 3 && dataListBean.getLiveMediaVO() != null) {
                    listTrackBean.setId(String.valueOf(dataListBean.getLiveMediaVO().getLiveMediaId()));
                    listTrackBean.setType(2);
                }

                listTrackBean.setSortIndex(getDataPosition());
                return listTrackBean;
            } else {
                return (ListTrackBean) proxy.result;
            }
        }

        LiveViewHolder(View itemView) {
            super(itemView);
            commissionView = itemView.findViewById(R.id.v_commission);
            liveCard = itemView.findViewById(R.id.cvLive);
            coverImage = itemView.findViewById(R.id.iv_image);
            avatarImage = itemView.findViewById(R.id.iv_head);
            nameText = itemView.findViewById(R.id.tv_name);
            contentText = itemView.findViewById(R.id.tv_content);
            addressText = itemView.findViewById(R.id.tv_address);
            livingGifImage = itemView.findViewById(R.id.iv_living_gif);
            liveStateView = itemView.findViewById(R.id.lsv_live_state);
            playerView = itemView.findViewById(R.id.video_view);
            liveLayout = itemView.findViewById(R.id.rl_live);
            redPackageImage = itemView.findViewById(R.id.iv_red_package);
            danmuView = itemView.findViewById(R.id.view_danmu);
            // The barrage view is made visible once here; playback only starts and stops it.
            danmuView.setVisibility(View.VISIBLE);
			followView = itemView.findViewById(R.id.text_follow);
        }

        /**
         * Binds the live room details and records this holder as the adapter's current live card.
         */
        public void bindLive(CommunityRecommendListModel.DataListBean dataBean) {
            if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 2751, new Class[]{CommunityRecommendListModel.DataListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // The tag is set before the null check, so startLivePlay can read the item back from
            // the view even for an item without a live room.
            itemView.setTag(dataBean);
            // Without a live room the card keeps whatever it showed before, and nothing is
            // recorded as playing.
            if (dataBean.getLiveRoomVo() == null) {
                return;
            }
            final GoodsDetailModel goodsDetailModel = dataBean.getLiveRoomVo();

            String coverUrl = goodsDetailModel.getLiveSmallPicture() + "?imageView2/2/w/400";
            ImageLoader.getInstance().loadImage(getContext(), coverUrl, coverImage, coverOptions); // 设置封面

            // The shop image wins as avatar when present; otherwise the live user's logo is used.
            String avatarUrl = !TextUtils.isEmpty(goodsDetailModel.getShopImg()) ? goodsDetailModel.getShopImg() : goodsDetailModel.getLiveUserLogo();
            ImageLoader.getInstance().loadAvatar(avatarImage.getContext(), avatarUrl + "?imageView2/1/w/50/h/50", avatarImage); // 设置头像
            nameText.setText(goodsDetailModel.getRoomName()); // 设置店名
            contentText.setText(goodsDetailModel.getLiveTheme()); // 设置直播主题
            // Commission is shown only to senior player accounts and only with a non-empty rate.
            if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(goodsDetailModel.getCommissionRate())) {
                commissionView.setBuyEarn(false);
                commissionView.setPrice(goodsDetailModel.getCommissionRate());
                commissionView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the commission's space in the layout.
                commissionView.setVisibility(View.INVISIBLE);
            }
            // 设置直播状态
            int liveFlag = goodsDetailModel.getLiveingFlag();
            // The live state view receives the flag plus both the view count and the watch count.
            liveStateView.bindStatus(liveFlag, goodsDetailModel.getViewNumbers(), goodsDetailModel.getWatchNum(), false);
            // 设置直播地址
            if (TextUtils.isEmpty(goodsDetailModel.getSourcePlace())) {
                // With no source place, only the icon is removed; the address text is not changed.
                addressText.setCompoundDrawables(null, null, null, null);
            } else {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                addressIcon.setBounds(0, 0, addressIcon.getMinimumWidth(), addressIcon.getMinimumHeight());
                addressText.setCompoundDrawables(addressIcon, null, null, null);
                addressText.setText(goodsDetailModel.getSourcePlace());
            }

            // The listener is on the card, not the whole item view.
            liveCard.setOnClickListener(v -> onLiveClicked(goodsDetailModel, v));

            // These three adapter fields now point at the most recently bound live card, so
            // stopLive and stopLiveIfInvisible act on this card even before its stream starts.
            playingLiveHolder = this;
            playingItemView = itemView;
            playingPosition = getDataPosition();
            // 设置红包
            bindRedPacket(goodsDetailModel.getRedBag(), redPackageImage);

			ViewUtils.setVisible(followView, dataBean.isBelongFollowUser());
        }

        /**
         * Opens the live room on a click that is not too fast after the previous one, then records
         * the click.
         */
        private void onLiveClicked(GoodsDetailModel model, View view) {
            if (PatchProxy.proxy(new Object[]{model, view}, this, changeQuickRedirect, false, 2755, new Class[]{GoodsDetailModel.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!ClickFilter.isFastClick()) {
                // 跳转直播间
                if (model.getLiveingFlag() == 1) {
                    // Flag 1 opens the full live room with the model's extra info; flag 2 routes
                    // to the live room with code 9002.
                    CommonUtil.openLiveRoomFull(CommunityRecommendAdapter.this.context, model.getRoomId(), "", 0, "", "", "", "",
                            model.getExtraInfo(), "2", false);
                } else if (model.getLiveingFlag() == 2) {
                    BusinessRouter.toLiveRoom(this.getContext(), model.getRoomId(), 9002);
                }
                // Every click that passes the filter is tracked, even when the flag matches
                // neither branch and nothing opens.
                doClickTrack(this, getDataPosition());
            }
        }

        /**
         * Starts a muted live stream in this card and sets up the barrage; returns true when the
         * player's startPlay returns 0, false otherwise.
         */
        boolean startPlay(String url, List<ImListenerModel> chats) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, chats}, this, changeQuickRedirect, false, 2752, new Class[]{String.class, List.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Player config is applied only on creation: auto cache adjustment is off, and both
            // the minimum and maximum cache time are 5.0.
            if (livePlayer == null) {
                livePlayer = new TXLivePlayer(context);
                TXLivePlayConfig config = new TXLivePlayConfig();
                config.setAutoAdjustCacheTime(false);
                config.setMinAutoAdjustCacheTime( 5.0f);
                config.setMaxAutoAdjustCacheTime( 5.0f);
                livePlayer.setConfig(config);
            }
            // Rebinding the shared player to this holder's view moves output away from any card
            // that used it before.
            livePlayer.setPlayerView(playerView);
            playerView.setVisibility(View.VISIBLE);
            livePlayer.setMute(true);
            // The URL is rewritten by DensityUtil.buildPlayUrl and played as FLV.
            int r = livePlayer.startPlay(DensityUtil.buildPlayUrl(playerView.getContext(), url), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            // The listener is set after startPlay and replaces any earlier one, since the player
            // is shared.
            livePlayer.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int i, Bundle bundle) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i), bundle}, this, changeQuickRedirect, false, 2756, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The view fades in from transparent when playback begins.
                    if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                        alphaAnimation.setDuration(fadeInDuration);
                        playerView.startAnimation(alphaAnimation);
                    } else if (i == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                        if (danmuView != null && chats != null && chats.size() > 0) {
                            danmuView.start();
                            LogUtil.log("@_@--->开始播放 -> " + (null == danmuView));
                        }
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {
                }
            });

            LogUtil.log("CommunityRecommendAdapt开始了---1");
            // The barrage is configured only after a successful start; a failed start returns
            // false, and startLivePlay then records no playing card.
            if (r == 0) {
                try {
                    // 弹幕设置
                    if (danmuView != null && chats != null && chats.size() > 0) {
                        // The barrage source reads the chats list at each call, so it reflects the
                        // list's contents when each barrage item is drawn.
                        danmuView.setBarrageConfig(new BarrageViewGroup.BarrageSource() {
                            @Override
                            public int getSpeed() {
                                // Every barrage item uses the same speed value of -3.
                                return -3;
                            }

                            @Override
                            public View createView(int position) {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2757, new Class[]{Integer.TYPE}, View.class);
                                if (proxy.isSupported) {
                                    return (View) proxy.result;
                                }
                                // Each barrage position inflates its own view with no parent.
                                View view = View.inflate(getContext(), R.layout.module_item_danmu, null);
                                return view;
                            }

                            @Override
                            public void bindView(View barrage, int position) {
                                if (PatchProxy.proxy(new Object[]{barrage, new Integer(position)}, this, changeQuickRedirect, false, 2758, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (chats.size() > 0) {
                                    ImageView headImageView = barrage.findViewById(R.id.iv_danmu_head);
                                    TextView headTextView = barrage.findViewById(R.id.tv_danmu_head);
                                    // Positions past the end reuse the last message: with 5 chats,
                                    // position 7 shows chat 4.
                                    if (position >= chats.size() - 1) {
                                        position = chats.size() - 1;
                                    }
                                    headTextView.setText(((ImListenerModel) chats.get(position)).getMsg());
                                    ImageLoader.getInstance().loadHeadImage(headImageView.getContext(), ((ImListenerModel) chats.get(position)).getAvatar(), headImageView);
                                }
                            }

                            @Override
                            public boolean isFinished(int position) {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2759, new Class[]{Integer.TYPE}, Boolean.TYPE);
                                if (proxy.isSupported) {
                                    return ((Boolean) proxy.result).booleanValue();
                                }
                                // The barrage finishes when the position reaches the chat count (5
                                // chats finish at 5); an empty list counts as finished.
                                if (chats.size() > 0) {
                                    return position == chats.size();
                                }
                                return true;
                            }
                        });
                    }
                } catch (Exception e) {
                    // An exception during barrage setup is only printed; the method still returns
                    // true because the stream started.
                    e.printStackTrace();
                }
                return true;
            } else {
                return false;
            }
        }

        /**
         * 停止播放
         */
        void stopPlay() {
            // Stops the shared player, hides this card's player view and shows the cover again,
            // then stops the barrage.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2753, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (livePlayer != null) {
                livePlayer.stopPlay(true);
            }
            // The player view's onDestroy runs even when no player was ever created.
            playerView.onDestroy();
            playerView.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            if (danmuView != null) {
                danmuView.stop();
            }
            LogUtil.log("CommunityRecommendAdapt结束了---2");
        }

        /**
         * A null red packet hides the image; otherwise its dynamic image is loaded as an
         * animation.
         */
        private void bindRedPacket(LiveRedPackageModel liveRedPackageModel, ImageView imageView) {
            if (PatchProxy.proxy(new Object[]{liveRedPackageModel, imageView}, this, changeQuickRedirect, false, 2754, new Class[]{LiveRedPackageModel.class, ImageView.class}, Void.TYPE).isSupported) {
                return;
            }
            if (liveRedPackageModel != null) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadAnimatedImage(imageView.getContext(), liveRedPackageModel.getDynamicImg(), imageView, true);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Image-only promotion card sized to the column width, opening its jump URL on click.
     */
    private class ResourceViewHolder extends BaseRViewHolder<CommunityRecommendListModel.DataListBean> {

        private ImageView resourceImage;
		private View followView;

		/**
		 * Built once per holder in the constructor and reused for every bind.
		 */
		private RequestOptions resourceOptions;
        
        ResourceViewHolder(View itemView) {
            super(itemView);
            resourceImage = itemView.findViewById(R.id.img_resource);
            // Unlike the video cards, the image is centre-cropped with no rounded corners, and has
            // distinct placeholder and error images.
            resourceOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.ic_load_list_placeholder).error(R.mipmap.ic_load_list_error).centerCrop();
            followView = itemView.findViewById(R.id.text_follow);
		}

        @Override
        public void setData(CommunityRecommendListModel.DataListBean data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2760, new Class[]{CommunityRecommendListModel.DataListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Binds only when a page resource with an image exists; otherwise the views, click
            // handler and follow badge are left as they were.
            if (data != null && data.getPageResourceVO() != null && data.getPageResourceVO().getImage() != null) {
                final PageResourceModel pageResource = data.getPageResourceVO();
                FrameLayout.LayoutParams coverLayoutParams = (FrameLayout.LayoutParams) resourceImage.getLayoutParams();
                
                // Width and height are set only if the image already has FrameLayout params; the
                // cast assumes a FrameLayout parent.
                if (coverLayoutParams != null) {
                    // Example: a 1080 px screen with 30dp = 90 px gives a 495 px column; a 750 by
                    // 1000 image then gets height 660, and an image without a positive size
                    // becomes 495 square.
                    int columnWidth = columnWidth(ScreenUtils2.dp2px(30));
                    coverLayoutParams.width = columnWidth;
                    int scaleHeight = scaleHeight(columnWidth, ValueUtils.toInt(pageResource.getImage().getWidth()), ValueUtils.toInt(pageResource.getImage().getHeight()));
                    coverLayoutParams.height = scaleHeight;
                    resourceImage.setLayoutParams(coverLayoutParams);
                }

                // Any URL containing .gif anywhere, query included, goes through the gif loader.
                if (pageResource.getImage().getUrl().contains(".gif")) {
                    ImageLoader.getInstance().loadGifWithOptions(getContext(), pageResource.getImage().getUrl(), resourceImage, resourceOptions);
                } else {
                    ImageLoader.getInstance().loadImage(getContext(), pageResource.getImage().getUrl(), resourceImage, resourceOptions);
                }
                
                // The listener is on the image, not the item view.
                resourceImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2762, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // An empty jump URL makes the click do nothing, with no tracking.
                        if (TextUtils.isEmpty(pageResource.getJumpUrl())) {
                            return;
                        }
                        // The jump URL is wrapped in a BannerModel so banner scheme routing can
                        // handle it.
                        BannerModel model = new BannerModel();
                        model.setJumpUrl(pageResource.getJumpUrl());
                        SchemeUtil.jumpByBanner(context, model);
                        doClickTrack(ResourceViewHolder.this, getDataPosition());
                    }
                });
				ViewUtils.setVisible(followView, data.isBelongFollowUser());
            }
        }
        
        @Override
        public ListTrackBean getTrackBean(CommunityRecommendListModel.DataListBean data) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2761, new Class[]{CommunityRecommendListModel.DataListBean.class}, ListTrackBean.class);
            if (proxy.isSupported) {
                return (ListTrackBean) proxy.result;
            }
            if (data != null && data.getPageResourceVO() != null) {
                PageResourceModel pageResource = data.getPageResourceVO();
                ListTrackBean listTrackBean = new ListTrackBean();
                // Resource cards are tracked as type 6 with their jump URL instead of an id; with
                // no page resource the result is null.
                listTrackBean.setType(6);
                listTrackBean.setJumpUrl(pageResource.getJumpUrl());
                listTrackBean.setSortIndex(getDataPosition());
                return listTrackBean;
            }
            return null;
        }
    }


    /**
     * Stops the current live stream once its card is even partly scrolled out; does nothing when
     * no live card is recorded.
     */
    public void stopLiveIfInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2741, new Class[0], Void.TYPE).isSupported || playingItemView == null) {
            return;
        }
        Rect rect = new Rect();
        // The visible rect is in the item view's own coordinates, so a fully visible card gives
        // top 0 and bottom equal to its height.
        playingItemView.getLocalVisibleRect(rect);
        int top = rect.top;//播放元素顶部距离该视图顶部的距离
        int viewHeight = playingItemView.getHeight();
        int bottom = rect.bottom;//播放元素底部距离该视图顶部的距离

        // Example with height 600: 100 px clipped at the top gives top 100, and 150 px clipped at
        // the bottom gives bottom 450; either stops the stream.
        if (top > 0 || bottom < viewHeight) {//顶部滑出或者底部滑出
            stopLive();
        }
    }

    /**
     * Before any stream has started there is no player, and the answer is false.
     */
    public boolean isLivePlaying() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2742, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (livePlayer != null) {
            return livePlayer.isPlaying();
        }
        return false;
    }

    public void pauseLive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pausing leaves the playing holder, view and position recorded.
        if (livePlayer != null && livePlayer.isPlaying()) {
            livePlayer.pause();
        }
    }

    /**
     * Stops the recorded live holder and clears all three playing fields together, so
     * playingPosition -1 never points at a stale card.
     */
    private void stopLive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (playingLiveHolder != null) {
            playingLiveHolder.stopPlay();
            playingLiveHolder = null;
            playingItemView = null;
            playingPosition = -1;
        }
    }

    /**
     * Starts previews and live playback for every card in the visible range; must be given a
     * RecyclerView laid out by StaggeredGridLayoutManager.
     */
    public void playVisibleLives(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 2745, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception here, including the cast to StaggeredGridLayoutManager failing, is printed
        // and the pass ends.
        try {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int spancount = layoutManager.getSpanCount();
            int[] start = new int[spancount];
            int[] end = new int[spancount];
            // Each array holds one position per column, -1 for a column with nothing visible.
            layoutManager.findFirstVisibleItemPositions(start);
            layoutManager.findLastVisibleItemPositions(end);

            // Merges the per-column positions into one span from the smallest first to the largest
            // last.
            int[] range = findVisibleRange(start, end);

            for (int index = range[0]; index <= range[1]; index++) {
                View itemView = layoutManager.findViewByPosition(index);
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
                if (viewHolder instanceof VideoViewHolder) {
                    VideoViewHolder holder = (VideoViewHolder) viewHolder;
                    // Holders with a loaded preview are skipped; the others register and load.
                    if (!holder.gifLoaded) {
                        holder.attachAndLoadGif();
                    }
                } else if (viewHolder instanceof LiveViewHolder) {
                    // Each live card in range goes through startLivePlay, which decides whether to
                    // stop the current stream.
                    startLivePlay(itemView, (LiveViewHolder) viewHolder, index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the stream for one live card and records it as playing only when startPlay succeeds.
     */
    private void startLivePlay(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{itemView, viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 2740, new Class[]{View.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isLivePlaying()) {
            // A card already streaming at this position keeps playing instead of restarting.
            if (position == playingPosition) {
                return;
            }
            // Any other playing stream is stopped first, so only one card streams.
            stopLive();
        }
        try {
            // The item comes from the tag bindLive set; if that item has no live room, the
            // adapter's own item at this position is tried.
            CommunityRecommendListModel.DataListBean dataListBean = (CommunityRecommendListModel.DataListBean) itemView.getTag();
            GoodsDetailModel goodsDetailModel = dataListBean.getLiveRoomVo();
            if (goodsDetailModel == null) {
                CommunityRecommendListModel.DataListBean bean = getItem(position);
                goodsDetailModel = bean.getLiveRoomVo();
            }
            // An empty play URL leaves the card unplayed, with no playing state recorded.
            String url = goodsDetailModel.getPlayUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (!((LiveViewHolder) viewHolder).startPlay(url, goodsDetailModel.getChats())) {
                return;
            }
            playingLiveHolder = (LiveViewHolder) viewHolder;
            playingItemView = itemView;
            playingPosition = position;
        } catch (Exception e) {
            // A missing tag or live room raises an exception that is only logged.
            LogUtil.log("homeAdapter" + e.getMessage());
        }
    }

    // 取各列首个可见位置中的最小值与末个可见位置中的最大值，-1 表示该列无可见项
    private int[] findVisibleRange(int[] startArray, int[] endArray) {
        // Example: starts [5, 3] and ends [10, 12] give [3, 12]; starts [-1, 6] and ends [-1, 11]
        // give [6, 11]; all -1 gives [-1, -1].
        int[] range = new int[2];
        range[0] = startArray[0];
        range[1] = endArray[0];
        for (int index = 1; index < startArray.length; index++) {
            int value = startArray[index];
            // A -1 already in the result is replaced by the first real position, and -1 values
            // never replace a real one.
            if ((value != -1 && range[0] > value) || (range[0] == -1 && value != -1)) {
                range[0] = value;
            }
        }

        for (int index = 1; index < endArray.length; index++) {
            int value = endArray[index];
            if ((value != -1 && range[1] < value) || (range[1] == -1 && value != -1)) {
                range[1] = value;
            }
        }
        // Both arrays must have at least one element, since index 0 is read without a check.
        return range;
    }

    public void release() {
    }

    /**
     * Releases the previews of all registered holders but keeps them registered, so startVideoGifs
     * can reload them.
     */
    public void stopVideoGifs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoHolders != null) {
            for (VideoViewHolder holder : videoHolders) {
                if (holder != null) {
                    holder.releaseGif();
                }
            }
        }
    }

    /**
     * Calls loadGif directly, skipping holders whose item set no preview URL.
     */
    public void startVideoGifs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoHolders != null) {
            for (VideoViewHolder holder : videoHolders) {
                if (holder != null) {
                    holder.loadGif();
                }
            }
        }
    }

    /**
     * Releases and unregisters a holder; a holder that is not registered is ignored, and remove
     * drops only its first occurrence.
     */
    public void recycleVideoHolder(VideoViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 2748, new Class[]{VideoViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (videoHolders != null && videoHolders.contains(holder)) {
            holder.releaseGif();
            videoHolders.remove(holder);
        }
    }

    /**
     * Indents only the first line of text by indentWidth px, leaving the rest at the left edge, so
     * a label overlaying the start of the title does not cover text.
     */
    private SpannableString indentText(int indentWidth, String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(indentWidth), text}, this, changeQuickRedirect, false, 2749, new Class[]{Integer.TYPE, String.class}, SpannableString.class);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        SpannableString spannableString = new SpannableString(text);
        // The first constructor argument is the first-line indent and the second, 0, is the indent
        // of every later line.
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(indentWidth, 0);
        // The span covers the whole title.
        spannableString.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
