/*
 * Shows VIP goods in a two-column grid with pull-to-refresh. A refresh requests page 1 with 20
 * items and makes the "more goods" button visible. Tapping that button requests page 1 again,
 * sized by the total count the last response reported, so the full list arrives in a single page,
 * and then the button is hidden. Both paths go through loadGoods, whose callback replaces the
 * adapter's contents and updates pageSize. The title-bar icon and the invitation view both open
 * the share dialog.
 */
package com.torbenia.wwdz.ui.player.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.player.adapter.PlayerVipItemAdapter;

import java.util.HashMap;
import java.util.Map;

@Deprecated
@Route(path = "/app/player/vip")
public class PlayerVipGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.srl_vip)
    SwipeRefreshLayout srlVip;
    @BindView(R.id.rv_player)
    RecyclerView rvPlayer;
    @BindView(R.id.tv_more_goods)
    TextView tvMoreGoods;

    private PlayerVipItemAdapter itemAdapter;
    private ListData<GoodsDetailModel> goodsData;
    /**
     * Starts at 20; after each successful response with data, it holds the server's total count
     * narrowed to int. loadMoreGoods uses it as the page size. Example: a reported total of 57
     * makes the next "more" tap request 57 items.
     */
    private int pageSize = 20;

    public static void toPlayerVipGoods() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10289, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ARouter.getInstance().build("/app/player/vip").navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_vip_player;
    }

    @Override
    public void initToolBar() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleBarWithIconRes(getString(R.string.start_player), R.mipmap.icon_share);
    }

    @Override
    public void initView() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setupRecyclerView();
    }

    /**
     * Both share views open the same dialog, showShareDialog(1000).
     */
    @OnClick({R.id.iv_title_right_image, R.id.iv_invitation, R.id.tv_more_goods})
    public void onClick(View v) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10292, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (v.getId()) {
                case R.id.iv_title_right_image:
                case R.id.iv_invitation:
                    showShareDialog(1000);
                    break;
                case R.id.tv_more_goods:
                    loadMoreGoods();
                    break;
                default:
                    break;
            }
        }
    }

    private void loadGoods(boolean isRefresh, int pageSize) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), new Integer(pageSize)}, this, changeQuickRedirect, false, 10293, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                if (srlVip != null) {
                    // The refresh spinner is stopped as the request is sent, not when it
                    // completes.
                    srlVip.setRefreshing(false);
                }
                Map<String, Object> map = new HashMap<>();
                // The page index is always 1; the longer list comes from a larger pageSize, not
                // from later pages.
                map.put("pageIndex", 1);
                map.put("pageSize", pageSize);
                HttpClient.getInstance().requestWithParams(ApiUrls.VIP_GOODS_LIST, map, new ResponseCallback<ResponseData<ListData<GoodsDetailModel>>>() {

                    @Override
                    public void onSuccess(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10297, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            if (response.body().getCode() == 1001) {
                                goodsData = response.body().getData();
                                if (goodsData != null) {
                                    PlayerVipGoodsActivity.this.pageSize = (int) goodsData.getTotal();
                                }
                                // An empty or missing list leaves the current items on screen.
                                if (goodsData != null && goodsData.getDataList() != null && goodsData.getDataList().size() > 0) {
                                    itemAdapter.clear();
                                    itemAdapter.addAll(goodsData.getDataList());
                                    itemAdapter.notifyDataSetChanged();
                                    // Only the load-all path hides the button; onRefresh makes it
                                    // visible again.
                                    if (!isRefresh) {
                                        tvMoreGoods.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // This runs after every success, including refreshes, where no
                            // progress dialog was shown first.
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10298, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            hideProgressDialog();
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.error("PlayerVipGoodsActivity" + e.getMessage());
            }
        }
    }

    private void setupRecyclerView() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10294, new Class[0], Void.TYPE).isSupported) {
            itemAdapter = new PlayerVipItemAdapter(this);
            rvPlayer.setLayoutManager(new GridLayoutManager(this, 2));
            rvPlayer.setAdapter(itemAdapter);
            srlVip.setOnRefreshListener(this);
            // Starts the first load as soon as the grid and refresh listener are in place.
            onRefresh();
        }
    }

    /**
     * 刷新商品列表
     */
    @Override
    public void onRefresh() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10295, new Class[0], Void.TYPE).isSupported) {
            tvMoreGoods.setVisibility(View.VISIBLE);
            loadGoods(true, 20);
        }
    }

    /**
     * 获取所有商品
     */
    private void loadMoreGoods() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10296, new Class[0], Void.TYPE).isSupported) {
            // The progress dialog is closed in either callback of loadGoods.
            showProgressDialog();
            loadGoods(false, pageSize);
        }
    }
}
