/*
 * Binds a community follow feed in a RecyclerView, where each item is either a horizontal row of
 * recommended users (view type 6) or a post card. A post card shows an image grid or a video
 * cover, an optional linked goods item, and browse, share, like and comment counts. The adapter
 * computes three pixel widths once from the screen width, and each VideoHolder reads them when
 * sizing its media. Holders handed to attach are kept in the adapter's holders list, which
 * stopAllGifs and playAllGifs walk to stop or start each animated preview. Like taps post to a
 * like or unlike endpoint and, on success, refetch the counts through refreshInteractive; a
 * matching comment event also triggers that refetch.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.ListTrackBean;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.model.CommentReommendVideoTempModel;
import com.torbenia.wwdz.ui.community.model.CommunityIneractiveModel;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.community.model.EventVideoComment;
import com.torbenia.wwdz.ui.community.model.HotTopicModel;
import com.torbenia.wwdz.ui.community.model.RecommendUser;
import com.torbenia.wwdz.ui.community.model.User;
import com.torbenia.wwdz.ui.community.view.CollapsibleTextView;
import com.torbenia.wwdz.ui.goods.view.CommunityFollowVideoHeadView;
import com.torbenia.wwdz.uikit.component.image.loader.transform.CornerTransformation;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Items are DataListBean entries. The super constructor receives the fragment's activity and the
 * load-more listener. Most methods here and in the inner classes open with a PatchProxy.proxy call
 * that receives the arguments, this, the static changeRedirect, a method index and the signature.
 * When the returned result is supported, the method returns that result and its own body is
 * skipped.
 */
public class CommunityFollowVideoAdapter extends BaseRecyclerArrayAdapter<CommunityRecommendListModel.DataListBean> {
    public static ChangeQuickRedirect changeRedirect;
    private static final String TAG = "CommunityFollowVideoAdapter";
    /**
     * Taken from the fragment at construction. updateLikeState uses it to read drawables and
     * bindMedia uses it to load cover images, so both need the fragment to be attached when the
     * adapter is built.
     */
    private Context context;
    private Fragment fragment;

    /**
     * Six dp in pixels. playGif uses it as the corner radius for each frame of the animated
     * preview.
     */
    private int spacing;
    /**
     * Filled only by attach, which skips duplicates. The list is never cleared here, so
     * stopAllGifs and playAllGifs reach every holder that has ever been attached.
     */
    private List<VideoHolder> holders;

    private float mediaWidth;
    private float fullWidth;
    private float gridWidth;

