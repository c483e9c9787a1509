/*
 * Shows the blind box's service options as a grid, plus a freight template row whose tap opens a
 * link for the current template. The host fills the view through setServiceData, setTvFreightName,
 * setTemplateId and setTemplateUrl, and later reads the chosen service ids back through
 * getServiceList.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.adapter.LiveShopServiceAdapter;
import com.torbenia.wwdz.ui.shop.model.GoodsServiceModel;
import com.torbenia.wwdz.util.RecycleSpacesItemDecoration;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class BlindBoxCreateServiceView extends ConstraintLayout {
    @BindView(R.id.service)
    RecyclerView service;
    @BindView(R.id.rl_freight)
    RelativeLayout rlFreight;
    @BindView(R.id.tv_freight_name)
    TextView tvFreightName;

    private LiveShopServiceAdapter serviceAdapter;
    private String templateId;
    private String templateUrl;

    public BlindBoxCreateServiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BlindBoxCreateServiceView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.live_blind_box_create_service_layout, this);
        bindView(view);
    }

    private void bindView(View view) {
        ButterKnife.bind(this, view);
        serviceAdapter = new LiveShopServiceAdapter(getContext());
        service.setAdapter(serviceAdapter);
        rlFreight.setOnClickListener(this::openFreightScheme);
    }

    /**
     * 跳转运费模板链接
     */
    private void openFreightScheme(View v) {
        // Nothing opens without a URL. When a template id is present, it is appended as is as a
        // query parameter, using & or ? depending on whether the URL already has a query. For
        // example, "page?a=1" becomes "page?a=1&templateId=7", and "page" becomes
        // "page?templateId=7".
        if (ValueUtils.isNotEmptyText(templateUrl)) {
            String jumpUrl = templateUrl;
            if (ValueUtils.isNotEmptyText(templateId)) {
                if (jumpUrl.contains("?")) {
                    jumpUrl += "&templateId=" + templateId;
                } else {
                    jumpUrl += "?templateId=" + templateId;
                }
            }
            SchemeUtil.openUrl(getContext(), jumpUrl);
        }
    }

    public void setTvFreightName(String content) {
        tvFreightName.setText(content);
    }

    public RelativeLayout getRlFreight() {
        return rlFreight;
    }

    /**
     * Returns the ids of the services the user selected, as tracked by the adapter.
     */
    public List<String> getServiceList() {
        return serviceAdapter != null ? serviceAdapter.getSelectedServiceIds() : null;
    }

    public void setServiceData(List<GoodsServiceModel> list) {
        // Null or empty input keeps the current grid. Otherwise columns are capped at three, so
        // two services give two columns and five give three. Old items and selections are cleared
        // before the new list is added.
        if (null != list && list.size() > 0) {
            int spanCount = Math.min(list.size(), 3);
            service.addItemDecoration(new RecycleSpacesItemDecoration(0, 24, 0, 24));
            service.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            serviceAdapter.clear();
            serviceAdapter.clearSelectedServices();
            serviceAdapter.addAll(list);
        }
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }
}
