/*
 * Builds and drives a stall panel from a SellerStallDataBean. bindStall lays out a status header,
 * an optional benefit banner, online statistics, a start button and a welcome row, showing or
 * hiding each from the bean. State 1 gets the online statistics block, and changeStallState asks
 * SellerCenterService to switch to the other state. After a successful change the registered
 * listener is told to refresh. The isShowDialog field records whether the next bind in state 1
 * should pop the online dialog. init inflates the layout and then binds views with ButterKnife, so
 * the fields are usable only after construction.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.ImageBean;
import com.torbenia.wwdz.ui.seller.dialog.SellerStallOnLineDialog;
import com.torbenia.wwdz.ui.seller.model.SellerStallDataBean;
import com.torbenia.wwdz.ui.seller.service.SellerCenterService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;

/**
 * @Description 摊位功能
 */
public class SellerCenterStallView extends LinearLayout {

    /**
     * Shown when there is no header data, or when the state is not 1.
     */
    @BindView(R.id.view_divider)
    View view_divider;
    /**
     * Hidden at the start of each bindStall and shown again only when bindBanner receives an image
     * URL.
     */
    @BindView(R.id.ll_stall_banner)
    LinearLayout ll_stall_banner;
    @BindView(R.id.iv_m_banner)
    TrackImageView iv_m_banner;//广告条
    //摊位上线-start
    @BindView(R.id.ll_stall_on_line)
    LinearLayout ll_stall_on_line;
    @BindView(R.id.tv_response_rate)
    TextView tv_response_rate;//响应率
    @BindView(R.id.tv_response_rate_tip)
    TextView tv_response_rate_tip;//响应率说明
    @BindView(R.id.tv_visit_num)
    TextView tv_visit_num;//来客数
    @BindView(R.id.tv_visit_tip)
    TextView tv_visit_tip;//来客说明
    //摊位上线-end
    @BindView(R.id.ll_stall_state)
    LinearLayout ll_stall_state;//摊位上线状态内容
    @BindView(R.id.iv_stall_state_image)
    ImageView iv_stall_state_image;//状态icon
    @BindView(R.id.tv_stall_state)
    TextView_ tv_stall_state;//状态文案
    @BindView(R.id.tv_stall_off_line)
    TextView tv_stall_off_line;//上下线按钮
    @BindView(R.id.tv_stall_start)
    TextView tv_stall_start;//开通摊位按钮
    @BindView(R.id.ll_set_welcome)
    LinearLayout ll_set_welcome;
    @BindView(R.id.iv_set_welcome_image)
    ImageView iv_set_welcome_image;
    @BindView(R.id.tv_set_welcome_content)
    TextView_ tv_set_welcome_content;
    @BindView(R.id.tv_set_welcome)
    TextView tv_set_welcome;//设置欢迎语按钮
    @BindView(R.id.iv_set_welcome_arrow)
    ImageView iv_set_welcome_arrow;//箭头
    @BindView(R.id.ll_stall_view)
    LinearLayout ll_stall_view;//摊位
    @BindView(R.id.view_bottom_divider)
    View view_bottom_divider;//底部分割线

    /**
     * 状态修改成功后，下次绑定数据时是否显示上线弹窗
     */
    private boolean isShowDialog = false;

