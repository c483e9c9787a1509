/*
 * Lets a seller enter or edit one live-auction item, with two layouts picked by editType (-1 or
 * -2) that show different price and timing rows. onViewCreated reads the arguments and finds the
 * views, and onActivityCreated then either loads an existing item (a non-empty itemId with
 * fromAdapter true) or treats it as new with itemId "0". loadGoodsDetail copies the server detail
 * into plain fields and rebuilds the duration, delay and remind option buttons. Text watchers,
 * switches and radio listeners keep fields such as title, delayTime, startFrontRemind and
 * buyLimitCount in step with the views, and receiveEvent takes picked images and freight templates
 * from the event bus. A host calls buildParams, which reads the last inputs, fills the request map
 * and returns null when validateInput rejects it; getPickedTime gives the chosen start time.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.auction.model.EndTimeModel;
import com.torbenia.wwdz.ui.live.adapter.LiveShopServiceAdapter;
import com.torbenia.wwdz.ui.live.dialog.ChooseGuaranteePeopleLevelDialog;
import com.torbenia.wwdz.ui.live.dialog.GoodsTypeDialog;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.identifylive.view.SlideEditText;
import com.torbenia.wwdz.ui.live.model.FreightTemplateModel;
import com.torbenia.wwdz.ui.live.model.GoodsEditTagModel;
import com.torbenia.wwdz.ui.live.model.GoodsTypeResult;
import com.torbenia.wwdz.ui.live.model.LiveAttrLimitVO;
import com.torbenia.wwdz.ui.live.model.LiveGoodsDetailModel;
import com.torbenia.wwdz.ui.live.model.LiveGuaranteeInfo;
import com.torbenia.wwdz.ui.live.model.LiveGuaranteeTemplate;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.model.GoodsServiceModel;
import com.torbenia.wwdz.uikit.widget.SwitchButton;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.RecycleSpacesItemDecoration;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.TextLimitWatcher;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.GoodsNumberView;
import com.torbenia.wwdz.view.dialog.WebViewDialog;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.view.wheelview.DateChooseWheelViewDialogFragment;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsEditFragment extends BaseFragment implements View.OnClickListener, DateChooseWheelViewDialogFragment.DateTimeListener {
    /**
     * Deposit on/off state; refreshAuctionDeposit uses it to choose between guaranteeText and "0"
     * and to show or hide the level row.
     */
    private boolean openGuarantee;//开启保证金
    /**
     * Level of the chosen guarantee template, matched against each template's getLevel() in
     * findGuaranteeTemplate; set to 0 whenever the deposit switch is turned off.
     */
    private int guaranteeMinLevel;//保证金档位
    /**
     * Start time chosen in the date dialog; 0 when the picked moment had already passed, and read
     * by the host through getPickedTime.
     */
    private long pickedTime;
    /**
     * Deposit text from the server's guarantee info; it goes into the deposit box only while
     * openGuarantee is true.
     */
    private String guaranteeText;//保证金
    private LiveGoodsDetailModel goodsDetail;
    /**
     * Reference price text, mirrored trimmed from etMarketPrice; on load it is set to
     * getReferPrice() as text, so a zero value becomes "0" rather than an empty string.
     */
    private String referPrice;
    private String masterName;
    private boolean masterpiece;
    /**
     * Page opened by the tip icon next to the high-quality switch; openGuaranteeWeb does nothing
     * while it is empty.
     */
    private String highItemDescUrl;
    /**
     * Set by sbHighQualityGoods and on load from getHighItem() == 1; together with highItemDisplay
     * it turns on the extra checks at the end of validateInput.
     */
    private boolean highQuality;
    /**
     * True when the server's getHighItemDisplay() is 1; the high-quality checks in validateInput
     * run only while this is set.
     */
    private boolean highItemDisplay;
    private String material;
    private String about;
    @BindView(R.id.llOpenHq)
    RelativeLayout llOpenHq;
    /**
     * When false, refreshAuctionDeposit hides the deposit block and returns before touching the
     * switch, the text box or the level row.
     */
    private boolean showGuarantee;
    @BindView(R.id.ll_goods_edit_high_quality)
    LinearLayout llGoodsEditHighQuality;
    @BindView(R.id.et_master_name)
    EditText etMasterName;
    @BindView(R.id.sb_high_quality_goods)
    SwitchButton sbHighQualityGoods;
    @BindView(R.id.sb_master_works)
    SwitchButton sbMasterWorks;
    @BindView(R.id.tv_content_count)
    TextView tvContentCount;
    @BindView(R.id.et_marker_price)
    EditText etMarketPrice;
    @BindView(R.id.et_goods_material)
    EditText etGoodsMaterial;
    @BindView(R.id.slide_edit_content)
    SlideEditText slideEditContent;
    @BindView(R.id.ll_master_name)
    LinearLayout llMasterName;

    @BindView(R.id.layout_guarantee_people)
    View layoutGuaranteePeople;
    @BindView(R.id.tv_guarantee_people_level)
    TextView tvGuaranteePeopleLevel;
    @BindView(R.id.ll_auction_deposit)
    LinearLayout llAuctionDeposit;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.view_goods_type)
    View viewGoodsType;
    @BindView(R.id.tv_goods_type_key)
    TextView tvGoodsTypeKey;
    /**
     * Image path passed in the "bitmap" argument; any non-null value forces fromAdapter to false,
     * and resetInputs shows it as the item image.
     */
    private String bitmapPath;

    GoodsTypeDialog goodsTypeDialog;
    /**
     * Last type picked in the goods type dialog; its getDes() text is shown in tvGoodsType.
     */
    GoodsTypeResult.GoodsType selectedGoodsType;

    @BindView(R.id.rl_services)
    RelativeLayout rlServices;
    /**
     * Locally chosen image; cleared by the delete button, set by events 3000 and 3001, and sent as
     * detailImages when fromAdapter is false.
     */
    private String imagePath;
    private String title;
    private String salePrice;
    private String startPrice;
    private String markupRange;
    /**
     * Server image of an existing item; putDetailParams wraps it in a one-element list that is
     * sent when fromAdapter is true.
     */
    private String imageUrl;
    private EditText etBuyLimit;
    /**
     * Per-buyer limit parsed from etBuyLimit; both the stock listener and the text watcher keep it
     * no larger than goodsNumber, and 0 is treated as no limit set.
     */
    private int buyLimitCount = 0;

    /**
     * Duration pair sent as pointTime and seconds; resetInputs restores these defaults and
     * checking an end-time button replaces them with that option's values.
     */
    private String pointTime = "5";
    private String seconds = "300";

    private EditText etTitle;
    private EditText etSalePrice;

    @BindView(R.id.et_auction_deposit)
    EditText etAuctionDeposit;
    private EditText etStartPrice;
    private EditText etMarkupRange;

    /**
     * Stock count reported by goodsNumberView, starting at 1; it is the upper bound for
     * buyLimitCount.
     */
    private int goodsNumber = 1;
    private GoodsNumberView goodsNumberView;

    private RelativeLayout rlFixedPriceLayout;
    private RelativeLayout rlStartPriceLayout;
    private RelativeLayout rlMarkupLayout;
    private RelativeLayout rlAuctionHintLayout;
    private RelativeLayout rlAuctionTimeLayout;
    private RelativeLayout rlStartAuctionLayout;
    private FlexboxLayout flexEndTime, flexDelayTime;
    private ImageView ivGoodsImage;
    private TextView tvImageHint;
    private ImageView ivDeleteImage;
    @BindView(R.id.start_auction_time)
    TextView txtStartAuctionTime;
    @BindView(R.id.start_auction_layout)
    LinearLayout startAuctionLay;
    private RecyclerView rvServices;
    private RelativeLayout rlBuyLimitLayout;

    @BindView(R.id.auction_remind_flex_box)
    FlexboxLayout auctionRemindFlexboxLayout;
    @BindView(R.id.view_freight_template)
    View viewFreightTemplate;
    @BindView(R.id.ll_auction_deposit_money_people)
    LinearLayout llAuctionDepositMoneyPeople;

    // 拍品id
    private String itemId;
    // 编辑类型 -1 或 -2
    private int editType;
    /**
     * Chosen freight template; validateInput requires it whenever the freight row is visible, and
     * onClick appends it to freightTemplateRoute as templateId.
     */
    private String freightTemplateId;
    private String freightTemplateRoute;

    /**
     * Deposit cap in the same unit getAuctionDeposit returns; the toast divides it by 100 for
     * display, and 0 means the cap is not checked.
     */
    private int maxGuarantee;
    @BindView(R.id.switch_auction_deposit)
    SwitchButton auctionDepositSwitch;

    @BindView(R.id.ivHQGoodsTip)
    ImageView ivHQGoodsTip;

    private LiveShopServiceAdapter serviceAdapter;
    private List<String> serviceMetas;
    /**
     * Chosen delay option in seconds; stays null until a detail load sets it, and validateInput
     * refuses to build params while it is null.
     */
    private Integer delayTime;
    /**
     * Reused list that putDetailParams clears and refills on every call, so it only ever holds the
     * current imageUrl.
     */
    private final ArrayList<String> detailImages = new ArrayList<>();
    // false表示本地上传
    private boolean fromAdapter = true;

    /**
     * Deposit level options from the server; the level dialog opens only when this list is
     * non-empty.
     */
    private ArrayList<LiveGuaranteeTemplate> guaranteeTemplates;
    private final ArrayList<RadioButton> endTimeButtons = new ArrayList<>();
    private final ArrayList<RadioButton> remindButtons = new ArrayList<>();
    /**
     * Copy of the server's duration choices that backs the end-time buttons; each button's tag is
     * its index into this list.
     */
    private final ArrayList<EndTimeModel.EndTimeChildModel> endTimeOptions = new ArrayList<>();
    @BindView(R.id.tv_freight_template_name)
    TextView tvFreightTemplateName;
    /**
     * Latest allowed start time from the server, passed to the date dialog as its maximum.
     */
    private long maxStartTime;
    private long nowTime;
    /**
     * Delay choices in seconds; replaced only when the server sends a non-empty list, and its last
     * entry becomes the default when the server gives no delayTime.
     */
    private final List<Integer> delayTimeList = new ArrayList<>();
    /**
     * Chosen remind value; each remind tag and button is marked checked when its seconds equal
     * this value.
     */
    private int startFrontRemind;
    /**
     * When 5000, tapping the image shows the photo dialog instead of the direct picker, and the
     * freight row opens its route through SchemeUtil instead of a web dialog.
     */
    private int liveManagerType;
    private int scenes;
    /**
     * One tag per server remind value, built by buildDelayTags; buildRemindButtons makes one
     * button per tag in the same order, so an index refers to the same entry in remindTags and
     * remindButtons.
     */
    private final List<GoodsEditTagModel> remindTags = new ArrayList<>();

    /**
     * Syncs the deposit block with showGuarantee, openGuarantee, guaranteeText and
     * guaranteeMinLevel. Example: with showGuarantee true and openGuarantee false, the switch is
     * unchecked, the box is emptied with hint "0" and the level row is hidden. With openGuarantee
     * true and an empty guaranteeText, setAuctionDeposit hides the whole block again.
     */
    private void refreshAuctionDeposit() {
        ViewUtils.setVisible(llAuctionDeposit, showGuarantee);
        if (!showGuarantee) {
            return;
        }

        auctionDepositSwitch.setChecked(openGuarantee);
        if (openGuarantee) {
            setAuctionDeposit(guaranteeText);
        } else {
            setAuctionDeposit("0");
        }

        LiveGuaranteeTemplate selected = findGuaranteeTemplate();
        // Shows an empty label when no template has the current level, for instance after the
        // switch reset the level to 0.
        tvGuaranteePeopleLevel.setText(selected != null ? selected.getLevelInfo() : "");
        ViewUtils.setVisible(llAuctionDepositMoneyPeople, openGuarantee);
    }

    private void bindSwitchListeners() {
        sbHighQualityGoods.setOnCheckedChangeListener(this::onHighQualityChecked);
        sbMasterWorks.setOnCheckedChangeListener(this::onMasterWorksChecked);
        // Counts characters of the intro box into tvContentCount, with the bounds 0 and 300 passed
        // to TextLimitWatcher.
        slideEditContent.addTextChangedListener(new TextLimitWatcher(getActivity(), tvContentCount, 0, 300));
    }

    /**
     * Acts only on a check: it unchecks every other remind button and stores that tag's seconds.
     * The other buttons then report isChecked false and are ignored, so startFrontRemind changes
     * only once.
     */
    private void onRemindChecked(int index, int startFrontTime, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            checkRemindButton(index);
            startFrontRemind = startFrontTime;
        }
    }

    private void onHighQualityChecked(CompoundButton buttonView, boolean isChecked) {
        highQuality = isChecked;
        ViewUtils.setVisible(llGoodsEditHighQuality, isChecked);
    }

    private void onMasterWorksChecked(CompoundButton buttonView, boolean isChecked) {
        masterpiece = isChecked;
        ViewUtils.setVisible(llMasterName, isChecked);
    }

    /**
     * Callback from the level dialog; stores the level that findGuaranteeTemplate and buildParams
     * later use and shows its label right away.
     */
    private void onGuaranteeLevelSelected(LiveGuaranteeTemplate guaranteeTemplate) {
        guaranteeMinLevel = guaranteeTemplate.getLevel();
        tvGuaranteePeopleLevel.setText(guaranteeTemplate.getLevelInfo());
    }

    private void onTipClick(View view) {
        openGuaranteeWeb();
    }

    /**
     * Turning the deposit off clears the level and the cap, so the request sends level 0 and
     * validateInput skips the cap check, which needs maxGuarantee > 0.
     */
    private void onDepositSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        openGuarantee = isChecked;
        if (!isChecked) {
            guaranteeMinLevel = 0;
            maxGuarantee = 0;
        }
        refreshAuctionDeposit();
    }

    private void onAlbumClick(View view) {
        MediaPickUtil.pickDefaultImage(getActivity());
    }

    private void onCameraClick(View view) {
        openCamera();
    }

    /**
     * Mode -1 hides the fixed price, start price, markup and start-time rows and shows the auction
     * hint and duration rows; mode -2 does the reverse. Any other value leaves the layout's own
     * visibility as it is.
     */
    private void updateEditTypeVisibility() {
        if (editType == -1) {
            rlFixedPriceLayout.setVisibility(View.GONE);
            rlStartPriceLayout.setVisibility(View.GONE);
            rlMarkupLayout.setVisibility(View.GONE);
            rlAuctionHintLayout.setVisibility(View.VISIBLE);
            rlAuctionTimeLayout.setVisibility(View.VISIBLE);
            rlStartAuctionLayout.setVisibility(View.GONE);
            startAuctionLay.setVisibility(View.GONE);
            return;
        }

        if (editType == -2) {
            rlFixedPriceLayout.setVisibility(View.VISIBLE);
            rlStartPriceLayout.setVisibility(View.VISIBLE);
            rlMarkupLayout.setVisibility(View.VISIBLE);
            rlAuctionHintLayout.setVisibility(View.GONE);
            rlAuctionTimeLayout.setVisibility(View.GONE);
            rlStartAuctionLayout.setVisibility(View.VISIBLE);
            startAuctionLay.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Server limits for title, start price, markup and reference price; while null, validateInput
     * checks none of those ranges and applyInputFilters does nothing.
     */
    private LiveAttrLimitVO attrLimit = null;

    /**
     * Caps the typed length of title and master name at the server's max by replacing each box's
     * filters; the min bounds are only enforced later in validateInput.
     */
    private void applyInputFilters(LiveAttrLimitVO attrLimitVO) {
        if (attrLimitVO == null) {
            return;
        }

        if (attrLimitVO.title != null) {
            etTitle.setFilters(new InputFilter[] { new InputFilter.LengthFilter(attrLimitVO.title.max)});
        }

        if (attrLimitVO.masterName != null) {
            etMasterName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(attrLimitVO.masterName.max)});
        }
    }

    private void openCamera() {
        MediaPickUtil.pickDefaultImage(getActivity());
    }

    /**
     * Adds the picker through the activity's framework FragmentManager with
     * commitAllowingStateLoss; the commit is only scheduled, so the setters that follow configure
     * the dialog before it appears. The minimum bound comes from setCheckValidTime and the maximum
     * from maxStartTime, and the result comes back through getDateTime.
     */
    private void showDateDialog() {
        DateChooseWheelViewDialogFragment dateChooseWheelViewDialogFragment = DateChooseWheelViewDialogFragment.newInstance();
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.add(dateChooseWheelViewDialogFragment, "DateChooseWheelViewDialogFragment");
        transaction.commitAllowingStateLoss();
        dateChooseWheelViewDialogFragment.setTimeOnly(false);
        dateChooseWheelViewDialogFragment.setCheckMaxTime(true);
        dateChooseWheelViewDialogFragment.setCheckValidTime(true); // 最小范围
        dateChooseWheelViewDialogFragment.setMaxTime(maxStartTime); // 最大范围
        dateChooseWheelViewDialogFragment.setListener(this);
    }

    /**
     * Keeps a single selection across the end-time buttons, which sit in separately inflated views
     * rather than one radio group.
     */
    private void uncheckEndTimeExcept(int index) {
        for (int i = 0; i < endTimeButtons.size(); i++) {
            if (i != index) {
                endTimeButtons.get(i).setChecked(false);
            }
        }
    }

    /**
     * Defaults for a new item: start price 0, markup 50, duration "5"/"300". If a bitmap path was
     * passed it becomes imagePath and is shown with a 6dp blur while the delete icon stays hidden.
     */
    private void resetInputs() {
        startPrice = "0";
        markupRange = "50";
        etStartPrice.setText("0");
        etMarkupRange.setText(markupRange);

        pointTime = "5";
        seconds = "300";

        imagePath = bitmapPath;
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(ivGoodsImage.getContext(), imagePath);
        builder.setPlaceholderRes(2131624242);
        builder.setSkipMemoryCache(true);
        builder.setBlurRadius(ScreenUtils2.dpToPx(ivGoodsImage.getContext(), 6));
        ImageLoader.load(builder.build(), ivGoodsImage);
        ivDeleteImage.setVisibility(View.GONE);
    }

    /**
     * Empty text hides the deposit block. "0" shows it with an empty box and hint "0", so
     * getAuctionDeposit then reads an empty string; any other text is put into the box as is.
     */
    private void setAuctionDeposit(String deposit) {
        boolean visible = !TextUtils.isEmpty(deposit);
        ViewUtils.setVisible(llAuctionDeposit, visible);

        if (!visible) {
            return;
        }

        if (deposit.equals("0")) {
            if (this.etAuctionDeposit != null) {
                this.etAuctionDeposit.setText("");
                this.etAuctionDeposit.setHint("0");
            }
            return;
        }

        if (this.etAuctionDeposit != null) {
            this.etAuctionDeposit.setText(deposit);
        }
    }

    /**
     * Checks only the button at index and unchecks the rest, keeping the remind row to one
     * selection by hand.
     */
    private void checkRemindButton(int index) {
        for (int i = 0; i < remindButtons.size(); i++) {
            remindButtons.get(i).setChecked(index == i);
        }
    }

    /**
     * Applies the remind and high-quality parts of goodsDetail. Tags must be built before buttons,
     * since each button takes its label and seconds from remindTags.
     */
    private void fillFromDetail() {
        if (!ValueUtils.isEmptyCollection(goodsDetail.getStartFrontTimeList())) {
            List<Integer> startFrontTimeList = goodsDetail.getStartFrontTimeList();
            // Example: remind list [300, 900, 1800] with a server value of 0 sets startFrontRemind
            // to 900, so the second tag and button start checked.
            startFrontRemind = goodsDetail.getStartFrontRemind() == 0
                    ? 900
                    : goodsDetail.getStartFrontRemind();
            buildDelayTags(startFrontTimeList);
            buildRemindButtons();
        }

        // The high-quality section opens only when the server flag is 1, and its detail rows
        // follow the highQuality field set earlier in onSuccess.
        boolean isHighItemDisplay = goodsDetail.getHighItemDisplay() == 1;
        ViewUtils.setVisible(llOpenHq, isHighItemDisplay);
        ViewUtils.setVisible(llGoodsEditHighQuality, highQuality);

        sbHighQualityGoods.setChecked(highQuality);
        // A zero reference price leaves the market price box empty instead of showing 0.
        if (goodsDetail.getReferPrice() != 0) {
            etMarketPrice.setText(goodsDetail.getReferPrice() + "");
        }
        etGoodsMaterial.setText(goodsDetail.getMaterial());

        sbMasterWorks.setChecked(goodsDetail.getMasterpiece());
        etMasterName.setText(goodsDetail.getMasterName());
        slideEditContent.setText(goodsDetail.getAbout());
    }

    /**
     * Hides the services row when there is nothing to show; otherwise refills the adapter after
     * clearing its items and previous selections.
     */
    private void bindServices(List<GoodsServiceModel> showServices) {
        if (rlServices == null) {
            return;
        }

        if (ValueUtils.isEmptyCollection(showServices)) {
            rlServices.setVisibility(View.GONE);
            return;
        }

        rlServices.setVisibility(View.VISIBLE);
        if (showServices.size() <= 0) {
            return;
        }

        serviceAdapter.clear();
        serviceAdapter.clearSelectedServices();
        serviceAdapter.addAll(showServices);
        serviceAdapter.notifyDataSetChanged();

        // Grid columns: 1 service gives 1 column, 2 give 2, and 3 or more stay at 2.
        int spanCount = showServices.size() >= 3 ? 2 : showServices.size();
        rvServices.addItemDecoration(new RecycleSpacesItemDecoration(0, 24, 0, 24));
        rvServices.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
    }

    /**
     * Immediate mode shows a hint, empty text and a trailing icon; otherwise the time is shown
     * with a colour that depends on isNewItem and without the icon. Any exception here, such as
     * resources read after the fragment left its activity, is swallowed.
     */
    private void setStartTimeText(boolean isImmediate, String time) {
        try {
            if (isImmediate) {
                txtStartAuctionTime.setHint("立即开拍");
                txtStartAuctionTime.setText("");
                Drawable drawable = getResources().getDrawable(2131624437);
                txtStartAuctionTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                return;
            }

            txtStartAuctionTime.setHint("");
            txtStartAuctionTime.setText(time);
            if (isNewItem()) {
                txtStartAuctionTime.setTextColor(ContextCompat.getColor(getActivity(), 2131099739));
            } else {
                txtStartAuctionTime.setTextColor(ContextCompat.getColor(getActivity(), 2131099801));
            }

            txtStartAuctionTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * The dialog is created once and reused, so its listener is set only on first use while each
     * call replaces the list it shows; a null choice is ignored.
     */
    private void showGoodsTypeDialog(List<GoodsTypeResult.GoodsType> data) {
        if (goodsTypeDialog == null) {
            goodsTypeDialog = new GoodsTypeDialog();
            goodsTypeDialog.setOnGoodsTypeListener(new GoodsTypeDialog.OnGoodsTypeSelectedListener() {
                @Override
                public void onGoodsTypeSelected(GoodsTypeResult.GoodsType goodsType) {
                    if (null == goodsType) {
                        return;
                    }
                    try {
                        selectedGoodsType = goodsType;
                        tvGoodsType.setText(goodsType.getDes());
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        goodsTypeDialog.setData(data);
        goodsTypeDialog.show(getContext());
    }

    /**
     * Used when liveManagerType is 5000; both dialog choices end up in
     * MediaPickUtil.pickDefaultImage.
     */
    private void showPhotoDialog() {
        SelectePhotoDialog selectePhotoDialog = SelectePhotoDialog.newInstance();
        selectePhotoDialog.setCameraClickListener(this::onAlbumClick);
        selectePhotoDialog.setAlbumClickListener(this::onCameraClick);
        selectePhotoDialog.showDialog(getActivity());
    }

    /**
     * Opens the high-quality explanation page with a token, only when a URL came from the server.
     */
    private void openGuaranteeWeb() {
        if (TextUtils.isEmpty(highItemDescUrl)) return;

        WebH5Activity.toWebH5Token(highItemDescUrl);
    }

    /**
     * Builds one 72x32dp button for remindTags[index], with a 10dp left gap after the first and a
     * 4dp top gap. It is checked when its seconds equal startFrontRemind, and its listener
     * captures index and seconds so a later check restores both.
     */
    private void addRemindButton(String label, int index) {
        int seconds = remindTags.get(index).getSeconds();

        View remindButtonView = View.inflate(getActivity(), 2131494471, null);
        RadioButton remindButton = remindButtonView.findViewById(R.id.rb_button);

        FrameLayout.LayoutParams remindParams =
                new FrameLayout.LayoutParams(CommonUtil.dp2px(72), CommonUtil.dp2px(32));
        if (index != 0) {
            remindParams.leftMargin = CommonUtil.dp2px(10);
        }
        remindParams.topMargin = CommonUtil.dp2px(4);
        remindButton.setLayoutParams(remindParams);
        remindButton.setText(label);

        auctionRemindFlexboxLayout.addView(remindButtonView);
        remindButton.setChecked(seconds == startFrontRemind);
        remindButton.setOnCheckedChangeListener((buttonView, isChecked) ->
                onRemindChecked(index, seconds, buttonView, isChecked));
        remindButtons.add(remindButton);
    }

    /**
     * Checks the cached fields in a fixed order and toasts only the first failure: title, image
     * for a local upload, start price, markup, duration, delay, deposit cap, freight, then the
     * high-quality fields. Range checks apply only for limits the server sent in attrLimit.
     */
    private boolean validateInput() {
        LiveAttrLimitVO.GoodsEditItemLimit titleLimit = (this.attrLimit == null) ? null : this.attrLimit.title;
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToastMessage("请输入商品名称");
            return false;
        }

        if (!TextUtils.isEmpty(title) && titleLimit != null) {
            int length = title.length();
            // Example: with min 4, the title "abc" has length 3 and fails with the minimum-length
            // message.
            if (length < titleLimit.min) {
                ToastUtil.showToastMessage("商品名称长度不得小于" + titleLimit.min + "位");
                return false;
            }

            if (length > titleLimit.max) {
                ToastUtil.showToastMessage("商品名称长度不得大于" + titleLimit.max + "位");
                return false;
            }
        }

        // An image is required only for a local upload, marked by fromAdapter being false.
        if (TextUtils.isEmpty(imagePath) && !fromAdapter) {
            ToastUtil.showToastMessage("请上传商品图片");
            return false;
        }

        LiveAttrLimitVO.GoodsEditItemLimit startPriceLimit = (this.attrLimit == null) ? null : this.attrLimit.startPrice;
        if (TextUtils.isEmpty(startPrice)) {
            ToastUtil.showToastMessage("请输入起拍价格");
            return false;
        }

        // A start price that cannot be parsed is only logged here and does not fail this step.
        if (startPriceLimit != null && !TextUtils.isEmpty(startPrice)) {
            try {
                float startPriceInt = Float.parseFloat(startPrice);
                if (startPriceInt < startPriceLimit.min) {
                    ToastUtil.showToastMessage("起拍价不能低于" + startPriceLimit.min + "元");
                    return false;
                }

                if (startPriceInt > startPriceLimit.max) {
                    ToastUtil.showToastMessage("起拍价不能高于" + startPriceLimit.max + "元");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LiveAttrLimitVO.GoodsEditItemLimit markupRangeLimit = (this.attrLimit == null) ? null : this.attrLimit.markupRange;

        if (TextUtils.isEmpty(markupRange)) {
            ToastUtil.showToastMessage("请输入加价幅度");
            return false;
        }

        // A markup of "0" or "-1" fails as zero, and unparsable text such as "abc" fails as if
        // nothing was entered.
        try {
            if (Float.parseFloat(markupRange) <= 0) {
                ToastUtil.showToastMessage("加价幅度不能为0元");
                return false;
            }
        } catch (NumberFormatException e) {
            ToastUtil.showToastMessage("请输入加价幅度");
            return false;
        }

        if (markupRangeLimit != null && !TextUtils.isEmpty(markupRange)) {
            try {
                if (Float.parseFloat(markupRange) < markupRangeLimit.min) {
                    ToastUtil.showToastMessage("加价幅度不能低于" + markupRangeLimit.min + "元");
                    return false;
                }

                if (Float.parseFloat(markupRange) > markupRangeLimit.max) {
                    ToastUtil.showToastMessage("加价幅度不能高于" + markupRangeLimit.max + "元");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(pointTime)) {
            ToastUtil.showToastMessage("请选择竞拍时间");
            return false;
        }

        if (delayTime == null) {
            ToastUtil.showToastMessage("请选择延时竞拍时间");
            return false;
        }
        // The deposit is checked against the cap only while a cap is set. Example: a cap of 50050
        // is shown as 500 in the toast because the division by 100 is integer division.
        if (getAuctionDeposit() > maxGuarantee && maxGuarantee > 0) {
            String message = "保证金不可以超过" + (maxGuarantee / 100) + "元";
            ToastUtils.showToastText(getActivity(), message);
            return false;
        }

        // The freight template is required only while its row is visible, which loadGoodsDetail
        // allows only when the server sent freight data.
        if (viewFreightTemplate.getVisibility() == View.VISIBLE &&
                TextUtils.isEmpty(freightTemplateId)) {
            ToastUtil.showToastMessage("请设置运费");
            return false;
        }

        LiveAttrLimitVO.GoodsEditItemLimit referPriceLimit = (this.attrLimit == null) ? null : this.attrLimit.referPrice;
        // Reference price, material and intro are required only when the item is marked high
        // quality and the server enabled that display; master name is needed only for a
        // masterpiece.
        if (highQuality && highItemDisplay) {
            if (TextUtils.isEmpty(referPrice)) {
                ToastUtils.showToastText(getActivity(), "请填写市场参考价");
                return false;
            }

            if (referPriceLimit != null && !TextUtils.isEmpty(referPrice)) {
                try {
                    float referPriceValue = Float.parseFloat(referPrice);
                    if (referPriceValue > referPriceLimit.max) {
                        ToastUtil.showToastMessage("市场参考价不能高于" + referPriceLimit.max + "元");
                        return false;
                    }

                    if (referPriceValue < referPriceLimit.min) {
                        ToastUtil.showToastMessage("市场参考价不能低于" + referPriceLimit.min + "元");
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (TextUtils.isEmpty(material)) {
                ToastUtils.showToastText(getActivity(), "请填写商品材质");
                return false;
            }

            if (masterpiece && TextUtils.isEmpty(masterName)) {
                ToastUtils.showToastText(getActivity(), "请填写大师名称");
                return false;
            }

            if (TextUtils.isEmpty(about)) {
                ToastUtils.showToastText(getActivity(), "请填写商品简介");
                return false;
            }
        }

        return true;
    }

    /**
     * Adds title, image and selected service ids to params, and adds nothing at all while there is
     * no service adapter. A new item (itemId "0") is sent without itemId.
     */
    private void putDetailParams(ArrayMap<String, Object> params) {
        if (serviceAdapter == null) {
            return;
        }

        serviceMetas = serviceAdapter.getSelectedServiceIds();

        detailImages.clear();
        detailImages.add(imageUrl);

        params.put("title", title);
        // An item from the adapter sends a one-element list with imageUrl; a local upload sends
        // the imagePath string instead.
        if (fromAdapter) {
            params.put("detailImages", detailImages);
        } else {
            params.put("detailImages", imagePath);
        }

        if (!itemId.equals("0")) {
            params.put("itemId", itemId);
        }

        params.put("serviceMetas", serviceMetas);
        LogConfig.logWarn("xyz serviceMetas >>> " + serviceMetas);
    }

    /**
     * Linear search for the template whose level equals guaranteeMinLevel; the first match wins if
     * levels repeat, and null comes back for no list or no match.
     */
    private LiveGuaranteeTemplate findGuaranteeTemplate() {
        if (guaranteeTemplates == null || guaranteeTemplates.isEmpty()) {
            return null;
        }

        for (int i = 0; i < guaranteeTemplates.size(); i++) {
            LiveGuaranteeTemplate item = guaranteeTemplates.get(i);
            if (item.getLevel() == guaranteeMinLevel) {
                return item;
            }
        }

        return null;
    }

    private void initViews(@NonNull View view) {
        ivGoodsImage = view.findViewById(R.id.iv_goods_image);
        ivDeleteImage = view.findViewById(R.id.iv_delete_image);
        tvImageHint = view.findViewById(R.id.tv_image_hint);
        etTitle = view.findViewById(R.id.et_title);
        etSalePrice = view.findViewById(R.id.et_sale_price);

        goodsNumberView = view.findViewById(R.id.gnv_goods_number);
        goodsNumberView.setEditable(true);
        etBuyLimit = view.findViewById(R.id.et_buy_limit);
        rvServices = view.findViewById(R.id.rv_services);
        rlFixedPriceLayout = view.findViewById(R.id.rl_fixed_price_layout);
        rlStartPriceLayout = view.findViewById(R.id.rl_start_price_layout);
        rlMarkupLayout = view.findViewById(R.id.rl_markup_layout);
        rlAuctionHintLayout = view.findViewById(R.id.rl_auction_hint_layout);
        rlAuctionTimeLayout = view.findViewById(R.id.rl_auction_time_layout);
        rlBuyLimitLayout = view.findViewById(R.id.rl_buy_limit_layout);
        etStartPrice = view.findViewById(R.id.et_start_price);
        etMarkupRange = view.findViewById(R.id.et_markup_range);
        flexEndTime = view.findViewById(R.id.flexbox_layout);
        rlStartAuctionLayout = view.findViewById(R.id.rl_start_auction_layout);
        flexDelayTime = view.findViewById(R.id.flexbox_layout_delay_time);

        tvImageHint.setVisibility(View.GONE);
        setListener();
    }

    /**
     * Turns each remind value into a tag holding its seconds, whether it equals startFrontRemind,
     * and a label from LiveUtil.formatRemindTime. The list is cleared first so a reload does not
     * duplicate tags.
     */
    private void buildDelayTags(List<Integer> startFrontTimeList) {
        remindTags.clear();
        for (int index = 0; index < startFrontTimeList.size(); index++) {
            GoodsEditTagModel model = new GoodsEditTagModel();
            model.setSeconds(startFrontTimeList.get(index));
            model.setChecked(startFrontTimeList.get(index) == startFrontRemind);
            model.setTimeName(LiveUtil.formatRemindTime(startFrontTimeList.get(index)));
            remindTags.add(model);
        }
    }

    /**
     * Registers this fragment as click handler for the image, delete, hint, start-time, level,
     * type and freight views, then attaches the watchers that copy typed input into fields.
     */
    private void setListener() {
        ivGoodsImage.setOnClickListener(this);
        ivDeleteImage.setOnClickListener(this);
        tvImageHint.setOnClickListener(this);
        startAuctionLay.setOnClickListener(this);
        layoutGuaranteePeople.setOnClickListener(this);
        tvGoodsType.setOnClickListener(this);
        viewFreightTemplate.setOnClickListener(this);

        goodsNumberView.setOnClickNumberInterface(new GoodsNumberView.OnNumberChangedListener() {
            @Override
            public void onNumberChanged(TextView tv_subtract, int value) {
                // Lowering stock below the limit pulls the limit down, e.g. limit 5 with stock
                // dropping to 3 sets the limit and the box to "3"; a limit of 0 is left alone.
                goodsNumber = value;
                if (buyLimitCount > 0 && buyLimitCount > goodsNumber) {
                    buyLimitCount = goodsNumber;
                    etBuyLimit.setText(goodsNumber + "");
                    etBuyLimit.setSelection((goodsNumber + "").length());
                }
            }
        });
        etBuyLimit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Typing more than stock clamps the value and toasts: stock 3 and input "5"
                // rewrites the box to "3". The rewrite re-enters this watcher with "3", which
                // passes, and the cursor is moved to the end.
                buyLimitCount = ValueUtils.parseIntSafe(editable.toString());
                if (buyLimitCount > goodsNumber) {
                    buyLimitCount = goodsNumber;
                    ToastUtil.showToastMessage("设置购买上限数量不能超过库存数");
                    etBuyLimit.setText(goodsNumber + "");
                    etBuyLimit.setSelection((goodsNumber + "").length());
                }
            }
        });
        etSalePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits the decimal format of the sale price while it is typed; the raw text is
                // stored afterwards.
                TextFormatUtils.limitDecimalInput(s, etSalePrice);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                salePrice = editable.toString();
            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                title = editable.toString();
            }
        });
        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While focused the hint is cleared; on leaving, the current title is shown as the
                // hint.
                if (hasFocus) {
                    etTitle.setHint("");
                } else {
                    etTitle.setHint(title);
                }
            }
        });
        etMarketPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is stored so validateInput and buildParams see what was typed
                // without surrounding spaces.
                referPrice = s.toString().trim();
            }
        });
        etMasterName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                masterName = s.toString().trim();
            }
        });
        etGoodsMaterial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                material = s.toString().trim();
            }
        });
        ivHQGoodsTip.setOnClickListener(this::onTipClick);
        auctionDepositSwitch.setOnCheckedChangeListener(this::onDepositSwitchChanged);
    }

    /**
     * Requests the item detail with itemId, scenes and type 6 for mode -1 or 7 otherwise. A
     * failure toasts the server message only when a response exists; a success is dropped once the
     * fragment is detached and applied only for code 1001 with non-null data.
     */
    private void loadGoodsDetail(String itemId) {
        int feedType = editType == -1 ? 6 : 7;
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("itemId", itemId);
        queryParams.put("scenes", scenes);
        queryParams.put("type", feedType);
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .queryLiveItem(queryParams)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveGoodsDetailModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveGoodsDetailModel> response) {
                        if (response != null)
                            ToastUtils.showToastText(getActivity(), response.getMessage());
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveGoodsDetailModel> response) {
                        if (isDetached()) {
                            return;
                        }
                        if (response.getCode() == 1001) {
                            goodsDetail = response.getData();
                            if (goodsDetail == null) {
                                return;
                            }
                            // Cached fields are filled first, because the view updates below and
                            // later validation read them.
                            title = goodsDetail.getTitle();
                            salePrice = goodsDetail.getSalePrice();
                            startPrice = goodsDetail.getStartPrice();
                            markupRange = goodsDetail.getMarkupRange();
                            maxStartTime = goodsDetail.getMaxPlanStartTime();
                            nowTime = goodsDetail.getNowTime();

                            highItemDescUrl = goodsDetail.getHighItemDescUrl();
                            highItemDisplay = goodsDetail.getHighItemDisplay() == 1;
                            highQuality = goodsDetail.getHighItem() == 1;
                            referPrice = goodsDetail.getReferPrice() + "";
                            material = goodsDetail.getMaterial();
                            startFrontRemind = goodsDetail.getStartFrontRemind();

                            masterpiece = goodsDetail.getMasterpiece();
                            masterName = goodsDetail.getMasterName();
                            about = goodsDetail.getAbout();

                            // Without guarantee info the deposit fields keep their previous
                            // values.
                            LiveGuaranteeInfo guaranteeInfo = goodsDetail.getGuaranteeInfo();
                            if (guaranteeInfo != null) {
                                guaranteeText = guaranteeInfo.getGuaranteeStr();
                                maxGuarantee = guaranteeInfo.getMaxGuarantee();
                                guaranteeTemplates = guaranteeInfo.getGuaranteeTemplate();
                                guaranteeMinLevel = guaranteeInfo.getMinLevel();
                                showGuarantee = guaranteeInfo.isShowGuarantee();
                                openGuarantee = guaranteeInfo.isOpenGuarantee();
                            }

                            // Runs after the guarantee fields are copied, so the block reflects
                            // this response.
                            refreshAuctionDeposit();
                            bindServices(goodsDetail.getItemServiceShowVOS());

                            // 开拍时间
                            setStartTimeText(isNewItem(), LiveUtil.formatPlanStartTime(goodsDetail.getPlanStartTimeStr()));
                            // An existing item hides the start-time row when it has no plan start
                            // time (0).
                            if (!isNewItem()) {
                                ViewUtils.setVisible(startAuctionLay, goodsDetail.getPlanStartTime() != 0);
                            }
                            attrLimit = goodsDetail.getAttrLimitVOMap();
                            applyInputFilters(attrLimit);


                            // A new item takes only the title; an existing one also gets its
                            // image, stock count and imageUrl for the request.
                            if (itemId.equals("0")) {
                                etTitle.setText(goodsDetail.getTitle());
                            } else {
                                imageUrl = goodsDetail.getImage();
                                goodsNumberView.setGoodsNumber(goodsDetail.getStock());
                                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(ivGoodsImage.getContext(), goodsDetail.getImage());
                                builder.setPlaceholderRes(2131624242);
                                builder.setSkipMemoryCache(true);
                                builder.setBlurRadius(ScreenUtils2.dpToPx(ivGoodsImage.getContext(), 6));
                                ImageLoader.load(builder.build(), ivGoodsImage);
                                if (!TextUtils.isEmpty(goodsDetail.getImage())) {
                                    ivDeleteImage.setVisibility(View.GONE);
                                } else {
                                    ivDeleteImage.setVisibility(View.GONE);
                                }
                                etTitle.setText(goodsDetail.getTitle());
                            }

                            if (goodsDetail.getDelayTimeList() != null &&
                                    goodsDetail.getDelayTimeList().size() > 0) {
                                List<Integer> delayTimes = goodsDetail.getDelayTimeList();
                                delayTimeList.clear();
                                delayTimeList.addAll(delayTimes);
                            }

                            // Example: no server delayTime and options [10, 20, 30] give a default
                            // of 30.
                            delayTime = goodsDetail.getDelayTime();
                            if (delayTime == null
                                    && delayTimeList != null
                                    && delayTimeList.size() > 0) {
                                int last = delayTimeList.size() - 1;
                                delayTime = delayTimeList.get(last);
                            }
                            fillFromDetail();

                            // Setting these texts fires the watchers, so salePrice and the cached
                            // fields follow the boxes again.
                            etSalePrice.setText(goodsDetail.getSalePrice());
                            etStartPrice.setText(goodsDetail.getStartPrice());
                            etMarkupRange.setText(goodsDetail.getMarkupRange());

                            // Runs after delayTime is settled so the matching delay button starts
                            // checked.
                            buildDelayButtons();

                            endTimeOptions.clear();
                            // Duration buttons are rebuilt only when the server sends options; any
                            // error while building them is ignored.
                            if (!ValueUtils.isEmptyCollection(goodsDetail.getAuctionDurationSelection())) {
                                endTimeOptions.addAll(goodsDetail.getAuctionDurationSelection());
                                try {
                                    buildEndTimeButtons(endTimeOptions);
                                } catch (Exception e) {
                                }
                            }

                            // The buy limit row appears only in mode -1 with the server flag set,
                            // and only a positive existing limit is shown.
                            if (editType == -1 && goodsDetail.isShowBuyLimit()) {
                                rlBuyLimitLayout.setVisibility(View.VISIBLE);
                                if (goodsDetail.getBuyLimit() > 0) {
                                    etBuyLimit.setText(goodsDetail.getBuyLimit() + "");
                                }
                            } else {
                                rlBuyLimitLayout.setVisibility(View.GONE);
                            }

                            // The goods type row is shown only in mode -1 with type data, using
                            // the server's key as label and its value as hint.
                            if (editType == -1 && goodsDetail.getItemTypeResult() != null) {
                                viewGoodsType.setVisibility(View.VISIBLE);
                                tvGoodsTypeKey.setText(goodsDetail.getItemTypeResult().getDisplayKey());
                                tvGoodsType.setHint(goodsDetail.getItemTypeResult().getDisplayValue());
                            } else {
                                viewGoodsType.setVisibility(View.GONE);
                            }


                            // Freight data shows the row and fills name, id and route; without it
                            // the row is hidden, which also skips the freight check in
                            // validateInput.
                            if (goodsDetail.getLiveItemFreight() != null) {
                                ViewUtils.setVisible(viewFreightTemplate, true);
                                tvFreightTemplateName
                                        .setText(goodsDetail.getLiveItemFreight().getTemplateName());
                                freightTemplateId = goodsDetail.getLiveItemFreight().getTemplateId();
                                freightTemplateRoute = goodsDetail.getLiveItemFreight().getTemplateRoute();
                            } else {
                                ViewUtils.setVisible(viewFreightTemplate, false);
                            }

                        }
                    }
                });
    }

    /**
     * Reads the trimmed deposit text, converts it with TextFormatUtils.yuanToFen when non-empty
     * and parses it with parseLongSafe; an empty box, as left by setAuctionDeposit("0"), is parsed
     * as an empty string.
     */
    private long getAuctionDeposit() {
        String auctionDeposit = this.etAuctionDeposit != null
                ? this.etAuctionDeposit.getText().toString().trim()
                : "";

        if (!TextUtils.isEmpty(auctionDeposit)) {
            auctionDeposit = TextFormatUtils.yuanToFen(auctionDeposit);
        }

        return ValueUtils.parseLongSafe(auctionDeposit);
    }

    /**
     * Rebuilds one button per duration option, skipping work while the activity is gone or
     * destroyed. Each button's tag holds its index as text so its listener can find its option.
     */
    @SuppressLint({"NewApi", "WrongConstant"})
    private void buildEndTimeButtons(ArrayList<EndTimeModel.EndTimeChildModel> data) {
        flexEndTime.removeAllViews();
        flexEndTime.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        endTimeButtons.clear();
        boolean hasChecked = false;
        for (int childPosition = 0; childPosition < data.size(); childPosition++) {
            if (getActivity() == null) {
                continue;
            }
            if (getActivity().isDestroyed()) {
                continue;
            }

            View childBuyTimeView = View.inflate(getActivity(), 2131494471, null);
            RadioButton rb_button = childBuyTimeView.findViewById(R.id.rb_button);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CommonUtil.dp2px(72), CommonUtil.dp2px(32));
            if (childPosition != 0) {
                params.leftMargin = CommonUtil.dp2px(10);
            }

            params.topMargin = CommonUtil.dp2px(4);
            rb_button.setLayoutParams(params);
            rb_button.setTag(childPosition + "");
            rb_button.setText(data.get(childPosition).getName());
            endTimeButtons.add(rb_button);

            flexEndTime.addView(childBuyTimeView);

            rb_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        uncheckEndTimeExcept(ValueUtils.parseIntSafe(buttonView.getTag().toString()));
                        // Checking a button copies that option's pointTime and seconds into the
                        // fields sent by buildParams.
                        pointTime = data.get(ValueUtils.parseIntSafe(rb_button.getTag().toString())).getPointTime();
                        seconds = data.get(ValueUtils.parseIntSafe(rb_button.getTag().toString())).getSeconds();
                    }
                }
            });

            // Preselects the option whose seconds match the loaded item.
            if (!TextUtils.isEmpty(data.get(childPosition).getSeconds()) &&
                    goodsDetail != null &&
                    goodsDetail.getSeconds().equals(data.get(childPosition).getSeconds())) {
                endTimeButtons.get(childPosition).setChecked(true);
                hasChecked = true;
            }
        }

        if (!ValueUtils.isEmptyCollection(endTimeButtons) && !hasChecked) {
            // With no match the third option is checked, or the last one when there are fewer: 2
            // options check index 1, 5 options check index 2.
            endTimeButtons.get(Math.min(2, endTimeButtons.size() - 1)).setChecked(true);
        }
    }

    /**
     * Clears the remind row and button list, then adds one button per tag; with no tags the row
     * stays empty.
     */
    @SuppressLint("WrongConstant")
    private void buildRemindButtons() {
        if (auctionRemindFlexboxLayout != null) {
            auctionRemindFlexboxLayout.removeAllViews();
            auctionRemindFlexboxLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        remindButtons.clear();
        if (ValueUtils.isEmptyCollection(remindTags)) {
            return;
        }

        for (int i = 0; i < remindTags.size(); i++) {
            if (getActivity() == null) {
                continue;
            }
            if (getActivity().isDestroyed()) {
                continue;
            }
            String label = remindTags.get(i).getTimeName();
            addRemindButton(label, i);
        }
    }

    /**
     * Rebuilds the delay row with one button per option labelled with its seconds. Checking a
     * button stores its value and rebuilds the whole row, so only the button equal to delayTime
     * stays checked.
     */
    @SuppressLint({"NewApi", "SetTextI18n", "WrongConstant"})
    private void buildDelayButtons() {
        if (delayTimeList == null || delayTimeList.size() <= 0) {
            return;
        }

        flexDelayTime.removeAllViews();
        flexDelayTime.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        for (int childPosition = 0; childPosition < delayTimeList.size(); childPosition++) {
            if (getActivity() == null) {
                continue;
            }
            if (getActivity().isDestroyed()) {
                continue;
            }

            View childBuyTimeView = View.inflate(getActivity(), 2131494471, null);
            RadioButton rb_button = childBuyTimeView.findViewById(R.id.rb_button);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CommonUtil.dp2px(72), CommonUtil.dp2px(32));
            if (childPosition != 0) {
                params.leftMargin = CommonUtil.dp2px(10);
            }

            rb_button.setLayoutParams(params);
            rb_button.setText(delayTimeList.get(childPosition) + "秒");

            flexDelayTime.addView(childBuyTimeView);
            // Integer.equals compares values, so 30 matches 30 even when the two Integer objects
            // differ.
            rb_button.setChecked(delayTime.equals(delayTimeList.get(childPosition)));

            int finalChildPosition = childPosition;
            rb_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        delayTime = (delayTimeList.get(finalChildPosition));
                        buildDelayButtons();
                    }
                }
            });
        }
    }

    /**
     * A new item needs both itemId "0" and a local upload; fromAdapter turns false when a bitmap
     * argument was passed or an image event arrived.
     */
    public boolean isNewItem() {
        return "0".equals(itemId) && !fromAdapter;
    }

    /**
     * A moment already passed means immediate start with pickedTime 0; otherwise the picked time
     * string is parsed to a minute timestamp and shown.
     */
    @Override
    public void getDateTime(String time, long timestamp) {
        boolean flag = WwdzDateUtils.isTimestampPassed(timestamp);
        if (flag) {
            pickedTime = 0;
            setStartTimeText(true, LiveUtil.formatTimestamp(pickedTime + ""));
        } else {
            pickedTime = WwdzDateUtils.parseMinuteTimestamp(time);
            setStartTimeText(false, LiveUtil.formatTimestamp(pickedTime + ""));
        }
    }

    /**
     * Freight web dialog height: half the real screen height plus 100dp.
     */
    protected int getDialogHeight() {
        return ScreenUtils2.getRealScreenHeight(App.getInstance()) / 2 + CommonUtil.dp2px(100);
    }

    @Override
    protected int getLayoutId() {
        return 2131493463;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Attaches the service adapter that bindServices fills and putDetailParams reads.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        serviceAdapter = new LiveShopServiceAdapter(getActivity());
        rvServices.setAdapter(serviceAdapter);
    }

    /**
     * Sets the mode layout first, then loads the detail, and only then sets the start-time text
     * and switch listeners.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        updateEditTypeVisibility();

        // Only an item id from the adapter loads an existing item; otherwise the id becomes "0",
        // the detail for "0" is still requested to get the option lists, and the defaults are
        // applied.
        if (!TextUtils.isEmpty(itemId) && fromAdapter) {
            loadGoodsDetail(itemId);
        } else {
            itemId = "0";
            loadGoodsDetail("0");
            resetInputs();
        }

        setStartTimeText(isNewItem(), "");
        bindSwitchListeners();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goods_image:
            case R.id.tv_image_hint:
                // Camera and storage permissions are requested before picking; a denial shows the
                // denied dialog with the results.
                PermissionUtil.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionCallback() {
                            @Override
                            public void onResult(boolean granted, List<PermissionResult> result) {
                                if (granted) {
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

            // Deleting clears imagePath, so validateInput asks for an image again for a local
            // upload.
            case R.id.iv_delete_image:
                imagePath = "";
                ivGoodsImage.setImageResource(2131624250);
                ivDeleteImage.setVisibility(View.GONE);
                break;
            // Only a new item may choose its start time.
            case R.id.start_auction_layout:
                if (isNewItem()) {
                    showDateDialog();
                }
                break;
            case R.id.tv_goods_type:
                // Without type data from the server a toast is shown and no dialog opens.
                if (goodsDetail == null || goodsDetail.getItemTypeResult() == null || !ValueUtils.isNotEmptyCollection(goodsDetail.getItemTypeResult().getLiveItemTypeList())) {
                    ToastUtil.showToast("商品类型列表无数据");
                    return;
                }
                showGoodsTypeDialog(goodsDetail.getItemTypeResult().getLiveItemTypeList());
                break;
            case R.id.layout_guarantee_people:
                // The level dialog opens only with templates and starts on the current level.
                if (guaranteeTemplates == null || guaranteeTemplates.isEmpty()) {
                    return;
                }

                ChooseGuaranteePeopleLevelDialog chooseGuaranteePeopleLevelDialog = ChooseGuaranteePeopleLevelDialog.newInstance(guaranteeTemplates, guaranteeMinLevel);
                chooseGuaranteePeopleLevelDialog.setGuaranteePeopleLevelListener(this::onGuaranteeLevelSelected);
                chooseGuaranteePeopleLevelDialog.show(getContext());
                break;
            case R.id.view_freight_template:
                if (ValueUtils.isNotEmptyText(freightTemplateRoute)) {
                    String routerUrl = freightTemplateRoute;
                    if (ValueUtils.isNotEmptyText(freightTemplateId)) {
                        // Example: route "/t?x=1" with id 7 becomes "/t?x=1&templateId=7", and
                        // "/t" becomes "/t?templateId=7".
                        if (routerUrl.contains("?")) {
                            routerUrl = routerUrl + "&templateId=" + freightTemplateId;
                        } else {
                            routerUrl = routerUrl + "?templateId=" + freightTemplateId;
                        }
                    }

                    if (liveManagerType == 5000) {
                        SchemeUtil.openUrl(getContext(), routerUrl);
                        return;
                    }

                    // add H5ShowNav
                    String url = routerUrl + (routerUrl.contains("?") ? "&" : "?") + "showNav=1";
                    WebViewDialog webViewDialog = new WebViewDialog();
                    webViewDialog.setDialogHeight(getDialogHeight());
                    webViewDialog.setUrl(url);
                    webViewDialog.show(getContext());
                }

                break;
            default:
                break;
        }
    }

    /**
     * setRetainInstance(true) keeps this instance and its fields across activity re-creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must not be null here. fromAdapter defaults to true, and a passed bitmap
        // path forces it to false.
        editType = getArguments().getInt("editType");
        String roomId = getArguments().getString("roomId");
        itemId = getArguments().getString("itemId");
        bitmapPath = getArguments().getString("bitmap");
        scenes = getArguments().getInt("scenes");
        fromAdapter = getArguments().getBoolean("isFromAdapter", true);
        liveManagerType = getArguments().getInt("live_manager_type");
        if (bitmapPath != null) {
            fromAdapter = false;
        }
        initViews(view);
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // Events 3000 and 3001 carry a picked image path, which is shown and marks the item as a
        // local upload.
        if (message.getCode() == 3000
                || message.getCode() == 3001) {

            imagePath = (String) message.getData();
            LogConfig.logInfo("GoodsEditFragment####" + imagePath);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(ivGoodsImage.getContext(), imagePath);
            builder.setSkipMemoryCache(true);
            builder.setPlaceholderRes(2131624242);
            builder.setBlurRadius(ScreenUtils2.dpToPx(ivGoodsImage.getContext(), 6));
            ImageLoader.load(builder.build(), ivGoodsImage);
            if (!TextUtils.isEmpty(imagePath)) {
                ivDeleteImage.setVisibility(View.GONE);
            }
            fromAdapter = false;
            return;
        }

        // Event 3009 carries the chosen freight template; any other data type is ignored.
        if (message.getCode() == 3009) {
            if (message.getData() == null) {
                return;
            }
            if (message.getData() instanceof FreightTemplateModel) {
                FreightTemplateModel model = (FreightTemplateModel) message.getData();
                freightTemplateId = model.getTemplateId();
                tvFreightTemplateName.setText(model.getTemplateName());
            }

            return;
        }
    }

    /**
     * Reads start price and markup from their boxes before validation, fills the map with prices
     * converted by yuanToFen, and always sends type 7. validateInput runs last, so a rejected form
     * returns null after the map was built.
     */
    public ArrayMap<String, Object> buildParams() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        startPrice = etStartPrice != null ? etStartPrice.getText().toString().trim() : "";
        markupRange = etMarkupRange != null ? etMarkupRange.getText().toString().trim() : "";
        putDetailParams(params);
        String startPriceParams = !TextUtils.isEmpty(startPrice) ? TextFormatUtils.yuanToFen(startPrice) : "";
        String markupRangeParams = !TextUtils.isEmpty(markupRange) ? TextFormatUtils.yuanToFen(markupRange) : "";
        try {
            about = slideEditContent.getText().toString().trim();
        } catch (Exception e) {
        }
        params.put("markupRange", markupRangeParams);
        params.put("pointTime", pointTime);
        params.put("seconds", seconds);
        params.put("startPrice", startPriceParams);
        params.put("delayTime", delayTime);
        params.put("type", 7);

        params.put("highItem", highQuality);
        // Reference price is sent only when non-empty, converted and parsed to a long.
        if (!TextUtils.isEmpty(referPrice)) {
            params.put("referPrice", ValueUtils.parseLongSafe(TextFormatUtils.yuanToFen(referPrice)));
        }
        params.put("material", material);
        params.put("startFrontRemind", startFrontRemind);

        params.put("masterpiece", masterpiece);
        params.put("masterName", masterName);
        params.put("about", about);
        params.put("guarantee", getAuctionDeposit());
        params.put("openGuarantee", openGuarantee);
        params.put("guaranteeMinLevel", guaranteeMinLevel);
        // shipTemplateId is sent only when a template is set.
        if (ValueUtils.isNotEmptyText(freightTemplateId)) {
            params.put("shipTemplateId", freightTemplateId);
        }
        if (!validateInput()) {
            return null;
        }
        return params;
    }

    /**
     * 0 means immediate start or that no time has been picked yet.
     */
    public long getPickedTime() {
        return pickedTime;
    }
}
