/*
 * Fills a product detail section from an auction detail model: an author card, a list of item
 * properties, an encyclopedia link, the description text, a stacked image list and a statement
 * block. setData is the entry point, and the AuctionDetailModel overload wraps the model in a page
 * model and delegates to it. The display flags and agentTraceInfo are shared state. setData reads
 * the flags when it decides visibility. ParamListAdapter's row holders read agentTraceInfo when
 * they report encyclopedia shows and clicks. Call setDisplayFlags before setData for the flags to
 * take effect. Both lists use the adapters created in initView and are cleared and refilled on
 * each setData call.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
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
import com.torbenia.wwdz.ui.item.auction.view.component.FakeBoldTextView;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.UserAvatarRoundView;

import java.util.ArrayList;
import java.util.List;

public class OnePriceDetailParamInfo extends LinearLayout {

    /**
     * Fields below are bound by ButterKnife in initView and are null until that call returns.
     */
    @BindView(R.id.tv_details_desc)
    TextView tv_details_desc;
    @BindView(R.id.rv_params_list)
    RecyclerView rv_params_list;
    @BindView(R.id.rv_images_list)
    RecyclerView rv_images_list;
    @BindView(R.id.tv_param_title)
    FakeBoldTextView tv_param_title;
    @BindView(R.id.tv_param_must_see)
    TextView tv_param_must_see;
    @BindView(R.id.cl_statement)
    ConstraintLayout cl_statement;
    @BindView(R.id.tv_statement_content)
    TextView tv_statement_content;
    @BindView(R.id.cv_expert)
    CardView cv_expert;
    @BindView(2131298602)
    UserAvatarRoundView iv_shop_avatar;
    @BindView(R.id.tv_expert_name)
    TextView tv_expert_name;
    @BindView(R.id.tv_expert)
    TextView tv_expert;
    @BindView(R.id.iv_certificates_1)
    ImageView iv_certificates_1;
    @BindView(R.id.iv_certificates_2)
    ImageView iv_certificates_2;
    @BindView(R.id.view_must_see)
    View view_must_see;
    @BindView(R.id.tv_see_param_item)
    TextView tv_see_param_item;
    private ParamListAdapter paramAdapter;
    private ImageListAdapter imageAdapter;
    /**
     * Copied from the page model on each setData call and read later by parameter rows as they
     * bind and are clicked.
     */
    private String agentTraceInfo;

    /**
     * All flags start as shown. setDisplayFlags overwrites four of them. needAppraiserHeader is
     * reset to true at the start of each setData call.
     */
    private boolean showDetailImages = true;
    private boolean needAppraiserHeader = true;
    private boolean showDescription = true;
    private boolean showParamList = true;
    private boolean showMustSeeView = true;

    public OnePriceDetailParamInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OnePriceDetailParamInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout into this view and binds fields before any of them is used. Both
     * RecyclerViews have nested scrolling and touch-mode focus turned off, so they do not take
     * part in nested scrolling or take focus on touch.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_one_price_detail_param_info, this);
        ButterKnife.bind(this);
        ViewUtils.setVisible(rv_params_list, showParamList);
        // The parameter adapter is created only when showParamList holds at inflation time.
        if (showParamList) {
            rv_params_list.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_params_list.setNestedScrollingEnabled(false);
            rv_params_list.setFocusableInTouchMode(false);
            rv_params_list.setAdapter(paramAdapter = new ParamListAdapter(getContext()));
        }
        rv_images_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_images_list.setNestedScrollingEnabled(false);
        rv_images_list.setFocusableInTouchMode(false);
        rv_images_list.setAdapter(imageAdapter = new ImageListAdapter(getContext()));
    }

    /**
     * Only stores the flags; nothing changes on screen until the next setData call reads them.
     */
    public void setDisplayFlags(boolean showDetailImages, boolean showDescription, boolean showParamList,
                                boolean showMustSeeView){
        this.showDetailImages = showDetailImages;
        this.showDescription = showDescription;
        this.showParamList = showParamList;
        this.showMustSeeView = showMustSeeView;
    }

    /**
     * Wraps the bare model in a new page model so both entry points share one path.
     */
    public void setData(@NonNull AuctionDetailModel detailModel) {
        AuctionDetailPageModel auctionDetailPageModel = new AuctionDetailPageModel();
        auctionDetailPageModel.setDetailModel(detailModel);
        setData(auctionDetailPageModel);
    }

    /**
     * A null title is ignored, so the text from the layout stays.
     */
    public void setParamTitle(String paramTitle){
        if(tv_param_title != null && paramTitle != null){
            tv_param_title.setText(paramTitle);
        }
    }

    /**
     * Rebuilds each section from scratch. It returns early, leaving the previous content in place,
     * when the model or its item is missing.
     */
    public void setData(@NonNull AuctionDetailPageModel pageModel) {
        AuctionDetailModel detailModel = pageModel.getDetailModel();
        if(detailModel == null || detailModel.getItemVO() == null){
            return;
        }
        // Reset so each call inserts the appraiser header row at most once.
        needAppraiserHeader = true;
        agentTraceInfo = pageModel.getAgentTraceInfo_();
        paramAdapter.clear();
        ItemVOBean.AuthorInfoBean authorInfoBean = detailModel.getItemVO().getAuthorInfo();
        // The author card shows only when author info exists; loadExpertData fills it and attaches
        // its click handler.
        if(authorInfoBean != null){
            loadExpertData(pageModel, detailModel);
            ViewUtils.setVisible(cv_expert, true);
        } else {
            ViewUtils.setVisible(cv_expert, false);
        }

        // 参数
        List<ItemVOBean.ItemPropertiesBean> needParamList = new ArrayList<>();
        // Builds the parameter rows. The item's owner sees every property; other buyers see only
        // properties that do not support appraisal. With a null buyer every property is skipped
        // and the list stays empty.
        for (int i = 0; i < detailModel.getItemVO().getItemProperties().size(); i++) {
            ItemVOBean.ItemPropertiesBean itemPropertiesBean = detailModel.getItemVO().getItemProperties().get(i);
            if (detailModel.getBuyer() == null){//buyer在某些情况下为null，需要判空处理
                continue;
            }
            if(detailModel.getBuyer().isMyItem() || (!itemPropertiesBean.isSupportAppraisal() && !detailModel.getBuyer().isMyItem())){
                // 是否有鉴别师补充参数
                if (itemPropertiesBean.isSupportAppraisal() && needAppraiserHeader) {
                    // The first appraisal-supported property adds a synthetic header row ahead of
                    // itself, even when that property's own name and value are empty.
                    needAppraiserHeader = false;
                    ItemVOBean.ItemPropertiesBean auctionParam = new ItemVOBean.ItemPropertiesBean();
                    auctionParam.setSupportAppraisal(true);
                    auctionParam.setCategoryPropertyName("鉴别师补充参数：");
                    needParamList.add(auctionParam);
                }
                // Rows whose name and value are both empty are dropped. Before the header exists,
                // rows are appended. After it, appraisal rows keep appending while plain rows go
                // to index 0. For plain A, appraisal B, plain C the list goes [A], then [A,
                // header, B], then [C, A, header, B].
                if(ValueUtils.isNotEmptyText(itemPropertiesBean.getCategoryPropertyName()) || ValueUtils.isNotEmptyText(itemPropertiesBean.getCategoryPropertyValue())){
                    if(needAppraiserHeader || itemPropertiesBean.isSupportAppraisal()){
                        needParamList.add(itemPropertiesBean);
                    } else {
                        needParamList.add(0, itemPropertiesBean);
                    }
                }
            }
        }
        // Hides the list early when no row qualified. The title below is hidden only when there
        // are no rows and no description.
        if(needParamList.size() == 0 && showParamList){
            rv_params_list.setVisibility(GONE);
        }
        //数据为空置隐藏掉参数标题
        tv_param_title.setVisibility(needParamList.size() == 0 && ValueUtils.isEmptyText(detailModel.getItemVO().getDescription())?GONE:VISIBLE);

        // 百科入口
        if (ValueUtils.isNotEmptyObject(detailModel.getItemVO().getEncyclopediaVO())) {
            // Builds the link text from the first description followed by the property name; the
            // color applies to the last appended part.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(detailModel.getItemVO().getEncyclopediaVO().getFirstDesc());
            spanUtils.append(detailModel.getItemVO().getEncyclopediaVO().getPropertyName());
            spanUtils.setForegroundColor(Color.parseColor("#ff51a5fe"));
            // Reads the jump URL from the model at click time and opens it.
            View.OnClickListener onEncyclopediaClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeUtil.openUrl(getContext(), detailModel.getItemVO().getEncyclopediaVO().getJumpUrl());
                }
            };
            tv_see_param_item.setOnClickListener(onEncyclopediaClick);
            // showMustSeeView picks where the encyclopedia link shows: view_must_see with
            // tv_see_param_item, or tv_param_must_see. The click listener goes on the view that
            // shows the link.
            if(showMustSeeView){
                ViewUtils.setVisible(view_must_see, true);
                // LinkMovementMethod lets spans in the text respond to touches.
                tv_see_param_item.setMovementMethod(LinkMovementMethod.getInstance());
                tv_see_param_item.setText(spanUtils.create());
            } else {
                ViewUtils.setVisible(tv_param_must_see, true);
                tv_param_must_see.setOnClickListener(onEncyclopediaClick);
                tv_param_must_see.setMovementMethod(LinkMovementMethod.getInstance());
                tv_param_must_see.setText(spanUtils.create());
            }
            // An encyclopedia entry forces the title visible even if the earlier check hid it.
            tv_param_title.setVisibility(VISIBLE);
        }

        // The adapter was cleared at the top of the call, so these rows replace the old ones.
        if (ValueUtils.isNotEmptyCollection(needParamList)) {
            paramAdapter.addAll(needParamList);
        }
        // Final list visibility comes from the adapter's data and the flag, which overrides the
        // early hide above.
        ViewUtils.setVisible(rv_params_list, ValueUtils.isNotEmptyCollection(paramAdapter.getAllData()) && showParamList);

        // 详情描述
        tv_details_desc.setText(detailModel.getItemVO().getDescription().trim());
        // The trimmed description is always set, even when showDescription hides the view.
        ViewUtils.setVisible(tv_details_desc, showDescription);

        // A long press copies the untrimmed description and shows a toast. Returning true consumes
        // the event, so no click follows.
        tv_details_desc.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                InputMethodUtil.copyToClipboard(getContext(),detailModel.getItemVO().getDescription());
                ToastUtil.showToastMessage("已复制到剪贴板");
                return true;
            }
        });


        // 详情图
        List<String> allImageList = new ArrayList<>();
        // Image order is detail images, then resource images, then certificates, then the price
        // description image.
        imageAdapter.clear();
        if(showDetailImages){
            allImageList.addAll(detailModel.getItemVO().getDetailImages());
            // Resource images are appended only when there are detail images to go with them.
            if (ValueUtils.isNotEmptyCollection(detailModel.getItemVO().getDetailImages()) && detailModel.getResource() != null && ValueUtils.isNotEmptyCollection(detailModel.getResource().getResourceImgUrls())) {
                allImageList.addAll(detailModel.getResource().getResourceImgUrls());
            }
        }

        // 证书
        if (pageModel.getDetailModel().getItemVO().getCertificates() != null) {
            // Certificates are added whatever showDetailImages says.
            for (String imgUrl : pageModel.getDetailModel().getItemVO().getCertificates()) {
                allImageList.add(imgUrl);
            }
        }

        // 价格说明图
        if (ValueUtils.isNotEmptyText(detailModel.getItemVO().getPriceDescImg())) {
            allImageList.add(detailModel.getItemVO().getPriceDescImg());
        }

        if (ValueUtils.isNotEmptyCollection(allImageList)) {
            imageAdapter.addAll(allImageList);
        }
        // The image list is hidden when no source produced a URL.
        ViewUtils.setVisible(rv_images_list, ValueUtils.isNotEmptyCollection(allImageList));

        // 声明
        if (ValueUtils.isNotEmptyText(detailModel.getItemVO().getWarmDescription())) {
            // The statement block appears only for non-empty warm description text.
            ViewUtils.setVisible(cl_statement, true);
            tv_statement_content.setText(detailModel.getItemVO().getWarmDescription());
        } else {
            ViewUtils.setVisible(cl_statement, false);
        }
    }

    /**
     * Reports a show event for the author card, then fills the avatar, name and title. The name
     * and title views are hidden when their text is empty. The click handler captures both models,
     * so each setData call replaces it with one bound to the new data.
     */
    private void loadExpertData(@NonNull AuctionDetailPageModel auctionDetailPageModel, AuctionDetailModel detailModel) {
        TrackUtil.get().report().uploadElementShow(cv_expert, "作者卡片", auctionDetailPageModel.getAgentTraceInfo_());
        iv_shop_avatar.setAvatarImage(detailModel.getItemVO().getAuthorInfo().getImage());
        // An empty or missing name is shown as an empty string.
        String expertName = ValueUtils.isNotEmptyText(detailModel.getItemVO().getAuthorInfo().getName()) ? detailModel.getItemVO().getAuthorInfo().getName() : "";
        tv_expert_name.setText(expertName);
        tv_expert.setText(detailModel.getItemVO().getAuthorInfo().getAuthorTitle());
        ViewUtils.setVisible(tv_expert_name, ValueUtils.isNotEmptyText(detailModel.getItemVO().getAuthorInfo().getName()));
        ViewUtils.setVisible(tv_expert, ValueUtils.isNotEmptyText(detailModel.getItemVO().getAuthorInfo().getAuthorTitle()));
        cv_expert.setOnClickListener(v -> onAuthorCardClick(auctionDetailPageModel, detailModel, v));
    }

    /**
     * Reports the click with its button name, trace info and jump URL, then opens that same URL
     * through WWDZRouterJump.toH5HalfDialogActivity.
     */
    private void onAuthorCardClick(@NonNull AuctionDetailPageModel auctionDetailPageModel, AuctionDetailModel detailModel, View v) {
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("作者卡片");
        trackViewData.setAgentTraceInfo_(auctionDetailPageModel.getAgentTraceInfo_());
        trackViewData.setJumpUrl(detailModel.getItemVO().getAuthorInfo().getJumpUrl());
        TrackUtil.get().report().uploadElementClick(v, trackViewData);
        WWDZRouterJump.toH5HalfDialogActivity(getContext(), detailModel.getItemVO().getAuthorInfo().getJumpUrl());
    }

    /**
     * Static nested adapter: each row is one image URL loaded into an ImageView.
     */
    private static class ImageListAdapter extends BaseRecyclerArrayAdapter<String> {

        public ImageListAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(parent);
        }

        private static class ImageViewHolder extends BaseViewHolder<String> {
            private final ImageView imageView = $(R.id.img_url);

            public ImageViewHolder(ViewGroup parent) {
                super(parent, R.layout.view_item_one_price_img_item);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void setData(String data) {
                super.setData(data);
                try {
                    // Loads the image with a placeholder and a blur radius of 4 dp converted to
                    // pixels. Any exception from building or loading is printed, and the row is
                    // left as it is.
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data);
                    requestBuilder.setPlaceholderRes(R.drawable.icon_auction_uncertain);
                    requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                    ImageLoader.load(requestBuilder.build(), imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inner, non-static class, so row holders can read agentTraceInfo and the outer view's
     * resources.
     */
    private class ParamListAdapter extends BaseRecyclerArrayAdapter<ItemVOBean.ItemPropertiesBean> {

        public ParamListAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ParamViewHolder(parent);
        }

        private class ParamViewHolder extends BaseViewHolder<ItemVOBean.ItemPropertiesBean> {
            private final TextView textView = $(R.id.tv_text);

            public ParamViewHolder(ViewGroup parent) {
                super(parent, R.layout.view_item_one_price_param_text);
            }

            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void setData(ItemVOBean.ItemPropertiesBean data) {
                super.setData(data);
                try {
                    SpanUtils spanUtils = new SpanUtils();
                    // Appraisal rows, the synthetic header included, use one text color and plain
                    // rows use another.
                    textView.setTextColor(Color.parseColor(data.isSupportAppraisal() ? "#FF9B4400" : "#FF2E333B"));
                    // The header row shows its label alone. Other rows show the name in corner
                    // brackets followed by the value, or a fixed fallback text when the value is
                    // empty.
                    if (ValueUtils.equalsSafe(data.getCategoryPropertyName(), "鉴别师补充参数：")) {
                        spanUtils.append(data.getCategoryPropertyName());
                    } else {
                        spanUtils.append("【" + data.getCategoryPropertyName() + "】" + (ValueUtils.isNotEmptyText(data.getCategoryPropertyValue()) ? data.getCategoryPropertyValue() : "无"));
                    }
                    // Rows with an H5 jump URL get a show event, a 3 dp gap, a question icon and a
                    // click that opens the URL.
                    if (ValueUtils.isNotEmptyText(data.getH5JumpUrl())) {
                        TrackUtil.get().report().uploadElementShow(textView, "查看百科", agentTraceInfo);
                        spanUtils.appendSpace(ViewUtil.dpToPx(3.0F));
                        spanUtils.appendImage(OnePriceDetailParamInfo.this.getResources().getDrawable(R.drawable.ic_encyclopedia_question), 2);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TrackUtil.get().report().uploadElementClick(v, "查看百科", agentTraceInfo);
                                WWDZRouterJump.toH5HalfDialogActivity(getContext(), data.getH5JumpUrl());
                            }
                        });
                    } else {
                        // Clears any listener left from an earlier binding, because RecyclerView
                        // reuses holders for other rows.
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
