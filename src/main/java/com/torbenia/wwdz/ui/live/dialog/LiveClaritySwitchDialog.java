package com.torbenia.wwdz.ui.live.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.model.LiveClarity;

import java.util.ArrayList;
import java.util.List;

/**
 * 清晰度切换弹框: bottom sheet listing the stream's clarities (one item_live_clarity row each:
 * tvClarity = the clarity's degree or code, tvName = its tips). The selected one is highlighted.
 * A tap on another row marks it selected, hands it to the ClaritySwitchListener and closes the
 * dialog; a tap on the selected row only closes it. setClarity must be called before show.
 * (Layout: the plain RecyclerView container layout_custom_recycler_view; see the live-3 report.)
 */
public class LiveClaritySwitchDialog extends WwdzBaseBottomDialog {

    private static final int COLOR_SELECTED = Color.parseColor("#E6332D");
    private static final int COLOR_NORMAL = Color.parseColor("#303030");

    private final List<LiveClarity> clarities = new ArrayList<>();
    private ClaritySwitchListener listener;

    public interface ClaritySwitchListener {
        void onClaritySwitch(LiveClarity clarity);
    }

    public void setOnClaritySwitchListener(ClaritySwitchListener listener) {
        this.listener = listener;
    }

    public void setClarity(List<LiveClarity> clarityList) {
        clarities.clear();
        if (clarityList != null) {
            clarities.addAll(clarityList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_recycler_view;
    }

    @Override
    public void initView() {
        // The list is set up in onCreateView, once the inflated root is at hand.
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView recyclerView = root != null ? root.findViewById(R.id.rv) : null;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new ClarityAdapter());
        }
        return root;
    }

    private void onClarityClick(LiveClarity clarity) {
        if (clarity.isSelected()) {
            dismissAllowingStateLoss();
            return;
        }
        for (LiveClarity item : clarities) {
            item.setSelected(item == clarity);
        }
        if (listener != null) {
            listener.onClaritySwitch(clarity);
        }
        dismissAllowingStateLoss();
    }

    private class ClarityAdapter extends RecyclerView.Adapter<ClarityHolder> {

        @NonNull
        @Override
        public ClarityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_clarity, parent, false);
            return new ClarityHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ClarityHolder holder, int position) {
            LiveClarity clarity = clarities.get(position);
            String degree = clarity.getDegree();
            holder.tvClarity.setText(degree != null && degree.length() > 0 ? degree : clarity.getClarity());
            holder.tvName.setText(clarity.getTips());
            int color = clarity.isSelected() ? COLOR_SELECTED : COLOR_NORMAL;
            holder.tvClarity.setTextColor(color);
            holder.tvName.setTextColor(color);
            holder.itemView.setOnClickListener(v -> onClarityClick(clarity));
        }

        @Override
        public int getItemCount() {
            return clarities.size();
        }
    }

    private static class ClarityHolder extends RecyclerView.ViewHolder {
        final TextView tvClarity;
        final TextView tvName;

        ClarityHolder(View itemView) {
            super(itemView);
            tvClarity = itemView.findViewById(R.id.tvClarity);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
