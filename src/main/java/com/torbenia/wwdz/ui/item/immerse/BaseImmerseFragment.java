/*
 * Shared base for the immersive item list. initView copies six string arguments into fields and
 * sets up the list, and onViewClicked handles the back and search taps. Two query methods build a
 * waterfall request from those fields. Each request sends the listPageIndex inherited from
 * BaseListFragment, so that counter decides which page is fetched.
 */
package com.torbenia.wwdz.ui.item.immerse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.ui.item.immerse.service.ImmersiveService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseImmerseFragment extends BaseListFragment {
    @BindView(2131297053)
    CardView cv_search;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(2131297456)
    UserAnchorFloatView floatWindowView;
    /**
     * Kept but never sent in a request; ImmersiveFragment uses it to choose between the two
     * queries.
     */
    protected String isOnePriceItem;
    protected String itemId;
    protected String shopId;
    protected String shopUserId;
    protected String sceneId;
    protected String traceId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments all six fields stay null. A missing key also gives null, and the
        // queries then send null values.
        if (getArguments() != null) {
            isOnePriceItem = getArguments().getString("isOnePriceItem");
            itemId = getArguments().getString("itemId");
            shopId = getArguments().getString("shopId");
            shopUserId = getArguments().getString("shopUserId");
            sceneId = getArguments().getString("sceneId");
            traceId = getArguments().getString("traceId");
        }
        initRecyclerView(getRootView(), false, 2);
    }

    @OnClick({R.id.iv_back, 2131297053})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int id = view.getId();
        // 搜索栏
        if (id == 2131297053) {
            // Opens search with an empty keyword, unlike the auction search bar, which passes its
            // hint text.
            WWDZRouterJump.toSearch(getContext(), "22", "");
        } else if (id == R.id.iv_back) {
            finishActivity();
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to event bus registration; ImmersiveFragment handles the messages in
        // receiveEvent.
        return true;
    }

    /**
     * Builds the same parameter map as queryBaShuWaterfall and sends it to
     * distributeItemWaterfallList, so the two differ only in endpoint. Nothing here subscribes to
     * the returned Observable; the caller must subscribe to send the request.
     */
    public Observable<WwdzNetResponse<List<ImmersiveItemModel>>> queryDistributeWaterfall() {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("shopId", shopId);
        params.put("shopUserId", shopUserId);
        params.put("sceneId", sceneId);
        params.put("traceId", traceId);
        params.put("pageIndex", listPageIndex);
        return WwdzNet.getInstance().createService(ImmersiveService.class).distributeItemWaterfallList(params);
    }

    /**
     * Same map as above, sent to queryBaShuWaterfallItems instead.
     */
    public Observable<WwdzNetResponse<List<ImmersiveItemModel>>> queryBaShuWaterfall() {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("shopId", shopId);
        params.put("shopUserId", shopUserId);
        params.put("sceneId", sceneId);
        params.put("traceId", traceId);
        params.put("pageIndex", listPageIndex);
        return WwdzNet.getInstance().createService(ImmersiveService.class).queryBaShuWaterfallItems(params);
    }
}
