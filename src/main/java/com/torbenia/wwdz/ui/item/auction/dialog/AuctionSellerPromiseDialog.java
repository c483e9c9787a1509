/*
 * Bottom sheet that shows a seller's promise (title, description heading, description and an
 * optional case link) from one ShopDescSignBean. The caller stores the bean through
 * setDescSignContent, and initView then calls setData to fill the views. If the bean is missing or
 * has no description, the dialog dismisses itself instead. The close icon dismisses at once. The
 * case link opens the bean's jump URL when there is one and then dismisses.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.item.auction.model.detail.ShopDescSignBean;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class AuctionSellerPromiseDialog extends WwdzBaseBottomDialog {
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(2131301353)
    TextView tv_desc_title;
    @BindView(2131301138)
    TextView tv_check_case;

    /**
     * Stays null until setDescSignContent is called. While it is null, setData closes the dialog.
     */
    private ShopDescSignBean shopDescSignBean;

    public static AuctionSellerPromiseDialog newInstance() {
        AuctionSellerPromiseDialog dialog = new AuctionSellerPromiseDialog();
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sellerpromise_layout;
    }

    @Override
    public void initView() {
        setData();
    }

    /**
     * Only the case-link branch is debounced; the close icon dismisses with no quick-click filter.
     */
    @OnClick({R.id.iv_close, 2131301138})
    public void onViewClick(View view){
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_check_case) {
            if(ClickFilter.isQuickClick()) return;
            if (ValueUtils.isNotEmptyText(shopDescSignBean.getJumpUrl())) {
                SchemeUtil.openUrl(getContext(), shopDescSignBean.getJumpUrl());
            }
            dismiss();
        }
    }

    /**
     * 设置内容
     */
    public void setData() {
        // A bean with no description counts as nothing to show, so the dialog closes rather than
        // showing blank text. The title fields are not checked.
        if (shopDescSignBean == null || ValueUtils.isEmptyText(shopDescSignBean.getDesc())) {
            dismiss();
            return;
        }

        tv_title.setText(shopDescSignBean.getTitle());
        tv_desc_title.setText(shopDescSignBean.getDescTitle());
        tv_desc.setText(shopDescSignBean.getDesc());
        // The case link is hidden when the jump text is empty, so no earlier text is left showing.
        if (ValueUtils.isNotEmptyText(shopDescSignBean.getJumpText())) {
            ViewUtils.setVisible(tv_check_case, true);
            tv_check_case.setText(shopDescSignBean.getJumpText());
        } else {
            ViewUtils.setVisible(tv_check_case, false);
        }
    }

    /**
     * 设置内容
     */
    public AuctionSellerPromiseDialog setDescSignContent(ShopDescSignBean shopDescSignBean) {
        // Returns this so it can be chained after newInstance. It only stores the bean, so it has
        // to be called before setData runs through initView.
        this.shopDescSignBean = shopDescSignBean;
        return this;
    }

}
