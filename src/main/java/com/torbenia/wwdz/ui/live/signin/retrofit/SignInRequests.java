/*
 * Wraps each live sign-in call to the server: every static method puts its arguments into a fresh
 * string-to-string map, gets a SignInService from the WwdzNet singleton and returns that service
 * method's Observable unchanged. The panel, pre-reissue, reissue and redeem calls each map to one
 * SignInService endpoint. Both redeem variants post to the same redeem endpoint and differ only in
 * which keys they send. Callers subscribe to the result themselves, because no threading or error
 * handling is added here.
 */
package com.torbenia.wwdz.ui.live.signin.retrofit;

import com.torbenia.wwdz.ui.live.signin.model.PatchSignDialogInfo;
import com.torbenia.wwdz.ui.live.signin.model.PatchSignRewardInfo;
import com.torbenia.wwdz.ui.live.signin.model.RedeemSignRewardInfo;
import com.torbenia.wwdz.ui.live.signin.model.SignDetail;
import com.torbenia.wwdz.ui.live.signin.model.SignRewardDialogInfo;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;

import io.reactivex.Observable;

import java.util.HashMap;

public class SignInRequests {

    // 直播页请求签到面板
    public static Observable<WwdzNetResponse<SignDetail>> requestLiveSignDetail(String roomId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("roomId", roomId);

        // A new service proxy is requested on every call, and no instance is cached in this class.
        SignInService service = WwdzNet.getInstance().createService(SignInService.class);
        return service.getLiveSignDetail(param);
    }

    public static Observable<WwdzNetResponse<PatchSignRewardInfo>> requestPatchSign(String roomId, int rewardType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("roomId", roomId);
        // The server key is "reissueType", not "rewardType", and the int is sent as its decimal
        // text, so 2 becomes "2".
        param.put("reissueType", String.valueOf(rewardType));
        return WwdzNet.getInstance().createService(SignInService.class).patchSign(param);
    }

    public static Observable<WwdzNetResponse<PatchSignDialogInfo>> requestPrePatchSign(String roomId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("roomId", roomId);
        return WwdzNet.getInstance().createService(SignInService.class).prePatchSign(param);
    }

    // 兑换签到阶梯奖励
    public static Observable<WwdzNetResponse<RedeemSignRewardInfo>> requestRedeemSignReward(String stageRewardId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("stageRewardId", stageRewardId);
        return WwdzNet.getInstance().createService(SignInService.class).redeemSignReward(param);
    }

    // 兑换签到阶梯奖励
    public static Observable<WwdzNetResponse<RedeemSignRewardInfo>> requestRedeemSignRewardByInfo(SignRewardDialogInfo info) {
        // info must be non-null, because its getters are called without a check.
        HashMap<String, String> param = new HashMap<>();
        param.put("stageRewardId", info.getStageRewardId());
        String rewardRedeemRecordId = info.getRewardRedeemRecordId();
        // isNotEmpty is false for both null and "", so in those cases the key is left out of the
        // body entirely rather than sent empty.
        if(org.apache.commons.lang3.StringUtils.isNotEmpty(rewardRedeemRecordId)){
            param.put("rewardRedeemRecordId", rewardRedeemRecordId);
        }
        // Always sent, as the decimal text of the int getter, so a type of 1 goes out as "1".
        param.put("stageRewardType", String.valueOf(info.getStageRewardType()));
        return WwdzNet.getInstance().createService(SignInService.class).redeemSignReward(param);
    }

}
