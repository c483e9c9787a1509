/*
 * Header bar of a live room. bindRoomInfo fills the avatar, name, room ID, watch and fan counts,
 * label images and, when liveType is 9002, the new-user banner, activity resources and the first
 * queued notice, all from one DoPushModel. A tap on the detail area either opens the appraiser web
 * page or requests room detail and shows it in a LiveDetailDialog. The dialog's listener and the
 * call-back text both go to the registered OnLiveTopInterface.onRefresh. The detail tap reads
 * liveType, userId and roomId, and only bindRoomInfo sets them.
 */
package com.torbenia.wwdz.ui.live.identifylive.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.dialog.LiveDetailDialog;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.Notice;
import com.torbenia.wwdz.ui.live.userroom.view.LiveOperateResourceView;
import com.torbenia.wwdz.ui.live.utils.NoticeQueue;
import com.torbenia.wwdz.ui.live.view.LiveNewPeopleView;
import com.torbenia.wwdz.ui.live.view.LiveRoomNoticeView;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class IdentifyLiveTopView extends RelativeLayout {

    private ImageView avatarView;
    private TextView roomNameText;
    private TextView watchNumText;
    private TextView fansNumText;
    private TextView callbackText;
    private TextView roomIdText;
    private TextView liveLabelText;
    private RelativeLayout detailLayout;
    private FrameLayout labelLayout;
    private ImageView appraisalImage;
    private RelativeLayout topLayout;
    /**
     * Set only through setShopCollected. With liveType 9002, false makes a detail tap open the web
     * page and true makes it request the detail dialog.
     */
    private boolean shopCollected = false;
    /**
     * watchNum and fansNum hold the last ints given to setWatchNum and setFansNum. setWatchNumStr
     * changes only the shown text, so getWatch can differ from what is on screen.
     */
    private int watchNum = 0;
    private int fansNum = 0;
    private int liveType;

    /**
     * The last dialog created by a successful detail request, kept so updateButtonVisibility can
     * push the follow state into it. Each new successful request replaces it.
     */
    private LiveDetailDialog detailDialog;
    private String userId;
    private String roomId;
    private LiveNewPeopleView newPeopleView;
    private LiveOperateResourceView operateResourceView;
    private LiveRoomNoticeView noticeView;

    public IdentifyLiveTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Does nothing when no listener is registered. The call-back text and the detail dialog's
     * listener both use this, so they trigger the same refresh.
     */
    private void notifyRefresh()
    {
        if (onLiveTopInterface != null) {
            onLiveTopInterface.onRefresh();
        }
    }

    public interface OnLiveTopInterface {
        void onRefresh();
    }

    private OnLiveTopInterface onLiveTopInterface;

    public IdentifyLiveTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    /**
     * Asks the appraisal service for room detail, keyed by roomId. Only response code 1001 opens
     * the dialog, and other successful codes are ignored. A failure shows the server message as a
     * toast only when a response body exists.
     */
    private void requestLiveDetail(String roomId) {
        try {
            Map<String,Object> map=new HashMap<>();
            map.put("roomId",roomId);
            WwdzNet.getInstance().createService(LiveAppraisalService.class).doAppraisalPlay(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModel> response) {
                            if (response!=null) {
                                ToastUtils.showToastText(IdentifyLiveTopView.this.getActivity(), response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                            if(response.getCode() ==1001) {
                                Activity activity = ActivityUtil.findActivity(IdentifyLiveTopView.this.getContext());
                                // Skips the dialog when no live Activity is found, so no fragment
                                // transaction is committed against a destroyed Activity.
                                if (activity != null&&!activity.isDestroyed()) {
                                    detailDialog = LiveDetailDialog.newInstance(liveType,response.getData());
                                    FragmentManager fragmentManager = activity.getFragmentManager();
                                    FragmentTransaction fragmentTransaction =  fragmentManager.beginTransaction();
                                    fragmentTransaction.add(detailDialog,"LiveDetailDialog");
                                    // commitAllowingStateLoss lets the dialog be added even after
                                    // the Activity has saved its state, where a plain commit would
                                    // throw.
                                    fragmentTransaction.commitAllowingStateLoss();
                                    // Whenever the dialog fires this listener, the host refresh
                                    // runs, just as for a call-back tap.
                                    detailDialog.setListener(() -> {
                                        notifyRefresh();
                                    });
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("IdentifyLiveTopView" + e.getMessage());
        }
    }

    private Activity getActivity()
    {
        return ActivityUtil.findActivity(getContext());
    }

    private void initView() {
        // Inflates with this as root, so the layout's children attach directly under this
        // RelativeLayout and the lookups below search that tree.
        View view = View.inflate(getContext(), R.layout.identify_live_top_view, this);
        topLayout=view.findViewById(R.id.top_layout);
        detailLayout=view.findViewById(R.id.detail_layout);
        ImageView backView =view.findViewById(R.id.back_view);
        avatarView = view.findViewById(R.id.avatar_view);
        roomNameText = view.findViewById(R.id.room_name_text);
        watchNumText = view.findViewById(R.id.watch_num_text);
        fansNumText = view.findViewById(R.id.fans_num_text);
        callbackText = view.findViewById(R.id.call_back);
        roomIdText=view.findViewById(R.id.room_id_text);
        newPeopleView=view.findViewById(R.id.live_new_user_layout);
        operateResourceView=view.findViewById(R.id.identify_resource);
        noticeView=view.findViewById(R.id.live_room_notice_view);
        liveLabelText=view.findViewById(R.id.live_label);
        appraisalImage=view.findViewById(R.id.appraisal_image);
        labelLayout=view.findViewById(R.id.label_layout);
        bindClickListeners();

        // Top padding equal to the status bar height keeps the header content clear of the status
        // bar area.
        topLayout.setPadding(0,ViewUtil.statusBarHeight,0,0);

    }

    /**
     * With liveType 9002 and the shop not collected, the tap opens the appraiser web page for
     * userId, or does nothing if userId is empty. Any other liveType, or a collected shop,
     * requests the detail dialog for roomId.
     */
    private void onDetailClicked(View v) {
        if (getActivity().isDestroyed()) return;
        if(liveType ==9002&&!shopCollected ) {
            if (TextUtils.isEmpty(userId))
                return;
            WWDZRouterJump.toWebH5(getActivity(), WebUrls.getAppraiserUrl(userId));
        }else{
            requestLiveDetail(roomId);
        }
    }

    private void onCallbackClicked(View v) {
        notifyRefresh();
    }

    @SuppressLint("NewApi")
    private void bindClickListeners() {
        ClickFilter.setSafeClickListener(detailLayout,v -> onDetailClicked(v));
        ClickFilter.setSafeClickListener(callbackText,v -> onCallbackClicked(v));
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getWatch() {
        return watchNum;
    }

    /**
     * isShow true hides the call-back text and marks the dialog as followed. False shows the text
     * and marks it unfollowed. The dialog step is skipped until a detail request has created a
     * dialog.
     */
    public void updateButtonVisibility(boolean isShow) {
        if (isShow) {
            callbackText.setVisibility(GONE);
            if (detailDialog!=null) {
                detailDialog.updateFollowState(true);
            }
        } else {
            callbackText.setVisibility(VISIBLE);
            if (detailDialog!=null) {
                detailDialog.updateFollowState(false);
            }
        }
    }

    public void setShopCollected(boolean b) {
        shopCollected = b;
    }

    public void clearNotice() {
        if (noticeView!=null) {
            noticeView.cancelNotice();
        }
    }

    /**
     * Rebuilds the header from one DoPushModel and records liveType, userId and roomId for later
     * taps. If the Activity is destroyed, it returns without changing anything.
     */
    @SuppressLint("NewApi")
    public void bindRoomInfo(int liveType, DoPushModel data) {
        if (getActivity().isDestroyed()) return;
        this.liveType=liveType;
        // Kept as text because onDetailClicked passes it to WebUrls.getAppraiserUrl.
        userId=""+data.getUserId();
        roomIdText.setVisibility(VISIBLE);
        roomIdText.setText("ID:"+data.getRoomId());
        GlideImageUtil.getInstance().loadDefault(avatarView.getContext(), data.getAnchorHeadImg(), avatarView);
        roomNameText.setText(data.getRoomName());
        // setWatchNum writes the count plus a suffix. For liveType 9002, setWatchNumStr below
        // overwrites that text with the server's string, while watchNum keeps the int.
        setWatchNum(data.getWatchNum());
        setFansNum(data.getFansNum());
        String shopId=String.valueOf(data.getShopId());
        roomId=data.getRoomId();

        if (liveType==9002) {
            fansNumText.setVisibility(GONE);
            setWatchNumStr(data.getWatchNumStr());
        } else {
            fansNumText.setVisibility(VISIBLE);
        }
        // Defaults to followed. Only for liveType 9002 does collectShopFlag decide: 0 gives false,
        // which shows the call-back text, and any other value gives true, which hides it.
        boolean isUpdateFollow=true;
        if(liveType==9002&&!TextUtils.isEmpty(String.valueOf(data.getCollectShopFlag()))){
            isUpdateFollow=data.getCollectShopFlag()!=0;
        }
        updateButtonVisibility(isUpdateFollow);

        if (liveType==9002&&data.isNewUser()) {
            newPeopleView.setVisibility(VISIBLE);
            newPeopleView.loadBanner(data.getIsNewUserImg(),data.getIsNewUserImgJumpUrl());
        }else{
            newPeopleView.setVisibility(GONE);
        }

        //设置直播标签
        ViewUtils.setVisible(labelLayout,!TextUtils.isEmpty(data.getLiveLabel()));
        // The layout's visibility was already set from the same emptiness test. The text is
        // replaced only when a label exists, so an empty label leaves the old text inside a hidden
        // layout.
        if (!TextUtils.isEmpty(data.getLiveLabel())) {
            liveLabelText.setText(data.getLiveLabel());
        }
        // There is no else branch, so with an empty URL appraisalImage keeps whatever it last
        // showed. The placeholder resource is removed from the request before loading.
        if(!TextUtils.isEmpty(data.getAppraisalLabelPreImgUrl())) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),data.getAppraisalLabelPreImgUrl());
            requestBuilder.clearPlaceholderRes();
            ImageLoader.load(requestBuilder.build(),appraisalImage);
        }

        if (liveType==9002) {
            //显示活动资源
            boolean hasResource = !ValueUtils.isEmptyCollection(data.getActivities());
            ViewUtils.setVisible(operateResourceView,hasResource);
            if (hasResource) {
                operateResourceView.setData(data.getActivities());
            }
            //轮询展示通知
            NoticeQueue.clearNotices();
            boolean hasNotices=!ValueUtils.isEmptyCollection(data.getNotices());
            if (hasNotices) {
                NoticeQueue.enqueueAll(data.getNotices());
            }
            ViewUtils.setVisible(noticeView,hasNotices);
            // With no notices, the view is hidden and any running notice is cancelled.
            if (!hasNotices) noticeView.cancelNotice();
            // The first notice is taken off the queue and shown at once with its own view time.
            // The rest stay in NoticeQueue.
            if (!NoticeQueue.isEmpty()) {
                //立即触发首轮展示
                Notice first=NoticeQueue.poll();
                if(first!=null) noticeView.showNotice(first.getMsg(),first.getViewTime());
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void setFansNum(int fans) {
        fansNum = fans;
        // For example, 1234 shows as "1234 粉丝".
        fansNumText.setText(fans + " 粉丝");
    }

    public void setOnLiveTopInterface(OnLiveTopInterface onLiveTopInterface) {
        this.onLiveTopInterface = onLiveTopInterface;
    }

    @SuppressLint("SetTextI18n")
    public void setWatchNum(int watch) {
        watchNum = watch;
        watchNumText.setText(watch + " 观看");
    }

    @SuppressLint("SetTextI18n")
    public void setWatchNumStr(String watch) {
        watchNumText.setText(watch);
    }
}
