/*
 * Shows one fan's details. goFansDetail routes here with the fan id in the FANS_ID_KEY extra, and
 * initView reads that id, prepares Glide request options and starts an HTTP request. The success
 * callback passes the returned model to bindFansDetail, which fills the header texts, the avatar
 * and a list of commission goods. requestOptions is shared state: it is set in initView before the
 * request starts, and bindFansDetail relies on it for the avatar. Every method begins with a
 * PatchProxy check that lets an installed hot patch take over and skip the body.
 */
package com.torbenia.wwdz.ui.player.activity;

import com.torbenia.wwdz.util.WwdzDateUtils;
import android.annotation.SuppressLint;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.player.adapter.GoodsCommissionAdapter;
import com.torbenia.wwdz.ui.player.model.FansDetailModel;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.BorderTransformation;

/**
 * desc: fans详情
 */
@Route(path = "/app/player/fans_detail")
public class FansDetailActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Extra name written by goFansDetail and read in initView, so both sides must use this
     * constant.
     */
    public static final String FANS_ID_KEY = "fans_id_key";

    @BindView(R.id.iv_fans_detail_image)
    ImageView iv_fans_detail_image;
    @BindView(R.id.tv_fans_detail_name)
    TextView tv_fans_detail_name;
    @BindView(R.id.tv_fans_detail_purchase_describe)
    TextView tv_fans_detail_purchase_describe;
    @BindView(R.id.tv_fans_detail_purchase_number)
    TextView tv_fans_detail_purchase_number;
    @BindView(R.id.tv_fans_detail_time)
    TextView tv_fans_detail_time;
    @BindView(R.id.tv_fans_detail_contribution_income)
    TextView tv_fans_detail_contribution_income;

    @BindView(R.id.rv_fans_detail)
    RecyclerView rv_fans_detail;

    /**
     * Set in initView before the request starts, and used only when loading the avatar.
     */
    private RequestOptions requestOptions;

    public static void goFansDetail(String id) {
        if (PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 10132, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The route path equals the @Route value, and the id travels as a string extra.
        ARouter.getInstance()
                .build("/app/player/fans_detail")
                .withString(FANS_ID_KEY, id)
                .navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans_detail;
    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar(getString(R.string.player_fans_detail));
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If the screen was opened without the extra, fansId is null.
        String fansId = getIntent().getStringExtra(FANS_ID_KEY);
        // Skipping the memory cache makes Glide load the avatar again instead of reusing a bitmap
        // cached in memory, and the border transformation is applied to the avatar.
        requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .transform(new BorderTransformation());
        loadFansDetail(fansId);
    }

    private void loadFansDetail(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 10135, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The URL is ApiUrls.FANS_DETAIL with the id appended; string concatenation turns a
            // null id into the text null.
            HttpClient.getInstance().request(ApiUrls.FANS_DETAIL + id, new ResponseCallback<ResponseData<FansDetailModel>>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<FansDetailModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10137, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Binding happens only when the body carries data; a null data field leaves
                    // the screen as the layout defines it.
                    if (null != response.body().getData()) {
                        FansDetailModel fansDetailModel = response.body().getData();
                        bindFansDetail(fansDetailModel);
                    }
                }

                @Override
                public void onError(Response<ResponseData<FansDetailModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10138, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Errors are left to the base callback, and nothing on this screen changes.
                    super.onError(response);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are logged with their
            // message and are not rethrown.
            LogUtil.error("FansDetailActivity" + e.getMessage());
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindFansDetail(FansDetailModel data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10136, new Class[]{FansDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // These three values are used as given, so a null count or a null earning shows as null in
        // the concatenated texts below.
        String commissionOrderCount = data.getCommissionOrderCount();
        String userPlayerLevel = data.getUserPlayerLevel();
        String offerEarning = data.getOfferEarning();
        String levelStr = "";
        // A null level is treated as empty, because a switch on a null String throws
        // NullPointerException. Values other than 3, 4 or 5 leave the label empty.
        switch (userPlayerLevel == null ? "" : userPlayerLevel) {
            case "3":
                levelStr = "玩家";
                break;
            case "4":
                levelStr = "高级玩家";
                break;
            case "5":
                levelStr = "大师";
                break;
            default:
                break;
        }
        // The response can arrive after the screen has closed, so the isDestroyed check skips
        // loading the image into a finished activity.
        if (!TextUtils.isEmpty(data.getAvatar()) && !this.isDestroyed()) {
            ImageLoader.getInstance().loadImage(iv_fans_detail_image.getContext(), data.getAvatar(), iv_fans_detail_image, requestOptions);
        }
        // An empty or missing nickname leaves the layout's text unchanged.
        if (!TextUtils.isEmpty(data.getUnick())) {
            tv_fans_detail_name.setText(data.getUnick());
        }
        // For level 4 and count 12 this reads 高级玩家 已购买12单; with an unknown level, the text starts
        // with the space.
        tv_fans_detail_purchase_describe.setText(levelStr + " 已购买" + commissionOrderCount + "单");
        tv_fans_detail_purchase_number.setText(commissionOrderCount);
        if (!TextUtils.isEmpty(data.getRelationTime())) {
            // The raw relation time is parsed by DensityUtil.parseDate and shown re-formatted as
            // yyyy-MM-dd HH:mm:ss.
            tv_fans_detail_time.setText(WwdzDateUtils.formatDate(DensityUtil.parseDate(data.getRelationTime()), "yyyy-MM-dd HH:mm:ss"));
        }
        tv_fans_detail_contribution_income.setText("¥" + offerEarning);
        // A new adapter is created on each bind, so a repeated success replaces the list rather
        // than appending to it.
        GoodsCommissionAdapter goodsCommissionAdapter = new GoodsCommissionAdapter(this);
        rv_fans_detail.setAdapter(goodsCommissionAdapter);
        rv_fans_detail.setLayoutManager(new LinearLayoutManager(this));
        // Items are added only for a non-null, non-empty list; otherwise the adapter stays empty.
        if (null != data.getCommissionGoodsDetailList() && data.getCommissionGoodsDetailList().size() > 0) {
            goodsCommissionAdapter.addAll(data.getCommissionGoodsDetailList());
        }
    }
}
