/*
 * Tip dialog for one preview-live goods item, passed in as a Serializable argument. initView reads
 * the item and initData fills in the title, a blurred image, the start price, the markup and a
 * formatted name built from service metas; a missing item shows a toast and closes. The start
 * button just closes for biz type 4, whose label becomes "知道了". For any other biz type it asks the
 * server to start the auction for the item id and closes once that succeeds. The close area always
 * closes.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.PreviewLiveGoods.Goods;
import com.torbenia.wwdz.ui.live.retrofit.AnchorNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PreviewGoodsRemindDialog extends WwdzBaseTipsDialog {

    public static final String TAG = "PreviewGoodsRemindDialog";

    public static final String KEY_GOODS = "KEY_GOODS";

    @BindView(2131298101)
    ImageView ivGoods;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(2131301597)
    TextView tvGoodsName;
    @BindView(2131302259)
    TextView tvPrice;
    @BindView(2131300845)
    TextView tvAddPrice;
    @BindView(2131299956)
    RelativeLayout rlClose;
    @BindView(2131301068)
    TextView tvBtnStart;

    /**
     * Kept as a field so the click handler can read it after initView.
     */
    Goods goods;

    public static PreviewGoodsRemindDialog newInstance(Goods goods) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_GOODS, goods);
        PreviewGoodsRemindDialog fragment = new PreviewGoodsRemindDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_preview_goods_remind;
    }

    @Override
    public void initView() {
        goods = (Goods) getArguments().getSerializable(KEY_GOODS);
        initData(goods);
    }

    public void initData(Goods goods) {
        // Null goods end the dialog at once, before any view is filled.
        if (goods == null) {
            ToastUtils.showShortToast(getContext(), "商品数据为空");
            close();
            return;
        }
        // Biz type 4 only changes the label here; the click handler then closes without a request.
        if(goods.getBizType() == 4){
            tvBtnStart.setText("知道了");
        }
        tvTitle.setText(goods.getNotifyTitle());
        // The image loads with a placeholder, a 2dp blur radius and the memory cache skipped.
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), goods.getImage());
        builder.setPlaceholderRes(R.drawable.shape_btn_primary_bg);
        builder.setBlurRadius(CommonUtil.dp2px(2));
        builder.setSkipMemoryCache(true);

        ImageLoader.load(builder.build(), ivGoods);
        // Unchecked cast: getServiceMetas must really return an ArrayList, or this throws.
        ArrayList<Integer> serviceMetas = (ArrayList<Integer>) goods.getServiceMetas();
        // E.g. a start price of 100 and a markup of 10 give "¥100起" and "加 ¥10".
        tvPrice.setText("¥" + goods.getStartPrice() + "起");
        tvAddPrice.setText("加 ¥" + goods.getMarkupRange());
        TextFormatUtils.setHtmlText(tvGoodsName, LiveUtil.buildGoodsTitle(serviceMetas, goods.getTitle()));
    }

    @OnClick({2131299956, 2131301068})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                close();
                break;
            case R.id.tv_btn_start:
                // Guards the click in case initData found no goods.
                if (goods == null) {
                    return;
                }
                if(goods.getBizType() == 4){
                   close();
                   return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("itemId", goods.getItemId());
                startAuction(params);
                break;
        }
    }

    /**
     * On failure the dialog stays open so the user can tap again.
     */
    private void startAuction(Map<String, Object> params) {
        AnchorNetEngine.startAuctionPreviewLive(getContext(), params, new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, Object o) {
                if (isSuccess) {
                    close();
                }
            }
        });
    }
}
