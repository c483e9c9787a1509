/*
 * Binds topic rows showing a title, a browse count and an option label that reads 已选择, 创建话题 or 选择.
 * A row counts as selected when topicId passes ValueUtils.isNotEmptyText and equals the row's
 * topic id. That check wins over the create-topic flag. Only taps on the option label reach
 * OnTopicClickListener, and they carry just the position.
 */
package com.torbenia.wwdz.ui.b2b.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectTopicModel;
import com.torbenia.wwdz.util.ValueUtils;

/**
 * 描述：选择动态话题适配器
 */
public class SelectTopicAdapter extends BaseRAdapter<SelectTopicModel> {
    private OnTopicClickListener listener;
    private String topicId;
    public SelectTopicAdapter(Context context) {
        super(context);
    }
    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder holder, SelectTopicModel model, int position) {
        TextView tvTopicTitle = (TextView) holder.$(R.id.tvTopicTitle);
        TextView tvTopicTip = (TextView) holder.$(R.id.tvTopicTip);
        TextView tvTopicOpt = (TextView) holder.$(R.id.tvTopicOpt);
        tvTopicTitle.setText(model.getTitle());
        tvTopicTip.setText(model.getBrowseNum());
        // Example: with topicId "12", the row whose topic id is "12" reads 已选择, even if it is also
        // a create-topic row, and every other row reads 创建话题 or 选择.
        boolean isSelected = ValueUtils.isNotEmptyText(topicId) && TextUtils.equals(topicId, model.getTopicId());
        if (isSelected) {
            tvTopicOpt.setText("已选择");
        } else if (model.isCreateTopic()) {
            tvTopicOpt.setText("创建话题");
        } else {
            tvTopicOpt.setText("选择");
        }
        // Keeps the label's selected view state in step with its text, so any state-based styling
        // follows the same rule.
        tvTopicOpt.setSelected(isSelected);
        tvTopicOpt.setOnClickListener(v -> onTopicItemClick(position, v));
    }

    @Override
    protected int onSetItemViewType(SelectTopicModel model, int position) {
        return 0;
    }

    @Override
    protected int onBindView(int viewType) {
        return 2131493113;
    }

    private void onTopicItemClick(int position, View v) {
        if (listener != null) {
            listener.onTopicClick(position);
        }
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    public interface OnTopicClickListener {
        void onTopicClick(int position);
    }

    /**
     * The list is not redrawn here; the new topicId shows on the next bind.
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
