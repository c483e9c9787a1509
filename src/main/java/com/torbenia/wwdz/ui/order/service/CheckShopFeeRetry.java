/*
 * One bounded retry step of shop-fee polling, run on its own thread because it sleeps. Before each
 * new poll it raises the shared OrderServiceImpl.retryCount. Once the count reads 5 it stops and
 * hands the last non-zero-status response to onSuccess.
 */
package com.torbenia.wwdz.ui.order.service;

import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

 class CheckShopFeeRetry implements Runnable {
    final CheckShopFeeObserver observer;
    final WwdzNetResponse response;

    CheckShopFeeRetry(CheckShopFeeObserver checkShopFeeObserver,WwdzNetResponse  checkFeeRepWwdzNetResponse) {
        this.observer = checkShopFeeObserver;
        this.response = checkFeeRepWwdzNetResponse;
    }

    public void run() {
        try {
            // Starting from 1, counts 1 to 4 each trigger a retry, so at most four more requests
            // follow the first before this branch gives up.
            if (OrderServiceImpl.retryCount == 5) {
                LogConfig.logInfo("ksforme======" + "checkshopfee"+OrderServiceImpl.retryCount);
                this.observer.callback.onSuccess(this.response);
                return;
            }
            OrderServiceImpl.retryCount++;
            Thread.sleep(1000L);
            OrderServiceImpl.pollShopFee(this.observer.context, this.observer.callback);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
