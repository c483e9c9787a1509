/*
 * Renders the operation buttons of a single shopping-bag item, one button per ItemOprBtn. Each
 * bind styles the button from its clickable flag and its type code. Its click handler either shows
 * the button's toast, when the button is not clickable, or dispatches on the type code. Some codes
 * go to ItemActionCallback; others open a goods detail, a URL, or a mystery-box dialog or request
 * directly. Several of these clicks are also reported to the tracker together with the item's
 * image, jump URL and trace info.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveBlindShotDialog;
import com.torbenia.wwdz.ui.live.userroomv2.util.LiveRequestManager;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtils;

import java.util.List;

public class ShoppintBagItemBtnsAdapter extends RecyclerView.Adapter<NewShoppintBagItemBtnsAdapter.ViewHolder> {
    private final Context context;
    private final List<QueryResult.ItemData.ItemOprBtn> buttons;
    /**
     * The single item that owns every button in the list; it is passed to each callback and
     * supplies the tracking fields.
     */
    private final QueryResult.ItemData itemData;
    /**
     * May be null; the callback cases then still report tracking but perform no action.
     */
    private final ItemActionCallback callback;

    public interface ItemActionCallback {
        void onExplainClick(QueryResult.ItemData itemData);

        void onBuyNowClick(QueryResult.ItemData itemData);

        void onOfferClick(QueryResult.ItemData itemData);

        /**
         * Unlike the other callbacks, this one also receives the button list, the bound position
         * and this adapter.
         */
        void onAuctionReminderClick(List<QueryResult.ItemData.ItemOprBtn> buttons, int position, QueryResult.ItemData itemData, ShoppintBagItemBtnsAdapter adapter);

    }

    public ShoppintBagItemBtnsAdapter(Context context, List<QueryResult.ItemData.ItemOprBtn> buttons, QueryResult.ItemData itemData, int type, ItemActionCallback callback) {
        this.context = context;
        this.buttons = buttons;
        this.itemData = itemData;
        this.callback = callback;
    }

    /**
     * A failure while tracking is printed and swallowed, so it cannot stop the click action that
     * follows. Without itemData, only the button name is reported.
     */
    private void trackButtonClick(View button, String click) {
        try {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName(click);
            if (itemData != null) {
                trackViewData.setImage(itemData.getImage());
                trackViewData.setJumpUrl(itemData.getJumpUrl());
                trackViewData.setAgentTraceInfo_(itemData.getAgentTraceInfo_());
            }
            TrackUtil.get().report().uploadElementClick(button, trackViewData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewShoppintBagItemBtnsAdapter.ViewHolder holder, int position) {
        final QueryResult.ItemData.ItemOprBtn itemOprBtn = buttons.get(position);
        final int buttonType = itemOprBtn.getType();
        holder.button.setText(itemOprBtn.getName());

        // Clickable buttons of type -7 and type -11 each get their own background and text color,
        // and every other type gets a shared third style. Non-clickable buttons all end with the
        // btn_middle_grey_bg background and the same text color, whatever the type.
        if (itemOprBtn.isClickable()) {

            if (buttonType == -7) {
                holder.button.setBackgroundResource(R.drawable.btn_middle_red_bg_1);
                holder.button.setTextColor(Color.parseColor("#CF142B"));
            } else if (buttonType == -11) {
                holder.button.setBackgroundResource(R.drawable.btn_middle_white_bg);
                holder.button.setTextColor(Color.parseColor("#373C43"));
            } else {
                holder.button.setTextColor(Color.parseColor("#FFFFFF"));
                holder.button.setBackgroundResource(R.drawable.btn_middle_red_bg);
            }


        } else {
            holder.button.setTextColor(Color.parseColor("#CBCDD3"));
            if (buttonType == -4) {
                holder.button.setTextColor(Color.parseColor("#CBCDD3"));
                holder.button.setBackgroundResource(R.drawable.btn_middle_grey_bg);
            } else if (buttonType == -1 || buttonType == -5) {
                holder.button.setTextColor(Color.parseColor("#CBCDD3"));
                holder.button.setBackgroundResource(R.drawable.btn_middle_grey_bg);
            } else {
                holder.button.setBackgroundResource(R.drawable.btn_middle_grey_bg);
            }
        }
        // A new listener is set on every bind and captures this button and position, so clicks act
        // on the data last bound to the holder.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-clickable buttons still take taps; they show the button's own toast text and
                // stop there.
                if (!itemOprBtn.isClickable()) {
                    String toast = itemOprBtn.getToast();
                    ToastUtils.showToastText(context, toast);
                    return;
                }

                final int clickType = itemOprBtn.getType();
                switch (clickType) {
                    case -1:
                        if (callback != null) {
                            callback.onOfferClick(itemData);
                        }
                        // Offer clicks also set the tracker's trace link before the click is
                        // reported.
                        TrackUtil.get().configTraceLink("priceTrace", "elementClick");
                        trackButtonClick(holder.button, "出价");
                        break;
                    case -2:
                        if (callback != null) {
                            callback.onBuyNowClick(itemData);
                        }
                        trackButtonClick(holder.button, "立即购买");
                        break;
                    case -3:
                        // 使用回调处理开拍提醒
                        if (callback != null) {
                            // position is the index captured when the row was bound, not one read
                            // at tap time.
                            callback.onAuctionReminderClick(buttons, position, itemData, ShoppintBagItemBtnsAdapter.this);
                        }
                        trackButtonClick(holder.button, "开拍提醒");
                        break;
                    case -7:
                        if (callback != null) {
                            callback.onExplainClick(itemData);
                        }
                        trackButtonClick(holder.button, "求讲解");
                        break;
                    case -6:
                    case -5:
                        // For -5 and -6: with a jump URL the click is reported and the URL is
                        // opened; with no URL the goods detail opens by item id and nothing is
                        // tracked.
                        String jumpUrl = itemData.getJumpUrl();
                        if (TextUtils.isEmpty(jumpUrl)) {
                            WWDZRouterJump.toGoodsDetail(context, String.valueOf(itemData.getItemId()), 1, null);
                        } else {
                            trackButtonClick(holder.button, clickType == -5 ? "加一手去商详" : "立即购买去商详");
                            SchemeUtil.openUrl(context, jumpUrl);
                        }
                        break;
                    case -10: {
                        // Each of the mystery-box cases -10, -11 and -9 acts only when the item
                        // has box info with a non-empty box id; otherwise the tap does nothing.
                        // -10 shows LiveBlindShotDialog for that id with a second argument of 0.
                        if (itemData != null && itemData.getMysteryBoxInfo() !=null && ValueUtils.isNotEmptyText(itemData.getMysteryBoxInfo().getMysteryBoxId())) {
                            ((WwdzBaseDialog) LiveBlindShotDialog.newInstance(itemData.getMysteryBoxInfo().getMysteryBoxId(),0)).show(context);
                        }
                    }
                    break;
                    case -11: {
                        if (itemData != null&& itemData.getMysteryBoxInfo() !=null && ValueUtils.isNotEmptyText(itemData.getMysteryBoxInfo().getMysteryBoxId())) {
                            LiveRequestManager.openMysteryBox(context, itemData.getMysteryBoxInfo().getMysteryBoxId(), null);
                        }
                    }
                    break;
                    case -9: {
                        if (itemData != null && itemData.getMysteryBoxInfo() !=null && ValueUtils.isNotEmptyText(itemData.getMysteryBoxInfo().getMysteryBoxId())) {
                            LiveRequestManager.showMysteryBoxResult(context, itemData.getMysteryBoxInfo().getMysteryBoxId());
                        }
                    }
                    break;
                    case -8: {
                        // -8 opens the jump URL only when one is set and reports nothing to the
                        // tracker.
                        String jumpUrl1 = itemData.getJumpUrl();
                        if (!TextUtils.isEmpty(jumpUrl1)) {
                            SchemeUtil.openUrl(context, jumpUrl1);
                        }
                    }
                    break;
                    // Type codes not listed do nothing once the clickable check has passed.
                    default:
                        break;
                }
            }
        });
    }

    @NonNull
    @Override
    public NewShoppintBagItemBtnsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params declared on the XML root are not applied
        // to the row.
        View view = View.inflate(parent.getContext(), R.layout.item_shoppintbag_item_btns, null);
        return new NewShoppintBagItemBtnsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null button list is shown as an empty list.
        return buttons != null ? buttons.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected ViewHolder() {
            super(null);
        }
    }
}
