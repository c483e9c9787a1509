/*
 * Binds notice items into list rows, each showing a start time, a banner image, a title and a
 * synopsis. The constructor builds one set of image options, and every row holder reuses it
 * through the outer instance. Each bind compares the item's end time with its own nowTime to style
 * the row as running or ended. It also installs a click listener that opens the notice's web page
 * while the notice is running and otherwise shows a toast.
 */
package com.torbenia.wwdz.ui.im.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.BusinessRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.NoticesVO;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

/**
 * 活动公告适配器
 */

public class ActivityListAdapter extends RecyclerArrayAdapter<NoticesVO> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private com.bumptech.glide.request.RequestOptions imageOptions;

    public ActivityListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        this.context = context;
        // The same options serve every row. DiskCacheStrategy.RESOURCE makes Glide cache the
        // decoded resource on disk, and dontAnimate stops the fade-in when a recycled row gets a
        // new image.
        imageOptions = ImageOptions.create(context, R.mipmap.ic_load_banner_placeholder, R.mipmap.ic_load_banner_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5566, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        // Every viewType gets the same holder; a patch result replaces it only when the proxy
        // supports the call.
        return proxyResult.isSupported ? (BaseViewHolder) proxyResult.result : new LiveListViewHolder(parent);
    }

    /**
     * Row holder: its views are looked up once here and rebound on every setData call as rows are
     * recycled.
     */
    class LiveListViewHolder extends BaseViewHolder<NoticesVO> {

        public static ChangeQuickRedirect changeQuickRedirect;
        private LinearLayout activityLayout;
        private TextView timeView;
        private TextView titleView;
        private ImageView imageView;
        private LinearLayout overLayout;
        private TextView contentView;
        private LinearLayout overBadgeLayout;

        LiveListViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_activity);

            activityLayout = $(R.id.ll_activity);
            timeView = $(R.id.tv_notify_time);
            titleView = $(R.id.tv_activity_title);
            imageView = $(R.id.iv_activity_img);
            overLayout = $(R.id.ll_activity_over);
            overBadgeLayout = $(R.id.ll_activity_is_over);
            contentView = $(R.id.tv_activity_content);
        }

        @SuppressLint({"SetTextI18n", "NewApi"})
        @Override
        public void setData(final NoticesVO noticesVO) {
            if (PatchProxy.proxy(new Object[]{noticesVO}, this, changeQuickRedirect, false, 5567, new Class[]{NoticesVO.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // startTime is converted with ValueUtils.toLong and then formatted to the minute
                // with the yyyy-MM-dd HH:mm pattern.
                timeView.setText(WwdzDateUtils.formatTimestamp(ValueUtils.toLong(noticesVO.getStartTime()), "yyyy-MM-dd HH:mm"));
                ImageLoader.getInstance().load(context, noticesVO.getNoticeImg(), imageView, imageOptions);

                // Running versus ended uses the item's own nowTime, so the device clock plays no
                // part. With endTime 2000 and nowTime 1000 the row is running, while equal values
                // count as ended. Both branches set the same three views, so a recycled row never
                // keeps the previous item's look.
                if (noticesVO.getEndTime() > noticesVO.getNowTime()) {
                    titleView.setTextColor(Color.parseColor("#333333"));
                    overBadgeLayout.setVisibility(View.VISIBLE);
                    overLayout.setVisibility(View.GONE);
                    // View.setForeground exists on every view only from API 23, the first level
                    // above LOLLIPOP_MR1, so older devices skip the overlay.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        imageView.setForeground(context.getDrawable(R.drawable.foreground_00000000));
                    }
                } else {
                    titleView.setTextColor(Color.parseColor("#9b9b9b"));
                    overBadgeLayout.setVisibility(View.GONE);
                    overLayout.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        imageView.setForeground(context.getDrawable(R.drawable.foreground_50000000));
                    }
                }
                titleView.setText(noticesVO.getNoticeTitle());
                contentView.setText(noticesVO.getNoticeSynopsis());
                // A new listener is set on each bind and captures this noticesVO, replacing the
                // listener from the item the holder showed before.
                activityLayout.setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5568, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The same end-time test as in binding decides between opening the page
                        // and showing the 活动已结束 toast.
                        if (noticesVO.getEndTime() > noticesVO.getNowTime()) {
                            String url = noticesVO.getNoticeH5();
                            // An empty or missing H5 link makes the click do nothing.
                            if (!TextUtils.isEmpty(url)) {
                                Uri.parse(url).getEncodedQuery();
                                BusinessRouter.openUrl(context, noticesVO.getNoticeH5(), true);
                            }
                        } else {
                            com.hjq.toast.ToastUtils.show("活动已结束!");
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception during binding is printed, and views not yet set keep their
                // previous values.
                e.printStackTrace();
            }
        }
    }
}
