/*
 * Requests one page of child comments under a parent comment through the StrollService list
 * endpoint and reports the result to one registered CommentListener. The caller sets the listener
 * first and then calls loadChildComments. The listener field is read only when the response
 * arrives, so replacing or clearing it in between changes who is notified. A non-empty page is
 * passed on with an index derived from the server's total, while an empty page, a failed request
 * or a missing data body each end in onLoadFailed.
 */
package com.torbenia.wwdz.ui.home.manager.stroll;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.model.stroll.PageData;
import com.torbenia.wwdz.ui.home.service.stroll.StrollService;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildCommentReqController {

    /**
     * When a listener is set, each response leads to exactly one call of one of these two methods.
     */
    public interface CommentListener {
        /**
         * start receives the server total minus the caller's start, not the caller's value, and
         * commentId is the same id that was sent as parentId.
         */
        void onCommentsLoaded(String commentId, int start, int total, List<CommentData> comments);

        void onLoadFailed(String errorMsg);
    }
    /**
     * Null until setListener is called, and every outcome is dropped silently while it stays null.
     */
    private CommentListener listener;
    public void setListener(CommentListener listener) {
        this.listener = listener;
    }
    // 加载子评论方法
    public void loadChildComments(Context context, int page, int size, String commentId, int start) {
        // Every paging value is sent as a string, and this map is the whole query passed to
        // getListMixComment.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", String.valueOf(size));
        map.put("parentId", commentId);
        // type is fixed to 1 for every child-comment request.
        map.put("type", String.valueOf(1));
        // subscribe starts the request, and the WwdzObserver built with the given context delivers
        // onFailure or onSuccess later.
        WwdzNet.getInstance().createService(StrollService.class).getListMixComment(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<PageData<CommentData>>>(context) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PageData<CommentData>> data) {
                if (listener != null) {
                    // A failure with no response body, or with an empty message, is reported
                    // with a fixed message.
                    if(data!=null&& ValueUtils.isNotEmptyText(data.getMessage())) {
                        listener.onLoadFailed(data.getMessage());
                    } else {
                        listener.onLoadFailed("请求失败");
                    }
                }
            }
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<PageData<CommentData>> response) {
                if (response != null && response.getData() != null) {
                 PageData<CommentData> pageData=   response.getData();
                 List<CommentData> list= pageData.getDataList();
                    if(list!=null && list.size()>0) {
                        if(listener!=null) {
                            // Worked example: a total of 25 and a start of 5 give startIndex 20;
                            // getTotal is cast down to int here and in the next argument.
                            int startIndex = (int) (pageData.getTotal()-start);
                            listener.onCommentsLoaded(commentId,startIndex,(int) pageData.getTotal(),list);

                        }
                    }else{
                        if(listener!=null) {
                            listener.onLoadFailed("返回数据为空");
                        }
                    }
                    // 处理数据加载成功的逻辑
                } else {
                    if (listener != null) {
                        // This passes the response's own message as it is, so it may be null or
                        // empty, unlike onFailure, which substitutes a fixed text.
                        listener.onLoadFailed(response.getMessage());

                    }                    // 处理数据加载失败的逻辑
                }
            }
        });

    }
}
