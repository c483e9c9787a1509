/*
 * Shows the user's second-hand-item (C2C) conversations in a ConversationLayout, opens a chat when
 * one is tapped, and shows a one-entry delete popup when one is long-pressed. initView finishes at
 * once for a logged-out user; otherwise it sets the title, wires the listeners and then loads the
 * list, or asks for an IM login when IM is not yet available. Event-bus codes received in
 * receiveEvent reload the list, update the head view, clear the list or remove the last tapped
 * conversation. Each popup dismisses itself after 10 seconds through dismissPopupTask on mHandler,
 * which onDestroy also runs and cancels.
 */
package com.torbenia.wwdz.ui.im.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.MsgCenterType;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.base.ITitleBarLayout;
import com.torbenia.wwdz.uikit.component.menu.MenuAdapter;
import com.torbenia.wwdz.uikit.component.menu.MenuItem;
import com.torbenia.wwdz.uikit.component.menu.MenuItemAction;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.conversation.ConversationLayout;
import com.torbenia.wwdz.uikit.modules.conversation.ConversationListLayout;
import com.torbenia.wwdz.uikit.modules.conversation.base.ConversationInfo;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.uikit.utils.PopupHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 闲置消息
 */
@Route(path = "/im/c2cConversationList")
public class C2CMessageCenterActivity extends BaseActivity {

    /**
     * Bound by ButterKnife through the generated view binder.
     */
    @BindView(2131296972)
    ConversationLayout conversationLayout;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;

