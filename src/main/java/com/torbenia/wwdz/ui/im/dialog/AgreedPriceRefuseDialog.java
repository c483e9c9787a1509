/*
 * Bottom dialog in which a merchant picks one canned reply and refuses a price negotiation with
 * it. initView builds a single-choice reply list and at once fetches the reply texts for agreedId.
 * Meanwhile the empty view shows the loading state, then an error state (whose reload reruns the
 * same fetch), an empty state or the content. Tapping send posts agreedId and the selected reply
 * to the refusal endpoint and closes the dialog on every outcome. setAgreedId has to be called
 * before the views are initialised, because both requests read that field.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.base.dialog.WwdzDialogTitleView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgreedPriceRefuseDialog extends WwdzBaseBottomDialog {

    /**
     * Views are bound by raw resource id numbers; the number on tvSend is the same one the click
     * handler is registered on.
     */
    @BindView(2131300323)
    RecyclerView rvReplyList;
    @BindView(2131300763)
    WwdzDialogTitleView titleView;
    @BindView(2131297182)
    EmptyView emptyView;
    @BindView(2131302577)
    TextView tvSend;

    private String agreedId;
    private ReplyListAdapter listAdapter;

    public static AgreedPriceRefuseDialog newInstance() {
        return new AgreedPriceRefuseDialog();
    }

    @Override
    protected int getDialogHeight() {
        // Height is derived from screen width, not screen height: a 1080-pixel-wide screen gives
        // (int)(1080 * 0.6) = 648 pixels.
        return (int) (ViewUtil.getScreenWidth() * 0.6);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agreed_refuse;
    }

    @Override
    public void initView() {
        titleView.setDialogAndTitle(this, "快捷回复");
        rvReplyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before the fetch starts, because the success callback clears and
        // fills it.
        listAdapter = new ReplyListAdapter(getContext());
        rvReplyList.setAdapter(listAdapter);
        emptyView.setReloadClickListener(this::getRefuseQuickReply);
        emptyView.showLoading();
        getRefuseQuickReply();
    }

    @Override
    public TrackDialogData makeTrackData(View rootView, boolean isBind) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("商家议价管理-快捷回复弹窗");
        trackDialogData.setContent("商家议价管理");
        return trackDialogData;
    }

    @OnClick(2131302577)
    public void onViewClicked(View view) {
        // Taps that ClickFilter reports as quick clicks are dropped, so a repeated tap does not
        // send a second refusal.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (view.getId() == R.id.tv_send) {
            agreedRefuse();
        }
    }

    public AgreedPriceRefuseDialog setAgreedId(String agreedId) {
        this.agreedId = agreedId;
        return this;
    }

    /**
     * 获取拒绝回复语
     */
    private void getRefuseQuickReply() {
        // The list is cleared before new data is added, so a reload after an error does not
        // duplicate rows.
        Map<String, Object> params = new HashMap<>();
        params.put("agreedId", agreedId);
        WwdzNet.getInstance().createService(IMApiService.class)
                .getAgreedRefuseQuickReply(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<String>>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<String>> response) {
                        // On failure the list is left as it is and the empty view switches to an
                        // error state with a message built from the error type and response.
                        emptyView.showError(ToastUtil.getErrorMessage(type, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<String>> response) {
                        // Content is shown first and then replaced by the empty state when the
                        // data is null or an empty list; only a non-empty list reaches addAll.
                        emptyView.showContent();
                        if (response.getData() != null) {
                            listAdapter.clear();
                            if (ValueUtils.isEmptyCollection(response.getData())) {
                                emptyView.showEmpty("暂无数据");
                                return;
                            }
                            listAdapter.addAll(response.getData());
                        } else {
                            emptyView.showEmpty("暂无数据");
                        }
                    }
                });
    }

    /**
     * 商家拒绝
     */
    private void agreedRefuse() {
        Map<String, Object> params = new HashMap<>();
        params.put("agreedId", agreedId);
        // Sends whichever reply is selected; before any tap that is the first row, and an empty
        // string if the adapter cannot return the item.
        params.put("refuseReply", listAdapter.getSelectedItem());
        WwdzNet.getInstance().createService(IMApiService.class)
                .agreedRefuse(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(type, response);
                        close();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // Event 1035 is posted only when the data equals Boolean.TRUE; a null
                        // response, null data or false shows the generic failure toast instead.
                        if (response != null && Boolean.TRUE.equals(response.getData())) {
                            EventBusUtils.postEvent(new EventMessage<>(1035));
                        } else {
                            ToastUtil.showToastMessage("操作失败，请稍后再试");
                        }
                        close();
                    }
                });
    }

    /**
     * Single-choice adapter over reply strings; selectedPosition is its only selection state, and
     * every view holder reads and writes it.
     */
    private static class ReplyListAdapter extends BaseRecyclerArrayAdapter<String> {

        /**
         * Starts at 0, so the first reply counts as selected until a row is tapped.
         */
        private int selectedPosition;

        ReplyListAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<String> OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReplyViewHolder(parent);
        }

        public String getSelectedItem() {
            // An exception from getItem, for example when no replies were loaded, is turned into
            // an empty string so the refusal can still be sent.
            try {
                return getItem(selectedPosition);
            } catch (Exception exception) {
                return "";
            }
        }

        private class ReplyViewHolder extends BaseViewHolder<String> {

            private final LinearLayout itemLayout;

            private final TextView contentText;

            private final CheckBox checkBox;

            ReplyViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_agreed_select);
                itemLayout = $(R.id.layout_item);
                contentText = $(R.id.tv_content);
                checkBox = $(R.id.checkbox);
            }

            @Override
            public void setData(String data) {
                super.setData(data);
                try {
                    contentText.setText(data);
                    // Each bind recomputes the check mark from selectedPosition, so a recycled row
                    // does not keep a stale check.
                    checkBox.setChecked(getLayoutPosition() == selectedPosition);
                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read when the row is tapped, not when it is bound;
                            // redrawing every row unchecks the previously selected one.
                            ReplyListAdapter.this.selectedPosition = getLayoutPosition();
                            ReplyListAdapter.this.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
