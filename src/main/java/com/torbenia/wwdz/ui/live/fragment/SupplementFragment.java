/*
 * Publishes a listing for a consignment item from a form. A sticky event with code 10019 delivers
 * a ConsignMentEditModel, which bindConsignment spreads over the form, the service grid and two
 * rows of radio buttons. Checking those buttons writes pointTime, seconds and delayTime, and
 * events 3000 and 3001 swap the cover image. Publishing runs publishGoods, buildParams and
 * validateInput, then resetParam and handleDetailImage, ending in editLiveItem. An http cover is
 * submitted straight away, while any other cover is compressed and uploaded first. The publish
 * button stays disabled and the loading view stays shown while this chain runs, and each failure
 * step restores them.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.image.ImageLoader.RequestBuilder;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.live.adapter.ConsignmentShopServiceAdapter;
import com.torbenia.wwdz.ui.live.model.ConsignMentEditModel;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.LoadView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class SupplementFragment extends BaseFragment {

    @BindView(R.id.f_supplement_iv_upload_image)
    ImageView ivUploadImage;
    @BindView(R.id.f_supplement_btn_ng)
    TextView btnNewGoods;
    @BindView(R.id.load_view)
    LoadView loadView;
    @BindView(R.id.rl_services)
    RelativeLayout rlServices;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.appraisal_tv)
    TextView appraisalTv;
    @BindView(R.id.presale_tv)
    TextView presaleTv;
    @BindView(R.id.et_start_price)
    EditText etStartPrice;
    @BindView(R.id.et_markup_range)
    EditText etMarkupRange;
    @BindView(R.id.et_marker_price)
    EditText etMarkerPrice;
    @BindView(R.id.goods_name)
    EditText goodsName;
    /**
     * Holds the auction-duration buttons that populateAuctionDurations rebuilds on each bind.
     */
    @BindView(R.id.f_supplement_flex_box)
    FlexboxLayout flexboxLayout;
    /**
     * A FlexboxLayout holding the delay-time buttons that refreshDelayTimeButtons rebuilds.
     */
    @BindView(R.id.cb_goodsedit_delayed)
    FlexboxLayout cbGoodseditDelayed;


    private List<String> serviceMetas;
    private ConsignmentShopServiceAdapter serviceAdapter;
    private String consignmentId;
    private String coverImageUrl;
    private String goodsTitle;
    private String startPrice;
    private String markupRange;
    private String marketReferencePrice;
    /**
     * Holds the map for the publish in progress. Each publishGoods builds it anew, and the
     * compress and upload callbacks later read and extend it, so it must be set before
     * handleDetailImage runs.
     */
    private ArrayMap<String, Object> publishParams;
    private String detailImageUrl;
    /**
     * Index i here matches index i in auctionDurations and the string tag set on the button, which
     * the check listener parses back.
     */
    private final ArrayList<RadioButton> auctionDurationButtons = new ArrayList<>();
    private final List<Integer> delayTimeSelection = new ArrayList<>();
    /**
     * Null until bindConsignment or a delay button sets it, and validateInput blocks publishing
     * while it is null.
     */
    private Integer delayTime;
    /**
     * pointTime and seconds keep these defaults until a duration button is checked, and
     * bindConsignment overwrites seconds with the server value before building the buttons.
     */
    private String pointTime = "5";
    private String seconds = "300";
    private final ArrayList<ConsignMentEditModel.AuctionDurationSelectionBean> auctionDurations = new ArrayList<>();
    /**
     * The same list instance is cleared and given one URL before every submission, and it is
     * stored in publishParams under detailImages.
     */
    private final ArrayList<String> detailImages = new ArrayList<>();

    /**
     * Each duration button sits in its own inflated layout inside a FlexboxLayout, so no
     * RadioGroup links them. This unchecks every button except the one at exceptIndex, and the
     * listeners ignore those unchecks.
     */
    private void uncheckOtherButtons(int exceptIndex) {
        for (int i = 0; i < auctionDurationButtons.size(); i++) {
            if (i != exceptIndex) {
                auctionDurationButtons.get(i).setChecked(false);
            }
        }
    }

    /**
     * Disables the publish button and shows loading before any work. On a 1001 success the chain
     * never resets them, while every failure path does.
     */
    private void publishGoods() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastMessage("网络连接异常！");
            return;
        }

        btnNewGoods.setEnabled(false);
        loadView.showLoadingMessage("商品发布中..");
        // buildParams returns null when validation fails, and resetParam takes that null as the
        // signal to restore the button and the loading view.
        publishParams = buildParams();
        resetParam();
    }

    /**
     * Copies the server model into fields and views. Cover, title, prices and id are filled only
     * when the consignment info is present, while services, durations, delay options and the
     * market price row are always refreshed.
     */
    private void bindConsignment(ConsignMentEditModel data) {
        ConsignMentEditModel.LiveConsignmentInfoBean liveConsignmentInfo = data.getLiveConsignmentInfo();
        if (liveConsignmentInfo != null) {
            consignmentId = liveConsignmentInfo.getConsignmentId();
            appraisalTv.setText("¥" + liveConsignmentInfo.getConsignmentEvaluationStr());
            presaleTv.setText("¥" + liveConsignmentInfo.getConsignmentExpectPriceStr());
            coverImageUrl = liveConsignmentInfo.getConsignmentCoverImgUrl();
            goodsTitle = liveConsignmentInfo.getConsignmentTitle();
            goodsName.setText(liveConsignmentInfo.getConsignmentTitle());

            startPrice = data.getStartPrice();
            etStartPrice.setText(startPrice);
            markupRange = data.getMarkupRange();
            etMarkupRange.setText(markupRange);

            RequestBuilder builder = RequestBuilder.fromContextUrl(ivUploadImage.getContext(), liveConsignmentInfo.getConsignmentCoverImgUrl());
            builder.setSkipMemoryCache(true);
            builder.setPlaceholderRes(R.mipmap.icon_place_holder_line);
            builder.setBlurRadius(ScreenUtils2.dpToPx(ivUploadImage.getContext(), 2f));
            ImageLoader.load(builder.build(), ivUploadImage);
        }
        showServices(data.getItemServiceShowVOS());

        List<ConsignMentEditModel.AuctionDurationSelectionBean> auctionDurationSelection = data.getAuctionDurationSelection();

        // delayTime and seconds must be set before the button rows are built.
        // populateAuctionDurations pre-checks the entry whose seconds match, and
        // refreshDelayTimeButtons checks the one equal to delayTime.
        delayTime = data.getDelayTime();
        seconds = data.getSeconds();
        populateAuctionDurations(auctionDurationSelection);

        List<Integer> auctionDelayTimeSelection = data.getAuctionDelayTimeSelection();
        if (auctionDelayTimeSelection != null && delayTimeSelection != null) {
            delayTimeSelection.clear();
            delayTimeSelection.addAll(auctionDelayTimeSelection);
            // With no server delay, the last option is chosen: options [10, 20, 30] give delayTime
            // 30. This keeps delayTime non-null whenever refreshDelayTimeButtons has options to
            // compare.
            if (delayTime == null && delayTimeSelection != null && delayTimeSelection.size() > 0) {
                delayTime = delayTimeSelection.get(delayTimeSelection.size() - 1);
            }
            refreshDelayTimeButtons();
        }

        // When the row is hidden, the price field is disabled and only given a hint, not cleared.
        // buildParams rereads its text, so referPrice is sent only if the field still holds text.
        if (data.isIsDisplayMarketPriceSelection()) {
            marketReferencePrice = data.getMarketReferencePriceStr();
            etMarkerPrice.setText(marketReferencePrice);

        } else {
            marketReferencePrice = "";
            etMarkerPrice.setHint("无");
            etMarkerPrice.setEnabled(false);
        }
    }

    private void showServices(List<ConsignMentEditModel.ItemServiceShowVOSBean> list) {
        if (rlServices == null) {
            return;
        }

        // A null or empty list hides the services row. serviceAdapter then keeps its previous
        // value, which is null on a first bind, and fillBaseParams adds no service ids.
        if (ValueUtils.isEmptyCollection(list)) {
            rlServices.setVisibility(View.GONE);
            return;
        }

        rlServices.setVisibility(View.VISIBLE);

        if (list.size() > 0) {
            // A fresh adapter per bind drops any earlier selection, and fillBaseParams reads the
            // selected ids from whichever adapter is current.
            serviceAdapter = new ConsignmentShopServiceAdapter(getActivity());
            rvService.setAdapter(serviceAdapter);
            serviceAdapter.clear();
            serviceAdapter.clearSelection();
            serviceAdapter.addAll(list);
            serviceAdapter.notifyDataSetChanged();

            // One item gives 1 column, two give 2, and three or more stay at 2.
            int columus = list.size() < 3 ? list.size() : 2;
            rvService.setLayoutManager(new GridLayoutManager(getActivity(), columus));

        }
    }


    /**
     * Submits the finished map. A failure with code 250006 goes to LiveUtil.handleLiveError, and
     * other failures show the server message, or a generic one when there is no response; both
     * restore the button. Success code 1001 shows a toast and posts sticky event 1 and event
     * 10003, and any other success code is handled like a failure.
     */
    private void editLiveItem(ArrayMap<String, Object> params) {
        WwdzNet.getInstance().createService(LiveAppraisalService.class).editLiveItem(params)
                .subscribe(new WwdzObserver<WwdzNetResponse>(getActivity()) {
                    @Override
                    public void onFailure(WwdzNetErrorType code, @Nullable WwdzNetResponse response) {
                        if (response != null) {
                            if (response.getCode() == 250006) {
                                LiveUtil.handleLiveError(response, SupplementFragment.this.getActivity());
                            } else {
                                ToastUtil.showToastMessage(response.getMessage());
                            }

                        } else {
                            ToastUtil.showToastMessage("服务器开小差，请稍后重试！");
                        }
                        btnNewGoods.setEnabled(true);
                        loadView.hide();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse response) {
                        if (response.getCode() == 1001) {
                            ToastUtil.showToastMessage("商品发布成功");
                            EventBusUtils.postStickyEvent(new EventMessage<>(1));
                            EventBusUtils.postEvent(new EventMessage<>(10003));
                        } else {
                            btnNewGoods.setEnabled(true);
                            loadView.hide();
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Uploads the compressed image. On success the uploaded URL replaces the cover string in
     * publishParams as a one-item detailImages list before submitting, and on error the button and
     * loading view are restored.
     */
    private void picUpdate(File file) {
        UploadPicUtil.getInstance().uploadFile(file, new UploadPicUtil.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                detailImageUrl = url;
                detailImages.clear();
                detailImages.add(detailImageUrl);
                publishParams.put("detailImages", detailImages);
                editLiveItem(publishParams);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToastMessage(message);
                btnNewGoods.setEnabled(true);
                loadView.hide();
            }
        });
    }

    private void resetParam() {

        // Null params mean buildParams failed validation and its toast has already been shown, so
        // only the UI is restored.
        if (publishParams == null) {
            btnNewGoods.setEnabled(true);
            loadView.hide();
            return;
        }
        // Each publish builds a fresh map, so this still holds the cover image String from
        // fillBaseParams. handleDetailImage and
        // picUpdate replace it with a list only afterwards.
        String imageUrl = (String) publishParams.get("detailImages");

        handleDetailImage(imageUrl);
    }

    /**
     * Checks fields in order and stops at the first failure with a toast. It reads the values
     * buildParams has just trimmed from the form, plus pointTime and delayTime set by the buttons.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(goodsTitle)) {
            ToastUtil.showToastMessage("请输入商品名称");
            return false;
        }

        if (TextUtils.isEmpty(coverImageUrl)) {
            ToastUtil.showToastMessage("请上传商品图片");
            return false;
        }
        if (TextUtils.isEmpty(startPrice)) {
            ToastUtil.showToastMessage("请输入起拍价格");
            return false;
        }
        if (TextUtils.isEmpty(markupRange)) {
            ToastUtil.showToastMessage("请输入加价幅度");
            return false;
        } else if (!isPositiveNumber(markupRange)) {
            ToastUtil.showToastMessage("加价幅度不能为0");
            return false;
        }
        if (TextUtils.isEmpty(pointTime)) {
            ToastUtil.showToastMessage("请选择竞拍时间");
            return false;
        }
        if (delayTime == null) {
            ToastUtil.showToastMessage("请选择延时竞拍时间");
            return false;
        }


        return true;
    }

    /**
     * Unparsable text returns false rather than letting NumberFormatException escape.
     */
    private static boolean isPositiveNumber(String text) {
        try {
            return Float.parseFloat(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Title, cover image and consignment id are always added. Service ids are added only when a
     * services adapter exists.
     */
    private void fillBaseParams(ArrayMap<String, Object> params) {
        params.put("title", goodsTitle);
        params.put("detailImages", coverImageUrl);
        params.put("consignmentId", consignmentId);
        if (serviceAdapter != null) {
            // The selected ids are also kept in serviceMetas, and the map holds the list the
            // adapter returned.
            serviceMetas = serviceAdapter.getSelectedServiceIds();
            params.put("serviceMetas", serviceMetas);
            LogConfig.logWarn("dev serviceMetas >>> " + serviceMetas);
        }
    }

    /**
     * A cover value starting with http is taken as already hosted and submitted at once. Anything
     * else, such as a local path, is compressed and uploaded first. validateInput has already
     * ensured the value is non-empty.
     */
    private void handleDetailImage(String imageUrl) {
        try {
            if (imageUrl != null && imageUrl.startsWith("http")) {
                detailImageUrl = imageUrl;
                detailImages.clear();
                detailImages.add(detailImageUrl);
                publishParams.put("detailImages", detailImages);
                editLiveItem(publishParams);
            } else {
                // Compression and upload finish asynchronously, so their failures are handled in
                // the callbacks. The catch below only covers exceptions thrown before this call
                // returns.
                ImageCompressor.compressImage(getActivity(), imageUrl, new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        picUpdate(file);

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastMessage("图片处理失败，请重试");
                        btnNewGoods.setEnabled(true);
                        loadView.hide();
                    }
                });


            }

        } catch (Exception exception) {
            // Restores the UI after a synchronous failure so publishing can be retried.
            exception.printStackTrace();
            btnNewGoods.setEnabled(true);
            loadView.hide();
        }
    }

    /**
     * Rebuilds the duration buttons from the server list, and a null list leaves the current
     * buttons and selection as they were.
     */
    @SuppressLint({"NewApi", "WrongConstant"})
    private void populateAuctionDurations(List<ConsignMentEditModel.AuctionDurationSelectionBean> data) {

        if (auctionDurations == null || data == null) {
            return;
        }
        auctionDurations.clear();
        auctionDurations.addAll(data);

        flexboxLayout.removeAllViews();


        // Buttons always flow left to right whatever the locale.
        flexboxLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Cleared together with the views so that positions stay aligned with auctionDurations.
        auctionDurationButtons.clear();
        //是否已选中与当前时长一致的按钮
        boolean populated = false;
        for (int i = 0; i < auctionDurations.size(); ++i) {
            // Inflating needs a live activity; without one, this entry adds no button.
            if (getActivity() != null && !getActivity().isDestroyed()) {
                View view = View.inflate(getActivity(), R.layout.live_cb, null);
                RadioButton radioButton = view.findViewById(R.id.cb);
                // Fixed 72 by 32 dp buttons with an 8 dp left margin and a 10 dp top margin; the
                // delay row uses the same sizes.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtil.dp2px(72.0F), CommonUtil.dp2px(32.0F));
                layoutParams.leftMargin = CommonUtil.dp2px(8.0F);
                layoutParams.topMargin = CommonUtil.dp2px(10.0F);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setTag("" + i);
                radioButton.setText(auctionDurations.get(i).getName());
                auctionDurationButtons.add(radioButton);
                flexboxLayout.addView(view);

                // The listener is attached before the pre-check below, so checking the matching
                // button also runs it and syncs pointTime and seconds to that entry.
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            //选中时，使其余按钮不被选中
                            uncheckOtherButtons(ValueUtils.parseIntSafe(buttonView.getTag().toString()));
                            pointTime = auctionDurations.get(ValueUtils.parseIntSafe(radioButton.getTag().toString())).getPointTime();
                            seconds = auctionDurations.get(ValueUtils.parseIntSafe(radioButton.getTag().toString())).getSeconds();
                        }

                    }
                });
                // Pre-checks only the first entry whose seconds equal the current seconds; for
                // example, seconds "300" checks the first entry with "300". With no match,
                // pointTime and seconds keep their earlier values.
                if (!TextUtils.isEmpty(auctionDurations.get(i).getSeconds()) && seconds != null) {
                    if (seconds.equals(auctionDurations.get(i).getSeconds()) && !populated) {
                        auctionDurationButtons.get(i).setChecked(true);
                        populated = true;

                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole delay row from delayTimeSelection each time, checking the button whose
     * value equals delayTime. delayTime must be non-null here, which bindConsignment ensures for a
     * non-empty list.
     */
    @SuppressLint({"NewApi", "SetTextI18n", "WrongConstant"})
    private void refreshDelayTimeButtons() {
        if (delayTimeSelection == null || delayTimeSelection.size() <= 0) {
            return;
        }

        cbGoodseditDelayed.removeAllViews();

        cbGoodseditDelayed.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        for (int i = 0; i < delayTimeSelection.size(); i++) {
            if (getActivity() == null || getActivity().isDestroyed()) {
                continue;
            }
            View view = View.inflate(getActivity(), R.layout.live_cb, null);

            RadioButton delayButton = view.findViewById(R.id.cb);
            FrameLayout.LayoutParams compoundButtonLp = new FrameLayout.LayoutParams(CommonUtil.dp2px(72.0F), CommonUtil.dp2px(32.0F));
            compoundButtonLp.leftMargin = CommonUtil.dp2px(8.0F);
            compoundButtonLp.topMargin = CommonUtil.dp2px(10.0F);
            delayButton.setLayoutParams(compoundButtonLp);
            delayButton.setText(delayTimeSelection.get(i) + "秒");
            cbGoodseditDelayed.addView(view);
            // The check is set before the listener is attached, so building the row does not call
            // refreshDelayTimeButtons again.
            delayButton.setChecked(delayTime.equals(delayTimeSelection.get(i)));
            // A copy of i is needed because the listener runs later and can only capture
            // effectively final locals.
            int index = i;
            delayButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        delayTime = delayTimeSelection.get(index);
                        // Rebuilding the row is what unchecks the previous choice, since these
                        // buttons share no group.
                        refreshDelayTimeButtons();
                    }
                }
            });
        }
    }

    /**
     * Only reached from click after all three requested permissions are granted.
     */
    private void openPicker() {
        MediaPickUtil.pickDefaultImage(getActivity());
    }


    @Override
    protected void onStickyEventReceived(EventMessage event) {
        if (event.getCode() == 10019) {
            ConsignMentEditModel data = (ConsignMentEditModel) event.getData();
            // A null payload is ignored, leaving the form as it was.
            if (data != null) {
                bindConsignment(data);
            }
        }
    }

    @OnClick({R.id.f_supplement_btn_ng, R.id.f_supplement_iv_upload_image})
    public void click(View view) {
        if (view.getId() == R.id.f_supplement_btn_ng) {
            // 发布商品
            publishGoods();
        } else if (view.getId() == R.id.f_supplement_iv_upload_image) {
            // The picker opens only when the camera permission and both storage permissions are
            // all granted; otherwise the denied dialog is shown with the results.
            PermissionUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                @Override
                public void onResult(boolean isAllGranted, List<PermissionResult> permissionResults) {
                    if (isAllGranted) {
                        openPicker();
                    } else {
                        PermissionUtil.showDeniedDialog(getActivity(), permissionResults);
                    }
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the two price labels and the three price inputs get this typeface, and the title
        // field keeps the layout's font.
        appraisalTv.setTypeface(ViewUtil.getBrownRegularTypeface());
        presaleTv.setTypeface(ViewUtil.getBrownRegularTypeface());
        etStartPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
        etMarkupRange.setTypeface(ViewUtil.getBrownRegularTypeface());
        etMarkerPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // Codes 3000 and 3001 carry the new cover as a String, which replaces coverImageUrl and is
        // shown with the same placeholder and 2 dp blur as in bindConsignment. Because
        // handleDetailImage checks for an http prefix, a non-http value set here is compressed and
        // uploaded on publish.
        if (event.getCode() == 3000 ||
                event.getCode() == 3001) {
            coverImageUrl = (String) event.getData();
            LogConfig.logInfo("TAGTAG" + coverImageUrl);
            RequestBuilder builder = RequestBuilder.fromContextUrl(ivUploadImage.getContext(), coverImageUrl);
            builder.setSkipMemoryCache(true);
            builder.setPlaceholderRes(R.mipmap.icon_place_holder_line);
            builder.setBlurRadius(ScreenUtils2.dpToPx(ivUploadImage.getContext(), 2f));
            ImageLoader.load(builder.build(), ivUploadImage);
        }
    }

    /**
     * Reads the form into fields and a new map, then validates, and discards the map by returning
     * null on failure. Missing views read as empty strings, which validateInput then rejects for
     * title, start price and markup.
     */
    public ArrayMap<String, Object> buildParams() {
        ArrayMap<String, Object> params = new ArrayMap<>();

        startPrice = etStartPrice != null ? etStartPrice.getText().toString().trim() : "";
        markupRange = etMarkupRange != null ? etMarkupRange.getText().toString().trim() : "";
        marketReferencePrice = etMarkerPrice != null ? etMarkerPrice.getText().toString().trim() : "";
        goodsTitle = goodsName != null ? goodsName.getText().toString().trim() : "";
        fillBaseParams(params);

        // Prices go through TextFormatUtils.yuanToFen only when non-empty, and empty ones stay ""
        // in the map.
        String start = TextUtils.isEmpty(startPrice) ? "" : TextFormatUtils.yuanToFen(startPrice);
        String range = TextUtils.isEmpty(markupRange) ? "" : TextFormatUtils.yuanToFen(markupRange);

        // referPrice is left out entirely when the market price field is empty, for example when
        // bindConsignment disabled it without setting text.
        if (!TextUtils.isEmpty(marketReferencePrice)) {
            String referPrice = TextUtils.isEmpty(marketReferencePrice) ? "" : TextFormatUtils.yuanToFen(marketReferencePrice);
            params.put("referPrice", referPrice);
        }

        params.put("markupRange", range);
        params.put("pointTime", pointTime);
        params.put("seconds", seconds);
        params.put("startPrice", start);
        params.put("delayTime", delayTime);
        // The type is fixed at 7 for every publish from this form.
        params.put("type", 7);

        // Validation runs after the fields above are refreshed, because validateInput reads those
        // fields rather than the map.
        if (!validateInput()) {
            return null;
        }
        return params;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplement;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
