/*
 * Header view for the message centre, showing cached account previews, a customer service entry, a
 * notice bar and loading or error states. All constructors funnel into initView, which inflates
 * the layout, binds the views and wires the adapter and service clicks. It then loads previews
 * cached as JSON in preferences. The other MessageCenterHeadContract methods let a caller switch
 * between loading, error, empty and content states, and a retry tap goes to whichever
 * RetryListener is set at click time.
 */
package com.torbenia.wwdz.uikit.wedgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.MsgCenterType;
import com.torbenia.wwdz.ui.im.model.IMPreviewModel;
import com.torbenia.wwdz.ui.im.model.QyPreviewModel;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.OpenMessageNoticeView;
import com.torbenia.wwdz.view.loading.WwdzLoadingView;

import java.util.Collections;
import java.util.List;

/**
 * 消息中心头部视图：账号列表、客服入口及加载/错误状态
 */
public class MessageCenterHeadView extends LinearLayout implements MessageCenterHeadContract {

    @BindView(R.id.rv_head_account_list)
    RecyclerView rvHeadAccountList;
    @BindView(R.id.item_head_account_service)
    ConversationItemView itemHeadAccountService;
    @BindView(R.id.open_message_notice)
    OpenMessageNoticeView openMessageNotice;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.loading_image)
    WwdzLoadingView loadingImage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_retry)
    TextView tvRetry;

    private HeadAccountListAdapter accountListAdapter;
    private QyPreviewModel previewModel;
    /**
     * Only the MsgCenterType constructor sets this; the attribute-set constructors leave it null,
     * which loadPreviewData treats as the non-C2C case.
     */
    private MsgCenterType msgCenterType;
    private RetryListener retryListener;

    public MessageCenterHeadView(Context context, MsgCenterType msgCenterType) {
        super(context);
        this.msgCenterType = msgCenterType;
        // The field is assigned before initView because initView ends with loadPreviewData, which
        // picks its preference key from it.
        initView();
    }

    public MessageCenterHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageCenterHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.uikit_msg_center_head_view, this);
        // Binding must follow inflation, because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        accountListAdapter = new HeadAccountListAdapter();
        accountListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    // Quick repeated taps are dropped, rows with no jump link are ignored
                    // entirely, and the click is reported before the link opens.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    IMPreviewModel imPreviewModel = (IMPreviewModel) baseQuickAdapter.getItem(i);
                    if (imPreviewModel != null && !TextUtils.isEmpty(imPreviewModel.getJumpLink())) {
                        try {
                            TrackViewData trackViewData = new TrackViewData();
                            trackViewData.setButtonName(imPreviewModel.getAccount());
                            TrackUtil.get().report().uploadElementClick(view, trackViewData);
                        } catch (Exception e) {
                        }
                        SchemeUtil.openUrl(getContext(), imPreviewModel.getJumpLink());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Gives a vertical list, the LinearLayoutManager default when no orientation is given.
        rvHeadAccountList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHeadAccountList.setAdapter(accountListAdapter);

        // Created before loadPreviewData runs below, which sets it on the service row.
        previewModel = QyPreviewModel.createModel();
        ViewUtil.setEndDrawableRes(itemHeadAccountService.getItemTitleTv(), R.drawable.uikit_icon_mydemand_call_service);

        itemHeadAccountService.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                CustomerServiceUtil.openService(getContext());
            }
        });
        loadPreviewData();
    }

    @Override
    public void showLoading() {
        // Loading and error layouts are shown one at a time; showLoading and showError each hide
        // the other layout.
        loadingLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
    }

    @Override
    public void showNotice() {
        // Passes a preference key string to the notice view; what it displays is decided by
        // OpenMessageNoticeView.
        openMessageNotice.setData("sp_notice_msg_center");
    }

    @Override
    public void loadPreviewData() {

        try {
            List<IMPreviewModel> list;
            // C2C reads "sp_loading_preview_c2c_key" from the "table_im_data" store, while any
            // other type, or null, reads the general key; empty JSON yields an empty list.
            String KEY_LOADING_PREVIEW = msgCenterType == MsgCenterType.C2C ? "sp_loading_preview_c2c_key" : "sp_loading_preview_key";
            String json = PreferenceUtil.getInstance().getStringInStore("table_im_data", KEY_LOADING_PREVIEW, "");
            if (TextUtils.isEmpty(json)) {
                list = Collections.emptyList();
            } else {
                list = GsonUtil.fromJsonList(json, IMPreviewModel.class);
            }
            if (accountListAdapter != null) {
                accountListAdapter.setNewData(list);
            }
            itemHeadAccountService.setData(previewModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showError(int code) {
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);

        // Codes outside these three cases keep whatever text tvError already had.
        if (code == -999) {
            tvError.setText("消息连接失败，请刷新重连");
        } else if (ImConversationUtils.isCodeInRange9501To9520(code)) {
            tvError.setText("请检查网络连接是否正常【" + code + "】");
        } else if (ImConversationUtils.isCodeInRange6014To7508(code)) {
            tvError.setText("账号状态异常，请刷新重试【" + code + "】");
        }

        // Each call replaces the retry handler; the handler captures this call's code and reads
        // retryListener only when tapped.
        tvRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry(code);
                }
            }
        });
    }

    @Override
    public void setRetryListener(RetryListener retryListener) {
        // May be set before or after showError, since the retry handler looks the listener up when
        // clicked.
        this.retryListener = retryListener;
    }

    /**
     * No list yet and no error to show (e.g. while a retry runs): both state layouts are hidden.
     */
    @Override
    public void showEmpty() {
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
    }

    @Override
    public void showContent() {
        // Same effect as showEmpty; the two differ only in name.
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
    }

}
