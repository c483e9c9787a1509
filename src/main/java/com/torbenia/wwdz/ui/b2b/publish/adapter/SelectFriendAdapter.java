/*
 * Binds contact rows with an avatar, name, certification text and icon, plus a select icon that is
 * hidden in single-select mode. Selection is kept in two places: each model's select flag, which
 * drives the icon, and selectedMap, keyed by the user id string. setSelectedIds seeds the map with
 * ids before any data arrives, and addData later marks matching incoming models as selected and
 * stores them, so a preselection carries across pages. In multi-select a tap toggles a row within
 * maxSelectCount; in single-select a tap reports the row at once. Every accepted tap reaches
 * OnFriendSelectListener, and getSelectedIds turns the map keys back into integers.
 */
package com.torbenia.wwdz.ui.b2b.publish.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectFriendModel;
import com.torbenia.wwdz.ui.b2b.view.CertificationIconView;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：选择动态联系人适配器
 */
public class SelectFriendAdapter extends BaseRAdapter<SelectFriendModel> {
    /**
     * Limit on entries in selectedMap in multi-select mode. It is public and can also be set with
     * setMaxSelectCount.
     */
    public int maxSelectCount = 10;
    private boolean singleSelect = false;
    /**
     * Keyed by user id as a string. Entries added by setSelectedIds have null values until a row
     * with that id is loaded or tapped.
     */
    private final HashMap<String, SelectFriendModel> selectedMap = new HashMap<>();
    /**
     * One list reused by getSelectedIds, which clears and refills it on each call, so a caller
     * holding the returned list sees it change.
     */
    private List<Integer> selectedIds;
    private OnFriendSelectListener listener;

    public SelectFriendAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder holder, SelectFriendModel model, int position) {
        ImageView ivHead = (ImageView) holder.$(R.id.ivHead);
        TextView tvName = (TextView) holder.$(R.id.tvName);
        TextView tvDesc = (TextView) holder.$(R.id.tvDesc);
        CertificationIconView mIvCertificationIcon = (CertificationIconView) holder.$(R.id.iv_certification_icon);
        ImageView ivSelect = (ImageView) holder.$(R.id.iv_select);
        View divider = holder.$(R.id.divider);
        // In single-select mode the icon is hidden, because a tap reports the friend straight
        // away.
        ViewUtils.setVisible(ivSelect, !singleSelect);
        // 显示选择状态
        updateSelectIcon(ivSelect, model.isSelect());

        // Passing the row's own ImageView lets a tap refresh just that icon instead of redrawing
        // the list.
        holder.itemView.setOnClickListener(v -> toggleSelect(model, ivSelect, v));
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getAvatar());
        builder.setDontAnimate(true);
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), ivHead);
        tvName.setText(model.getUnick());
        tvDesc.setText(model.getCertificationDesc());
        mIvCertificationIcon.loadIcon(model.getCertificationIcon(), "", 12);
        // The divider is hidden only under the last row; with 5 items, position 4 has none.
        ViewUtils.setVisible(divider, position != getItemCount() - 1);
    }

    @Override
    protected int onSetItemViewType(SelectFriendModel selectFriendModel, int position) {
        return 0;
    }

    @Override
    protected int onBindView(int viewType) {
        return 2131493112;
    }

    /**
     * 切换选择状态
     */
    private void toggleSelect(SelectFriendModel model, ImageView ivSelect, View v) {
        // The row's own entry is removed first so it is left out of the count below. With the
        // limit of 10 reached, tapping one of the ten selected rows still passes the check and
        // deselects it, while tapping an unselected row is refused with a toast.
        selectedMap.remove(model.getUserId());
        if (singleSelect) {
            // 单选模式
            selectedMap.put(model.getUserId(), model);
            if (listener != null) {
                listener.onFriendSelected(model);
            }
        } else {
            // 多选模式
            if (selectedMap.size() >= maxSelectCount) {
                ToastUtil.showToastMessage("选择的联系人不能大于" + maxSelectCount);
                return;
            }
            // The flag flips first, and the map entry and the icon then follow its new value.
            model.setSelect(!model.isSelect());
            if (model.isSelect()) {
                selectedMap.put(model.getUserId(), model);
            } else {
                selectedMap.remove(model.getUserId());
            }
            updateSelectIcon(ivSelect, model.isSelect());
            if (listener != null) {
                listener.onFriendSelected(model);
            }
        }
    }

    /**
     * 更新选择图标状态
     */
    private void updateSelectIcon(ImageView ivSelect, boolean isSelected) {
        ivSelect.setImageResource(isSelected ? 2131230897 : 2131230898);
    }

    /**
     * Returns the live field rather than a copy, so changes the caller makes alter the adapter's
     * selection.
     */
    public HashMap<String, SelectFriendModel> getSelectedMap() {
        return selectedMap;
    }

    @Override
    public void addData(List<SelectFriendModel> dataList) {
        // Only models whose id is already a key are touched. A key seeded by setSelectedIds has
        // its null value replaced by the loaded model.
        if (dataList != null && selectedMap.size() > 0) {
            for (SelectFriendModel model : dataList) {
                if (model != null && selectedMap.containsKey(model.getUserId())) {
                    model.setSelect(true);
                    selectedMap.put(model.getUserId(), model);
                }
            }
        }
        super.addData(dataList);
        if (selectedMap.size() > 0) {
            // Refreshes the cached selectedIds list; the returned value is not used here.
            getSelectedIds();
        }
    }
    public List<Integer> getSelectedIds() {
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }
        selectedIds.clear();
        HashMap<String, SelectFriendModel> selectedMap = this.selectedMap;
        for (Map.Entry<String, SelectFriendModel> entry : selectedMap.entrySet()) {
            // Keys are user id strings, parsed back into integers through ValueUtils.parseIntSafe.
            // The order follows HashMap iteration, not the order of selection.
            selectedIds.add(ValueUtils.parseIntSafe(entry.getKey()));
        }
        return selectedIds;
    }

    public void setOnFriendSelectListener(OnFriendSelectListener listener) {
        this.listener = listener;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setSelectedIds(List<Integer> selectedIds) {
        // Copies the list so later changes to the caller's list do not reach the adapter; a null
        // argument throws here.
        this.selectedIds = new ArrayList<>(selectedIds);
        if (selectedMap != null) {
            for (Integer id : this.selectedIds) {
                // Values stay null until addData or a tap supplies the model, so anyone reading
                // getSelectedMap values must allow for null.
                selectedMap.put(String.valueOf(id), null);
            }
        }
    }

    public interface OnFriendSelectListener {
        void onFriendSelected(SelectFriendModel model);
    }
}
