/*
 * Builds a one-entry popup menu and turns its selections into calls on a MenuActionListener. The
 * constructor fills menuItems once, and each show call creates a fresh PopupMenu, registers this
 * helper as its menu listener and keeps it in popupMenu until that menu is dismissed.
 * onMenuItemSelected maps a selected id to a listener method, and dismissMenu closes whichever
 * menu is current.
 */
package com.torbenia.wwdz.ui.home.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.popup.NewMenuItem;
import com.torbenia.wwdz.view.popup.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表菜单弹窗
 */
public class FeedMenuHelper implements PopupMenu.PopupMenuListener {
    private Context context;
    private List<NewMenuItem> menuItems = new ArrayList<>();
    private MenuActionListener listener;
    private PopupMenu popupMenu;

    public interface MenuActionListener {
        void onSearchClick();

        void onOtherItemClick();
    }

    public FeedMenuHelper(Context context) {
        this.context = context;
        initMenuItems();
    }

    private void initMenuItems() {
        NewMenuItem searchItem = new NewMenuItem();
        // The id "1" set here is the value onMenuItemSelected compares against to call
        // onSearchClick.
        searchItem.setId("1");
        searchItem.setName("搜索");
        searchItem.setIconRes(2131231940);
        menuItems.add(searchItem);
    }

    @Override
    public void onMenuItemSelected(String id) {
        // Selections made while no listener is set are dropped, not queued.
        if (listener == null) {
            return;
        }

        // TextUtils.equals handles null, so a null or unknown id matches no branch and is ignored.
        if (TextUtils.equals(id, "1")) {
            listener.onSearchClick();
        } else if (TextUtils.equals(id, "2")) {
            listener.onOtherItemClick();
        }
    }

    public void dismissMenu() {
        if (popupMenu != null && popupMenu.isShowing()) {
            // The listener is detached before dismiss so a late selection from the closing menu
            // cannot reach this helper.
            popupMenu.setMenuListener(null);
            popupMenu.dismiss();
        }
    }

    public void setListener(MenuActionListener listener) {
        this.listener = listener;
    }

    public void show(View anchorView) {
        final PopupMenu menu = new PopupMenu(context);
        popupMenu = menu;
        popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                menu.setMenuListener(null);
                // Clears the field only if it still points to this menu, so an older menu
                // dismissed after a newer show call does not drop the newer one.
                if (popupMenu == menu) {
                    popupMenu = null;
                }
            }
        });
        popupMenu.setMenuListener(this);
        popupMenu.setMenuItems(menuItems);
        // Offsets the popup 92 dp to the left of the anchor's left edge, with no vertical offset.
        popupMenu.showAsDropDown(anchorView, -ViewUtil.dpToPx(92.0F), 0);
    }
}
