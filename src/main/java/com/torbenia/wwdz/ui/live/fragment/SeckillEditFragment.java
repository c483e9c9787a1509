/*
 * Lets a seller edit an existing live-stream item or list a new one, and builds the request map
 * for it. onViewCreated reads the launch arguments and binds the views and listeners.
 * onActivityCreated then queries the item detail from the server, and the success callback fills
 * the form, limits, services, subsidy, goods-type and freight rows. Text watchers and the stock
 * and switch listeners copy user input into fields, and keep the buy limit within stock and within
 * the subsidy rules. Event-bus messages deliver an uploaded cover URL or a chosen freight
 * template. A host calls buildRequestParams, which returns null when validateInput rejects the
 * current state.
 */
package com.torbenia.wwdz.ui.live.fragment;

import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.EditTextUtil;
import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.live.adapter.LiveShopServiceAdapter;
import com.torbenia.wwdz.ui.live.dialog.GoodsTypeDialog;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.model.FreightTemplateModel;
import com.torbenia.wwdz.ui.live.model.GoodsTypeResult;
import com.torbenia.wwdz.ui.live.model.LiveAttrLimitVO;
import com.torbenia.wwdz.ui.live.model.LiveGoodsDetailModel;
import com.torbenia.wwdz.ui.live.model.LiveSubsidyItemVO;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.model.GoodsServiceModel;
import com.torbenia.wwdz.uikit.widget.SwitchButton;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.RecycleSpacesItemDecoration;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.GoodsNumberView;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.view.dialog.WebViewDialog;
import com.torbenia.wwdz.view.wheelview.DateChooseWheelViewDialogFragment;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks on the cover image, the delete-cover icon, the goods-type text and the
 * freight-template row through onClick; its DateTimeListener callback does nothing.
 */
public class SeckillEditFragment extends BaseFragment implements View.OnClickListener, DateChooseWheelViewDialogFragment.DateTimeListener {
    private ImageView coverImage;
    private ImageView deleteCoverView;
    private EditText titleEdit;
    private EditText salePriceEdit;
    private EditText descriptionEdit;
    private EditText buyLimitEdit;
    private RecyclerView servicesRecycler;
    private RelativeLayout depositPanel;
    private RelativeLayout startPricePanel;
    private RelativeLayout buyLimitPanel;
    private View auctionDepositTipView;
    private View auctionDepositLineView;
    private GoodsNumberView stockView;

    @BindView(R.id.rlServices)
    RelativeLayout rlServices;

