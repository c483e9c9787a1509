/*
 * Panel that shows a row of link buttons built from a list of button models, plus a control that
 * refreshes that list. setToUserId records which user the refresh asks about. Tapping the refresh
 * control runs fetchButtons, which requests chat info for that user through IMApiService and
 * rebuilds the buttons with setButtonList on success. Each generated button opens its link when it
 * has one and reports a tracked click.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.im.model.IMBaseInfoModel;
import com.torbenia.wwdz.ui.im.model.IMChatInfoModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedirectMenuInput extends LinearLayout {
    @BindView(R.id.multiLineLabelview)
    MultiLineLabelView multiLineLabelView;
    @BindView(R.id.tvChange)
    TextView tvChange;
    /**
     * Sent as the toUserId request parameter, and stays null until setToUserId is called.
     */
    private String toUserId;

    public RedirectMenuInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RedirectMenuInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.redirect_menu_input, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tvChange)
    public void onViewClicked() {
        // Rapid taps are filtered here as well as by ButterKnife's debouncing listener.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        fetchButtons();
    }

    private void fetchButtons() {
        Map<String, Object> params = new HashMap<>();
        // A null id is still put into the request map.
        params.put("toUserId", toUserId);
        WwdzNet.getInstance().createService(IMApiService.class)
                .getChatInfoByUserId(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<IMChatInfoModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<IMChatInfoModel> errorResp) {
                        // Shows the server's message when an error response exists, otherwise a
                        // generic network-error message.
                        ToastUtil.showToastMessage(errorResp != null ? errorResp.getMessage() : "网络开小差了，请稍后再试~");
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IMChatInfoModel> resp) {
                        // Null data leaves the current buttons unchanged.
                        if (resp.getData() != null) {
                            setButtonList(resp.getData().getButtons());
                        }
                    }
                });
    }

    public void setButtonList(List<IMChatInfoModel.ButtonsBean> buttons) {
        try {
            // An empty or null list returns without clearing, so the old buttons stay on screen.
            if (ValueUtils.isNotEmptyCollection(buttons)) {
                multiLineLabelView.removeAllViews();
                // Every button except the last gets a 10 dp right margin, so three buttons produce
                // two gaps.
                final int marginSize = ViewUtil.dpToPx(10.0F);
                for (int i = 0; i < buttons.size(); i++) {
                    // Declared final so the click listener can read this button's link.
                    final IMChatInfoModel.ButtonsBean button = buttons.get(i);
                    TextView buttonView = new TextView(getContext());
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i != buttons.size() - 1) {
                        params.rightMargin = marginSize;
                    }
                    buttonView.setText(button.getText());
                    buttonView.setTextColor(ViewUtil.getColorById(R.color.color_212222));
                    buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    buttonView.setBackgroundResource(R.drawable.bg_bdbdbd_corner_20);
                    buttonView.setPadding(ViewUtil.dpToPx(10.0F), ViewUtil.dpToPx(8.0F), ViewUtil.dpToPx(10.0F), ViewUtil.dpToPx(8.0F));
                    buttonView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            // With an empty link there is no navigation, but the click is still
                            // tracked.
                            if (!TextUtils.isEmpty(button.getLink())) {
                                SchemeUtil.openUrl(getContext(), button.getLink());
                            }
                            // 埋点
                            TrackViewData data = new TrackViewData();
                            // The tracked content is the displayed text, and the link is used as
                            // the jump URL.
                            data.setContent(buttonView.getText().toString());
                            data.setJumpUrl(button.getLink());
                            TrackUtil.get().report().uploadElementClick(v, data);
                        }
                    });
                    multiLineLabelView.addView(buttonView, params);
                }
            }
        } catch (Exception e) {
            // Any exception while building is printed and swallowed, which leaves whatever views
            // were already added.
            e.printStackTrace();
        }
    }

    public void setData(IMBaseInfoModel infoModel) {
    }

    public void setToUserId(String toUserId) {
        // Does not refetch; the new id is used at the next refresh tap.
        this.toUserId = toUserId;
    }
}
