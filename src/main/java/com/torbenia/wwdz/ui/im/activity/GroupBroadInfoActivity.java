package com.torbenia.wwdz.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.uikit.callback.IMGroupCallback;
import com.torbenia.wwdz.uikit.model.IMGroupModel;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.example.modelcommon.R;

/**
 * IM群公告
 */
public class GroupBroadInfoActivity extends BaseActivity {
    /*************control view***************/
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(2131301060)
    TextView tvBroadInfo;
    @BindView(2131297182)
    EmptyView emptyView;
    /*************local val***************/
    public static final String PARAM_GROUP_ID = "param_group_id";

    /**
     * Opens the notice page, passing groupId under PARAM_GROUP_ID.
     */
    public static void jumpToPage(Context context, String groupId){
        Intent intent = new Intent(context, GroupBroadInfoActivity.class);
        intent.putExtra(PARAM_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492968;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("群公告");
    }

    @Override
    public void initView() {
        // Null when the page was started without this extra. It is passed to the loader as is.
        String groupId = getIntent().getStringExtra(PARAM_GROUP_ID);
        IMProfileUtils.loadGroupModel(groupId, new IMGroupCallback() {
            @Override
            public void onGroupLoaded(IMGroupModel profile) {
                // A null or empty notice shows the empty state instead of the text.
                if(!TextUtils.isEmpty(profile.getGroupNotice())){
                    emptyView.showContent();
                    tvBroadInfo.setText(profile.getGroupNotice());
                } else {
                    emptyView.showEmpty("暂无群公告");
                }
            }
        });
    }
}
