/*
 * Renders a custom text chat message. Each call to onDraw inflates a new item layout, parses the
 * message body JSON into a CusTextBody and colours the bubble by sender. It then sets the text
 * through FaceComponent. For bizType 3 it calls showActionBtn, which shows a button built from the
 * extendInfo JSON; tapping it posts a status request whose response may open an order or goods
 * picker. The response may also disable the button for good, using a cache flag keyed by the
 * message's unique id. The fields are reassigned on every onDraw, and hideAllViews and
 * showActionBtn read them, so both must run after those assignments.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusTextBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.dialog.SelectGoodsDialog;
import com.torbenia.wwdz.ui.im.dialog.SelectOrderDialog;
import com.torbenia.wwdz.ui.im.model.DealMessageModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.ImCacheUtils;
import com.torbenia.wwdz.uikit.component.face.FaceComponent;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class CusTextView implements ICusMsgView {
    /**
     * Kept from the last onDraw so the network observer and the picker dialogs opened from the
     * button callback have a context.
     */
    private Context context;
    private ViewGroup itemContainer;
    private TextView tvMessage;
    private TextView tvAction;


    /**
     * Only the action button needs resetting; it is hidden before the bizType check, so any non-3
     * message leaves it hidden.
     */
    private void hideAllViews() {
        tvAction.setVisibility(View.GONE);
    }

    /**
     * If ext does not parse into an ActionBean, nothing changes and the button stays hidden from
     * hideAllViews.
     */
    private void showActionBtn(String msgUniqueId, String ext){
        CusTextBody.ActionBean bean = GsonUtil.fromJson2(ext, CusTextBody.ActionBean.class);
        if(bean != null){
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(bean.getButtonName());
            // The button is disabled when a cache flag already exists for this message id, so a
            // button saved as clicked stays disabled when the message is drawn again.
            tvAction.setEnabled(!ImCacheUtils.hasCacheFlag(msgUniqueId));
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped before any request is sent.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    // The request carries the action type from the parsed bean plus the current
                    // session id and session type from the ChatManagerKit singleton.
                    Map<String, Object> args = new HashMap<>();
                    args.put("type", bean.getType());
                    args.put("sessionId", ChatManagerKit.getInstance().getChatId());
                    args.put("sessionType", ChatManagerKit.getInstance().getSessionType());
                    WwdzNet.getInstance().createService(IMApiService.class)
                            .dealMessageStatus(args)
                            .subscribe(new WwdzObserver<WwdzNetResponse<DealMessageModel>>(context) {
                                @Override
                                public void onSuccess(@NonNull WwdzNetResponse<DealMessageModel> response) {
                                    // A response without data changes nothing, so the button stays
                                    // enabled.
                                    if(response.getData() != null){
                                        // A picker opens only when the server does not intercept:
                                        // type 2 opens the order picker, type 3 the goods picker,
                                        // and any other type opens nothing.
                                        if(!response.getData().isIntercept()){
                                            if(response.getData().getType() == 2){
                                                SelectOrderDialog.newInstance().show(context);
                                            }else if(response.getData().getType() == 3){
                                                SelectGoodsDialog.newInstance().show(context);
                                            }
                                        }
                                        if(response.getData().isSaveClick()){
                                            tvAction.setEnabled(false);
                                            ImCacheUtils.setImCacheFlagIfNotEmpty(msgUniqueId);
                                        }
                                    }
                                }
                                @Override
                                public void onFailure(@NonNull WwdzNetErrorType netErrorType, WwdzNetResponse<DealMessageModel> response) {
                                    // On failure an error toast is shown and the button stays
                                    // enabled, so the user can retry.
                                    ToastUtil.showErrorToast(netErrorType , response);
                                }
                            });
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDraw(Context context, HolderActionListener holder, MessageInfo msgInfo, IMCusMsg msg, int position) {
        try {
            this.context = context;
            // Inflated with no parent and not attached; the holder receives the view at the end of
            // onDraw.
            View view = LayoutInflater.from(context).inflate(R.layout.cus_msg_view_item, null, false);
            itemContainer = view.findViewById(R.id.container);
            tvMessage = view.findViewById(R.id.item_message);
            tvAction = view.findViewById(R.id.tv_action);
            CusTextBody cusTextBody = GsonUtil.fromJson2(msg.getBody(), CusTextBody.class);
            // A body that fails to parse takes the else branch and the item is hidden.
            if(cusTextBody != null){
                itemContainer.setVisibility(View.VISIBLE);
                // Own messages get the bg_cus_msg_item1 bubble with white text; received ones get
                // bg_cus_msg_item with the default message colour.
                if (msgInfo.isSelf()) {
                    itemContainer.setBackgroundResource(R.drawable.bg_cus_msg_item1);
                    tvMessage.setTextColor(ViewUtil.getColorById(R.color.common_white));
                } else {
                    itemContainer.setBackgroundResource(R.drawable.bg_cus_msg_item);
                    tvMessage.setTextColor(ViewUtil.getColorById(R.color.im_cus_msgTextColor_text_default));
                }
                FaceComponent.setFaceText(tvMessage, cusTextBody.getText());
                hideAllViews();
                // Only bizType 3 carries an action button; its settings come from extendInfo.
                if(cusTextBody.getBizType() == 3){
                    showActionBtn(msgInfo.getUniqueId(), cusTextBody.getExtendInfo());
                }
            }else {
                itemContainer.setVisibility(View.GONE);
                tvAction.setVisibility(View.GONE);
            }
            // The holder receives the view whether or not the body parsed; only an exception skips
            // this call.
            holder.onItemClick(view);
        }catch (Exception e){
            // Any exception during drawing is only logged, and the holder never receives a view.
            e.printStackTrace();
        }
    }
}
