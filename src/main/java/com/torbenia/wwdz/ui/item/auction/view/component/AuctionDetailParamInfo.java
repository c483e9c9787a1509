/*
 * Shows an auction item's parameter section: an optional author card, a property list, an
 * encyclopedia link, the description, an image list and a statement block, all filled from the
 * item in setData. setDisplayOptions only stores flags, and setData reads them to decide what is
 * shown, so the flags must be set before setData. Both adapters are built once in initViews, and
 * setData clears and refills them on each call. setData also stores the trace info that property
 * rows use when they report shows and clicks. Properties are filtered by whether the buyer owns
 * the item, then reordered so that ordinary properties sit above an inserted appraisal header row.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.UserAvatarRoundView;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 拍品参数
 *
 */
public class AuctionDetailParamInfo extends LinearLayout {

    @BindView(R.id.tv_param_title)
    FakeBoldTextView tv_param_title;

    @BindView(R.id.rv_params_list)
    RecyclerView rv_params_list;

    @BindView(R.id.rv_images_list)
    RecyclerView rv_images_list;

    @BindView(R.id.tv_details_desc)
    TextView tv_details_desc;

    @BindView(R.id.cv_expert)
    CardView cv_expert;

    @BindView(R.id.iv_shop_avatar)
    UserAvatarRoundView iv_shop_avatar;

    @BindView(R.id.tv_expert_name)
    TextView tv_expert_name;

    @BindView(R.id.tv_expert)
    TextView tv_expert;
    @BindView(R.id.iv_certificates_1)
    ImageView iv_certificates_1;
    @BindView(R.id.iv_certificates_2)
    ImageView iv_certificates_2;

    @BindView(R.id.cl_statement)
    ConstraintLayout cl_statement;
    @BindView(R.id.tv_statement_content)
    TextView tv_statement_content;
    @BindView(R.id.tv_param_must_see)
    TextView tv_param_must_see;
    @BindView(R.id.view_must_see)
    View view_must_see;
    @BindView(R.id.tv_see_param_item)
    TextView tv_see_param_item;

    /**
     * Created in initViews, where showParams is still true, and cleared and refilled on every
     * setData.
     */
    private ParamAdapter paramAdapter;
    private ImageAdapter imageAdapter;
    /**
     * Trace info from the last setData call, read by the property rows when they report show and
     * click events.
     */
    private String agentTraceInfo;
    /**
     * Governs only the detail and resource images; certificates and the price image are added
     * whether or not it is set.
     */
    private boolean showDetailImages = true;

    /**
     * Reset to true at the start of each setData and flipped once the header row has been
     * inserted, so at most one header appears per call.
     */
    private boolean needAppraisalHeader = true;
    /**
     * 是否展示藏品描述
     */
    private boolean showDescription = true;
    /**
     * 是否展示标准信息
     */
    private boolean showParams = true;
    /**
     * 是否展示参数单元素
     */
    private boolean showMustSeeView = true;

