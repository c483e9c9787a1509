/*
 * Renders the header of a forum post card: the author avatar with a live badge, the name, the post
 * time, a certification icon, the title with a topic suffix, a tag, the follow control, a bargain
 * icon and a circle label. The constructor inflates the layout, binds the annotated views with
 * ButterKnife and installs the click listeners once. setData later fills the views and stores
 * jumpUrl, contentJumpUrl and topicUrl, which those listeners read when tapped. Each tap handler
 * first checks ClickFilter.isQuickClick and drops rapid repeats. showFollow decides whether the
 * follow view is exposed and fed data.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.image.ImageLoader.RequestBuilder;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.home.model.ISuffixTextViewInterface;
import com.torbenia.wwdz.ui.b2b.publish.model.ForumVideoVO;
import com.torbenia.wwdz.ui.b2b.publish.model.TopicVO;
import com.torbenia.wwdz.ui.b2b.publish.model.VideoCircleVO;
import com.torbenia.wwdz.ui.b2b.util.VideoSchemeUtil;
import com.torbenia.wwdz.ui.b2b.view.CertificationIconView;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class ForumContentView extends ConstraintLayout {
    @BindView(2131298664)
    CertificationIconView ivTag;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(2131298227)
    ImageView ivItemIcon;
    @BindView(R.id.tv_desc)
    TheSuffixTitleView tvDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(2131303143)
    ForumTagView forumTagView;
    @BindView(2131303412)
    MyFollowView viewFollow;
    @BindView(2131298143)
    ImageView ivHead;
    @BindView(2131298145)
    ImageView ivHeadIcon;
    @BindView(2131299157)
    LinearLayout llHeadLiving;
    @BindView(2131298147)
    View ivHeadStoke;
    @BindView(2131298330)
    ImageView ivLivingAnim;
    @BindView(2131303513)
    NewCircleIView viewNewCircle;

    /**
     * Holds the post last passed to setData; the topic-suffix click reads its trace info and skips
     * it while this is still null.
     */
    private ForumVideoVO video;

    /**
     * Defaults to true; when false, getFollowView returns null and setData does not pass the post
     * to the follow view.
     */
    private boolean showFollow = true;

    /**
     * The post title tap opens contentJumpUrl, the topic-suffix tap opens topicUrl, and name, time
     * and non-live avatar taps open jumpUrl.
     */
    private String contentJumpUrl;
    private String topicUrl;
    private String jumpUrl;

    public ForumContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout. Binding must finish before bindClickListeners, which dereferences
        // tvName, tvTime and tvDesc.
        View view = View.inflate(getContext(), R.layout.fr_b2b_view_content, this);
        ButterKnife.bind(this, view);
        bindClickListeners();
    }

    /**
     * Reports the tap against viewNewCircle, using the circle title as the button name and the
     * circle's jump URL.
     */
    private void trackCircleClick(String title,String jumpUrl) {
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setJumpUrl(jumpUrl);
        trackViewData.setButtonName(title);
        TrackUtil.get().report().uploadElementClick(viewNewCircle, trackViewData);
    }

    private void bindClickListeners() {
        // The name and the time carry the same tracking label, because tapping either one opens
        // the same page as the avatar.
        TrackUtil.get().bindButtonName(tvName,"头像");
        TrackUtil.get().bindButtonName(tvTime,"头像");
        tvName.setOnClickListener(this::onNameClick);
        tvTime.setOnClickListener(this::onTimeClick);
        tvDesc.setSuffixTextViewInterface(new ISuffixTextViewInterface() {
            @Override
            public void subTitleClick(String content) {
                if (ClickFilter.isQuickClick()){
                    return;
                }
                TrackViewData viewData = new TrackViewData();
                viewData.setButtonName("社区话题文字");
                if (video!=null){
                    viewData.setAgentTraceInfo_(video.getAgentTraceInfo_());
                }
                TrackUtil.get().report().uploadElementClick(tvDesc,viewData);
                VideoSchemeUtil.openUrl(topicUrl);
            }

            @Override
            public void titleClick() {
                if (ClickFilter.isQuickClick()){
                    return;
                }
                VideoSchemeUtil.openUrl(contentJumpUrl);
            }
        });
    }

    private void onNameClick(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        openUserPage(tvName);
    }

    private void onTimeClick(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        openUserPage(tvTime);
    }

    /**
     * Reached only through the listener that setData installs when the post has a circle, so
     * circleVO is the circle of that post.
     */
    private void onCircleClick(VideoCircleVO circleVO,View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        trackCircleClick(circleVO.getTitle(),circleVO.getJumpUrl());
        VideoSchemeUtil.openUrl(circleVO.getJumpUrl());
    }

    /**
     * Every caller ends at the same jumpUrl, whichever view was tapped.
     */
    private void openUserPage(View view) {
        openJumpUrl();
    }



    private void openJumpUrl() {
        VideoSchemeUtil.openUrl(jumpUrl);
    }


    /**
     * Callers must handle null, which is returned whenever the follow view has been turned off.
     */
    public MyFollowView getFollowView() {
        return showFollow ? viewFollow : null;
    }

    /**
     * A null avatar returns before any view is touched, so the image, badge and click listener
     * from an earlier post remain.
     */
    public void setAvatarInfo(ForumVideoVO.AvatarInfoBean avatarInfo) {
        if (avatarInfo == null) return;
        // The context is cast to FragmentActivity, so this view must sit in a FragmentActivity or
        // the cast throws ClassCastException.
        RequestBuilder builder = RequestBuilder.fromActivityUrl((FragmentActivity) getContext(), avatarInfo.getAvatar());
        builder.setOverrideSize(400, 400);
        builder.setSkipMemoryCache(true);
        builder.setDontAnimate(true);
        ImageLoader.load(builder.build(), ivHead);
        // The listener captures this call's avatarInfo and replaces any earlier one. A flag of 1
        // routes to the live room by roomId; any other value reports an avatar click and opens
        // jumpUrl.
        ivHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()){
                    return;
                }
                if (avatarInfo.getLiveingFlag() == 1) {
                    TrackUtil.get().report().uploadElementClick(
                            ivHead,"头像跳转直播", avatarInfo.getAgentTraceInfo_()
                    );
                    Map<String, String> map = new HashMap<>();
                    map.put("roomId", avatarInfo.getRoomId());
                    LiveRouteHelper.routeToUserRoom(getContext(),map);
                }else {
                    TrackUtil.get().report().uploadElement(
                            ivHead, "头像", true
                    );
                    openUserPage(ivHead);
                }
            }
        });
        // The small head icon is shown and loaded only when its URL text is non-empty.
        ViewUtils.setVisible(ivHeadIcon, ValueUtils.isNotEmptyText(avatarInfo.getIcon()));
        if (ValueUtils.isNotEmptyText(avatarInfo.getIcon())) {
            RequestBuilder imageBuilder = RequestBuilder.fromActivityUrl((FragmentActivity) getContext(), avatarInfo.getIcon());
            imageBuilder.setSkipMemoryCache(true);
            ImageLoader.load(imageBuilder.build(), ivHeadIcon);
        }


        // In the live state, the stroke ring and the badge are shown; the badge gets a red rounded
        // background with a 1dp white border and an animated GIF. A new drawable is built on every
        // call.
        if (avatarInfo.getLiveingFlag() == 1) {
            ViewUtils.setVisible(ivHeadStoke, true);
            llHeadLiving.setVisibility(VISIBLE);

            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#DB2138"));
            background.setCornerRadius(ViewUtil.dpToPx(4));
            background.setStroke(ViewUtil.dpToPx(1), Color.parseColor("#FFFFFF"));
            llHeadLiving.setBackground(background);

            RequestBuilder builder3 = RequestBuilder.fromContextRes(getContext(), R.drawable.forum_liveing_anim);
            builder3.asGif();
            ImageLoader.load(builder3.build(), ivLivingAnim);
        } else {
            ViewUtils.setVisible(ivHeadStoke, false);
            llHeadLiving.setVisibility(GONE);
        }
    }

    public void setData(ForumVideoVO video) {
        this.video = video;
        // The post is dereferenced right away, so callers must not pass null.
        jumpUrl = video.getJumpUrl();
        video.getUserId();
        contentJumpUrl = video.getContentDetailJumpUrl();
        setAvatarInfo(video.getAvatarInfo());
        tvName.setText(video.getUnick());
        tvTime.setText(video.getPassTime());
        ViewUtils.setVisible(tvTime, !TextUtils.isEmpty(video.getPassTime()));
        // The certification icon is loaded only when present, but its visibility is set on every
        // call, so an empty value hides it.
        if (!TextUtils.isEmpty(video.getCertificationIcon())){
            ivTag.loadIcon(video.getCertificationIcon(), video.getContentDetailJumpUrl(), 14);
        }
        ViewUtils.setVisible(ivTag, !TextUtils.isEmpty(video.getCertificationIcon()));
        // The title starts as an empty string, so a post without a topic gets an empty suffix; a
        // topic supplies both the suffix text and topicUrl.
        String title = "";
        if (ValueUtils.isNotEmptyObject(video.getTopic())) {
            TopicVO topic = video.getTopic();
            title = topic.getTitle();
            topicUrl = topic.getTopicUrl();
        }

        // Only the first entry of the tag list is displayed.
        if (ValueUtils.isNotEmptyCollection(video.getTitleTopTagList())) {
            forumTagView.setVisibility(VISIBLE);
            forumTagView.setData(video.getTitleTopTagList().get(0));
        }else {
            forumTagView.setVisibility(GONE);
        }

        // The description is visible when either the post title or the topic title is non-empty.
        // For example, a post with no title but with a topic titled "A" shows an empty title
        // followed by the suffix "A".
        ViewUtils.setVisible(tvDesc, !TextUtils.isEmpty(video.getTitle()) || !TextUtils.isEmpty(title));
        tvDesc.setTextWithSubTitle(!TextUtils.isEmpty(video.getTitle()) ? video.getTitle() : "", title, video.getFineIcon());
        // Follow data is skipped while follow is off; turning it back on later shows the view
        // without data until setData runs again.
        if (showFollow) {
            viewFollow.setData(video);
        }
        TrackUtil.get().bindButtonName(tvDesc,"论坛首页列表对应帖子内话题曝光");
        if (!TextUtils.isEmpty(video.getBargainIcon())) {
            RequestBuilder builder = RequestBuilder.fromContextUrl(getContext(), video.getBargainIcon());
            ImageLoader.load(builder.build(), ivItemIcon);
            ivItemIcon.setVisibility(VISIBLE);
        }else {
            ivItemIcon.setVisibility(GONE);
        }

        // The circle view is shown only when the post has a circle, and only then is its click
        // listener replaced.
        boolean showCircle = ValueUtils.isNotEmptyObject(video.getCircleVO());
        if (showCircle){
            VideoCircleVO circleVO = video.getCircleVO();
            viewNewCircle.setCircleContent(circleVO.getTitle());
            viewNewCircle.setOnClickListener(view -> onCircleClick(circleVO, view));
        }
        ViewUtils.setVisible(viewNewCircle, showCircle);
    }

    /**
     * Updates both the flag read by getFollowView and setData and the follow view's visibility.
     */
    public void setShowFollow(boolean show) {
        showFollow = show;
        ViewUtils.setVisible(viewFollow, show);
    }

    public void setFollowText(String text) {
        viewFollow.followUser(true, text);
    }
}
