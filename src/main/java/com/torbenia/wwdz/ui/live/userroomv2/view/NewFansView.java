/*
 * Shows up to three fan avatars, each with a rank badge, plus an arrow icon, inside a FrameLayout.
 * The constructor inflates the layout and binds the three avatar slots and the arrow through
 * ButterKnife. setData keeps the LiveExpandFansEx for getLiveExpandFansEx and passes its avatar
 * list to showAvatars. showAvatars fills the slots from the right and hides the unused ones, or
 * hides everything, arrow included, when the list is empty.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveExpandFansEx;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.Arrays;
import java.util.List;

public class NewFansView extends FrameLayout {
    /**
     * Holds the three slot views in layout order: viewHead01, viewHead02, viewHead03. Built once
     * in initViews after binding, so the entries are the bound views.
     */
    private List<View> avatarViews;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    private LiveExpandFansEx liveFansEx;
    @BindView(R.id.view_head_01)
    View viewHead01;
    @BindView(R.id.view_head_02)
    View viewHead02;
    @BindView(R.id.view_head_03)
    View viewHead03;

    public NewFansView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewFansView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.live_new_user_room_new_fans, this);
        ButterKnife.bind(this);
        this.avatarViews = Arrays.asList(this.viewHead01, this.viewHead02, this.viewHead03);
    }

    /**
     * A null or empty list hides all slots and the arrow. Otherwise the arrow is shown and each
     * used slot gets a rank badge and an image.
     */
    private void showAvatars(List<String> avatars) {
        if (ValueUtils.isEmptyCollection(avatars)) {
            hideAvatars();
            return;
        }
        ViewUtils.toggleVisible(this.ivArrow, true);
        // Only the first three URLs are used, so the number of avatars never exceeds the three
        // slots and start never goes negative.
        if (avatars.size() > 3) {
            avatars = avatars.subList(0, 3);
        }
        // Avatars are right-aligned: the leading slots stay hidden
        int start = this.avatarViews.size() - avatars.size();
        for (int i = 0; i < start; i++) {
            ViewUtils.setVisible(this.avatarViews.get(i), false);
        }
        // Slots are filled from the last one backwards. For two avatars, start is 1: slot 2 gets
        // rank badge 2 and avatars.get(1), slot 1 gets rank badge 1 and avatars.get(0), and slot 0
        // stays hidden.
        for (int i = this.avatarViews.size() - 1; i >= start; i--) {
            View viewRoot = this.avatarViews.get(i);
            ViewUtils.setVisible(viewRoot, true);
            ImageView imageRank = (ImageView) viewRoot.findViewById(R.id.iv_fans_rank);
            imageRank.setImageResource(getRankIconRes((i + 1) - start));
            ImageView imageAvatar = (ImageView) viewRoot.findViewById(R.id.iv_fans_avatar);
            loadAvatar(imageAvatar, avatars.get(i - start));
        }
    }

    /**
     * Skips loading when the view is missing or the URL is empty. Otherwise it loads the image
     * with no animation, no memory cache and no placeholder.
     */
    private void loadAvatar(ImageView avatarView, String avatarUrl) {
        if (avatarView == null || TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(avatarView.getContext(), avatarUrl);
        requestBuilder.setDontAnimate(true);
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.clearPlaceholderRes();
        ImageLoader.load(requestBuilder.build(), avatarView);
    }

    private void hideAvatars() {
        for (View item : this.avatarViews) {
            ViewUtils.setVisible(item, false);
        }
        ViewUtils.toggleVisible(this.ivArrow, false);
    }

    /**
     * Maps ranks 1, 2 and 3 to their badge drawables and anything else to -1. showAvatars only
     * passes ranks from 1 to the avatar count, which is at most 3.
     */
    private int getRankIconRes(int rank) {
        if (rank == 1) {
            return R.drawable.live_resource_first_icon;
        }
        if (rank == 2) {
            return R.drawable.live_resource_second_icon;
        }
        if (rank != 3) {
            return -1;
        }
        return R.drawable.live_resource_third_icon;
    }

    public LiveExpandFansEx getLiveExpandFansEx() {
        return this.liveFansEx;
    }

    /**
     * A null argument is stored, but the views keep what they last showed.
     */
    public void setData(LiveExpandFansEx liveFansEx) {
        this.liveFansEx = liveFansEx;
        if (liveFansEx != null) {
            showAvatars(liveFansEx.getLiveFansAvatarList());
        }
    }
}
