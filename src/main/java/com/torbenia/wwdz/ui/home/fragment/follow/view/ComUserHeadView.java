/*
 * Renders one user or shop row from a HeadData bean: an avatar with a live variant, a name, an
 * optional icon, either a description or a level with tags, a common tag and a follow button. The
 * button switches between followed and unfollowed looks, and each look installs its own click
 * handler. That handler calls requestFollow with the state to flip, updates the UI at once and
 * sends the request through FollowHelper, rolling back on error. Avatar and row taps open a live
 * room, a scheme or a web page chosen from jumpType, shopId and listType. setHeadData must run
 * before any tap, because it stores the ids, listType and followState that those handlers read.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.fragment.follow.model.ShopTagBean;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.shop.ShopLevelView;
import com.torbenia.wwdz.view.base.shop.ShopTagView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ComUserHeadView extends LinearLayout {
    /**
     * Told of every follow change, whether optimistic or rolled back; it may be null.
     */
    private OnFollowChangeListener followChangeListener;
    private LivingUserHead avatarView;
    private TextView nameView;
    private ImageView iconView;
    private TextView descView;
    private LinearLayout shopTagLayout;
    private ShopLevelView levelView;
    private ShopTagView firstTagView;
    private ShopTagView secondTagView;
    private TextView followButton;
    private ImageView followIcon;
    private WwdzCommonTagView commonTagView;
    private RelativeLayout commonTagContainer;

    /**
     * Copied from HeadData in setHeadData. It picks the target id (1 means userId, any other value
     * shopId), the list key, the link branch in openJumpLink, and whether the level and tags show
     * (7).
     */
    private int listType;

    private String userId;
    private String shopId;
    /**
     * Holds 0 when the row was bound as followed and 1 when not, the reverse of isFollowed, and is
     * passed as-is to WebUrls. Only setHeadData writes it, so follow taps do not change it.
     */
    private int followState = 0;

    /**
     * followed is the new state; isCallback echoes the flag requestFollow got, which is false for
     * every tap handled in this class.
     */
    public interface OnFollowChangeListener {
        void onFollowChanged(boolean followed, boolean isCallback);
    }

    /**
     * Carries everything setHeadData reads for one row. desc has no getter and is read directly by
     * setHeadData, and icon has no setter. jumpType starts at -1, which openJumpLink treats as no
     * jump type. Both list getters return an immutable empty list in place of null.
     */
    public static class HeadData {

        // ✅ 通用
        private String avatar;
        private String name;
        private String desc;
        private String icon;

        // ✅ 直播
        private String roomId;
        private int liveFlag;

        // ✅ 关注相关
        private String userId;
        private String shopId;

        // ✅ 状态
        private boolean followed;
        private boolean live;
        private int listType;

        // ✅ 等级/标签
        private int level;
        private List<ShopTagBean> tags;

        // ✅ 公共标签
        private List<WwdzCommonTagView.CommonTagModel> commonTags;

        // ✅ 跳转
        private int jumpType = -1;
        private String scheme;

        /**
         * Shown over a fixed background in the first tag slot of listType 7 rows that are not
         * followed.
         */
        private String tagText;


        public List<WwdzCommonTagView.CommonTagModel> getCommonTags() {
            return this.commonTags == null ? Collections.emptyList() : this.commonTags;
        }

        public int getListType() {
            return this.listType;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getRoomId() {
            return this.roomId;
        }

        public int getLiveFlag() {
            return this.liveFlag;
        }

        public String getName() {
            return this.name;
        }

        public boolean isFollowed() {
            return this.followed;
        }

        public int getLevel() {
            return this.level;
        }

        public List<ShopTagBean> getTags() {
            return this.tags == null ? Collections.emptyList() : this.tags;
        }

        public String getTagText() {
            return this.tagText;
        }

        public int getJumpType() {
            return this.jumpType;
        }

        public String getScheme() {
            return this.scheme;
        }

        public String getUserId() {
            return this.userId;
        }

        public String getShopId() {
            return this.shopId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setListType(int listType) {
            this.listType = listType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setLiveFlag(int liveFlag) {
            this.liveFlag = liveFlag;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setTagText(String tagText) {
            this.tagText = tagText;
        }

        public void setCommonTags(List<WwdzCommonTagView.CommonTagModel> commonTags) {
            this.commonTags = commonTags;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        /** True when the entry came from a recommended live source: openLiveRoom then sends sourceType "2". */
        public void setLive(boolean live) {
            this.live = live;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setTags(List<ShopTagBean> tags) {
            this.tags = tags;
        }
    }

    public ComUserHeadView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * initViews runs here, so every child view exists before setHeadData or a click handler
     * touches it.
     */
    public ComUserHeadView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }

    /**
     * currentState is the state before the click, and the request asks for its opposite. With
     * isCallback false, the button, toast and listener update at once, and onError puts the button
     * and listener back. With isCallback true, they update only on success. If the user is not logged in,
     * nothing happens.
     */
    private void requestFollow(String targetId, boolean currentState, boolean isCallback) {
        if (!AccountUtil.checkLogin()) {
            return;
        }
        if (!isCallback) {
            if (!currentState) {
                ToastUtil.showToastMessage("关注成功");
                showFollowedStatic();
                if (this.followChangeListener != null) {
                    this.followChangeListener.onFollowChanged(true, isCallback);
                }
            } else {
                ToastUtil.showToastMessage("已取消关注");
                showUnfollowedButton();
                if (this.followChangeListener != null) {
                    this.followChangeListener.onFollowChanged(false, isCallback);
                }
            }
        }

        // The request asks for !currentState. For example, tapping 关注 gives currentState false, so
        // true is sent, the button has already switched to the showFollowedStatic look, and
        // onError would restore 关注. The list key comes from isCallback.
        FollowHelper.followOrUnfollow(this.getContext(), !currentState, targetId, getFollowListKey(isCallback), new FollowHelper.FollowCallback() {

            @Override
            public void onSuccess(Object... args) {
                if (isCallback) {
                    if (!currentState) {
                        ToastUtil.showToastMessage("关注成功");
                        showFollowedStatic();
                        if (followChangeListener != null) {
                            followChangeListener.onFollowChanged(true, isCallback);
                        }
                    } else {
                        ToastUtil.showToastMessage("已取消关注");
                        showUnfollowedButton();
                        if (followChangeListener != null) {
                            followChangeListener.onFollowChanged(false, isCallback);
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (!isCallback) {
                    if (!currentState) {
                        showUnfollowedButton();
                    } else {
                        showFollowedButton();
                    }
                    if (followChangeListener != null) {
                        followChangeListener.onFollowChanged(currentState, isCallback);
                    }
                }
            }
        });
    }

    /**
     * Receives isCallback from requestFollow. true picks the FOLLOW_ key and false the RECOMMEND_
     * key, for listType 1, for 2 or 7, and for 3; any other listType gives an empty string. Taps
     * here pass false, so a listType 7 row sends RECOMMEND_SHOP_LIST.
     */
    private String getFollowListKey(boolean currentState) {
        String listKey = "";

        switch (listType) {
            case 1:
                return currentState ? "FOLLOW_COMMUNITY_LIST" : "RECOMMEND_COMMUNITY_LIST";
            case 7:
            case 2:
                listKey = currentState ? "FOLLOW_SHOP_LIST" : "RECOMMEND_SHOP_LIST";
                break;
            case 3:
                listKey = currentState ? "FOLLOW_ITEM_LIST" : "RECOMMEND_ITEM_LIST";
                break;
            default:
                break;
        }

        return listKey;
    }

    /**
     * Inflating with this as root attaches the layout to this view; avatarView.reset() then runs
     * before any data arrives.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.view_com_user_head, this);
        avatarView = view.findViewById(R.id.head_avatar);
        nameView = view.findViewById(R.id.tv_name);
        nameView.getPaint().setFakeBoldText(true);
        iconView = view.findViewById(R.id.icon_fans);
        descView = view.findViewById(R.id.tv_desc);
        shopTagLayout = view.findViewById(R.id.ll_shop_tags);
        levelView = view.findViewById(R.id.shop_level_view);
        firstTagView = view.findViewById(R.id.tag_one_view);
        secondTagView = view.findViewById(R.id.tag_two_view);
        followButton = view.findViewById(R.id.tv_followButton);
        followIcon = view.findViewById(R.id.iv_followIcon);
        commonTagView = view.findViewById(R.id.tagView1);
        commonTagContainer = view.findViewById(R.id.fl_common_tag);
        avatarView.reset();
    }

    /**
     * Does nothing without a login or a room id. Otherwise it routes to the room with a fixed
     * cateId of -25 and a sourceType taken from HeadData.live.
     */
    private void openLiveRoom(final HeadData headData) {
        if (!AccountUtil.checkLogin()) {
            return;
        }
        if (!TextUtils.isEmpty(headData.getRoomId())) {
            Map<String, String> params = new ArrayMap<>();
            params.put("roomId", headData.getRoomId());
            params.put("cateId", "-25");
            params.put("sourceType", headData.live ? "2" : "");
            LiveRouteHelper.routeToUserRoom(getContext(), params);
        }
    }

    /**
     * A non-empty scheme wins. Next, jumpType 1, 2 or 3 opens the URL from getCommunityCenterUrl,
     * getShopUrlWithTab or getAppraiserUrl, and other non-negative values open nothing. Only a
     * negative jumpType reaches the shopId link, which uses getShopUrlWithTab when listType is 1
     * and getShopUrl otherwise. A logged-out user gets nothing.
     */
    private void openJumpLink(final HeadData headData) {
        if (!AccountUtil.checkLogin()) {
            return;
        }
        if (!TextUtils.isEmpty(headData.getScheme())) {
            SchemeUtil.openUrl(getContext(), headData.getScheme());
            return;
        }
        int jumpType = headData.getJumpType();
        if (jumpType >= 0) {
            if (jumpType == 1) {
                WWDZRouterJump.toWebH5(getContext(), WebUrls.getCommunityCenterUrl(headData.getUserId()));
            }
            else if (jumpType == 2) {
                WWDZRouterJump.toWebH5(getContext(), WebUrls.getShopUrlWithTab(headData.getShopId(), followState, true));
            }
            else if (jumpType == 3) {
                WWDZRouterJump.toWebH5(getContext(), WebUrls.getAppraiserUrl(headData.getUserId()));
            }
        } else if (!TextUtils.isEmpty(headData.getShopId())) {
            int setData = listType;
            if (setData == 1) {
                WWDZRouterJump.toWebH5(getContext(), WebUrls.getShopUrlWithTab(headData.getShopId() + "", followState, true));
            } else {
                WWDZRouterJump.toWebH5(getContext(), WebUrls.getShopUrl(headData.getShopId() + "", followState));
            }
        }
    }

    /**
     * Installed by showFollowedButton. Passing true as the current state makes the tap an
     * unfollow, the same request onUnfollowClick sends; listType 1 rows target userId and all
     * others shopId.
     */
    private void onFollowClick(final View view) {
        if (ClickFilter.isFastClick()) return;

        String targetId = listType == 1 ? userId : shopId;
        boolean mIsFollow = true;
        requestFollow(targetId, mIsFollow, false);
    }

    private void onLiveClick(final HeadData headData, final View view) {
        if (ClickFilter.isFastClick()) return;

        openLiveRoom(headData);
    }

    private void onAvatarClick(final HeadData headData, final View view) {
        if (ClickFilter.isFastClick()) return;

        openJumpLink(headData);
    }

    private void onItemClick(final HeadData headData, final View view) {
        if (ClickFilter.isFastClick()) return;

        openJumpLink(headData);
    }

    private void onUnfollowClick(final View view) {
        if (ClickFilter.isFastClick()) return;

        String targetId = listType == 1 ? userId : shopId;
        requestFollow(targetId, true, false);
    }

    /**
     * Installed by showUnfollowedButton; false as the current state makes the tap a follow
     * request.
     */
    private void onFollowClickAgain(final View view) {
        if (ClickFilter.isFastClick()) return;

        String targetId = listType == 1 ? userId : shopId;
        requestFollow(targetId, false, false);
    }

    /**
     * The followed look set on bind and after a failed unfollow; tapping it unfollows.
     */
    private void showFollowedButton() {
        followIcon.setVisibility(GONE);
        followButton.setVisibility(View.VISIBLE);
        followButton.setText("已关注");
        followButton.setTextColor(Color.parseColor("#373C43"));
        followButton.setBackground(ViewUtil.getDrawableById(R.drawable.wwdz_bg_european_believe));
        ViewUtil.setStartDrawableRes(followButton, 0);
        followButton.setOnClickListener(v -> onFollowClick(followButton));
    }

    /**
     * The followed look shown right after a follow tap. It differs from showFollowedButton only in
     * background, and its tap also unfollows.
     */
    private void showFollowedStatic() {
        followIcon.setVisibility(GONE);
        followButton.setVisibility(View.VISIBLE);
        followButton.setText("已关注");
        followButton.setTextColor(Color.parseColor("#373C43"));
        followButton.setBackground(ViewUtil.getDrawableById(R.drawable.wwdz_bg_european_light_believe));
        ViewUtil.setStartDrawableRes(followButton, 0);
        followButton.setOnClickListener(v -> onUnfollowClick(followButton));
    }

    /**
     * The unfollowed look, with a start icon and white text; tapping it follows. Each show method
     * replaces the previous click listener, so the button always acts on the look it shows.
     */
    private void showUnfollowedButton() {
        followIcon.setVisibility(GONE);
        followButton.setVisibility(View.VISIBLE);
        followButton.setText("关注");
        followButton.setTextColor(Color.parseColor("#FFFFFF"));
        followButton.setBackground(ViewUtil.getDrawableById(R.drawable.wwdz_bg_europe_6dp));
        ViewUtil.setStartDrawableRes(followButton, R.mipmap.ic_followed_blue);
        followButton.setOnClickListener(v -> onFollowClickAgain(followButton));
    }

    public void setHeadData(final HeadData headData) {
        try {
            listType = headData.getListType();
            userId = headData.getUserId();
            shopId = headData.getShopId();
            followState = headData.isFollowed() ? 0 : 1;
            // The live look needs both liveFlag 1 and a room id. Otherwise the plain avatar shows,
            // and a tap goes to openJumpLink instead of the live room. The same size suffix is
            // added to the avatar URL either way.
            if (headData.getLiveFlag() == 1 && !TextUtils.isEmpty(headData.getRoomId())) {
                avatarView.showLiving(headData.getAvatar() + "?imageView2/1/w/400/h/400");
                avatarView.setOnClickListener(v -> onLiveClick(headData, v));
            } else {
                avatarView.showAvatarOnly(headData.getAvatar() + "?imageView2/1/w/400/h/400");
                avatarView.setOnClickListener(v -> onAvatarClick(headData, v));
            }
            nameView.setText(headData.getName());
            // The icon view is shown only for a non-empty icon URL and is hidden otherwise, so an
            // earlier icon never stays visible.
            if (!TextUtils.isEmpty(headData.getIcon())) {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), headData.getIcon());
                builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                ImageLoader.load(builder.build(), iconView);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // Only listType 7 shows the level and tag strip in place of the description.
            if (listType == 7) {
                levelView.setVisibility(VISIBLE);
                levelView.setLevel(headData.getLevel());
                descView.setVisibility(GONE);
                shopTagLayout.setVisibility(VISIBLE);
                if (headData.isFollowed()) {
                    // 已关注，只展示已有的标签
                    int tagSize = headData.getTags().size();
                    // Up to two real tags show. For example, three tags show the first two, and
                    // one tag hides the second slot.
                    if (tagSize >= 2) {
                        firstTagView.setVisibility(View.VISIBLE);
                        secondTagView.setVisibility(View.VISIBLE);
                        firstTagView.setTagWithUrl(headData.getTags().get(0).getName(),
                                headData.getTags().get(0).getIcon());
                        secondTagView.setTagWithUrl(headData.getTags().get(1).getName(),
                                headData.getTags().get(1).getIcon());
                    } else if (tagSize >= 1) {
                        firstTagView.setVisibility(View.VISIBLE);
                        secondTagView.setVisibility(View.GONE);
                        firstTagView.setTagWithUrl(headData.getTags().get(0).getName(),
                                headData.getTags().get(0).getIcon());
                    } else {
                        firstTagView.setVisibility(View.GONE);
                        secondTagView.setVisibility(View.GONE);
                    }

                } else {
                    // 未关注，优先展示文案标签，其余填充真实标签


                    // 展示文案标签
                    firstTagView.setVisibility(View.VISIBLE);
                    // Here the first slot always holds tagText, so real tags shift one slot right
                    // and only the first real tag can show.
                    firstTagView.setTagWithResId(headData.getTagText(), R.mipmap.wwdz_bg_jindouyun_20dp);
                    // 展示第一个标签
                    int tagSize = headData.getTags().size();
                    if (tagSize >= 1) {
                        secondTagView.setVisibility(View.VISIBLE);
                        secondTagView.setTagWithUrl(headData.getTags().get(0).getName(),
                                headData.getTags().get(0).getIcon());
                    } else {
                        secondTagView.setVisibility(View.GONE);
                    }

                }

            } else {
                levelView.setVisibility(GONE);
                descView.setVisibility(VISIBLE);
                shopTagLayout.setVisibility(GONE);
                descView.setText(headData.desc);
            }

            if (headData.isFollowed()) {
                showFollowedButton();
            } else {
                showUnfollowedButton();
            }

            // A tap on the whole row opens the same link as a tap on the plain avatar.
            this.setOnClickListener(v -> onItemClick(headData, v));

            // Only the first common tag is shown. An icon size of 0 is changed to 12 on the
            // caller's model object itself, so the HeadData list is altered.
            if (ValueUtils.isNotEmpty(headData.getCommonTags()) && ValueUtils.isNotNull(headData.getCommonTags().get(0))) {
                WwdzCommonTagView.CommonTagModel commonTagModel = headData.getCommonTags().get(0);
                if (commonTagModel.getIconSize() == 0) {
                    commonTagModel.setIconSize(12);
                }
                commonTagView.setData(commonTagModel);
                commonTagContainer.setVisibility(VISIBLE);
                commonTagView.setVisibility(VISIBLE);
            } else {
                commonTagContainer.setVisibility(GONE);
                commonTagView.setVisibility(GONE);
            }


        } catch (Exception e) {
            // An exception stops binding where it happened: views already set keep their new
            // values, and later ones keep their old ones.
            e.printStackTrace();
        }
    }

    /**
     * May be set before or after setHeadData, because handlers read the field when they fire.
     */
    public void setOnFollowChangeListener(OnFollowChangeListener listener) {
        this.followChangeListener = listener;
    }
}
