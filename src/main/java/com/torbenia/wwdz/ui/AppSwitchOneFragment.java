/*
 * Lists the fields of the config's AndroidAbBean, filters them with a search box, and lets the
 * user edit a value through AppSwitchDialog. filterFields refills the three lists the adapter
 * shares, after which the adapter is notified. An edit flows from the adapter's listener to
 * showEditDialog. Its submit callback writes the field by reflection and saves the whole config as
 * JSON in preferences, and its dismiss callback reloads the list.
 */
package com.torbenia.wwdz.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.PreferenceUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppSwitchOneFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Built once in initView over the three lists below, which are cleared and refilled in place
     * rather than replaced, so the adapter always sees their current contents.
     */
    private AppSwitchListAdapter adapter;
    private final List<Method> getters = new ArrayList<>();
    private final List<Method> setters = new ArrayList<>();
    private final List<Field> fields = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_throw_exception;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This ConfigBean instance is captured by the edit listener, so the dialog and saveField
        // write into its AndroidAbBean and serialise this same object.
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
        // Fills the lists with every field before the adapter is built, so the first layout shows
        // the full list.
        filterFields("");
        adapter = new AppSwitchListAdapter(fields, getters, setters, configBean.getAndroidAb());
        adapter.setEditListener((switchName, method, field) -> {
            showEditDialog(configBean, switchName, method, field);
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
                // Each change to the search text rebuilds the lists from a fresh getConfigBean
                // call and then redraws every row.
                filterFields(string);
                adapter.notifyDataSetChanged();
            }
        });
        textView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * A blank or whitespace-only query keeps all declared fields. Any other query keeps a field
     * when its lowercased name contains the lowercased query, so "Tab" keeps "newTab". Fields are
     * made accessible here so saveField can set private ones.
     */
    private void filterFields(String string) {
        fields.clear();
        getters.clear();
        setters.clear();
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
        Field[] declaredFields = configBean.getAndroidAb().getClass().getDeclaredFields();
        // The query is trimmed only for the blank check. A query such as " tab" is matched with
        // its space and so matches no field name.
        if (!TextUtils.isEmpty(string.trim())) {
            for (Field declaredField : declaredFields) {
                if (declaredField.getName().toLowerCase().contains(string.toLowerCase())) {
                    declaredField.setAccessible(true);
                    fields.add(declaredField);
                }
            }
        } else {
            for (Field declaredField : declaredFields) {
                declaredField.setAccessible(true);
            }
            fields.addAll(Arrays.asList(declaredFields));
        }

        // Getters and setters are chosen only by a "get" or "set" name prefix among all public
        // methods, including inherited ones, so getClass is among the getters. These lists are
        // refilled whatever the query is.
        for (int i = 0; i < configBean.getAndroidAb().getClass().getMethods().length; i++) {
            if (configBean.getAndroidAb().getClass().getMethods()[i].getName().startsWith("get")) {
                getters.add(configBean.getAndroidAb().getClass().getMethods()[i]);
            }
            if (configBean.getAndroidAb().getClass().getMethods()[i].getName().startsWith("set")) {
                setters.add(configBean.getAndroidAb().getClass().getMethods()[i]);
            }
        }
    }

    /**
     * 显示编辑对话框
     *
     * @param configBean 配置对象
     * @param switchName 开关名字
     * @param method 修改用方法
     * @param field 成员
     */
    private void showEditDialog(ConfigBean configBean, String switchName, Method method, Field field) {
        AppSwitchDialog switchDialog = new AppSwitchDialog();
        switchDialog.setSwitchName(switchName);
        switchDialog.setAndroidAbBean(configBean.getAndroidAb());
        // In this flow the method comes from the adapter, which passes null.
        switchDialog.setMethod(method);
        switchDialog.show(getChildFragmentManager(), "vvv");
        // On dismiss, the list is refreshed from the current bean.
        switchDialog.setOnDismissListener(() -> onDialogDismissed());
        // saveField closes the dialog itself, but only after the write and the save succeed.
        switchDialog.setOnSubmitListener((key, value) -> saveField(field, configBean, switchDialog, key, value));
    }

    /**
     * 对话框消失回调
     */
    private void onDialogDismissed() {
        // Refreshes the list in place; initView would add another text watcher.
        filterFields("");
        adapter.notifyDataSetChanged();
    }

    /**
     * 保存编辑结果
     *
     * @param field 成员
     * @param configBean 配置对象
     * @param switchDialog 对话框
     * @param key 开关名字
     * @param value 值
     */
    private void saveField(Field field, ConfigBean configBean, AppSwitchDialog switchDialog, String key, String value) {
        try {
            // The submitted value is always a String, so the field must accept a String. The field
            // is the one bound to the row that was clicked.
            field.set(configBean.getAndroidAb(), value);
            // The whole ConfigBean, not just the changed field, is serialised with Gson under one
            // preference key, so all edits made so far are saved together.
            PreferenceUtil.getInstance().putString("sp_app_config_bean", JsonUtils.getGson().toJson(configBean));
            switchDialog.dismiss();
            // Clearing the search box fires the text watcher, which refills the list with every
            // field.
            editText.setText("");
        } catch (IllegalAccessException e) {
            // On failure, nothing is saved and the dialog stays open.
            e.printStackTrace();
        }
    }
}
