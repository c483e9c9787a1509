/*
 * Interface through which an implementing view supplies a Context and receives a
 * PublishContentModel result and AgreementView.AgreementInfoModel agreement info.
 */
package com.torbenia.wwdz.ui.b2b.publish.contact;

import android.content.Context;

import com.torbenia.wwdz.ui.b2b.publish.model.PublishContentModel;
import com.torbenia.wwdz.view.AgreementView;

public interface PublishContactView {
    Context getCtx();

    void onPublishState(PublishContentModel result);

    void onFetchAgreement(AgreementView.AgreementInfoModel info);
}