    public CommunityFollowVideoAdapter(Fragment fragment, RecyclerArrayAdapter.OnMoreListener onMoreListener) {
        super(fragment.getActivity(), onMoreListener);
        this.context = fragment.getContext();
        this.fragment = fragment;
        spacing = ScreenUtils2.dp2px(6.0F);
        holders = new ArrayList<>();

        // Example with a 1080px wide screen at density 3: 55dp is 165px, so (1080 - 165) / 3 * 2 +
        // 24 gives 305 * 2 + 24 = 634px for mediaWidth. fullWidth is 1080 - 120 = 960px, and
        // gridWidth is 610 + 30 = 640px.
        mediaWidth = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(55.0F)) / 3 * 2 + ViewUtil.dpToPx(8.0F);
        fullWidth = ViewUtil.getScreenWidth() - ViewUtil.dpToPx(40.0F);
        gridWidth = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(55.0F)) / 3 * 2 + ViewUtil.dpToPx(10.0F);
    }

    @Override
    public int getViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeRedirect, false, 2689,
                new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The view type comes straight from the item's own type, so getItem(position) must not be
        // null at this position.
        return getItem(position).getType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeRedirect, false, 2690,
                new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        // Only type 6 gets the recommended-users row; every other value, including the post types
        // 1, 2 and 3, is bound as a VideoHolder.
        if (viewType == 6) {
            return new RecommendUserHolder(parent);
        } else {
            return new VideoHolder(parent);
        }
    }

    /**
     * Only holders registered through attach are stopped; a holder that was never attached keeps
     * its preview running.
     */
    public void stopAllGifs() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 2691, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.holders != null) {
            for (VideoHolder vh : this.holders) {
                if (vh != null) {
                    vh.stopGif();
                }
            }
        }
    }

    /**
     * Restarts the preview of every attached holder. Each VideoHolder.playGif issues a new image
     * load, so calling this repeatedly reloads each preview.
     */
    public void playAllGifs() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 2692, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.holders != null) {
            for (VideoHolder vh : this.holders) {
                if (vh != null) {
                    vh.playGif();
                }
            }
        }
    }

    /**
     * Shows the recommended users of one feed item in a horizontal list, and a "change users" text
     * that fetches a fresh page from the server.
     */
    private class RecommendUserHolder extends BaseRViewHolder<CommunityRecommendListModel.DataListBean> {
        public static ChangeQuickRedirect changeRedirect;

        private RecyclerView recyclerView;
        private CommunityFollowRecommendAdapter adapter;
        private ConstraintLayout recommendRootView;
        private TextView changeUsersText;

        /**
         * The inner adapter and the horizontal layout manager are created once per holder and
         * reused across binds; only their contents change.
         */
        RecommendUserHolder(ViewGroup parent) {
            super(parent, R.layout.item_community_follow_recommend);
            this.recyclerView = (RecyclerView) $(R.id.recyclerView);
            this.recommendRootView = (ConstraintLayout) $(R.id.recommend_rootView);
            this.changeUsersText = (TextView) $(R.id.tv_change_users);

            this.adapter = new CommunityFollowRecommendAdapter(getContext());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        @Override
        public void setData(CommunityRecommendListModel.DataListBean item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeRedirect, false, 2694,
                    new Class[]{CommunityRecommendListModel.DataListBean.class}, void.class).isSupported) {
                return;
            }
            super.setData(item);
            List<CommunityRecommendListModel.DataListBean.FollowUserBean> recommendUsers = item.getRecommendUsers();
            changeUsersText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 2697, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    RecommendUserHolder.this.loadRecommendUsers();
                }
            });
            bindUsers(recommendUsers);
        }

        /**
         * A null or empty list hides the whole recommendation block. Otherwise the adapter
         * contents are replaced and the list is scrolled back to position 0, so a new page starts
         * at its first user rather than at the old scroll offset.
         */
        private void bindUsers(List<CommunityRecommendListModel.DataListBean.FollowUserBean> recommendUsers) {
            if (PatchProxy.proxy(new Object[]{recommendUsers}, this, changeRedirect, false, 2695, new Class[]{List.class}, void.class).isSupported) {
                return;
            }
            if (recommendUsers != null && recommendUsers.size() > 0) {
                recommendRootView.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.removeAll();
                    adapter.addAll(recommendUsers);
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);
                }
                return;
            }
            recommendRootView.setVisibility(View.GONE);
        }

        /**
         * Always asks for page 1 with 10 users, so repeated taps request the same page. The
         * fetched list only reaches the inner adapter through bindUsers; the bound item keeps its
         * own list, and setData shows that list again on the next bind.
         */
        private void loadRecommendUsers() {
            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 2696, new Class[0], void.class).isSupported) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("pageIndex", 1);
            params.put("pageSize", 10);
            HttpClient.getInstance().post(ApiUrls.RECOMMEND_USER_LIST, params, new ResponseCallback<ResponseData<RecommendUser>>() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onSuccess(Response<ResponseData<RecommendUser>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 2698, new Class[]{Response.class},
                            void.class).isSupported) {
                        return;
                    }
                    RecommendUser data = response.body().getData();
                    // A null data object leaves the current list and its visibility as they are.
                    if (data != null) {
                        RecommendUserHolder.this.bindUsers(data.getDataList());
                    }
                }

                @Override
                public void onError(Response<ResponseData<RecommendUser>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 2699, new Class[]{Response.class},
                            void.class).isSupported) {
                        return;
                    }
                    // Errors are left to the base callback; the shown list does not change.
                    super.onError(response);
                }
            });
        }
    }

    /**
     * Binds one post card. videoVo type 1 is an image post shown through imageContentLayout and
     * imageList; any other type is treated as a video, shown through videoContentLayout and
     * videoLayout. Click handlers and the event receiver read the videoVo field at the time they
     * run, so they always act on the post most recently bound.
     */
    public class VideoHolder extends BaseRViewHolder {
        public static ChangeQuickRedirect changeRedirect;

        /**
         * Each holder owns its own pool and gives it to imageList, so image cells are recycled
         * within this card only.
         */
        private RecyclerView.RecycledViewPool recycledViewPool;
        /**
         * Rounds the corners of the goods image by 6dp. init is called once in the constructor,
         * and the same instance is reused for every bind.
         */
        private CornerTransformation cornerTransformation;

        private CommunityFollowVideoHeadView headView;
        private TextView userNameText;
        private TextView timeText;
        private TextView goShopText;

        // 如果是图文，则显示这个view
        private LinearLayout imageContentLayout;
        private TextView imageLabelText;
        private TextView imageTitleText;
        private ImageView imageLabelIcon;
        private CollapsibleTextView imageDescriptionText;

        // 如果是视频，则显示这里
        private FrameLayout videoContentLayout;
        private TextView videoLabelText;
        private TextView videoDescriptionText;
        // 如果是视频，则显示这里
        private ImageView videoLabelIcon;

        // 如果是图文，则显示这个view
        private RecyclerView imageList;
        // 如果是视频，则显示这个view
        private RelativeLayout videoLayout;
        private ImageView videoCover;
        private ImageView videoGif;
        private ImageView playIcon;

        private RelativeLayout goodsLayout;
        private ImageView goodsImage;
        private TextView goodsNameText;
        private ImageView hammerIcon;
        private TextView currentPriceTitleText;
        private TextView currentPriceText;

        private TextView browseText;
        private TextView commentText;
        private TextView likeText;
        private TextView shareText;

        /**
         * Set at the start of bindData. bindLabelAndTitle, bindMedia, bindVideoCover,
         * openVideoDetail and receiveEvent all read it, so they must run after a bind.
         */
        private CommunityRecommendListModel.DataListBean.VideoVoBean videoVo;

        /**
         * Copied from videoVo on each bind. When it is empty, playGif does nothing and the cover
         * stays visible.
         */
        private String gifUrl;
        /**
         * Becomes true only when the preview drawable is ready. stopGif acts only while it is true
         * and resets it to false.
         */
        private boolean gifLoaded;
        /**
         * Stays 0 until the first playGif, which replaces 0 with 300 and keeps that value for
         * later loads.
         */
        private int gifHeight;

        @Override
        public void setData(Object model) {
            bindData((CommunityRecommendListModel.DataListBean) model);
        }

        @Override
        public ListTrackBean getTrackBean(Object model) {
            return buildTrackBean((CommunityRecommendListModel.DataListBean) model);
        }

        VideoHolder(ViewGroup parent) {
            super(parent, R.layout.item_community_follow_video);

            // The pool and the corner transformation are built once per holder, so binds do not
            // allocate them again.
            recycledViewPool = new RecyclerView.RecycledViewPool();
            cornerTransformation = new CornerTransformation(getContext(),
                    com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(6.0F), true);
            cornerTransformation.init();

            headView = (CommunityFollowVideoHeadView) $(R.id.head_view);
            userNameText = (TextView) $(R.id.tv_user_name);
            timeText = (TextView) $(R.id.tv_time);
            goShopText = (TextView) $(R.id.tv_go_shop);

            imageContentLayout = (LinearLayout) $(R.id.ll_image_content);
            imageLabelText = (TextView) $(R.id.tv_image_label);
            imageTitleText = (TextView) $(R.id.tv_image_title);
            imageLabelIcon = (ImageView) $(R.id.iv_image_label);
            imageDescriptionText = (CollapsibleTextView) $(R.id.tv_image_content);

            videoContentLayout = (FrameLayout) $(R.id.fl_video_content);
            videoLabelText = (TextView) $(R.id.tv_video_label);
            videoDescriptionText = (TextView) $(R.id.tv_video_content);
            videoLabelIcon = (ImageView) $(R.id.iv_video_label);

            imageList = (RecyclerView) $(R.id.rv_image_list);
            videoLayout = (RelativeLayout) $(R.id.rl_video);
            videoCover = (ImageView) $(R.id.iv_video);
            videoGif = (ImageView) $(R.id.iv_video_gif);
            playIcon = (ImageView) $(R.id.iv_play);

            goodsLayout = (RelativeLayout) $(R.id.rl_goods_link);
            goodsImage = (ImageView) $(R.id.iv_goods);
            goodsNameText = (TextView) $(R.id.tv_goods_name);
            hammerIcon = (ImageView) $(R.id.iv_icon_hammer);
            currentPriceTitleText = (TextView) $(R.id.tv_current_price_title);
            currentPriceText = (TextView) $(R.id.tv_current_price);

            browseText = (TextView) $(R.id.tv_browse);
            commentText = (TextView) $(R.id.tv_comment);
            likeText = (TextView) $(R.id.tv_like);
            shareText = (TextView) $(R.id.tv_share);

            // Disabling nested scrolling and touch-mode focus on the inner image list lets drags
            // over the grid scroll the outer feed, and stops the grid from taking focus when it is
            // tapped.
            imageList.setNestedScrollingEnabled(false);
            imageList.setFocusableInTouchMode(false);
            imageList.setRecycledViewPool(recycledViewPool);
        }

        /**
         * Returns null when the item or its videoVo is null, even for types 2 and 3, which take
         * their id from other objects. Type 2 with a live room gives the room id and track type 4.
         * Type 1 gives the video id and track type 2. Type 3 with a live media object gives that
         * media id and track type 4. Any other case returns a bean with only the sort index set.
         */
        public ListTrackBean buildTrackBean(CommunityRecommendListModel.DataListBean data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 2700,
                    new Class[]{CommunityRecommendListModel.DataListBean.class}, ListTrackBean.class);
            if (result.isSupported) {
                return (ListTrackBean) result.result;
            }
            if (data == null || data.getVideoVo() == null) {
                return null;
            }
            ListTrackBean listTrackBean = new ListTrackBean();
            if (data.getType() == 2 && data.getLiveRoomVo() != null) {
                listTrackBean.setId(data.getLiveRoomVo().getRoomId());
                listTrackBean.setType(4);
            }
            if (data.getType() == 1 && data.getVideoVo() != null) {
                listTrackBean.setId(String.valueOf(data.getVideoVo().getVideoId()));
                listTrackBean.setType(2);
            }
            if (data.getType() == 3 && data.getLiveMediaVO() != null) {
                listTrackBean.setId(String.valueOf(data.getLiveMediaVO().getLiveMediaId()));
                listTrackBean.setType(4);
            }
            // The sort index is the holder's current data position, so it is read at call time and
            // is not stored per item.
            listTrackBean.setSortIndex(getDataPosition());
            return listTrackBean;
        }

        /**
         * videoVo is assigned first because bindLabelAndTitle and bindMedia read the field rather
         * than taking a parameter. The item, its videoVo and the user must all be non-null, or the
         * first lines throw.
         */
        public void bindData(final CommunityRecommendListModel.DataListBean item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeRedirect, false, 2701,
                    new Class[]{CommunityRecommendListModel.DataListBean.class}, void.class).isSupported) {
                return;
            }
            videoVo = item.getVideoVo();
            gifUrl = videoVo.getGifURL();
            headView.setData(videoVo);
            User user = videoVo.getUser();
            userNameText.setText(user.getUnick());
            String passTime = videoVo.getPassTime();
            timeText.setText(passTime);
            // The shop is read from videoVo when the tap happens. A negative shop id ignores the
            // tap. The shop page is opened and the click tracked only when
            // AccountUtil.checkLogin() returns true.
            goShopText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 2718, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    int shopId = videoVo.getShop().getShopId();
                    if (shopId < 0) {
                        return;
                    }
                    if (AccountUtil.checkLogin()) {
                        BusinessRouter.openUrl(getContext(), AppConfig.getShopUrl(String.valueOf(shopId), 1));
                        CommunityFollowVideoAdapter.this.doClickTrack(VideoHolder.this, getDataPosition());
                    }
                }
            });
            // The label and title are bound before the media, and both use the videoVo field just
            // assigned.
            bindLabelAndTitle();
            bindMedia();

            // This is the same videoVo as the field, read again through the item. A missing goods
            // item hides the whole goods row.
            CommunityRecommendListModel.DataListBean.VideoVoBean.ItemVo itemVo = item.getVideoVo().getItem();
            if (itemVo != null) {
                // 图片
                Glide.with(getContext())
                        .load(itemVo.getImage())
                        .apply(new RequestOptions().centerCrop().transform(cornerTransformation))
                        .into(goodsImage);

                // 商品标题
                String name = itemVo.getTitle();
                // An empty goods name leaves the text the reused view last showed.
                if (!TextUtils.isEmpty(name)) {
                    goodsNameText.setText(name);
                }

                // Type "2" hides the hammer icon and the price title, and type "3" shows both. Any
                // other value, or an empty type, leaves their visibility as the previous bind set
                // it.
                String type = itemVo.getType();
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "2":
                            hammerIcon.setVisibility(View.GONE);
                            currentPriceTitleText.setVisibility(View.GONE);
                            break;
                        case "3":
                            hammerIcon.setVisibility(View.VISIBLE);
                            currentPriceTitleText.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }

                // 现价
                String salePrice = itemVo.getSalePrice();
                // The price is shown with a leading ¥ sign. An empty price leaves the previous
                // text in place.
                if (!TextUtils.isEmpty(salePrice)) {
                    currentPriceText.setText("¥" + salePrice);
                }

                final String finalType = type;
                final String itemId = itemVo.getItemId();
                // The goods row is clickable only when both the type and the item id are
                // non-empty. Otherwise its listener is cleared, so a recycled card cannot open the
                // previous post's goods.
                if (!TextUtils.isEmpty(finalType) && !TextUtils.isEmpty(itemId)) {
                    goodsLayout.setOnClickListener(v -> handleGoodsClick(finalType, itemId, v));
                } else {
                    goodsLayout.setOnClickListener(null);
                }

                goodsLayout.setVisibility(View.VISIBLE);
            } else {
                goodsLayout.setVisibility(View.GONE);
            }

            // An empty or "0" play count clears the text. Image posts (type 1) add a browse
            // suffix, and other posts add a play suffix; for example, "12" becomes 12 followed by
            // the browse word.
            String views = videoVo.getPlayNum();
            if (!TextUtils.isEmpty(views) && !views.equals("0")) {
                if (videoVo.getType() == 1) {
                    browseText.setText(views + "次浏览");
                } else {
                    browseText.setText(views + "次播放");
                }
            } else {
                browseText.setText("");
            }

            // An empty or "0" share count shows the share label in place of a number.
            String shares = videoVo.getShareNum();
            if (!TextUtils.isEmpty(shares) && !shares.equals("0")) {
                shareText.setText(shares);
            } else {
                shareText.setText("分享");
            }
            // The listener holds the item bound now; when the holder is rebound, a new listener
            // replaces it.
            shareText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 2726, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    VideoHolder.this.share(item);
                }
            });

            // The heart colour and icon follow isFollowed. Below, the like count comes from
            // getFollowTotal, and an empty or "0" value shows the like label.
            updateLikeState(videoVo.isFollowed());
            String likes = videoVo.getFollowTotal();
            if (!TextUtils.isEmpty(likes) && !likes.equals("0")) {
                likeText.setText(likes);
            } else {
                likeText.setText("赞");
            }
            // Passes the videoVo field as it is when the tap happens, not a copy taken at bind
            // time.
            likeText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 2727, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    VideoHolder.this.toggleFollow(VideoHolder.this.videoVo);
                }
            });

            // An empty or "0" comment count shows the comment label.
            String comments = videoVo.getCommentNum();
            if (!TextUtils.isEmpty(comments) && !comments.equals("0")) {
                commentText.setText(comments);
            } else {
                commentText.setText("评论");
            }
            // Taps that ClickFilter.isFastClick() rejects are dropped. The others open the detail
            // page flagged to show comments and record the click.
            commentText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 2728, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    VideoHolder.this.openVideoDetail(true);
                    CommunityFollowVideoAdapter.this.doClickTrack(VideoHolder.this, getDataPosition());
                }
            });
        }

        /**
         * Maps goods type "2" to source 1 and "3" to source 2; any other type keeps -1. Only
         * source 2 opens the auction detail page; sources 1 and -1 both open the goods detail
         * page. The click is tracked in every case.
         */
        private void handleGoodsClick(String type, String itemId, View v) {
            if (PatchProxy.proxy(new Object[]{type, itemId, v}, this, changeRedirect, false, 2717,
                    new Class[]{String.class, String.class, View.class}, void.class).isSupported) {
                return;
            }
            int sourceType = -1;
            switch (type) {
                case "2":
                    sourceType = 1;
                    break;
                case "3":
                    sourceType = 2;
                    break;
                default:
                    break;
            }

            if (sourceType == 2) {
                BusinessRouter.openAuctionDetail(getContext(), itemId, 1, null);
            } else {
                BusinessRouter.openGoodsDetail(getContext(), itemId, 1, null);
            }

            CommunityFollowVideoAdapter.this.doClickTrack(VideoHolder.this, getDataPosition());
        }

        /**
         * Image posts show the title, with the description in a collapsible view. Other posts show
         * the description in the video section. The first line of that text is indented by the
         * width of whatever label sits before it, so the text flows beside the label instead of
         * under it.
         */
        private void bindLabelAndTitle() {
            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 2702, new Class[0], void.class).isSupported) {
                return;
            }
            final HotTopicModel topic = videoVo.getTopic();
            String label = videoVo.getLabel();
            String title = videoVo.getTitle();
            String description = videoVo.getDescription();

            if (videoVo.getType() == 1) { // 图文
                imageContentLayout.setVisibility(View.VISIBLE);
                videoContentLayout.setVisibility(View.GONE);

                // With no label image, a text label is used. Its measured width sets the indent,
                // and 0 is used when the label is empty.
                if (TextUtils.isEmpty(videoVo.getLabelImg())) {
                    imageLabelIcon.setVisibility(View.GONE);
                    int labelWidth = 0;
                    if (TextUtils.isEmpty(label)) {
                        imageLabelText.setVisibility(View.GONE);
                    } else {
                        imageLabelText.setVisibility(View.VISIBLE);
                        imageLabelText.setText(label);
                        // measure(0, 0) passes an unspecified measure spec in both directions, so
                        // getMeasuredWidth gives the label's natural width before layout. A label
                        // that measures 120px indents the first title line by 120px.
                        imageLabelText.measure(0, 0);
                        labelWidth = imageLabelText.getMeasuredWidth();
                    }
                    SpannableStringBuilder spannableStringBuilder = buildTopicText(labelWidth, title, topic);
                    imageTitleText.setText(spannableStringBuilder);
                } else {
                    imageLabelText.setVisibility(View.GONE);
                    imageLabelIcon.setVisibility(View.VISIBLE);

                    // The title is shown at once with no indent. It is rebuilt with the icon's
                    // width once the icon finishes loading.
                    SpannableStringBuilder spannableStringBuilder = buildTopicText(0, videoVo.getTitle(), topic);
                    imageTitleText.setText(spannableStringBuilder);

                    // The listener returns false in both callbacks, so the image loader still
                    // places the drawable into the icon view itself.
                    ImageLoader.getInstance().loadImageWithListener(getContext(), videoVo.getLabelImg(), imageLabelIcon, new RequestListener() {
                        public static ChangeQuickRedirect changeRedirect;

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return onDrawableReady((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        public boolean onDrawableReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource,
                                    new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 2729,
                                    new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, boolean.class},
                                    boolean.class);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            // getMinimumWidth is the drawable's intrinsic width, or 0 when it has
                            // none. The title is rebuilt with that indent and replaces the version
                            // built with no indent.
                            int minimumWidth = resource.getMinimumWidth();
                            SpannableStringBuilder spannableStringBuilder = VideoHolder.this.buildTopicText(minimumWidth, videoVo.getTitle(), topic);
                            imageTitleText.setText(spannableStringBuilder);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }
                    });
                }
                // LinkMovementMethod is what delivers taps to the topic's ClickableSpan; without
                // it the topic text could not be clicked.
                imageTitleText.setMovementMethod(LinkMovementMethod.getInstance());

                // The expanded state is read from videoVo, and the callback writes changes back. A
                // card scrolled away and rebound therefore reopens in the state the user left it
                // in.
                imageDescriptionText.setContent(description, videoVo.isExpanded());
                imageDescriptionText.setOnStateCallback(new CollapsibleTextView.OnStateCallback() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onStateChanged(boolean isExpanded) {
                        if (PatchProxy.proxy(new Object[]{new Byte(isExpanded ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 2730,
                                new Class[]{boolean.class}, void.class).isSupported) {
                            return;
                        }
                        videoVo.setExpanded(isExpanded);
                    }
                });
            } else {
                // Video posts follow the same label rules as image posts, but they indent the
                // description rather than the title.
                imageContentLayout.setVisibility(View.GONE);
                videoContentLayout.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(videoVo.getLabelImg())) {
                    videoLabelIcon.setVisibility(View.GONE);
                    int labelWidth = 0;
                    if (TextUtils.isEmpty(label)) {
                        videoLabelText.setVisibility(View.GONE);
                    } else {
                        videoLabelText.setVisibility(View.VISIBLE);
                        videoLabelText.setText(label);
                        videoLabelText.measure(0, 0);
                        labelWidth = videoLabelText.getMeasuredWidth();
                    }
                    SpannableStringBuilder spannableStringBuilder = buildTopicText(labelWidth, description, topic);
                    videoDescriptionText.setText(spannableStringBuilder);
                } else {
                    videoLabelText.setVisibility(View.GONE);
                    videoLabelIcon.setVisibility(View.VISIBLE);

                    // The description is shown with no indent until the label icon loads.
                    SpannableStringBuilder spannableStringBuilder = buildTopicText(0, videoVo.getDescription(), topic);
                    videoDescriptionText.setText(spannableStringBuilder);

                    ImageLoader.getInstance().loadImageWithListener(getContext(), videoVo.getLabelImg(), videoLabelIcon, new RequestListener() {
                        public static ChangeQuickRedirect changeRedirect;

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return onDrawableReady((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        public boolean onDrawableReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource,
                                    new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 2731,
                                    new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, boolean.class},
                                    boolean.class);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            // The description is rebuilt with the icon's intrinsic width as the
                            // indent, so it starts beside the icon.
                            int minimumWidth = resource.getMinimumWidth();
                            SpannableStringBuilder spannableStringBuilder = VideoHolder.this.buildTopicText(minimumWidth,
                                    videoVo.getDescription(), topic);
                            videoDescriptionText.setText(spannableStringBuilder);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }
                    });
                }

                // Needed here as well, so the topic span in the description receives taps.
                videoDescriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        /**
         * When topic is non-null, builds the text as the topic title wrapped in # signs and makes
         * that part clickable, followed by the title when it is non-empty. The topic "Tea" with
         * the title "Hi" gives "#Tea#Hi". A LeadingMarginSpan indents the first line by labelWidth
         * and later lines by 0. The span runs from 0 to the title's length, or to 0 when the title
         * is null, counted from the start of the whole text.
         */
        private SpannableStringBuilder buildTopicText(int labelWidth, String title, final HotTopicModel topic) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(labelWidth), title, topic}, this, changeRedirect, false, 2703,
                    new Class[]{int.class, String.class, HotTopicModel.class}, SpannableStringBuilder.class);
            if (result.isSupported) {
                return (SpannableStringBuilder) result.result;
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            if (topic != null) {
                String name = "#" + topic.getTitle() + "#";
                ssb.append(name);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onClick(View widget) {
                        if (PatchProxy.proxy(new Object[]{widget}, this, changeRedirect, false, 2732, new Class[]{View.class},
                                void.class).isSupported) {
                            return;
                        }
                        // A topic with an empty URL renders as a link, but tapping it does
                        // nothing.
                        if (!TextUtils.isEmpty(topic.getTopicUrl())) {
                            BusinessRouter.openUrl(getContext(), topic.getTopicUrl());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (PatchProxy.proxy(new Object[]{ds}, this, changeRedirect, false, 2733, new Class[]{TextPaint.class},
                                void.class).isSupported) {
                            return;
                        }
                        super.updateDrawState(ds);
                        // The base state is applied first, then the colour is overridden and the
                        // underline removed, so the topic looks like tinted plain text.
                        ds.setColor(Color.parseColor("#7080A3"));
                        ds.setUnderlineText(false);
                    }
                };
                ssb.setSpan(clickableSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(title)) {
                ssb.append(title);
            }

            LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(labelWidth, 0);
            ssb.setSpan(span, 0, title == null ? 0 : title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return ssb;
        }

        /**
         * Image posts (type 1) size imageList by image count. One image gets a single column whose
         * size comes from the cover dimensions. Two or four images get a 2-column grid gridWidth
         * wide. Any other count gets a 3-column grid at full width. A new
         * CommunityFollowImageAdapter is made on each bind. getImages() must not be null, and an
         * empty list takes the 3-column path.
         */
        private void bindMedia() {
            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 2704, new Class[0], void.class).isSupported) {
                return;
            }
            if (videoVo.getType() == 1) {
                imageList.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);

                List<String> images = videoVo.getImages();
                CommunityFollowImageAdapter adapter = new CommunityFollowImageAdapter(getContext());
                if (images.size() == 1) { // 只有一张图片
                    float itemHeight = 0;
                    float itemWidth = 0;

                    float height = videoVo.getCoverHeight();
                    float width = videoVo.getCoverWidth();
                    // When a cover dimension is 0, itemWidth and itemHeight stay 0, and the list
                    // is given 0 by 0 layout params.
                    if (height == 0 || width == 0) {
                        // 当前图片无宽高
                    } else {
                        float aspectRatio = (float) height / (float) width; // 高宽比
                        // Wide images have their height-to-width ratio capped at 9/16. A 1920 by
                        // 1080 cover gives 0.5625, which is not above the cap, so with mediaWidth
                        // 634 the height is 634 * 0.5625 = 356.6, cast to 356.
                        if (width > height) { // 宽图（横图）
                            if (aspectRatio > 9f / 16) {
                                aspectRatio = 9f / 16;
                            }
                            itemWidth = mediaWidth;
                            itemHeight = mediaWidth * aspectRatio;
                        } else { // 长图
                            if (aspectRatio > 4f / 3) {
                                aspectRatio = 4f / 3;
                            }
                            itemWidth = mediaWidth;
                            itemHeight = mediaWidth * aspectRatio;
                        }
                    }

                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageList.getLayoutParams();
                    lp.height = (int) itemHeight;
                    lp.width = (int) itemWidth;
                    imageList.setLayoutParams(lp);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    imageList.setLayoutManager(linearLayoutManager);
                    // Display mode 1 tells the image adapter it is showing a single image; the
                    // grids below use modes 2 and 3.
                    adapter.setDisplayMode(1);
                } else if (images.size() == 2 || images.size() == 4) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageList.getLayoutParams();
                    lp.width = (int) gridWidth;
                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    imageList.setLayoutParams(lp);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                    imageList.setLayoutManager(gridLayoutManager);
                    adapter.setDisplayMode(2);
                } else {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageList.getLayoutParams();
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    imageList.setLayoutParams(lp);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                    imageList.setLayoutManager(gridLayoutManager);
                    adapter.setDisplayMode(3);
                }

                // Any image tap opens the post detail; the tapped position is not passed on.
                adapter.setOnItemClickListener(position -> onImageClick(position));

                // The images are loaded into the fresh adapter before it is attached, so the list
                // shows them from its first layout.
                adapter.clear();
                adapter.addAll(videoVo.getImages());
                imageList.setAdapter(adapter);
            } else {
                // Video posts hide the image list and show the cover. bindVideoCover sizes the
                // cover before the image is requested.
                imageList.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);

                // 视频前面画面
                bindVideoCover();

                // getCoverURL() must not be null. When the URL already has a ?vframe query, /w/400
                // is added to it; otherwise a new ?imageView2/2/w/400 query is started. Either way
                // the URL ends up with a single ? part.
                String coverUrl = videoVo.getCoverURL();
                if (coverUrl.contains("?vframe")) {
                    coverUrl += "/w/400";
                } else {
                    coverUrl += "?imageView2/2/w/400";
                }
                // The cover is drawn with a corner radius of 6 through the shared ImageLoader,
                // using the adapter's context.
                ImageLoader.getInstance().loadRoundImage(context, coverUrl, videoCover, 6);

                // A tap anywhere on the video area opens the detail page without the comment flag
                // and records the click.
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 2734, new Class[]{View.class},
                                void.class).isSupported) {
                            return;
                        }
                        VideoHolder.this.openVideoDetail(false);
                        CommunityFollowVideoAdapter.this.doClickTrack(VideoHolder.this, getDataPosition());
                    }
                });
            }
        }

        /**
         * The position is unused; every image in the grid opens the same post detail.
         */
        private void onImageClick(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeRedirect, false, 2716, new Class[]{int.class},
                    void.class).isSupported) {
                return;
            }
            openVideoDetail(false);
        }

        /**
         * Gives videoLayout, the cover and the preview view one shared box, so the preview sits
         * exactly over the cover. Wide covers use fullWidth with the ratio capped at 9/16; a 1920
         * by 1080 cover gives 960 by 540. Tall and square covers use mediaWidth with the ratio
         * capped at 4/3. When a dimension is 0, no layout params are touched and the sizes from
         * the previous bind stay.
         */
        private void bindVideoCover() {
            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 2705, new Class[0], void.class).isSupported) {
                return;
            }
            float height = videoVo.getCoverHeight();
            float width = videoVo.getCoverWidth();
            if (height == 0 || width == 0) {
                // 当前图片无宽高
            } else {
                float aspectRatio = (float) height / (float) width; // 高宽比
                float finalWidth = 0;
                float finalHeight = 0;
                if (width > height) { // 宽图（横图）
                    finalWidth = fullWidth;
                    if (aspectRatio > 9f / 16) {
                        aspectRatio = 9f / 16;
                    }
                    finalHeight = finalWidth * aspectRatio;
                } else { // 长图
                    finalWidth = mediaWidth;
                    if (aspectRatio > 4f / 3) {
                        aspectRatio = 4f / 3;
                    }
                    finalHeight = finalWidth * aspectRatio;
                }

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
                lp.height = (int) finalHeight;
                lp.width = (int) finalWidth;
                videoLayout.setLayoutParams(lp);

                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) videoCover.getLayoutParams();
                rlp.height = (int) finalHeight;
                rlp.width = (int) finalWidth;
                videoCover.setLayoutParams(rlp);

                rlp = (RelativeLayout.LayoutParams) videoGif.getLayoutParams();
                rlp.height = (int) finalHeight;
                rlp.width = (int) finalWidth;
                videoGif.setLayoutParams(rlp);
            }
        }

        /**
         * setCompoundDrawables draws each drawable at its current bounds, so bounds are set to the
         * minimum size first; without them the icon could draw with empty bounds. Liked posts get
         * the red colour and filled icon, and others get grey and the outline icon.
         */
        private void updateLikeState(boolean isFollowed) {
            if (PatchProxy.proxy(new Object[]{new Byte(isFollowed ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 2706,
                    new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            if (isFollowed) {
                likeText.setTextColor(Color.parseColor("#EA3131"));
                Drawable drawable = context.getResources().getDrawable(R.mipmap.community_like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                likeText.setCompoundDrawables(drawable, null, null, null);
            } else {
                likeText.setTextColor(Color.parseColor("#5A5A5A"));
                Drawable drawable = context.getResources().getDrawable(R.mipmap.community_unlike);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                likeText.setCompoundDrawables(drawable, null, null, null);
            }
        }

        /**
         * Fast taps are dropped. isFollowed is captured before the request, so the endpoint
         * (unlike when followed, like otherwise) and the later flip both use that snapshot. Only
         * body code 1001 flips the flag, refetches the counts and recolours the icon; any other
         * code changes nothing. The try block logs exceptions thrown while building or sending the
         * request; those from the callbacks are not caught here.
         */
        private void toggleFollow(final CommunityRecommendListModel.DataListBean.VideoVoBean videoInfo) {
            if (PatchProxy.proxy(new Object[]{videoInfo}, this, changeRedirect, false, 2707,
                    new Class[]{CommunityRecommendListModel.DataListBean.VideoVoBean.class}, void.class).isSupported) {
                return;
            }
            if (!ClickFilter.isFastClick()) { // 防止点击过快
                final boolean isFollowed = videoInfo.isFollowed();
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("contentId", videoInfo.getVideoId());

                    String url = ApiUrls.LIKE_CONTENT;
                    if (isFollowed) {
                        url = ApiUrls.UNLIKE_CONTENT;
                    }
                    HttpClient.getInstance().post(url, params, new ResponseCallback<ResponseData<Object>>() {
                        public static ChangeQuickRedirect changeRedirect;

                        @Override
                        public void onSuccess(Response<ResponseData<Object>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 2719, new Class[]{Response.class},
                                    void.class).isSupported) {
                                return;
                            }
                            if (response.body().getCode() == 1001) {
                                videoInfo.setIsFollowed(!isFollowed);
                                VideoHolder.this.refreshInteractive(String.valueOf(videoInfo.getVideoId()));
                                VideoHolder.this.updateLikeState(!isFollowed);
                            }
                        }

                        @Override
                        public void onError(Response<ResponseData<Object>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 2720, new Class[]{Response.class},
                                    void.class).isSupported) {
                                return;
                            }
                            super.onError(response);
                            // The error toast shows the exception's message only when the response
                            // and its exception are both present.
                            if (response != null && response.getException() != null) {
                                com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    LogUtil.error(TAG + e.getMessage());
                }
            }
        }

        /**
         * Sends a GET with the video id. The counts are applied only when the response, its body
         * and its data are all present and the code is 1001; anything else leaves the shown counts
         * as they are.
         */
        private void refreshInteractive(String videoId) {
            if (PatchProxy.proxy(new Object[]{videoId}, this, changeRedirect, false, 2708, new Class[]{String.class}, void.class).isSupported) {
                return;
            }
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("videoId", videoId);
                HttpClient.getInstance().get(ApiUrls.CONTENT_INTERACTIVE, params, new ResponseCallback<ResponseData<CommunityIneractiveModel>>() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<CommunityIneractiveModel>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 2721, new Class[]{Response.class},
                                void.class).isSupported) {
                            return;
                        }
                        if (response != null && response.body() != null && response.body().getCode() == 1001 && response.body().getData() != null) {
                            VideoHolder.this.applyInteractive(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<CommunityIneractiveModel>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 2722, new Class[]{Response.class},
                                void.class).isSupported) {
                            return;
                        }
                        super.onError(response);
                    }
                });
            } catch (Exception e) {
                LogUtil.error(TAG + e.getMessage());
            }
        }

        /**
         * Uses the same empty or "0" placeholder rules as bindData, but takes the like count from
         * getLikesNum. The new counts are written only to the views, not into videoVo, so the next
         * bind shows videoVo's values again. interactive must be non-null; refreshInteractive
         * checks this before calling.
         */
        private void applyInteractive(CommunityIneractiveModel interactive) {
            if (PatchProxy.proxy(new Object[]{interactive}, this, changeRedirect, false, 2709,
                    new Class[]{CommunityIneractiveModel.class}, void.class).isSupported) {
                return;
            }
            // 播放量
            if (TextUtils.isEmpty(interactive.getPlayNum()) || "0".equals(interactive.getPlayNum())) {
                browseText.setText("");
            } else {
                if (videoVo.getType() == 1) { // 图文
                    browseText.setText(interactive.getPlayNum() + "次浏览");
                } else { // 视频
                    browseText.setText(interactive.getPlayNum() + "次播放");
                }
            }
            // 分享
            if (TextUtils.isEmpty(interactive.getShareNum()) || "0".equals(interactive.getShareNum())) {
                shareText.setText("分享");
            } else {
                shareText.setText(interactive.getShareNum());
            }
            // 点赞
            if (TextUtils.isEmpty(interactive.getLikesNum()) || "0".equals(interactive.getLikesNum())) {
                likeText.setText("赞");
            } else {
                likeText.setText(interactive.getLikesNum());
            }
            // 评论
            if (TextUtils.isEmpty(interactive.getCommentNum()) || "0".equals(interactive.getCommentNum())) {
                commentText.setText("评论");
            } else {
                commentText.setText(interactive.getCommentNum());
            }
        }

        private void share(CommunityRecommendListModel.DataListBean item) {
            // 暂时没有分享
        }

        /**
         * Always passes videoId and videoUserId as strings, and adds from=comment when the comment
         * section should open. The detailVideoModel size, URLs and cover are added only when both
         * video dimensions are non-zero. The post type is passed to the router so it can choose
         * the detail page.
         */
        private void openVideoDetail(boolean openComment) {
            if (PatchProxy.proxy(new Object[]{new Byte(openComment ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 2710,
                    new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            Bundle args = new Bundle();
            args.putString("videoId", String.valueOf(videoVo.getVideoId()));
            args.putString("videoUserId", String.valueOf(videoVo.getUserId()));
            if (openComment) {
                args.putString("from", "comment");
            }
            if (!(videoVo.getVideoWidth() == 0 || videoVo.getVideoHeight() == 0)) {
                CommentReommendVideoTempModel reommendVideoTempModel = new CommentReommendVideoTempModel();
                reommendVideoTempModel.videoHeight = videoVo.getVideoHeight();
                reommendVideoTempModel.videoWidth = videoVo.getVideoWidth();
                reommendVideoTempModel.videoURL = videoVo.getVideoURL();
                reommendVideoTempModel.coverURL = videoVo.getCoverURL();
                args.putSerializable("detailVideoModel", reommendVideoTempModel);
            }
            BusinessRouter.openVideoDetail(getContext(), args, videoVo.getType());
        }

        /**
         * EventBus delivers this on the main thread, so it may touch views directly. Only messages
         * with code 7016 are handled, and their data must be an EventVideoComment or the cast
         * throws. The event's video id is compared with the string form of the bound video id. On
         * a match the counts are refetched; an isLike of -1 leaves the like state alone, 1 marks
         * it liked, and any other value marks it not liked.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void receiveEvent(EventMessage message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeRedirect, false, 2711, new Class[]{EventMessage.class},
                    void.class).isSupported) {
                return;
            }
            if (message == null) {
                return;
            }
            if (message.getCode() == 7016) {
                EventVideoComment eventVideoComment = (EventVideoComment) message.getData();
                if (eventVideoComment != null) {
                    String videoId = eventVideoComment.getVideoId();
                    if (!TextUtils.isEmpty(videoId)) {
                        if (videoId.equals(String.valueOf(videoVo.getVideoId()))) {
                            refreshInteractive(videoId);
                            int isLike = eventVideoComment.getIsLike();
                            if (isLike != -1) {
                                boolean liked = isLike == 1;
                                videoVo.setIsFollowed(liked);
                                updateLikeState(liked);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Registers the given holder, not this one, in the adapter's list at most once and starts
         * its preview. When the list is null the holder is neither registered nor played, but its
         * head animation still starts.
         */
        public void attach(VideoHolder vh) {
            if (PatchProxy.proxy(new Object[]{vh}, this, changeRedirect, false, 2712, new Class[]{VideoHolder.class},
                    void.class).isSupported) {
                return;
            }
            if (holders != null) {
                if (!holders.contains(vh)) {
                    holders.add(vh);
                }
                vh.playGif();
            }
            vh.refreshHead();
        }

        void refreshHead() {
            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 2713, new Class[0], void.class).isSupported) {
                return;
            }
            // Starts the head view's live animation; the head view decides what that shows.
            headView.startLiveAnimation();
        }

        /**
         * Does nothing while gifUrl is empty. Otherwise it shows the preview view and loads an
         * animated WebP version of the URL with its height fixed. Each frame is centre-cropped to
         * the target size and rounded by spacing. When the drawable is ready, gifLoaded is set and
         * the cover and play icon are hidden. On failure the cover and play icon are shown again
         * and the preview is hidden. Both callbacks return false, so the image loader still
         * finishes the request normally.
         */
        void playGif() {
            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 2714, new Class[0], void.class).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(gifUrl)) {
                videoGif.setVisibility(View.VISIBLE);
                // Wrapping the bitmap transformation in WebpDrawableTransformation applies it to
                // every frame of an animated WebP, not only the first.
                WebpDrawableTransformation noPadding = new WebpDrawableTransformation(new BitmapTransformation() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{pool, toTransform, new Integer(outWidth),
                                new Integer(outHeight)}, this, changeRedirect, false, 2723,
                                new Class[]{BitmapPool.class, Bitmap.class, int.class, int.class}, Bitmap.class);
                        if (result.isSupported) {
                            return (Bitmap) result.result;
                        }
                        // The frame is centre-cropped to the output size first, so the rounded
                        // corners land on the visible edges.
                        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), spacing);
                    }

                    @Override
                    public void updateDiskCacheKey(MessageDigest messageDigest) {
                    }
                });
                RequestOptions requestOptions = new RequestOptions();
                // DiskCacheStrategy.ALL caches both the source and the transformed result, and
                // dontAnimate skips the fade-in, so the preview replaces the cover without a
                // cross-fade.
                requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate().transform(WebpDrawable.class, noPadding);
                // With the field at 0 the requested height is 300, so the URL becomes gifUrl
                // followed by ?imageView2/0/h/300/format/webp.
                gifHeight = gifHeight == 0 ? 300 : gifHeight;
                ImageLoader.getInstance().loadImage(getContext(), gifUrl +
                        "?imageView2/0/h/" + gifHeight + "/format/webp", videoGif, requestOptions, new RequestListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return onDrawableReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    public boolean onDrawableReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource,
                                new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 2725,
                                new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, boolean.class},
                                boolean.class);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        gifLoaded = true;
                        videoCover.setVisibility(View.GONE);
                        playIcon.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target,
                                new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 2724,
                                new Class[]{GlideException.class, Object.class, Target.class, boolean.class}, boolean.class);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        gifLoaded = false;
                        videoCover.setVisibility(View.VISIBLE);
                        videoGif.setVisibility(View.GONE);
                        playIcon.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
            }
        }

        /**
         * Acts only while a preview is loaded, and clears gifLoaded before anything else, so a
         * second call does nothing. When the view's drawable is not a WebpDrawable, the flag is
         * still cleared but the views are left as they are.
         */
        public void stopGif() {
            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 2715, new Class[0], void.class).isSupported) {
                return;
            }
            if (gifLoaded) {
                Drawable drawable = videoGif.getDrawable();
                gifLoaded = false;
                if (drawable instanceof WebpDrawable) {
                    ((WebpDrawable) drawable).stop();
                    // Dropping the callback stops the stopped drawable from invalidating the view.
                    // The cover and play icon are then shown again, and the view's request and
                    // image are released.
                    drawable.setCallback(null);
                    // Restores the still cover and play icon, and hides the preview, matching what
                    // playGif shows when a load fails.
                    videoCover.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    videoGif.setVisibility(View.GONE);
                    ImageLoader.getInstance().clear(context, videoGif);
                    ImageLoader.getInstance().release(context, videoGif);
                    videoGif.setImageDrawable(null);
                }
            }
        }
    }
}
