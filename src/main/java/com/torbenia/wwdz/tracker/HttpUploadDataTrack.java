/*
 * Uploads stored tracking records to the server as the upload hook of the tracker library. Each
 * batch is split by event type. Business and extra-info events go to the signed endpoint with
 * their serialized payload Base64-encoded, and all others go to the plain endpoint unchanged; both
 * carry the action-log store name. A failed request hands its own records back to the base class's
 * onFail. A successful one calls onSuccess and, when the client IP returned by the server has
 * changed, records it into the tracker's basic fields.
 */
package com.torbenia.wwdz.tracker;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.db.TrackDataDB;
import com.torbenia.tracker.impl.UploadDataTrack;
import com.torbenia.tracker.model.EventType;
import com.torbenia.wwdz.tracker.service.TrackerService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class HttpUploadDataTrack extends UploadDataTrack {

    private static final String STORE_NAME = "wwdz_action_log";
    private final Application application;
    /**
     * The last client IP sent to TrackUtil. Each response is compared against it, so the basic map
     * is only updated when the IP changes.
     */
    private String ip;

    public HttpUploadDataTrack(Application application) {
        this.application = application;
    }

    @Override
    public void onUploadData(List<TrackDataDB> dbData) {
        if (dbData == null || dbData.size() == 0) {
            return;
        }
        List<TrackDataDB> signData = new ArrayList<>();
        for (int i = 0; i < dbData.size(); i++) {
            TrackDataDB db = dbData.get(i);
            if (EventType.APP_BUSINESS.getEvent().equals(db.getEvent())
                    || EventType.APP_EXTRAINFO.getEvent().equals(db.getEvent())) {
                signData.add(db);
                // Matching records are removed from the caller's list in place, and i-- makes the
                // loop re-read the index that the next record shifted into. E.g. events [business,
                // page, extrainfo] leave [page] here and move the other two into signData.
                dbData.remove(i);
                i--;
            }
        }
        // Each non-empty group becomes its own request, so one batch can cause two uploads that
        // succeed or fail separately.
        if(dbData.size() > 0){
            uploadData(dbData, false);
        }
        if(signData.size() > 0){
            uploadData(signData, true);
        }
    }

    private void uploadData(List<TrackDataDB> dbData, boolean isSign){
        TrackerService trackerService = WwdzNet.getInstance().createService(TrackerService.class);
        LogRequest request = new LogRequest();
        request.logsTore = STORE_NAME;
        String source = TrackApi.get().convertToUploadData(dbData);
        Observable<WwdzNetResponse> observable;
        if (isSign) {
            // Signed payloads are the UTF-8 bytes Base64-encoded with NO_WRAP, so the string
            // carries no line breaks.
            request.data = Base64.encodeToString(source.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            observable = trackerService.uploadSignLog(request);
        } else {
            request.data = source;
            observable = trackerService.uploadLog(request);
        }
        observable.subscribe(new WwdzObserver<WwdzNetResponse>(application) {

            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse response) {
                // Only this request's records are passed back, so the other group's outcome is
                // unaffected.
                HttpUploadDataTrack.this.onFail(dbData);
            }

            @Override
            public void onSuccess(WwdzNetResponse data) {
                HttpUploadDataTrack.this.onSuccess();
                // 获取ip
                String ip = data.getClientIp();
                if(!TextUtils.isEmpty(ip) && !ip.equals(HttpUploadDataTrack.this.ip))
                {
                    HttpUploadDataTrack.this.ip = ip;
                    TrackUtil.get().configBasicMap("ip", HttpUploadDataTrack.this.ip);
                }
            }
        });
    }
}
