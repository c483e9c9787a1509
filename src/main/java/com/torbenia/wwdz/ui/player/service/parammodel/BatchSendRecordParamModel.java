package com.torbenia.wwdz.ui.player.service.parammodel;

import com.torbenia.wwdz.base.ListDataRequest;

/**
 * Request body of the fans push-record page: only the paging fields.
 */
public class BatchSendRecordParamModel extends ListDataRequest {
}
