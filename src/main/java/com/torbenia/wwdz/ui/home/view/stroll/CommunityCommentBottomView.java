/*
 * Drives the comment, like and share bar under a community video. `initView` inflates the layout,
 * loads the logged-in user's avatar, and installs the heart and share click handlers. Those
 * handlers read `videoId`, `interactiveInfo` and `videoInfo`, which only `bindData` fills in, so
 * taps before binding do nothing beyond the login check. A like toggles the praise state, plays
 * the heart animation, posts an EventBus message and adjusts the count shown by `refreshLikes`. A
 * share bumps the displayed share count and posts the video data.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.model.stroll.InteractiveInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.VideoDetailContentInfo;
import com.torbenia.wwdz.ui.home.model.stroll.VideoInfoData;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommunityCommentBottomView extends LinearLayout {
    EditText commentEdit;
    ImageView avatarView;
    TextView shareText;
    TextView likesText;
    ImageView heartView;
    LinearLayout shareLayout;
    LinearLayout heartLayout;
    /**
     * Set by `bindData` from the video info and null until then; it is sent along with each like
     * event.
     */
    String videoId;
    /**
     * Shared praise state and counters; the heart handler mutates it in place, so the caller's
     * data object sees the toggled values.
     */
    InteractiveInfoData interactiveInfo;
    VideoInfoData videoInfo;

    public CommunityCommentBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommunityCommentBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.community_comment_bottom_view, this);
        commentEdit = inflate.findViewById(R.id.edt_comment);
        avatarView = inflate.findViewById(2131298649);
        shareText = inflate.findViewById(R.id.tv_share);
        likesText = inflate.findViewById(R.id.tv_like);
        heartView = inflate.findViewById(R.id.img_heart);
        shareLayout = inflate.findViewById(R.id.layout_share);
        heartLayout = inflate.findViewById(R.id.layout_heart);

        // The avatar is loaded once at construction. Skipping the memory cache forces a reload
        // rather than reusing an in-memory copy, and without user info the avatar keeps whatever
        // the layout provides.
        UserInfoModel userInfo = AccountUtil.getInstance().getUserInfo();
        if (userInfo != null) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), userInfo.getAvatar());
            requestBuilder.setDontAnimate(true);
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), avatarView);
        }

        heartLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtil.checkLogin()) {
                    if (null != interactiveInfo) {
                        // The praise state is flipped locally before anything else, so the
                        // animation, the posted event and the count change all use the new value.
                        interactiveInfo.setIsPraise(!interactiveInfo.isIsPraise());
                        setUpHeart(interactiveInfo.isIsPraise());

                        Map<String, Object> params = new HashMap<>();
                        params.put("videoId", videoId);
                        params.put("isIsPraise", interactiveInfo.isIsPraise());
                        EventBusUtils.postEvent(new EventMessage<Map<String, Object>>(8059, params));

                        //修改点赞数
                        try {
                            // The count changes only when `likesNum` is non-empty. Liking "12"
                            // gives "13"; unliking decrements only above zero, so "0" stays "0"
                            // and the count never goes negative.
                            if (ValueUtils.isNotEmptyText(interactiveInfo.getLikesNum())) {
                                if (interactiveInfo.isIsPraise()) {
                                    interactiveInfo.setLikesNum(String.valueOf(ValueUtils.parseIntSafe(interactiveInfo.getLikesNum()) + 1));
                                } else {
                                    if (ValueUtils.parseIntSafe(interactiveInfo.getLikesNum()) > 0){
                                        interactiveInfo.setLikesNum(String.valueOf(ValueUtils.parseIntSafe(interactiveInfo.getLikesNum()) - 1));
                                    }
                                }
                            }
                            // Runs even when the count was left unchanged, so an empty or "0"
                            // count still shows the placeholder text.
                            refreshLikes();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        });

        shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows `shareNum` plus one without storing it back, so "5" becomes "6" and a
                // second tap still shows "6". A missing or empty count shows "1". The event
                // carries the whole `videoInfo`.
                if (videoInfo != null) {
                    try {
                        if (null != interactiveInfo && ValueUtils.isNotEmptyText(interactiveInfo.getShareNum())) {
                            shareText.setText(String.valueOf(ValueUtils.parseIntSafe(interactiveInfo.getShareNum()) + 1));
                        } else {
                            shareText.setText(String.valueOf(1));
                        }
                        EventBusUtils.postEvent(new EventMessage<VideoInfoData>(8058, videoInfo));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * `detailData` is dereferenced directly and must not be null. The hint is applied first, and
     * the heart gets the static icon rather than the animation. Video and interaction data are
     * replaced only when present, so values from an earlier bind persist when a field is missing.
     */
    public void bindData(VideoDetailContentInfo detailData, ArrayList<FastReply> replyList, String commentHint, CommentData commentData) {
        setHintEdtComment(commentHint);
        if (null != detailData.videoInfoVO) {
            videoId = detailData.videoInfoVO.getVideoId();
        }
        if (null != detailData.interactiveInfoVO) {
            interactiveInfo = detailData.interactiveInfoVO;
            if (interactiveInfo.isIsPraise()) {
                heartView.setImageResource(R.drawable.icon_heart_already);
            } else {
                heartView.setImageResource(R.drawable.icon_heart);
            }

            if (null != shareText) {
                shareText.setText(interactiveInfo.getShareNum());
            }
        }

        if (null != detailData.videoInfoVO) {
            videoInfo = detailData.videoInfoVO;
        }

        refreshLikes();
    }

    public void refreshLikes(){
        if (null != likesText && null != interactiveInfo) {
            // An empty count or exactly "0" shows the placeholder text; any other string,
            // non-numeric included, is shown as-is.
            if (TextUtils.isEmpty(interactiveInfo.getLikesNum()) || "0".equals(interactiveInfo.getLikesNum())) {
                likesText.setText("赞一个");
            } else {
                likesText.setText(interactiveInfo.getLikesNum());
            }
        }
    }

    /**
     * Lets the host handle taps on the comment box, for example to open its own input UI.
     */
    public void setEdtCommentClick(OnClickListener onClickListener) {
        if (null != commentEdit) {
            commentEdit.setOnClickListener(onClickListener);
        }
    }

    public void setHintEdtComment(String hint) {
        if (null != commentEdit) {
            commentEdit.setHint(hint);
        }
    }

    public void setTextEdtComment(String txt) {
        if (null != commentEdit) {
            commentEdit.setText(txt);
        }
    }

    /**
     * True plays the heart GIF; false restores the static icon immediately.
     */
    public void setUpHeart(boolean isIsPraise) {
        if (isIsPraise) {
            ImageLoader.RequestBuilder load = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.gif_heart);
            load.asGif();
            load.setDontTransform(true);
            load.clearPlaceholderAndError();
            load.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Setting the loop count to 1 makes the animation play once and then stop;
                    // returning false still lets Glide put the drawable into `heartView`.
                    if (resource instanceof GifDrawable){
                        //播放一次
                        ((GifDrawable)resource).setLoopCount(1);
                    }
                    return false;
                }
            });
            ImageLoader.load(load.build(), heartView);
        } else {
            heartView.setImageResource(R.drawable.icon_heart);
        }
    }
}
