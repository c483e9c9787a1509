/*
 * Wraps ShopCouponService calls for the coupon screens and hands each result to a ServiceCallback.
 * Each instance method builds a parameter object, gets the service from the WwdzNet singleton and
 * subscribes a WwdzObserver bound to the stored Context. In the observer, onSuccess forwards the
 * response data. onFailure forwards the server message, or a fixed Chinese fallback text when
 * there is no response. The two card-bag fetchers are static and return the Observable without
 * subscribing, so the caller decides when to subscribe. saveShopCoupon2 is the only method whose
 * onError gets a response object rather than a message.
 */
package com.torbenia.wwdz.ui.shop.coupon.service;

import android.content.Context;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.cardbag.model.CardModel;
import com.torbenia.wwdz.ui.cardbag.model.UserRightsExt;
import com.torbenia.wwdz.ui.goods.model.CouponModel;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponConfigCoModel;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponManagerListModel;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponReceiveResultModel;
import com.torbenia.wwdz.ui.shop.coupon.model.param.SaveShopCouponParmasModel;
import com.torbenia.wwdz.ui.shop.coupon.model.param.ShopCouponActionParamModel;
import com.torbenia.wwdz.ui.shop.coupon.model.param.ShopCouponListParamModel;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ShopCouponServiceImpl {

    /**
     * Passed to every WwdzObserver that the instance methods create; the static fetchMyCoupon
     * takes its own Context argument instead.
     */
    Context context;

    public ShopCouponServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * Returns the request without subscribing, so nothing is sent until the caller subscribes.
     */
    public static Observable<WwdzNetResponse<UserRightsExt>> fetchMyCardExplain() {
        return WwdzNet.getInstance().createService(ShopCouponService.class).getMyCardExplain();
    }

    /**
     * Builds the body map by hand: type goes out under the key status, page under pageIndex, and
     * the page size is fixed at 20. For example, fetchMyCardList(1, 3) sends {status=1,
     * pageIndex=3, pageSize=20}.
     */
    public static Observable<WwdzNetResponse<ListData<CardModel>>> fetchMyCardList(int type, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", type);
        params.put("pageIndex", page);
        params.put("pageSize", 20);
        return WwdzNet.getInstance().createService(ShopCouponService.class).getMyCardList(params);
    }

    /**
     * Adds the class name with no separator, so logMessage("onSuccess") logs
     * ShopCouponServiceImplonSuccess.
     */
    private void logMessage(String message) {
        LogConfig.logInfo("ShopCouponServiceImpl" + message);
    }

    /**
     * Static, so it uses the Context argument for the observer; the map is sent as the body
     * exactly as the caller built it.
     */
    public static void fetchMyCoupon(Context context, Map map, ServiceCallback callback) {
        WwdzNet.getInstance()
                .createService(ShopCouponService.class)
                .myCoupon(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<CouponModel>>>(context) {

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<ListData<CouponModel>> response) {
                        if (callback != null) {
                            // A failure can arrive without a response, so the null check uses the
                            // server message when there is one and the fallback text otherwise.
                            callback.onError(response != null ? response.getMessage() : "服务器开小差,请稍后重试!");
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<ListData<CouponModel>> listDataWwdzNetResponse) {
                        // When the response data is null, neither onSuccess nor onError is called,
                        // so the caller receives no callback for that request.
                        if (callback != null && null != listDataWwdzNetResponse.getData()) {
                            callback.onSuccess(listDataWwdzNetResponse.getData());
                        }
                    }
                });
    }

    /**
     * Only the id is set, so the status field is sent as 0.
     */
    public void deleteCoupon(String couponId, ServiceCallback callback) {
        ShopCouponActionParamModel model = new ShopCouponActionParamModel();
        model.setCouponId(couponId);
        WwdzNet.getInstance()
                .createService(ShopCouponService.class)
                .delete(model).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Object> response) {
                logMessage("onBusinessFailure");
                if (callback != null) {
                    callback.onError(response != null ? response.getMessage() : "服务器开小差,请稍后重试!");
                }
            }
            @Override
            public void onSuccess(WwdzNetResponse<Object> response) {
                if (callback != null && null != response.getData()) {
                    callback.onSuccess(response.getData());
                }
                // Logging runs after the callback, so a callback that throws skips this log line.
                logMessage("onSuccess");
            }
        });
    }

    /**
     * The status argument is stored in the model's type field, and sellerUserId goes into
     * bizUserId.
     */
    public void loadCouponList(String itemId, String sellerUserId, int claimRange, int pageSize, int status, ServiceCallback callback) {
        ShopCouponListParamModel shopCouponListParamModel = new ShopCouponListParamModel();
        shopCouponListParamModel.setBizUserId(sellerUserId);
        shopCouponListParamModel.setType(status);
        WwdzNet.getInstance()
                .createService(ShopCouponService.class)
                .getCouponList(shopCouponListParamModel)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<CouponManagerListModel>>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<ListData<CouponManagerListModel>> response) {
                        logMessage("onBusinessFailure");
                        if (callback != null) {
                            callback.onError(response != null ? response.getMessage() : "服务器开小差,请稍后重试!");
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<ListData<CouponManagerListModel>> response) {
                        if (callback != null && null != response.getData()) {

                            callback.onSuccess(response.getData());
                        }
                        logMessage("onSuccess");
                    }
                });
    }

    /**
     * Sends both the coupon id and the status, using the same model as deleteCoupon but calling
     * the openOrClose endpoint.
     */
    public void openOrCloseCoupon(String couponId,int status, ServiceCallback callback) {
        ShopCouponActionParamModel model = new ShopCouponActionParamModel();
        model.setCouponId(couponId);
        model.setStatus(status);
        WwdzNet.getInstance()
                .createService(ShopCouponService.class)
                .openOrClose(model).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Object> response) {
                logMessage("onFailure");
                if (callback != null) {
                    callback.onError(response != null ? response.getMessage() : "服务器开小差,请稍后重试!");
                }
            }
            @Override
            public void onSuccess(WwdzNetResponse<Object> response) {
                if (callback != null && null != response.getData()) {
                    callback.onSuccess(response.getData());
                }
                logMessage("onSuccess");
            }
        });
    }

    /**
     * The body is a new, empty WwdzNetRequest, so the request carries no coupon-specific fields.
     */
    public void loadConfiguration(ServiceCallback callback) {
        WwdzNet.getInstance()
                .createService(ShopCouponService.class)
                .queryConfiguration(new WwdzNetRequest()).subscribe(new WwdzObserver<WwdzNetResponse<CouponConfigCoModel>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<CouponConfigCoModel> response) {
                logMessage("onFailure");
                if (callback != null) {
                    callback.onError(response != null ? response.getMessage() : "服务器开小差,请稍后重试!");
                }
            }
            @Override
            public void onSuccess(WwdzNetResponse<CouponConfigCoModel> response) {
                if (callback != null && null != response.getData()) {
                    callback.onSuccess(response.getData());
                }
                logMessage("onSuccess");
            }
        });
    }

    /**
     * Paging and status are copied into the model with no bounds check. For example, (2, 10, 1,
     * cb) sends pageIndex 2, pageSize 10 and status 1, and leaves type at 0.
     */
    public void loadCouponManagerList(int page, int pageSize, int status, ServiceCallback callback) {
        ShopCouponListParamModel model = new ShopCouponListParamModel();
        model.setPageIndex(page);
        model.setPageSize(pageSize);
        model.setStatus(status);
        WwdzNet.getInstance()
                .createService(ShopCouponService.class)
                .queryCouponList(model)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<CouponManagerListModel>>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<ListData<CouponManagerListModel>> response) {
                        logMessage("onBusinessFailure");
                        if (callback != null) {
                            callback.onError(response != null ? response.getMessage() : "服务器开小差,请稍后重试!");
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<ListData<CouponManagerListModel>> response) {
                        if (callback != null && null != response.getData()) {
                            callback.onSuccess(response.getData());
                        }
                        logMessage("onSuccess");
                    }
                });
    }

    /**
     * couponType is stored in the type field, and isShare is sent under the key isShare.
     */
    public void receiveCoupon(String couponId,int couponType, boolean isShare,ServiceCallback callback) {
        ShopCouponListParamModel model = new ShopCouponListParamModel();
        model.setCouponId(couponId);
        model.setType(couponType);
        model.setShare(isShare);
        WwdzNet.getInstance()
                .createService(ShopCouponService.class)
                .receive(model)
                .subscribe(new WwdzObserver<WwdzNetResponse<CouponReceiveResultModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<CouponReceiveResultModel> response) {
                        logMessage("onWwdzGatewayFailture");
                        if (callback != null) {
                            callback.onError(response != null ? response.getMessage() : "服务器开小差,请稍后重试!");
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<CouponReceiveResultModel> response) {
                        if (callback != null && null != response.getData()) {
                            callback.onSuccess(response.getData());
                        }
                        logMessage("onSuccess");
                    }
                });
    }

    /**
     * Unlike the other methods, onError here receives the whole WwdzNetResponse rather than a
     * message, so the caller must treat the argument as a response object.
     */
    public void saveShopCoupon2(SaveShopCouponParmasModel model, ServiceCallback callback) {
        WwdzNet.getInstance()
                .createService(ShopCouponService.class)
                .saveShopCoupon(model).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Object> response) {
                logMessage("onFailure");
                if (callback != null) {
                    if (response != null) {
                        callback.onError(response);
                    } else {
                        // Substitutes an empty response when none arrived, so onError never
                        // receives null from this method.
                        callback.onError(new WwdzNetResponse<>());
                    }
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<Object> response) {
                // Save returns Object data; when the server sends no data the callback is not
                // called, the same as in the other methods.
                if (callback != null && null != response.getData()) {
                    callback.onSuccess(response.getData());
                }
                logMessage("onSuccess");
            }
        });
    }
}
