/*
 * Renders the operation buttons for one goods item in a live goods-management list and runs the
 * action that each button's type code selects. Each holder binds one ItemOprBtn and styles it from
 * its name length and type. On a click it checks clickability, shows an optional confirmation
 * built from the button's check message, then dispatches by type to a network call, a dialog or an
 * edit screen. All holders share the adapter's itemData, which setItemData must supply before
 * clicks do anything, and they share the typeface field. Successful operations post an
 * EventMessage carrying sessionType and the bound button so listeners can refresh.
 */
package com.torbenia.wwdz.ui.live.goodsmanager.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.activity.GoodsEditActivity;
import com.torbenia.wwdz.ui.live.blindshoot.dialog.BlindBoxNumDialog;
import com.torbenia.wwdz.ui.live.dialog.GoodsEditDialog;
import com.torbenia.wwdz.ui.live.dialog.GoodsInfoChangeDialog;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.retrofit.AnchorNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveBlindShotDialog;
import com.torbenia.wwdz.ui.live.userroomv2.util.LiveRequestManager;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.util.HashMap;
import java.util.Map;

public class OperateBtnAdapter extends BaseRecyclerArrayAdapter<QueryResult.ItemData.ItemOprBtn> {
    /**
     * A value of 5000 opens GoodsEditActivity instead of GoodsEditDialog, and the comparison is
     * passed to GoodsInfoChangeDialog as a flag.
     */
    private final int pageType;
    /**
     * Only forwarded to GoodsEditActivity.toGoodsEdit.
     */
    private final int fromType;
    /**
     * First argument of every refresh EventMessage, and also passed to GoodsInfoChangeDialog.
     */
    private final int sessionType;
    /**
     * Read at click time, not at bind time, so a later setItemData call changes what already bound
     * buttons act on.
     */
    private QueryResult.ItemData itemData;
    private String goodsEditSource;
    /**
     * Written by every holder's constructor and applied in setData only when non-null.
     */
    Typeface typeface;

    public OperateBtnAdapter(Context context, int pageType, int fromType, int sessionType) {
        super(context);
        this.pageType = pageType;
        this.fromType = fromType;
        this.sessionType = sessionType;
    }

    public void setItemData(QueryResult.ItemData itemData) {
        this.itemData = itemData;
    }

