/*
 * Shows a bottom dialog that hosts a single LiveMyLevelRightFragment for one room inside a pager
 * that cannot be swiped. Callers configure it through newInstance, setRoomId and setSecondDialog
 * before it is shown, because initView reads roomId and isSecondDialog when it builds the page and
 * the back button. The dialog holds no data of its own: the intro-tips click reads the URL that
 * the hosted fragment stored after its load.
 */
package com.torbenia.wwdz.ui.live.fans.myright;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.fans.adapter.LiveFansIntimatePagerAdapter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人权益等级弹窗
 */
public class LiveMyLevelRightDialog extends WwdzBaseBottomDialog {

    @BindView(2131297088)
    NoScrollViewPager dialogPager;
    @BindView(2131303275)
    View mViewAdapterTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(2131298204)
    ImageView ivIntimateTips;

    /**
     * Passed to the fragment once, in initView; changing it afterwards does not affect the page
     * already built.
     */
    private String roomId;
    /**
     * True selects the other animation style and also shows the back button.
     */
    private boolean isSecondDialog;
    /**
     * Holds exactly one page; both the pager source and the click handler read index 0 from it.
     */
    private List<Fragment> fragmentList;

    /**
     * Resizes the top spacer view to 64 dp converted to pixels, overriding the height given in the
     * layout.
     */
    private void adapterTop() {
        ViewGroup.LayoutParams layoutParams = mViewAdapterTop.getLayoutParams();
        layoutParams.height = ViewUtil.dpToPx(64.0F);
        mViewAdapterTop.setLayoutParams(layoutParams);
    }

    public static LiveMyLevelRightDialog newInstance() {
        return new LiveMyLevelRightDialog();
    }

    @Override
    public int getLayoutId() {
        return 2131493307;
    }

    @Override
    protected int getDialogHeight() {
        // The height is 75% of the screen width, truncated to int; a 1080 px wide screen gives 810
        // px.
        return (int) (ViewUtil.getScreenWidth() * 0.75);
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    protected int getAnimationStyle() {
        return isSecondDialog ? 2131886873 : 2131886324;
    }

    @Override
    public void initView() {
        fragmentList = new ArrayList<>();
        fragmentList.add(LiveMyLevelRightFragment.createWithRoomId(roomId));
        //禁止左右切换
        dialogPager.setNoScroll(true);
        // The child fragment manager keeps the page's fragment nested in this dialog, so it
        // follows the dialog's lifecycle.
        dialogPager.setAdapter(new LiveFansIntimatePagerAdapter(getChildFragmentManager(),
                new LiveFansIntimatePagerAdapter.FansPagerSource() {
                    @Override
                    public Fragment createFragment(int index) {
                        // Returns the instance built above rather than creating a new one for each
                        // call.
                        return fragmentList.get(index);
                    }

                    @Override
                    public int getCount() {
                        return fragmentList.size();
                    }
                }));

        // Without the flag, the back button keeps whatever visibility the layout gives it.
        if (isSecondDialog) {
            ViewUtils.setVisible(ivBack, true);
        }
        adapterTop();
    }

    public LiveMyLevelRightDialog setRoomId(String roomId){
        this.roomId = roomId;
        return this;
    }

    public LiveMyLevelRightDialog setSecondDialog(boolean secondDialog) {
        isSecondDialog = secondDialog;
        return this;
    }

    @OnClick({2131298204, R.id.iv_back})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_back:
                close();
                break;
            case R.id.iv_intimate_tips:
                // 开启H5说明
                try {
                    // The cast and the lookup assume the one fragment added in initView. The URL
                    // stays null until that fragment's load succeeds with an intimacy status.
                    LiveMyLevelRightFragment fragment = (LiveMyLevelRightFragment) fragmentList.get(0);
                    String url = fragment.getIntroPageUrl();
                    // An empty or not-yet-loaded URL makes the click do nothing, and any exception
                    // in this block is caught and discarded the same way.
                    if (!TextUtils.isEmpty(url)) {
                        SchemeUtil.openUrl(mContext,url);
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }
}
