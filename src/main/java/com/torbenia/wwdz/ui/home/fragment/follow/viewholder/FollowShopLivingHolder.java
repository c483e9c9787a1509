/*
 * Renders a followed shop that is live: a header with shop name, logo and snapshot time, a
 * description, a blurred room cover that opens the live room, a live-status tag with watch count,
 * an optional red-bag Lottie animation, and the live theme and source place. setData takes a
 * FollowLivingDto from the entry and writes every view on each bind. It sets empty text or the
 * default image when a value is missing, so nothing carries over from the entry the holder showed
 * before. Follow changes from the header are written back to the entry, and a manual unfollow
 * removes it from the child adapter.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowLivingDto;
import com.torbenia.wwdz.ui.home.fragment.follow.view.ComUserHeadView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.living.LiveTagBean;
import com.torbenia.wwdz.view.base.living.LiveTagView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class FollowShopLivingHolder extends BaseFollowHolder<DataListBean> {

    private ComUserHeadView headView;
    private TextView descriptionView;

    private ImageView coverImage;
    private LiveTagView liveTagView;
    private WwdzLottieAnimationView redBagAnimView;
    private TextView sourcePlaceView;
    private TextView themeView;

    private FollowLivingDto livingDto;
    /**
     * Kept so the cover image request in setData is tied to the fragment passed at construction.
     */
    private Fragment fragment;

    public FollowShopLivingHolder(Fragment fragment, ViewGroup itemView) {
        super(itemView, R.layout.item_follow_living_shop);
        try {
            this.fragment = fragment;
            headView = $(R.id.head_view);
            descriptionView = $(R.id.tv_title);
            coverImage = $(R.id.iv_cover);
            liveTagView = $(R.id.tag_view);
            redBagAnimView = $(R.id.red_bag_anim_view);
            themeView = $(R.id.tv_live_theme);
            sourcePlaceView = $(R.id.tv_source_place);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(DataListBean dataListBean) {
        super.setData(dataListBean);
        try {
            livingDto = (FollowLivingDto) dataListBean.getModuleDtoObject();
            if (livingDto == null) {
                // Dropping the cover listener on a null DTO stops a tap from opening the room of
                // an earlier entry; the other views keep what they showed.
                coverImage.setOnClickListener(null);
                return;
            }

            ComUserHeadView.HeadData headData = new ComUserHeadView.HeadData();
            headData.setAvatar(livingDto.getShopLogo());
            headData.setLiveFlag(livingDto.getLiveingFlag());
            headData.setRoomId(livingDto.getRoomId());
            headData.setName(livingDto.getShopName());
            headData.setDesc(livingDto.getSnapshotDateStr());
            headData.setListType(2);
            headData.setFollowed(dataListBean.isFollow());
            headData.setShopId(livingDto.getShopId());
            headView.setHeadData(headData);

            headView.setOnFollowChangeListener(new ComUserHeadView.OnFollowChangeListener() {
                @Override
                public void onFollowChanged(boolean isFollowed, boolean isHand) {
                    // The entry's flag follows the header, and only a manual unfollow (isHand
                    // true, isFollowed false) removes the entry.
                    dataListBean.setFollow(isFollowed);
                    if (isHand && !isFollowed) {
                        if (null != getChildAdapter()) {
                            getChildAdapter().remove(dataListBean);
                        }
                    }
                }
            });

            // An empty description, cover, theme or source place clears its view.
            String description = livingDto.getDescription();
            if (!TextUtils.isEmpty(description)) {
                descriptionView.setText(description);
            } else {
                descriptionView.setText("");
            }

            String roomImg = livingDto.getRoomImg();
            if (!TextUtils.isEmpty(roomImg)) {
                // The cover is loaded blurred by 2 dp converted to pixels, with the default image
                // as placeholder and the memory cache skipped; an empty URL shows the default
                // image directly instead.
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromFragmentUrl(fragment, roomImg);
                requestBuilder.setPlaceholderRes(R.drawable.default_img);
                requestBuilder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), coverImage);
            } else {
                coverImage.setImageResource(R.drawable.default_img);
            }
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    // livingDto is read at tap time, so the room id comes from the latest bound
                    // DTO and is passed on as a string.
                    WWDZRouterJump.toLiveRoom(getContext(), String.valueOf(livingDto.getRoomId()));
                }
            });

            LiveTagBean liveTagBean = new LiveTagBean();
            liveTagBean.setTagStyle(1001);
            liveTagBean.setLiveStatus(livingDto.getLiveingFlag());
            liveTagBean.setWatchNumber(livingDto.getWatchNum());
            liveTagView.setData(liveTagBean);

            // The animation shows only when the flag is set and red-bag data is present, with its
            // image assets folder taken from the red bag's dynamic image value; otherwise the view
            // is hidden so a reused holder does not keep showing an earlier entry's animation.
            if (livingDto.isRedBagFlag() && livingDto.getRedBag() != null) {
                redBagAnimView.setVisibility(View.VISIBLE);
                LottieLoader builder = LottieLoader.create();
                builder.setImageAssetsFolder(livingDto.getRedBag().getDynamicImg());
                builder.applyTo(redBagAnimView);
            } else {
                redBagAnimView.setVisibility(View.GONE);
            }

            String theme = livingDto.getLiveTheme();
            if (!TextUtils.isEmpty(theme)) {
                themeView.setText(theme);
            } else {
                themeView.setText("");
            }

            String source = livingDto.getSourcePlace();
            if (!TextUtils.isEmpty(source)) {
                sourcePlaceView.setText(livingDto.getSourcePlace());
            } else {
                sourcePlaceView.setText("");
            }

        } catch (Exception e) {
            // Any exception, such as a module object of another type at the cast, is printed and
            // leaves the views only partly updated.
            e.printStackTrace();
        }
    }

}
