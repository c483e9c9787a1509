/*
 * Fills the three-column video grid inside a follow row, one rounded cover image per
 * VideoListBean. A tap on a cover, after a login check, packs the video's ids into a Bundle and
 * opens the video detail screen. When the video's width and height are both known, a
 * CommentReommendVideoTempModel carrying the size and URLs rides along in the Bundle.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.CommentReommendVideoTempModel;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel.DataListBean.FollowUserBean.VideoListBean;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

/**
 * 首页关注，用户下的帖子adapter
 */
public class CommunityFollowChildAdapter extends RecyclerArrayAdapter<CommunityRecommendListModel.DataListBean.FollowUserBean.VideoListBean> {
    /**
     * Static hook for the PatchProxy checks in this adapter.
     */
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A supported proxy result is used as the holder instead of a new
        // CommunityFollowChildHolder.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeRedirect, false, 2669, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        return new CommunityFollowChildHolder(parent);
    }

    /**
     * Built fresh on each parent bind with the parent adapter's context; items are added through
     * clear and addAll.
     */
    public CommunityFollowChildAdapter(Context context) {
        super(context);
    }

    class CommunityFollowChildHolder extends BaseViewHolder<CommunityRecommendListModel.DataListBean.FollowUserBean.VideoListBean> {
        public static ChangeQuickRedirect changeRedirect;
        private ImageView imageView;
        /**
         * Per-holder Glide options: the processed resource is cached on disk, the same drawable
         * shows while loading and on failure, and the image is center-cropped before 6dp rounded
         * corners are applied, with no fade.
         */
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.live_list_bg).error(R.mipmap.live_list_bg).transform(new Transformation[]{new CenterCrop(), new RoundedCorners(ScreenUtils2.dp2px(6.0f))}).dontAnimate();

        public CommunityFollowChildHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_community_follow_child);
            this.imageView = $(R.id.iv_image);
        }

        @Override
        public void setData(final VideoListBean video) {
            if (!PatchProxy.proxy(new Object[]{video}, this, changeRedirect, false, 2670, new Class[]{VideoListBean.class}, Void.TYPE).isSupported) {
                super.setData(video);
                // A cover URL that already holds "?vframe" gets "/w/400" appended to it. Any other
                // URL gets "?imageView2/2/w/400" as a new query.
                if (video.getCoverURL().contains("?vframe")) {
                    ImageLoader.getInstance().loadImage(getContext(), video.getCoverURL() + "/w/400", this.imageView, this.requestOptions);
                } else {
                    ImageLoader.getInstance().loadImage(getContext(), video.getCoverURL() + "?imageView2/2/w/400", this.imageView, this.requestOptions);
                }
                this.imageView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onClick(View v) {
                        // Taps do nothing unless AccountUtil.checkLogin() passes.
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 2671, new Class[]{View.class}, Void.TYPE).isSupported && AccountUtil.checkLogin()) {
                            Bundle bundle = new Bundle();
                            // Both ids travel as strings, so a numeric id such as 42 is put as
                            // "42".
                            bundle.putString("videoId", String.valueOf(video.getVideoId()));
                            bundle.putString("videoUserId", String.valueOf(video.getUserId()));
                            // The size model is attached only when both dimensions are nonzero;
                            // with a zero width or height only the two ids are sent.
                            if (!(video.getVideoWidth() == 0 || video.getVideoHeight() == 0)) {
                                CommentReommendVideoTempModel videoTempModel = new CommentReommendVideoTempModel();
                                videoTempModel.videoHeight = video.getVideoHeight();
                                videoTempModel.videoWidth = video.getVideoWidth();
                                videoTempModel.videoURL = video.getVideoURL();
                                videoTempModel.coverURL = video.getCoverURL();
                                bundle.putSerializable("detailVideoModel", videoTempModel);
                            }
                            // The video's type is turned into an int by ValueUtils.toInt before
                            // routing, so the detail screen is chosen by that number.
                            BusinessRouter.openVideoDetail(CommunityFollowChildHolder.this.getContext(), bundle, ValueUtils.toInt(video.getType()));
                        }
                    }
                });
            }
        }
    }

}
