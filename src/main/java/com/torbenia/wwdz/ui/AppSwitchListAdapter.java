/*
 * Shows one row per reflected field of an AndroidAbBean. Each row has the field name, the value
 * read through a matching getter, and an edit button that reports the row to an EditListener. The
 * field, getter and setter lists belong to the caller, which refills them in place. The adapter
 * reads them on every bind, so the caller must notify it after each refill.
 */
package com.torbenia.wwdz.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.config.ConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class AppSwitchListAdapter extends RecyclerView.Adapter<AppSwitchListAdapter.ViewHolder> {
    /**
     * Rows in display order. The list object is shared with the caller, so its contents can change
     * between binds.
     */
    private final List<Field> fields;
    private final List<Method> getters;
    private final List<Method> setters;
    private final ConfigBean.AndroidAbBean bean;
    private EditListener editListener;

    public AppSwitchListAdapter(List<Field> fields, List<Method> getters, List<Method> setters, ConfigBean.AndroidAbBean bean) {
        this.fields = fields;
        this.getters = getters;
        this.setters = setters;
        this.bean = bean;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Matching is by substring: the first getter in list order whose lowercased name contains
        // the lowercased field name is used. For example, field "abc" matches "getAbc" because
        // "getabc" contains "abc".
        String name = fields.get(position).getName();
        holder.tvSwitchName.setText(name);
        for (int i = 0; i < getters.size(); i++) {
            if (getters.get(i).getName().toLowerCase().contains(name.toLowerCase())) {
                try {
                    Object value = getters.get(i).invoke(bean);
                    holder.tvSwitchValue.setText(String.valueOf(value));
                    // The click listener is only wired when a matching getter was invoked without
                    // error. It passes the field name and the Field, with null in the method slot.
                    holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editListener.onEdit(name, null, fields.get(position));
                        }
                    });
                } catch (IllegalAccessException | InvocationTargetException | NullPointerException exception) {
                    exception.printStackTrace();
                }
                // The loop stops at the first name match even if invoking that getter failed, so
                // later getters are not tried for this row.
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_app_switch_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Must be set before any edit button is clicked, because the click handler calls the listener
     * directly.
     */
    public void setEditListener( EditListener editListener) {
        this.editListener = editListener;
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface EditListener {
        /**
         * 编辑接口
         *
         * @param switchName 开关名字
         * @param method 方法
         * @param field 成员变量
         */
        void onEdit(String switchName, Method method, Field field);
    }
}
