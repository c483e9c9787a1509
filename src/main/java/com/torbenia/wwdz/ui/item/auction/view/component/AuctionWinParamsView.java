/*
 * Shows an auction item's title, description, property rows, an optional encyclopedia row and an
 * author card, all filled from one AuctionDetailPageModel. setData hides the whole view when the
 * detail model is missing, rebuilds the list held by ParamsAdapter, wires the description and
 * title callbacks and then calls bindAuthorInfo. ParamViewHolder draws each property as one span
 * in a single TextView, with separate styling for the header row and the encyclopedia-style row.
 * agentTraceInfo is stored by setData and read by the holders when they report show and click
 * events.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.torbenia.wwdz.ui.community.view.CollapsibleTextView;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.EditTextUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionWinParamsView extends LinearLayout {
    @BindView(2131301368)
    CollapsibleTextView mTvDetailsDesc;
    @BindView(2131296887)
    ConstraintLayout mClOrigin;
    @BindView(2131297864)
    ImageView mIvAvatarOrigin;
    @BindView(2131302061)
    TextView mTvNameOrigin;
    @BindView(2131301459)
    TextView mTvExpertOrigin;
    @BindView(2131301698)
    TextView mTvIndoorOrigin;
    @BindView(2131302193)
    TextView mTvOriginName;
    @BindView(2131296911)
    ConstraintLayout mClStatement;
    @BindView(2131302757)
    TextView mTvStatementContent;
    @BindView(2131300303)
    RecyclerView mRvParamsList;
    /**
     * Created once in initViews and reused, so each setData call has to clear it before adding the
     * new rows.
     */
    private ParamsAdapter paramsAdapter;
    private String agentTraceInfo;

    public AuctionWinParamsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AuctionWinParamsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * inflate must run before ButterKnife.bind, because binding looks the fields up in the
     * inflated hierarchy; if the order is swapped, every bound field stays null.
     */
    private void initViews() {
        inflate(getContext(), 2131494458, this);
        ButterKnife.bind(this);

        mRvParamsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not take part in nested scrolls and leaves them
        // to an enclosing scrolling parent.
        mRvParamsList.setNestedScrollingEnabled(false);
        mRvParamsList.setFocusableInTouchMode(false);
        mRvParamsList.setAdapter(paramsAdapter = new ParamsAdapter(getContext()));
    }

    /**
     * Set back to true on every setData call and set to false once the first appraisal property is
     * met, so at most one header row is added per call.
     */
    private boolean headerFlag = true;

    public void setData(@NonNull AuctionDetailPageModel model) {
        try {
            if (model.getDetailModel() == null) {
                setVisibility(GONE);
                return;
            } else {
                headerFlag = true;
                setVisibility(VISIBLE);
            }
            this.agentTraceInfo = model.getAgentTraceInfo_();

            // The list is cleared before the itemVO check, so a model without itemVO leaves the
            // list empty rather than showing the previous item's rows.
            paramsAdapter.clear();
            if (model.getDetailModel().getItemVO() == null) {
                return;
            }
            mTvOriginName.setText(model.getDetailModel().getItemVO().getTitle());
            List<ItemVOBean.ItemPropertiesBean> dataS = new ArrayList<>();
            // If getItemProperties() returns null, size() throws and the catch below ends setData
            // early, leaving the view partly updated.
            for (int i = 0; i < model.getDetailModel().getItemVO().getItemProperties().size(); i++) {
                ItemVOBean.ItemPropertiesBean propertiesBean = model.getDetailModel().getItemVO().getItemProperties().get(i);
                // A null buyer skips every property, so the list can then hold only the
                // encyclopedia row.
                if (model.getDetailModel().getBuyer() == null) {
                    continue;
                }

                // Reduces to isMyItem or not supportAppraisal: the owner sees every property, and
                // everyone else sees only non-appraisal ones, so a header can only be added for
                // the owner.
                if (model.getDetailModel().getBuyer().isMyItem() || (!propertiesBean.isSupportAppraisal() && !model.getDetailModel().getBuyer().isMyItem())) {
                    // The first appraisal property gets a header entry in front of it
                    if (propertiesBean.isSupportAppraisal() && headerFlag) {
                        headerFlag = false;
                        ItemVOBean.ItemPropertiesBean itemPropertiesBean = new ItemVOBean.ItemPropertiesBean();
                        itemPropertiesBean.setSupportAppraisal(true);
                        itemPropertiesBean.setCategoryPropertyName("鉴别师补充参数：");
                        // For the owner every earlier property has already been appended, so
                        // dataS.size() equals i here and the header lands at the end. For example,
                        // [A, B*, C, D*] with * marking appraisal becomes [A, H, B] at i=1, then
                        // [C, A, H, B] and finally [C, A, H, B, D].
                        dataS.add(i, itemPropertiesBean);
                    }
                    if (!headerFlag && !propertiesBean.isSupportAppraisal()) {
                        // Non-appraisal properties met after the header go to the front in reverse
                        // order, which keeps every non-appraisal row above the header.
                        dataS.add(0, propertiesBean);
                    } else {
                        dataS.add(propertiesBean);
                    }
                }
            }
            // The encyclopedia entry is appended last as a pseudo-property. Its first description
            // becomes the name, its property name becomes the value, and its jump URL is copied
            // over for the holder's link row.
            if (ValueUtils.isNotNull(model.getDetailModel().getItemVO().getEncyclopediaVO())) {
                ItemVOBean.ItemPropertiesBean encyclopediaVO = new ItemVOBean.ItemPropertiesBean();
                encyclopediaVO.setCategoryPropertyName(model.getDetailModel().getItemVO().getEncyclopediaVO().getFirstDesc());
                encyclopediaVO.setCategoryPropertyValue(model.getDetailModel().getItemVO().getEncyclopediaVO().getPropertyName());
                encyclopediaVO.setJumpUrl(model.getDetailModel().getItemVO().getEncyclopediaVO().getJumpUrl());
                dataS.add(encyclopediaVO);
            }
            if (dataS.size() == 0) {
                mRvParamsList.setVisibility(GONE);
            } else {
                mRvParamsList.setVisibility(VISIBLE);
            }
            if (ValueUtils.hasItems(dataS)) {
                paramsAdapter.addAll(dataS);
            }

            // The description is written only when the text read back from mTvDetailsDesc is
            // empty, so on a repeated setData call a description already on screen is kept.
            if (ValueUtils.isEmpty(EditTextUtil.getText(mTvDetailsDesc))) {
                if (ValueUtils.isNotEmpty(model.getDetailModel().getItemVO().getDescription())) {
                    mTvDetailsDesc.setContentText(model.getDetailModel().getItemVO().getDescription().trim(), false);
                }
            }
            // Copies the untrimmed description from the model, not the trimmed text on screen.
            // Returning true consumes the long press.
            mTvDetailsDesc.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    InputMethodUtil.copyToClipboard(getContext(), model.getDetailModel().getItemVO().getDescription());
                    ToastUtil.showToastMessage("已复制到剪贴板");
                    return true;
                }
            });
            mTvOriginName.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    InputMethodUtil.copyToClipboard(getContext(), EditTextUtil.getText(mTvOriginName));
                    ToastUtil.showToastMessage("已复制到剪贴板");
                    return true;
                }
            });
            // Each expand or collapse shows the statement block when the warm description is
            // non-empty. This callback never hides it again.
            mTvDetailsDesc.setOnStateCallback(new CollapsibleTextView.OnStateCallback() {
                @Override
                public void onStateChanged(boolean isExpanded) {
                    if (ValueUtils.isNotEmpty(model.getDetailModel().getItemVO().getWarmDescription())) {
                        ViewUtils.setVisible(mClStatement, true);
                        mTvStatementContent.setText(model.getDetailModel().getItemVO().getWarmDescription());
                    }
                }
            });

            bindAuthorInfo(model);

            // Runs after the callback is set, so the statement starts hidden on each bind and
            // appears only after the first state change.
            ViewUtils.setVisible(mClStatement, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports the click with the author jump URL and then opens that same URL in a half-screen H5
     * dialog, using the model captured when the card was bound.
     */
    private void onAuthorCardClick(AuctionDetailPageModel model, View view) {
        TrackViewData expatiateTracker = new TrackViewData();
        expatiateTracker.setButtonName("作者卡片");
        expatiateTracker.setAgentTraceInfo_(model.getAgentTraceInfo_());
        expatiateTracker.setJumpUrl(model.getDetailModel().getItemVO().getAuthorInfo().getJumpUrl());
        TrackUtil.get().report().uploadElementClick(view, expatiateTracker);
        WWDZRouterJump.toH5HalfDialogActivity(getContext(), model.getDetailModel().getItemVO().getAuthorInfo().getJumpUrl());
    }

    /**
     * Assumes getDetailModel() and getItemVO() are non-null, which setData checks before calling
     * it. A show event is reported every time a model with author info is bound.
     */
    public void bindAuthorInfo(AuctionDetailPageModel model) {
        if (model.getDetailModel().getItemVO().getAuthorInfo() != null) {
            TrackUtil.get().report().uploadElementShow(mClOrigin, "作者卡片", model.getAgentTraceInfo_());
            ViewUtils.setVisible(mClOrigin, true);

            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getDetailModel().getItemVO().getAuthorInfo().getImage());
            // The avatar is requested with a 4dp blur radius and skips the memory cache.
            builder.setBlurRadius(CommonUtil.dp2px(4.0F));
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), mIvAvatarOrigin);

            mTvNameOrigin.setText(model.getDetailModel().getItemVO().getAuthorInfo().getName());
            mTvExpertOrigin.setText(model.getDetailModel().getItemVO().getAuthorInfo().getAuthorTitle());

            mClOrigin.setOnClickListener(v -> onAuthorCardClick(model, v));
        } else {
            ViewUtils.setVisible(mClOrigin, false);
        }
    }

    /**
     * Uses a single view type, and every row is a ParamViewHolder.
     */
    private class ParamsAdapter extends BaseRecyclerArrayAdapter<ItemVOBean.ItemPropertiesBean> {

        public ParamsAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ParamViewHolder(parent);
        }

        private class ParamViewHolder extends BaseViewHolder<ItemVOBean.ItemPropertiesBean> {
            private final TextView contentView;
            /**
             * The layout's original colors are captured once, so the link branch can restore them
             * after a recycled view was tinted by the other branch.
             */
            private final ColorStateList defaultTextColors;

            public ParamViewHolder(ViewGroup parent) {
                super(parent, 2131493589);
                contentView = $(R.id.tv_content);
                defaultTextColors = contentView.getTextColors();
            }

            private void openJumpUrl(ItemVOBean.ItemPropertiesBean itemPropertiesBean, View view) {
                SchemeUtil.openUrl(getContext(), itemPropertiesBean.getJumpUrl());
            }

            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void setData(ItemVOBean.ItemPropertiesBean data) {
                super.setData(data);

                try {
                    if (ValueUtils.isEqual(data.getCategoryPropertyName(), "【新手必看】")) {
                        contentView.setTextColor(defaultTextColors);
                        SpanUtils spanUtils = new SpanUtils();
                        spanUtils.append(data.getCategoryPropertyName());
                        spanUtils.append(data.getCategoryPropertyValue());
                        // SpanUtils applies this color to the segment appended just before it, so
                        // only the value is tinted and the name keeps defaultTextColors.
                        spanUtils.setForegroundColor(Color.parseColor("#ff51a5fe"));
                        contentView.setText(spanUtils.create());
                        contentView.setOnClickListener((v) -> openJumpUrl(data, v));
                    } else {
                        SpanUtils spanUtils = new SpanUtils();
                        // The header row was built with supportAppraisal true, so it gets the
                        // appraisal color along with the real appraisal rows.
                        contentView.setTextColor(Color.parseColor(data.isSupportAppraisal() ? "#FF9B4400" : "#FF2E333B"));
                        if (ValueUtils.isEqual(data.getCategoryPropertyName(), "鉴别师补充参数：")) {
                            spanUtils.append(data.getCategoryPropertyName());
                        } else {
                            spanUtils.append("【" + data.getCategoryPropertyName() + "】" + (ValueUtils.isNotEmpty(data.getCategoryPropertyValue()) ? data.getCategoryPropertyValue() : "无"));
                        }
                        // Rows with an H5 URL report a show event, then get a 3dp space, an inline
                        // image and a click that opens the URL in a half-screen dialog.
                        if (ValueUtils.isNotEmpty(data.getH5JumpUrl())) {
                            TrackUtil.get().report().uploadElementShow(contentView, "查看百科", agentTraceInfo);
                            spanUtils.appendSpace(ViewUtil.dpToPx(3.0F));
                            spanUtils.appendImage(getResources().getDrawable(2131231966), 2);
                            contentView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TrackUtil.get().report().uploadElementClick(v, "查看百科", agentTraceInfo);
                                    WWDZRouterJump.toH5HalfDialogActivity(getContext(), data.getH5JumpUrl());
                                }
                            });
                        } else {
                            // Clearing the listener stops a recycled view from keeping an earlier
                            // row's click.
                            contentView.setOnClickListener(null);
                        }
                        contentView.setText(spanUtils.create());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
