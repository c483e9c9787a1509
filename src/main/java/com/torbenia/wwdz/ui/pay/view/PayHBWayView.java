/*
 * Shows a horizontal list of instalment plans with a price line and an optional warning row, and
 * reports the instalment count the user taps. setContent loads the plans, copies the first plan
 * marked selected into the price text, scrolls to it and shows or hides the warning row. Taps move
 * the selection in the shared models list, update the price and pass that plan's instalment number
 * to OnHBSelectedListener.
 */
package com.torbenia.wwdz.ui.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.pay.adapter.PayHBWayAdapter;
import com.torbenia.wwdz.ui.pay.model.PayHBWayModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 花呗分期的view
 */
public class PayHBWayView extends RelativeLayout {
    private final Context context;
    private List<PayHBWayModel> models;
    private EasyRecyclerView installmentList;
    private PayHBWayAdapter adapter;
    private OnHBSelectedListener listener;
    private TextView priceText;
    private ImageView warnImage;
    private TextView warnText;
    private LinearLayout warnLayout;

    public PayHBWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View v = LayoutInflater.from(context).inflate(R.layout.view_pay_hb_way, this);
        priceText = v.findViewById(R.id.tv_price);
        installmentList = v.findViewById(R.id.installment_list);
        warnLayout = v.findViewById(R.id.hb_warn_layout);
        warnImage = v.findViewById(R.id.hb_warn_img);
        warnText = v.findViewById(R.id.hb_warn_text);

        initRecycler();

        // Created after initRecycler; the tap handler set up there reads models only when a tap
        // happens, and by then the list exists.
        models = new ArrayList<>();
    }

    /**
     * Replaces the plans with list's entries. Only the first entry flagged as selected drives the
     * price, scroll position and warning row; if none is flagged, those keep their earlier state.
     * A null list throws at addAll, which is caught, so the adapter stays empty.
     */
    public void setContent(List<PayHBWayModel> list) {
        if (this.models != null) {
            this.models.clear();
            adapter.clear();
        }
        try {
            this.models.addAll(list);
            if (adapter != null && models != null && models.size() > 0) {
                adapter.addAll(models);
                adapter.notifyDataSetChanged();
            }

            //设置默认选中
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).isSelected()) {
                    // Price text is the rmb string followed by the plan's getTotalPrinAndFee
                    // value.
                    priceText.setText(getResources().getString(R.string.rmb) + models.get(i).getTotalPrinAndFee());
                    installmentList.scrollToPosition(i);
                    if(ValueUtils.isNotEmptyText(models.get(i).getWarnTag())){
                        warnLayout.setVisibility(VISIBLE);
                        // With the warning row shown, the list gets no bottom margin. In the else
                        // branch the row is hidden and the list gets a 14 dp margin instead.
                        LayoutParams layoutParams = (LayoutParams) installmentList.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        installmentList.setLayoutParams(layoutParams);

                        ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(),models.get(i).getWarnImg()).build(),warnImage);
                        warnText.setText(models.get(i).getWarnTag());
                    }else {
                        LayoutParams layoutParams = (LayoutParams) installmentList.getLayoutParams();
                        layoutParams.bottomMargin = ViewUtil.dpToPx(14.0F);
                        installmentList.setLayoutParams(layoutParams);
                        warnLayout.setVisibility(GONE);
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        installmentList.setLayoutManager(linearLayoutManager);
        adapter = new PayHBWayAdapter(context);
        installmentList.setAdapter(adapter);
        installmentList.setHorizontalScrollBarEnabled(false);
        adapter.setOnHBWaySelectedListener(new PayHBWayAdapter.OnHBWaySelectedListener() {
            @Override
            public void onHBWaySelected(int position) {
                if (models != null) {
                    for (int i = 0; i < models.size(); i++) {
                        if (position == i) {
                            models.get(i).setSelected(true);
                            priceText.setText(getResources().getString(R.string.rmb) + models.get(i).getTotalPrinAndFee());
                        } else {
                            models.get(i).setSelected(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        if (position < models.size()) {
                            listener.onInstalmentSelected(models.get(position).getNumberOfInstalment());
                        }
                    }
                }
            }
        });
    }

    public void setOnHBSelectedListener(OnHBSelectedListener listener) {
        this.listener = listener;
    }

    //花呗分期的选择器接口
    public interface OnHBSelectedListener {
        void onInstalmentSelected(String num);
    }
}
