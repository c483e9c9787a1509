/*
 * Abstract chat input bar that inflates one layout holding several alternative bottom panels:
 * default text entry, bargain input, redirect button menu and a non-editable tip. It shows at most
 * one of them. setBottomInput and setNoEditTips first hide every panel and the bar itself, then
 * reveal one panel according to the model's code or the tip text. Subclasses add their own views
 * in initExtraViews and handle the three built-in "more" menu entries. buildMoreMenu assembles
 * that menu from the hide flags and from items added with addExtraMenuItem.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.IMBaseInfoModel;
import com.torbenia.wwdz.ui.im.model.IMChatInfoModel;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.chat.interfaces.ReplyMessageProvider;
import com.torbenia.wwdz.uikit.modules.chat.layout.inputmore.InputMoreAction;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.InputMethodUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入主界面，包括了聊天中对于消息发送的所有操作界面
 */
abstract class InputLayoutUI extends LinearLayout {

    protected Button btnSend;
    protected ImageView ivVoice;
    protected ImageView ivFace;
    protected ImageView ivMore;
    protected LinearLayout layoutDefault;
    protected NoEditTipsInput noEditTipsInput;
    protected RedirectMenuInput redirectMenuInput;
    protected BargainEditInput bargainInput;
    protected FragmentActivity activity;
    protected EditText etInput;
    protected ImageView ivAction;
    protected TextView tvTip;
    protected View placeholderView;
    /**
     * Filled by setFastReplyList, which replaces the contents instead of appending.
     */
    protected List<ReplyMessageProvider> fastReplyList = new ArrayList<>();
    protected Object extraHolder;
    /**
     * Set by setChatInfo, and setBottomInput passes it to the bargain panel, so it is null there
     * if setChatInfo has not run yet.
     */
    private ChatInfo chatInfo;
    protected List<InputMoreAction> moreMenuItems = new ArrayList<>();
    /**
     * Appended after the built-in entries each time buildMoreMenu runs. addExtraMenuItem does not
     * rebuild the menu, so an item added later appears only at the next build.
     */
    protected List<InputMoreAction> extraMenuItems = new ArrayList<>();
    protected boolean hideFirstMenuItem;
    protected boolean hideSecondMenuItem;
    protected boolean hideThirdMenuItem;
    /**
     * When true, setActionVisibility ignores requests and setTipVisibility forces the tip to be
     * visible.
     */
    protected boolean isInputLocked;

