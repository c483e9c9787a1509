/*
 * Builds a row of equally weighted tab items from a list of bottom config models and routes taps
 * on them to two listeners. Each item is tagged with its type string, and findItemView, selectItem
 * and setTabAnimalGuide all locate items through that tag. A tap on a type other than selectedType
 * goes to the item-click listener, and a repeat tap on the selected one goes to the re-click
 * listener. selectedType changes only through setSelectedType, so until the host calls it, every
 * tap counts as a new selection.
 */
package com.torbenia.wwdz.ui.vipSelected.bottomView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.vipSelected.model.BottomConfigModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class VIPSelectedBottomView extends FrameLayout {

    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;

    private OnItemClickListener itemClickListener;
    private OnItemReClickListener itemReClickListener;
    private List<BottomConfigModel> bottomConfigs;
    private String selectedType;
    /**
     * True when the latest selection came from a user tap and false after selectItem; it is passed
     * to the item-click listener and is required before a re-click is reported.
     */
    private boolean clicked = false;
    /**
     * Static, so every instance shares it; it is set to true once any built config has type baShu
     * and is never cleared in this class.
     */
    public static boolean hasBaShu;

    public VIPSelectedBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VIPSelectedBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_selected_bottom, this, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

    private void buildItems() {
        if (ValueUtils.isEmptyCollection(bottomConfigs))
            return;

        for (BottomConfigModel model : bottomConfigs) {
            // Configs without a type are skipped entirely, so they create no item and cannot set
            // hasBaShu.
            if (TextUtils.isEmpty(model.getType()))
                continue;
            // A type that createModelByType does not know yields null, so no item is added for it,
            // though the baShu check below still runs.
            BottomConfigModel dataSource = BottomConfigModel.createModelByType(model.getType());
            if (ValueUtils.isNotEmptyObject(model) && dataSource != null) {
                model.supplement(dataSource);

                // Width 0 with weight 1 splits the row evenly: with four items, each takes a
                // quarter of the width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                final VIPSelectedBottomItemView itemView = new VIPSelectedBottomItemView(getContext());

                itemView.setTag(model.getType());
                itemView.setBottomConfigModel(model);
                itemView.setOnClickListener(new View.OnClickListener() {
                     @Override
                    public void onClick( View v) {

                         //栏目被点击
                         clicked = true;
                         handleItemClick(itemView);
                     }
                });
                itemView.setLayoutParams(params);
                // Items are appended without clearing, so each setData call adds to the items
                // already in the row.
                llBottomView.addView(itemView);
            }
            if (ValueUtils.equalsSafe("baShu", model.getType())) {
                hasBaShu = true;
            }
        }
    }

    protected void handleItemClick(View view) {

        if (!(view instanceof VIPSelectedBottomItemView ))
            return;

        String type = (String) view.getTag();
        // A tap on the already selected tab inside ClickFilter's fast-click window is dropped;
        // otherwise a re-click is reported only if it came from a user tap.
        if (ValueUtils.equalsSafe(selectedType, type)) {
            //当前选中tab被点击
            if (ClickFilter.isFastClick()){
                return;
            }
            if (clicked) {
                if (null != itemReClickListener) {
                    itemReClickListener.onItemReClick(type);
                }
            }
            return;
        }
        // Any other type is reported with the clicked flag, letting the listener tell a tap from a
        // call to selectItem.
        if (null != itemClickListener)
            itemClickListener.onItemClick(type,clicked);

    }

    @Nullable
    public VIPSelectedBottomItemView findItemView(String type){
        return (VIPSelectedBottomItemView) llBottomView.findViewWithTag(type);
    }

    //主动选中底部tab
    public void selectItem(String type){
        // findViewWithTag searches this frame and its descendants; clearing clicked first makes
        // the listener receive false and keeps a re-select of the current tab from firing the
        // re-click listener.
        if (findViewWithTag(type) == null) return ;
        clicked = false;
        handleItemClick(findViewWithTag(type));
    }

    public String getSelectedType(){
        return selectedType;
    }

    public void setData(List<BottomConfigModel> data) {
        this.bottomConfigs = data;
        buildItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemReClickListener(OnItemReClickListener reClickListener) {
        this.itemReClickListener = reClickListener;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public void setTabAnimalGuide(String type){
        if (findViewWithTag(type) == null) return ;
        if (!(findViewWithTag(type) instanceof VIPSelectedBottomItemView)) return ;
        VIPSelectedBottomItemView itemView = (VIPSelectedBottomItemView) findViewWithTag(type);
        itemView.playGuideAnimation();
    }

    public interface OnItemReClickListener {
        void onItemReClick(String type);
    }

    public interface OnItemClickListener {
        void onItemClick(String type,boolean clicked);
    }
}
