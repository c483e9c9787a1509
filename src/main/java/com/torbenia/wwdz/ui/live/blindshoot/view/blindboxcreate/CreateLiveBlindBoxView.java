/*
 * Drives the blind-box creation form. setPreCreateData fills the inputs, option sections and child
 * goods from a pre-create model. The text watchers and the child view callback re-run isFormValid
 * on every change and toggle the create button. A click gathers the current values into one map
 * and sends it to createOrUpdateMysteryBox. The section views keep their own state, and this view
 * reads them only when it builds the request. On success the hosting Activity finishes with a
 * result; on failure an error toast appears and the form stays as it was.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxChildGoodsModel;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxPreCreateModel;
import com.torbenia.wwdz.ui.live.blindshoot.service.LiveBlindBoxService;
import com.torbenia.wwdz.ui.live.model.FreightTemplateModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateLiveBlindBoxView extends ConstraintLayout implements View.OnClickListener {

    @BindView(R.id.blind_box_type_desc)
    TextView blindBoxTypeDesc;
    @BindView(R.id.blind_box_desc_image)
    ImageView blindBoxDescImage;
    @BindView(R.id.blind_box_title)
    EditText blindBoxTitle;
    @BindView(R.id.start_price)
    EditText startPrice;
    @BindView(R.id.start_add)
    EditText startAdd;
    @BindView(R.id.view_auction_time)
    BlindBoxCreateAuctionTimeView viewAuctionTime;
    @BindView(R.id.view_auction_deposit)
    BlindBoxCreateAuctionDepositView viewAuctionDeposit;
    @BindView(R.id.view_services)
    BlindBoxCreateServiceView viewServices;
    @BindView(R.id.child_view)
    BlindBoxCreateAddChildView childView;
    @BindView(R.id.btn_blind_box_create)
    TextView btnBlindBoxCreate;

    /**
     * Freight template ID and route from the last non-null setFreightData, also pushed into
     * viewServices.
     */
    private String templateId;
    private String templateUrl;
    // 盲盒子商品列表
    private List<BlindBoxChildGoodsModel> childGoodsList;
    // 选择上架盲盒子商品个数
    private int selectedChildNum;
    // 盲盒 mysteryBoxId
    private String mysteryBoxId;

    public CreateLiveBlindBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CreateLiveBlindBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The getters trim their text, so an input holding only spaces counts as empty in isFormValid.
     */
    private String getBlindBoxTitle() {
        return blindBoxTitle.getText().toString().trim();
    }

    private String getStartPrice() {
        return startPrice.getText().toString().trim();
    }

    private String getStartAdd() {
        return startAdd.getText().toString().trim();
    }

    private void initView() {
        // inflate attaches the content to this view and returns this view. Binding has to come
        // before initListeners, which dereferences the bound fields.
        View rootView = inflate(getContext(), 2131494584, this);
        ButterKnife.bind(this, rootView);
        initListeners();
    }

    // 校验创建必填
    private boolean isFormValid() {
        // Example: price "10", increment "1" and title "box" with only 2 child goods still give
        // false, and a third child item makes it true. A null list, before childView has reported
        // anything, also gives false.
        return !TextUtils.isEmpty(getStartPrice())
                && !TextUtils.isEmpty(getStartAdd())
                && !TextUtils.isEmpty(getBlindBoxTitle())
                && childGoodsList != null
                && childGoodsList.size() >= 3;
    }

    private void initListeners() {
        btnBlindBoxCreate.setOnClickListener(this);
        // Each watcher recomputes validity after the text changes; setText calls in
        // setPreCreateData trigger them as well.
        blindBoxTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setCreateEnabled(isFormValid());
            }
        });
        startPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setCreateEnabled(isFormValid());
            }
        });
        startAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setCreateEnabled(isFormValid());
            }
        });
        // The child view passes its full list and selected count. The list is stored by reference
        // and feeds both validation and the subItemList parameter.
        childView.setOnSelectChildNumInterface(new BlindBoxCreateAddChildView.OnSelectChildNumInterface() {
            @Override
            public void onSelectChildNumChanged(List<BlindBoxChildGoodsModel> childGoodsList, int selectedChildNum) {
                CreateLiveBlindBoxView.this.childGoodsList = childGoodsList;
                CreateLiveBlindBoxView.this.selectedChildNum = selectedChildNum;
                setCreateEnabled(isFormValid());
            }
        });
    }

    /**
     * 创建盲盒
     */
    private void submitBlindBox() {
        // Keys left out of the map are not sent: mysteryBoxId only when setPreCreateData supplied
        // a non-empty one, and subItemList only for a non-empty list.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(mysteryBoxId)) {
            params.put("mysteryBoxId", mysteryBoxId);
        }
        params.put("title", getBlindBoxTitle());
        // Amounts are sent as doubles scaled by 100. For example, a start price of "12.5" becomes
        // 1250.0 and an increment of "0.5" becomes 50.0.
        params.put("startPrice", ValueUtils.parseDoubleSafe(getStartPrice()) * 100.0);
        params.put("markupRange", ValueUtils.parseDoubleSafe(getStartAdd()) * 100.0);
        if (viewServices != null) {
            params.put("serviceMetas", viewServices.getServiceList());
        }
        if (viewAuctionTime != null) {
            // Section values are read at submit time, so the last choice made in each section is
            // the one that is sent.
            params.put("auctionDuration", viewAuctionTime.getCurAuctionTime());
            params.put("auctionDelayTime", viewAuctionTime.getCurDelayedTime());
        }
        if (viewAuctionDeposit != null) {
            params.put("openGuarantee", viewAuctionDeposit.isGuaranteeOpen());
            params.put("guarantee", viewAuctionDeposit.getGuarantee());
            params.put("guaranteeMinLevel", viewAuctionDeposit.getCurMinGuaranteeLevel());
        }
        if (childGoodsList != null && childGoodsList.size() > 0) {
            params.put("subItemList", childGoodsList);
        }
        WwdzNet.getInstance().createService(LiveBlindBoxService.class)
                .createOrUpdateMysteryBox(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(null) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Boolean> response) {
                        // A failure leaves the form untouched, so the user can correct values and
                        // tap again.
                        ToastUtil.showErrorToast(wwdzNetErrorType, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> result) {
                        // Success ignores the Boolean payload. It sets result code 99 with an
                        // empty Intent on the hosting Activity and finishes it, so the caller
                        // receives the result through its activity-result handling.
                        if (CreateLiveBlindBoxView.this.getContext() != null) {
                            Activity activity = (Activity) CreateLiveBlindBoxView.this.getContext();
                            Intent data = new Intent();
                            activity.setResult(99, data);
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * 修改按钮样式
     */
    private void setCreateEnabled(boolean isEnable) {
        // The button's enabled state and background change together: the first literal is used
        // when enabled, the second when disabled.
        btnBlindBoxCreate.setEnabled(isEnable);
        btnBlindBoxCreate.setBackgroundResource(isEnable ? 2131230961 : 2131232345);
    }

    @Override
    public void onClick(View view) {
        // Touch clicks are not delivered to a disabled view, so the state set by setCreateEnabled
        // is what keeps an incomplete form from submitting by tap.
        if (view.getId() == R.id.btn_blind_box_create) {
            submitBlindBox();
        }
    }


    /**
     * 运费模板
     */
    public void setFreightData(FreightTemplateModel freightTemplateModel) {
        // A null template hides the freight row. A non-null one shows the row, copies the template
        // ID, route and name into the service section, and keeps the ID and route here too.
        if (freightTemplateModel != null) {
            ViewUtils.setVisible(viewServices.getRlFreight(), true);
            templateId = freightTemplateModel.getTemplateId();
            templateUrl = freightTemplateModel.getTemplateRoute();
            viewServices.setTemplateId(templateId);
            viewServices.setTemplateUrl(templateUrl);
            viewServices.setTvFreightName(freightTemplateModel.getTemplateName());
        } else {
            ViewUtils.setVisible(viewServices.getRlFreight(), false);
        }
    }

    /**
     * The list goes straight to childView; childGoodsList here changes only when the child view
     * answers through its callback.
     */
    public void setGoodsSmallData(List<BlindBoxChildGoodsModel> list) {
        childView.setGoodsSmallData(list);
    }

    public void setPreCreateData(BlindBoxPreCreateModel mPreCreateModel) {
        // A null model leaves every field and section as it was.
        if (mPreCreateModel != null) {
            // The ID stored here makes submitBlindBox include the mysteryBoxId key; a null or
            // empty value leaves it out.
            mysteryBoxId = mPreCreateModel.getMysteryBoxId();
            blindBoxTypeDesc.setText(mPreCreateModel.getMysteryBoxRuleDesc());
            // The description image skips the memory cache and is blurred with a 4 dp radius,
            // converted to pixels for the current density.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(blindBoxDescImage.getContext(), mPreCreateModel.getImage());
            builder.setSkipMemoryCache(true);
            builder.setBlurRadius(ScreenUtils2.dpToPx(blindBoxDescImage.getContext(), 4.0f));
            ImageLoader.load(builder.build(), blindBoxDescImage);
            // Setting the three inputs fires their watchers, so the button state is recomputed
            // before the child list is handed over.
            blindBoxTitle.setText(mPreCreateModel.getTitle());
            startPrice.setText(mPreCreateModel.getStartPriceStr());
            startAdd.setText(mPreCreateModel.getMarkupRangeStr());
            viewAuctionTime.setAuctionTime(mPreCreateModel.getAuctionDurationSelections());
            viewAuctionTime.setDelayedTime(mPreCreateModel.getAuctionDelaySelections());
            viewAuctionDeposit.setAuctionDepositData(mPreCreateModel.getGuaranteeInfo());
            viewServices.setServiceData(mPreCreateModel.getItemServiceSelection());
            childView.setDialogData(mPreCreateModel.getSubItemAddIntroDialog());
            if (viewServices != null && viewServices.getRlFreight() != null) {
                setFreightData(mPreCreateModel.getLiveItemFreight());
            }
            // The cap of 20 is set before the goods list is passed in, so childView already has it
            // when the items arrive.
            childView.setMaxChildNum(20);
            setGoodsSmallData(mPreCreateModel.getSubItemList());
        }
    }

}