    public InputLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Views are inflated inside the superclass constructor, so initExtraViews runs before any
        // subclass field initializers have been applied.
        initViews();
    }

    public InputLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void addExtraMenuItem(InputMoreAction item) {
        extraMenuItems.add(item);
    }

    /**
     * 隐藏所有的输入界面
     */
    private void hideAllInputViews() {
        // Hides the whole bar as well as every panel, so callers must make the bar VISIBLE again
        // along with the panel they choose.
        layoutDefault.setVisibility(GONE);
        bargainInput.setVisibility(GONE);
        this.redirectMenuInput.setVisibility(GONE);
        this.noEditTipsInput.setVisibility(GONE);
        this.setVisibility(GONE);
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        // Also assigns activity from getContext(), so the view must be created with a
        // FragmentActivity context or the cast throws ClassCastException.
        inflate(activity = (FragmentActivity) getContext(), R.layout.input_layout_ui, this);
        layoutDefault = (LinearLayout) findViewById(R.id.chatLayoutDefault);
        ivVoice = (ImageView) findViewById(R.id.ivVoice);
        etInput = (EditText) findViewById(R.id.etChatInput);
        btnSend = (Button) findViewById(R.id.btnChatSend);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        ivFace = (ImageView) findViewById(R.id.ivFace);
        ivAction = (ImageView) findViewById(R.id.ivActionMeun);
        tvTip = (TextView) findViewById(R.id.tvTip);
        bargainInput = (BargainEditInput) findViewById(2131296524);
        redirectMenuInput = (RedirectMenuInput) findViewById(R.id.redirectMenuInput);
        noEditTipsInput = (NoEditTipsInput) findViewById(R.id.noEditTipsInput);
        placeholderView = (View) findViewById(R.id.clPlaceholder);
        // Runs last, so subclasses can rely on every view found above.
        initExtraViews();
    }

    protected abstract void initExtraViews();

    protected void buildMoreMenu() {
        // Cleared first so repeated builds do not duplicate entries.
        moreMenuItems.clear();
        InputMoreAction action = new InputMoreAction();
        if (!hideFirstMenuItem) {
            action.setIconResId(R.drawable.ic_im_menu_album);
            action.setTitleId(R.string.sel_pic);
            action.setActionListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFirstMenuItemClick();
                }
            });
            moreMenuItems.add(action);
        }
        if (!hideSecondMenuItem) {
            action = new InputMoreAction();
            action.setIconResId(R.drawable.ic_im_menu_carema);
            action.setTitleId(R.string.sel_camera);
            action.setActionListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSecondMenuItemClick();
                }
            });
            moreMenuItems.add(action);
        }
        if (!hideThirdMenuItem) {
            action = new InputMoreAction();
            action.setIconResId(R.drawable.ic_im_menu_location);
            action.setTitleId(R.string.open_location);
            action.setActionListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onThirdMenuItemClick();
                }
            });
            moreMenuItems.add(action);
        }
        // Extras always go after the built-ins. For example, with the second item hidden and one
        // extra item, the order is first, third, extra.
        moreMenuItems.addAll(extraMenuItems);
    }

    protected abstract void onFirstMenuItemClick();

    protected abstract void onSecondMenuItemClick();

    protected abstract void onThirdMenuItemClick();

    public void setMoreButtonVisible(boolean visible) {
        if (visible) {
            ivMore.setVisibility(VISIBLE);
        } else {
            ivMore.setVisibility(GONE);
        }
    }

    public String getInputMessage() {
        return EditTextUtil.getText(etInput);
    }


    protected void setActionVisibility(int visibility) {
        // While the input is locked, the action icon keeps whatever visibility it already had.
        if (isInputLocked) {
            return;
        }
        ivAction.setVisibility(visibility);
    }

    protected void setTipVisibility(int visibility) {
        // A locked input always shows the tip, whatever visibility was requested.
        if (isInputLocked) {
            tvTip.setVisibility(VISIBLE);
        } else {
            tvTip.setVisibility(visibility);
        }
    }

    /**
     * 设置底部输入默认输入界面、以及bargainInfo 界面或者是redirectList的界面
     */
    public void setBottomInput(IMBaseInfoModel baseInfoModel) {
        // Resets every panel first, so only one panel ends up visible; a null model falls back to
        // the default panel.
        hideAllInputViews();
        if (baseInfoModel == null) {
            setVisibility(VISIBLE);
            layoutDefault.setVisibility(VISIBLE);
        } else {
            // Each listed code selects one panel, and any other code falls through to the default
            // panel.
            switch (baseInfoModel.getCode()) {
                case 120011:
                    setVisibility(VISIBLE);
                    redirectMenuInput.setVisibility(VISIBLE);
                    // The customer id and buttons are read only from an IMChatInfoModel. Any other
                    // model type shows the redirect panel with the id and buttons it already held.
                    if (baseInfoModel instanceof IMChatInfoModel) {
                        this.redirectMenuInput.setToUserId(((IMChatInfoModel) baseInfoModel).getCustomerId());
                        this.redirectMenuInput.setButtonList(((IMChatInfoModel) baseInfoModel).getButtons());
                    }
                    break;
                case 120009:
                    setVisibility(VISIBLE);
                    bargainInput.setVisibility(VISIBLE);
                    // The two bargain codes differ only in the boolean passed to bindChatInfo.
                    bargainInput.bindChatInfo(this.chatInfo, false);
                    break;
                case 120010:
                    setVisibility(VISIBLE);
                    bargainInput.setVisibility(VISIBLE);
                    bargainInput.bindChatInfo(this.chatInfo, true);
                    break;
                case 120014:
                    setVisibility(VISIBLE);
                    noEditTipsInput.setVisibility(VISIBLE);
                    // The tip text comes from the model; NoEditTipsInput substitutes its default
                    // text when this is empty.
                    noEditTipsInput.setNoEditTips(baseInfoModel.getMessage());
                    if (baseInfoModel instanceof IMChatInfoModel) {
                        noEditTipsInput.setForceTransfer(((IMChatInfoModel) baseInfoModel).isShowForceIcon());
                    }
                    break;
                case 120012:
                    // Hides the whole bar, with no panel shown.
                    setVisibility(GONE);
                    break;
                default:
                    setVisibility(VISIBLE);
                    layoutDefault.setVisibility(VISIBLE);
                    if (baseInfoModel instanceof IMChatInfoModel) {
                        // Only official chats get a consultation-style hint on the default field;
                        // other chats keep the hint they already had.
                        if (((IMChatInfoModel) baseInfoModel).isOfficial()) {
                            etInput.setHint("请输入您要咨询的问题");
                        }
                    }
                    break;
            }
        }
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        // Draft text takes priority over fast input. For example, a draft "hi" and a fast input
        // "ok" fill the field with "hi".
        String inputText = "";
        if (!TextUtils.isEmpty(chatInfo.getDraftInput())) {
            inputText = chatInfo.getDraftInput();
        } else if (!TextUtils.isEmpty(chatInfo.getFastInput())) {
            inputText = chatInfo.getFastInput();
        }
        if (!TextUtils.isEmpty(inputText)) {
            // The literal string "null" is never written into the field, but the keyboard is still
            // scheduled to open.
            if (!"null".equals(inputText)) {
                etInput.setText(inputText);
                // Puts the cursor at the end of the restored text.
                etInput.setSelection(inputText.length());
            }
            // The keyboard is opened through the field's message queue after 100 ms instead of
            // immediately.
            etInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodUtil.showKeyboard(etInput);
                }
            }, 100);
        }
    }

    public void setFastReplyList(List<? extends ReplyMessageProvider> fastReplyList) {
        // Copies the elements into the owned list, so later changes to the caller's list are not
        // reflected here.
        this.fastReplyList.clear();
        this.fastReplyList.addAll(fastReplyList);
    }

    public void setInputMessage(String resultText) {
        // Empty or null text leaves the current field contents untouched.
        if (!TextUtils.isEmpty(resultText)) {
            etInput.setText(resultText);
            etInput.setSelection(resultText.length());
        }
    }

    public void setNoEditTips(String text) {
        // Same reset as setBottomInput. An empty or null text restores the default panel instead
        // of showing a tip.
        hideAllInputViews();
        if (!TextUtils.isEmpty(text)) {
            setVisibility(VISIBLE);
            noEditTipsInput.setVisibility(VISIBLE);
            noEditTipsInput.setNoEditTips(text);
        } else {
            setVisibility(VISIBLE);
            layoutDefault.setVisibility(VISIBLE);
        }
    }
}
