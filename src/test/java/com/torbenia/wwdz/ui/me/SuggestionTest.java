package com.torbenia.wwdz.ui.me;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.ui.me.activity.SuggestionUpdateActivity;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me tab, suggestion: an empty text sends nothing; a text is sent as feedback and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest extends AppTestBase {
    @Test
    public void suggestionSendsTextAndRefusesEmpty() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        SuggestionUpdateActivity.goSuggestionActivity();
        SuggestionUpdateActivity page = startNext(SuggestionUpdateActivity.class);
        EditText text = page.findViewById(R.id.et_suggestion);

        page.findViewById(R.id.tv_commit_feedback).performClick();
        idle(5);
        assertNull(backend.received(ApiUrls.FEEDBACK_URL));
        assertFalse(page.isFinishing());

        text.setText("页面太慢了");
        page.findViewById(R.id.tv_commit_feedback).performClick();
        assertTrue(waitFor(page::isFinishing));
        assertEquals("页面太慢了", backend.received(ApiUrls.FEEDBACK_URL).getAsJsonObject().get("content").getAsString());
    }

}
