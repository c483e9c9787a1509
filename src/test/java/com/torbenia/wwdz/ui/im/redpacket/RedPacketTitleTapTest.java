package com.torbenia.wwdz.ui.im.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.redpacket.activity.SendRedPacketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTitleTapTest extends AppTestBase {

    /** Sending a red packet: the title bar's right label "红包记录" opens the red packet records (/WwIm/redPacketRecord). */
    @Test
    public void rightTitleOpensTheRecords() throws Exception {
        signIn();
        SendRedPacketActivity page = open(SendRedPacketActivity.class, "red_packet_receiver_id", "u200");
        TextView right = page.findViewById(R.id.tv_right_text);
        assertEquals("红包记录", right.getText().toString());
        assertTrue(right.performClick());
        Intent opened = nextStarted();
        assertNotNull("the tap opened nothing", opened);
        assertEquals("com.torbenia.wwdz.ui.im.redpacket.activity.RedPacketRecordActivity", opened.getComponent().getClassName());
    }
}
