/*
 * Card on an item detail page that shows an appraiser summary, a valuation text, up to three
 * service tags and a coupon entry, all driven by AuctionDetailModel. Construction inflates the
 * layout and binds the fields with ButterKnife. setData(AuctionDetailModel) wraps the model in a
 * new page model and delegates to setData(AuctionDetailPageModel). That method decides the card's
 * visibility, fills the coupon row, then the appraiser area. It also installs click listeners that
 * report tracking events and open jump URLs. setShowBottom is only stored and takes effect on the
 * next setData call.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.R2;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDetailCouponDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.AppraisalVOBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.UserAvatarRoundView;

import java.util.ArrayList;
import java.util.List;

public class AppraisalCardView extends LinearLayout {

    /**
     * Bound by ButterKnife.bind in initView; every bound field is null until that call.
     */
    @BindView(R2.id.rl_evaluate_view)
    RelativeLayout rl_evaluate_view;
    @BindView(R2.id.iv_evaluate_view)
    ImageView iv_evaluate_view;
    @BindView(R2.id.tv_evaluate_view)
    TextView tv_evaluate_view;

    @BindView(R2.id.view_teacher_jump_click)
    LinearLayout view_teacher_jump_click;
    @BindView(R2.id.ll_vouchers_click)
    LinearLayout ll_vouchers_click;
    @BindView(R2.id.ll_teacher_title)
    LinearLayout ll_teacher_title;
    @BindView(R2.id.view_identification_service_jump_click)
    LinearLayout view_identification_service_jump_click;

    @BindView(R2.id.tv_appraise_price)
    TextView tv_appraise_price;
    @BindView(R2.id.iv_teacher_title)
    ImageView iv_teacher_title;
    @BindView(R2.id.tv_teacher_title)
    TextView tv_teacher_title;
    @BindView(R2.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R2.id.tv_employment_years)
    TextView tv_employment_years;
    @BindView(R2.id.tv_appraisal_order_num)
    TextView tv_appraisal_order_num;
    @BindView(R2.id.iv_user_avatar)
    UserAvatarRoundView iv_user_avatar;
    @BindView(R2.id.multi_line_label_view_card)
    MultiLineLabelView multi_line_label_view_card;

    /**
     * Three fixed tag slots; setData fills at most the first three view tags into slots 1, 2 and 3
     * in list order.
     */
    @BindView(R2.id.ll_tag_1)
    LinearLayout ll_tag_1;
    @BindView(R2.id.ll_tag_2)
    LinearLayout ll_tag_2;
    @BindView(R2.id.ll_tag_3)
    LinearLayout ll_tag_3;
    @BindView(R2.id.iv_item_1)
    ImageView iv_item_1;
    @BindView(R2.id.iv_item_2)
    ImageView iv_item_2;
    @BindView(R2.id.iv_item_3)
    ImageView iv_item_3;
    @BindView(R2.id.tv_item_1)
    TextView tv_item_1;
    @BindView(R2.id.tv_item_2)
    TextView tv_item_2;
    @BindView(R2.id.tv_item_3)
    TextView tv_item_3;

    /**
     * Decides whether the identification service card starts visible when the appraiser row is
     * shown; read only inside setData.
     */
    private boolean showBottom = true;

    /**
     * There is no single-argument constructor, so code that creates the view directly must pass an
     * AttributeSet, which may be null.
     */
    public AppraisalCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppraisalCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates view_appraisal_card_layout as children of this LinearLayout and binds the fields;
     * both constructors run it, and calling it again would add the layout a second time.
     */
    public void initView() {
        inflate(getContext(), R.layout.view_appraisal_card_layout, this);
        ButterKnife.bind(this);
        tv_appraise_price.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * Sets the tag text and loads its icon into iv with circle_portrait_icon as the placeholder;
     * it leaves the slot's visibility to the caller.
     */
    public void bindViewTag(ItemVOBean.ViewTagsBean viewTagsBean, ImageView iv, TextView tv) {
        tv.setText(viewTagsBean.getContent());
        ImageLoader.RequestBuilder build = ImageLoader.RequestBuilder.fromContextUrl(getContext(), viewTagsBean.getIconUrl());
        build.setPlaceholderRes(R.drawable.circle_portrait_icon);
        ImageLoader.load(build.build(), iv);
    }

    /**
     * The new page model supplies the trace info used by every tracking call, so events from this
     * path carry no trace info from the caller's own page model.
     */
    public void setData(AuctionDetailModel detailModel) {
        AuctionDetailPageModel pageModel = new AuctionDetailPageModel();
        pageModel.setDetailModel(detailModel);
        setData(pageModel);
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    /**
     * All binding runs inside one try. An exception is printed and leaves the card as far as it
     * had got. Views made visible by an earlier call are not reset here; for example, tag slots
     * are only ever set visible.
     */
    public void setData(@NonNull AuctionDetailPageModel pageModel) {
        try {
            AuctionDetailModel detailModel = pageModel.getDetailModel();
            // && binds tighter than ||, so the card hides only with no model, or with no appraisal
            // and no best coupons; e.g. appraisal null with coupons [a, b] stays shown, appraisal
            // null with an empty list hides.
            if (detailModel == null ||
                    detailModel.getAppraisalVO() == null &&
                    (detailModel.getActivity() == null || ValueUtils.isEmptyList(detailModel.getActivity().getBestTwoCoupons()))) {
                setVisibility(View.GONE);
                return;
            }
            // Set explicitly because an earlier call may have hidden the card.
            setVisibility(View.VISIBLE);
            // The coupon row starts hidden on every call and is shown again only when coupons
            // exist, so a model without coupons clears the row left by an earlier one.
            ViewUtils.setVisible(ll_vouchers_click, false);
            if (detailModel != null && ValueUtils.isNotNull(detailModel.getActivity())) {
                if (ValueUtils.isNotEmptyList(detailModel.getActivity().getBestTwoCoupons())) {
                    ViewUtils.setVisible(ll_vouchers_click, true);
                    //领券的埋点
                    TrackUtil.get().report().uploadElementShow(ll_vouchers_click, "领券", pageModel.getAgentTraceInfo_());
                    // Copies the coupon strings into a new list before handing them to the label
                    // view, so that list is separate from the model's list.
                    List<String> bestTwoCoupons = new ArrayList<>();
                    for (int i = 0; i < detailModel.getActivity().getBestTwoCoupons().size(); i++) {
                        bestTwoCoupons.add(detailModel.getActivity().getBestTwoCoupons().get(i));
                    }
                    multi_line_label_view_card.setBestTwoCoupons(bestTwoCoupons);
                    // The listener captures this call's detailModel and pageModel; the next
                    // setData replaces it with one for the new model.
                    ll_vouchers_click.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TrackUtil.get().report().uploadElementClick(ll_vouchers_click, "领券", pageModel.getAgentTraceInfo_());
                            ((WwdzBaseDialog) AuctionDetailCouponDialog.getInstance().setDetailModel(detailModel)).show(getContext());
                        }
                    });
                }
            }
            // With no appraisal, the method returns before touching the appraiser views, so they
            // keep whatever an earlier call put in them.
            if (detailModel.getAppraisalVO() == null) {
                if (!ViewUtils.isVisible(ll_vouchers_click)) {
                    setVisibility(View.GONE);
                }
                return;
            }
            // Texts are built by string concatenation with fixed prefixes and suffixes; e.g. 8
            // employment years gives 从业8年, and a null name would read 鉴别师·null.
            iv_user_avatar.setAvatarImage(detailModel.getAppraisalVO().getAppraiserImage());
            tv_appraise_price.setText(detailModel.getAppraisalVO().getEvaluateView());
            tv_teacher_name.setText("鉴别师·" + detailModel.getAppraisalVO().getAppraiserName());
            tv_employment_years.setText("从业" + detailModel.getAppraisalVO().getEmploymentYears() + "年");
            tv_appraisal_order_num.setText("累计鉴别" + detailModel.getAppraisalVO().getAppraisalOrderNum() + "件");

            //鉴别师称号
            if (detailModel.getAppraisalVO().getAppraisalPersonalVO() != null &&
                    ValueUtils.isNotEmptyText(detailModel.getAppraisalVO().getAppraisalPersonalVO().getPersonalTitle())) {
                ViewUtils.setVisible(ll_teacher_title, true);
                AppraisalVOBean.AppraisalPersonalVO appraisalPersonalVO = detailModel.getAppraisalVO().getAppraisalPersonalVO();
                tv_teacher_title.setText(appraisalPersonalVO.getPersonalTitle());
                tv_teacher_title.setTextColor(Color.parseColor(appraisalPersonalVO.getTextColor()));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // Rounded rectangle with a 2dp corner radius, filled with the server background
                // colour.
                gradientDrawable.setCornerRadius(ScreenUtils2.dp2px(getContext(), 2.0F));
                gradientDrawable.setColor(Color.parseColor(appraisalPersonalVO.getBgColor()));
                ll_teacher_title.setBackground(gradientDrawable);
                if (ValueUtils.isNotEmptyText(appraisalPersonalVO.getPersonalIcon())) {
                    ViewUtils.setVisible(iv_teacher_title, true);
                    ImageLoader.RequestBuilder build = ImageLoader.RequestBuilder.fromContextUrl(getContext(), appraisalPersonalVO.getPersonalIcon());
                    ImageLoader.load(build.build(), iv_teacher_title);
                } else {
                    // Hidden when there is no icon URL, so an icon from an earlier call does not
                    // linger.
                    ViewUtils.setVisible(iv_teacher_title, false);
                }
            } else {
                ViewUtils.setVisible(ll_teacher_title, false);
            }

            // The appraiser row needs name, years and order count all non-empty; if any is
            // missing, this branch only hides the row and reports no show event.
            if (ValueUtils.isEmptyText(detailModel.getAppraisalVO().getAppraiserName()) || ValueUtils.isEmptyValue(detailModel.getAppraisalVO().getEmploymentYears())
                    || ValueUtils.isEmptyValue(detailModel.getAppraisalVO().getAppraisalOrderNum())) {
                view_teacher_jump_click.setVisibility(View.GONE);
            } else {
                //官方估价区域埋点
                try {
                    TrackViewData viewData = new TrackViewData();
                    viewData.setButtonName("官方估价区域");
                    viewData.setContent("商品-页面顶部-鉴定师");
                    viewData.setAgentTraceInfo_(pageModel.getAgentTraceInfo_());
                    TrackUtil.get().report().uploadElementShow(view_teacher_jump_click, viewData);
                    // Sets only the service card's starting visibility; the branch below can still
                    // hide it when evaluation is unsupported or there are no tags.
                    if (!showBottom) {
                        view_identification_service_jump_click.setVisibility(View.GONE);
                    } else {
                        view_identification_service_jump_click.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With evaluation supported, the evaluate block is hidden and the appraiser row and
            // tags are shown. Otherwise the evaluate image and text are shown and both jump areas
            // are hidden.
            if (detailModel.getAppraisalVO().isEvaluateSupport()) {
                ViewUtils.setVisible(rl_evaluate_view, false);
                // Same three-field test as above; the earlier branch only ever hides the row, so
                // this line is what shows it again after a call that had hidden it.
                ViewUtils.setVisible(view_teacher_jump_click, ValueUtils.isNotEmptyText(detailModel.getAppraisalVO().getAppraiserName())
                        && !ValueUtils.isEmptyValue(detailModel.getAppraisalVO().getEmploymentYears())
                        && !ValueUtils.isEmptyValue(detailModel.getAppraisalVO().getAppraisalOrderNum()));
                // Tags need the item, its tag model and a non-empty view tag list; otherwise the
                // service card is hidden whatever showBottom says.
                if (detailModel.getItemVO() != null &&
                        detailModel.getItemVO().getAppraisalTagModel() != null
                        && ValueUtils.isNotEmptyList(detailModel.getItemVO().getAppraisalTagModel().getViewTags())) {

                    //官方鉴别服务卡片埋点
                    try {
                        TrackViewData viewData = new TrackViewData();
                        viewData.setButtonName("官方鉴别服务卡片");
                        viewData.setContent("商品-页面顶部-鉴定服务");
                        viewData.setAgentTraceInfo_(pageModel.getAgentTraceInfo_());
                        TrackUtil.get().report().uploadElementShow(view_identification_service_jump_click, viewData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Slots fill in order; e.g. two tags show slots 1 and 2 and leave slot 3 as
                    // the layout or an earlier call left it, and tags past the third are ignored.
                    if (detailModel.getItemVO().getAppraisalTagModel().getViewTags().size() > 0) {
                        ll_tag_1.setVisibility(View.VISIBLE);
                        bindViewTag(detailModel.getItemVO().getAppraisalTagModel().getViewTags().get(0), iv_item_1, tv_item_1);
                    }
                    if (detailModel.getItemVO().getAppraisalTagModel().getViewTags().size() > 1) {
                        ll_tag_2.setVisibility(View.VISIBLE);
                        bindViewTag(detailModel.getItemVO().getAppraisalTagModel().getViewTags().get(1), iv_item_2, tv_item_2);
                    }
                    if (detailModel.getItemVO().getAppraisalTagModel().getViewTags().size() > 2) {
                        ll_tag_3.setVisibility(View.VISIBLE);
                        bindViewTag(detailModel.getItemVO().getAppraisalTagModel().getViewTags().get(2), iv_item_3, tv_item_3);
                    }
                    // A tap reports the click and then opens the tag model's jump URL through
                    // SchemeUtil.
                    view_identification_service_jump_click.setOnClickListener(view -> {
                        //埋点
                        try {
                            TrackViewData viewData = new TrackViewData();
                            viewData.setButtonName("官方鉴别服务卡片");
                            viewData.setContent("商品-页面顶部-鉴定服务");
                            viewData.setAgentTraceInfo_(pageModel.getAgentTraceInfo_());
                            TrackUtil.get().report().uploadElementClick(view_identification_service_jump_click, viewData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SchemeUtil.openUrl(getContext(), detailModel.getItemVO().getAppraisalTagModel().getJumpUrl());
                    });
                } else {
                    ViewUtils.setVisible(view_identification_service_jump_click, false);
                }
            } else {
                ViewUtils.setVisible(rl_evaluate_view, true);
                ViewUtils.setVisible(view_teacher_jump_click, false);
                ViewUtils.setVisible(view_identification_service_jump_click, false);
                if (detailModel.getAppraisalVO() != null
                        && !detailModel.getAppraisalVO().isEvaluateSupport()) {
                    // The image loads only with a non-empty URL; otherwise iv_evaluate_view keeps
                    // any image from an earlier call.
                    if (ValueUtils.isNotEmptyText(detailModel.getAppraisalVO().getNotEvaluateImageUrl())) {
                        ImageLoader.RequestBuilder build = ImageLoader.RequestBuilder.fromContextUrl(getContext(), detailModel.getAppraisalVO().getNotEvaluateImageUrl());
                        build.setPlaceholderRes(R.drawable.circle_portrait_icon);
                        ImageLoader.load(build.build(), iv_evaluate_view);
                    }
                    // Typeface loading has its own try, so a failure keeps the default font and
                    // the text below is still set.
                    try {
                        Typeface typeface = ViewUtil.getLocalSongtiTypeface();
                        tv_evaluate_view.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_evaluate_view.setText(detailModel.getAppraisalVO().getEvaluateView());
                    ViewUtils.setVisible(rl_evaluate_view, true);
                }
            }
            // Set in both branches, even while the row is hidden; a tap reports the click and then
            // opens the appraisal's jump URL.
            view_teacher_jump_click.setOnClickListener(view -> {
                //埋点
                try {
                    TrackViewData viewData = new TrackViewData();
                    viewData.setButtonName("官方估价区域");
                    viewData.setContent("商品-页面顶部-鉴定师");
                    viewData.setAgentTraceInfo_(pageModel.getAgentTraceInfo_());
                    TrackUtil.get().report().uploadElementClick(view_teacher_jump_click, viewData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SchemeUtil.openUrl(getContext(), detailModel.getAppraisalVO().getJumpUrl());
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
