/*
 * A tips dialog for adding a user to the blacklist or removing one, configured through chained
 * setters before it is shown. initView requires a type and a user id and closes at once without
 * them. Otherwise it fills the avatar, name, optional level and order link, and picks one of two
 * action layouts from the shop-style and add flags. A click either hands the action to an
 * ActionListener or, for the two-line add button with no listener, sends the add request itself.
 * The order link opens the user's buyer orders unless that screen is already on top.
 */
package com.torbenia.wwdz.ui.blacklist;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.image.ImageLoader.RequestBuilder;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.order.activity.BuyerOrderActivity;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.MemberLevelIcon;

import java.util.HashMap;
import java.util.Map;

public class BlackListTodoDialog extends WwdzBaseTipsDialog {

    @BindView(2131298708)
    ImageView ivUserHead;
    @BindView(2131302959)
    TextView tvUserName;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(2131302957)
    MemberLevelIcon tvUserLevel;
    @BindView(2131303465)
    View viewLineVer;
    @BindView(2131301140)
    TextView tvCheckOrder;
    @BindView(2131301007)
    TextView tvBlackRemind;
    @BindView(2131301411)
    TextView tvDoBlack;
    @BindView(2131303464)
    View viewLineHor;
    @BindView(2131301095)
    TextView tvAddBlackWithTimes;
    @BindView(2131299250)
    LinearLayout twoLineAddBlackLay;
    /**
     * 0 means no type was set, and initView then closes the dialog; add2BlackList sends this value
     * as banType.
     */
    private int blackTodoType = 0;
    /**
     * When these stay false, the level icon and order link are never made visible by this code.
     */
    private boolean showUserLevel = false;
    private boolean showCheckOrder = false;
    /**
     * Adding is the default unless setAddBlack(false) is called. The flag picks the button text
     * and the success toast.
     */
    private boolean isAddBlack = true;
    private boolean mIsShopStyle = false;
    private BlackUserInfo blackUserInfo;
    private int scene;
    /**
     * When empty, the two-line add button keeps its layout text.
     */
    private String mLeftBtnStr = "";
    private ActionListener actionListener;

    @Keep
    public static class BlackUserInfo {
        private String userHeadImg;
        private String userName;
        private String userId;
        private String userLevel;
        private String inBlackAlertLab;

        public String getInBlackAlertLab() {
            return inBlackAlertLab;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public String getUserName() {
            return userName;
        }

        public void setInBlackAlertLab(String inBlackAlertLab) {
            this.inBlackAlertLab = inBlackAlertLab;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }


    public static BlackListTodoDialog newInstance() {
        return new BlackListTodoDialog();
    }

    @Override
    protected int getDialogWidth() {
        // The width is 80 percent of the screen width, truncated; a 1080 px screen gives 864.
        return (int) (ViewUtil.getScreenWidth() * 0.8);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_blacklist_todo;
    }

    @Override
    public void initView() {
        // The check runs before any view is filled, so missing input only shows the toast and
        // closes.
        if (blackTodoType == 0 || blackUserInfo == null || TextUtils.isEmpty(blackUserInfo.getUserId())){
            ToastUtil.showToastMessage("未获取到用户id");
            close();
            return;
        }

        RequestBuilder requestBuilder = RequestBuilder.fromContextUrl(mContext, blackUserInfo.getUserHeadImg());
        requestBuilder.setDontAnimate(true);
        // Skipping the memory cache makes the avatar load again each time the dialog opens.
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setPlaceholderColor(Color.WHITE);
        // The corner radius is given in dp and converted to pixels.
        requestBuilder.setRadiusPx(ViewUtil.dpToPx(2.0F));

        ImageLoader.load(requestBuilder.build(),ivUserHead);
        tvUserName.setText(blackUserInfo.getUserName());
        if (showUserLevel) {
            tvUserLevel.setVisibility(View.VISIBLE);
            tvUserLevel.setData(blackUserInfo.getUserLevel());
        }
        if (showCheckOrder){
            viewLineVer.setVisibility(View.VISIBLE);
            tvCheckOrder.setVisibility(View.VISIBLE);
        }

        // Shop style while adding shows the two-line add layout and hides the single button. Shop
        // style while removing shows the single "移出黑名单" (remove) button. Non-shop style always
        // shows the single button with add or remove text.
        if (mIsShopStyle) {
            if (isAddBlack) {
                if (!TextUtils.isEmpty(mLeftBtnStr)) {
                    tvAddBlackWithTimes.setText(mLeftBtnStr);
                }

                twoLineAddBlackLay.setVisibility(View.VISIBLE);
                tvDoBlack.setVisibility(View.GONE);

            } else {
                twoLineAddBlackLay.setVisibility(View.GONE);
                tvDoBlack.setVisibility(View.VISIBLE);
                tvDoBlack.setText("移出黑名单");
            }
        } else {
            twoLineAddBlackLay.setVisibility(View.GONE);
            tvDoBlack.setVisibility(View.VISIBLE);
            tvDoBlack.setText(isAddBlack? "加入黑名单" : "移出黑名单");
        }

        // When no label is given, a fixed reminder is shown saying blacklisted users cannot bid or
        // chat in this shop.
        tvBlackRemind.setText(TextUtils.isEmpty(blackUserInfo.getInBlackAlertLab()) ? "黑名单用户不可在本店铺出价和聊天" : blackUserInfo.getInBlackAlertLab());
    }

    @OnClick({R.id.iv_close, 2131301411, 2131301140, 2131299250})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                close();
                break;
            // With a listener, the listener acts and the dialog closes at once. Without one, the
            // dialog sends the request itself and closes only on success, staying open after an
            // error toast.
            case R.id.two_line_add_black_lay:
                if (actionListener != null) {
                    actionListener.onAction();
                    close();
                } else {
                    add2BlackList();
                }
                break;
            // The single button acts only through the listener; with none set, a tap does nothing.
            case R.id.tv_do_black:
                if (actionListener != null) {
                    actionListener.onAction();
                    close();
                }
                break;
            case R.id.tv_check_order:
                checkOrderList();
                break;
            default:
                break;
        }
    }

