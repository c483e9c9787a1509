/*
 * An observer for a response that carries a list. On success with non-null data, it serializes the
 * list with GsonUtil.toJson2, stores it in preferences under a fixed key, and then hands the same
 * list to the navigator's handler through setItems. Failure callbacks do nothing.
 */
package com.torbenia.wwdz.global;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

class LocalBusinessManager$3 extends WwdzObserver<WwdzNetResponse<List<Object>>> {
                    LocalBusinessNavigator navigator;

                    protected LocalBusinessManager$3() {
                        super(null);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<Object>> responseParams) {
                        // A null data payload leaves both the stored preference value and the
                        // handler's items unchanged.
                        if (responseParams.getData() != null) {
                            PreferenceUtil.getInstance().putString("localActiveDataWwdzNetResponse", GsonUtil.toJson2(responseParams.getData()));
                            this.navigator.handler.setItems(responseParams.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<Object>> response) {
                    }
                }