    @Override
    public BaseViewHolder<QueryResult.ItemData.ItemOprBtn> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OperateBtnHolder(parent);
    }

    public class OperateBtnHolder extends BaseRViewHolder<QueryResult.ItemData.ItemOprBtn> implements View.OnClickListener {
        TextView buttonView;
        QueryResult.ItemData.ItemOprBtn boundButton;

        /**
         * Each new holder reloads the typeface into the shared adapter field, and only when a
         * context is available.
         */
        OperateBtnHolder(ViewGroup parent) {
            super(parent, R.layout.app_live_item_op_button);
            buttonView = $(R.id.tv_item_operate);
            buttonView.setOnClickListener(this);
            if (getContext() != null) {
                typeface = ViewUtil.getBrownRegularTypeface();
            }
        }

        /**
         * Receives type 10 or 13 unchanged and refreshes once the dialog reports that a number was
         * chosen.
         */
        private void showBlindBoxDialog(final int type) {
            if (itemData == null) {
                return;
            }
            BlindBoxNumDialog dialog =
                    BlindBoxNumDialog.newInstance(itemData.getMysteryBoxId(), type);
            dialog.setOnBlindBoxSelectNumInterface(() -> postRefreshEvent());
            dialog.show(getContext());
        }

        /**
         * Sends type 6 or 7 as the new item type; a failed call is ignored and causes no refresh.
         */
        private void updateItem(int type) {
            AnchorNetEngine.updateItemType(getContext(), itemData.getItemId(), type,
                    new ResultCallback() {
                        @Override
                        public void onResult(boolean success, Object result) {
                            if (success) {
                                postRefreshEvent();
                            }
                        }
                    });
        }

        /**
         * This null guard protects the helpers below that dereference itemData without checking.
         * Codes with no case, such as 9, do nothing.
         */
        private void handleOperate(int type) {
            if (itemData == null) {
                return;
            }
            switch (type) {
                case 1:
                    confirmOperate();
                    break;
                case 2:
                case 3:
                    submitOperate(type);
                    break;
                case 4:
                    // 编辑商品
                    openGoodsEdit();
                    break;
                case 5:
                    GoodsInfoChangeDialog.openDialog(getContext(), itemData, sessionType, pageType == 5000);
                    break;
                case 6:
                case 7:
                    updateItem(type);
                    break;
                case 8:
                    removeItem();
                    break;
                case 10:
                case 13:
                    showBlindBoxDialog(type);
                    break;
                case 12:
                    showBlindShotDialog();
                    break;
                case 11:
                    requestBlindShot();
                    break;
            }
        }

        // 盲拍弹窗
        private void showBlindShotDialog() {
            // Type 12 needs the item's mystery box info; without it the click is a no-op.
            if (itemData == null || itemData.getMysteryBoxInfo() == null) {
                return;
            }
            LiveBlindShotDialog.newInstance(itemData.getMysteryBoxInfo().getMysteryBoxId(), 1)
                    .show(getContext());
        }

        // 请求盲拍
        private void requestBlindShot() {
            if (itemData == null || itemData.getMysteryBoxInfo() == null) {
                return;
            }
            // Type 11 uses the same mystery box id as type 12 but requests the result instead of
            // opening the dialog.
            LiveRequestManager.showMysteryBoxResult(getContext(), itemData.getMysteryBoxInfo().getMysteryBoxId());
        }

        // 发送刷新事件
        private void postRefreshEvent() {
            // Listeners receive the session type and the clicked button, so they can tell which
            // list and which operation triggered the refresh.
            EventBusUtils.postEvent(new EventMessage<>(sessionType, boundButton));
        }

        private void openGoodsEdit() {
            // The activity receives the item id as a string, while the dialog receives it, with
            // the type and room id, through Bundle keys.
            if (pageType == 5000) {
                GoodsEditActivity.toGoodsEdit(
                        goodsEditSource, itemData.getType(), true,
                        String.valueOf(itemData.getItemId()), false, true, fromType);
            } else {
                GoodsEditDialog editDialog = new GoodsEditDialog();
                Bundle bundle = new Bundle();
                bundle.putString("itemId", itemData.getItemId());
                bundle.putInt("type", itemData.getType());
                bundle.putBoolean("isFromEditGoods", true);
                bundle.putString("roomId", itemData.getRoomId());
                editDialog.setArguments(bundle);
                editDialog.show(getContext());
            }
        }

        /**
         * With an empty check message the operation runs at once. Otherwise it runs only from the
         * confirm action, labelled with the button name or "确认" when the name is empty; cancelling
         * does nothing.
         */
        private void checkAndOperate(QueryResult.ItemData.ItemOprBtn button, final int type) {
            if (!TextUtils.isEmpty(button.getCheckMsg())) {
                WwdzNewTipsDialog
                        .newInstance()
                        .setContent(button.getCheckMsg())
                        .setLeftAction("取消")
                        .setCommonAction(TextUtils.isEmpty(button.getName()) ? "确认" : button.getName())
                        .setFixHeight(false)
                        .setGravity(Gravity.CENTER)
                        .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                            @Override
                            public void onClick(WwdzNewTipsDialog dialog) {
                                handleOperate(type);
                            }
                        })
                        .show(this.getContext());
            } else {
                handleOperate(type);
            }
        }

        /**
         * Type 8 sends the item id in a parameter map. On success it posts a -2 event before the
         * usual refresh event.
         */
        private void removeItem() {
            Map<String, Object> params = new HashMap<>();
            params.put("itemId", itemData.getItemId());
            AnchorNetEngine.startAuctionPreviewLive(getContext(), params, new ResultCallback() {
                @Override
                public void onResult(boolean success, Object result) {
                    if (success) {
                        EventBusUtils.postEvent(new EventMessage<>(-2));
                        postRefreshEvent();
                    }
                }
            });
        }

        /**
         * Any exception is caught here, including one from a null itemData, so a tracking failure
         * never interrupts the click.
         */
        private void reportClick() {
            try {
                TrackViewData data = new TrackViewData();
                data.setButtonName(boundButton.getName());
                data.setImage(itemData.getImage());
                data.setAgentTraceInfo_(itemData.getAgentTraceInfo_());
                TrackUtil.get().report().uploadElementClick(buttonView, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The checks run in order: debounce, require a bound button, then show the button's own
         * toast text for a non-clickable button. Tracking is reported as soon as dispatch starts,
         * even while a confirmation dialog is still open or is later cancelled.
         */
        @Override
        public void onClick(View v) {
            if (ClickFilter.isQuickClick()) {
                return;
            }
            if (boundButton == null) {
                return;
            }
            if (!boundButton.isClickable()) {
                ToastUtils.showToastText(getContext(), boundButton.getToast());
                return;
            }
            int button = boundButton.getType();
            checkAndOperate(boundButton, button);

            // 上报点击
            reportClick();
        }

        /**
         * Handles types 2 and 3, passing the item's extra along with the type. A failure with a
         * null result is silent, and any other failure result is cast to WwdzNetResponse.
         */
        public void submitOperate(int type) {
            AnchorNetEngine.changeItemVisible(
                    getContext(), itemData.getItemId(), itemData.getExtra(), type, new ResultCallback() {
                        @Override
                        public void onResult(boolean success, Object result) {
                            if (success) {
                                postRefreshEvent();
                            } else {
                                if (result != null) {
                                    WwdzNetResponse response = (WwdzNetResponse) result;
                                    // This code turns the failure into a "替换" offer whose confirm
                                    // action removes the item from the live session and refreshes
                                    // on success; any other code only shows the server message.
                                    if (response.getCode() == 250403) {
                                        WwdzNewTipsDialog
                                                .newInstance()
                                                .setContent(response.getMessage())
                                                .setLeftAction("取消")
                                                .setCommonAction("替换")
                                                .setFixHeight(false)
                                                .setGravity(Gravity.CENTER)
                                                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                                                    @Override
                                                    public void onClick(WwdzNewTipsDialog dialog) {
                                                        AnchorNetEngine.removeItemFromLive(getContext(), itemData.getItemId(), new ResultCallback() {
                                                            @Override
                                                            public void onResult(boolean success, Object result) {
                                                                if (success) {
                                                                    postRefreshEvent();
                                                                }
                                                            }
                                                        });

                                                    }
                                                })
                                                .show(getContext());
                                    } else {
                                        ToastUtil.showToastMessage(response.getMessage());
                                    }
                                }
                            }
                        }
                    });
        }

        /**
         * Type 1 sends the item id and extra, and refreshes only on success.
         */
        public void confirmOperate() {
            if (itemData == null) {
                return;
            }
            AnchorNetEngine.deleteIdentifyLiveItem(
                    getContext(), itemData.getItemId(), itemData.getExtra(), new ResultCallback() {
                        @Override
                        public void onResult(boolean success, Object result) {
                            if (success) {
                                postRefreshEvent();
                            }
                        }
                    });
        }

        @Override
        public void setData(QueryResult.ItemData.ItemOprBtn itemOprBtn) {
            super.setData(itemOprBtn);
            boundButton = itemOprBtn;
            String name = itemOprBtn.getName();
            ViewGroup.LayoutParams layoutParams;
            if (name.length() > 4) {
                // 超过4字 宽度自适应
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtil.dp2px(28.0F));
                buttonView.setPadding(CommonUtil.dp2px(12.0F), CommonUtil.dp2px(0.0F), CommonUtil.dp2px(12.0F), CommonUtil.dp2px(0.0F));
            } else {
                // 4字以内 72dp
                layoutParams = new RelativeLayout.LayoutParams(CommonUtil.dp2px(72.0F), CommonUtil.dp2px(28.0F));
                buttonView.setPadding(CommonUtil.dp2px(0.0F), CommonUtil.dp2px(0.0F), CommonUtil.dp2px(0.0F), CommonUtil.dp2px(0.0F));
            }
            buttonView.setGravity(Gravity.CENTER);
            buttonView.setLayoutParams(layoutParams);
            buttonView.setText(name);
            int type = itemOprBtn.getType();
            // Types 8 and 10 use the primary background with white text and type 3 uses the theme
            // style. Type 13 uses the primary style when clickable and the theme style otherwise,
            // and every other type uses the black style.
            if (type == 8 || type == 10) {
                buttonView.setBackgroundResource(R.drawable.bg_corner_27_primary);
                buttonView.setTextColor(ViewUtil.getColorById(R.color.white));
            } else if (type == 3) {
                buttonView.setBackgroundResource(R.drawable.bg_corner_27_theme);
                buttonView.setTextColor(ViewUtil.getColorById(R.color.app_bg_theme));
            } else {
                if (type == 13) {
                    if (itemOprBtn.isClickable()) {
                        buttonView.setBackgroundResource(R.drawable.bg_corner_27_primary);
                        buttonView.setTextColor(ViewUtil.getColorById(R.color.white));
                    } else {
                        buttonView.setBackgroundResource(R.drawable.bg_corner_27_theme);
                        buttonView.setTextColor(ViewUtil.getColorById(R.color.app_bg_theme));
                    }
                } else {
                    buttonView.setBackgroundResource(R.drawable.bg_corner_27_black);
                    buttonView.setTextColor(ViewUtil.getColorById(R.color.app_live_text_color_black_90));
                }
            }
            if (typeface != null) {
                buttonView.setTypeface(typeface);
            }
        }
    }
}
