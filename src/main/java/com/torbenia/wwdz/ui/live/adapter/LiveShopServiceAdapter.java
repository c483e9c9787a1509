/*
 * Lists goods services as check boxes and records which service ids are chosen, in one list shared
 * by all holders. Binding adds each default and required service, and later check changes add or
 * remove ids. getSelectedServiceIds returns the choices without duplicates. clearSelectedServices
 * empties the list, and rows that are bound again then put their default and required ids back.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.model.GoodsServiceModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiveShopServiceAdapter extends RecyclerArrayAdapter<GoodsServiceModel> {

    /**
     * Ids in the order they were added; the contains checks keep out repeats, and
     * getSelectedServiceIds removes duplicates again.
     */
    private final List<String> selectedServiceIds = new ArrayList<>();

    public LiveShopServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveShopServiceAdapter.ServiceHolder(parent);
    }

    public void clearSelectedServices() {
        selectedServiceIds.clear();
    }

    public List<String> getSelectedServiceIds() {
        //去重
        List<String> temp = new ArrayList<>();
        // The HashSet drops duplicates, but the returned list does not keep the order in which ids
        // were added.
        Set<String> set = new HashSet<>(selectedServiceIds);
        temp.addAll(set);
        return temp;
    }

    class ServiceHolder extends BaseViewHolder<GoodsServiceModel> {

        private final CheckBox checkBox;

        ServiceHolder(ViewGroup parent) {
            super(parent, R.layout.item_scan_add_product_service);
            checkBox = $(R.id.cb_select_state);
        }

        /**
         * Items with an empty id are ignored, so they never enter the selection.
         */
        private void onServiceCheckedChanged(GoodsServiceModel model, CompoundButton buttonView, boolean isChecked) {
            if (TextUtils.isEmpty(model.getServiceId())) {
                return;
            }
            if (isChecked) {
                if (!selectedServiceIds.contains(model.getServiceId())) {
                    selectedServiceIds.add(model.getServiceId());
                }
            } else {
                // remove(Object) drops only the first matching id, which is enough because adds
                // skip ids already present.
                selectedServiceIds.remove(model.getServiceId());
            }
        }

        @Override
        public void setData(GoodsServiceModel model) {
            // With more than one item the rows are laid out in two columns: even data positions
            // align the box left and odd ones right, so position 3 gives 3 % 2 = 1 and aligns
            // right.
            if (getCount() > 1) {
                //2列
                int dataPosition = getDataPosition();
                FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) checkBox.getLayoutParams());
                switch (dataPosition % 2) {
                    case 0:
                        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                        break;
                    case 1:
                        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                        break;
                    default:
                        break;
                }
                checkBox.setLayoutParams(layoutParams);
            } else if (getCount() == 1) {
                FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) checkBox.getLayoutParams());
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                checkBox.setLayoutParams(layoutParams);
            }
            //是否默认勾选
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(model.isDefaultSelected());
            // Default items join the selection only when their row is bound; if one is unchecked,
            // a later rebind adds it back.
            if (model.isDefaultSelected() && !selectedServiceIds.contains(model.getServiceId())) {
                selectedServiceIds.add(model.getServiceId());
            }
            // A required service is shown checked and disabled, so the user cannot remove it, and
            // its id is always kept in the selection.
            if (model.isRequiredSelected()) {
                //是否必选
                checkBox.setEnabled(false);
                checkBox.setChecked(true);
                if (!selectedServiceIds.contains(model.getServiceId())) {
                    selectedServiceIds.add(model.getServiceId());
                }
            } else {
                checkBox.setEnabled(true);
            }
            checkBox.setText(model.getName());
            // The listener is attached last, so only changes made after binding update the
            // selection.
            checkBox.setOnCheckedChangeListener((compoundButton, b) -> onServiceCheckedChanged(model, compoundButton, b));
        }
    }

}
