/*
 * A custom layout for an optional appraisal service that tracks whether the service is checked and
 * reports changes through CheckStateListener. The check icon toggles the service: checking happens
 * at once, while unchecking first asks in a CommonDialog whose left and right buttons call
 * onCancelCheck and onConfirmCheck. The checked flag is shared by toggleCheck, those dialog
 * callbacks, setCheck(boolean) and setCheckService, and only the first three also change the icon.
 * Taps on the title, link text and banners open a web page, with the address picked from jumpUrl,
 * docJumpUrl or a WebUrls fallback.
 */
package com.torbenia.wwdz.ui.live.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.goods.view.AppraisalView;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.view.banner.SingleBannerView;

public class JianBaoServiceView extends RelativeLayout implements View.OnClickListener {
    //鉴宝服务布局

    //标题
    private TextView tvJumpLink, tvServiceTitle, tvOriginalPrice;
    //服务说明
    private TextView tvAuthenticatePrice, tvDescription;
    //未勾选、已勾选
    private RelativeLayout layoutOption1;
    private SingleBannerView bannerState3, bannerState4;
    //分割线
    private View viewDivider;
    //是否勾选了服务
    private boolean checked;
    //勾选键
    private ImageView ivCheck;
    /**
     * Default body and button texts for the uncheck confirmation dialog; setDialogTexts replaces
     * them, and toggleCheck reads them each time it builds a dialog.
     */
    private String cancelTipText = "取消原石鉴别服务，平台将不再提供假一赔三担保服务。";
    private String cancelButtonText = "取消", confirmButtonText = "确认";
    /**
     * docJumpUrl starts empty and jumpUrl starts null; onClick tests both with TextUtils.isEmpty,
     * so either one falls through to the WebUrls fallback.
     */
    private String docJumpUrl = "", jumpUrl;

    private CheckStateListener checkStateListener;

    /**
     * From the shown callers, onStateChanged receives 1 when the service becomes checked and 0
     * when it is unchecked, and onCheckChanged receives the new flag.
     */
    public interface CheckStateListener {
        void onStateChanged(int state);

        void onCheckChanged(boolean checked);
    }

    public JianBaoServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JianBaoServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to this view, so the lookups below
        // search its children.
        View view = View.inflate(getContext(), R.layout.layout_jianbao_service, this);
        layoutOption1 = view.findViewById(R.id.layout_option_1);
        RelativeLayout layoutOption2 = view.findViewById(R.id.jianbao_service_price_layout);
        tvJumpLink = view.findViewById(R.id.tv_jump_link);
        tvServiceTitle = view.findViewById(R.id.tv_service_title);
        ivCheck = view.findViewById(R.id.iv_check_jianbao_service);
        bannerState3 = view.findViewById(R.id.small_zone_banner_state_3);
        viewDivider = view.findViewById(R.id.view_divider_30);
        bannerState4 = view.findViewById(R.id.small_zone_banner_state_4);
        tvAuthenticatePrice = view.findViewById(R.id.tv_authenticate_price);
        tvOriginalPrice = view.findViewById(R.id.tv_original_price);
        tvDescription = view.findViewById(R.id.tv_description);
        // 中划线
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        tvServiceTitle.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        tvJumpLink.setOnClickListener(this);

        bannerState3.setOnClickListener(this);
        bannerState4.setOnClickListener(this);
        tvAuthenticatePrice.setOnClickListener(this);