    @BindView(R.id.subsidy_panel)
    RelativeLayout subsidyPanel;
    @BindView(R.id.tv_subsidy_title)
    TextView tvSubsidyTitle;
    @BindView(R.id.subsidy_switch)
    SwitchButton subsidySwitch;
    @BindView(R.id.tvMarketPrice)
    EditText tvMarketPrice;
    @BindView(R.id.subsidy_price_tip_panel)
    RelativeLayout subsidyPriceTipPanel;
    @BindView(R.id.v_line_subsidy)
    View vLineSubsidy;
    @BindView(R.id.view_goods_type)
    View viewGoodsType;
    @BindView(R.id.v_line_goods_type)
    View vLineGoodsType;
    @BindView(R.id.view_freight_template)
    View viewFreightTemplate;
    @BindView(R.id.tv_freight_template_name)
    TextView tvFreightTemplateName;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_goods_type_key)
    TextView tvGoodsTypeKey;
    @BindView(R.id.v_line_auction_deposit)
    View vLineAuctionDeposit;

    private LiveShopServiceAdapter serviceAdapter;
    /**
     * Starts at 1 and afterwards holds the last number accepted by the stock view's listener; a
     * number refused by the subsidy minimum is not stored here.
     */
    private int stock = 1;
    /**
     * Zero means no limit has been set, because the stock listener clamps the limit only when it
     * is above zero; the value is sent as "buyLimit" either way.
     */
    private int buyLimit = 0;
    /**
     * Read from the "scenes" argument and sent only with the detail query.
     */
    private int scenes = 0;
    /**
     * The value "0" marks a new listing: onActivityCreated sets it when no id was passed or when
     * the item did not come from the list, and putBaseParams then leaves "itemId" out of the
     * request.
     */
    private String itemId;
    /**
     * A value of -1 selects query type 6 and shows the auction, buy-limit and goods-type rows; any
     * other value uses type 7 and hides them.
     */
    private int editType;
    /**
     * Taken from the detail image only when editing; it becomes the single element of detailImages
     * while isFromAdapter is true.
     */
    private String coverImageUrl;
    /**
     * Filled from the "bitmap" argument or from an upload event and cleared by the delete icon; it
     * is sent as a plain string while isFromAdapter is false.
     */
    private String uploadedImageUrl;
    private String salePrice;
    /**
     * Starts as an empty string, which buildRequestParams sends as "0" before converting it to
     * fen.
     */
    private String referPrice = "";
    private String title;
    /**
     * Cleared and rebuilt on every putBaseParams call, so it never holds more than one image.
     */
    private final ArrayList<String> detailImages = new ArrayList<>();
    private List<String> serviceMetas;
    /**
     * Defaults to true; it turns false when a bitmap argument is passed or an image upload event
     * arrives, and it then decides both the shape of the image parameter and whether an uploaded
     * image is required.
     */
    private boolean isFromAdapter = true;
    private final List<Integer> delayTimeList = new ArrayList<>();
    private String bitmapUrl;
    private int liveManagerType;
    /**
     * Taken from the detail; when the detail has none, the last entry of delayTimeList is used
     * instead.
     */
    private Integer delayTime;
    private String highItemDescUrl;
    private String freightTemplateId;
    /**
     * Base address opened when the freight row is tapped; only the detail sets it, while the
     * freight event updates the id and the name alone.
     */
    private String freightTemplateRoute;
    /**
     * Non-null only when the detail offers a subsidy; the subsidy panel, the stock minimum and the
     * buy-limit cap all depend on it.
     */
    private LiveSubsidyItemVO subsidyItem;
    /**
     * Stays null until the detail loads, and validateInput then falls back to its built-in rules,
     * such as the 10000 stock cap.
     */
    private LiveAttrLimitVO attrLimit = null;
    private View unusedPlaceholderGuard;
    /**
     * Mirrors whether the subsidy switch was accepted as on, and is sent as "subsidyItem".
     */
    private boolean isSubsidyItem;
    GoodsTypeDialog goodsTypeDialog;
    GoodsTypeResult.GoodsType selectedGoodsType;
    private LiveGoodsDetailModel goodsDetail;

    /**
     * Runs the checks in a fixed order: title, title length, image, price presence, zero price,
     * price range, market price, zero stock, stock range, freight and goods type. The first
     * failing check shows its toast and returns false, so only one message appears at a time.
     */
    private boolean validateInput() {
        LiveAttrLimitVO.GoodsEditItemLimit titleLimit = attrLimit == null ? null : attrLimit.title;
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToastMessage("请输入商品名称");
            return false;
        }

        // String.length counts UTF-16 units and both bounds are inclusive: with min 2 and max 30,
        // a one-character title fails and a 30-character title passes.
        if (!TextUtils.isEmpty(title) && titleLimit != null) {
            int len = title.length();
            if (len < titleLimit.min) {
                ToastUtil.showToastMessage("商品名称长度不得小于" + titleLimit.min + "位");
                return false;
            }
            if (len > titleLimit.max) {
                ToastUtil.showToastMessage("商品名称长度不得大于" + titleLimit.max + "位");
                return false;
            }
        }

        // An uploaded image is required only when the item did not come from the existing list;
        // items from the list send coverImageUrl from the detail instead.
        if (TextUtils.isEmpty(uploadedImageUrl) &&
                !isFromAdapter) {    // 不从原拍品列表进入
            ToastUtil.showToastMessage("请上传商品图片");
            return false;
        }
        if (TextUtils.isEmpty(salePrice)) {
            ToastUtil.showToastMessage("请输入价格");
            return false;
        }
        LiveAttrLimitVO.GoodsEditItemLimit salePriceLimit = attrLimit == null ? null : attrLimit.salePrice;
        // Only the exact string "0" is caught here; a value such as "0.00" is left to the range
        // check below.
        if (salePrice.equals("0")) {
            ToastUtil.showToastMessage("商品价格不能为0");
            return false;
        }

        // If salePrice does not parse as a float, the exception is printed, the range check is
        // skipped and validation moves on to the next rule.
        if (salePriceLimit != null && !TextUtils.isEmpty(salePrice)) {
            try {
                float price = Float.parseFloat(salePrice);
                // Compared as a float, so with a server max of 10000, "10000.5" is rejected while
                // "10000" passes.
                if (price > salePriceLimit.max) {
                    ToastUtil.showToastMessage("商品价格不能高于 " + salePriceLimit.max + " 元");
                    return false;
                }

                if (price < salePriceLimit.min) {
                    ToastUtil.showToastMessage("商品价格不能低于 " + salePriceLimit.min + " 元");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The market reference price is required only while the subsidy is on; both an empty value
        // and "0" are rejected.
        if (isSubsidyItem && (TextUtils.isEmpty(referPrice) || TextUtils.equals(referPrice, "0"))) {
            ToastUtil.showToastMessage("请填写市场参考价");
            return false;
        }
        if (stock == 0) {
            ToastUtil.showToastMessage("库存不能为0");
            return false;
        }
        LiveAttrLimitVO.GoodsEditItemLimit stockLimit = attrLimit == null ? null : attrLimit.stock;
        if (stockLimit != null) {
            if (stock > stockLimit.max) {
                ToastUtil.showToastMessage("库存不能大于" + stockLimit.max + "件");
                return false;
            }
            if (stock < stockLimit.min) {
                ToastUtil.showToastMessage("库存不能小于" + stockLimit.min + "件");
                return false;
            }
        } else {
            // This cap applies only when the server sent no stock limit.
            if (stock > 10000) {
                ToastUtil.showToastMessage("库存不能大于10000");
                return false;
            }
        }

        // Freight is required only while its row is visible, and the row is shown only when the
        // detail carries freight information.
        if (viewFreightTemplate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(freightTemplateId)) {
            ToastUtil.showToastMessage("请设置运费");
            return false;
        }
        // The check reads the displayed goods-type text, not selectedGoodsType; the text is set
        // only by the dialog's selection callback.
        if (goodsDetail != null && goodsDetail.getItemTypeResult() != null) { // 是否需要选择商品类型
            if (TextUtils.isEmpty(tvGoodsType.getText())) {
                ToastUtil.showToastMessage("请选择商品类型");
                return false;
            }
        }

        return true;
    }

    /**
     * Writes the title, images, itemId and selected service ids, but only when serviceAdapter
     * exists; without it the map gets none of these keys. It also overwrites the serviceMetas and
     * detailImages fields as a side effect.
     */
    private void putBaseParams(ArrayMap<String, Object> arrayMap) {
        if (serviceAdapter != null) {
            serviceMetas = serviceAdapter.getSelectedServiceIds();
            detailImages.clear();
            detailImages.add(coverImageUrl);
            arrayMap.put("title", title);
            // An item from the list sends a one-element list holding coverImageUrl; otherwise the
            // uploaded URL is sent as a single string under the same key.
            if (isFromAdapter) {
                arrayMap.put("detailImages", detailImages);
            } else {
                arrayMap.put("detailImages", uploadedImageUrl);
            }
            // itemId is non-null here once onActivityCreated has run, because that method replaces
            // an empty id with "0".
            if (!itemId.equals("0")) {
                arrayMap.put("itemId", itemId);
            }
            arrayMap.put("serviceMetas", serviceMetas);
            LogConfig.logWarn("yjj serviceMetas >>> " + serviceMetas);
        }
    }

    private void initViews(@NonNull View view) {
        coverImage = (ImageView) view.findViewById(R.id.cover_image);
        deleteCoverView = (ImageView) view.findViewById(R.id.delete_cover_image);
        titleEdit = (EditText) view.findViewById(2131297227);
        salePriceEdit = (EditText) view.findViewById(2131297228);
        descriptionEdit = (EditText) view.findViewById(2131297229);
        stockView = (GoodsNumberView) view.findViewById(2131297514);// 库存
        stockView.setEditable(true);   // 直播库存可编辑
        buyLimitEdit = (EditText) view.findViewById(2131297226);
        servicesRecycler = (RecyclerView) view.findViewById(2131300335);// 服务列表
        depositPanel = (RelativeLayout) view.findViewById(2131299994);// 保证金
        startPricePanel = (RelativeLayout) view.findViewById(2131299999);// 起拍价
        buyLimitPanel = (RelativeLayout) view.findViewById(2131299992);// 限购
        auctionDepositTipView = view.findViewById(2131303168);  // 保证金 描述
        auctionDepositLineView = view.findViewById(2131303166);  // 线描述
        setListener();
    }

    /**
     * 加载商品详情
     *
     * @param itemId
     */
    private void loadGoodsDetail(String itemId) {
        // With editType -1 the type becomes 6, the same type that buildRequestParams sends; any
        // other editType queries with type 7.
        int submitType = 7;
        if (editType == -1) {
            submitType = 6;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("scenes", scenes);
        map.put("type", submitType);
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .queryLiveItem(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveGoodsDetailModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveGoodsDetailModel> body) {
                        // On failure the server message is shown only when a body exists, and the
                        // form keeps its current contents.
                        if (body != null) {
                            ToastUtils.showToastText(getActivity(), body.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveGoodsDetailModel> body) {
                        // 当Fragment执行detach操作时，应该不执行之后的代码。
                        if (isDetached()) {
                            return;
                        }
                        // Only responses with code 1001 are applied; any other code is ignored
                        // without a message.
                        if (body.getCode() == 1001) {
                            goodsDetail = body.getData();
                            if (goodsDetail == null) {
                                return;
                            }

                            // Seeds the fields directly as well, because the text watchers update
                            // them only when setText runs further down.
                            title = goodsDetail.getTitle();
                            salePrice = goodsDetail.getSalePrice();
                            highItemDescUrl = goodsDetail.getHighItemDescUrl();
                            bindServices(goodsDetail.getItemServiceShowVOS());
                            attrLimit = goodsDetail.getAttrLimitVOMap();
                            // Runs before the titleEdit.setText calls, so the length filter also
                            // cuts a loaded title that is longer than the server maximum.
                            applyAttrLimits(attrLimit);
                            // A new listing copies only the title; its cover and stock stay as set
                            // from the arguments and the defaults.
                            if (itemId.equals("0")) { // 上架
                                titleEdit.setText(goodsDetail.getTitle());
                            } else {
                                coverImageUrl = goodsDetail.getImage();
                                stockView.setGoodsNumber(goodsDetail.getStock());   // 当前库存
                                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(coverImage.getContext(), goodsDetail.getImage());
                                builder.setPlaceholderRes(R.drawable.shape_bg_placeholder);
                                builder.setSkipMemoryCache(true);
                                builder.setBlurRadius(ScreenUtils2.dpToPx(coverImage.getContext(), 6.0F));
                                ImageLoader.load(builder.build(), coverImage);
                                if (!TextUtils.isEmpty(goodsDetail.getImage())) {
                                    deleteCoverView.setVisibility(View.GONE);
                                } else {
                                    deleteCoverView.setVisibility(View.GONE);
                                }
                                titleEdit.setText(goodsDetail.getTitle()); // 编辑商品标题
                            }

                            // The list is replaced only when the detail supplies a non-empty one;
                            // otherwise earlier entries are kept.
                            if (goodsDetail.getDelayTimeList() != null && goodsDetail.getDelayTimeList().size() > 0) { // 直播延时时长
                                List<Integer> delayTimes = goodsDetail.getDelayTimeList();
                                delayTimeList.clear();
                                delayTimeList.addAll(delayTimes);
                            }
                            delayTime = goodsDetail.getDelayTime();
                            // Example: with a list of [30, 60, 120] and no delayTime in the
                            // detail, delayTime becomes 120.
                            if (delayTime == null) {
                                if (delayTimeList != null && delayTimeList.size() > 0) {
                                    delayTime = delayTimeList.get(delayTimeList.size() - 1);
                                }
                            }

                            // 商品信息
                            salePriceEdit.setText(goodsDetail.getSalePrice());
                            descriptionEdit.setText(goodsDetail.getDescription());
                            // The buy-limit row appears only for editType -1 when the detail
                            // allows it; the field is prefilled only for a positive limit, so zero
                            // leaves it empty.
                            if (editType == -1
                                    && goodsDetail.isShowBuyLimit()
                            ) {    // 商品详情中控制 显示限购数量
                                buyLimitPanel.setVisibility(View.VISIBLE);
                                if (goodsDetail.getBuyLimit() > 0) {
                                    buyLimitEdit.setText("" + goodsDetail.getBuyLimit());
                                }
                            } else {
                                buyLimitPanel.setVisibility(View.GONE);
                            }

                            // 添加商品类型
                            if (editType == -1 && (goodsDetail.getItemTypeResult() != null)) {
                                viewGoodsType.setVisibility(View.VISIBLE);
                                vLineGoodsType.setVisibility(View.VISIBLE);
                                tvGoodsTypeKey.setText(goodsDetail.getItemTypeResult().getDisplayKey());
                                tvGoodsType.setHint(goodsDetail.getItemTypeResult().getDisplayValue());
                            } else {
                                viewGoodsType.setVisibility(View.GONE);
                                vLineGoodsType.setVisibility(View.GONE);
                            }

                            // 首单补贴
                            subsidyItem = goodsDetail.getLiveSubsidyItemVO();
                            // Must run after goodsDetail is assigned, because updateSubsidyViews
                            // reads the reference price from it.
                            updateSubsidyViews();

                            // 运费模版
                            if (goodsDetail.getLiveItemFreight() != null) {
                                ViewUtils.setVisible(viewFreightTemplate, true);
                                tvFreightTemplateName.setText(goodsDetail.getLiveItemFreight().getTemplateName());
                                freightTemplateId = goodsDetail.getLiveItemFreight().getTemplateId();
                                freightTemplateRoute = goodsDetail.getLiveItemFreight().getTemplateRoute();
                            } else {
                                ViewUtils.setVisible(viewFreightTemplate, false);
                            }
                        }
                    }
                });
    }

    // 重置首单补贴视图
    private void resetSubsidy() {
        // Puts the stock minimum back to 1, the same value the switch listener uses when the
        // subsidy is turned off.
        subsidySwitch.setChecked(false);
        stockView.setGoodsMinLimit(1);
        subsidyPanel.setVisibility(View.GONE);
        vLineSubsidy.setVisibility(View.GONE);
    }

    private void onAlbumOption(View v) {
        MediaPickUtil.pickDefaultImage(getActivity());
    }

    private void onCameraOption(View v) {
        openCamera();
    }

    // 展示保证金与起拍价
    private void showAuctionViews() {
        // Acts only when editType is -1; for other types the panels keep their visibility from the
        // layout.
        if (editType == -1) {
            depositPanel.setVisibility(View.VISIBLE);
            startPricePanel.setVisibility(View.VISIBLE);
            auctionDepositTipView.setVisibility(View.VISIBLE);
            auctionDepositLineView.setVisibility(View.VISIBLE);
            vLineAuctionDeposit.setVisibility(View.GONE);
        }
    }

    /**
     * The title gets only a maximum-length input filter, since its minimum is enforced later by
     * validateInput; the stock view gets both bounds.
     */
    private void applyAttrLimits(LiveAttrLimitVO attrLimitVO) {
        if (attrLimitVO == null) {
            return;
        }

        LiveAttrLimitVO.GoodsEditItemLimit titleLimit = attrLimitVO.title;
        if (titleLimit != null) {
            titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(titleLimit.max)});
        }

        LiveAttrLimitVO.GoodsEditItemLimit stockLimit = attrLimitVO.stock;
        if (stockLimit != null) {
            stockView.setGoodsLimit(stockLimit.max);
            stockView.setGoodsMinLimit(stockLimit.min);
        }
    }

    private void openCamera() {
        MediaPickUtil.pickDefaultImage(getActivity());
    }

    private void loadCoverImage() {
        // The "bitmap" argument is copied even when empty or null, but the image is loaded only
        // when a URL exists.
        uploadedImageUrl = bitmapUrl;
        if (!TextUtils.isEmpty(uploadedImageUrl)) {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(coverImage.getContext(), uploadedImageUrl);
            builder.setPlaceholderRes(R.drawable.shape_bg_placeholder);
            builder.setSkipMemoryCache(true);
            builder.setBlurRadius(ScreenUtils2.dpToPx(coverImage.getContext(), 6.0F));
            ImageLoader.load(builder.build(), coverImage);
            deleteCoverView.setVisibility(View.GONE);
        }
    }

    private void bindServices(List<GoodsServiceModel> services) {
        // Returns early when the bound container is missing, for example when the view has not
        // been bound yet.
        if (rlServices == null) {
            return;
        }
        if (ValueUtils.isEmptyCollection(services)) {
            rlServices.setVisibility(View.GONE);
            return;
        }
        rlServices.setVisibility(View.VISIBLE);
        // The adapter contents and its selection are both cleared, so reloading the detail drops
        // any services the user had picked.
        if (services.size() > 0) {
            serviceAdapter.clear();
            serviceAdapter.clearSelectedServices();
            serviceAdapter.addAll(services);
            serviceAdapter.notifyDataSetChanged();

            // Three or more services use two columns; otherwise the column count equals the size,
            // so one service gives one column and five give two.
            final int count = services.size() >= 3 ? 2 : services.size();
            RecycleSpacesItemDecoration spacesItemDecoration = new RecycleSpacesItemDecoration(0, 24, 0, 24);
            servicesRecycler.addItemDecoration(spacesItemDecoration);
            servicesRecycler.setLayoutManager(new GridLayoutManager(getActivity(), count));
        }
    }

    private void showGoodsTypeDialog(List<GoodsTypeResult.GoodsType> data) {
        // The dialog and its listener are created once and then reused; only the data is replaced
        // before each show.
        if (goodsTypeDialog == null) {
            goodsTypeDialog = new GoodsTypeDialog();
            goodsTypeDialog.setOnGoodsTypeListener(new GoodsTypeDialog.OnGoodsTypeSelectedListener() {
                @Override
                public void onGoodsTypeSelected(GoodsTypeResult.GoodsType goodsType) {
                    if (goodsType != null) {
                        try {
                            // Stores the choice for buildRequestParams and shows its description,
                            // which is the text validateInput checks.
                            selectedGoodsType = goodsType;
                            tvGoodsType.setText(goodsType.getDes());
                        } catch (Exception e) {
                        }
                    }
                }
            });

        }
        goodsTypeDialog.setData(data);
        goodsTypeDialog.show(getContext());
    }

    private void showPhotoDialog() {
        // Shown only when liveManagerType is 5000 (see onClick); other types go straight to the
        // image picker.
        SelectePhotoDialog camera = SelectePhotoDialog.newInstance();
        camera.setCameraClickListener(v -> onAlbumOption(v));
        camera.setAlbumClickListener(v -> onCameraOption(v));
        camera.showDialog(getActivity());
    }

    private void updateSubsidyViews() {
        if (subsidyItem != null) {
            // A reference price of "0" is shown as an empty field so the hint appears, and
            // validateInput then asks for a value if the subsidy is on.
            String marketPrice = String.valueOf(goodsDetail.getReferPrice());
            if (TextUtils.isEmpty(marketPrice) || TextUtils.equals("0", marketPrice)) {
                marketPrice = "";
            }
            tvMarketPrice.setText(marketPrice);

            String subsidyTitle = TextUtils.isEmpty(subsidyItem.getSelectedName()) ? "首单补贴" : subsidyItem.getSelectedName();
            tvSubsidyTitle.setText(subsidyTitle);
            subsidyPanel.setVisibility(View.VISIBLE);
            vLineSubsidy.setVisibility(View.VISIBLE);
            // The switch starts on only when the subsidy was previously selected and can still be
            // opened.
            subsidySwitch.setChecked(subsidyItem.isSelectedFlag() && subsidyItem.getSelectedCanOpen());
        } else {
            resetSubsidy();
        }
    }

    private void setListener() {
        coverImage.setOnClickListener(SeckillEditFragment.this);
        deleteCoverView.setOnClickListener(SeckillEditFragment.this);

        tvGoodsType.setOnClickListener(SeckillEditFragment.this);
        viewFreightTemplate.setOnClickListener(SeckillEditFragment.this);
        stockView.setOnClickNumberInterface(new GoodsNumberView.OnNumberChangedListener() {
            @Override
            public void onNumberChanged(TextView textView, int number) {
                // 补贴商品库存不能低于最低库存
                if (subsidyItem != null && isSubsidyItem
                        && number < subsidyItem.getMinStock()) {
                    ToastUtils.showToastText(App.getInstance(), "首单补贴商品库存数大于等于" + subsidyItem.getMinStock() + "才可上架～");
                    stockView.setGoodsNumber(subsidyItem.getMinStock());
                    return;
                }
                stock = number;

                // Keeps a positive buy limit within stock. Example: limit 10 with stock lowered to
                // 6 sets the limit and the text to 6, with the cursor at the end.
                if (buyLimit > 0 && buyLimit > stock) {
                    buyLimit = stock;
                    buyLimitEdit.setText("" + stock);
                    buyLimitEdit.setSelection(("" + stock).length());
                }

            }
        });
        // 首单补贴
        subsidySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no subsidy on offer, the switch is forced back off and the item is never
                // treated as subsidised.
                if (subsidyItem == null) {
                    isSubsidyItem = false;
                    subsidySwitch.setChecked(false);
                    return;
                }
                // When the server disallows opening, a prompt built from the server texts is shown
                // and the switch is reverted.
                if (subsidyItem.getSelectedCanOpen() == false && isChecked) {
                    // 不允许开启时抛出提示弹框
                    WwdzNewTipsDialog.newInstance()
                            .setTitle(subsidyItem.getPromptTitle())
                            .setContent(subsidyItem.getPromptContent())
                            .setCommonAction(subsidyItem.getPromptButton())
                            .setFixHeight(false)
                            .setGravity(Gravity.CENTER)
                            .show(getActivity());
                    isSubsidyItem = false;
                    subsidySwitch.setChecked(false);   // 关闭选择
                } else {
                    if (isChecked) { // 开启
                        isSubsidyItem = true;
                        subsidyPriceTipPanel.setVisibility(View.VISIBLE);
                        // Raises the stock view's minimum and value only when current stock is at
                        // or below the subsidy minimum; larger stock is kept as it is.
                        if (stock <= subsidyItem.getMinStock()) {
                            stockView.setGoodsMinLimit(subsidyItem.getMinStock());
                            stockView.setGoodsNumber(subsidyItem.getMinStock());
                        }
                        // Setting this text fires the buy-limit watcher, which stores the value
                        // and clamps it to stock. Example: a max of 3 with stock 10 gives a buy
                        // limit of 3.
                        buyLimitEdit.setText(String.valueOf(subsidyItem.getMaxBuyLimit()));
                    } else { // 关闭
                        isSubsidyItem = false;
                        // Restores the ordinary minimum of 1 and shows the stored stock again.
                        stockView.setGoodsMinLimit(1);
                        stockView.setGoodsNumber(stock);
                        subsidyPriceTipPanel.setVisibility(View.GONE);
                    }
                }
            }
        });
        buyLimitEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int value = ValueUtils.parseIntSafe(s.toString());
                // Above the subsidy cap, the text is reset to the cap; that setText re-enters this
                // watcher with a value equal to the cap, which the else branch stores.
                if (isSubsidyItem && subsidyItem != null
                        && value > subsidyItem.getMaxBuyLimit()) {
                    ToastUtil.showToastMessage("首单补贴商品限购" + subsidyItem.getMaxBuyLimit() + "件");
                    buyLimitEdit.setText(String.valueOf(subsidyItem.getMaxBuyLimit()));
                } else {
                    buyLimit = value;
                    // A limit above stock is replaced by stock; the resulting setText re-enters
                    // with a value equal to stock, so the loop stops after one extra pass.
                    if (buyLimit > stock) {
                        buyLimit = stock;
                        ToastUtil.showToastMessage("设置购买上限数量不能超过库存数");
                        buyLimitEdit.setText("" + stock);
                        buyLimitEdit.setSelection(("" + stock).length());
                    }
                }
            }
        });

        salePriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextFormatUtils.limitDecimalInput runs on every change, before afterTextChanged
                // copies the text into salePrice.
                TextFormatUtils.limitDecimalInput(s, salePriceEdit);
            }

            @Override
            public void afterTextChanged(Editable s) {
                salePrice = s.toString();
            }
        });

        tvMarketPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                referPrice = s.toString();
            }
        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                title = s.toString();
            }
        });
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while the field has focus and set to the current title when
                // focus leaves.
                if (hasFocus) {
                    titleEdit.setHint("");
                } else {
                    titleEdit.setHint(title);
                }
            }
        });
    }

    /**
     * 构建请求参数
     *
     * @return 校验不通过时返回 null
     */
    public ArrayMap<String, Object> buildRequestParams() {
        // The whole map is built before validation runs, so putBaseParams updates its fields even
        // when null is returned in the end.
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        // 服务相关的编辑商品标题图片
        putBaseParams(arrayMap);

        // An empty sale price is sent as an empty string; otherwise the yuan amount goes through
        // TextFormatUtils.yuanToFenExact.
        String salePriceParam = "";
        if (!TextUtils.isEmpty(salePrice)) {
            salePriceParam = TextFormatUtils.yuanToFenExact(salePrice);
        }

        arrayMap.put("description", EditTextUtil.getText(descriptionEdit));
        arrayMap.put("salePrice", salePriceParam);
        // An empty reference price is sent as the conversion of "0", so the key is always present.
        arrayMap.put("referPrice", TextFormatUtils.yuanToFen(TextUtils.isEmpty(referPrice) ? "0" : referPrice));
        arrayMap.put("stock", stock);
        arrayMap.put("buyLimit", buyLimit);
        // Always sends type 6, whatever type was used for the detail query.
        arrayMap.put("type", 6);
        arrayMap.put("subsidyItem", isSubsidyItem);
        if (ValueUtils.isNotEmptyText(freightTemplateId)) {
            arrayMap.put("shipTemplateId", freightTemplateId);
        }

        // 规格
        boolean isShow = goodsDetail != null && goodsDetail.getItemTypeResult() != null;
        if (isShow) {
            if (selectedGoodsType != null) {
                arrayMap.put("itemTagInfoId", selectedGoodsType.getTagInfoId());
            }
        }

        // validateInput shows the reason itself, so a caller that gets null only needs to stop.
        boolean valid = validateInput();
        if (!valid) {
            arrayMap = null;
        }

        return arrayMap;
    }

    protected int getDialogHeight() {
        // Example: on a 1920 px tall screen at 3x density this gives 960 + 300 = 1260 px.
        return ScreenUtils2.getScreenHeight(App.getInstance()) / 2 + CommonUtil.dp2px(100.0F);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // bindServices fills this adapter and putBaseParams reads selections from it; without it,
        // putBaseParams writes nothing.
        serviceAdapter = new LiveShopServiceAdapter(getActivity());
        servicesRecycler.setAdapter(serviceAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the detail loads, so the auction panels show at once for editType -1.
        showAuctionViews();
        // Editing needs both a non-empty item id and isFromAdapter; since a bitmap argument clears
        // isFromAdapter, a passed image always leads to the new-listing branch.
        if (!TextUtils.isEmpty(itemId)
                && this.isFromAdapter
        ) { //编辑商品
            loadGoodsDetail(itemId);
        } else {  // 上架商品
            itemId = "0";
            loadGoodsDetail("0");
            // Shows the passed image straight away, without waiting for the "0" detail query.
            loadCoverImage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cover_image:
                // All three permissions must be granted; on grant, type 5000 gets the photo dialog
                // and any other type opens the picker directly.
                PermissionUtil.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, new PermissionCallback() {
                    @Override
                    public void onResult(boolean onlyGranted, List<PermissionResult> result) {
                        if (onlyGranted) {
                            if (liveManagerType == 5000) {
                                showPhotoDialog();
                            } else {
                                openCamera();
                            }
                        } else {
                            PermissionUtil.showDeniedDialog(getActivity(), result);
                        }
                    }
                });
                break;
            case R.id.delete_cover_image:
                // Clearing the URL means validateInput asks for a new image whenever the item did
                // not come from the list.
                uploadedImageUrl = "";
                coverImage.setImageResource(R.drawable.icon_shop_activity_default_goods_bg);
                deleteCoverView.setVisibility(View.GONE);
                break;
            case R.id.view_freight_template:
                if (ValueUtils.isNotEmptyText(freightTemplateRoute)) {
                    // 整体URL
                    String url = freightTemplateRoute;

                    if (ValueUtils.isNotEmptyText(freightTemplateId)) {
                        // The template id is appended with "&" if the route already has a query
                        // and with "?" otherwise. Example: a route without a query and id 12 gives
                        // route + "?templateId=12".
                        if (url.contains("?")) {
                            url += "&templateId=" + freightTemplateId;
                        } else {
                            url += "?templateId=" + freightTemplateId;
                        }
                    }
                    if (liveManagerType == 5000) {
                        SchemeUtil.openUrl(getContext(), url);
                    } else {
                        // The web dialog adds showNav=1 with the separator chosen the same way, so
                        // the result above becomes route + "?templateId=12&showNav=1".
                        String add = "&";
                        if (url.contains("?") == false) {
                            add = "?";
                        }
                        String lastUrl = url + add + "showNav=1";
                        WebViewDialog liveAgreementDialog = new WebViewDialog();
                        liveAgreementDialog.setDialogHeight(getDialogHeight());
                        liveAgreementDialog.setUrl(lastUrl);
                        liveAgreementDialog.show(getContext());
                    }
                }
                break;
            case R.id.tv_goods_type:
                // The dialog opens only when the detail has a non-empty type list; otherwise a
                // toast reports that there is no data.
                if (goodsDetail != null && goodsDetail.getItemTypeResult() != null
                        && ValueUtils.isNotEmptyCollection(goodsDetail.getItemTypeResult().getLiveItemTypeList())
                ) {
                    showGoodsTypeDialog(goodsDetail.getItemTypeResult().getLiveItemTypeList());
                } else {
                    ToastUtil.showToast("商品类型列表无数据");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps these fields across configuration changes while the view is
        // rebuilt, and onViewCreated reads the arguments again.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must not be null here; every value is read from the bundle the host
        // supplied.
        editType = getArguments().getInt("editType");
        getArguments().getString("roomId");
        itemId = getArguments().getString("itemId");
        bitmapUrl = getArguments().getString("bitmap");
        scenes = getArguments().getInt("scenes");
        // Defaults to true when absent, but any non-null "bitmap" argument overrides it to false
        // just below.
        isFromAdapter = getArguments().getBoolean("isFromAdapter", true);
        liveManagerType = getArguments().getInt("live_manager_type");
        if (bitmapUrl != null) {
            isFromAdapter = false;
        }
        // Runs last, after every field the listeners read has been set from the arguments.
        initViews(view);
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        if (event.getCode() == 3000 || event.getCode() == 3001) { // 更新商品图片
            // The payload is cast to String, so these two codes must carry the uploaded image URL.
            uploadedImageUrl = (String) event.getData();
            LogConfig.logInfo("SeckillEditFragment####" + uploadedImageUrl);
            ImageLoader.RequestBuilder loader = ImageLoader.RequestBuilder.fromContextUrl(coverImage.getContext(), uploadedImageUrl);
            loader.setSkipMemoryCache(true);
            loader.setPlaceholderRes(R.drawable.shape_bg_placeholder);
            loader.setBlurRadius(ScreenUtils2.dpToPx(coverImage.getContext(), 6.0F));
            ImageLoader.load(loader.build(), coverImage);
            if (!TextUtils.isEmpty(uploadedImageUrl)) {
                deleteCoverView.setVisibility(View.GONE);
            }
            // After an upload the request sends uploadedImageUrl as a string, and the image check
            // applies even to an item that came from the list.
            isFromAdapter = false;
        } else if (event.getCode() == 3009) { // 运费模版
            if (event.getData() == null) {
                return;
            }
            // Only a FreightTemplateModel payload is applied; the id and name change, while
            // freightTemplateRoute keeps its earlier value.
            if (event.getData() instanceof FreightTemplateModel) {
                FreightTemplateModel templateModel = (FreightTemplateModel) event.getData();
                freightTemplateId = templateModel.getTemplateId();
                tvFreightTemplateName.setText(templateModel.getTemplateName());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493464;
    }

    @Override
    public void getDateTime(String dateStr, long date) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true is needed for receiveEvent to receive the image and freight messages.
        return true;
    }
}
