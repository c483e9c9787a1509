package com.torbenia.wwdz.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDetailWinGuideDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionQuickAdjustView;
import com.torbenia.wwdz.ui.item.auction.view.im.AuctionChatTipsView;
import com.torbenia.wwdz.ui.onePrice.model.C2cEasyCommentsBean;
import com.torbenia.wwdz.util.ViewUtil;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionAddPriceVIPDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Win auction detail pieces: the owner's guide bar (view_live_show_quick_adjust) runs its share action; the buyer
 * guide (dialog_auction_detailwinguide) spans the screen's width; the ask-the-seller card (layout_auction_chat_tips_view)
 * lists the quick questions under the shop name, above the message entry; the photo preview's 参与竞拍 (event 30006)
 * taps the bottom bar's bid button, which opens the bid sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionWinPageTest extends AppTestBase {

    @Test
    public void guideButtonSharesForTheOwner() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionDetailModel model = new Gson().fromJson("{\"buyer\":{\"myItem\":true},\"itemGuideVO\":{\"isShowButtonOrDesc\":true,"
                + "\"buttonType\":136,\"buttonName\":\"去分享\",\"buttonDesc\":\"分享拍品，让更多人出价\"}}", AuctionDetailModel.class);
        AuctionQuickAdjustView view = new AuctionQuickAdjustView(host, null);
        host.setContentView(view);
        boolean[] shared = {false};
        view.setOnShareListener(() -> shared[0] = true);
        view.setData(new AuctionDetailPageModel(model, null));
        idle(1);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("分享拍品，让更多人出价", ((TextView) view.findViewById(R.id.tv_tips_auction_quick_adjust_view)).getText().toString());
        TextView button = view.findViewById(R.id.tv_btn);
        assertEquals("去分享", button.getText().toString());
        button.performClick();
        idle(1);
        assertTrue("the guide bar's 去分享 does nothing", shared[0]);
    }

    @Test
    public void buyerGuideFitsTheScreenWidth() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionDetailWinGuideDialog guide = new AuctionDetailWinGuideDialog();
        guide.setY(100);
        guide.show(host);
        idle(2);
        assertEquals("下一步", ((TextView) guide.getDialog().findViewById(R.id.tv_step_one)).getText().toString());
        int width = guide.getDialog().getWindow().getAttributes().width;
        assertTrue("guide window " + width + "px wider than the screen " + ViewUtil.getScreenWidth() + "px", width <= ViewUtil.getScreenWidth());
    }

    @Test
    public void chatTipsCardListsTheQuestions() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionChatTipsView view = new AuctionChatTipsView(host, null);
        host.setContentView(view);
        java.util.List<C2cEasyCommentsBean> comments = new Gson().fromJson("[{\"comment\":\"还在吗\"},{\"comment\":\"能便宜点吗\"}]",
                new com.google.gson.reflect.TypeToken<java.util.List<C2cEasyCommentsBean>>() { }.getType());
        view.setCommentList(comments);
        view.setVisibility(View.VISIBLE);
        idle(1);
        android.view.ViewGroup questions = view.findViewById(R.id.fl_input_group);
        assertEquals(2, questions.getChildCount());
        assertEquals("\"还在吗\"", ((TextView) questions.getChildAt(0)).getText().toString());
        View card = view.findViewById(R.id.card_container);
        assertTrue(view.findViewById(R.id.tv_msg_input).getBottom() <= card.getHeight());
        assertEquals(view.getHeight(), card.getBottom());
    }

    @Test
    public void chatTipsInputOpensAnEmptyMessage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionChatTipsView view = new AuctionChatTipsView(host, null);
        host.setContentView(view);
        AuctionDetailModel model = new Gson().fromJson("{\"shopVo\":{\"userId\":\"s1\",\"stallStatus\":{\"state\":1}},"
                + "\"buyer\":{\"activeReply\":{\"fatigueDegree\":3,\"floatTime\":5}}}", AuctionDetailModel.class);
        view.setData(new AuctionDetailPageModel(model, null));
        idle(1);
        view.findViewById(R.id.tv_msg_input).performClick();
        android.content.Intent chat = nextStarted();
        // The message entry opens the chat with an empty input, not the word "null".
        assertEquals("", ((com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo) chat.getSerializableExtra("bundle_key")).getFastInput());
    }

    @Test
    public void photoPreviewJoinTapsTheBidButton() throws Exception {
        signIn("buyer1");
        backend.answer("/item/item-detail/router", "[{\"jumpUrl\":\"zdwh://wwdz/mall/detailChannelAuctionV1?itemId=A9\"}]");
        backend.answer("/item/item-detail/detail", "{\"itemVO\":{\"itemId\":\"A9\",\"title\":\"Jade ring\",\"online\":true,\"type\":3},"
                + "\"buyer\":{\"myItem\":false},\"auctionTrade\":{\"auctionStatus\":1,\"offered\":false},"
                + "\"activity\":{\"auctionHouse\":{\"guaranteeStatus\":0}}}");
        assertTrue(WWDZRouterJump.toGoodsDetail(RuntimeEnvironment.getApplication(), "A9"));
        FragmentActivity page = startNext(ItemCarryingActivity.class);
        assertTrue(waitFor(() -> page.findViewById(R.id.tv_action) != null
                && "出个价".contentEquals(((TextView) page.findViewById(R.id.tv_action)).getText())));
        // PhotoPreviewActivity's 还不错, 参与竞拍 posts 30006 (before, the page looked up tv_bottom_action, which no bar has)
        EventBusUtils.postEvent(new EventMessage<>(30006));
        boolean[] shown = {false};
        waitFor(() -> shown[0] = page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AuctionAddPriceVIPDialog));
        assertTrue("参与竞拍 does not open the bid sheet", shown[0]);
    }
}
