/*
 * A bottom-sheet dialog where the user picks one goods type from a list. Call setData before
 * showing it: the list is stored as Parcelable arguments, and initView reads it back, builds the
 * adapter, and keeps whichever entry the adapter last reports as selected. On confirm, that entry
 * goes to the listener set with setOnGoodsTypeListener and the dialog closes. With nothing
 * selected, a toast appears and the dialog stays open.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.adapter.GoodsTypeAdapter;
import com.torbenia.wwdz.ui.live.model.GoodsTypeResult;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeDialog extends WwdzBaseBottomDialog {

    @BindView(2131300287)
    RecyclerView recyclerView;

    GoodsTypeAdapter goodsTypeAdapter;
    GoodsTypeResult.GoodsType selectGoodsType;
    OnGoodsTypeSelectedListener goodsTypeListener;

    List<GoodsTypeResult.GoodsType> goodsTypeList;

    /**
     * Builds 50 entries with tag ids and labels numbered 0 to 49, and marks only the entry at
     * index 1 as selected.
     */
    private List<GoodsTypeResult.GoodsType> getTestData() {
        List<GoodsTypeResult.GoodsType> list = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            GoodsTypeResult.GoodsType goodsTypes = new GoodsTypeResult.GoodsType();
            goodsTypes.setSelected(false);
            goodsTypes.setDes("商品类型" + i);
            goodsTypes.setTagInfoId(i);
            if (i == 1) {
                goodsTypes.setSelected(true);
            }
            list.add(goodsTypes);
        }
        return list;
    }

    public static final String KEY_GOODS_TYPE = "key_goods_type";

    public void setData(List<GoodsTypeResult.GoodsType> goodsTypes){
        Bundle bundle = new Bundle();
        // The raw cast requires the caller's list to be an ArrayList at runtime, or a
        // ClassCastException is thrown here.
        bundle.putParcelableArrayList(KEY_GOODS_TYPE, (ArrayList) goodsTypes);
        setArguments(bundle);
    }

    @Override
    protected int getDialogHeight() {
        // Half the real screen height plus 100dp in pixels, e.g. a 2000px screen gives 1000px plus
        // that dp value.
        return ScreenUtils2.getRealScreenHeight(App.getInstance()) / 2 + CommonUtil.dp2px(100.0F);
    }

    @Override
    public void initView() {
        // Without a prior setData call there are no arguments, so the list gets no adapter and
        // shows nothing.
        if (getArguments() == null){
            return;
        }
        goodsTypeList = getArguments().getParcelableArrayList(KEY_GOODS_TYPE);
        goodsTypeAdapter = new GoodsTypeAdapter((ArrayList) goodsTypeList);
        goodsTypeAdapter.setListener(new GoodsTypeAdapter.OnSelectListener() {
            @Override
            public void onSelected(GoodsTypeResult.GoodsType select) {
                // Only the latest reported entry is kept, and it stays null until the adapter
                // calls back.
                selectGoodsType = select;
            }
        });
        LinearLayoutManager Ll= new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(Ll);
        recyclerView.setAdapter(goodsTypeAdapter);
    }

    @OnClick({R.id.iv_close, 2131300589})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_close) {
            close();

        } else if (i == R.id.view2131300589) {
            // Confirm is rejected until a selection exists, so the listener never receives null.
            if (selectGoodsType == null) {
                ToastUtil.showToast("请选择商品类型");
                return;
            }
            // A missing listener still closes the dialog, but the choice is dropped.
            if (goodsTypeListener != null) {
                goodsTypeListener.onGoodsTypeSelected(selectGoodsType);
            }
            close();

        }
    }

    public void setOnGoodsTypeListener(OnGoodsTypeSelectedListener listener) {
        this.goodsTypeListener = listener;
    }

    @Override
    public int getLayoutId() {
        return 2131494036;
    }

    public interface OnGoodsTypeSelectedListener {
        void onGoodsTypeSelected(GoodsTypeResult.GoodsType selected);
    }
}
