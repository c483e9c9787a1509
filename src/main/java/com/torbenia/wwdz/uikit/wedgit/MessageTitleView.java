/*
 * Builds a message-center header: a fixed customer-service row showing the last Unicorn message,
 * then four notification rows built from a cached JSON preview and shown through
 * MsgListHeadAdapter, plus a progress bar and an error panel. Every constructor calls initView,
 * which inflates the layout, wires the adapter and fills everything once. refreshList can be
 * called again later to rebuild the four rows from the stored preview. setProgress and showError
 * switch between the loading and error states, and the error button passes the code from the last
 * showError call to the listener set through setErrorClickListener.
 */
package com.torbenia.wwdz.uikit.wedgit;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.msg.UnicornMessage;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.MsgListHeadBean;
import com.torbenia.wwdz.uikit.adapter.MsgListHeadAdapter;
import com.torbenia.wwdz.uikit.model.MsgListHeadItemBean;
import com.torbenia.wwdz.uikit.util.TimeFormatUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageTitleView extends LinearLayout {

    /**
     * Passed into every PatchProxy.proxy call; when the returned result reports isSupported, the
     * method returns at once (or returns the patched result) and its own body never runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout errorLayout;
    private TextView errorButton, errorText;
    private MsgListHeadAdapter adapter;

    /**
     * Field initializers run after the LinearLayout constructor and before initView, so
     * getContext() inside dipToPx already works here; the icon is cropped to a circle and then
     * given 10 dp corners, for example 30 px at density 3.0.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //缓存
            .transform(new Transformation[]{new CircleCrop(), new RoundedCorners(dipToPx(10))});

    /**
     * Backing list that refreshList rebuilds; its elements are copied into the adapter with
     * addAll, so editing it alone does not change what is shown.
     */
    private List<MsgListHeadItemBean> items = new ArrayList<>();

    public MessageTitleView(Context context) {
        super(context);
        initView();
    }

    public MessageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {//初期化
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inflate(getContext(), R.layout.session_msg_title, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        errorLayout = (LinearLayout) findViewById(R.id.error_layout);
        errorButton = (TextView) findViewById(R.id.error_btn);
        errorText = (TextView) findViewById(R.id.error_txt);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MsgListHeadAdapter(getContext());
        recyclerView.setAdapter(adapter);

        RelativeLayout llOfficeService = (RelativeLayout) findViewById(R.id.ll_office_service);
        ImageView ivHead = (ImageView) findViewById(R.id.iv_office_icon_head);
        TextView tv7FishLastMsg = (TextView) findViewById(R.id.tv_7fish_last_msg);
        TextView tv7FishTime = (TextView) findViewById(R.id.tv_7fish_time);

        // One try covers every step, so an exception in refreshList or the message query skips the
        // icon load and the click listener that follow.
        try {
            refreshList();
            UnicornMessage msg = Unicorn.queryLastMessage();
            // A null message leaves both text views with whatever text the layout gives them.
            if (msg != null) {
                tv7FishLastMsg.setText(msg.getContent());
                // The message time is passed to Date, so it is read as epoch milliseconds.
                tv7FishTime.setText(TimeFormatUtil.format(new Date(msg.getTime())));
            }

            ImageLoader.getInstance().loadDrawable(ivHead.getContext(), ivHead.getContext().getResources().getDrawable(R.drawable.icon_office_service), ivHead, requestOptions);

            llOfficeService.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 14292, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CustomerServiceUtil.openServiceWithTitle(getContext(), AccountUtil.getInstance().getServiceText2(), "联系客服");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the preview JSON from the store "preview_data" under key "sp_loading_preview_ket",
     * with "" as the default. If parsing yields null, the first getter throws after items has been
     * cleared, and the catch leaves the adapter showing its previous rows.
     */
    public void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String msgListHead = PreferenceUtil.getInstance().getStringInStore("preview_data", "sp_loading_preview_ket", "");
            MsgListHeadBean headBean = JsonUtils.fromJson(msgListHead, MsgListHeadBean.class);
            // Clearing first stops repeated calls from piling up duplicates; the order of the four
            // calls below sets the row order on screen.
            items.clear();
            addHeadItem("官方公告", headBean.getOffical(), "", R.drawable.icon_office_notice, headBean.getOfficalNum(), headBean.getOfficalTime());//官方公告
            addHeadItem("交易物流", headBean.getLogistics(), "", R.drawable.icon_deal_logistics, headBean.getLogisticsNum(), headBean.getLogisticsTime());//交易物流
            addHeadItem("互动消息", headBean.getCommunity(), "", R.drawable.icon_community_notify, headBean.getCommunityNum(), headBean.getCommunityTime());//互动消息
            addHeadItem("系统消息", headBean.getSystem(), "", R.drawable.icon_im_system_msg, headBean.getSystemNum(), headBean.getSystemTime());//系统消息

            // The adapter is emptied and refilled as a whole, then redrawn with a full notify
            // rather than per-item changes.
            adapter.clear();
            adapter.addAll(items);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one row to items only; nothing reaches the screen until refreshList pushes items
     * into the adapter. From refreshList, jumpUrl is always "".
     */
    private void addHeadItem(String title, String desc, String jumpUrl, int imageRes, int numMsg, long time) {
        if (PatchProxy.proxy(new Object[]{title, desc, jumpUrl, new Integer(imageRes), new Integer(numMsg), new Long(time)}, this, patchRedirect, false, 14289, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MsgListHeadItemBean item = new MsgListHeadItemBean();
        item.setTitle(title);
        item.setDesc(desc);
        item.setImageR(imageRes);
        item.setJumpUrl(jumpUrl);
        item.setNumMsg(numMsg);
        item.setTime(time);
        items.add(item);
    }

    /**
     * progress is a View visibility constant. VISIBLE also hides the error panel so the two never
     * show together; GONE or INVISIBLE hides only the bar and leaves the error panel as it was.
     */
    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, patchRedirect, false, 14290, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (progress == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
        }
        progressBar.setVisibility(progress);
    }

    /**
     * error is a visibility constant; the text, the progress bar and the click handler change only
     * when it is VISIBLE. The code ranges are exclusive: 9510 gives the network text and 7000 the
     * private-chat text, while 9501, 9520 or 6014 match neither, so errorText keeps its previous
     * text.
     */
    public void showError(int error, int errorCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(error), new Integer(errorCode)}, this, patchRedirect, false, 14291, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (error == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            if (errorCode > 9501 && errorCode < 9520) {
                errorText.setText("网络连接异常，请刷新重连！");
            } else if (errorCode > 6014 && errorCode < 7508) {
                errorText.setText("私聊连接异常，请刷新重连！");
            }
            // A new handler replaces the old one on each visible call and captures this call's
            // errorCode, so a click reports the most recent code.
            errorButton.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 14293, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The listener is read at click time, so one set after showError still
                    // receives the click.
                    if (null != errorClickListener) {
                        errorClickListener.onClick(errorCode);
                    }
                }
            });
        }
        errorLayout.setVisibility(error);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    public int dipToPx(float dpValue) {//dp转px(dip)
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(dpValue)}, this, patchRedirect, false, 14286, new Class[]{Float.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        } else {
            final float scale = getContext().getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }

    public interface ErrorClickListener {
        void onClick(int code);
    }

    /**
     * Stays null until setErrorClickListener is called; until then, error-button clicks do
     * nothing.
     */
    private ErrorClickListener errorClickListener;

    public void setErrorClickListener(ErrorClickListener listener) {
        this.errorClickListener = listener;
    }
}