    /**
     * The most recently shown menu popup; each long press replaces it, and menu clicks and
     * dismissPopupTask act on it.
     */
    private PopupWindow popupWindow;
    /**
     * Rebuilt by initMenuItems; it and groupMenuItems hold the same single delete item.
     */
    private final List<MenuItem> conversationMenuItems = new ArrayList<>();
    private final List<MenuItem> groupMenuItems = new ArrayList<>();
    /**
     * Set on each accepted tap; event code 1042 removes this conversation from the list.
     */
    private ConversationInfo selectedConversation;
    /**
     * Checks for null and showing, so running it when no popup is open does nothing.
     */
    private final Runnable dismissPopupTask = new Runnable() {
        @Override
        public void run() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Opens this screen through its route path.
     */
    public static void goC2CMessageManager() {
        RouteUtils.navigation("/im/c2cConversationList");
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        // checkLogin returning false ends the screen before any view or IM setup runs.
        if (!AccountUtil.checkLogin()) {
            finish();
            return;
        }
        adjustForStatusBar(viewStatusHeight);
        FileNameUtils.init();
        conversationLayout.getTitleBar().setTitle("闲置消息", ITitleBarLayout.POSITION.MIDDLE);

        // The title bar's left group acts as the back button.
        conversationLayout.getTitleBar().getLeftGroup().setOnClickListener(this::onBackClicked);
        setupListeners();
        loadConversations();
    }

    /**
     * Menu items are built before the adapter and listeners, so a long press always finds the
     * lists filled.
     */
    private void setupListeners() {
        initMenuItems();
        conversationLayout.initAdapter(MsgCenterType.C2C);
        // 会话点击事件监听
        conversationLayout.getConversationListView().setOnItemClickListener(new ConversationListLayout.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                try {
                    // Repeated taps within the click filter's window are dropped.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    // Record the tapped conversation so that event code 1042 can remove it later.
                    selectedConversation = conversationInfo;
                    ChatInfo chatInfo = new ChatInfo(conversationInfo.getId());
                    chatInfo.setChatName(conversationInfo.getTitle());
                    chatInfo.setGroup(conversationInfo.isGroup());
                    chatInfo.setUnreadNum(conversationInfo.getUnRead());
                    Bundle bundle = new Bundle();
                    // ChatRoomActivity.initView reads the ChatInfo back from this key.
                    bundle.putSerializable(ChatRoomActivity.BUNDLE_KEY, chatInfo);
                    WWDZRouterJump.toMessageActivity(mContext, bundle);
                } catch (Exception e) {
                }
            }
        });
        // 会话长按事件监听
        conversationLayout.getConversationListView().setOnItemLongClickListener(new ConversationListLayout.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                try {
                    // Special conversation ids from IMConfigHelper and group conversations get the
                    // group menu; all others get the one-to-one menu.
                    if (IMConfigHelper.getInstance().getSpecialConversationIds().contains(conversationInfo.getId()) || conversationInfo.isGroup()) {
                        showGroupConversationMenu(view, position, conversationInfo);
                    } else {
                        showConversationMenu(view, position, conversationInfo);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void initMenuItems() {
        conversationMenuItems.clear();
        groupMenuItems.clear();

        // Delete entry: it removes the conversation passed as data from the layout, then posts
        // event code 1031.
        MenuItem deleteC2COnly = new MenuItem();
        deleteC2COnly.setActionName(getResources().getString(R.string.conversation_delete_c2c_only));
        deleteC2COnly.setActionClickListener(new MenuItemAction() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.removeConversation((ConversationInfo) data);
                EventBusUtils.postEvent(new EventMessage<>(1031));
            }
        });
        conversationMenuItems.add(deleteC2COnly);

        // The same MenuItem instance is shared by both menus.
        groupMenuItems.add(deleteC2COnly);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * When IM is unavailable, nothing is loaded here; if the app account is logged in but IM is
     * not, an IM login is started, and receiveEvent reloads the list on codes 1040 or 1103.
     */
    private void loadConversations() {
        if (IMDataUtils.isImAvailable()) {
            conversationLayout.loadConversationList(MsgCenterType.C2C);
        } else {
            if (AccountUtil.isLogin() && !IMDataUtils.isLoggedIn()) {
                AccountUtil.getInstance().loginIMIfLogged();
            }
        }
    }

    /**
     * The menu's click passes the long-pressed position and conversation, not the menu row, to the
     * action, then dismisses the popup. The popup is placed at the row's x and its vertical
     * middle; for example, a row at y=200 with height 80 gives offsetY 240.
     */
    private void showConversationMenu(View view, final int position, final ConversationInfo conversationInfo) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.menu_conversation, null);
        final ListView popList = (ListView) contentView.findViewById(R.id.menu_list);
        popList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        MenuItem menuItem = conversationMenuItems.get(pos);
                        if (menuItem.getActionClickListener() != null) {
                            menuItem.getActionClickListener().onActionClick(position, conversationInfo);
                        }
                        popupWindow.dismiss();
                    }
                }
        );
        MenuAdapter popAdapter = new MenuAdapter();
        popList.setAdapter(popAdapter);
        popAdapter.setDataSource(conversationMenuItems);
        int offsetX = (int) view.getX();
        int offsetY = (int) (view.getY() + view.getHeight() / 2.0F);
        popupWindow = PopupHelper.showPopup(contentView, conversationLayout, offsetX, offsetY);

        // Cancel any pending dismiss first, so a newly shown popup gets the full 10 seconds.
        mHandler.removeCallbacks(dismissPopupTask);
        mHandler.postDelayed(dismissPopupTask, 10000); // 10秒后自动消失
    }

    /**
     * Same as showConversationMenu, except that the rows and actions come from groupMenuItems.
     */
    private void showGroupConversationMenu(View view, final int position, final ConversationInfo conversationInfo) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.menu_conversation, null);
        final ListView popList = (ListView) contentView.findViewById(R.id.menu_list);
        popList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        MenuItem menuItem = groupMenuItems.get(pos);
                        if (menuItem.getActionClickListener() != null) {
                            menuItem.getActionClickListener().onActionClick(position, conversationInfo);
                        }
                        popupWindow.dismiss();
                    }
                }
        );
        MenuAdapter popAdapter = new MenuAdapter();
        popList.setAdapter(popAdapter);
        popAdapter.setDataSource(groupMenuItems);
        int offsetX = (int) view.getX();
        int offsetY = (int) (view.getY() + view.getHeight() / 2.0F);
        popupWindow = PopupHelper.showPopup(contentView, conversationLayout, offsetX, offsetY);

        mHandler.removeCallbacks(dismissPopupTask);
        mHandler.postDelayed(dismissPopupTask, 10000); // 10秒后自动消失
    }

    @Override
    public void onDestroy() {
        // Teardown order: clear the list, close any popup now, cancel the timer, and only then
        // call the base onDestroy.
        if (conversationLayout != null) {
            conversationLayout.clearConversations();
        }
        dismissPopupTask.run();
        mHandler.removeCallbacks(dismissPopupTask);
        super.onDestroy();
        // Posted after the base teardown to tell other subscribers, with code 1040, that this
        // screen has closed.
        EventBusUtils.postEvent(new EventMessage<>(1040));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 1017:
                // Code 1017 hides the head view only when the event data is the C2C type name.
                if (MsgCenterType.C2C.name().equals(event.getData())) {
                    conversationLayout.hideHeadView();
                }
                break;
            case 1050:
                conversationLayout.setupHeadView(MsgCenterType.C2C);
                break;
            case 5005:
                conversationLayout.clearConversations();
                break;
            case 1040:
            case 1103:
                conversationLayout.loadConversationList(MsgCenterType.C2C);
                break;
            case 1041:
            case 1104:
                // Codes 1041 and 1104 show a head error with the fixed code -999.
                conversationLayout.showHeadError(-999);
                break;
            case 1042:
                // Removes the last tapped conversation; selectedConversation stays null until a
                // conversation has been tapped.
                conversationLayout.removeConversation(selectedConversation);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes it refreshes the top accounts, posts code 1031 and shows
        // the head loading state.
        IMDataUtils.fetchTopAccounts();
        EventBusUtils.postEvent(new EventMessage<>(1031));
        conversationLayout.showHeadLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    public String getPageTitle() {
        return "闲置消息";
    }
}
