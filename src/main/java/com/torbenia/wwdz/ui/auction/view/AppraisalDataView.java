/*
 * A deprecated view that fetches appraisal statistics over the network and shows them as an image,
 * a text line and an order icon. Construction reads a layout style from XML, inflates the matching
 * layout, hides the view and installs a click handler. loadAppraisalData posts the non-empty ids
 * to AppraisalService. A successful response with data goes to updateView, which stores it, makes
 * the view visible and styles the children. Clicks open the stored order URL, so they do nothing
 * until data has arrived.
 */
package com.torbenia.wwdz.ui.auction.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.ui.auction.model.AppraisalData;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class AppraisalDataView extends FrameLayout {

    /**
     * Set only from the XML attribute. With no attributes it stays 0, which inflates the common
     * layout and skips both style branches in updateView.
     */
    private int layoutStyle; //布局样式，1 与 2 对应不同布局
    private ImageView appraisalImage;
    private TextView displayText;
    private ImageView orderIcon;
    private AppraisalData appraisalData;


    public AppraisalDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public AppraisalDataView(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr);
    }

    /**
     * Null data returns early and leaves the view as it was, which is hidden if nothing has loaded
     * yet.
     */
    private void updateView(AppraisalData appraisalData) {
        if (appraisalData == null) {
            return;
        }
        this.appraisalData = appraisalData;
        setVisibility(View.VISIBLE);
        //鉴定图片如果是空隐藏，否者显示
        appraisalImage.setVisibility(TextUtils.isEmpty(appraisalData.getShowAppraisalImg()) ? View.GONE : View.VISIBLE);
        //鉴定订单url如果是空则隐藏订单图标，否则显示
        orderIcon
                .setVisibility(
                        TextUtils.isEmpty(appraisalData.getShowAppraisalOrderUrl()) ? View.INVISIBLE : View.VISIBLE);
        //样式2：如果统计文案为空，则背景透明，否则显示背景
        if (layoutStyle == 2) {
            // In style 2 this block runs after the visibility set above and overrides it for the
            // order icon. The icon is hidden when there is no text and shown when there is text,
            // even if the order URL is empty; clicks still check the URL.
            if (TextUtils.isEmpty(appraisalData.getStatisticalDisplayText())) {
                ViewGroup.LayoutParams layoutParams = appraisalImage.getLayoutParams();
                // The image height is fixed in dp here, 22 without text and 16 with it, converted
                // to pixels. That height later drives the width computed when the bitmap loads.
                layoutParams.height = ScreenUtils2.dpToPxInt(getContext(), 22);
                appraisalImage.setLayoutParams(layoutParams);
                ViewGroup parent = (ViewGroup) appraisalImage.getParent();
                parent.setBackgroundResource(com.example.modelcommon.R.color.translucent);
                parent.setPadding(0, 0, 0, 0);
                orderIcon.setVisibility(View.GONE);
            } else {
                ViewGroup.LayoutParams layoutParams = appraisalImage.getLayoutParams();
                layoutParams.height = ScreenUtils2.dpToPxInt(getContext(), 16);
                appraisalImage.setLayoutParams(layoutParams);

                ViewGroup parent = (ViewGroup) appraisalImage.getParent();
                parent.setBackgroundResource(R.drawable.bg_item_detail_appraisal_data);
                int padding = ScreenUtils2.dpToPxInt(getContext(), 3);
                parent.setPadding(padding, 0, padding, 0);
                orderIcon.setVisibility(View.VISIBLE);
            }

        }
        //样式1：如果统计文案为空，图片背景设为默认图
        if (layoutStyle == 1 && TextUtils.isEmpty(appraisalData.getStatisticalDisplayText())) {
            appraisalImage.setBackgroundResource(R.drawable.bg_alpha_router);
        }
        if (!TextUtils.isEmpty(appraisalData.getShowAppraisalImg())) {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder
                    .fromContextUrl(getContext(), appraisalData.getShowAppraisalImg());
            builder.setErrorRes(R.drawable.bg_alpha_router);
            builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            ImageLoader.loadTarget(builder.build(), new SimpleTarget<BitmapDrawable>() {
                @Override
                public void onResourceReady(@NonNull BitmapDrawable resource,
                                            @Nullable Transition<? super BitmapDrawable> transition) {
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    ViewGroup.LayoutParams layoutParams = appraisalImage.getLayoutParams();
                    // Keeps the bitmap's aspect ratio at the current layout height. For a view 48
                    // px high and a 120×40 bitmap, 48 / 40 × 120 gives a width of 144 px.
                    layoutParams.width = (int) (layoutParams.height * 1F / height * width);
                    appraisalImage.setLayoutParams(layoutParams);
                    // The bitmap is set as the background, not as image content, matching the
                    // default drawable that style 1 also sets as background.
                    appraisalImage.setBackground(resource);
                }
            });
        }
        //统计文案为空时显示为空
        displayText.setText(appraisalData.getStatisticalDisplayText());
    }

    private void initView(@Nullable AttributeSet attrs, int defStyleAttr) {

        if (attrs != null) {
            TypedArray typedArray = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.AppraisalDataView, defStyleAttr, 0);
            // Reads the first attribute of the AppraisalDataView styleable by index, defaulting to
            // 1 when it is absent. The TypedArray is recycled right after the single read.
            layoutStyle = typedArray.getInt(0, 1);
            typedArray.recycle();
        }
        int res = layoutStyle == 1 ? R.layout.layout_appraisal_data : R.layout.layout_common_appraisal_data;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(res, this);
        appraisalImage = findViewById(R.id.iv_icon);
        displayText = findViewById(R.id.display_text);
        orderIcon = findViewById(R.id.iv_order_info_icon);
        // Stays hidden until updateView gets data, so a failed or empty response leaves nothing on
        // screen.
        setVisibility(View.GONE);
        // The listener covers the whole view. onOrderClick decides whether anything happens.
        setOnClickListener(v -> onOrderClick(v));
    }

    private void onOrderClick(View v) {
        if (appraisalData == null || TextUtils.isEmpty(appraisalData.getShowAppraisalOrderUrl())) {
            return;
        }
        String skipUrl = appraisalData.getShowAppraisalOrderUrl();
        SchemeUtil.openUrl(getContext(), skipUrl);
    }


    public void loadAppraisalData(@Nullable String roomId, @Nullable String roomCid,
                                  @Nullable String shopId) {
        // Null or empty ids are left out rather than sent as empty values. If all three are empty,
        // the request still goes out with an empty map.
        Map params = new HashMap<>();
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomId", roomId);
        }
        if (!TextUtils.isEmpty(roomCid)) {
            params.put("roomCid", roomCid);
        }
        if (!TextUtils.isEmpty(shopId)) {
            params.put("shopId", shopId);
        }
        WwdzNet.getInstance().createService(AppraisalService.class)
                .getAppraisalStatistics(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<AppraisalData>>(App.getInstance()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AppraisalData> appraisalData) {
                        // Responses without data are ignored, as are failures below, so the view
                        // keeps whatever it last showed.
                        if (appraisalData == null || appraisalData.getData() == null) {
                            return;
                        }
                        updateView(appraisalData.getData());
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type,
                                          @Nullable WwdzNetResponse<AppraisalData> result) {

                    }
                });
    }
}
