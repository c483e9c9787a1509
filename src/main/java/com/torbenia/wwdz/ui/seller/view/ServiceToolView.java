/*
 * Shows a service employee's tools in a four-column grid that does not scroll, and sends the
 * grid's clicks to one outside listener. The constructors inflate the layout and build the grid
 * and its adapter before any data arrives. updateTools turns each tool entry into a
 * SellerResourceItemModel, sets the adapter's display mode and then replaces all items. Unlike the
 * seller version, it passes no title or last-row index, and an empty tool list still clears the
 * grid. Clicks are forwarded only while a listener is set through setOnGoodManagerCallback.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.torbenia.wwdz.ui.seller.adapter.ServiceToolAdapter;
import com.torbenia.wwdz.ui.seller.model.SellerResourceItemModel;
import com.torbenia.wwdz.ui.seller.model.ServiceEmployeeInfoModel;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceToolView extends LinearLayout {
    private final Context context;

    private EasyRecyclerView recyclerView;

    private ServiceToolAdapter adapter;

    public ServiceToolView(Context context) {
        this(context, null);
    }

    public ServiceToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initRecycler() {
        // Four columns with 5dp spacing, and scrolling is off so the grid does not scroll by
        // itself.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ViewUtil.dpToPx(5.0F), false));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ServiceToolAdapter(context);
        recyclerView.setAdapter(adapter);
        // Adapter callbacks are renamed outward: onToolClick becomes onManageClick, onAuctionClick
        // becomes onToolClick with the url, and onShopManagerClick becomes onToolOpen with the
        // url. Each is skipped while listener is null.
        adapter.setListener(new ServiceToolAdapter.ServiceToolListener() {
            @Override
            public void onToolClick(SellerResourceItemModel model) {
                if (null != listener) {
                    listener.onManageClick();
                }
            }

            @Override
            public void onAuctionClick(String url) {
                if (null != listener) {
                    listener.onToolClick(url);
                }
            }

            @Override
            public void onShopManagerClick(String url) {
                if (null != listener) {
                    listener.onToolOpen(url);
                }
            }
        });
    }

    private void initViews() {
        View rootView = View.inflate(context, R.layout.fragment_world_person_service_tabs_tool, this);

        TextView titleView = rootView.findViewById(R.id.tv_title);
        recyclerView = rootView.findViewById(R.id.tab_recycler_view);

        initRecycler();
    }

    /**
     * data and its tool list must be non-null, because both are dereferenced without checks. Each
     * tool keeps its own hasAuth value, copied from the entry.
     */
    public void updateTools(ServiceEmployeeInfoModel.EmployeeToolsBean data, int showLastMore) {
        List<SellerResourceItemModel> toolList = new ArrayList<>();
        for (ServiceEmployeeInfoModel.EmployeeToolsBean.ListBeanTool toolInfo : data.getToolInfos()) {
            SellerResourceItemModel model = new SellerResourceItemModel();
            model.setImage(toolInfo.getImage());
            model.setTitle(toolInfo.getTitle());
            model.setUrl(toolInfo.getUrl());
            model.setHasAuth(toolInfo.getHasAuth());
            toolList.add(model);
        }
        // The mode is set before the items are swapped, so it is already in place when the new
        // items are added.
        adapter.setMode(showLastMore);
        adapter.removeAll();
        adapter.addAll(toolList);
    }

    /**
     * Stays null until setOnGoodManagerCallback is called.
     */
    private ServiceToolListener listener;

    public void setOnGoodManagerCallback(ServiceToolListener listener) {
        this.listener = listener;
    }

    public interface ServiceToolListener {
        void onToolClick(String url);

        void onToolOpen(String url);

        void onManageClick();
    }
}
