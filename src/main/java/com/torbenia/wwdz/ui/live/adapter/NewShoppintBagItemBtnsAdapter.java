/*
 * Renders the row of action buttons for one shopping-bag item, one ItemOprBtn per button, each
 * giving a label, a type code and clickability. onBindViewHolder picks the background and text
 * colour from clickability and type. The click handler shows the button's toast when it cannot be
 * clicked, and otherwise dispatches on type: navigation types open the item's jump URL or goods
 * detail, mystery-box types call LiveRequestManager or show LiveBlindShotDialog, and the remaining
 * handled types forward to OnBagItemActionListener and report a click. All buttons share one
 * itemData and one listener.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveBlindShotDialog;
import com.torbenia.wwdz.ui.live.userroomv2.util.LiveRequestManager;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class NewShoppintBagItemBtnsAdapter extends RecyclerView.Adapter<NewShoppintBagItemBtnsAdapter.ViewHolder> {
    private List<QueryResult.ItemData.ItemOprBtn> itemBtns;

    /**
     * Set in the constructor and replaced by the parent's context in every onCreateViewHolder;
     * clicks use whichever value is current.
     */
    private Context context;

    private OnBagItemActionListener actionListener;

    private QueryResult.ItemData itemData;

    public NewShoppintBagItemBtnsAdapter(Context context, List<QueryResult.ItemData.ItemOprBtn> itemBtns, QueryResult.ItemData itemData, OnBagItemActionListener actionListener) {
        this.context = context;
        this.itemBtns = itemBtns;
        this.itemData = itemData;
        this.actionListener = actionListener;
    }

    /**
     * Builds the tracking payload from the button name, plus the item's image, jump URL and trace
     * info when itemData is present. Any exception is printed and swallowed, so tracking never
     * stops the click handling around it.
     */
    private void trackButtonClick(View v, String buttonName) {
        try {

            TrackViewData signInTrackViewData = new TrackViewData();
            signInTrackViewData.setButtonName(buttonName);
            if (itemData != null) {
                signInTrackViewData.setImage(itemData.getImage());
                signInTrackViewData.setJumpUrl(itemData.getJumpUrl());
                signInTrackViewData.setAgentTraceInfo_(itemData.getAgentTraceInfo_());
            }
            TrackUtil.get().report().uploadElementClick(v, signInTrackViewData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QueryResult.ItemData.ItemOprBtn itemOprBtn = itemBtns.get(position);
        int type = itemOprBtn.getType();
        holder.button.setText(itemOprBtn.getName());
        // Clickable buttons: type -7 and type -11 each get their own background and text colour,
        // and every other type gets white text on the default background. Disabled buttons always
        // get white text, with -4 on its own background, -1 and -5 on a shared one, and the rest
        // on the default. For example, a disabled -1 uses the same resource as a disabled -5.
        if (itemOprBtn.isClickable()) {
            if (type == -7) {
                holder.button.setBackgroundResource(2131232398);
                holder.button.setTextColor(Color.parseColor("#CF142B"));
            } else if (type == -11) {
                holder.button.setBackgroundResource(2131232395);
                holder.button.setTextColor(Color.parseColor("#373C43"));
            } else {
                holder.button.setTextColor(Color.parseColor("#FFFFFF"));
                holder.button.setBackgroundResource(2131232396);
            }
        } else {
            holder.button.setTextColor(Color.parseColor("#FFFFFF"));
            if (type == -4) {
                holder.button.setBackgroundResource(2131232394);
            } else if (type == -1 || type == -5) {
                holder.button.setBackgroundResource(2131232397);
            } else {
                holder.button.setBackgroundResource(2131232396);
            }
        }
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickability is checked again at click time from the same object used at bind,
                // and a disabled button shows its own toast text.
                if (!itemOprBtn.isClickable()) {
                    ToastUtils.showToastText(context, itemOprBtn.getToast());
                    return;
                }
                int btnType = itemOprBtn.getType();
                switch (btnType) {
                    // Type -5 has no statements, so it runs the -6 code. Both open the jump URL or
                    // goods detail and differ only in the tracked button name.
                    case -5:

                    case -6:
                        String jumpUrl = itemData.getJumpUrl();
                        if (TextUtils.isEmpty(jumpUrl)) {
                            // With no jump URL, goods detail opens by item id, and this path
                            // reports no click.
                            WWDZRouterJump.toGoodsDetail(context, String.valueOf(itemData.getItemId()),1,null);
                        } else {
                            trackButtonClick(holder.button, btnType == -5 ? "加一手去商详" : "立即购买去商详");
                            SchemeUtil.openUrl(context, jumpUrl);
                        }
                        break;
                    // Type -8 opens the URL when there is one, then continues into -9, so the
                    // mystery box result is shown as well.
                    case -8:
                        String url = itemData.getJumpUrl();
                        if (!TextUtils.isEmpty(url)) {
                            SchemeUtil.openUrl(context, url);
                        }
                        // falls through to the mystery box result check
                    case -9:
                        // The result is shown only with mystery box info and a non-empty box id;
                        // otherwise the click does nothing here.
                        if (itemData != null && itemData.getMysteryBoxInfo() != null && ValueUtils.isNotEmptyText(itemData.getMysteryBoxInfo().getMysteryBoxId())) {
                            LiveRequestManager.showMysteryBoxResult(context, itemData.getMysteryBoxInfo().getMysteryBoxId());
                        }
                        break;
                    case -11:
                        if (itemData != null && itemData.getMysteryBoxInfo() != null && ValueUtils.isNotEmptyText(itemData.getMysteryBoxInfo().getMysteryBoxId())) {
                            LiveRequestManager.openMysteryBox(context, itemData.getMysteryBoxInfo().getMysteryBoxId(), null);
                        }
                        break;
                    case -10:
                        if (itemData != null && itemData.getMysteryBoxInfo() != null && ValueUtils.isNotEmptyText(itemData.getMysteryBoxInfo().getMysteryBoxId())) {
                            LiveBlindShotDialog newInstance = LiveBlindShotDialog.newInstance(itemData.getMysteryBoxInfo().getMysteryBoxId(), 0);
                            newInstance.show(context);
                        }
                        break;
                    case -7:
                        if (actionListener != null) {
                            actionListener.onExplainClick(itemData);
                        }
                        trackButtonClick(holder.button, "求讲解");
                        break;
                    case -3:
                        if (actionListener != null) {
                            // Passes the listener the button list, the position captured at bind,
                            // and this adapter.
                            actionListener.onAuctionRemindClick(itemBtns, position, itemData, NewShoppintBagItemBtnsAdapter.this);
                        }
                        trackButtonClick(holder.button, "开拍提醒");
                        break;
                    case -2:
                        if (actionListener != null) {
                            actionListener.onBuyNowClick(itemData);
                        }
                        trackButtonClick(holder.button, "立即购买");
                        break;
                    case -1:
                        if (actionListener != null) {
                            actionListener.onOfferClick(itemData);
                        }
                        // The trace link is configured before the click report is sent.
                        TrackUtil.get().configTraceLink("priceTrace", "elementClick");
                        trackButtonClick(holder.button, "出价");
                        // Types with no case here, such as -4, do nothing once the clickability
                        // check passes.
                        break;
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The layout is inflated with no parent, so layout_ attributes on its root element are not
        // applied.
        View view = View.inflate(parent.getContext(), 2131493765, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return itemBtns != null ? itemBtns.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btn);
        }
    }

    public interface OnBagItemActionListener {

        /**
         * 求讲解
         */
        void onExplainClick(QueryResult.ItemData itemData);

        /**
         * 立即购买
         */
        void onBuyNowClick(QueryResult.ItemData itemData);

        /**
         * Called for type -1 buttons, before the price click is reported.
         */
        void onOfferClick(QueryResult.ItemData itemData);

        /**
         * Called for type -3 buttons with the full button list, this row's position and the
         * adapter, before the reminder click is reported.
         */
        void onAuctionRemindClick(List<QueryResult.ItemData.ItemOprBtn> itemBtns, int position, QueryResult.ItemData itemData, NewShoppintBagItemBtnsAdapter adapter);
    }
}