    public AuctionDetailParamInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AuctionDetailParamInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from the constructor after field initializers, so showParams is always true here and
     * the property adapter is always created. Later display options change only visibility.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_auction_detail_param_info, this);
        ButterKnife.bind(this);
        ViewUtils.setVisible(rv_params_list, showParams);
        if (showParams){
            rv_params_list.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_params_list.setNestedScrollingEnabled(false);
            rv_params_list.setFocusableInTouchMode(false);
            this.paramAdapter = new ParamAdapter(getContext());
            rv_params_list.setAdapter(paramAdapter);
        }

        rv_images_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_images_list.setNestedScrollingEnabled(false);
        rv_images_list.setFocusableInTouchMode(false);
        this.imageAdapter = new ImageAdapter(getContext());
        rv_images_list.setAdapter(imageAdapter);
    }

    /**
     * Reports the click with the author's jump URL, then opens that URL in a half-screen H5
     * dialog. It is attached only when author info exists, so the chained getters are non-null
     * when the listener is set.
     */
    private void onAuthorCardClick(
            @NonNull AuctionDetailPageModel auctionDetailPageModel, AuctionDetailModel detailModel, View v) {
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("作者卡片");
        trackViewData.setAgentTraceInfo_(auctionDetailPageModel.getAgentTraceInfo_());
        trackViewData.setJumpUrl(detailModel.getItemVO().getAuthorInfo().getJumpUrl());
        TrackUtil.get().report()
                .uploadElementClick(v, trackViewData);
        WWDZRouterJump.toH5HalfDialogActivity(getContext(), detailModel.getItemVO().getAuthorInfo().getJumpUrl());
    }


    /**
     * 设置内容展示开关
     *
     * @param showDetailImages  详情图片是否展示
     * @param showDescription   藏品简介是否展示
     * @param showParams        标准信息是否展示
     * @param showMustSeeString 参数单元素
     */
    public void setDisplayOptions(boolean showDetailImages, boolean showDescription, boolean showParams, boolean showMustSeeString) {
        // Only stores the flags; they take effect on the next setData call.
        this.showDetailImages = showDetailImages;
        this.showDescription = showDescription;
        this.showParams = showParams;
        this.showMustSeeView = showMustSeeString;
    }

    /**
     * Wraps the detail model in a fresh page model, so no trace info from an existing page model
     * is carried along.
     */
    public void setData(@NonNull AuctionDetailModel detailModel) {
        AuctionDetailPageModel auctionDetailPageModel = new AuctionDetailPageModel();
        auctionDetailPageModel.setDetailModel(detailModel);
        setData(auctionDetailPageModel);
    }

    /**
     * Ignores a null title, and does nothing while the title view is unbound.
     */
    public void setParamTitle(String title) {
        if (tv_param_title != null && title != null) {
            tv_param_title.setText(title);
        }
    }

    public void setData(@NonNull AuctionDetailPageModel auctionDetailPageModel) {
        AuctionDetailModel detailModel = auctionDetailPageModel.getDetailModel();
        // Without a detail model or item, nothing changes and the previous content stays on
        // screen.
        if (detailModel == null || detailModel.getItemVO() == null) {
            return;
        }
        needAppraisalHeader = true;
        agentTraceInfo = auctionDetailPageModel.getAgentTraceInfo_();
        // Cleared up front so repeated calls do not stack properties.
        paramAdapter.clear();

        // 作者卡片
        if (detailModel.getItemVO().getAuthorInfo() != null) {
            TrackUtil.get().report().uploadElementShow(cv_expert, "作者卡片", auctionDetailPageModel.getAgentTraceInfo_());
            ViewUtils.setVisible(cv_expert, true);
            iv_shop_avatar.setAvatarImage(detailModel.getItemVO().getAuthorInfo().getImage());
            // An empty name is shown as an empty string, and the name view is hidden two lines
            // below; the title view is hidden the same way when its text is empty.
            tv_expert_name.setText(ValueUtils.isNotEmptyText(detailModel.getItemVO().getAuthorInfo().getName()) ? detailModel.getItemVO().getAuthorInfo().getName() : "");
            tv_expert.setText(detailModel.getItemVO().getAuthorInfo().getAuthorTitle());
            ViewUtils.setVisible(tv_expert_name, ValueUtils.isNotEmptyText(detailModel.getItemVO().getAuthorInfo().getName()));
            ViewUtils.setVisible(tv_expert, ValueUtils.isNotEmptyText(detailModel.getItemVO().getAuthorInfo().getAuthorTitle()));
            // The lambda captures this call's models, so a click uses the data from the latest
            // setData that had author info.
            cv_expert.setOnClickListener(v -> onAuthorCardClick(auctionDetailPageModel, detailModel, v));
        } else {
            ViewUtils.setVisible(cv_expert, false);
        }

        List<ItemVOBean.ItemPropertiesBean> itemPropertiesBeans = new ArrayList<>();
        // 参数列表

        for (int i = 0; i < detailModel.getItemVO().getItemProperties().size(); i++) {
            ItemVOBean.ItemPropertiesBean itemPropertiesBean = detailModel.getItemVO().getItemProperties().get(i);
            // Properties are added only when a buyer is present; with a null buyer the list stays
            // empty.
            if (detailModel.getBuyer() != null) {
                // 非本人拍品时跳过鉴别师补充参数
                if (!(detailModel.getBuyer().isMyItem()
                        || (!itemPropertiesBean.isSupportAppraisal() && !detailModel.getBuyer().isMyItem()))) {
                    // The condition skips exactly the appraisal-supported properties of an item
                    // the buyer does not own. Owners see every property, and others see only
                    // ordinary ones.
                    continue;
                }

                // 鉴别师补充参数输入框需在鉴别师补充参数标题下展示
                if (itemPropertiesBean.isSupportAppraisal() && needAppraisalHeader) {
                    // Example for an owner with A (ordinary), B (appraisal) and C (ordinary): A is
                    // appended, giving [A]. At B the header H goes in at index 1, giving [A, H],
                    // and then B is appended, giving [A, H, B]. C then goes to the front, giving
                    // [C, A, H, B].
                    needAppraisalHeader = false;
                    ItemVOBean.ItemPropertiesBean bean = new ItemVOBean.ItemPropertiesBean();
                    bean.setSupportAppraisal(true);
                    bean.setCategoryPropertyName("鉴别师补充参数：");
                    itemPropertiesBeans.add(i, bean);
                }
                // 重置参数顺序 让非鉴别师补充参数添加到集合首位
                if (!needAppraisalHeader && !itemPropertiesBean.isSupportAppraisal()) {
                    // Once the header exists, ordinary properties go to index 0 so they stay above
                    // it, while appraisal properties are appended below it.
                    itemPropertiesBeans.add(0, itemPropertiesBean);
                } else {
                    itemPropertiesBeans.add(itemPropertiesBean);
                }
            }

        }
        // Hides the list early when no property survived; the visibility call further down sets it
        // again from the adapter contents. The title line that follows shows the title when there
        // are properties or a non-empty description.
        if (itemPropertiesBeans.size() == 0 && showParams) {
            rv_params_list.setVisibility(GONE);
        }
        // 既没有参数也没有描述时，无需展示标题
        tv_param_title.setVisibility(itemPropertiesBeans.size() != 0 || !ValueUtils.isEmptyText(detailModel.getItemVO().getDescription()) ? VISIBLE : GONE);

        // An encyclopedia entry forces the title visible, even when there are no properties and no
        // description.
        if (ValueUtils.isNotEmptyObject(detailModel.getItemVO().getEncyclopediaVO())) {
            SpanUtils ss = new SpanUtils();
            // SpanUtils applies a setter to the most recently appended piece, so the blue color
            // falls on the property name and not on the first description.
            ss.append(detailModel.getItemVO().getEncyclopediaVO().getFirstDesc())
                    .append(detailModel.getItemVO().getEncyclopediaVO().getPropertyName());
            ss.setForegroundColor(Color.parseColor("#ff51a5fe"));
            // The click always opens the encyclopedia jump URL from tv_see_param_item, whichever
            // view receives the text below.
            tv_see_param_item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SchemeUtil.openUrl(getContext(), detailModel.getItemVO().getEncyclopediaVO().getJumpUrl());
                }
            });
            // With the must-see flag, the text goes into tv_see_param_item and view_must_see is
            // shown; otherwise it goes into tv_param_must_see. LinkMovementMethod lets spans in
            // the text react to taps.
            if (showMustSeeView) {
                ViewUtils.setVisible(view_must_see, true);
                tv_see_param_item.setMovementMethod(LinkMovementMethod.getInstance());
                tv_see_param_item.setText(ss.create());
            } else {
                ViewUtils.setVisible(tv_param_must_see, true);
                tv_param_must_see.setMovementMethod(LinkMovementMethod.getInstance());
                tv_param_must_see.setText(ss.create());
            }
            tv_param_title.setVisibility(View.VISIBLE);
        }

        if (ValueUtils.isNotEmptyCollection(itemPropertiesBeans)) {
            paramAdapter.addAll(itemPropertiesBeans);
        }

        // Final visibility needs both a non-empty adapter and showParams, so a false flag hides
        // even a filled list.
        ViewUtils.setVisible(rv_params_list, ValueUtils.isNotEmptyCollection(paramAdapter.getAllData()) && showParams);

        // 展示描述
        tv_details_desc.setText(detailModel.getItemVO().getDescription().trim());
        // The shown text is trimmed, but the long-press copy below uses the untrimmed description.
        ViewUtils.setVisible(tv_details_desc, showDescription);
        tv_details_desc.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                InputMethodUtil.copyToClipboard(getContext(), detailModel.getItemVO().getDescription());
                ToastUtil.showToastMessage("已复制到剪贴板");
                // Returning true consumes the long press, so no further long-click handling runs.
                return true;
            }
        });

        // 显示图片
        List<String> imageList = new ArrayList<>();
        // Cleared before rebuilding so images from an earlier call do not remain.
        imageAdapter.clear();
        if (showDetailImages){

            // Image order is detail images, then resource images, then certificates, then the
            // price image. For example, 3 detail images, 2 resource images, 1 certificate and a
            // price image give 7 rows in that order.
            imageList.addAll(detailModel.getItemVO().getDetailImages());
            // 拍品是否有上传资源
            if (ValueUtils.isNotEmptyCollection(detailModel.getItemVO().getDetailImages())
                    && detailModel.getResource() != null
                    && ValueUtils.isNotEmptyCollection(detailModel.getResource().getResourceImgUrls())) {
                // Resource images are appended only when detail images exist as well.
                imageList.addAll(detailModel.getResource().getResourceImgUrls());
            }
        }

        // 证书
        if (auctionDetailPageModel.getDetailModel().getItemVO().getCertificates() != null) {
            for (String value : auctionDetailPageModel.getDetailModel().getItemVO().getCertificates()) {
                imageList.add(value);
            }
        }

        // 价格描述图
        if (ValueUtils.isNotEmptyText(detailModel.getItemVO().getPriceDescImg())) {
            imageList.add(detailModel.getItemVO().getPriceDescImg());
        }

        // The list is hidden when no source contributed an image.
        if (ValueUtils.isNotEmptyCollection(imageList)) {
            imageAdapter.addAll(imageList);
        }
        ViewUtils.setVisible(rv_images_list, ValueUtils.isNotEmptyCollection(imageList));

        // 拍品声明
        if (ValueUtils.isNotEmptyText(detailModel.getItemVO().getWarmDescription())) {
            // The statement block is shown only for a non-empty warm description and hidden
            // otherwise, so it never keeps text from an earlier item.
            ViewUtils.setVisible(cl_statement, true);
            tv_statement_content.setText(detailModel.getItemVO().getWarmDescription());
        } else {
            ViewUtils.setVisible(cl_statement, false);
        }
    }


    /**
     * Static, so it holds no reference to the outer view; each row loads one image URL.
     */
    private static class ImageAdapter extends BaseRecyclerArrayAdapter<String> {

        public ImageAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(parent);
        }

        private static class ImageViewHolder extends BaseViewHolder<String> {
            private final ImageView imageView = $(R.id.iv_image_list_item);

            public ImageViewHolder(ViewGroup parent) {
                super(parent, R.layout.adapter_auction_detail_param_images);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void setData(String data) {
                super.setData(data);
                try {
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data);
                    requestBuilder.setPlaceholderRes(R.drawable.ic_loading_default);
                    // Each image is requested with a blur radius of 4 dp converted to pixels, on
                    // top of the loading placeholder.
                    requestBuilder.setBlurRadius(ViewUtil.dpToPx(4));
                    ImageLoader.load(requestBuilder.build(),imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An inner, non-static class, because its rows read the outer agentTraceInfo.
     */
    private class ParamAdapter extends BaseRecyclerArrayAdapter<ItemVOBean.ItemPropertiesBean> {

        public ParamAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ParamViewHolder(parent);
        }

        private class ParamViewHolder extends BaseViewHolder<ItemVOBean.ItemPropertiesBean> {

            private final TextView textView = $(R.id.tv_data);

            public ParamViewHolder(ViewGroup parent) {
                super(parent, R.layout.adapter_auction_detail_param_info);
            }

            @Override
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            public void setData(ItemVOBean.ItemPropertiesBean data) {
                super.setData(data);
                try {
                    SpanUtils spanUtils = new SpanUtils();
                    // Appraisal-supported properties, including the inserted header, get a
                    // different text color from ordinary ones.
                    textView.setTextColor(Color.parseColor(data.isSupportAppraisal() ? "#FF9B4400" : "#FF2E333B"));
                    // The header bean from setData is recognized by its name and shown as is.
                    // Other rows read 【name】value, with 无 when the value is empty, so a name X
                    // with an empty value gives 【X】无.
                    if (ValueUtils.equalsSafe(data.getCategoryPropertyName(), "鉴别师补充参数：")) {
                        spanUtils.append(data.getCategoryPropertyName());
                    } else {
                        spanUtils
                            .append("【" + data.getCategoryPropertyName() + "】"
                                    + (ValueUtils.isNotEmptyText(data.getCategoryPropertyValue()) ? data.getCategoryPropertyValue() : "无"));
                    }
                    // Rows with an H5 URL get a show report, a 3 dp space followed by a trailing
                    // icon, and a click that reports and opens the URL in a half-screen dialog.
                    if (ValueUtils.isNotEmptyText(data.getH5JumpUrl())) {
                        TrackUtil.get().report().uploadElementShow(textView, "查看百科", agentTraceInfo);
                        spanUtils.appendSpace(ViewUtil.dpToPx(3));
                        spanUtils.appendImage(getResources().getDrawable(R.drawable.icon_bt_details),2);
                        textView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TrackUtil.get().report().uploadElementClick(view, "查看百科", agentTraceInfo);
                                WWDZRouterJump.toH5HalfDialogActivity(getContext(), data.getH5JumpUrl());
                            }
                        });
                    } else {
                        // Clearing the listener matters because holders are recycled; without it,
                        // a row with no URL would keep a previous row's click.
                        textView.setOnClickListener(null);
                    }
                    textView.setText(spanUtils.create());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
