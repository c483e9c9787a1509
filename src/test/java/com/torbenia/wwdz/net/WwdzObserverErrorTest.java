package com.torbenia.wwdz.net;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;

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
