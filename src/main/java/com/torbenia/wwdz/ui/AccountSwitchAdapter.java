/*
 * Renders saved accounts as rows with an avatar, a name, a hidden phone and a check box, and keeps
 * a single selected position. Row taps are not applied here. They are forwarded to the listener,
 * which in the shown activity calls setSelection and refreshes the list.
 */
package com.torbenia.wwdz.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AccountSwitchAdapter extends RecyclerView.Adapter<AccountSwitchAdapter.ViewHolder> {
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Index of the checked row, which is 0 until setSelection is called. It is not checked against
     * the list size here, so readers must bound it themselves.
     */
    private int selectedPosition;
    private List<SwitchAccountModel> accounts = new ArrayList<>();
    private OnItemClickListener clickListener;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SwitchAccountModel data = accounts.get(position);
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(
                holder.itemView.getContext(),
                data.getImageUrl());
        builder.setSkipMemoryCache(true);
        builder.setDontAnimate(true);
        ImageLoader.load(builder.build(), holder.ivAccount);
        holder.tvAccountName.setText("用户名：" + data.getAccountName());
        holder.tvAccountPhone.setText("手机号：" + data.getAccountHidePhone());
        // Only the row at selectedPosition is checked. The check box is made unclickable so that
        // tapping it does not toggle it on its own; the tap is handled by the row listener
        // instead.
        holder.checkBox.setChecked(position == selectedPosition);
        holder.checkBox.setClickable(false);
        // The divider is hidden only under the last row; with three accounts, rows 0 and 1 show it
        // and row 2 does not.
        holder.divider.setVisibility(position == accounts.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_switch_account, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list reference without notifying the view. It must therefore be followed by a
     * refresh or, as in the activity, be called before the adapter is attached.
     */
    public void setAccounts(List<SwitchAccountModel> accounts) {
        this.accounts = accounts;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_account)
        ImageView ivAccount;

        @BindView(R.id.checkBox)
        CheckBox checkBox;

        @BindView(R.id.tv_account_name)
        TextView tvAccountName;

        @BindView(R.id.tv_account_phone)
        TextView tvAccountPhone;

        @BindView(R.id.divider)
        View divider;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public void setSelection(int position) {
        this.selectedPosition = position;
    }

    interface OnItemClickListener {
        void onClick(int position);
    }
}
