/*
 * Binds one follow-feed entry that shows either an image post (DTO type 1) or a video post (any
 * other type) and wires its taps, like toggling, sharing and the animated preview. bindItem parses
 * the entry's module data into a FollowVideoDto kept in videoDto, then runs the user header,
 * title/text, media, goods, counters and comment steps in that order, all reading that shared DTO.
 * Most taps end in openVideoDetail. Like toggling and the share and comment-event paths re-fetch
 * counters through fetchVideoStats, which applies them only while the holder still shows the same
 * video id. registerPlay, playGif and stopGif drive the animated WebP preview, with gifPlaying
 * recording whether it is showing.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.torbenia.wwdz.util.ActivityStack;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.ListTrackBean;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.adapter.CommunityFollowImageAdapter;
import com.torbenia.wwdz.ui.community.model.CommentReommendVideoTempModel;
import com.torbenia.wwdz.ui.community.model.CommunityIneractiveModel;
import com.torbenia.wwdz.ui.community.model.EventVideoComment;
import com.torbenia.wwdz.ui.community.model.HotTopicModel;
import com.torbenia.wwdz.ui.community.model.User;
import com.torbenia.wwdz.ui.community.view.CollapsibleTextView;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.FollowCommentAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowVideoDto;
import com.torbenia.wwdz.ui.home.fragment.follow.view.ComUserHeadView;
import com.torbenia.wwdz.ui.share.CommunityFollowVideoShareDialog;
import com.torbenia.wwdz.uikit.component.image.loader.transform.CornerTransformation;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each non-trivial method below first offers its call to PatchProxy.proxy with patchRedirect and a
 * per-method number. When the returned result isSupported, the method returns that result and
 * skips its own body. Otherwise it runs normally.
 */
public class FollowVideoHolder extends BaseFollowHolder implements FollowPlayableHolder {
    /**
     * Static and shared by every instance of this holder. It is passed to each PatchProxy.proxy
     * call made on this class's own methods.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ComUserHeadView userHeadView;

    private LinearLayout imageContentLayout;
    private TextView imageLabelView;
    private TextView imageTitleView;
    private ImageView imageLabelIcon;
    private CollapsibleTextView imageContentView;

    private FrameLayout videoContentLayout;
    private TextView videoLabelView;
    private TextView videoContentView;
    private ImageView videoLabelIcon;

    private RecyclerView imageListView;
    private RelativeLayout videoLayout;
    private ImageView videoCoverView;
    private ImageView videoGifView;
    private ImageView playIcon;

    private RelativeLayout goodsLinkLayout;
    private ImageView goodsImageView;
    private TextView goodsNameView;
    private ImageView hammerIconView;
    private TextView currentPriceTitleView;
    private TextView currentPriceView;

    private TextView browseView;
    private TextView commentView;
    private TextView likeView;
    private TextView shareView;

    private RecyclerView commentListView;

    /**
     * Rounded-corner transform built once in the constructor and reused for every goods thumbnail
     * load.
     */
    private CornerTransformation imageCornerTransform;
    /**
     * Parsed on each bindItem from the entry's module data. It stays null until a bind succeeds,
     * and buildTrackBean returns null in that case.
     */
    private FollowVideoDto videoDto;

    /**
     * The list entry last passed to bindItem. Like, follow and expand changes are written back
     * into it so the stored entry reflects them.
     */
    private DataListBean dataListBean;
    /**
     * Pixel widths computed once in the constructor from the screen width. They size single
     * images, portrait videos, landscape videos and the two-column image grid.
     */
    private float imageWidth, fullWidth, multiImageWidth;
    /**
     * 6dp in pixels, used as the corner radius when each animated-preview frame is transformed.
     */
    private int cornerRadius;
    /**
     * Height written into the preview URL. It is zero until playGif first runs, and playGif then
     * sets it to 300.
     */
    private int gifHeight;
    /**
     * True only between a successful preview load and the next stopGif or failed load. stopGif
     * does nothing while it is false.
     */
    private boolean gifPlaying;
    /**
     * Set from outside through setSourceType. bindUserHead marks the header as live only when the
     * value is 4.
     */
    private int sourceType;

    /**
     * Casts to DataListBean, so passing any other type throws ClassCastException before binding
     * starts.
     */
    @Override public void setData(Object data) {
        bindItem((DataListBean) data);
    }

    /**
     * Uses the same cast as setData and returns whatever buildTrackBean gives, including null
     * before a successful bind.
     */
    @Override public ListTrackBean getTrackBean(Object data) {
        return buildTrackBean((DataListBean) data);
    }

