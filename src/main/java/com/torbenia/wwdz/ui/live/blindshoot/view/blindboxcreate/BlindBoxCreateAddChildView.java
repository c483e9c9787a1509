/*
 * Lets the user build the list of goods inside a blind box. A select icon and a label open a
 * selection screen, a RecyclerView shows what has been chosen, and a help icon opens a tips
 * dialog. The host pushes data in through setMaxChildNum, setDialogData and setGoodsSmallData.
 * Every adapter change runs through updateSelectState, which toggles the select icon, rewrites the
 * label and reports the current list and count to the registered callback. The cached
 * selectedChildGoods list is what gets handed to the selection screen the next time it opens.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.ui.live.blindshoot.adapter.BlindBoxChildGoodsSmallAdapter;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxChildGoodsModel;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxPreCreateModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.io.Serializable;
import java.util.List;

public class BlindBoxCreateAddChildView extends ConstraintLayout implements View.OnClickListener {
    @BindView(R.id.iv_select_child_goods)
    ImageView ivSelectChildGoods;
    @BindView(R.id.tv_select_child_goods)
    TextView tvSelectChildGoods;
    @BindView(R.id.iv_select_child_goods_desc)
    ImageView ivSelectChildGoodsDesc;
    @BindView(R.id.rv_child_goods)
    RecyclerView rvChildGoods;

    /**
     * The tips dialog texts start empty and stay that way until setDialogData receives a non-null
     * model, so the help icon can show a blank dialog before then.
     */
    private String dialogTitle = "", dialogContent = "", dialogBtnName = "";
    private BlindBoxChildGoodsSmallAdapter childGoodsAdapter;
    /**
     * Holds the last known selection. setGoodsSmallData sets it directly, and each label refresh
     * replaces it with the adapter's data when a callback is registered. onClick passes it to the
     * selection screen.
     */
    private List<BlindBoxChildGoodsModel> selectedChildGoods;
    private OnSelectChildNumInterface onSelectChildNumInterface; //子商品选中的数量回调
    /**
     * Upper bound on the adapter's total size. It stays 0 until setMaxChildNum runs, and while it
     * is 0 the select icon is hidden and every tap on the label shows the limit toast.
     */
    private int maxChildNum;

    public BlindBoxCreateAddChildView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BlindBoxCreateAddChildView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.live_blind_box_create_add_child_layout, this);
        bindView(view);

    }

    private void bindView(View view) {
        ButterKnife.bind(this, view);
        ivSelectChildGoods.setOnClickListener(this);
        tvSelectChildGoods.setOnClickListener(this);
        ivSelectChildGoodsDesc.setOnClickListener(this);

        childGoodsAdapter = new BlindBoxChildGoodsSmallAdapter(getContext());
        // Adapter changes come back through this listener. Both paths refresh the icon, the label
        // and the callback, but only growth can trigger the limit toast.
        childGoodsAdapter.setListener(new BlindBoxChildGoodsSmallAdapter.SmallGoodsListener() {
            @Override
            public void onSizeChanged(boolean isAdd, int oldSize) {
                updateSelectState();
                if (isAdd) {
                    // The toast fires as soon as an addition reaches the limit, not only when it
                    // passes it: with a max of 5, going from 4 to 5 already warns.
                    if (childGoodsAdapter.calculateTotalSize() >= maxChildNum) {
                        setMaxToast(maxChildNum);
                    }
                }
            }

            @Override
            public void onDelete(BlindBoxChildGoodsModel model) {
                // Removal is done here rather than inside the adapter, and the state is refreshed
                // afterwards so the callback sees the shorter list.
                childGoodsAdapter.remove(model);
                updateSelectState();
            }
        });
        rvChildGoods.setAdapter(childGoodsAdapter);
        rvChildGoods.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 选择商品按钮与已选数量
     */
    private void updateSelectState() {
        // The select icon is visible only below the limit: with max 5, a total of 3 shows it and a
        // total of 5 hides it. The current maxChildNum is read at call time, so setting the max
        // after the data leaves the icon stale until the next change.
        ViewUtils.setViewVisible(ivSelectChildGoods, childGoodsAdapter.calculateTotalSize() < maxChildNum);
        setChildGoodsText(childGoodsAdapter.calculateTotalSize());
    }

    private void showFirstHintDialog() {
        WwdzBaseDialog dialog =
                WwdzNewTipsDialog.newInstance().setTitle(dialogTitle).setContent(dialogContent)
                        .setCommonAction(dialogBtnName)
                        .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                            @Override
                            public void onClick(WwdzNewTipsDialog tipsDialog) {
                                PreferenceUtil.getInstance().putBoolean("KEY_LIVE_BLIND_BOX_FIRST_HINT_DIALOG", true);
                            }
                        });
        dialog.show(getContext());
    }

    /**
     * 设置子商品的已添加数量Text
     */
    private void setChildGoodsText(int size) {
        String selectText;
        if (size > 0) {
            selectText = "已添加 " + size + " 个";
        } else {
            selectText = "请选择";
        }
        tvSelectChildGoods.setText(selectText);
        // The cached selection is refreshed from the adapter only when a listener is registered.
        // Without one, it keeps whatever setGoodsSmallData stored.
        if (onSelectChildNumInterface != null) {
            this.selectedChildGoods = childGoodsAdapter.getAllData();
            onSelectChildNumInterface.onSelectChildNumChanged(this.selectedChildGoods, size);
        }
    }

    private void setMaxToast(int size) {
        ToastUtil.showToast("最多添加" + size + "个盲盒内商品～");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_child_goods:
            case R.id.tv_select_child_goods:
                // At or above the limit, the selection screen is not opened; only the toast
                // appears.
                if (childGoodsAdapter.calculateTotalSize() >= maxChildNum) {
                    setMaxToast(maxChildNum);
                    return;
                }
                Bundle bundle = new Bundle();
                // The current selection and the max go into the bundle only when something is
                // already selected, so a first open sends an empty bundle.
                if (this.selectedChildGoods != null && this.selectedChildGoods.size() > 0) {
                    bundle.putSerializable("pram_blind_box_child_data",
                            (Serializable) this.selectedChildGoods);
                    bundle.putInt("pram_blind_boc_child_max_num", maxChildNum);
                }
                // Opens the selection screen with request code 101, which requires the view's
                // context to be an Activity. setGoodsSmallData is the entry point for loading a
                // selection into this view.
                RouteUtils.navigation((Activity) getContext(), 101,
                        "/live/liveSelectBlindBoxChildGoods", bundle);
                break;
            case R.id.iv_select_child_goods_desc:
                // The help icon always shows the dialog, whatever the first-hint flag says.
                showFirstHintDialog();
                break;
            default:
        }
    }

    /**
     * Stores the dialog texts and shows the tips automatically until the flag is set. The flag is
     * written only when the dialog's action button is clicked, so closing the dialog any other way
     * lets it appear again on the next call. A null model changes nothing.
     */
    public void setDialogData(BlindBoxPreCreateModel.SubItemAddIntroDialog subItemAddIntroDialog) {
        if (null != subItemAddIntroDialog) {
            this.dialogTitle = subItemAddIntroDialog.getTitle();
            this.dialogContent = subItemAddIntroDialog.getContent();
            this.dialogBtnName = subItemAddIntroDialog.getBtnName();
            boolean isShow = PreferenceUtil.getInstance().getBooleanOrDefault("KEY_LIVE_BLIND_BOX_FIRST_HINT_DIALOG", false);
            if (!isShow) {
                showFirstHintDialog();
            }
        }
    }

    /**
     * Replaces the adapter contents; null or empty input leaves the adapter cleared. The list
     * reference itself is kept as the cached selection, and then the icon, label and callback are
     * refreshed.
     */
    public void setGoodsSmallData(List<BlindBoxChildGoodsModel> list) {
        childGoodsAdapter.clear();
        if (list != null && list.size() > 0) {
            childGoodsAdapter.addAll(list);
        }
        this.selectedChildGoods = list;
        updateSelectState();
    }

    public void setMaxChildNum(int maxChildNum) {
        this.maxChildNum = maxChildNum;
    }

    public void setOnSelectChildNumInterface(OnSelectChildNumInterface onSelectChildNumInterface) {
        this.onSelectChildNumInterface = onSelectChildNumInterface;
    }

    /**
     * Receives the adapter's full list and its total size after each refresh.
     */
    public interface OnSelectChildNumInterface {
        void onSelectChildNumChanged(List<BlindBoxChildGoodsModel> childList, int totalNum);
    }
}
