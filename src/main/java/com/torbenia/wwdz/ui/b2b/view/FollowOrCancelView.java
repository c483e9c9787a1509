/*
 * Renders a follow toggle button and drives follow and unfollow requests for a user. bind stores
 * the target id, the initial state and a listener, installs the click handler and draws the state.
 * A click is debounced and requires login, then records a tracking event. It follows directly, or
 * unfollows through requestWithConfirm, which can stop early or ask for confirmation in a bottom
 * dialog. requestFollow calls FollowHelper. A success carrying the string "true", or a server
 * error saying the user is already followed or unfollowed, updates the following field, the UI and
 * the listener together through setFollowStatus.
 */
package com.torbenia.wwdz.ui.b2b.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;

public class FollowOrCancelView extends FrameLayout {

    /**
     * Both fields are filled by ButterKnife in initView through the generated binder, so they are
     * null until the layout is inflated.
     */
    @BindView(R.id.tv_follow)
    TextView mTvFollow;

    @BindView(R.id.csl_bg)
    ConstraintLayout mCslBg;

    /**
     * The bind must come after the inflate, because the ids are looked up inside the layout just
     * inflated into this view.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_collect_or_cancel_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Only the unfollow path reaches here. When followEnabled is false it shows a toast and sends
     * nothing. With confirmation on, the dialog offers one item, and tapping any item, whatever
     * its index, sends the request. Closing the dialog any other way sends nothing.
     */
    private void requestWithConfirm(String userId, final boolean follow) {
        if (!followEnabled) {
            ToastUtil.showToastMessage("已经关注了");
            return;
        }
        if (confirmEnabled) {
            ((WwdzBaseDialog) WwdzBottomListDialog.newInstance()
                    .setDataString("不再关注")
                    .setOnItemClickListener(new WwdzBottomListDialog.ItemClickListener() {
                        @Override
                        public void onItemClick(WwdzBottomListDialog dialog, int index) {
                            requestFollow(userId, follow);
                        }
                    }))
                    .show(getContext());
        } else {
            requestFollow(userId, follow);
        }
    }

    private void requestFollow(String userId, boolean follow) {
        // Sends the follow flag, the userId captured by bind and the stored targetId.
        FollowHelper.followOrUnfollow(getContext(), follow, userId, targetId, new FollowHelper.FollowCallback() {
            @Override
            public void onError(String errorMsg) {
                // 服务端提示已关注或已取消关注时，同步本地状态
                if (errorMsg.contains("已经关注")) {
                    ToastUtil.showToastMessage("您已关注");
                    if (listener != null) {
                        listener.onFollowChanged(true);
                    }
                    setFollowStatus(true);
                } else if (errorMsg.contains("已经取消关注")) {
                    ToastUtil.showToastMessage("您已取消关注");
                    if (listener != null) {
                        listener.onFollowChanged(false);
                    }
                    setFollowStatus(false);
                } else {
                    ToastUtil.showToastMessage(errorMsg);
                }
            }

            @Override
            public void onSuccess(Object... data) {
                // Only an element equal to the string "true" counts as success. Any other payload
                // leaves the state and the listener untouched.
                if (data != null) {
                    for (Object object : data) {
                        if (object instanceof String && ((String) object).equals("true")) {
                            ToastUtil.showToastMessage(follow ? "关注成功" : "已取消关注");
                            if (listener != null) {
                                listener.onFollowChanged(follow);
                            }
                            setFollowStatus(follow);
                        }
                    }
                }
            }
        });
    }

    private void trackClick(String event){
        TrackViewData extra = new TrackViewData();
        // Reads the state before the request, so "0" means the user tapped while following and "1"
        // means they tapped while not following.
        extra.setContent(following ? "0" : "1");
        extra.setAgentTraceInfo_(traceInfo);
        extra.setButtonName(event);
        TrackUtil.get().report().uploadElementClick(this, extra);
    }

    /**
     * The single place where the field, the selected state of the background and the button text
     * and icon change together. The parameter shadows the field.
     */
    private void setFollowStatus(boolean following) {
        this.following = following;
        mCslBg.setSelected(following);
        if(following){
            mTvFollow.setCompoundDrawables(null, null, null, null);
            mTvFollow.setText("已关注");
            mTvFollow.setTextColor(Color.parseColor("#FF989CA8"));
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_plus_y);
            /// 必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvFollow.setCompoundDrawables(drawable, null, null, null);
            mTvFollow.setText("关注");
            mTvFollow.setTextColor(Color.parseColor("#FFCF142B"));
        }
    }

    /**
     * Starts as "", so a request made before bind sends an empty target id.
     */
    private String targetId = "";
    private String pageName;
    private String traceInfo;
    private boolean following;
    /**
     * When false, unfollow requests are blocked in requestWithConfirm; follow requests from the
     * click handler are not affected.
     */
    private boolean followEnabled = true;
    private FollowStatusListener listener;
    /**
     * On by default, so unfollowing asks for confirmation unless a caller turns it off.
     */
    private boolean confirmEnabled = true;

    public interface FollowStatusListener {
        void onFollowChanged(boolean following);
    }

    public void setFollowEnabled(boolean enabled) {
        followEnabled = enabled;
    }

    public void setConfirmEnabled(boolean enabled) {
        confirmEnabled = enabled;
    }

    /**
     * userId is kept only in the click listener's closure, not in a field. Calling bind again
     * replaces the listener and the click handler and redraws the state.
     */
    public void bind(String targetId, String userId, boolean following, FollowStatusListener listener) {
        this.targetId = targetId;
        this.following = following;
        this.listener = listener;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                if(AccountUtil.checkLogin()){
                    trackClick(pageName + "关注按钮");
                    // Reads the field at click time rather than the bind argument, so it reflects
                    // any later updates from setFollowStatus.
                    if (!FollowOrCancelView.this.following) {
                        requestFollow(userId, true);
                    } else {
                        requestWithConfirm(userId, false);
                    }
                }
            }
        });
        setFollowStatus(following);
    }

    /**
     * pageName is joined as is into the tracked button name, so it should be set before the first
     * click.
     */
    public void setTrackInfo(String pageName, String agentTraceInfo){
        this.pageName = pageName;
        this.traceInfo = agentTraceInfo;
    }

    public FollowOrCancelView(@NonNull Context context,
                              @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowOrCancelView(@NonNull Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