    public SellerCenterStallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SellerCenterStallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come before ButterKnife.bind, because the bound ids have to exist as
        // children of this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_seller_center_stall, this);
        ButterKnife.bind(this);
    }

    /**
     * Asks for confirmation when the header supplies dialog content; without it the request is
     * sent at once. Both paths pass false, so closing a stall never sets up the online dialog.
     */
    private void onOffLineClick(SellerStallDataBean.StallTopBean topBean, int state, View view) {
        //下线
        if (ValueUtils.isNotEmptyText(topBean.getDialogContent())) {
            WwdzNewTipsDialog wwdzNewTipsDialog = WwdzNewTipsDialog.newInstance()
                    .setTitle("确认收摊吗？")
                    .setContent(topBean.getDialogContent())
                    .setGravity(Gravity.CENTER)
                    .setLeftAction("取消")
                    .setCommonAction("确认")
                    .setCommonActionListener(dialog -> {
                        onOffLineConfirmed(state, dialog);
                    });
            wwdzNewTipsDialog.show(tv_stall_off_line.getContext());
        } else {
            changeStallState(state, false);
        }
    }

    /**
     * Confirm action of the dialog; it sends the same request as the path without a dialog.
     */
    private void onOffLineConfirmed(int state, WwdzNewTipsDialog dialog) {
        changeStallState(state, false);
    }

    private void onBannerClick(String jumpUrl, View view) {
        // ClickFilter drops rapid repeat taps; an empty URL opens nothing.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (ValueUtils.isNotEmptyText(jumpUrl)) {
            SchemeUtil.openUrl(getContext(), jumpUrl);
        }
    }

    /**
     * Passes true, so after a successful change the next bind in state 1 pops the online dialog
     * once.
     */
    private void onStartClick(int state, View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        changeStallState(state, true);
    }

    /**
     * Tapping the statistics reopens the online dialog only when the bean carries dialog data.
     */
    private void onOnLineClick(SellerStallDataBean bean, View view) {
        if (bean.getStallDialog() != null) {
            SellerStallOnLineDialog stallOnLineDialog = SellerStallOnLineDialog.newInstance()
                    .setStallDialogBean(bean.getStallDialog());
            stallOnLineDialog.show(getContext());
        }
    }

    private void onWelcomeClick(SellerStallDataBean.StallBottomBean bottomBean, View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (ValueUtils.isNotEmptyText(bottomBean.getRightJumpUrl())) {
            SchemeUtil.openUrl(getContext(), bottomBean.getRightJumpUrl());
        }
    }

    /**
     * Sizes the banner to the real screen width, minus 18 dp when isWithMargin is set, and keeps
     * the image's aspect ratio. For example, a 750 by 150 image on a 1080 px screen with no margin
     * gets rate 0.2 and height round(0.2 * 1080) = 216.
     */
    private void bindBanner(ImageBean imageBean, String jumpUrl, boolean isWithMargin) {
        if (imageBean == null || !ValueUtils.isNotEmptyText(imageBean.getUrl())) {
            ViewUtils.setVisible(ll_stall_banner, false);
            return;
        }
        ViewUtils.setVisible(ll_stall_banner, true);
        LayoutParams layoutParams = (LayoutParams) iv_m_banner.getLayoutParams();
        float rate = (float) imageBean.getHeight() / imageBean.getWidth();
        int sc_width = ScreenUtils2.getRealScreenWidth(getContext());
        if (isWithMargin) {
            sc_width -= ViewUtil.dpToPx(18.0F);
        }
        layoutParams.width = sc_width;
        layoutParams.height = Math.round(rate * sc_width);
        iv_m_banner.setLayoutParams(layoutParams);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageBean.getUrl());
        // The size override and the cleared placeholder and error drawables are passed to
        // ImageLoader. The view's pixel size is already fixed by the layout params above.
        requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
        requestBuilder.clearPlaceholderAndError();
        ImageLoader.load(requestBuilder.build(), iv_m_banner);
        // The listener captures this call's jumpUrl, so a later bindBanner call replaces the
        // target.
        iv_m_banner.setOnClickListener(v -> {
            onBannerClick(jumpUrl, v);
        });
    }

    /**
     * The start button appears only when the state is not 1 and offline data exists. Its tap sends
     * the change with the dialog flag set. bindStall calls this after bindOnLineState, so when
     * offline data exists its bindBanner call decides the banner's final image and visibility.
     */
    private void bindStartButton(int state, SellerStallDataBean.StallOffLineBean offLineBean, boolean isWithMargin) {
        try {
            if (state != 1 && offLineBean != null) {
                ViewUtils.setVisible(tv_stall_start, true);
                tv_stall_start.setText(offLineBean.getButtonText());
                tv_stall_start.setOnClickListener(v -> {
                    onStartClick(state, v);
                });
            } else {
                ViewUtils.setVisible(tv_stall_start, false);
            }
            if (offLineBean != null) {
                // A null benefit image here hides the banner, even one set just before from the
                // online data.
                bindBanner(offLineBean.getBenefit(), offLineBean.getBenefitUrl(), isWithMargin);
            }
        } catch (Exception e) {
            // Errors are only logged, leaving the start button and banner as far as they got.
            e.printStackTrace();
        }
    }

    private void bindOnLineState(SellerStallDataBean bean, boolean isWithMargin) {
        SellerStallDataBean.StallOnLineBean onLineBean = bean.getStallOnLine();
        if (onLineBean != null) {
            bindBanner(onLineBean.getBenefit(), onLineBean.getBenefitUrl(), isWithMargin);
        }
        // The online block needs both state 1 and online data; in any other case it is hidden.
        if (bean.getState() == 1 && onLineBean != null) {
            // The dialog pops at most once per successful change, because the flag is cleared
            // right after, whether or not dialog data was present.
            if (isShowDialog && bean.getStallDialog() != null) {
                SellerStallOnLineDialog stallOnLineDialog = SellerStallOnLineDialog.newInstance()
                        .setStallDialogBean(bean.getStallDialog());
                stallOnLineDialog.show(getContext());
            }
            isShowDialog = false;
            ViewUtils.setVisible(ll_stall_on_line, true);
            // Counts go through setStatsText so that text containing '#' gets the large first
            // segment.
            setStatsText(tv_response_rate, onLineBean.getReplyRate());
            tv_response_rate_tip.setText(onLineBean.getReplyText());
            setStatsText(tv_visit_num, onLineBean.getVisitNum());
            tv_visit_tip.setText(onLineBean.getVisitText());
            ll_stall_on_line.setOnClickListener(v -> {
                onOnLineClick(bean, v);
            });
        } else {
            ViewUtils.setVisible(ll_stall_on_line, false);
        }
    }

    /**
     * A null bottom bean hides the whole welcome row.
     */
    private void setSetWelcomeViewContent(SellerStallDataBean.StallBottomBean stallBottomBean) {
        if (stallBottomBean == null) {
            ViewUtils.setVisible(ll_set_welcome, false);
            return;
        }
        ViewUtils.setVisible(ll_set_welcome, true);
        if (ValueUtils.isNotEmptyText(stallBottomBean.getLeftIcon())) {
            ViewUtils.setVisible(iv_set_welcome_image, true);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), stallBottomBean.getLeftIcon());
            requestBuilder.clearPlaceholderAndError();
            // Skipping the memory cache makes the icon load again on each bind.
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), iv_set_welcome_image);
        } else {
            ViewUtils.setVisible(iv_set_welcome_image, false);
        }
        setStyledText(tv_set_welcome_content, stallBottomBean.getLeftText());
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for a
        // string it cannot parse.
        tv_set_welcome_content.setTextColor(Color.parseColor(stallBottomBean.getLeftTextFont()));
        // 设置欢迎语按钮
        tv_set_welcome.setText(stallBottomBean.getRightText());

        // The arrow and the row's tap action appear only when there is a jump URL.
        if (ValueUtils.isNotEmptyText(stallBottomBean.getRightJumpUrl())) {
            ViewUtils.setVisible(iv_set_welcome_arrow, true);
            ll_set_welcome.setOnClickListener(v -> {
                onWelcomeClick(stallBottomBean, v);
            });
        } else {
            ViewUtils.setVisible(iv_set_welcome_arrow, false);
        }
    }

    /**
     * Splits on '#' and gives one segment the regular typeface: segment 1 unless the text starts
     * with '#', otherwise segment 0. For example, "Open #3# days" splits into "Open ", "3", "
     * days", and since '#' is at index 5, "3" is styled. create() puts the result on v, and any
     * error falls back to the plain text.
     */
    private void setStyledText(TextView_ v, String text) {
        if (ValueUtils.isEmptyText(text) || v == null) {
            return;
        }
        try {
            if (text.contains("#")) {
                String[] split = text.split("#");
                int bIndex = text.indexOf("#") > 0 ? 1 : 0;
                SpanUtils spanUtils = SpanUtils.with(v);
                for (int i = 0; i < split.length; i++) {
                    spanUtils.append(split[i]);
                    if (i == bIndex) {
                        spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
                    }
                }
                spanUtils.create();
            } else {
                v.setText(text);
            }
        } catch (Exception e) {
            v.setText(text);
        }
    }

    /**
     * Styles the first '#' segment at 28 dp in the first color and the rest at 13 dp in the
     * second. For example, "98#%" shows "98" large and "%" small. Plain text is set as is, and
     * empty text leaves v unchanged.
     */
    private void setStatsText(TextView v, String text) {
        if (ValueUtils.isEmptyText(text) || v == null) {
            return;
        }
        try {
            if (text.contains("#")) {
                String[] split = text.split("#");
                SpanUtils spanUtils = SpanUtils.with(v);
                for (int i = 0; i < split.length; i++) {
                    spanUtils.append(split[i]);
                    if (i == 0) {
                        spanUtils.setForegroundColor(Color.parseColor("#17191C"));
                        spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
                        spanUtils.setFontSize(ViewUtil.dpToPx(28.0F));
                    } else {
                        spanUtils.setForegroundColor(Color.parseColor("#646A7D"));
                        spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
                        spanUtils.setFontSize(ViewUtil.dpToPx(13.0F));
                    }
                }
                spanUtils.create();
            } else {
                v.setText(text);
            }
        } catch (Exception e) {
            v.setText(text);
        }
    }

    /**
     * Without header data only the divider shows. With header data the divider shows only when the
     * state is not 1.
     */
    private void bindStateTitle(int state, SellerStallDataBean.StallTopBean top) {
        if (top == null) {
            ViewUtils.setVisible(view_divider, true);
            ViewUtils.setVisible(ll_stall_state, false);
            return;
        }
        ViewUtils.setVisible(ll_stall_state, true);
        ViewUtils.setVisible(view_divider, state != 1);
        // 设置状态Icon
        if (ValueUtils.isNotEmptyText(top.getTitleIcon())) {
            ViewUtils.setVisible(iv_stall_state_image, true);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), top.getTitleIcon());
            requestBuilder.clearPlaceholderAndError();
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), iv_stall_state_image);
        } else {
            ViewUtils.setVisible(iv_stall_state_image, false);
        }
        // 设置状态文案
        setStyledText(tv_stall_state, top.getTitle());
        // 设置右边文字
        if (ValueUtils.isNotEmptyText(top.getRightButtonText())) {
            tv_stall_off_line.setText(top.getRightButtonText());
            ViewUtils.setVisible(tv_stall_off_line, true);
            // The listener captures this bind's header and state, so a later bind replaces them.
            tv_stall_off_line.setOnClickListener(v -> {
                onOffLineClick(top, state, v);
            });
        } else {
            ViewUtils.setVisible(tv_stall_off_line, false);
        }

    }

    /**
     * Sends the opposite of the given state: 1 becomes "2", and any other value becomes "1". The
     * parameter shadows the field, and the field takes its value only after onStateChanged returns
     * on success. So only a bind that runs after that call sees the new flag.
     */
    private void changeStallState(int state, boolean isShowDialog) {
        HashMap<String, String> params = new HashMap<>();
        if (state == 1) {
            //下线
            params.put("state", "2");
        } else {
            //上线
            params.put("state", "1");
        }
        WwdzNet.getInstance()
                .createService(SellerCenterService.class)
                .stallChange(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        // Prefers the server's message and falls back to a fixed retry text.
                        if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                            ToastUtils.showToastText(SellerCenterStallView.this.getContext(), response.getMessage());
                        } else {
                            ToastUtils.showToastText(SellerCenterStallView.this.getContext(), "网络异常，请重试");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // A false result shows the same fixed retry text as a network failure.
                        if (response.getData()) {
                            if (stateChangeListener != null) {
                                stateChangeListener.onStateChanged();
                                SellerCenterStallView.this.isShowDialog = isShowDialog;
                            }
                        } else {
                            ToastUtils.showToastText(SellerCenterStallView.this.getContext(), "网络异常，请重试");
                        }
                    }
                });
    }

    /**
     * A null bean leaves the panel as it was. hasBottom selects the background and the bottom
     * divider, and also serves as the banner margin flag. Steps run in this order: header, banner
     * reset, online data, start button, welcome row. The last bindBanner call therefore wins.
     */
    public void bindStall(SellerStallDataBean bean, boolean hasBottom) {
        if (bean == null) {
            return;
        }
        if (hasBottom) {
            ll_stall_view.setBackground(getResources().getDrawable(R.drawable.img_seller_center_function_list_bg));
            ViewUtils.setVisible(view_bottom_divider, false);
        } else {
            ll_stall_view.setBackgroundColor(getResources().getColor(R.color.white));
            ViewUtils.setVisible(view_bottom_divider, true);
        }
        // 摊位状态
        bindStateTitle(bean.getState(), bean.getStallTop());
        // 默认banner
        ViewUtils.setVisible(ll_stall_banner, false);
        // 上线数据
        bindOnLineState(bean, hasBottom);
        // 开通按钮
        bindStartButton(bean.getState(), bean.getStallOffLine(), hasBottom);
        // 欢迎语
        setSetWelcomeViewContent(bean.getStallBottom());
    }

    /**
     * Without a listener, a successful change neither triggers a refresh nor stores the dialog
     * flag.
     */
    private OnStallStateChangeListener stateChangeListener;

    public void setOnStallStateChangeClickListener(OnStallStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }


    /**
     * Implemented by the host, which is expected to reload data and call bindStall again.
     */
    public interface OnStallStateChangeListener {
        /**
         * 摊位状态修改
         */
        void onStateChanged();
    }
}
