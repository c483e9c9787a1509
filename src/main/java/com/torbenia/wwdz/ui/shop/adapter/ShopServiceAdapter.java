/*
 * Lists a product's services as check boxes and collects the chosen ids in selectedIds. Binding a
 * row checks it and adds its id, then unchecks it and removes the id again depending on
 * preselectedIds and selectionLocked. Later taps add or remove ids through handleCheckedChange.
 * Because rows are bound again when they return to view, the same id can be added several times,
 * and getSelectedIds folds those duplicates. preselectedIds and selectionLocked are read at bind
 * time, so they must be set before the rows bind to take effect.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.model.GoodsServiceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShopServiceAdapter extends RecyclerArrayAdapter<GoodsServiceModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ids chosen earlier. Once this list is non-empty, a bound row stays checked only if its id
     * appears in it.
     */
    private List<String> preselectedIds;
    /**
     * With no preselected ids, locking makes every row bind unchecked.
     */
    private boolean selectionLocked;
    /**
     * May hold the same id more than once; callers read it through getSelectedIds.
     */
    private List<String> selectedIds = new ArrayList<>();

	public ShopServiceAdapter(Context context) {
		super(context);
	}

    public void setPreselectedIds(List<String> ids) {
        preselectedIds = ids;
    }

    public void setSelectionLocked(boolean isSelectionLocked) {
        selectionLocked = isSelectionLocked;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 12262, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        return new ShopServiceViewHolder(parent);
    }

    public List<String> getSelectedIds() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12263, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // remove duplicates
        Set<String> set = new HashSet<>(selectedIds);
        // The HashSet drops duplicates and also the list order, so callers get the ids in no fixed
        // order.
        return new ArrayList<>(set);
    }

    class ShopServiceViewHolder extends BaseViewHolder<GoodsServiceModel> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private CheckBox serviceCheckBox;

        ShopServiceViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_shop_service);
			this.serviceCheckBox = (CheckBox) $(R.id.cb_service);
        }

        @Override
        public void setData(final GoodsServiceModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 12264, new Class[]{GoodsServiceModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // Detached first so the setChecked calls below don't run handleCheckedChange and
            // change selectedIds a second time for this bind.
            serviceCheckBox.setOnCheckedChangeListener(null);
            serviceCheckBox.setChecked(true);
            // Every bind starts checked and adds the id, and the branches below undo that when
            // needed. List.remove(Object) drops a single occurrence, which undoes only this add.
            selectedIds.add(model.getServiceId());
            // Locked with no preselected ids: every row binds unchecked and its id is taken back
            // out.
            if (selectionLocked && ValueUtils.isEmpty(preselectedIds)) {
                serviceCheckBox.setChecked(false);
                selectedIds.remove(model.getServiceId());
            } else if (preselectedIds != null && preselectedIds.size() > 0 && !TextUtils.isEmpty(model.getServiceId())) {
                // 有预载数据
                if (preselectedIds.contains(model.getServiceId())) {
                    // The box ends enabled unless the matching id is required. In that case the
                    // loop stops right after disabling it, so a required preselected service
                    // cannot be unchecked.
                    for (String checkedId : preselectedIds) {
                        if (TextUtils.equals(model.getServiceId(), checkedId)) {
                            // 必选的
                            if (model.isRequiredSelected()) {
                                serviceCheckBox.setEnabled(false);
                                break;
                            }
                        }
                        serviceCheckBox.setEnabled(true);
                    }
                } else {
                    // Preselected ids exist but this one is not among them, so the row binds
                    // unchecked.
                    serviceCheckBox.setChecked(false);
                    selectedIds.remove(model.getServiceId());
                }
            } else {
                // 可能补充属性，服务数据未拿到 默认选择
                if (model.isRequiredSelected()) {
                    // With no preselected ids or an empty service id, the row stays checked, and a
                    // required service is disabled so it can't be unchecked.
                    serviceCheckBox.setEnabled(false);
                } else {
                    serviceCheckBox.setEnabled(true);
                }
            }
            serviceCheckBox.setText(model.getName());
            // Attached last so only later user changes reach handleCheckedChange.
            serviceCheckBox.setOnCheckedChangeListener((buttonView, isChecked1) -> this.handleCheckedChange(model, buttonView, isChecked1));
        }

        /**
         * Empty ids are ignored. Unchecking removes every occurrence of the id from
         * selectedIds.
         */
        private void handleCheckedChange(final GoodsServiceModel model, CompoundButton buttonView, boolean isChecked1) {
                if (PatchProxy.proxy(new Object[]{model, buttonView, Byte.valueOf(isChecked1 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12265, new Class[]{GoodsServiceModel.class, CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Checking adds the id even if it is already present; getSelectedIds folds the
                // duplicates.
                if (!TextUtils.isEmpty(model.getServiceId())) {
                    if (isChecked1) {
                        selectedIds.add(model.getServiceId());
                    } else {
                        selectedIds.removeAll(Collections.singleton(model.getServiceId()));
                    }
                }
            }
    }
}