    /**
     * The request carries only userId and banType. isAddBlack only chooses the success toast text.
     */
    private void add2BlackList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", blackUserInfo.getUserId());
        map.put("banType", blackTodoType);

        CommonUtil.requestBlackAddOrDelete(getContext(), map,
                new RequestCallback() {
                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.showToastMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess(Object... obj) {
                        ToastUtil.showToast( isAddBlack ? "该用户已拉黑，将禁止该用户在店铺出价和聊天" : "已将该用户移出黑名单");
                        close();
                    }
                });
    }

    private void checkOrderList() {
        // The top activity's simple name is compared with BuyerOrderActivity so no second copy is
        // pushed. The dialog closes in both cases.
        if (!ActivityStack.getInstance().getTopActivityName().equals(BuyerOrderActivity.class.getSimpleName())) {
            WWDZRouterJump.toBuyerOrderList(mContext, 1, blackUserInfo.getUserName(), blackUserInfo.getUserId(), scene);
        }
        close();
    }

    public interface ActionListener {
        void onAction();
    }

    /**
     * Each setter returns this for chaining, and initView reads the values when the dialog builds
     * its views. Setters must therefore be called before showing.
     */
    public BlackListTodoDialog setBlackTodoType(int blackTodoType) {
        this.blackTodoType = blackTodoType;
        return this;
    }

    public BlackListTodoDialog setShowUserLevel(boolean showUserLevel) {
        this.showUserLevel = showUserLevel;
        return this;
    }

    public BlackListTodoDialog setShowCheckOrder(boolean showCheckOrder) {
        this.showCheckOrder = showCheckOrder;
        return this;
    }

    public BlackListTodoDialog setAddBlack(boolean addBlack) {
        isAddBlack = addBlack;
        return this;
    }

    public BlackListTodoDialog setBlackUserInfo(BlackUserInfo blackUserInfo) {
        this.blackUserInfo = blackUserInfo;
        return this;
    }

    public BlackListTodoDialog setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public BlackListTodoDialog setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public BlackListTodoDialog setShopStyle(boolean isShopStyle) {
        mIsShopStyle = isShopStyle;
        return this;
    }

    public BlackListTodoDialog setLeftBtnStr(String leftBtnStr) {
        mLeftBtnStr = leftBtnStr;
        return this;
    }
}
