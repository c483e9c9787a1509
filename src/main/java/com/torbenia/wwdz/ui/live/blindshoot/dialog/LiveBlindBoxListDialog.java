/*
 * Bottom dialog whose only content is a BlindBoxGoodsListView; its height is the real screen width
 * divided by 0.75, as in BlindBoxNumDialog. initView hands the list its activity and the live
 * flag. onResume reloads it, so the list refreshes each time the dialog resumes, not only once.
 */
package com.torbenia.wwdz.ui.live.blindshoot.dialog;

import android.os.Bundle;

import butterknife.BindView;

import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.blindshoot.view.BlindBoxGoodsListView;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.R;

public class LiveBlindBoxListDialog extends WwdzBaseBottomDialog {

    public static LiveBlindBoxListDialog newInstance() {
        // Arguments are set but left empty; nothing in this class reads them.
        Bundle args = new Bundle();

        LiveBlindBoxListDialog fragment = new LiveBlindBoxListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.blind_view_blind_box_list)
    BlindBoxGoodsListView viewBlindBoxList;

    @Override
    public int getLayoutId() {
        return 2131493424;
    }

    @Override
    protected int getDialogHeight() {
        return (int) (ScreenUtils2.getRealScreenWidth(getActivity()) / 0.75);
    }

    @Override
    public void initView() {
        viewBlindBoxList.setActivity(getActivity());
        viewBlindBoxList.setIsALive(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewBlindBoxList.onRefresh();
    }
}
