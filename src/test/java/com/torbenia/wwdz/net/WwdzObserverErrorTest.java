package com.torbenia.wwdz.net;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WwdzObserverErrorTest extends AppTestBase {
    /** The envelope's code sorts an answer: 1001 success, a gateway code, a business code, no connection. */
    @Test
    public void answersAreSortedByEnvelopeCode() {
        assertEquals("success", outcome(Observable.just(answer(1001, null))));
        assertEquals(WwdzNetErrorType.ERROR_OTHER.name(), outcome(Observable.just(answer(500, false))));
        assertEquals(WwdzNetErrorType.ERROR_BUSINESS.name(), outcome(Observable.just(answer(2001, false))));
        assertEquals(WwdzNetErrorType.ERROR_HTTP.name(),
                outcome(Observable.<WwdzNetResponse<String>>error(new ConnectException("refused"))));
    }

    /** A request that keeps a cache (merged, errors delayed) with nothing cached yet, and no connection: it fails. */
    @Test
    public void cachedRequestWithNothingCachedFailsWithoutConnection() throws Exception {
        String closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/feed";
        }
        final String[] result = new String[1];
        WwdzNet.getInstance().createService(VIPSelectedService.class)
                .getVIPSelectedRecommend(closed, new HashMap<>(), CacheOptions.builder().setMaxEntries(3).build())
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedGoodsFeedModel>>(null) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                        result[0] = type.name();
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                        result[0] = "success";
                    }
                });
        waitFor(() -> result[0] != null);
        assertEquals(WwdzNetErrorType.ERROR_HTTP.name(), result[0]);
    }

    /** A screen that shows a cached answer and is closed before the network's answer comes gets no more answers. */
    @Test
    public void closedScreenGetsNoAnswerAfterTheCachedOne() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PublishSubject<WwdzNetResponse<String>> answers = PublishSubject.create();
        final List<String> shown = new ArrayList<>();
        answers.subscribe(new WwdzObserver<WwdzNetResponse<String>>(screen.get()) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> response) {
                shown.add(type.name());
            }

            @Override
            public void onSuccess(WwdzNetResponse<String> response) {
                shown.add(response.isCache() ? "cache" : "network");
            }
        });
        WwdzNetResponse<String> cached = answer(1001, null);
        cached.setCache(true);
        cached.setStartCacheMode(true);
        answers.onNext(cached);
        screen.pause().stop().destroy();
        answers.onNext(answer(1001, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cache]", shown.toString());
    }

    private static WwdzNetResponse<String> answer(int code, Boolean success) {
        WwdzNetResponse<String> response = new WwdzNetResponse<>();
        response.setCode(code);
        if (success != null) {
            response.setSuccess(success);
        }
        response.setData("d");
        return response;
    }

    private static String outcome(Observable<WwdzNetResponse<String>> answers) {
        final String[] result = new String[1];
        answers.subscribe(new WwdzObserver<WwdzNetResponse<String>>(null) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> response) {
                result[0] = type.name();
            }

            @Override
            public void onSuccess(WwdzNetResponse<String> response) {
                result[0] = "success";
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }
}
