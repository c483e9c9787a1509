/*
 * Bottom dialog that hosts an address picker in a bound list view and passes the chosen province,
 * city, county and street to an optional outside listener before closing. Callers create it with
 * newInstance, which stores the starting address text in the fragment arguments, and may call
 * setList and setOnAddressSelectedListener before it is shown. initView reads the arguments back
 * and creates the picker with that text, the bound list view and the current list. It then
 * registers this dialog as the picker's listener, so every selection passes through
 * onAddressSelected.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.me.adapter.AddressSelectorAdapter;
import com.torbenia.wwdz.ui.me.model.AddressSelectorModel;
import com.torbenia.wwdz.ui.me.model.PopularCityModel;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;
import com.example.modelcommon.R;

public class AddressSelectorDialog extends WwdzBaseBottomDialog implements OnAddressSelectedListener {
    private AddressSelectorAdapter adapter;
    private List<AddressSelectorModel> provinceLists;
    private List<PopularCityModel> list;
    private String addressContent;
    @BindView(R.id.listView)
    ListView rvAddress;
    private static final String EXTRA_ADDRESS_CONTENT = "dialogAddressContent";
    private OnAddressSelectedListener listener;
    private AddressPicker addressSelector;

    /**
     * The starting text goes into the fragment arguments rather than a field, so initView can read
     * it back under EXTRA_ADDRESS_CONTENT.
     */
    public static AddressSelectorDialog newInstance(String initAddressContent) {
        AddressSelectorDialog dialog = new AddressSelectorDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_ADDRESS_CONTENT, initAddressContent);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getDialogHeight() {
        // The height is 70% of the screen width, truncated by the cast: a 1080-pixel-wide screen
        // gives 756.
        return (int) (ViewUtil.getScreenWidth() * 0.7);
    }

    public List<PopularCityModel> getList() {
        return list;
    }

    @Override
    public int getLayoutId() {
        return 2131493209;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // With no arguments, addressContent stays null. With arguments but no stored value, it
            // becomes an empty string.
            addressContent = getArguments().getString(EXTRA_ADDRESS_CONTENT, "");
        }
        // The list field is read once here, so setList must run before initView for the picker to
        // receive it. Assigning the field later does not change what the picker was given.
        // rvAddress must already be bound when this runs.
        addressSelector = new AddressPicker(getContext(), addressContent, rvAddress, list);
        addressSelector.setNormalTextColor(2131099835);
        addressSelector.setSelectedTextColor(2131099873);
        addressSelector.setAddressSelectedListener(this);
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, com.smarttop.library.bean.Street street) {
        if (listener != null) {
            listener.onAddressSelected(province, city, county, street);
        }
        // Closes even when no outside listener is set, so a selection always ends the dialog.
        close();
    }

    @OnClick(R.id.iv_close_dialog)
    public void onViewClick(View v) {
        // Only the matching id closes the dialog; any other view id is ignored.
        if (v.getId() == 2131297950) {
            close();
        }
    }

    public void setList(List<PopularCityModel> list) {
        this.list = list;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }
}
