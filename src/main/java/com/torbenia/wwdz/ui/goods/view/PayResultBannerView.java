/*
 * Lists items in a two-column grid backed by a PayResultLiveAdapter. The grid and adapter are set
 * up once in initView, which each constructor calls directly. setData then replaces the adapter's
 * contents and installs a click handler that opens or routes to an item's link depending on its
 * type. Each item tap, and any call to onClick, reports event 3 to a PayResultListener when one is
 * set.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.adapter.PayResultLiveAdapter;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.listener.PayResultListener;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.SchemeUtil;

import java.util.List;

public class PayResultBannerView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private RecyclerView recyclerView;
    private RequestOptions requestOptions;
    private PayResultLiveAdapter adapter;
    private PayResultListener uploadEventListener;

    public PayResultBannerView(Context context) {
        super(context);
        initView();
    }

    public PayResultBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PayResultBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4424, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.activity_pay_result_banner, this);
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.ic_load_list_placeholder).error(R.mipmap.ic_load_list_error).dontAnimate().centerCrop().transform(new RoundedCorners(15));
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_pay_result_live);
        adapter = new PayResultLiveAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // A GridLayoutManager with a span count of 2 lays the items out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    public void setData(List<GoodsDetailModel> payResultEntityList) {
        if (PatchProxy.proxy(new Object[]{payResultEntityList}, this, patchRedirect, false, 4425, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter is created in initView, so it is non-null unless initView returned early;
        // clear runs before addAll so that a repeated call replaces the items instead of appending
        // to them.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(payResultEntityList);
            // The click listener is installed again on each call, replacing the previous one.
            adapter.setOnLiveItemClickListener(new PayResultLiveAdapter.OnLiveItemClickListener() {

                @Override
                public void onLiveClick(int type, String linkUrl) {
                    if (PatchProxy.proxy(new Object[]{new Integer(type), linkUrl}, this, patchRedirect, false, 4428, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Type 1 opens linkUrl through SchemeUtil and type 2 routes to it with request
                    // code 9002; any other type navigates nowhere but still reports the event
                    // below.
                    if (type == 1) {
                        SchemeUtil.openUrl(PayResultBannerView.this.getContext(), linkUrl);
                    } else if (type == 2) {
                        BusinessRouter.routeForResult(PayResultBannerView.this.getContext(), linkUrl, 9002);
                    }
                    if (PayResultBannerView.this.uploadEventListener != null) {
                        PayResultBannerView.this.uploadEventListener.onUploadEvent(3);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 4427, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reports the same event 3 as an item tap, and does nothing when no listener is set.
        if (this.uploadEventListener != null) {
            this.uploadEventListener.onUploadEvent(3);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops event reporting from both item taps and
     * onClick.
     */
    public void setUploadEventListener(PayResultListener uploadEventListener2) {
        this.uploadEventListener = uploadEventListener2;
    }
}