    /**
     * Looks up every child view once and precomputes the size values, so bindItem only sets data,
     * visibility and layout params.
     */
    public FollowVideoHolder(ViewGroup parent) {
        super(parent, R.layout.item_home_follow_video);
        userHeadView = (ComUserHeadView) $(R.id.view_com_user_head);

        imageContentLayout = (LinearLayout) $(R.id.ll_image_content);
        imageLabelView = (TextView) $(R.id.tv_image_label);
        imageTitleView = (TextView) $(R.id.tv_image_title);
        imageLabelIcon = (ImageView) $(R.id.iv_image_label);
        imageContentView = (CollapsibleTextView) $(R.id.tv_image_content);

        videoContentLayout = (FrameLayout) $(R.id.fl_video_content);
        videoLabelView = (TextView) $(R.id.tv_video_label);
        videoContentView = (TextView) $(R.id.tv_video_content);
        videoLabelIcon = (ImageView) $(R.id.iv_video_label);

        imageListView = (RecyclerView) $(R.id.rv_image_list);
        // Turns off nested scrolling so that a drag on the image grid scrolls the outer feed
        // rather than the grid.
        imageListView.setNestedScrollingEnabled(false);
        imageListView.setFocusableInTouchMode(false);
        // Gives this holder's image grid its own view pool, so recycled image cells are not shared
        // with any other holder's grid.
        imageListView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        videoLayout = (RelativeLayout) $(R.id.rl_video);
        videoCoverView = (ImageView) $(R.id.iv_video);
        videoGifView = (ImageView) $(R.id.iv_video_gif);
        playIcon = (ImageView) $(R.id.iv_play);

        goodsLinkLayout = (RelativeLayout) $(R.id.rl_goods_link);
        goodsImageView = (ImageView) $(R.id.iv_goods);
        goodsNameView = (TextView) $(R.id.tv_goods_name);
        hammerIconView = (ImageView) $(R.id.iv_icon_hammer);
        currentPriceTitleView = (TextView) $(R.id.tv_current_price_title);
        currentPriceView = (TextView) $(R.id.tv_current_price);

        browseView = (TextView) $(R.id.tv_browse);
        commentView = (TextView) $(R.id.tv_comment);
        likeView = (TextView) $(R.id.tv_like);
        shareView = (TextView) $(R.id.tv_share);

        commentListView = (RecyclerView) $(R.id.rv_comments);

        // Makes the goods-thumbnail corner transform once per holder. The flag and init() follow
        // CornerTransformation's own contract.
        imageCornerTransform = new CornerTransformation(getContext(), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(6.0F), true);
        imageCornerTransform.init();

        // Two thirds of the screen width minus 55dp, plus 8dp. Example: a 1080px screen at density
        // 3 gives (1080-165)/3*2+24 = 634px.
        imageWidth = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(55.0F)) / 3 * 2 + ViewUtil.dpToPx(8.0F);
        // Screen width minus 40dp, used only for landscape videos. On the same screen this is
        // 1080-120 = 960px.
        fullWidth = ViewUtil.getScreenWidth() - ViewUtil.dpToPx(40.0F);
        // Same base as imageWidth but plus 10dp, giving 640px on that screen. It is the fixed
        // width of the two-column image grid.
        multiImageWidth = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(55.0F)) / 3 * 2 + ViewUtil.dpToPx(10.0F);
        cornerRadius = ScreenUtils2.dp2px(6.0F);
    }

    /**
     * Builds the exposure-tracking record for this entry. The id is the video id as a string, the
     * type is fixed at 2, and the sort index is the adapter's data position.
     */
    public ListTrackBean buildTrackBean(DataListBean data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 5074, new Class[]{DataListBean.class}, ListTrackBean.class);
        if (result.isSupported) {
            return (ListTrackBean) result.result;
        }
        // videoDto is null when the entry has not been bound yet or its module data parsed to
        // null. No record is produced then.
        if (this.videoDto == null) {
            return null;
        }
        ListTrackBean bean = new ListTrackBean();
        bean.setId(videoDto.getVideoId() + "");
        bean.setType(2);
        bean.setSortIndex(getDataPosition());
        return bean;
    }

    /**
     * Must be called before bindItem for the live flag to take effect, because bindUserHead reads
     * it during binding.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Binding entry point, called through setData. Each bind step depends on videoDto being
     * non-null, so the parse must come first.
     */
    public void bindItem(DataListBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 5075, new Class[]{DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hands the entry to the base holder before parsing, so base state is updated even when
        // parsing fails below.
        super.setData(data);
        try {
            this.dataListBean = data;
            // Re-parses the module data on every bind, so videoDto always comes from the stored
            // entry, including any flags written back by earlier callbacks.
            this.videoDto = JsonUtils.fromJson(data.getModuleDto(), FollowVideoDto.class);
            // On a null parse the views keep whatever an earlier bind put in them.
            if (videoDto == null) {
                return;
            }
            // The steps run in this order inside one try. An exception in any step skips all later
            // steps; for example, a null image list stops goods, counters and comments from
            // binding.
            bindUserHead();
            bindTitleAndContent();
            bindImages();
            bindGoods();
            bindCounts();
            bindComments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from the DTO. The level is read from the nested user object, while the
     * avatar, name, room, live flag and user id are read from the DTO itself.
     */
    private void bindUserHead() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        User user = videoDto.getUser();
        boolean live = false;
        // With no user object the header is left untouched, and it may still show an earlier
        // entry's data.
        if (user != null) {
            ComUserHeadView.HeadData headData = new ComUserHeadView.HeadData();
            headData.setAvatar(videoDto.getAvatar());
            headData.setLevel(user.getLevel());
            headData.setRoomId(videoDto.getRoomId());
            headData.setLiveFlag(videoDto.getLiveingFlag());
            headData.setName(videoDto.getUnick());
            headData.setDesc(videoDto.getPassTime());
            headData.setFollowed(dataListBean.isFollow());
            headData.setUserId(videoDto.getUserId());
            // The header's live flag depends only on sourceType and not on the DTO's own live
            // flag, which is passed separately through setLiveFlag.
            if (sourceType == 4) {
                live = true;
            }
            headData.setLive(live);
            // A shop id is set only when the shop passes ValueUtils.isNotEmpty. Otherwise
            // setShopId is not called for this bind.
            if (ValueUtils.isNotEmpty(videoDto.getShop())) {
                headData.setShopId(videoDto.getShop().getShopId() + "");
            }
            userHeadView.setHeadData(headData);
            // Replaces the listener on every bind, so a follow change always reaches this holder's
            // current dataListBean.
            userHeadView.setOnFollowChangeListener((follow, isCallback) -> onFollowChanged(follow));
        }
    }

    /**
     * Records the new follow state on the list entry.
     */
    private void onFollowChanged(boolean follow) {
        if (PatchProxy.proxy(new Object[]{follow ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 5102, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.dataListBean.setFollow(follow);
        // Unfollowing also removes this entry through getChildAdapter() when it is not null. Following only
        // updates the flag.
        if (!follow && getChildAdapter() != null) {
            getChildAdapter().remove(dataListBean);
        }
    }

    /**
     * Fills either the image-post block or the video-post block and hides the other. An image post
     * shows the title plus a collapsible description, while a video post shows only the
     * description. Both carry the topic prefix and a first-line indent sized to the label.
     */
    private void bindTitleAndContent() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final int labelWidth;
        final HotTopicModel topic = videoDto.getTopic();
        String label = videoDto.getLabel();
        String title = videoDto.getTitle();
        String description = videoDto.getDescription();
        // Type 1 is the image post. Every other type value is laid out as a video post.
        if (videoDto.getType() == 1) {
            // 如果是图片帖
            imageContentLayout.setVisibility(View.VISIBLE);
            videoContentLayout.setVisibility(View.GONE);
            // Uses a text label when no label image URL is set, and no label at all when the text
            // is also empty, which gives an indent of 0.
            if (TextUtils.isEmpty(videoDto.getLabelImg())) {
                imageLabelIcon.setVisibility(View.GONE);
                if (TextUtils.isEmpty(label)) {
                    imageLabelView.setVisibility(View.GONE);
                    labelWidth = 0;
                } else {
                    imageLabelView.setVisibility(View.VISIBLE);
                    imageLabelView.setText(label);
                    // Passing 0 for both specs measures at UNSPECIFIED size, so the label reports
                    // its natural width before layout. That width becomes the title's first-line
                    // indent.
                    imageLabelView.measure(0, 0);
                    labelWidth = imageLabelView.getMeasuredWidth();
                }
                // For an image post the indented text is the title, while the description goes to
                // the collapsible view below.
                SpannableStringBuilder builder = buildTopicTitle(labelWidth, title, topic);
                imageTitleView.setText(builder);
            } else {
                // 显示图片label
                imageLabelView.setVisibility(View.GONE);
                imageLabelIcon.setVisibility(View.VISIBLE);

                // Shows the title at once with no indent. It is rebuilt with the real indent once
                // the label image has loaded.
                SpannableStringBuilder builder = buildTopicTitle(0, videoDto.getTitle(), topic);
                imageTitleView.setText(builder);
                // Returning false from both callbacks lets the loader still place the drawable in
                // the icon view. This listener only adds the title rebuild.
                ImageLoader.getInstance().loadWithListener(getContext(), videoDto.getLabelImg(), imageLabelIcon, new RequestListener<Drawable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, isFirstResource ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 5103, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Uses the loaded drawable's minimum width as the indent. The title and
                        // topic are read when the load finishes, so they come from whatever item
                        // videoDto holds then.
                        int labelWidth = resource.getMinimumWidth();
                        SpannableStringBuilder builder = buildTopicTitle(labelWidth, videoDto.getTitle(), topic);
                        imageTitleView.setText(builder);
                        return false;
                    }
                });
            }
            // Without LinkMovementMethod the topic's ClickableSpan would not receive taps.
            imageTitleView.setMovementMethod(LinkMovementMethod.getInstance());

            // Restores the stored expanded state, so a rebind does not collapse a description the
            // user opened.
            imageContentView.setContent(description, videoDto.isExpanded());
            imageContentView.setOnStateCallback(expanded -> onExpandChanged(expanded));
            imageContentView.setViewClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5107, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    openVideoDetail(false);
                }
            });
            imageTitleView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5108, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    openVideoDetail(false);
                }
            });
        } else {
            // 显示视频帖
            imageContentLayout.setVisibility(View.GONE);
            videoContentLayout.setVisibility(View.VISIBLE);
            // The video-post path mirrors the image-post path, but the description, not the title,
            // is the indented text.
            if (TextUtils.isEmpty(videoDto.getLabelImg())) {
                videoLabelIcon.setVisibility(View.GONE);
                if (TextUtils.isEmpty(label)) {
                    videoLabelView.setVisibility(View.GONE);
                    labelWidth = 0;
                } else {
                    // 显示视频label
                    videoLabelView.setVisibility(View.VISIBLE);
                    videoLabelView.setText(label);
                    videoLabelView.measure(0, 0);
                    labelWidth = videoLabelView.getMeasuredWidth();
                }
                // For a video post the description carries both the topic prefix and the indent.
                SpannableStringBuilder builder = buildTopicTitle(labelWidth, description, topic);

                videoContentView.setText(builder);
            } else {
                videoLabelView.setVisibility(View.GONE);
                videoLabelIcon.setVisibility(View.VISIBLE);

                // Shown without indent at first, then rebuilt once the label image has loaded, as
                // in the image-post path.
                SpannableStringBuilder builder = buildTopicTitle(0, videoDto.getDescription(), topic);
                videoContentView.setText(builder);
                // Same pattern as the image label: the description is rebuilt from the loaded
                // drawable's minimum width, and false is returned so the icon is still set.
                ImageLoader.getInstance().loadWithListener(getContext(), videoDto.getLabelImg(), videoLabelIcon, new RequestListener<Drawable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, isFirstResource ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 5109, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        int labelWidth = resource.getMinimumWidth();
                        SpannableStringBuilder builder = buildTopicTitle(labelWidth, videoDto.getDescription(), topic);
                        videoContentView.setText(builder);
                        return false;
                    }
                });
            }
            videoContentView.setMovementMethod(LinkMovementMethod.getInstance());

            videoContentView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5110, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    openVideoDetail(false);
                }
            });
        }
    }

    /**
     * Called by the collapsible text view when its state flips.
     */
    private void onExpandChanged(boolean expanded) {
        if (PatchProxy.proxy(new Object[]{expanded ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 5101, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the flag on the DTO and writes the DTO back into the list entry, so the next
        // bindItem reads the flag through setContent.
        this.videoDto.setExpanded(expanded);
        this.dataListBean.setModuleDto(this.videoDto);
    }

    /**
     * Builds the styled text as an optional clickable topic prefix followed by the content, then
     * indents the first line by labelWidth pixels. A null topic gives only the content; empty
     * content gives only the prefix.
     */
    private SpannableStringBuilder buildTopicTitle(int labelWidth, String content, HotTopicModel topic) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(labelWidth), content, topic}, this, patchRedirect, false, 5078, new Class[]{Integer.TYPE, String.class, HotTopicModel.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The prefix opens the topic's URL through the router only when that URL is non-empty. It
        // is drawn in the default typeface and a fixed colour with no underline.
        if (topic != null) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override public void onClick(View widget) {
                    if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 5111, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!TextUtils.isEmpty(topic.getTopicUrl())) {
                        BusinessRouter.openUrl(getContext(), topic.getTopicUrl());
                    }
                }

                @Override public void updateDrawState(TextPaint ds) {
                    if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 5112, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.updateDrawState(ds);
                    ds.setTypeface(Typeface.DEFAULT);
                    ds.setColor(Color.parseColor("#7080A3"));
                    ds.setUnderlineText(false);
                }
            };
            // Example: a topic titled "Tea" gives the prefix "#Tea#", and the clickable span then
            // covers indexes 0 to 5.
            String contentText = "#" + topic.getTitle() + "#";
            builder.append(contentText);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable range.
            builder.setSpan(clickableSpan, 0, contentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Null or empty content appends nothing, so the builder may hold only the prefix or
        // nothing at all.
        if (!TextUtils.isEmpty(content))
            builder.append(content);

        // The first argument indents the first line and the second, 0, leaves later lines
        // unindented.
        LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(labelWidth, 0);
        // The span starts at index 0 and covers content.length() characters of the builder, which
        // begins with the prefix when a topic exists. Example: "#Tea#" plus "hello" spans indexes
        // 0 to 5. Empty content gives a zero-length span.
        builder.setSpan(leadingMarginSpan, 0, TextUtils.isEmpty(content) ? 0 : content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Shows an image grid for image posts or a sized video cover for video posts, never both. It
     * rebuilds the adapter and layout manager on every bind.
     */
    private void bindImages() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoDto.getType() == 1) {
            // 图片模式
            imageListView.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);

            // A null list throws at the size check; bindItem catches it and skips the later bind
            // steps.
            List<String> images = videoDto.getImages();
            CommunityFollowImageAdapter adapter = new CommunityFollowImageAdapter(getContext());
            // One image is sized from the cover ratio. Two or four images use a two-column grid of
            // fixed width. Every other count, including zero, uses a full-width three-column grid.
            if (images.size() == 1) {
                float w = videoDto.getCoverWidth();
                float h = videoDto.getCoverHeight();

                float x = 0;
                float y = 0;
                // With an unknown cover size the list is set to 0 by 0 pixels.
                if (w == 0 || h == 0) {
                    x = y = 0;
                } else {
                    // The height comes from imageWidth times h/w, capped at 9/16 for landscape and
                    // at 4/3 otherwise. Example: 1600x900 gives 634x356; 1000x2000 is capped to
                    // 634x845; a square cover gives 634x634.
                    float ratio = h / w;
                    if (w > h) {
                        x = imageWidth;
                        if (ratio > (9f / 16f))
                            ratio = 9f / 16f;
                        y = imageWidth * ratio;
                    } else {
                        x = imageWidth;
                        if (ratio > (4f / 3f))
                            ratio = 4f / 3f;
                        y = imageWidth * ratio;
                    }
                }

                // These params are cast to LinearLayout.LayoutParams, so the grid's parent must be
                // a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageListView.getLayoutParams();
                lp.height = (int) y;
                lp.width = (int) x;
                imageListView.setLayoutParams(lp);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                imageListView.setLayoutManager(layoutManager);
                adapter.setDisplayMode(1);
            } else if (images.size() == 2 || images.size() == 4) {
                // 2列
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageListView.getLayoutParams();
                lp.width = (int) multiImageWidth;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageListView.setLayoutParams(lp);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                imageListView.setLayoutManager(layoutManager);
                adapter.setDisplayMode(2);
            } else {
                // 3列
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageListView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageListView.setLayoutParams(lp);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                imageListView.setLayoutManager(layoutManager);
                adapter.setDisplayMode(3);
            }

            adapter.setOnItemClickListener(position -> onImageClick(position));
            // The adapter is new on every bind, so clear() runs on an empty adapter before the
            // images are added.
            adapter.clear();
            adapter.addAll(videoDto.getImages());
            imageListView.setAdapter(adapter);
        } else {
            imageListView.setVisibility(View.GONE);
            // 视频模式
            videoLayout.setVisibility(View.VISIBLE);

            // Resizes the video container before the cover loads, so the cover is fetched into the
            // final size.
            adjustVideoLayout();

            // A null cover URL throws at contains(), and bindItem's catch then skips the goods,
            // counter and comment steps.
            String coverUrl = videoDto.getCoverURL();
            // 判断URL是否中带有vframe参数
            if (coverUrl.contains("?vframe"))
                coverUrl += "/w/400";
            else {
                coverUrl += "?imageView2/2/w/400";
            }
            // Appends one of two suffixes depending on whether the URL already holds a "?vframe"
            // query, so only the second form adds a "?". The cover is loaded with a corner value
            // of 6.
            ImageLoader.getInstance().loadRounded(getContext(), coverUrl, videoCoverView, 6);
            videoLayout.setOnClickListener(v -> onVideoClick(v));
        }
    }

    /**
     * Taps on any image open the detail page the same way. The position is not used.
     */
    private void onImageClick(int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, patchRedirect, false, 5100, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        openVideoDetail(false);
    }

    /**
     * Tapping the video container opens the detail page without the comment flag.
     */
    private void onVideoClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5099, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        openVideoDetail(false);
    }

    /**
     * Sizes the video container, the cover and the preview view to the same box. Landscape covers
     * use fullWidth, and portrait or square ones use imageWidth.
     */
    private void adjustVideoLayout() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        float w = videoDto.getCoverWidth();
        float h = videoDto.getCoverHeight();

        float x = 0;
        float y = 0;
        // Layout params stay as they are, including any size set while this holder showed an
        // earlier item.
        if (w == 0 || h == 0) {
            // 没有封面尺寸时保持原有布局
            return;
        } else {
            float ratio = h / w;
            // Example at 960px fullWidth: a 1920x1080 cover gives 960x540. A 1200x1000 cover has
            // ratio 0.83, which is capped to 0.5625 and gives 960x540.
            if (w > h) {
                x = fullWidth;
                if (ratio > (9f / 16f))
                    ratio = 9f / 16f;
                y = fullWidth * ratio;
            } else {
                // Portrait uses the same 4/3 cap as single images. Example: 720x1280 has ratio
                // 1.78, capped to 1.33, giving 634x845 at 634px imageWidth.
                x = imageWidth;
                if (ratio > (4f / 3f))
                    ratio = 4f / 3f;
                y = imageWidth * ratio;
            }
        }

        // The outer box is a child of a LinearLayout, while the cover and preview sit in the
        // RelativeLayout video container, hence the two params types.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
        lp.height = (int) y;
        lp.width = (int) x;
        videoLayout.setLayoutParams(lp);

        RelativeLayout.LayoutParams fp = (RelativeLayout.LayoutParams) videoCoverView.getLayoutParams();
        fp.height = (int) y;
        fp.width = (int) x;
        videoCoverView.setLayoutParams(fp);

        // The preview gets the same size as the cover so that swapping their visibility does not
        // move the layout.
        RelativeLayout.LayoutParams gifp = (RelativeLayout.LayoutParams) videoGifView.getLayoutParams();
        gifp.height = (int) y;
        gifp.width = (int) x;
        videoGifView.setLayoutParams(gifp);
    }

    /**
     * Shows the linked goods card only when the DTO has an item. It fills the thumbnail, title and
     * price and sets the tap target from the item id.
     */
    private void bindGoods() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an item the whole card is hidden and its old listener stays, but it cannot be
        // tapped while hidden.
        FollowVideoDto.ItemVo item = videoDto.getItem();
        if (item != null) {
            Glide.with(getContext()).load(item.getImage())
                    .apply(new RequestOptions().centerCrop().transform(imageCornerTransform))
                    .into(goodsImageView);
            String title = item.getTitle();
            // Clears the text on empty values so a recycled card never keeps an earlier item's
            // title.
            if (!TextUtils.isEmpty(title))
                goodsNameView.setText(title);
            else
                goodsNameView.setText("");

            // Type 2 hides the hammer icon and price title, and type 3 shows them. Any other type
            // keeps the visibility left by an earlier bind.
            int type = item.getType();
            if (type == 2) {
                hammerIconView.setVisibility(View.GONE);
                currentPriceTitleView.setVisibility(View.GONE);
            } else if (type == 3) {
                hammerIconView.setVisibility(View.VISIBLE);
                currentPriceTitleView.setVisibility(View.VISIBLE);
            }
            // The price is prefixed with a yuan sign and cleared when empty.
            String salePrice = item.getSalePrice();
            if (!TextUtils.isEmpty(salePrice))
                currentPriceView.setText("¥" + salePrice);
            else
                currentPriceView.setText("");

            // Only positive ids get a tap handler; zero or negative ids clear it so the card does
            // not react.
            int itemId = item.getItemId();
            if (itemId > 0) {
                // The lambda captures this bind's type and id, so a later bind replaces it rather
                // than changing its values.
                goodsLinkLayout.setOnClickListener(v -> onGoodsClick(type, itemId, v));
            } else {
                goodsLinkLayout.setOnClickListener(null);
            }
            goodsLinkLayout.setVisibility(View.VISIBLE);
        } else {
            goodsLinkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a product page, or an auction page when the type is 3. The third argument is 0 when
     * the author is followed and 1 otherwise.
     */
    private void onGoodsClick(int type, int itemId, View u) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(itemId), u}, this, patchRedirect, false, 5098, new Class[]{Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every type other than 3, including 2 and unknown values, goes to the plain goods detail
        // page.
        if (type != 3) {
            // The follow flag is read from dataListBean at tap time, so a follow change made after
            // binding is reflected.
            BusinessRouter.openGoodsDetail(getContext(), itemId + "", dataListBean.isFollow() ? 0 : 1, null);
        } else {
            // 拍卖
            BusinessRouter.openAuctionDetail(getContext(), itemId + "", dataListBean.isFollow() ? 0 : 1, null);
        }
    }

    /**
     * Fills the view, share, like and comment counters and their taps. A count that is empty or
     * exactly "0" shows placeholder text instead of a number.
     */
    private void bindCounts() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The counts are strings, so only the literal "0" is treated as zero; "00" would show as a
        // number.
        String playNum = videoDto.getPlayNum();
        if (TextUtils.isEmpty(playNum) || playNum.equals("0")) {
            browseView.setText("");
        } else {
            // The suffix reads as plays for video posts and views for image posts, matching the
            // type split in bindTitleAndContent.
            if(videoDto.getType() != 1){
                browseView.setText(playNum + "次播放");
            }else{
                browseView.setText(playNum + "次浏览");
            }
        }

        String shareNum = videoDto.getShareNum();
        if (TextUtils.isEmpty(shareNum) || shareNum.equals("0"))
            shareView.setText("分享");
        else
            shareView.setText(shareNum);
        shareView.setOnClickListener(v -> onShareClick(v));

        // The DTO's isFollowed flag holds the like state of this post, unlike
        // dataListBean.isFollow, which is the author-follow state used in the header.
        updateLikeState(videoDto.isFollowed());
        String followTotal = videoDto.getFollowTotal();
        if (TextUtils.isEmpty(followTotal) || followTotal.equals("0"))
            likeView.setText("赞");
        else
            likeView.setText(followTotal);
        likeView.setOnClickListener(v -> onLikeClick(v));

        // The comment counter opens the detail page in comment mode through onCommentClick.
        String commentNum = videoDto.getCommentNum();
        if (TextUtils.isEmpty(commentNum) || commentNum.equals("0")) {
            commentView.setText("评论");
        } else {
            commentView.setText(commentNum);
        }
        commentView.setOnClickListener(v -> onCommentClick(v));
    }

    /**
     * ClickFilter.isFastClick drops repeated taps, so a double tap cannot open two share dialogs.
     */
    private void onShareClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5097, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ClickFilter.isFastClick()) {
            return;
        }
        showShareDialog();
    }

    /**
     * Taps that pass the fast-click filter send one like or unlike request through toggleFollow.
     */
    private void onLikeClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5096, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ClickFilter.isFastClick()) {
            return;
        }
        toggleFollow(videoDto);
    }

    /**
     * Opens the detail page with the comment flag, which adds "from" = "comment" to the bundle.
     */
    private void onCommentClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 5095, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ClickFilter.isFastClick()) {
            return;
        }
        openVideoDetail(true);
    }

    /**
     * Shows the DTO's inline comments, or hides the list when there are none, so recycled holders
     * do not keep old comments.
     */
    private void bindComments() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoDto != null && videoDto.getContentComments() != null && videoDto.getContentComments().size() != 0) {
            commentListView.setVisibility(View.VISIBLE);
            List<FollowVideoDto.ContentComment> comments = videoDto.getContentComments();
            // A new adapter and layout manager are made on every bind, holding this DTO's comment
            // list.
            FollowCommentAdapter adapter = new FollowCommentAdapter(getContext(), comments);
            commentListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            commentListView.setAdapter(adapter);
            // A tap on any comment row opens the detail page without the comment flag.
            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 5113, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    openVideoDetail(false);
                }
            });
        } else {
            commentListView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the share dialog on the top activity only when the login check passes and a DTO is
     * bound.
     */
    private void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AccountUtil.checkLogin()) {
            if (videoDto != null) {
                final int videoId = videoDto.getVideoId();
                // The top activity is cast to FragmentActivity, so another activity type throws
                // ClassCastException here.
                FragmentActivity activity = (FragmentActivity) ActivityStack.getInstance().getTopActivity();
                CommunityFollowVideoShareDialog callShareDialog = CommunityFollowVideoShareDialog.newInstance(videoDto);
                // The id is captured now, so the counter refresh after sharing targets the shared
                // video even if the holder is rebound later.
                callShareDialog.setShareListener(() -> onShareFinished(videoId));
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                ft.add(callShareDialog, "CommunityFollowVideoShareDialog");
                // commitAllowingStateLoss does not throw when the activity has already saved its
                // state, but the dialog may then be lost on restore.
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Runs when the share dialog reports a share, and refreshes the counters so the share count
     * updates.
     */
    private void onShareFinished(int videoId) {
        if (PatchProxy.proxy(new Object[]{new Integer(videoId)}, this, patchRedirect, false, 5094, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ids of zero or less skip the refresh.
        if (videoId > 0) {
            fetchVideoStats(String.valueOf(videoId));
        }
    }

    /**
     * Sets the like counter's colour and left icon for the given state. The count text is set
     * elsewhere.
     */
    private void updateLikeState(boolean likeFlag) {
        if (PatchProxy.proxy(new Object[]{likeFlag ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 5085, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Liked draws in red with the filled icon; not liked draws in grey with the outline icon.
        if (likeFlag) {
            likeView.setTextColor(Color.parseColor("#EA3131"));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.community_like);
            // setCompoundDrawables uses the drawable's bounds as given, so they must be set from
            // its size first or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(drawable, null, null, null);
        } else {
            likeView.setTextColor(Color.parseColor("#5A5A5A"));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.community_unlike);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Sends a like or unlike request depending on the current flag. Only on success does it flip
     * the flag, store it in the entry, refresh the counters and redraw the icon.
     */
    private void toggleFollow(FollowVideoDto video) {
        if (PatchProxy.proxy(new Object[]{video}, this, patchRedirect, false, 5086, new Class[]{FollowVideoDto.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The state and entry are captured before the request, so the response updates the
            // entry that was tapped even if the holder is rebound meanwhile.
            final boolean followed = video.isFollowed();
            final DataListBean bean = dataListBean;
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("contentId", video.getVideoId());
            String url;
            // Already liked sends the unlike URL; otherwise the like URL. The only parameter is
            // contentId, the video id.
            if (followed) {
                url = ApiUrls.CONTENT_UNLIKE;
            } else {
                url = ApiUrls.CONTENT_LIKE;
            }
            // The view and the stored flag do not change until the server answers, so a failed
            // request leaves everything as it was.
            HttpClient.getInstance().submit(url, paramsMap, new ResponseCallback<ResponseData<Object>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<Object>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5114, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only code 1001 counts as success. Any other code leaves the flag, icon and
                    // counts unchanged.
                    if (response.body().getCode() == 1001) {
                        video.setIsFollowed(!followed);
                        bean.setModuleDto(video);
                        fetchVideoStats(String.valueOf(video.getVideoId()));
                        // The icon is redrawn on this holder's current views from the captured
                        // state, while the counts arrive later from fetchVideoStats.
                        updateLikeState(!followed);
                    }
                }

                @Override
                public void onError(Response<ResponseData<Object>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5115, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    // Shows the exception's message as a toast only when the response carries one.
                    if (response != null && response.getException() != null) {
                        ToastUtils.show(response.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches fresh counters for one video and applies them when the request succeeds. Callers use
     * it after like, share and comment events.
     */
    private void fetchVideoStats(String videoId) {
        if (PatchProxy.proxy(new Object[]{videoId}, this, patchRedirect, false, 5087, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("videoId", videoId);
            // The id is sent as the string parameter "videoId".
            HttpClient.getInstance().fetch(ApiUrls.VIDEO_INTERACTIVE_INFO, parameters, new ResponseCallback<ResponseData<CommunityIneractiveModel>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<CommunityIneractiveModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5116, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Nothing is applied unless the response and its body are non-null, the code
                    // is 1001 and the data is present.
                    if (response != null) {
                        ResponseData data = (ResponseData) response.body();
                        if (data != null && data.getCode() == 1001) {
                            CommunityIneractiveModel stats = (CommunityIneractiveModel) data.getData();
                            // The id check discards the result when the holder has since been
                            // bound to another video, so counts never land on the wrong entry.
                            if (null != stats && videoDto != null && videoId.equals(String.valueOf(videoDto.getVideoId()))) {
                                applyStats(stats);
                            }
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<CommunityIneractiveModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5117, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes fetched counts into the four counters using the same empty or "0" placeholder rules
     * as bindCounts. It leaves the like icon state alone.
     */
    private void applyStats(CommunityIneractiveModel stats) {
        if (PatchProxy.proxy(new Object[]{stats}, this, patchRedirect, false, 5088, new Class[]{CommunityIneractiveModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(stats.getPlayNum()) || "0".equals(stats.getPlayNum())) {
            browseView.setText("");
        } else {
            if(videoDto.getType() != 1){
                browseView.setText(stats.getPlayNum() + "次播放");
            }else{
                browseView.setText(stats.getPlayNum() + "次浏览");
            }
        }

        if (TextUtils.isEmpty(stats.getShareNum()) || "0".equals(stats.getShareNum()))
            shareView.setText("分享");
        else
            shareView.setText(stats.getShareNum());

        // The like count here comes from getLikesNum, while bindCounts uses the DTO's
        // getFollowTotal for the same view.
        if (TextUtils.isEmpty(stats.getLikesNum()) || "0".equals(stats.getLikesNum()))
            likeView.setText("赞");
        else
            likeView.setText(stats.getLikesNum());

        if (TextUtils.isEmpty(stats.getCommentNum()) || "0".equals(stats.getCommentNum()))
            commentView.setText("评论");
        else
            commentView.setText(stats.getCommentNum());
    }

    /**
     * Routes to the content detail page for this post. The bundle holds the video and author ids,
     * the comment marker when asked for, and the video size and URLs when both dimensions are
     * known.
     */
    private void openVideoDetail(boolean isComment) {
        if (PatchProxy.proxy(new Object[]{isComment ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 5089, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // Ids are passed as strings, so the detail page receives them under "videoId" and
        // "videoUserId".
        bundle.putString("videoId", String.valueOf(videoDto.getVideoId()));
        bundle.putString("videoUserId", String.valueOf(videoDto.getUserId()));
        if (isComment)
            bundle.putString("from", "comment");

        // The size model is attached only when both video dimensions are non-zero, so image posts
        // and unsized videos omit "detailVideoModel".
        if (videoDto.getVideoWidth() != 0 && videoDto.getVideoHeight() != 0) {
            CommentReommendVideoTempModel model = new CommentReommendVideoTempModel();
            model.videoHeight = videoDto.getVideoHeight();
            model.videoWidth = videoDto.getVideoWidth();
            model.videoURL = videoDto.getVideoURL();
            model.coverURL = videoDto.getCoverURL();
            bundle.putSerializable("detailVideoModel", model);
        }
        // The post type is passed to the router so it can choose the page.
        BusinessRouter.openContentDetail(getContext(), bundle, videoDto.getType());
    }

    /**
     * Delivered on the main thread, so updating the views here needs no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 5090, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only events with code 7016 are handled; every other code is ignored.
        if (message != null && message.getCode() == 7016) {
            try {
                // A payload of another type throws ClassCastException, which is caught below.
                EventVideoComment bean = (EventVideoComment) message.getData();
                if (bean != null) {
                    String videoId = bean.getVideoId();
                    // Acts only when the event's video id matches the bound DTO. Example: an event
                    // for "123" refreshes this holder only while videoDto.getVideoId() is 123.
                    if (!TextUtils.isEmpty(videoId) && videoId.equals(String.valueOf(videoDto.getVideoId()))) {
                        fetchVideoStats(videoId);

                        // -1 means the like state is unchanged. 1 sets liked, and any other value
                        // sets not liked; both are written back into the entry and redrawn.
                        int isLike = bean.getIsLike();
                        if (isLike != -1) {
                            boolean follow = (isLike == 1);
                            videoDto.setIsFollowed(follow);
                            dataListBean.setModuleDto(videoDto);

                            updateLikeState(follow);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers this holder as playing with the child adapter and starts the preview.
     */
    @Override
    public void registerPlay() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The holder is only added, and the GIF only started, when getPlayingHolders() returns
            // a list. A null from getChildAdapter() throws and is caught below.
            if (getChildAdapter().getPlayingHolders() != null) {
                // Adding before playGif keeps this holder in the adapter's list of playing
                // holders.
                getChildAdapter().getPlayingHolders().add(this);
                playGif();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This holder always reports itself as playable.
     */
    @Override
    public boolean isPlayable() {
        return true;
    }

    /**
     * Loads the animated WebP preview into the preview view and swaps it in for the cover when it
     * is ready. With no preview URL nothing happens and the cover stays visible.
     */
    @Override
    public void playGif() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(videoDto.getGifURL())) {
            // Wrapping a bitmap transform in WebpDrawableTransformation applies it to each
            // animation frame: first a centre crop to the target size, then rounded corners of
            // cornerRadius pixels.
            WebpDrawableTransformation transformation = new WebpDrawableTransformation(new BitmapTransformation() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void updateDiskCacheKey(MessageDigest messageDigest) {
                }

                @Override
                public Bitmap transform(BitmapPool pool, Bitmap toTransform, int width, int height) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{pool, toTransform, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 5104, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
                    if (result.isSupported) {
                        return (Bitmap) result.result;
                    }
                    // The crop runs first so the corners are rounded on the final frame size
                    // rather than the source size.
                    Bitmap transform = TransformationUtils.centerCrop(pool, toTransform, width, height);

                    return TransformationUtils.roundedCorners(pool, transform, cornerRadius);
                }
            });

            // Transforms are registered for WebpDrawable only, so the crop and rounding apply when
            // the result decodes as animated WebP.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .placeholder(R.mipmap.ic_load_list_placeholder)
                    .error(R.mipmap.ic_load_list_error)
                    .transform(WebpDrawable.class, transformation);
            // Falls back to 300 when no height has been set, so the URL never carries a zero
            // height.
            if (gifHeight == 0) {
                gifHeight = 300;
            }
            // The preview URL is the given URL plus a query built from gifHeight. At 300 this
            // appends "?imageView2/0/h/300/format/webp".
            ImageLoader.getInstance().loadWithOptions(getContext(), videoDto.getGifURL() + "?imageView2/0/h/" + gifHeight + "/format/webp", videoGifView, options, new RequestListener<Drawable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, isFirstResource ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 5105, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // On failure the preview is hidden and the static cover shown, and gifPlaying
                    // is cleared so stopGif skips the teardown.
                    gifPlaying = false;
                    videoCoverView.setVisibility(View.VISIBLE);
                    videoGifView.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, isFirstResource ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 5106, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Marks the preview as showing before swapping the views, so a later stopGif
                    // knows to tear it down.
                    gifPlaying = true;
                    videoCoverView.setVisibility(View.GONE);
                    videoGifView.setVisibility(View.VISIBLE);
                    // Returning false lets the loader still set the drawable on the preview view;
                    // this listener only swaps visibility.
                    return false;
                }
            });
        }
    }

    /**
     * Stops and releases the preview and shows the cover again, but only when a preview is marked
     * as showing.
     */
    @Override
    public void stopGif() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Calls made while no preview is showing return at once, so repeated stops are
            // harmless.
            if (gifPlaying) {
                Drawable d = videoGifView.getDrawable();
                // The flag is cleared before the type check, so a non-WebP drawable leaves the
                // views as they are but still marks the preview stopped.
                gifPlaying = false;
                // Only an animated WebpDrawable is stopped and released; a static drawable falls
                // through with the views unchanged.
                if (d instanceof WebpDrawable) {
                    WebpDrawable webpDrawable = (WebpDrawable) d;
                    webpDrawable.stop();
                    // Detaching the callback stops the drawable from asking the view to redraw.
                    d.setCallback(null);
                    videoCoverView.setVisibility(View.VISIBLE);
                    videoGifView.setVisibility(View.GONE);

                    // Clears the pending load for the view, releases it and drops its drawable, so
                    // the stopped animation is not kept in the view.
                    ImageLoader.getInstance().clearView(getContext(), videoGifView);
                    ImageLoader.getInstance().releaseView(getContext(), videoGifView);
                    videoGifView.setImageDrawable(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
