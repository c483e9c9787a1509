/*
 * Provides a follow toggle for one item, with optimistic updates. setData sets the starting state
 * and item id without a toast. A tap flips the icon, text and colour at once, then posts the new
 * like flag, the item id and every field of the optional trace bean to the item-like endpoint. The
 * favoured field is shared between the view and the request callback: success leaves it as is, and
 * an error flips it back and redraws.
 */
package com.torbenia.wwdz.ui.auction.view;

import com.torbenia.wwdz.util.CommonUtil;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class GoodsFavourView extends LinearLayout {
    public static ChangeQuickRedirect a;
    private ImageView iconView;
    private TextView favourText;

    /**
     * Always matches what the view currently shows. It is flipped before the request is sent and
     * flipped back if the request fails.
     */
    private boolean favoured;
    private String itemId;
    private TraceQRQMBean traceBean;

    public GoodsFavourView(Context context) {
        this(context, null);
    }

    public GoodsFavourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, a, false, 1786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View mView = inflate(getContext(), R.layout.goods_favour_view, this);
        this.iconView = (ImageView) mView.findViewById(R.id.auction_detail_favour_icon);
        this.favourText = (TextView) mView.findViewById(R.id.tv_detail_favour_txt);
        // The whole view is the tap target, not just the icon or text.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GoodsFavourView.this.onViewClick(view);
            }
        });
    }

    private void onViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, a, false, 1790, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        toggleFavour();
    }

    public void setData(boolean favoured, String itemId) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(favoured ? (byte) 1 : (byte) 0), itemId}, this, a, false, 1787, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.favoured = favoured;
        this.itemId = itemId;
        // toastFlag is false, so binding the starting state never shows a toast.
        updateView(favoured, false);
    }

    private void updateView(boolean favoured, boolean toastFlag) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(favoured ? (byte) 1 : (byte) 0), Byte.valueOf(toastFlag ? (byte) 1 : (byte) 0)}, this, a, false, 1788, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!favoured) {
            this.iconView.setImageResource(R.mipmap.icon_favour);
            this.favourText.setText(getContext().getString(R.string.follow));
            TextView textView = this.favourText;
            textView.setTextColor(Color.parseColor("#FFB4B4B4"));
            // Only unfollowing shows a toast, and only when the change came from a tap; following
            // shows none.
            if (toastFlag) {
                ToastUtils.show(getContext().getString(R.string.already_cancel_follow));
            }
        } else {
            this.iconView.setImageResource(R.mipmap.icon_favour_true);
            this.favourText.setText(getContext().getString(R.string.already_follow));
            TextView textView2 = this.favourText;
            textView2.setTextColor(Color.parseColor("#FFF43737"));
        }
    }

    public void setTraceQRQMBean(TraceQRQMBean traceBean) {
        this.traceBean = traceBean;
    }

    private void toggleFavour() {
        if (PatchProxy.proxy(new Object[0], this, a, false, 1789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // When ClickFilter.isFastClick returns true, the tap is ignored: the view does not
            // change and no request is sent.
            if (!ClickFilter.isFastClick()) {
                // Update the UI right away; onError reverts it.
                if (this.favoured) {
                    updateView(false, true);
                } else {
                    updateView(true, true);
                }
                // The flip happens after the redraw, so the new value is what gets sent; for
                // example, favoured false becomes true and the request carries like=true.
                this.favoured = !this.favoured;
                final Map<String, Object> params = new HashMap<>();
                params.put("itemId", this.itemId);
                params.put("like", Boolean.valueOf(this.favoured));
                if(traceBean != null) {
                    // Each field of the trace bean is added by name after itemId and like; a field
                    // with either of those names would replace that entry, because put overwrites.
                    CommonUtil.forEachFieldName(traceBean, new MessageCallback() {
                        public static ChangeQuickRedirect a;

                        @Override
                        public void onMessage(String key) {
                            if (PatchProxy.proxy(new Object[]{key}, this, a, false, 1791, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            Object paramValue = CommonUtil.getPropertyValue(key, traceBean);
                            params.put(key, paramValue);
                        }
                    });
                }

                HttpClient.getInstance().post(ApiUrls.ITEM_LIKE, params, new ResponseCallback<ResponseData<Boolean>>() {
                    public static ChangeQuickRedirect a;

                    // Nothing happens on success, because the view already shows the new state.
                    @Override
                    public void onSuccess(Response<ResponseData<Boolean>> response) {
                    }

                    @Override
                    public void onError(Response<ResponseData<Boolean>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, a, false, 1792, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onError(response);
                        GoodsFavourView goodsFavourView = GoodsFavourView.this;
                        // Flipping again restores the state from before the tap, and the redraw
                        // passes false so no unfollow toast appears.
                        goodsFavourView.favoured = !goodsFavourView.favoured;
                        GoodsFavourView goodsFavourView2 = GoodsFavourView.this;
                        goodsFavourView2.updateView(goodsFavourView2.favoured, false);
                        // The server message is shown only when the response, its body and its
                        // message are all present and non-empty.
                        if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getMessage())) {
                            return;
                        }
                        ToastUtils.show(response.body().getMessage());
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

}