        tvJumpLink.setVisibility(GONE);
        bannerState3.setVisibility(GONE);
        bannerState4.setVisibility(GONE);
        layoutOption1.setVisibility(GONE);
        // Every part was hidden just above, and state 1 then makes only layoutOption1 visible, so
        // a new view starts in state 1.
        showStateView(1);
        //设置文案
        setDescription("平台保障，最高赔一百万！已有86.4%的用户选择该服务!", "商品将送到玩物官方鉴定中心，鉴定通过会出具权威证书，不通过货款和鉴定费将全额退回！");
    }

    /**
     * Runs from the dialog's left button: it shows the unchecked icon, sends state 0, clears the
     * flag, then reports false.
     */
    private void onCancelCheck(View view) {
        setCheck(2);
        notifyCheckState(0);
        checked = false;
        notifyCheckedChanged(checked);
    }

    /**
     * Runs from the dialog's right button: the dialog only opens while the service is checked, so
     * this keeps it checked and sends state 1 again.
     */
    private void onConfirmCheck(View view) {
        setCheck(1);
        notifyCheckState(1);
        checked = true;
        notifyCheckedChanged(checked);
    }

    public void notifyCheckState(int state) {
        if (checkStateListener != null) {
            checkStateListener.onStateChanged(state);
        }
    }

    /**
     * Each of states 1 to 4 shows exactly one part and hides the other three: 1 shows
     * layoutOption1, 2 the link text, 3 bannerState3 and 4 bannerState4; any other value leaves
     * visibility as it is.
     */
    public void showStateView(int state) {
        switch (state) {
            case 1:
                tvJumpLink.setVisibility(GONE);
                bannerState3.setVisibility(GONE);
                bannerState4.setVisibility(GONE);
                layoutOption1.setVisibility(VISIBLE);
                break;
            case 2:
                tvJumpLink.setVisibility(VISIBLE);
                layoutOption1.setVisibility(GONE);
                bannerState3.setVisibility(GONE);
                bannerState4.setVisibility(GONE);
                break;
            case 3:
                tvJumpLink.setVisibility(GONE);
                layoutOption1.setVisibility(GONE);
                bannerState4.setVisibility(GONE);
                bannerState3.setVisibility(VISIBLE);
                break;
            case 4:
                tvJumpLink.setVisibility(GONE);
                layoutOption1.setVisibility(GONE);
                bannerState4.setVisibility(VISIBLE);
                bannerState3.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public void setDividerVisible(boolean visible) {
        if (visible) {
            viewDivider.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the divider keeps its space and the layout does not
            // shift.
            viewDivider.setVisibility(INVISIBLE);
        }
    }

    public void notifyCheckedChanged(boolean checked) {
        if (checkStateListener != null) {
            checkStateListener.onCheckChanged(checked);
        }
    }

    public void setDialogTexts(String tipText, String cancelText, String confirmText) {
        this.cancelTipText = tipText;
        this.cancelButtonText = cancelText;
        this.confirmButtonText = confirmText;
    }

    /**
     * Main text is shown in red, followed by a line break, then sub text in grey; an empty part is
     * left out, and if both are empty the description is cleared.
     */
    public void setDescription(String mainText, String subText) {
        String html = "";
        if (!TextUtils.isEmpty(mainText)) {
            html = "<font color='#EA3131' >" + mainText + "</font><br>";
        }
        if (!TextUtils.isEmpty(subText)) {
            html = html + "<font color='#9B9B9B' >" + subText + "</font>";
        }
        tvDescription.setText(Html.fromHtml(html));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.small_zone_banner_state_3:
            case R.id.small_zone_banner_state_4:
                // Banner address priority is jumpUrl, then docJumpUrl, then the WebUrls fallback;
                // for example, a null jumpUrl and an empty docJumpUrl open the fallback page.
                String toUrl = docJumpUrl;
                if (!TextUtils.isEmpty(jumpUrl)) {
                    toUrl = jumpUrl;
                }

                if (TextUtils.isEmpty(toUrl)) {
                    toUrl = WebUrls.getActivity1559Url();
                }
                WWDZRouterJump.toWebH5(getContext(), toUrl);
                break;
            case R.id.iv_check_jianbao_service:
                toggleCheck();
                break;
            case R.id.tv_service_title:
            case R.id.tv_jump_link:
                // The title and link text ignore jumpUrl and use only docJumpUrl or the fallback.
                String url = TextUtils.isEmpty(this.docJumpUrl) ? WebUrls.getActivity1559Url() : this.docJumpUrl;
                WWDZRouterJump.toWebH5(getContext(), url);
                break;
            default:
                break;
        }

    }

    /**
     * The lint suppression covers Activity.isDestroyed, which needs API level 17.
     */
    @SuppressLint("NewApi")
    private void toggleCheck() {
        if (checked) {
            Activity activity = ActivityUtil.getActivity(getContext());
            // If no live activity can be found, the tap is dropped and the checked state stays
            // unchanged.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setBodyText(cancelTipText);
            dialog.setLeftButtonText(cancelButtonText);
            dialog.setRightButtonText(confirmButtonText);
            dialog.setLeftClickListener(this::onCancelCheck);
            dialog.setRightClickListener(this::onConfirmCheck);
            dialog.showDialog(activity);
        } else {
            setCheck(1);
            notifyCheckState(1);
            checked = true;
            notifyCheckedChanged(checked);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setAuthenticatePrice(String price) {
        // A null or empty price keeps the previously shown text.
        if (!TextUtils.isEmpty(price)) {
            tvAuthenticatePrice.setText(price);
        }
    }

    /**
     * Updates the icon and the flag together but does not notify the listener.
     */
    public void setCheck(boolean check) {
        if (check) {
            setCheck(1);
            this.checked = true;
        } else {
            setCheck(2);
            this.checked = false;
        }
    }

    /**
     * Sets only the flag and leaves the icon alone, so the next tap on the icon follows this value
     * whatever the icon shows.
     */
    public void setCheckService(boolean isCheck) {
        this.checked = isCheck;
    }

    /**
     * 更改选中状态
     *
     * @param state 状态
     */
    public void setCheck(int state) {
        // Any state other than 1, such as 0 or 2, shows the unchecked icon.
        if (state == 1) {//选中
            ivCheck.setImageResource(R.mipmap.iv_service_checked);
        } else {//未选中
            ivCheck.setImageResource(R.mipmap.iv_service_check_no);
        }
    }

    /**
     * Platform-appraisal badge (state 3): shows the image in the state-3 banner; a tap on it opens
     * jumpUrl (see onClick).
     */
    public void setIdentData(String imageUrl, String jumpUrl) {
        // Because both banners share one onClick branch, this address also decides where the
        // state-4 banner leads.
        this.jumpUrl = jumpUrl;
        BannerModel model = new BannerModel();
        model.setImage(imageUrl);
        bannerState3.setData(model);
    }

    public void setDocJumpUrl(String url) {
        this.docJumpUrl = url;
    }

    public void setOnCheckStateInterface(CheckStateListener checkStateListener) {
        this.checkStateListener = checkStateListener;
    }

    public void setServiceTitle(String serviceTitle) {
        tvServiceTitle.setText(serviceTitle);
    }

    public void setOnServiceStateListener(AppraisalView.ServiceStateListener serviceStateListener) {
    }
}
