/*
 * Static helpers for anchor-side live requests: each takes or builds a parameter map, creates the
 * service from the WwdzNet singleton, calls one endpoint and subscribes a WwdzObserver bound to
 * the given context. Results go back through ResultCallback.onResult(boolean, Object), with true
 * and the response data on success. On failure, some methods pass false with a message string and
 * changeItemVisible passes the raw response. updateItemType, removeItemFromLive,
 * deleteIdentifyLiveItem and the business errors of the two toolbar methods never call back.
 * Messages fall back to fixed default texts when the server gives none and are shown as toasts. A
 * null callback is checked before every use.
 */
package com.torbenia.wwdz.ui.live.retrofit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.goodsmanager.model.GoodsManager;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.model.CurrencyToolResult;
import com.torbenia.wwdz.ui.live.model.LiveAnchorTool;
import com.torbenia.wwdz.ui.live.model.PreviewLiveGoods;
import com.torbenia.wwdz.ui.shop.model.GoodsServiceModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorNetEngine {

    /**
     * Fetches the preview-live item list from a caller-built map. On failure the callback receives
     * false with the message, and the toast is shown even when callback is null.
     */
    public static void getPreviewLiveItemList(Context context, Map<String, Object> params, ResultCallback callback) {
        WwdzNet.getInstance().createService(AnchorService.class).choosePreviewLiveItemList(params).subscribe(
                new WwdzObserver<WwdzNetResponse<PreviewLiveGoods>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<PreviewLiveGoods> netResponse) {
                        if (callback != null) {
                            callback.onResult(true, netResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<PreviewLiveGoods> netResponse) {
                        // A null response and an empty message both select the default, so msg is
                        // never empty; a response whose message is "timeout" passes "timeout"
                        // through unchanged.
                        String msg = (netResponse != null && !TextUtils.isEmpty(netResponse.getMessage())) ? netResponse.getMessage() : "服务器开小差，请稍后重试！";
                        if (callback != null) {
                            callback.onResult(false, msg);
                        }
                        ToastUtils.showToastText(context, msg);
                    }
                });
    }

    /**
     * Posts the currency toolbar action; failures are split by error type below.
     */
    public static void handleCurrencyTool(Context context, Map<String, Object> params, ResultCallback callback) {
        WwdzNet.getInstance().createService(AnchorService.class).dealCurrencyTool(params).subscribe(
                new WwdzObserver<WwdzNetResponse<CurrencyToolResult>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CurrencyToolResult> netResponse) {
                        if (callback != null) {
                            callback.onResult(true, netResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<CurrencyToolResult> netResponse) {
                        // ERROR_BUSINESS only toasts, with its own default text, and never calls
                        // back, so a caller waiting on the callback gets nothing for business
                        // errors. Every other type calls back with false and toasts, but only when
                        // a callback exists; with a null callback those failures are silent.
                        if (netErrorType == WwdzNetErrorType.ERROR_BUSINESS) {
                            String msg = (netResponse != null && !TextUtils.isEmpty(netResponse.getMessage())) ? netResponse.getMessage() : "抽奖信息查询失败，请稍后再试";
                            ToastUtils.showToastText(context, msg);
                        } else {
                            if (callback != null) {
                                // For other error types a null response or empty server message
                                // falls back to the default text, as in the business branch above.
                                String msg = (netResponse != null && !TextUtils.isEmpty(netResponse.getMessage())) ? netResponse.getMessage() : "服务器开小差，请稍后重试！";
                                // Callback first, then toast, which is the reverse of the order in
                                // loadItemManagementList.
                                callback.onResult(false, msg);
                                ToastUtils.showToastText(context, msg);
                            }
                        }
                    }
                });
    }

    /**
     * Loads the anchor toolbar data. Failure handling is the same as in handleCurrencyTool:
     * business errors only toast, with the same default text, and other errors are silent when
     * callback is null.
     */
    public static void getLiveAnchorToolData(Context context, Map<String, Object> params, ResultCallback callback) {
        WwdzNet.getInstance().createService(AnchorService.class).getLiveAnchorToolData(params).subscribe(
                new WwdzObserver<WwdzNetResponse<LiveAnchorTool>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveAnchorTool> netResponse) {
                        if (callback != null) {
                            callback.onResult(true, netResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<LiveAnchorTool> netResponse) {
                        if (netErrorType == WwdzNetErrorType.ERROR_BUSINESS) {
                            String msg = (netResponse != null && !TextUtils.isEmpty(netResponse.getMessage())) ? netResponse.getMessage() : "抽奖信息查询失败，请稍后再试";
                            ToastUtils.showToastText(context, msg);
                        } else {
                            if (callback != null) {
                                String msg = (netResponse != null && !TextUtils.isEmpty(netResponse.getMessage())) ? netResponse.getMessage() : "服务器开小差，请稍后重试！";
                                callback.onResult(false, msg);
                                ToastUtils.showToastText(context, msg);
                            }
                        }
                    }
                });
    }

    /**
     * Loads item service info, whose data is a list of GoodsServiceModel. Failure handling matches
     * getPreviewLiveItemList: false plus the message goes to the callback, and the toast is shown
     * regardless.
     */
    public static void loadItemServiceInfo(Context context, Map<String, Object> params, ResultCallback callback) {
        WwdzNet.getInstance().createService(AnchorService.class).getItemServiceInfo(params).subscribe(
                new WwdzObserver<WwdzNetResponse<List<GoodsServiceModel>>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<GoodsServiceModel>> netResponse) {
                        if (callback != null) {
                            callback.onResult(true, netResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<List<GoodsServiceModel>> netResponse) {
                        String msg = (netResponse != null && !TextUtils.isEmpty(netResponse.getMessage())) ? netResponse.getMessage() : "服务器开小差，请稍后重试！";
                        if (callback != null) {
                            callback.onResult(false, msg);
                        }
                        ToastUtils.showToastText(context, msg);
                    }
                });
    }

    /**
     * Sends the item id and type to the item-top endpoint of the appraisal service. Failure only
     * toasts, and only when a response exists; it never reaches the callback, so callers only ever
     * hear about success.
     */
    public static void updateItemType(Context context, String itemId, int toplive, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Concatenating with an empty string turns a null itemId into the text "null" instead of
        // leaving the key out. changeItemVisible and deleteIdentifyLiveItem skip empty ids
        // instead.
        params.put("itemId", itemId + "");
        // type is put as an Integer, itemId as a String.
        params.put("type", toplive);
        WwdzNet.getInstance().createService(LiveAppraisalService.class).liveItemTop(params).subscribe(new WwdzObserver<WwdzNetResponse>(context) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse wwdzNetResponse) {
                if (callback != null) {
                    callback.onResult(true, wwdzNetResponse.getData());
                }
                // The server's own message is shown as is rather than a fixed text, and an empty
                // message still reaches the toast call.
                ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
            }

            @Override
            public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse netResponse) {
                if (netResponse != null) {
                    ToastUtil.showToastMessage(netResponse.getMessage());
                }
            }
        });
    }

    /**
     * 调用补贴位商品替换接口
     */
    public static void removeItemFromLive(Context context, String itemId, ResultCallback callback) {
        // Only itemId is sent, with the same null handling as updateItemType. The request goes to
        // the subsidy replace endpoint of AnchorService, and success and failure behave as in
        // updateItemType.
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId + "");
        WwdzNet.getInstance().createService(AnchorService.class).replaceLiveSubsidyItem(params).subscribe(new WwdzObserver<WwdzNetResponse>(context) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse wwdzNetResponse) {
                if (callback != null) {
                    callback.onResult(true, wwdzNetResponse.getData());
                }
                ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
            }

            @Override
            public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse netResponse) {
                if (netResponse != null) {
                    ToastUtil.showToastMessage(netResponse.getMessage());
                }
            }
        });
    }

    /**
     * Changes item visibility. extra and itemId are added only when non-empty, so null or ""
     * leaves the key out. For example, itemId "12", extra null and btnType 1 give the map
     * {itemId="12", btnType=1}.
     */
    public static void changeItemVisible(Context context, String itemId, String extra, int btnType, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra + "");
        }
        if (!TextUtils.isEmpty(itemId)) {
            params.put("itemId", itemId + "");
        }
        // btnType is always sent, even when 0, since an int has no empty state.
        params.put("btnType", btnType);
        WwdzNet.getInstance().createService(AnchorService.class).changeItemVisible(params).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> wwdzNetResponse) {
                if (callback != null) {
                    callback.onResult(true, wwdzNetResponse.getData());
                }
                // Success also toasts the server's message, after the callback has run.
                ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
            }

            @Override
            public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<Boolean> netResponse) {
                // Failure passes the whole response, possibly null, instead of a message string,
                // and shows no toast, so callbacks must not assume a String in the false case
                // here.
                if (callback != null) {
                    callback.onResult(false, netResponse);
                }
            }
        });
    }

    /**
     * Saves the chosen preview-live items using a caller-built map. Success passes the Boolean
     * data; failure passes false plus the server or default message and always toasts it.
     */
    public static void savePreviewLiveItem(Context context, Map<String, Object> params, ResultCallback callback) {
        WwdzNet.getInstance().createService(AnchorService.class).saveChoosePreviewLiveItem(params).subscribe(
                new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> netResponse) {
                        if (callback != null) {
                            callback.onResult(true, netResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<Boolean> netResponse) {
                        String msg = (netResponse != null && !TextUtils.isEmpty(netResponse.getMessage())) ? netResponse.getMessage() : "服务器开小差，请稍后重试！";
                        if (callback != null) {
                            callback.onResult(false, msg);
                        }
                        ToastUtils.showToastText(context, msg);
                    }
                });
    }

    /**
     * Starts the auction for preview-live items, with the same success and failure pattern as
     * savePreviewLiveItem.
     */
    public static void startAuctionPreviewLive(Context context, Map<String, Object> params, ResultCallback callback) {
        WwdzNet.getInstance().createService(AnchorService.class).startAuctionPreviewLiveItem(params).subscribe(
                new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> wwdzNetResponse) {
                        if (callback != null) {
                            callback.onResult(true, wwdzNetResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<Boolean> wwdzNetResponse) {
                        String msg = (wwdzNetResponse != null && !TextUtils.isEmpty(wwdzNetResponse.getMessage())) ? wwdzNetResponse.getMessage() : "服务器开小差，请稍后重试！";
                        if (callback != null) {
                            callback.onResult(false, msg);
                        }
                        ToastUtils.showToastText(context, msg);
                    }
                });
    }

    /**
     * Loads the item management list for the goods manager.
     */
    public static void loadItemManagementList(Context context, Map<String, Object> params, ResultCallback callback) {
        WwdzNet.getInstance().createService(AnchorService.class).loadItemManagementList(params).subscribe(
                new WwdzObserver<WwdzNetResponse<GoodsManager>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<GoodsManager> netResponse) {
                        if (callback != null) {
                            callback.onResult(true, netResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<GoodsManager> netResponse) {
                        // The message comes from ToastUtil.getErrorMessage, given the error type
                        // and response, rather than from the inline fallback used elsewhere. Here
                        // the toast is shown before the callback runs.
                        String msg = ToastUtil.getErrorMessage(netErrorType, netResponse);
                        ToastUtils.showToastText(context, msg);
                        if (callback != null) {
                            callback.onResult(false, msg);
                        }
                    }
                });
    }

    /**
     * Deletes an item through the appraisal service, building the map like changeItemVisible but
     * without btnType. Failure only toasts the server message, only when a response exists, and
     * never calls back.
     */
    public static void deleteIdentifyLiveItem(Context context, String itemId, String extra, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra + "");
        }
        if (!TextUtils.isEmpty(itemId)) {
            params.put("itemId", itemId + "");
        }
        WwdzNet.getInstance().createService(LiveAppraisalService.class).deleteItem(params)
                .subscribe(new WwdzObserver<WwdzNetResponse>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse netResponse) {
                        // The fixed success toast comes before the callback, so it has already
                        // been shown even if the callback throws.
                        ToastUtil.showToastMessage("删除成功");
                        if (callback != null) {
                            callback.onResult(true, netResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse netResponse) {
                        if (netResponse != null) {
                            ToastUtil.showToastMessage(netResponse.getMessage());
                        }
                    }
                });
    }
}
