/*
 * Binds a followed live-room row. It takes an already-built live record from the item and shows
 * the header, a rounded cover, the live status with the viewer count, the location with a pin
 * icon, the title, the theme and an optional red-packet badge. Tapping the cover opens the live
 * room through the business router. The record is kept in a field that createTrackBean and the
 * cover click handler read later. Unfollowing through the header goes through setFollowState,
 * which drops the item from the enclosing adapter.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.ListTrackBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowLivingDto;
import com.torbenia.wwdz.ui.home.fragment.follow.view.ComUserHeadView;
import com.torbenia.wwdz.ui.live.view.LiveStateStyleView;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.image.ImageLoader;

/**
 * This is a raw BaseFollowHolder, so the overridden methods take Object and cast it to
 * DataListBean.
 */
public class LiveViewHolder extends BaseFollowHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ComUserHeadView headView;
    private ImageView roomCoverView;
    private LiveStateStyleView stateView;
    private TextView roomNameView;
    private TextView addressView;
    private ImageView redPackageView;
    private TextView titleView;

    /**
     * This holds the record from the latest bind. A null means the last bind found no record.
     */
    private FollowLivingDto livingDto;

    /**
     * The constructor only looks up views. Listeners are attached on every bind.
     */
    public LiveViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_follow_living);
        headView = (ComUserHeadView) $(R.id.headview);
        roomCoverView = (ImageView) $(R.id.iv_room_cover);
        stateView = (LiveStateStyleView) $(R.id.live_stateview);
        roomNameView = (TextView) $(R.id.tv_room_name);
        addressView = (TextView) $(R.id.tv_room_address);
        redPackageView = (ImageView) $(R.id.iv_red_package);
        titleView = (TextView) $(R.id.tv_title);
    }

    @Override
    public void setData(Object item) {
        bindLive((DataListBean) item);
    }

    @Override
    public ListTrackBean getTrackBean(Object item) {
        return createTrackBean((DataListBean) item);
    }

    public ListTrackBean createTrackBean(DataListBean item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5118, new Class[]{DataListBean.class}, ListTrackBean.class);
        if (result.isSupported) {
            return (ListTrackBean) result.result;
        }
        // With no record bound, no tracking record is made.
        if (livingDto == null) {
            return null;
        }
        ListTrackBean listTrackBean = new ListTrackBean();
        // The tracking id is the room id as a string, typed 4, with the holder's data position as
        // its sort index.
        listTrackBean.setId(livingDto.getRoomId() + "");
        listTrackBean.setType(4);
        listTrackBean.setSortIndex(getDataPosition());
        return listTrackBean;
    }

    public void bindLive(DataListBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5119, new Class[]{DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(item);
        try {
            // Unlike the shop holders, the payload is cast from an already-built object rather
            // than parsed from JSON. A payload of another type throws, and the catch below handles
            // it.
            livingDto = (FollowLivingDto) item.getModuleDtoObject();
            if (livingDto == null) {
                // Clearing the click listener stops a recycled row from opening the room of an
                // earlier bind.
                roomCoverView.setOnClickListener(null);
                return;
            }
            ComUserHeadView.HeadData headData = new ComUserHeadView.HeadData();
            headData.setFollowed(item.isFollow());
            headData.setShopId(livingDto.getShopId());
            headData.setAvatar(livingDto.getShopLogo());
            headData.setName(livingDto.getShopName());
            headData.setDesc(livingDto.getSnapshotDateStr());
            headData.setRoomId(livingDto.getRoomId());
            headData.setLiveFlag(livingDto.getLiveingFlag());
            headView.setHeadData(headData);
            // The listener's second argument is ignored; only the new follow state is passed on.
            headView.setOnFollowChangeListener((isFollow, isHand)-> {
                setFollowState(item, isFollow);
            });

            String roomImg = livingDto.getRoomImg();
            // An empty image URL clears the cover so a recycled row does not show a previous
            // room's image.
            if (!TextUtils.isEmpty(roomImg)) {
                ImageLoader.getInstance().loadRoundImage(getContext(), roomImg, roomCoverView, 6);
            } else {
                roomCoverView.setImageDrawable(null);
            }

            // Only a live flag of 1 updates the state view, with the watch count. Any other value
            // leaves the state view as an earlier bind left it.
            if (livingDto.getLiveingFlag() == 1) {
                int audienceNum = livingDto.getWatchNum();
                stateView.updateStatus(1, 0, audienceNum, false);
            }
            String liveAddress = livingDto.getSourcePlace();
            // With no address, both the icon and the text are cleared.
            if (TextUtils.isEmpty(liveAddress)) {
                addressView.setCompoundDrawables(null, null, null, null);
                addressView.setText("");
            } else {
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_live_address_white);
                // setCompoundDrawables uses the drawable's existing bounds. Without setBounds the
                // icon would have zero size and not be drawn.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                addressView.setCompoundDrawables(drawable, null, null, null);
                addressView.setText(liveAddress);
            }

            String description = livingDto.getDescription();
            // Title and theme are set to an empty string when missing, so recycled rows never keep
            // stale text.
            if (!TextUtils.isEmpty(description)) {
                titleView.setText(description);
            } else {
                titleView.setText("");
            }

            String liveTheme = livingDto.getLiveTheme();
            if (!TextUtils.isEmpty(liveTheme)) {
                roomNameView.setText(liveTheme);
            } else {
                roomNameView.setText("");
            }

            roomCoverView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5121, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The click handler reads the livingDto field at click time and passes the
                    // room id to the router as a string.
                    BusinessRouter.openLiveRoom(getContext(), String.valueOf(livingDto.getRoomId()));
                }
            });
            // When the red-packet flag is set, the badge is shown and its dynamic image is loaded;
            // otherwise the badge is removed from layout with GONE.
            if (livingDto.isRedBagFlag()) {
                redPackageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(redPackageView.getContext(), livingDto.getRedBag().getDynamicImg(), redPackageView, true);
            } else {
                redPackageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This updates the item's follow flag and, on unfollow, removes the item from the enclosing
     * adapter. Unlike the shop holders, it does not write the state back into the module record.
     */
    private void setFollowState(DataListBean dataBean, boolean isFollow) {
        if (PatchProxy.proxy(new Object[]{dataBean, new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5120, new Class[]{DataListBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dataBean.setFollow(isFollow);
        if (!isFollow && getChildAdapter() != null) {
            getChildAdapter().remove(dataBean);
        }
    }

}
