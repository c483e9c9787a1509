package com.torbenia.wwdz.ui.blacklist;

import android.content.Context;

import com.torbenia.wwdz.ui.auction.model.record.Record;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Blacklist dialog for a bidder of an auction record (seller side). It is the BlackListTodoDialog
 * filled from the Record: avatar, nick and level, "加入黑名单" when the bidder is not yet blocked
 * and "移出黑名单" when it is (Record.isBlack, set by the caller from requestBlackExist). The
 * button sends the add/remove request with banType 1, the type the callers query with, and then
 * tells the result listener whether it succeeded.
 */
public class BlacklistDialog extends BlackListTodoDialog {
    /**
     * banType of a bidder block, the same value the callers pass to requestBlackExist.
     */
    private static final int BAN_TYPE_BID = 1;

    private Record record;
    private OnResultListener resultListener;

    public BlacklistDialog() {
        setBlackTodoType(BAN_TYPE_BID);
        setShowUserLevel(true);
        // The dialog closes itself after the button; the request runs here so that removing
        // (which the base dialog only does through a listener) works too.
        setActionListener(this::toggleBlack);
    }

    public BlacklistDialog setRecord(Record record) {
        this.record = record;
        if (record != null) {
            BlackUserInfo info = new BlackUserInfo();
            info.setUserId(record.getUserId());
            info.setUserHeadImg(record.getHeadImg());
            info.setUserName(record.getUname());
            info.setUserLevel(record.getUserLevel());
            setBlackUserInfo(info);
            setAddBlack(!record.isBlack());
        }
        return this;
    }

    public BlacklistDialog setOnResultListener(OnResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    private void toggleBlack() {
        if (record == null) {
            return;
        }
        final boolean adding = !record.isBlack();
        Context context = mContext;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", record.getUserId());
        map.put("banType", BAN_TYPE_BID);
        CommonUtil.requestBlackAddOrDelete(context, map, new RequestCallback() {
            @Override
            public void onSuccess(Object... obj) {
                record.setBlack(adding);
                ToastUtil.showToast(adding ? "该用户已拉黑，将禁止该用户在店铺出价和聊天" : "已将该用户移出黑名单");
                if (resultListener != null) {
                    resultListener.onResult(true);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastMessage(errorMsg);
                if (resultListener != null) {
                    resultListener.onResult(false);
                }
            }
        });
    }

    public interface OnResultListener {
        /**
         * @param success whether the add/remove request succeeded
         */
        void onResult(boolean success);
    }
}
