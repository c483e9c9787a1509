/*
 * A bottom dialog that lists an item's product parameters. getInstance stores the ItemVOBean in
 * the argument Bundle, and initView reads it back. If the bean or its property list is empty,
 * initView dismisses the dialog; otherwise it fills a vertical RecyclerView, where each property
 * becomes one text row. The close icon and the confirm text both lead to onViewClicked, which
 * closes the dialog unless the tap counts as a quick repeat.
 */
package com.torbenia.wwdz.ui.onePrice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class OnePriceParameterDialog extends WwdzBaseBottomDialog {

    /**
     * Key that getInstance and initView both use; they must agree or initView finds no bean.
     */
    private static final String LIST_BEAN = "LIST_BEAN";
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rv_service_list)
    RecyclerView rv_service_list;
    @BindView(R.id.tv_know)
    TextView tv_know;
    @BindView(R.id.tv_dialog_title)
    TextView tv_dialog_title;
    private ItemVOBean itemVOBean;

    /**
     * The bean travels through fragment arguments, so putSerializable needs ItemVOBean to be
     * Serializable, and the argument survives the fragment being recreated.
     */
    public static OnePriceParameterDialog getInstance(ItemVOBean itemVOBean) {
        // 创建实例
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST_BEAN,itemVOBean);

        OnePriceParameterDialog shelfBottomDialog = new OnePriceParameterDialog();
        shelfBottomDialog.setArguments(bundle);

        return shelfBottomDialog;
    }

    @Override
    protected int getDialogHeight() {
        // Height is derived from the screen width, not the height: on a 1080-pixel-wide screen,
        // 1080 * 0.70 gives 756.
        return (int) (ViewUtil.getScreenWidth() * 0.70);
    }

    @Override
    public void initView() {
        // Without arguments nothing is bound and, unlike the empty-bean case below, the dialog is
        // not dismissed.
        if(getArguments() == null){
            return;
        }

        itemVOBean = (ItemVOBean) getArguments().getSerializable(LIST_BEAN);

        // A null bean or an empty property list closes the dialog at once, so an empty list is
        // never shown.
        if (itemVOBean == null || !ValueUtils.isNotEmpty(itemVOBean.getItemProperties())){
            dismiss();
            return;
        }

        tv_dialog_title.setText("产品参数");
        tv_know.setText("完成");
        rv_service_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_service_list.setAdapter(new ProductParameterAdapter(getContext(),itemVOBean.getItemProperties()));
    }

    @OnClick({R.id.iv_close, R.id.tv_know})
    public void onViewClicked(View view) {
        // Taps that ClickFilter reports as quick repeats are dropped before the id is checked.
        if (ClickFilter.isQuickClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.iv_close || id == R.id.tv_know) {
            // 关闭弹窗
            close();
        }
    }

    /**
     * Adapter over the item's property list, with one text row for each property.
     */
    static class ProductParameterAdapter extends BaseRecyclerArrayAdapter<ItemVOBean.ItemPropertiesBean> {

        public ProductParameterAdapter(Context context, List<ItemVOBean.ItemPropertiesBean> datas) {
            super(context, datas);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProductParameterViewHolder(parent, 2131494101);
        }

        static class ProductParameterViewHolder extends BaseViewHolder<ItemVOBean.ItemPropertiesBean> {
            /**
             * Field initializers run after the super constructor has inflated the row, so the
             * lookup finds the text view.
             */
            private final TextView contentView = (TextView) $(R.id.tv_content);


            public ProductParameterViewHolder(ViewGroup parent, int resId) {
                super(parent, resId);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void setData(ItemVOBean.ItemPropertiesBean itemPropertiesBean) {
                super.setData(itemPropertiesBean);

                contentView.setTextColor(Color.parseColor("#373C43"));
                contentView.setTextSize(14);

                // A row reads as the bracketed name, two spaces, then the value, or 无 when the
                // value is empty; a name 材质 with value 铜 shows 【材质】  铜.
                contentView.setText("【"+itemPropertiesBean.getCategoryPropertyName() + "】" + "  " + (ValueUtils.isNotEmptyText(itemPropertiesBean.getCategoryPropertyValue())?itemPropertiesBean.getCategoryPropertyValue():"无"));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493228;
    }


}
