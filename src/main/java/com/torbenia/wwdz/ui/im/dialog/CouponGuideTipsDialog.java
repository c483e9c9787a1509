/*
 * A bottom sheet that lists coupon guide phrases and sends the chosen phrase as a chat message.
 * Setup attaches the list adapter and requests guide data for couponId and the chat partner. The
 * EmptyView shows loading, error or empty states, and its reload button repeats the same request.
 * The response is flattened into title rows and selectable content rows, with the first content
 * row preselected. The adapter keeps one selected item that row taps move, and the send button
 * sends that item's text and closes.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.im.model.CouponGuideModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.uikit.utils.MessageUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponGuideTipsDialog extends WwdzBaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.rv_guide_list)
    RecyclerView rvGuideList;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private GuideListAdapter listAdapter;

    /**
     * Sent as couponId in the guide request, which reads it when initView runs, so setCouponId
     * must be called before the sheet is shown.
     */
    private String couponId;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_im_coupon_guide_tips;
    }


    @Override
    protected int getDialogHeight() {
        // Sixty percent of the screen height, truncated to int: a 2000 px screen gives 1200 px.
        return (int) (ViewUtil.getScreenHeight() * 0.6);
    }

    public static CouponGuideTipsDialog newInstance() {
        CouponGuideTipsDialog guideTipsDialog = new CouponGuideTipsDialog();
        return guideTipsDialog;
    }

    @Override
    public void initView() {
        rvGuideList.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new GuideListAdapter(getContext());
        rvGuideList.setAdapter(listAdapter);
        // Reload repeats the request without calling showLoading again.
        emptyView.setReloadClickListener(() -> {
            getGuideTipsData();
        });
        emptyView.showLoading();
        getGuideTipsData();
    }

    /**
     * 获取引导数据
     */
    private void getGuideTipsData() {
        Map<String, Object> params = new HashMap<>();
        params.put("couponId", couponId);
        params.put("receiveUserId", ChatManagerKit.getInstance().getChatId());
        WwdzNet.getInstance().createService(IMApiService.class).getCouponGuide(params).subscribe(new WwdzObserver<WwdzNetResponse<CouponGuideModel>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<CouponGuideModel> response) {
                // Switches to content first; the empty checks below can still replace it with the
                // empty state.
                emptyView.showContent();
                if (response.getData() != null) {
                    tvDialogTitle.setText(response.getData().getTitle());
                    // Clears the old rows before the empty check, so a reload that returns no
                    // groups also removes the previous list.
                    listAdapter.clear();
                    if (ValueUtils.isEmptyCollection(response.getData().getGuideDetailList())) {
                        emptyView.showEmpty("暂无数据");
                        return;
                    }
                    handleGuideListData(response.getData());

                } else {
                    emptyView.showEmpty("暂无数据");
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<CouponGuideModel> wwdzNetResponse) {
                emptyView.showError(ToastUtil.getErrorMessage(wwdzNetErrorType, wwdzNetResponse));
            }
        });
    }

    /**
     * 处理引导列表数据
     *
     * @param couponGuideModel
     */
    private void handleGuideListData(CouponGuideModel couponGuideModel) {
        // Each group becomes one title row followed by its content rows; groups A[a1, a2] and
        // B[b1] become A, a1, a2, B, b1, with a1 selected.
        if (ValueUtils.isNotEmptyCollection(couponGuideModel.getGuideDetailList())) {
            List<CouponGuideModel.GuideHandleItem> itemList = new ArrayList<>();
            CouponGuideModel.GuideHandleItem checkedItem = null;
            for (int i = 0; i < couponGuideModel.getGuideDetailList().size(); i++) {
                CouponGuideModel.GuideDetailListBean guideDetailListBean = couponGuideModel.getGuideDetailList().get(i);
                CouponGuideModel.GuideHandleItem group = new CouponGuideModel.GuideHandleItem();
                group.setTitle(true);
                group.setContent(guideDetailListBean.getDetailTitle());
                group.setSelect(false);
                itemList.add(group);
                for (int j = 0; j < guideDetailListBean.getDetailContentList().size(); j++) {
                    CouponGuideModel.GuideHandleItem item = new CouponGuideModel.GuideHandleItem();
                    item.setTitle(false);
                    item.setContent(guideDetailListBean.getDetailContentList().get(j));
                    item.setSelect(false);
                    // Only the first content of the first group starts selected; if that group has
                    // no content, checkedItem stays null and sending does nothing until a row is
                    // tapped.
                    if (i == 0 && j == 0) {
                        item.setSelect(true);
                        checkedItem = item;
                    }
                    itemList.add(item);
                }
            }
            listAdapter.addAll(itemList);
            // The adapter's selectedItem is set apart from the item flags, and both must point to
            // the same row.
            listAdapter.setSelectedItem(checkedItem);
        }

    }

    @OnClick({R.id.iv_close, R.id.tv_send})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            close();
        } else if (id == R.id.tv_send) {
            sendGuideTips();
        }
    }

    /**
     * 发送引导语
     */
    private void sendGuideTips(){
        // Needs a selection; with none, the send tap does nothing and the sheet stays open.
        if (listAdapter != null && listAdapter.getSelectedItem()!=null){
            MessageUtils.sendEncodedMessage(listAdapter.getSelectedItem().getContent());
            close();
        }
    }

    /**
     * Holds the flattened title and content rows and tracks which content row is selected for
     * sending.
     */
    private static class GuideListAdapter extends BaseRecyclerArrayAdapter<CouponGuideModel.GuideHandleItem> {

        /**
         * The item that send reads, set by handleGuideListData on load and by selectItem on a tap.
         */
        private CouponGuideModel.GuideHandleItem selectedItem;

        GuideListAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<CouponGuideModel.GuideHandleItem> OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new GuideItemViewHolder(parent);
        }

        public CouponGuideModel.GuideHandleItem getSelectedItem() {
            return selectedItem;
        }

        public void setSelectedItem(CouponGuideModel.GuideHandleItem selectedItem) {
            this.selectedItem = selectedItem;
        }

        private class GuideItemViewHolder extends BaseViewHolder<CouponGuideModel.GuideHandleItem> {
            private final RelativeLayout titleLayout;
            private final TextView titleText;
            private final LinearLayout itemLayout;
            private final TextView contentText;
            private final CheckBox checkBox;

            GuideItemViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_coupon_guide);
                titleLayout = $(R.id.rl_title_layout);
                titleText = $(R.id.tv_item_title);
                itemLayout = $(R.id.ll_item_layout);
                contentText = $(R.id.tv_item_content);
                checkBox = $(R.id.checkbox);
            }

            @Override
            public void setData(CouponGuideModel.GuideHandleItem data) {
                super.setData(data);
                try {
                    // A single holder type serves both row kinds, so each branch sets both
                    // layouts' visibility to undo what a recycled row showed before.
                    if (data.isTitle()) {
                        titleLayout.setVisibility(View.VISIBLE);
                        itemLayout.setVisibility(View.GONE);
                        titleText.setText(data.getContent());
                    } else {
                        titleLayout.setVisibility(View.GONE);
                        itemLayout.setVisibility(View.VISIBLE);
                        contentText.setText(data.getContent());
                        checkBox.setChecked(data.isSelect());
                        // The checkbox is display only, and selection changes only through the row
                        // click that calls selectItem.
                        checkBox.setEnabled(false);
                        checkBox.setClickable(false);
                        itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read when the click happens, not when the row
                                // was bound.
                                selectItem(getDataPosition());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Clears the flag on every row, title rows included, then marks the tapped row and
             * stores it as the selected item.
             */
            private void selectItem(int dataPosition) {
                try {
                    for (int i = 0; i < getCount(); i++) {
                        getItem(i).setSelect(false);
                    }
                    getItem(dataPosition).setSelect(true);
                    selectedItem = getItem(dataPosition);
                    // A full refresh redraws the previously checked row too, so its box clears.
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns this, so it can be chained after newInstance before showing.
     */
    public CouponGuideTipsDialog setCouponId(String couponId) {
        this.couponId = couponId;
        return this;
    }
}
