/*
 * Turns a custom IM message type code into a new ICusMsgView, the view that renders that kind of
 * custom message. createView matches the string code exactly and builds a fresh instance on each
 * call. Codes without a case, including variants like a leading zero or surrounding spaces, return
 * null, so callers must check the result before using it.
 */
package com.torbenia.wwdz.ui.im.helper;

import com.torbenia.wwdz.ui.im.cusmsg.view.AgreedPriceView;
import com.torbenia.wwdz.ui.im.cusmsg.view.BargainView;
import com.torbenia.wwdz.ui.im.cusmsg.view.CardLinkView;
import com.torbenia.wwdz.ui.im.cusmsg.view.CouponView;
import com.torbenia.wwdz.ui.im.cusmsg.view.CusImageView;
import com.torbenia.wwdz.ui.im.cusmsg.view.CusTextView;
import com.torbenia.wwdz.ui.im.cusmsg.view.GoodsView;
import com.torbenia.wwdz.ui.im.cusmsg.view.ICusMsgView;
import com.torbenia.wwdz.ui.im.cusmsg.view.LiveCardView;
import com.torbenia.wwdz.ui.im.cusmsg.view.LiveView;
import com.torbenia.wwdz.ui.im.cusmsg.view.MessageTipsView;
import com.torbenia.wwdz.ui.im.cusmsg.view.OrderAddressView;
import com.torbenia.wwdz.ui.im.cusmsg.view.OrderAfterSaleView;
import com.torbenia.wwdz.ui.im.cusmsg.view.OrderView;
import com.torbenia.wwdz.ui.im.cusmsg.view.RedPacketView;
import com.torbenia.wwdz.ui.im.cusmsg.view.RichTextSmallView;
import com.torbenia.wwdz.ui.im.cusmsg.view.RichTextView;
import com.torbenia.wwdz.ui.im.cusmsg.view.RobotQaListView;
import com.torbenia.wwdz.ui.im.cusmsg.view.SchoolCardView;
import com.torbenia.wwdz.ui.im.cusmsg.view.SellerRankingView;
import com.torbenia.wwdz.ui.im.cusmsg.view.ServiceRateView;
import com.torbenia.wwdz.ui.im.cusmsg.view.SimpleTipsView;
import com.torbenia.wwdz.ui.im.cusmsg.view.TextLinkView;
import com.torbenia.wwdz.ui.im.cusmsg.view.WarnView;

public class MessageViewFactory {

    /**
     * 创建自定义消息对应的视图
     */
    public static ICusMsgView createView(String type) {
        // This stays null unless a case below matches, and that null is what an unknown code
        // returns.
        ICusMsgView cusMsgView = null;
        // type must not be null, because a switch on a null String throws NullPointerException
        // before any case is tested.
        switch (type) {
            // Matching is on the exact string content: "0" matches here, but "00" or " 0" fall to
            // default.
            case "0":
                cusMsgView = new GoodsView();
                break;
            case "1":
                cusMsgView = new OrderView();
                break;
            case "2":
                cusMsgView = new LiveView();
                break;
            case "3":
                cusMsgView = new WarnView();
                break;
            case "2244":
                cusMsgView = new SimpleTipsView();
                break;
            case "2246":
                cusMsgView = new TextLinkView();
                break;
            // Codes 10010 and 10011 share one BargainView type, and the no-argument constructor
            // gives the view no hint of which code created it.
            case "10010":
            case "10011":
                cusMsgView = new BargainView();
                break;
            case "2243":
                cusMsgView = new RichTextView();
                break;
            case "2242":
                cusMsgView = new RichTextSmallView();
                break;
            case "2249":
                cusMsgView = new CardLinkView();
                break;
            case "2230":
                cusMsgView = new LiveCardView();
                break;
            case "2233":
                cusMsgView = new SellerRankingView();
                break;
            case "2231":
                cusMsgView = new SchoolCardView();
                break;
            case "2250":
                cusMsgView = new RobotQaListView();
                break;
            case "2254":
                cusMsgView = new AgreedPriceView();
                break;
            case "10017":
                cusMsgView = new OrderAfterSaleView();
                break;
            case "10015":
                cusMsgView = new OrderAddressView();
                break;
            case "2252":
                cusMsgView = new CouponView();
                break;
            case "2241":
                cusMsgView = new RedPacketView();
                break;
            case "2247":
                cusMsgView = new ServiceRateView();
                break;
            case "2257":
                cusMsgView = new MessageTipsView();
                break;
            case "20001":
                cusMsgView = new CusImageView();
                break;
            case "20000":
                cusMsgView = new CusTextView();
                break;
            default:
        }
        // Each matched call returns a newly constructed view, so two messages of the same type
        // never receive the same view object from this method.
        return cusMsgView;
    }
}
