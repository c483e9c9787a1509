/*
 * Test screen that opens each shared dialog type and a few IM helpers from buttons. Butter Knife
 * binds the buttons and sends clicks on all sixteen listed ids to onViewClicked, whose switch has
 * one case per id. Most cases build a dialog through a newInstance factory and chained setters,
 * then call show. The other cases show or dismiss the loading dialog, log IM profiles for a typed
 * user id, or push a top notice onto the foreground activity. initView does nothing because all
 * the wiring comes from the annotations.
 */
package com.torbenia.wwdz.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.dialog.WwdzCommonInputDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusPushBody;
import com.torbenia.wwdz.ui.im.dialog.ChatMoreDialog;
import com.torbenia.wwdz.ui.im.dialog.IMShareSuccessDialog;
import com.torbenia.wwdz.ui.live.userroom.dialog.LiveFollowBottomDialog;
import com.torbenia.wwdz.ui.push.PushTopNoticeUtil;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;

public class DialogTestActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    WwdzTitleBar titleBar;
    @BindView(R.id.btn_base_tips_dialog_full_screen)
    Button btnBaseTipsDialogFullScreen;
    @BindView(R.id.btn_base_tips_dialog)
    Button btnBaseTipsDialog;
    @BindView(R.id.btn_common_dialog)
    Button btnCommonDialog;
    @BindView(R.id.btn_common_input_dialog)
    Button btnCommonInputDialog;
    @BindView(R.id.btn_new_tips_title_dialog)
    Button btn_newTipsTitleDialog;
    @BindView(R.id.btn_base_bottom_dialog)
    Button btnBaseBottomDialog;
    @BindView(R.id.btn_base_bottom_dialog_fix_height)
    Button btnBaseBottomDialogFixHeight;
    @BindView(R.id.btn_bottom_list_dialog)
    Button btnBottomListDialog;
    @BindView(R.id.btn_bottom_list__dialog_with_header)
    Button btnBottomListDialogWithHeader;
    @BindView(R.id.btn_new_tips_dialog)
    Button btnNewTipsDialog;
    @BindView(R.id.btn_query_im_info)
    Button btnQueryImInfo;
    @BindView(R.id.btn_get_im_info)
    Button btnGetImInfo;
    @BindView(R.id.btn_Send_im_top_push)
    Button btnSendImTopPush;
    @BindView(R.id.btn_Send_im_top_push_with_img)
    Button btnSendImTopPushWithImg;
    @BindView(R.id.btn_loading_factory_show)
    Button btnLoadingFactoryShow;
    @BindView(R.id.btn_loading_factory_dismiss)
    Button btnLoadingFactoryDismiss;

    @Override
    public int getLayoutId() {
        return R.layout.wwdz_activity_dialog_test;
    }

    @Override
    public void initToolBar() {
        titleBar.setTitle("弹窗测试");
    }

    @Override
    public void initView() {

    }

    /**
     * Every id listed here also needs a case in the switch below, because the switch has no
     * default and an unmatched id does nothing. Adding a button means adding it to the layout, to
     * this list and to the switch.
     */
    @OnClick({R.id.btn_base_tips_dialog_full_screen,
            R.id.btn_base_tips_dialog,
            R.id.btn_common_dialog,
            R.id.btn_common_input_dialog,
            R.id.btn_new_tips_title_dialog,
            R.id.btn_base_bottom_dialog,
            R.id.btn_base_bottom_dialog_fix_height,
            R.id.btn_bottom_list_dialog,
            R.id.btn_bottom_list__dialog_with_header,
            R.id.btn_new_tips_dialog,
            R.id.btn_query_im_info,
            R.id.btn_get_im_info,
            R.id.btn_Send_im_top_push,
            R.id.btn_Send_im_top_push_with_img,
            R.id.btn_loading_factory_show,
            R.id.btn_loading_factory_dismiss
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // There is no example for the full-screen tips dialog, so this button only says so in
            // a toast.
            case R.id.btn_base_tips_dialog_full_screen:
                ToastUtil.showToastMessage("暂无此弹窗示例");
                break;
            case R.id.btn_base_bottom_dialog:
                ChatMoreDialog.newInstance().show(this);
                break;
            case R.id.btn_base_bottom_dialog_fix_height:
                // Fixed-height bottom dialog filled with sample shop data. The shop image is
                // loaded from a remote URL.
                LiveFollowBottomDialog.newInstance()
                        .setRoomName("这里是店铺名字")
                        .setShowTime(100)
                        .setDimAmount(0.1f)
                        .setShopImg("https://c-ssl.duitang.com/uploads/blog/202105/19/20210519213241_7478d.thumb.1000_0.jpg")
                        .show(this);
                break;
            case R.id.btn_base_tips_dialog:
                IMShareSuccessDialog.newInstance().show(this);
                break;
            case R.id.btn_loading_factory_show:
                // Showing and dismissing the loading dialog are split across two buttons.
                // showDefault opens it for this activity, and the dismiss button's case calls
                // dismissAll.
                LoadingDialogManager.showDefault(this);
                break;
            case R.id.btn_loading_factory_dismiss:
                LoadingDialogManager.dismissAll();
                break;
            case R.id.btn_bottom_list_dialog:
                // The listener receives the position of the tapped option from the setDataString
                // list, and the toast prints that number, so the indexing can be checked.
                WwdzBottomListDialog.newInstance()
                        .setDataString("选项1", "选项2", "选项3")
                        .setOnItemClickListener(new WwdzBottomListDialog.ItemClickListener() {
                            @Override
                            public void onItemClick(WwdzBottomListDialog dialog, int position) {
                                ToastUtil.showToastMessage("点击了：" + position);
                            }
                        })
                        .show(this);
                break;
            case R.id.btn_bottom_list__dialog_with_header:
                // The header is built in code. The height is 100dp. setTextSize(20) is read as 20sp.
                TextView headerView = new TextView(this);
                headerView.setGravity(Gravity.CENTER);
                headerView.setText("这是头布局");
                headerView.setTextColor(Color.parseColor("#00FF00"));
                headerView.setTextSize(20);
                headerView.setBackgroundColor(Color.parseColor("#FF00FF"));
                // Layout params are set explicitly because a view created in code has none. Width
                // fills the parent and height is 100dp converted to pixels.
                headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(100)));
                // Twelve options against a 250dp list cap exercise the max-height limit together
                // with the header.
                WwdzBottomListDialog.newInstance()
                        .setHeaderView(headerView)
                        .setRvMaxHeight(ViewUtil.dpToPx(250))
                        .setDataString("选项A", "选项B", "选项C", "选项D", "选项E", "选项F", "选项G", "选项H", "选项I", "选项J", "选项K", "选项M")
                        .setOnItemClickListener(new WwdzBottomListDialog.ItemClickListener() {
                            @Override
                            public void onItemClick(WwdzBottomListDialog dialog, int position) {
                                ToastUtil.showToastMessage("点击了：" + position);
                            }
                        })
                        .show(this);
                break;
            case R.id.btn_common_dialog:
                // Only the common action gets a listener. The left action is given just a label,
                // so tapping 取消 runs no callback set on this screen.
                WwdzCommonDialog.newInstance()
                        .setTitle("测试弹窗")
                        .setContent("这是测试内容哈哈哈...")
                        .setLeftAction("取消")
                        .setCommonAction("知道了")
                        .setCommonActionListener(new WwdzCommonDialog.ActionClickListener() {
                            @Override
                            public void onClick(WwdzCommonDialog dialog) {
                                ToastUtil.showToastMessage("点击知道了");
                            }
                        }).show(this);
                break;
            case R.id.btn_common_input_dialog:
                // Input dialog with preset text and a limit of 200 passed to setMaxNum. The action
                // listener receives the entered content, and the toast echoes it so the value can
                // be checked.
                WwdzCommonInputDialog.newInstance()
                        .setTitle("输入内容")
                        .setContent("这是预设内容")
                        .setMaxNum(200)
                        .setLeftAction("取消")
                        .setCommonAction("确定")
                        .setCommonActionListener(new WwdzCommonInputDialog.OnActionClickListener() {
                            @Override
                            public void onActionClick(WwdzCommonInputDialog dialog, String content) {
                                ToastUtil.showToastMessage(content);
                            }
                        })
                        .show(this);
                break;
            case R.id.btn_new_tips_dialog:
                // Tips dialog with setShowNoTips(true) and a single action. Like the titled
                // variant below, it calls show with mContext instead of this.
                WwdzNewTipsDialog.newInstance()
                        .setContent("为保证竞拍过程的公平性，在参与出价前，需要支付对应的保证金。")
                        .setShowNoTips(true)
                        .setCommonAction("我知道了")
                        .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                            @Override
                            public void onClick(WwdzNewTipsDialog dialog) {
                                ToastUtil.showToastMessage("我知道了");
                            }
                        })
                        .show(mContext);

                break;
            case R.id.btn_new_tips_title_dialog:
                // Titled variant with a close control, setFixHeight(true) and two actions. Only
                // the confirm action has a listener.
                WwdzNewTipsDialog.newInstance()
                        .setShowClose(true)
                        .setFixHeight(true)
                        .setTitle("买家佣金")
                        .setContent("竞买成功后，买受人须额外支付竞拍公司成交价一定比例的佣金，具体比例由竞拍公司设定。")
                        .setLeftAction("取消")
                        .setCommonAction("确认")
                        .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                            @Override
                            public void onClick(WwdzNewTipsDialog dialog) {
                                ToastUtil.showToastMessage("确认了");
                            }
                        })
                        .show(mContext);

                break;
            case R.id.btn_get_im_info:
                // The remote and local IM profile lookups use the same input dialog and differ
                // only in the title and in which IMProfileUtils method gets the typed text as the
                // user id. The text is passed on unchanged, whether or not it is empty.
                WwdzCommonInputDialog.newInstance()
                        .setTitle("远程查询IM信息")
                        .setHint("请输入要查询的用户id")
                        .setCommonAction("确定")
                        .setCommonActionListener(new WwdzCommonInputDialog.OnActionClickListener() {
                            @Override
                            public void onActionClick(WwdzCommonInputDialog dialog, String content) {
                                IMProfileUtils.logUserProfileTest(content);
                            }
                        })
                        .show(this);
                break;
            case R.id.btn_query_im_info:
                WwdzCommonInputDialog.newInstance()
                        .setTitle("本地查询IM信息")
                        .setHint("请输入要查询的用户id")
                        .setCommonAction("确定")
                        .setCommonActionListener(new WwdzCommonInputDialog.OnActionClickListener() {
                            @Override
                            public void onActionClick(WwdzCommonInputDialog dialog, String content) {
                                IMProfileUtils.logQueriedProfileTest(content);
                            }
                        })
                        .show(this);
                break;
            case R.id.btn_Send_im_top_push:
                // The notice is shown on ActivityUtils.getTopActivity rather than on this, so it
                // appears over whatever activity is currently on top. The repeated content
                // exercises long text.
                CusPushBody body1 = new CusPushBody();
                body1.setTopic("测试IM通知");
                body1.setContent("这是一条测试通知，这是一条测试通知，这是一条测试通知，这是一条测试通知，这是一条测试通知，这是一条测试通知，这是一条测试通知");
                body1.setJumpUrl("http://www.baidu.com/");
                PushTopNoticeUtil.getInstance().show(ActivityUtils.getTopActivity(), body1);
                break;
            case R.id.btn_Send_im_top_push_with_img:
                // Same as the plain push, but with an image URL and setLiveStatus(1) added, so the
                // image variant of the top notice is shown.
                CusPushBody cusPushBody = new CusPushBody();
                cusPushBody.setTopic("测试IM通知带图");
                cusPushBody.setContent("这是一条测试通知，这是一条测试通知，这是一条测试通知，这是一条测试通知，这是一条测试通知，这是一条测试通知，这是一条测试通知");
                cusPushBody.setImage("https://cdn.shop.example/mall-portal/image/22394415_MTU5NDE4NTE0MjEyNQ==_299x300.jpg");
                cusPushBody.setJumpUrl("http://www.sina.com/");
                cusPushBody.setLiveStatus(1);
                PushTopNoticeUtil.getInstance().show(ActivityUtils.getTopActivity(), cusPushBody);
                break;
        }
    }
}
