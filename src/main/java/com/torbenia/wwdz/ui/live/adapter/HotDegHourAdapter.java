/*
 * Binds hourly heat-ranking rows (LiveHourRankModel.SocreInfoModel) into a RecyclerArrayAdapter
 * list. OnCreateViewHolder makes one HotDegHourViewHolder per row. Its setData fills in the room
 * name, theme, score, avatar and a rank badge, then installs a click handler. A click reaches the
 * adapter-level ItemClickListener, with the room id, only when the row's live flag is "1". Each
 * method first asks PatchProxy.proxy about patchRedirect; when the result reports isSupported,
 * that result is used and the method body is skipped.
 */
package com.torbenia.wwdz.ui.live.adapter;

import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.LiveHourRankModel;
import com.torbenia.wwdz.ui.live.view.GifHeadView;

public class HotDegHourAdapter extends RecyclerArrayAdapter<LiveHourRankModel.SocreInfoModel> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Every holder shares this field and reads it at click time, not at bind time, so setting or
     * clearing it also affects rows that are already bound.
     */
    private ItemClickListener itemClickListener;

    public HotDegHourAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 6439, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (BaseViewHolder) patchProxyResult.result;
        }
        // viewType is ignored, so every row gets the same holder type.
        return new HotDegHourViewHolder(parent);
    }

    /**
     * Non-static inner class so that handleItemClick can read the adapter's itemClickListener.
     */
    class HotDegHourViewHolder extends BaseViewHolder<LiveHourRankModel.SocreInfoModel> {
        public static ChangeQuickRedirect patchRedirect;
        private RelativeLayout rankLayout;
        private TextView positionText;
        private GifHeadView headView;
        private TextView titleText;
        private TextView contentText;
        private TextView numText;

        /**
         * Inflates module_recycle_item_hot_deg_list and looks up the child views once per holder
         * with $, so setData does no view lookups.
         */
        HotDegHourViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_hot_deg_list);
            rankLayout = $(R.id.rl_list);
            positionText = $(R.id.iv_list_position);
            headView = $(R.id.view_gif_head);
            titleText = $(R.id.tv_list_title);
            contentText = $(R.id.tv_list_content);
            numText = $(R.id.tv_list_num);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(LiveHourRankModel.SocreInfoModel rankModel) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rankModel}, this, patchRedirect, false, 6440, new Class[]{LiveHourRankModel.SocreInfoModel.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            titleText.setText(rankModel.getRoomName());
            contentText.setText(rankModel.getLiveTheme());
            // The score arrives as a string; it is converted with ValueUtils.toInt before being
            // passed to ValueUtils.formatCount.
            numText.setText(ValueUtils.formatCount(ValueUtils.toInt(rankModel.getScore())));
            // The avatar is marked live only when the flag is exactly "1"; a null, empty or any
            // other flag value counts as not live.
            headView.setGifData(rankModel.getShopImg(), !TextUtils.isEmpty(rankModel.getLiveingFlag()) && rankModel.getLiveingFlag().equals("1"));
            // Every branch sets visibility, background, text and padding, because a recycled
            // holder may still carry a badge image, a GONE state or padding from its previous row.
            if (!TextUtils.isEmpty(rankModel.getRanking())) {
                positionText.setVisibility(View.VISIBLE);
                switch (rankModel.getRanking()) {
                    // Ranks "1" to "3" use image badges with empty text and zero padding.
                    case "1":
                        positionText.setBackgroundResource(R.mipmap.icon_live_heat_one);
                        positionText.setText("");
                        positionText.setPadding(0, 0, 0, 0);
                        break;
                    case "2":
                        positionText.setBackgroundResource(R.mipmap.icon_live_heat_two);
                        positionText.setText("");
                        positionText.setPadding(0, 0, 0, 0);
                        break;
                    case "3":
                        positionText.setBackgroundResource(R.mipmap.icon_live_heat_three);
                        positionText.setText("");
                        positionText.setPadding(0, 0, 0, 0);
                        break;
                    // Other ranks show the number itself on a fully transparent background, with
                    // left padding by length: "7" gets 7dp, "15" gets 5dp, "120" gets 3dp.
                    default:
                        positionText.setBackgroundColor(Color.parseColor("#00000000"));
                        positionText.setText(rankModel.getRanking());
                        if (rankModel.getRanking().length() > 2) {
                            positionText.setPadding(ScreenUtils2.dp2px(3.0F), 0, 0, 0);
                        } else if (rankModel.getRanking().length() > 1) {
                            positionText.setPadding(ScreenUtils2.dp2px(5.0F), 0, 0, 0);
                        } else {
                            positionText.setPadding(ScreenUtils2.dp2px(7.0F), 0, 0, 0);
                        }
                        break;
                }
            } else {
                // With no ranking, the badge is removed from the layout rather than left blank.
                positionText.setVisibility(View.GONE);
            }

            // The listener is set again on every bind so the lambda captures this row's model and
            // not the one from the holder's previous use.
            rankLayout.setOnClickListener(view -> handleItemClick(rankModel, view));
        }

        private void handleItemClick(LiveHourRankModel.SocreInfoModel rankModel, View v) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rankModel, v}, this, patchRedirect, false, 6441, new Class[]{LiveHourRankModel.SocreInfoModel.class, View.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            // Both checks gate the callback: the listener may never have been set or may have been
            // cleared, and rows whose flag is empty, null or not "1" are ignored on click.
            if (itemClickListener != null && !TextUtils.isEmpty(rankModel.getLiveingFlag()) && rankModel.getLiveingFlag().equals("1")) {
                itemClickListener.onItemClick(rankModel.getRoomId());
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * After this, handleItemClick drops clicks on every row through its null check.
     */
    public void clearOnItemClickListener() {
        if (this.itemClickListener != null) {
            this.itemClickListener = null;
        }
    }

    public interface ItemClickListener {
        void onItemClick(String roomId);
    }
}
