package com.torbenia.wwdz.ui.im;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.subaccount.activity.SellerSubAccountActivity;
import com.torbenia.wwdz.ui.im.subaccount.activity.ShortcutSetActivity;
import com.torbenia.wwdz.ui.im.subaccount.activity.SubAccountAddOrUpdateActivity;
import com.torbenia.wwdz.ui.im.subaccount.model.ShortcutModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "seller tools": the shortcut-reply page lists the seller's replies and saves a new one; the sub-account
 * page lists the sub-accounts, its add form refuses an empty account id, and editing a sub-account sends the
 * update.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerChatToolsTest extends AppTestBase {
    @Test
    public void shortcutRepliesAreListedAndANewOneIsSaved() throws Exception {
        signIn("seller1");
        Application app = RuntimeEnvironment.getApplication();
        backend.answer("/im/autoReply/getShortcut", "[{\"id\":3,\"content\":\"all items in stock\"}]");
        backend.answer("/im/autoReply/addShortcut", "true");
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/mine/shortcutSet"));
        Intent opened = nextStarted();
        assertEquals(ShortcutSetActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(ShortcutSetActivity.class, opened).setup().get();
        EasyRecyclerView list = page.findViewById(R.id.recycler_view);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        waitFor(() -> adapter.getCount() == 1);
        assertEquals("all items in stock", ((ShortcutModel) adapter.getItem(0)).getContent());
        assertEquals("添加", ((TextView) page.findViewById(R.id.tv_right_text)).getText().toString());

        Thread.sleep(600);
        page.findViewById(R.id.tv_right_text).performClick();
        idle(2);
        DialogFragment input = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("commonDialog");
        assertNotNull("添加 opens no input dialog", input);
        ((EditText) input.getDialog().findViewById(R.id.et_word)).setText("ships within 48 hours");
        input.getDialog().findViewById(R.id.right_button).performClick();
        waitFor(() -> backend.received("/im/autoReply/addShortcut") != null);
        assertEquals("ships within 48 hours",
                backend.received("/im/autoReply/addShortcut").getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void subAccountsAreListedAddRefusesEmptyIdAndEditSendsUpdate() throws Exception {
        signIn("seller1");
        Application app = RuntimeEnvironment.getApplication();
        backend.answer("/shop/employee/employeeInfoList", "[{\"title\":\"售前客服\",\"employeeList\":[{\"customerServiceUserId\":\"CS1\","
                + "\"subAccountUserId\":\"U77\",\"unick\":\"amber\",\"headImage\":\"https://img/a.png\",\"authorize\":[\"pre\"],"
                + "\"authorizeStr\":[\"售前\"],\"online\":true}]}]");
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/seller/employeeManager"));
        Intent opened = nextStarted();
        assertEquals(SellerSubAccountActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(SellerSubAccountActivity.class, opened).setup().get();
        ExpandableListView list = page.findViewById(R.id.elv_sub_account);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));

        // The title bar's 添加 opens the empty add form, which refuses to save without an account id.
        Thread.sleep(600);
        page.findViewById(R.id.tv_refresh_record).performClick();
        Intent add = nextStarted();
        assertNotNull("添加 opens nothing", add);
        assertEquals(SubAccountAddOrUpdateActivity.class.getName(), add.getComponent().getClassName());
        FragmentActivity form = Robolectric.buildActivity(SubAccountAddOrUpdateActivity.class, add).setup().get();
        assertEquals("添加子账号", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        Thread.sleep(600);
        form.findViewById(R.id.tv_sub_account_save).performClick();
        idle(2);
        assertNull(backend.received("/shop/employee/employeeBinding"));

        // Tapping the listed sub-account opens it for editing; saving a new nickname sends the update.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent edit = nextStarted();
        assertNotNull("the sub-account row opens nothing", edit);
        FragmentActivity editForm = Robolectric.buildActivity(SubAccountAddOrUpdateActivity.class, edit).setup().get();
        assertEquals("修改子账号", ((TextView) editForm.findViewById(R.id.tv_title)).getText().toString());
        EditText nick = editForm.findViewById(R.id.et_sub_account_nick_name);
        assertEquals("amber", nick.getText().toString());
        nick.setText("amber2");
        Thread.sleep(600);
        editForm.findViewById(R.id.tv_sub_account_save).performClick();
        waitFor(() -> backend.received("/shop/employee/updateEmployeeInfo") != null);
        JsonObject sent = backend.received("/shop/employee/updateEmployeeInfo").getAsJsonObject();
        assertEquals("amber2", sent.get("unick").getAsString());
        assertEquals("U77", sent.get("subAccountUserId").getAsString());
        assertEquals("CS1", sent.get("customerServiceUserId").getAsString());
        waitFor(editForm::isFinishing);
        assertTrue("the form stays open after saving", editForm.isFinishing());
    }

    /** A saved nickname that the nickname field refuses (it holds a space) still opens the edit form. */
    @Test
    public void editFormOpensForANicknameTheFieldRefuses() throws Exception {
        signIn("seller1");
        backend.answer("/shop/employee/employeeInfoList", "[{\"title\":\"售前客服\",\"employeeList\":[{\"customerServiceUserId\":\"CS1\","
                + "\"subAccountUserId\":\"U77\",\"unick\":\"amber li\",\"authorize\":[\"pre\"],\"online\":true}]}]");
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/seller/employeeManager"));
        FragmentActivity page = Robolectric.buildActivity(SellerSubAccountActivity.class, nextStarted()).setup().get();
        ExpandableListView list = page.findViewById(R.id.elv_sub_account);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        FragmentActivity editForm = Robolectric.buildActivity(SubAccountAddOrUpdateActivity.class, nextStarted()).setup().get();
        assertEquals("修改子账号", ((TextView) editForm.findViewById(R.id.tv_title)).getText().toString());
    }

}
