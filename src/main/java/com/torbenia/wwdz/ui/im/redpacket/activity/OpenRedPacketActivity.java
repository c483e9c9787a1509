/*
 * Shows one opened red packet: the sender's avatar and name, the remark, the amount, an optional
 * balance link and a list of quick reply phrases. initView parses the packet from a JSON intent
 * extra into grabModel, fills the views from it, and hands the reply phrases to the nested
 * adapter. The item click listener reads grabModel again later, so the field must stay set while
 * the screen is open. Tapping a phrase sends it as a message and closes the screen.
 */
package com.torbenia.wwdz.ui.im.redpacket.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.uikit.utils.MessageUtils;
import com.torbenia.wwdz.ui.im.redpacket.model.GrabRedPacketModel;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;

@Route(path = "/WwIm/openRedPacket")
public class OpenRedPacketActivity extends BaseActivity {
    @BindView(R.id.iv_send_user_avatar)
    ImageView ivSendUserAvatar;
    @BindView(R.id.tv_send_user_name)
    TextView tvSendUserName;
    @BindView(R.id.tv_red_packet_remark)
    TextView tvRedPacketRemark;
    @BindView(R.id.tv_red_packet_amount)
    TextView tvRedPacketAmount;
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;
    @BindView(R.id.ll_my_balance)
    LinearLayout llMyBalance;
    @BindView(R.id.rv_red_packet_reply_list)
    RecyclerView rvRedPacketReplyList;

    /**
     * Set once in initView and read again by the reply item click listener.
     */
    private GrabRedPacketModel grabModel;

    @Override
    public void initToolBar() {
        setWhiteTitleBar("个人红包");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        String redPacketStr = getIntent().getStringExtra("red_packet_model_str");
        // A missing or unparsable extra leaves this null and is handled just below.
        grabModel = GsonUtil.fromJson2(redPacketStr, GrabRedPacketModel.class);
        if (grabModel == null) {
            ToastUtil.showToastMessage("未获取到红包信息");
            finish();
            // The return is needed because every later line dereferences grabModel, so without it
            // a NullPointerException would follow finish().
            return;
        }
        RedPacketModel redPacketModel = grabModel.getImRedPacket();
        // 用户头像
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromActivityUrl(this,
                redPacketModel.getSenderAvatar());
        requestBuilder.setPlaceholderRes(R.drawable.bg_red_packet_default_avatar);
        // The avatar bypasses the in-memory image cache, and a colored placeholder shows until it
        // loads.
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setDontAnimate(true);
        requestBuilder.setRadiusPx(ViewUtil.dpToPx(2.0F));
        requestBuilder.setPlaceholderColor(Color.parseColor("#DFBA94"));
        ImageLoader.load(requestBuilder.build(), ivSendUserAvatar);
        // 用户名
        tvSendUserName.setText(String.format("%s的红包", redPacketModel.getSenderNickName()));
        // 红包备注
        tvRedPacketRemark.setText(redPacketModel.getRedPacketRemark());
        // 红包金额
        tvRedPacketAmount.setText(StringNumberUtil.centsToYuanTwoDecimals(redPacketModel.getRedPacketAmount()));
        // 我的余额
        if (grabModel.getBalanceShow() == 1) {
            llMyBalance.setVisibility(View.VISIBLE);
            tvMyBalance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped so the income screen is not opened twice.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    WWDZRouterJump.toNewIncome(mContext, 3);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout below does not
            // shift.
            llMyBalance.setVisibility(View.INVISIBLE);
        }
        // 快捷短语
        RedPacketReplyAdapter adapter = new RedPacketReplyAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is checked against the array length before indexing, so an
                // out-of-range position does nothing instead of throwing.
                if (position < grabModel.getGrabQuickReplyList().length) {
                    MessageUtils.sendEncodedMessage(grabModel.getGrabQuickReplyList()[position]);
                    finish();
                }
            }

        });
        rvRedPacketReplyList.setLayoutManager(new LinearLayoutManager(mContext));
        rvRedPacketReplyList.setAdapter(adapter);
        // The adapter starts with an empty list and receives the phrases only after the listener
        // and layout manager are attached.
        adapter.setNewData(Arrays.asList(grabModel.getGrabQuickReplyList()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_red_packet;
    }

    /**
     * Binds each reply phrase string to the single text view of the row layout.
     */
    private static class RedPacketReplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        RedPacketReplyAdapter() {
            super(R.layout.item_red_packet_quick_reply_list, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_red_packet_reply_item_content, item);
        }
    }
}
