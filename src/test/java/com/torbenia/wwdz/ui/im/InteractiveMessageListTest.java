package com.torbenia.wwdz.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.activity.C2CInteractiveMessageActivity;
import com.torbenia.wwdz.ui.im.message.CommunityMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job "interactive messages": each message of the page is one row (the page's list was added as one item). */
@RunWith(RobolectricTestRunner.class)
public class InteractiveMessageListTest extends AppTestBase {
    @Test
    public void eachMessageOfThePageIsOneRow() throws Exception {
        signIn("buyer1");
        backend.answer("/notify/message/c2cInteractive", "{\"pageData\":{\"pageIndex\":1,\"total\":2,\"dataList\":["
                + "{\"content\":\"is it still for sale?\",\"operatorNames\":[\"amber\"]},"
                + "{\"content\":\"any more photos?\",\"operatorNames\":[\"jade\"]}]}}");
        C2CInteractiveMessageActivity activity = open(C2CInteractiveMessageActivity.class);
        EasyRecyclerView list = activity.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals("is it still for sale?", ((TextView) list.getRecyclerView().getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.tv_community_msg_content)).getText().toString());
        assertEquals("jade", ((TextView) list.getRecyclerView().getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.tv_username)).getText().toString());
    }

    /** The community message page (互动消息) loads its first tab (评论) on opening. */
    @Test
    public void communityMessagesLoadTheirFirstTabOnOpening() throws Exception {
        signIn("buyer1");
        backend.answer("/notify/message/community", "{\"pageData\":{\"pageIndex\":1,\"total\":1,\"dataList\":["
                + "{\"content\":\"nice patina\",\"title\":\"commented\",\"operatorNames\":[\"amber\"]}]}}");
        CommunityMessageActivity activity = open(CommunityMessageActivity.class);
        assertTrue(waitFor(() -> showsText(activity.getWindow().getDecorView(), "nice patina")));
        assertEquals("0", backend.received("/notify/message/community").getAsJsonObject().get("type").getAsString());
    }
}
