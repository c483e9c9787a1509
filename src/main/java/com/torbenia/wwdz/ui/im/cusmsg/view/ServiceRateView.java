/*
 * Renders a service-rating chat card: it parses the message body, shows its text, then asks the
 * server for the rating state of that employee at the message time and styles the star row and
 * status label from the answer. onDraw inflates the card and stores the star and status views in
 * fields. The network callback later passes the result to handleRateStatus, which reads those same
 * fields, so until the response arrives the label stays as inflated.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.ServiceRateBody;
import com.torbenia.wwdz.ui.im.dialog.SendRateDialog;
import com.torbenia.wwdz.ui.im.model.RateDetailModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.view.ServiceStarView;
import com.torbenia.wwdz.view.TrackView.TrackTextView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价view
 * 状态：0已过期、1立即评价、2已评价
 */
public class ServiceRateView implements ICusMsgView {

    /**
     * Set on each onDraw call and read later by handleRateStatus from the network callback, so
     * they hold the views of the latest onDraw on this instance.
     */
    private ServiceStarView rateStarView;
    private TrackTextView tvRateStatus;

    @Override
    public void onDraw(Context context, HolderActionListener holderActionListener, MessageInfo msgInfo, IMCusMsg customMessage, int position) {
        try {
            View v = LayoutInflater.from(context).inflate(2131494538, null, false);
            ViewGroup ll = v.findViewById(2131297704);
            TextView tvMessage = v.findViewById(2131302334);
            rateStarView = v.findViewById(2131299834);
            tvRateStatus = v.findViewById(2131302335);

            // A body that fails to parse hides the whole container and starts no request.
            ServiceRateBody body = GsonUtil.fromJson2(customMessage.getBody(), ServiceRateBody.class);
            if (body != null) {
                // 不可点击
                rateStarView.setClickEnable(false);
                tvMessage.setText(body.getMessage());

                // Request keys are the employee id from the body and the message time divided by
                // 1000 with integer division, e.g. 12345 becomes 12.
                Map<String, Object> map = new HashMap<>();
                map.put("employeeId", body.getEmployeeId());
                map.put("time", msgInfo.getMsgTime() / 1000);

                WwdzNet.getInstance().createService(IMApiService.class)
                        .rateDetail(map)
                        .subscribe(new WwdzObserver<WwdzNetResponse<RateDetailModel>>(null) {
                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<RateDetailModel> response) {
                                // An unsuccessful response or one without data hides the label,
                                // but INVISIBLE keeps its space in the layout.
                                if (!response.isSuccess() || response.getData() == null) {
                                    tvRateStatus.setVisibility(View.INVISIBLE);
                                } else {
                                    // The time is computed with the same division, so the dialog
                                    // later gets the value that was sent in the request.
                                    handleRateStatus(context, body, msgInfo.getMsgTime() / 1000, response.getData());
                                }
                            }

                            @Override
                            public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<RateDetailModel> response) {
                                // Network errors are handled like an empty answer.
                                tvRateStatus.setVisibility(View.INVISIBLE);
                            }
                        });
            } else {
                ll.setVisibility(View.GONE);
            }
            // Runs whether or not the body parsed, so the listener gets the inflated view unless
            // an earlier step threw.
            holderActionListener.onItemClick(v);
        } catch (Exception e) {
            // Any exception, e.g. a view id that is not found, is only printed, and the card is
            // then not passed to the listener.
            e.printStackTrace();
        }
    }

    /**
     * Maps the server status to the star count and label; status 3, which the class comment does
     * not list, shows the score with no label, and any other value leaves both as inflated.
     */
    private void handleRateStatus(Context context, ServiceRateBody body, long time, RateDetailModel rateDetailModel) {
        switch (rateDetailModel.getStatus()) {
            case 0:
                // 已过期
                rateStarView.setSelectNum(0);

                // 设置Feedback框
                tvRateStatus.setVisibility(View.VISIBLE);
                tvRateStatus.setText("已过期");
                tvRateStatus.setTextColor(Color.parseColor("#96999D"));
                tvRateStatus.setBackgroundResource(2131230995);
                // Removes any listener, so tapping the label does nothing.
                tvRateStatus.setOnClickListener(null);
                break;
            case 1:
                // 立即评价，可点击
                rateStarView.setSelectNum(0);

                // 设置Feedback框
                tvRateStatus.setVisibility(View.VISIBLE);
                tvRateStatus.setText("立即评价");
                tvRateStatus.setTextColor(Color.parseColor("#CF142B"));
                tvRateStatus.setBackgroundResource(2131231005);
                tvRateStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ClickFilter reports as too quick are dropped, so rapid taps do
                        // not open several dialogs.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // The dialog gets the employee from the parsed body and the same divided
                        // time used in the rateDetail request.
                        SendRateDialog
                                .newInstance()
                                .setEmployeeId(body.getEmployeeId())
                                .setEmployeeName(body.getEmployeeName())
                                .setTime(time)
                                .show(context);
                    }
                });
                break;
            case 2:
                // Stars show the score returned by the server and stay non-clickable from onDraw.
                rateStarView.setSelectNum(rateDetailModel.getScore());

                // 设置Feedback框
                tvRateStatus.setVisibility(View.VISIBLE);
                tvRateStatus.setText("已评价");
                tvRateStatus.setTextColor(Color.parseColor("#96999D"));
                tvRateStatus.setBackgroundResource(2131230995);
                tvRateStatus.setOnClickListener(null);
                break;
            case 3:
                rateStarView.setSelectNum(rateDetailModel.getScore());

                tvRateStatus.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

}
