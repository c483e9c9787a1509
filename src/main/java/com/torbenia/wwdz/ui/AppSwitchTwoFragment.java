/*
 * Lists the fields declared on WwdzConfigHelper, reads each one statically as a String config key,
 * shows that key's current value, and lets the user override it through AppSwitchDialog. An
 * override is stored in the "wwdz_config_DEFAULT" store under the lowercased key. The key is also
 * added to ConfigWhitelist.whiteList, which is saved as JSON. Tapping the text view empties that
 * whitelist. filterFields refills the list shared with the inner adapter and notifies it; the
 * search box, the first load and every dialog dismiss all go through it.
 */
package com.torbenia.wwdz.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.config.util.ConfigWhitelist;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppSwitchTwoFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.textView)
    TextView textView;

    private AppSwitchTwoAdapter adapter;
    /**
     * Shared by reference with the adapter and refilled in place by filterFields.
     */
    private final List<Field> fields = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_throw_exception;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AppSwitchTwoAdapter(fields);
        recyclerView.setAdapter(adapter);
        // Tapping the text view clears the whitelist through resetWhiteList.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetWhiteList();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                filterFields(string);
            }
        });
        // Runs last because filterFields notifies the adapter, which must already exist.
        filterFields("");
    }

    /**
     * Uses the same rule as the other page: a blank query lists every declared field, and any
     * other query keeps fields whose lowercased name contains the lowercased query. Any exception
     * ends in a toast instead of propagating, so the list may be left cleared.
     */
    private void filterFields(String string) {
        try {
            Log.e("AppSwitchTwoFragment", "string = " + string);
            fields.clear();
            Field[] declaredFields = WwdzConfigHelper.class.getDeclaredFields();
            Log.e("AppSwitchTwoFragment", "fields = " + Arrays.toString(declaredFields));
            if (!TextUtils.isEmpty(string.trim())) {
                for (Field declaredField : declaredFields) {
                    if (declaredField.getName().toLowerCase().contains(string.toLowerCase())) {
                        fields.add(declaredField);
                    }
                }
            } else {
                fields.addAll(Arrays.asList(declaredFields));
            }
            Log.e("AppSwitchTwoFragment", "mfields = " + fields.toString());
            // The refresh happens here, so callers such as the text watcher and the dismiss
            // listener need not notify the adapter themselves.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            ToastUtils.showToastText(getContext(), "报错拉");
            e.printStackTrace();
        }
    }


    /**
     * Empties the in-memory whitelist and stores an empty string under the whitelist key. Values
     * already written to the store are left as they are, and the toast asks the user to restart.
     */
    public void resetWhiteList() {
        ConfigWhitelist.whiteList.clear();
        PreferenceUtil.getInstance().putConfigValue(getContext(), "configCenterWhiteList", "");
        com.torbenia.wwdz.wwdznet.util.ToastUtils.showShortToast(getContext(), "保存成功,请重新启动app");
    }

    class AppSwitchTwoAdapter extends RecyclerView.Adapter<AppSwitchTwoAdapter.ViewHolder> {
        private final List<Field> fields;

        public AppSwitchTwoAdapter(List<Field> fields) {
            this.fields = fields;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                holder.tvSwitchName.setText(fields.get(position).getName());
                // get(null) reads the field statically to obtain the key name. The shown value is
                // that key's config value, with "" as the fallback.
                holder.tvSwitchValue.setText(WwdzConfigHelper.getConfig((String) (fields.get(position).get(null)), ""));
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            AppSwitchDialog switchDialog = new AppSwitchDialog();
                            // The dialog is titled with the key name held in the field, not with
                            // the field's own name.
                            switchDialog.setSwitchName((String) fields.get(position).get(null));
                            ((WwdzBaseDialog) switchDialog).show(getContext());
                            switchDialog.setOnSubmitListener(new AppSwitchDialog.SubmitListener() {
                                @Override
                                public void onSubmit(String key, String value) {
                                    // Keys are lowercased in both the store and the whitelist, so
                                    // "ShowTab" is saved as "showtab" and shares an entry with
                                    // "showtab".
                                    PreferenceUtil.getInstance().putValueInStore(getContext(), "wwdz_config_DEFAULT", key.toLowerCase(), value);
                                    // The contains check keeps the whitelist free of duplicates
                                    // before it is serialised.
                                    if (!ConfigWhitelist.whiteList.contains(key.toLowerCase())) {
                                        ConfigWhitelist.whiteList.add(key.toLowerCase());
                                    }
                                    // The entire whitelist is re-serialised and saved on every
                                    // submit.
                                    PreferenceUtil.getInstance().putConfigValue(getContext(), "configCenterWhiteList", GsonUtils.toJson(ConfigWhitelist.whiteList));
                                    com.torbenia.wwdz.wwdznet.util.ToastUtils.showShortToast(getContext(), "保存成功,请重新启动app");
                                    switchDialog.dismiss();
                                }
                            });
                            switchDialog.setOnDismissListener(new AppSwitchDialog.DismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Refreshes the list. Clearing the search then lists all fields
                                    // again.
                                    filterFields("");
                                    editText.setText("");
                                }
                            });
                        } catch (IllegalAccessException e) {
                            ToastUtils.showToastText(getContext(), "a-报错拉");
                            e.printStackTrace();
                        }
                    }
                });
            } catch (IllegalAccessException e) {
                ToastUtils.showToastText(getContext(), "b-报错拉");
                e.printStackTrace();
            }

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_app_switch_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return fields.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_switch_name)
            TextView tvSwitchName;
            @BindView(R.id.tv_switch_value)
            TextView tvSwitchValue;
            @BindView(R.id.btn_edit)
            Button btnEdit;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
