package com.torbenia.wwdz.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.view.ICusMsgView;
import com.torbenia.wwdz.ui.im.cusmsg.view.RichTextView;
import com.torbenia.wwdz.ui.im.cusmsg.view.TextLinkView;
import com.torbenia.wwdz.ui.im.cusmsg.view.WarnView;
import com.torbenia.wwdz.ui.im.message.CommentViewHolder;
import com.torbenia.wwdz.ui.im.message.CommunityMessageModel;
import com.torbenia.wwdz.ui.im.message.FollowViewHolder;
import com.torbenia.wwdz.ui.im.message.LikeViewHolder;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Chat cards drawn from custom messages: the card each view hands to the message row. */
@RunWith(RobolectricTestRunner.class)
public class ImCardViewsTest extends AppTestBase {
    @Test
    public void warnLinkAndRichCardsShowTheirTexts() throws Exception {
        signInIm("buyer1");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        View warn = draw(page, new WarnView(), "{\"buyerId\":\"buyer1\"}");
        assertEquals("风险提示", ((TextView) warn.findViewById(R.id.tv_title_warn_view)).getText().toString());
        assertEquals(View.VISIBLE, warn.findViewById(R.id.tv_action_warn_view).getVisibility());

        View link = draw(page, new TextLinkView(), "{\"content\":\"订单已发货\",\"linkText\":\"查看物流\",\"link\":\"zdwh://wwdz/x\"}");
        assertEquals("订单已发货", ((TextView) link.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, link.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("查看物流", ((TextView) link.findViewById(R.id.tv_action)).getText().toString());

        View rich = draw(page, new RichTextView(), "{\"title\":\"鉴宝直播开场\",\"content\":\"今晚八点\",\"h5Link\":\"https://h5.example/a\"}");
        assertEquals("鉴宝直播开场", ((TextView) rich.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, rich.findViewById(R.id.rl_link).getVisibility());
        rich.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(rich.getMeasuredHeight() > 0);
    }

    @Test
    public void communityMessageRowsShowNameTitleAndText() throws Exception {
        signIn();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.FrameLayout parent = new android.widget.FrameLayout(page);
        CommunityMessageModel.PageDataBean.DataListBean data = com.torbenia.wwdz.util.GsonUtil.getGson().fromJson(
                "{\"operatorNames\":[\"玉友阿青\"],\"title\":\"评论了你的作品\",\"content\":\"包浆很漂亮\",\"timeDesc\":\"3分钟前\",\"status\":1}",
                CommunityMessageModel.PageDataBean.DataListBean.class);
        CommentViewHolder comment = new CommentViewHolder(parent);
        comment.setData(data);
        assertEquals("玉友阿青", ((TextView) comment.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("包浆很漂亮", ((TextView) comment.itemView.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(View.GONE, comment.itemView.findViewById(R.id.iv_video).getVisibility());
        LikeViewHolder like = new LikeViewHolder(parent);
        like.setData(data);
        assertEquals("评论了你的作品", ((TextView) like.itemView.findViewById(R.id.tv_title)).getText().toString());
        FollowViewHolder follow = new FollowViewHolder(parent);
        follow.setData(data);
        assertEquals("3分钟前", ((TextView) follow.itemView.findViewById(R.id.tv_time)).getText().toString());
    }

    /** A reused row bound to a message without name, title, text or time shows none of the earlier message's. */
    @Test
    public void communityMessageRowsReboundToABareMessageKeepNoEarlierTexts() throws Exception {
        signIn();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.FrameLayout parent = new android.widget.FrameLayout(page);
        CommunityMessageModel.PageDataBean.DataListBean full = com.torbenia.wwdz.util.GsonUtil.getGson().fromJson(
                "{\"operatorNames\":[\"玉友阿青\"],\"title\":\"评论了你的作品\",\"content\":\"包浆很漂亮\",\"timeDesc\":\"3分钟前\",\"status\":1}",
                CommunityMessageModel.PageDataBean.DataListBean.class);
        CommunityMessageModel.PageDataBean.DataListBean bare = com.torbenia.wwdz.util.GsonUtil.getGson().fromJson(
                "{\"status\":1}", CommunityMessageModel.PageDataBean.DataListBean.class);
        com.jude.easyrecyclerview.adapter.BaseViewHolder[] rows = {
                new CommentViewHolder(parent), new LikeViewHolder(parent), new FollowViewHolder(parent)};
        for (com.jude.easyrecyclerview.adapter.BaseViewHolder row : rows) {
            row.setData(full);
            row.setData(bare);
            for (int id : new int[]{R.id.tv_name, R.id.tv_title, R.id.tv_time}) {
                assertEquals(row.getClass().getSimpleName(), "", ((TextView) row.itemView.findViewById(id)).getText().toString());
            }
        }
        assertEquals("", ((TextView) rows[0].itemView.findViewById(R.id.tv_comment)).getText().toString());
    }

    /** The view the card hands to the row (through the holder's click or long-click callback). */
    private static View draw(Activity page, ICusMsgView card, String body) {
        IMCusMsg msg = new IMCusMsg();
        msg.setBody(new JsonParser().parse(body));
        View[] out = new View[1];
        card.onDraw(page, new HolderActionListener() {
            @Override
            public void onItemClick(View itemRootView) {
                out[0] = itemRootView;
            }

            @Override
            public void onItemLongClick(View itemRootView) {
                out[0] = itemRootView;
            }
        }, new MessageInfo(), msg, 0);
        return out[0];
    }
}
