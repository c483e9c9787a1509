/*
 * Bottom sheet of actions on a comment: copy its text, a black action, and delete, where the
 * delete entry is shown only under certain conditions. A caller creates it with getInstance and
 * then calls setParameter. initView reads the isMyItem and parentId values that setParameter
 * stores, so setParameter has to be called first. Taps reach onViewClicked, which drops quick
 * repeats. The black and delete choices go to the ExpandListener before the sheet dismisses; copy
 * and close dismiss it directly.
 */
package com.torbenia.wwdz.ui.onePrice.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class OnePriceExpandDialog extends WwdzBaseBottomDialog {

    @BindView(2131299127)
    LinearLayout ll_expand_black_click;

    @BindView(2131301454)
    TextView tv_expand_delete_click;

    private boolean isMyItem;

    private String userId,parentId,comments;

    private ExpandListener expandInterface;

    public static OnePriceExpandDialog getInstance(){
        return new OnePriceExpandDialog();
    }


    @Override
    public int getLayoutId() {
        return R.layout.one_price_expand_dialog;
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return true;
    }

    @Override
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initView() {
        // Delete is shown when isMyItem is true, or else when parentId matches the signed-in
        // user's id under ValueUtils.equalsSafe. In every other case it is hidden.
        if(isMyItem){
            //如果是自己的商品 展示删除按钮
            ViewUtils.setVisible(tv_expand_delete_click,true);
        }else if(ValueUtils.equalsSafe(AccountUtil.getInstance().getUserId2(),parentId)){
            //如果评论是自己的 展示删除
            ViewUtils.setVisible(tv_expand_delete_click,true);
        }else{
            //非自己的商品 非自己的评论 隐藏删除按钮
            ViewUtils.setVisible(tv_expand_delete_click,false);
        }
    }

    @OnClick({ R.id.ll_expand_black_click,R.id.copy_view,R.id.tv_expand_delete_click,R.id.close_view_one_price_expand_dialog})
    public void onViewClicked(View view) {
        // If ClickFilter reports a quick click, the tap is dropped before any action runs,
        // including dismiss.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()){
            case R.id.copy_view:
                // Copies the comments string stored by setParameter; the field is still null if
                // setParameter was never called.
                InputMethodUtil.copyToClipboard(mContext,comments);
                ToastUtil.showToastMessage("复制成功");
                dismiss();
                break;
            case R.id.ll_expand_black_click:
                // With no listener set, the black and delete taps do nothing and the sheet stays
                // open. Otherwise dismiss runs only after the listener callback returns.
                if(expandInterface != null){
                    expandInterface.onBlackClick();
                    dismiss();
                }
                break;
            case R.id.tv_expand_delete_click:
                if(expandInterface != null){
                    expandInterface.onDeleteClick();
                    dismiss();
                }
                break;
            case R.id.close_view_one_price_expand_dialog:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Hands the two actions back to the caller. Each callback fires once per accepted tap,
     * immediately before the dialog dismisses.
     */
    public interface ExpandListener{
        void onDeleteClick();
        void onBlackClick();
    }

    /**
     * @param isMyItem 是否我的商品
     *
     * */
    public OnePriceExpandDialog setParameter(boolean isMyItem, String comments, String userId, String parentId, ExpandListener expandInterface){
        // Stores every argument as given, with no null checks, and returns this so the call chains
        // after getInstance.
        this.isMyItem = isMyItem;
        this.userId = userId;
        this.parentId = parentId;
        this.comments = comments;
        this.expandInterface = expandInterface;
        return this;
    }
}
