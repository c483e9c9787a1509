/*
 * Sets the right margin of a side panel from three visibility flags: card, messages and goods.
 * Each setter stores its flag and recomputes the margin, 108 dp if any flag is true and 80 dp if
 * none is. The result is also passed to the bound one-price view, and the message adapter is told
 * to redraw. The panel, adapter and view setters only store their target; the margin is applied to
 * them on the next flag change or reset.
 */
package com.torbenia.wwdz.ui.live.userroomv2.manager;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.ui.live.im.NewLiveMsgAdapter;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveUserGoodsOnePriceView;
import com.torbenia.wwdz.util.ViewUtil;

public class SidePanelManager {
    private RelativeLayout panel;
    private boolean cardVisible;
    private boolean msgVisible;
    private boolean goodsVisible;
    private NewLiveMsgAdapter msgAdapter;
    private LiveUserGoodsOnePriceView onePriceView;

    /**
     * The context is not kept.
     */
    public SidePanelManager(Context context) {
    }

    private void refreshMargin() {
        boolean need = cardVisible || msgVisible || goodsVisible;
        applyMargin(need);
    }

    /**
     * The cast needs the panel's layout params to be LinearLayout.LayoutParams, so the panel must
     * sit inside a LinearLayout.
     */
    private void applyMargin(boolean needMargin) {
        if (panel != null) {
            if (needMargin){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panel.getLayoutParams();
                params.rightMargin = ViewUtil.dpToPx(108);
                panel.setLayoutParams(params);
            }else{
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panel.getLayoutParams();
                params.rightMargin = ViewUtil.dpToPx(80);
                panel.setLayoutParams(params);
            }
        }

        if (onePriceView != null) {
            // The one-price view and message adapter are updated even when no panel is set.
            onePriceView.setContainerMargin(needMargin);
        }

        if(msgAdapter != null){
            msgAdapter.notifyDataSetChanged();
        }
    }

    public void setMsgAdapter(NewLiveMsgAdapter msgAdapter) {
        this.msgAdapter = msgAdapter;
    }

    public void setPanel(RelativeLayout panel) {
        this.panel = panel;
    }

    public void setOnePriceView(LiveUserGoodsOnePriceView onePriceView) {
        this.onePriceView = onePriceView;
    }

    public void setGoodsVisible(boolean value) {
        this.goodsVisible = value;
        refreshMargin();
    }

    public void setCardVisible(boolean value) {
        this.cardVisible = value;
        refreshMargin();
    }

    public void setMsgVisible(boolean value) {
        this.msgVisible = value;
        refreshMargin();
    }

    /**
     * Clears all three flags together, then recomputes once, so the panel gets the 80 dp margin.
     */
    public void reset() {
        this.cardVisible = false;
        this.msgVisible = false;
        this.goodsVisible = false;
        refreshMargin();
    }
}
