/*
 * Shows a caption and a three-column grid of express options and reports the option the user taps.
 * setData refills the ExpressAdapter, or hides both views when the list is empty. A tap maps the
 * clicked position back into that same list and passes the item to the ExpressCallback, if one is
 * set.
 */
package com.torbenia.wwdz.ui.shop.view;

import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.adapter.ExpressAdapter;
import com.torbenia.wwdz.ui.shop.model.ExpressModel;
import com.torbenia.wwdz.util.DensityUtil;

import java.util.List;

@Deprecated
public class ExpressHeadView extends RelativeLayout {

    private ExpressCallback callback;
    private ExpressAdapter adapter;
    private TextView expTextView;
    private RecyclerView expRecyclerView;

    public ExpressHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.module_view_express_head, this);
        expTextView = (TextView) view.findViewById(R.id.tv_exp_text);
        expRecyclerView = (RecyclerView) view.findViewById(R.id.rv_exp_head);
        // The adapter is only assigned here, with a new instance, so the null check in setData
        // does not fail after construction.
        adapter = new ExpressAdapter(getContext());
        adapter.setHighlightFirst(false);
        expRecyclerView.setAdapter(adapter);
        expRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    public void setData(List<ExpressModel> expDataList) {
        // An empty list, as judged by ValueUtils.isEmpty, hides the caption and grid without
        // clearing the adapter, so the old items remain in it.
        if (!ValueUtils.isEmpty(expDataList)) {
            expTextView.setVisibility(View.VISIBLE);
            expRecyclerView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.clear();
                adapter.addAll(expDataList);
                adapter.notifyDataSetChanged();
                // The click listener is replaced on every call and captures this call's list, so
                // positions index into the latest data passed in.
                adapter.setOnItemClickListener(position -> {
                    notifyItemSelected(expDataList, position);
                });
            }
        } else {
            expTextView.setVisibility(View.GONE);
            expRecyclerView.setVisibility(View.GONE);
        }
    }

    private void notifyItemSelected(List<ExpressModel> expDataList, int position) {
        if (null != callback) {
            callback.onExpressSelected(expDataList.get(position));
        }
    }

    public void setOnCallbackInterface(ExpressCallback callback) {
        this.callback = callback;
    }

    public interface ExpressCallback {
        void onExpressSelected(ExpressModel expModel);
    }

}
