package com.torbenia.wwdz.ui.community.helper;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.model.CommentModel;
import com.torbenia.wwdz.util.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the reply pages of a comment thread (the "展开" footer of the comment list) and reports
 * them through CommentPagingCallback. Paging state lives in the shared CommentDataHelper: the page
 * moves on and the loaded count grows before the callback runs, so the callback can compare the
 * loaded count with the server total.
 */
public class CommentPagingHelper {
    private final Activity activity;
    private final CommentDataHelper dataHelper;
    private CommentPagingCallback callback;
    /**
     * Reply rows a thread kept when its first reply page was requested (the rows shown before
     * expanding), per thread.
     */
    private final Map<Integer, Integer> keptCounts = new HashMap<>();

    public CommentPagingHelper(Activity activity, CommentDataHelper dataHelper) {
        this.activity = activity;
        this.dataHelper = dataHelper;
    }

    public void setCallback(CommentPagingCallback callback) {
        this.callback = callback;
    }

    /**
     * Requests the next reply page of parentId. Replies already shown in the thread are left out of
     * the rows handed to the callback.
     */
    public void loadChildComments(Map<String, Object> request, int pageSize, final int parentId) {
        Map<String, Object> params = request == null ? new HashMap<>() : new HashMap<>(request);
        params.put("pageSize", String.valueOf(pageSize));
        final int page = dataHelper.getPage(parentId);
        if (page <= 1) {
            keptCounts.put(parentId, dataHelper.getChildren(parentId).size());
        }
        HttpClient.getInstance().get(ApiUrls.COMMENT_LIST, params, new ResponseCallback<ResponseData<CommentModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<CommentModel>> response) {
                if (ActivityUtil.isActivityFinished(activity)) {
                    return;
                }
                ResponseData<CommentModel> body = response == null ? null : response.body();
                if (body == null || body.getCode() != 1001) {
                    notifyError(body == null ? null : body.getMessage());
                    return;
                }
                CommentModel model = body.getData();
                List<CommentModel.DataListBean> received = model == null || model.getDataList() == null
                        ? new ArrayList<>() : model.getDataList();
                int total = model == null ? 0 : model.getTotal();

                dataHelper.setPage(parentId, page + 1);
                dataHelper.setLoadedCount(parentId, dataHelper.getLoadedChildCount(parentId) + received.size());

                List<CommentModel.DataListBean> shown = dataHelper.getChildren(parentId);
                List<CommentModel.DataListBean> beans = new ArrayList<>();
                for (CommentModel.DataListBean bean : received) {
                    if (bean == null || containsId(shown, bean.getCommentId())) {
                        continue;
                    }
                    bean.setViewType(CommentDataHelper.TYPE_CHILD);
                    bean.setParentId(parentId);
                    beans.add(bean);
                }
                Integer kept = keptCounts.get(parentId);
                int restCount = Math.max(0, total - (kept == null ? 0 : kept));
                if (callback != null) {
                    callback.onChildCommentsLoaded(parentId, restCount, total, beans);
                }
            }

            @Override
            public void onError(Response<ResponseData<CommentModel>> response) {
                super.onError(response);
                String message = null;
                if (response != null && response.getException() != null) {
                    message = response.getException().getMessage();
                }
                notifyError(message);
            }
        });
    }

    private void notifyError(String message) {
        if (callback != null) {
            callback.onChildCommentError(message == null ? "网络开小差了，请稍后再试" : message);
        }
    }

    private static boolean containsId(List<CommentModel.DataListBean> list, int commentId) {
        for (CommentModel.DataListBean bean : list) {
            if (bean.getCommentId() == commentId) {
                return true;
            }
        }
        return false;
    }

    public interface CommentPagingCallback {
        /**
         * @param restCount      replies of the thread beyond the rows it kept before expanding
         * @param childRespCount the thread's reply total reported by the server
         * @param beans          the new reply rows, in server order
         */
        void onChildCommentsLoaded(int parentId, int restCount, int childRespCount, List<CommentModel.DataListBean> beans);

        void onChildCommentError(String msg);
    }
}
