/*
 * Shows the player's extra tools as a four-column grid grouped under category titles, loaded from
 * the server when the view is built. The response is flattened into one list in which each
 * category contributes a title row followed by its tool rows, and that list is handed to the
 * adapter. A tapped tool's URL is wrapped in a BannerModel so the shared banner jump logic decides
 * where to go, and fast repeated taps are dropped.
 */
package com.torbenia.wwdz.ui.player.activity;

import com.torbenia.wwdz.util.SchemeUtil;
import android.annotation.SuppressLint;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.player.adapter.PlayerExtendAdapter;
import com.torbenia.wwdz.ui.player.model.PlayerExtendItemModel;
import com.torbenia.wwdz.ui.player.model.PlayerExtendModel;
import com.torbenia.wwdz.ui.player.model.ShopExtendModel;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 【玩家 -> 更多功能】的Activity
 */
public class PlayerExtendActivity extends BaseActivity implements PlayerExtendAdapter.ItemClickListener {

    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;

    private PlayerExtendAdapter adapter;
    /**
     * Holds the flattened title and tool rows; reused and cleared on each load.
     */
    private List<PlayerExtendItemModel> extendItems;
    private String shopId;

    @Override
    public void initToolBar() {
        setWhiteTitleBar("更多功能");
    }

    @Override
    public void initView() {
        shopId = getIntent().getStringExtra("shopId");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PlayerExtendAdapter(this);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        loadExtendData();
    }

    /**
     * 【玩家->扩展功能】数据
     */
    private void loadExtendData() {
        HttpClient.getInstance().request(ApiUrls.PLAYER_EXTEND_TOOLS, new ResponseCallback<ResponseData<PlayerExtendModel>>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<PlayerExtendModel>> response) {
                // Responses that arrive after the screen is destroyed are ignored, so the adapter
                // is not touched.
                if (ActivityUtil.isDestroyed(PlayerExtendActivity.this)) return;
                // Only code 1001 with non-null data reaches showExtendItems; failures are only
                // logged.
                if (response.body().getCode() == 1001) {
                    if (response.body().getData() != null) {
                        showExtendItems(response.body().getData());
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<PlayerExtendModel>> response) {
                super.onError(response);
                LogUtil.log(response.toString());
            }
        });
    }

    /**
     * 显示【玩家->扩展功能】
     */
    private void showExtendItems(PlayerExtendModel PlayerExtendModel) {
        // Reusing and clearing the list keeps rows from an earlier load out of this one.
        if (extendItems == null) {
            extendItems = new ArrayList<>();
        } else {
            extendItems.clear();
        }
        List<ShopExtendModel> categories = PlayerExtendModel.getShopExtendIcons();
        if (categories != null && categories.size() > 0) {
            // Two categories with 3 and 2 tools give title, 3 tools, title, 2 tools: 7 rows, with
            // types 1001 and 1002 marking which rows are titles and which are tools.
            for (ShopExtendModel shopExtendModel : categories) {
                // 1001: group title, 1002: tool icon
                PlayerExtendItemModel title = new PlayerExtendItemModel();
                title.setType(1001);
                title.setTitle(shopExtendModel.getToolName());
                extendItems.add(title);
                List<PlayerExtendItemModel> items = shopExtendModel.getShopTools();
                for (PlayerExtendItemModel item : items) {
                    // The tool objects from the response are marked in place, not copied.
                    item.setType(1002);
                    extendItems.add(item);
                }
            }
        }

        adapter.addAll(extendItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(PlayerExtendItemModel item) {
        String jumpUrl = item.getUrl();

        // The URL is read first, but a click rejected by the fast-click filter goes nowhere.
        if (ClickFilter.isFastClick()) {
            return;
        }

        // A BannerModel carrying only the jump URL lets SchemeUtil reuse its banner navigation for
        // tools.
        com.torbenia.wwdz.model.BannerModel bannerModel = new BannerModel();
        bannerModel.setJumpUrl(jumpUrl);
        SchemeUtil.jumpByBanner(this, bannerModel);
    }

    private com.torbenia.wwdz.ui.seller.dialog.SellerCenterGuideDialog dialog;
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_extend;
    }
}
