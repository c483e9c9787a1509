/*
 * Bottom sheet that shows one red packet's detail: shop avatar and name, description, grab summary
 * and the list of grab records. newInstance packs room id, bag id and detail type into the
 * arguments. initDialog reads them, builds the record list and calls requestDrawDetail, whose
 * success callback feeds bindDetail. With detail type 0, bindDetail starts a countdown from server
 * times and requests the detail again when it ends; type 1 instead shows an entry that opens the
 * receive-record dialog. dismiss drops the model and cancels the countdown, so no further requests
 * go out.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.cashbag.adapter.LuckyBagRecordAdapter;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagDrawRecordHeadModel;
import com.torbenia.wwdz.ui.live.cashbag.model.param.PlayLuckyBagParamModel;
import com.torbenia.wwdz.ui.live.cashbag.service.LuckyBagCallback;
import com.torbenia.wwdz.ui.live.cashbag.service.LuckyBagModelImpl;
import com.torbenia.wwdz.ui.countdown.RedPacketCountDown;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 打开 红包详情（已结束） 或者 领取详情
 */
public class DrawDetailDialog extends BaseDialogFragment {

    // 弹窗类型
    private int detailType;

    /**
     * Read from the arguments in initDialog and reused for every request and for the record
     * dialog.
     */
    String roomId;
    String luckyBagId;
    /**
     * Created in initDialog and set to null in dismiss; requestDrawDetail checks it, so nothing is
     * requested after dismissal.
     */
    private LuckyBagModelImpl luckyBagModel;
    //头像
    @BindView(2131298042)
    ImageView ivDrawDetailImage;

    //店铺名称
    @BindView(2131301416)
    TextView tvDrawDetailName;

    //红包描述
    @BindView(2131301415)
    TextView tvDrawDetailContent;
    //红包个数
    @BindView(2131301417)
    TextView tvDrawDetailNum;
    //我的记录
    @BindView(2131301418)
    TextView tvDrawDetailRecord;
    //领取剩余时间
    @BindView(2131301419)
    TextView tvDrawDetailTime;

    //红包关闭
    @BindView(2131298040)
    ImageView ivDrawDetailClose;

    //领取记录
    @BindView(2131300258)
    RecyclerView rvDrawDetail;
    //如果没有item,展示无记录
    @BindView(2131298041)
    ImageView ivDrawDetailEmpty;

    //用来抢中奖记录
    LuckyBagRecordAdapter recordAdapter;

    // 倒计时
    private RedPacketCountDown countDownHelper;

    /**
     * Used when the fragment is re-created; build instances with newInstance, because initDialog
     * calls getInt on the arguments and a null bundle fails there.
     */
    public DrawDetailDialog() {
    }

    public static DrawDetailDialog newInstance(String roomId, String bagId, int detailType) {
        DrawDetailDialog dialog = new DrawDetailDialog();
        Bundle args = new Bundle();
        args.putInt("detail_type_key", detailType);
        args.putString("room_Id_key", roomId);
        args.putString("lucky_Bag_Id_key", bagId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogFragment);
        // The window animation and size set below turn the full-screen style into a sheet along
        // the bottom edge.
        dialog.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_lucky_bag_draw_detail);

        Window window = dialog.getWindow();

        window.setWindowAnimations(R.style.CustomPopWindowStyle);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is the screen width divided by 0.75, so a screen 1080 px wide gives a sheet
        // 1440 px high.
        params.height = (int)(ScreenUtils2.getScreenWidth(getActivity()) / 0.75);

        // Content behind the sheet stays undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        window.setAttributes(params);

        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        detailType = args.getInt("detail_type_key");
        roomId = args.getString("room_Id_key");
        luckyBagId = args.getString("lucky_Bag_Id_key");
        luckyBagModel = new LuckyBagModelImpl(getContext());

        // Only type 1 offers the record entry; type 0 gets the countdown instead.
        ViewUtils.setVisible(tvDrawDetailRecord, detailType == 1);

        recordAdapter = new LuckyBagRecordAdapter(getActivity());
        rvDrawDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDrawDetail.setAdapter(recordAdapter);
        // Display type 1 makes each row show the user's head image and nickname rather than shop
        // data.
        recordAdapter.setDisplayType(1);

        if (detailType == 0) {
            ivDrawDetailClose.setImageResource(R.mipmap.icon_tab_bar_nav_close_black);
        } else {
            ivDrawDetailClose.setImageResource(R.mipmap.icon_lucky_bag_drawing);
        }

        // 初始化弹窗内容
        requestDrawDetail();
    }

    private void requestDrawDetail() {
        PlayLuckyBagParamModel paramModel = new PlayLuckyBagParamModel();
        paramModel.setRoomId(roomId);
        paramModel.setLuckyBagId(luckyBagId);

        if (null != luckyBagModel) {
            luckyBagModel.queryDrawDetail2(paramModel, new LuckyBagCallback() {
                @Override
                public void onSuccess(Object... model) {
                    // Every non-null result is cast to the head model and bound, so a result of
                    // another type throws ClassCastException.
                    for (Object o : model) {
                        if (null != o) {
                            LuckyBagDrawRecordHeadModel headModel = (LuckyBagDrawRecordHeadModel)o;
                            bindDetail(headModel);
                        }
                    }
                }

                // Failures are ignored and leave whatever the sheet showed before.
                @Override
                public void onError(String errorMsg) {}
            });
        }
    }

    /**
     * May run more than once per dialog; each call redraws the header, may restart the countdown
     * and replaces the record list.
     */
    private void bindDetail(LuckyBagDrawRecordHeadModel headModel) {
        if (null == headModel) {
            return;
        }

        // 头像
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(ivDrawDetailImage.getContext(), headModel.getShopImg());
        requestBuilder.setDontAnimate(true);
        requestBuilder.setRadiusPx(1);
        requestBuilder.setPlaceholderColor(ContextCompat.getColor(ivDrawDetailImage.getContext(), R.color.base_translucent_color));
        ImageLoader.load(requestBuilder.build(), ivDrawDetailImage);

        // 店铺昵称
        tvDrawDetailName.setText(headModel.getShopName());

        // 房间中设置的红包描述
        tvDrawDetailContent.setText(headModel.getLuckyBagDesc());

        // 红包领取情况描述
        tvDrawDetailNum.setText(headModel.getDrawDesc());

        // 类型为0时，设置剩余时间倒计时
        if (detailType == 0) {
            // 红包剩余持续时间（秒）
            long lastContinue = headModel.getCreated() + ValueUtils.parseLongSafe(headModel.getViewTime()) - headModel.getNowTime();
            // Server times are used rather than the device clock: created 1000, viewTime "60" and
            // nowTime 1030 leave 30 s. Zero or less starts nothing.
            if (lastContinue > 0) {
                startCountDown(lastContinue);
            }
        }

        // 抢到的记录
        recordAdapter.clear();
        // clear runs first so that a refresh replaces the list instead of appending to it.
        if (null != headModel.getDrawRecord() && headModel.getDrawRecord().size() > 0) {
            recordAdapter.addAll(headModel.getDrawRecord());
        }
        // The empty image shows for a null or empty list, and its picture is assigned only when it
        // is visible.
        ViewUtils.setVisible(ivDrawDetailEmpty, null == headModel.getDrawRecord() || headModel.getDrawRecord().size() <= 0);
        if (ivDrawDetailEmpty.getVisibility() == View.VISIBLE) {
            ivDrawDetailEmpty.setBackgroundResource(R.mipmap.icon_chat_redpacket_empty);
        }

    }

    /**
     * Cancelling first keeps at most one countdown alive when bindDetail runs again after a
     * refresh.
     */
    private void startCountDown(long delays) {
        // 上一个倒计时是否取消
        cancelCountDown();

        // 创建新的倒计时
        delays = delays * 1000;
        // delays arrives in seconds and is multiplied by 1000, so 30 becomes 30000.
        countDownHelper = new RedPacketCountDown(delays);
        countDownHelper.setCallback(new RedPacketCountDown.CountDownListener() {
            // 进行过程中回调
            @Override
            public void onTimeChanged(String time) {
                tvDrawDetailTime.setText("倒计时" + time);
            }

            @Override
            public void onFinish() {
                // The countdown is cleared and hidden before the re-request, so the refreshed
                // detail starts a new one only if time still remains.
                cancelCountDown();
                ViewUtils.setVisible(tvDrawDetailTime, false);

                // 倒计时结束后重新请求详情
                requestDrawDetail();
            }
        });
        ViewUtils.setVisible(tvDrawDetailTime, true);
        countDownHelper.start();
    }

    /**
     * 点击记录和关闭弹窗
     */
    @OnClick({2131298040, 2131301418})
    public void click(View v) {
        // Any other id falls to the default and does nothing.
        switch (v.getId()) {
            case R.id.iv_draw_detail_close:
                this.dismiss();
                break;
            case R.id.tv_draw_detail_record:
                // 打开记录弹窗
                showReceiveRecordDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shown from the record entry, which only type 1 makes visible.
     */
    private void showReceiveRecordDialog() {
        // 打开弹窗
        LuckyBagReceiveRecordDialog dialog = LuckyBagReceiveRecordDialog.newInstance(roomId, luckyBagId);
        // 然后显示出来
        FragmentManager fm = getActivity().getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(dialog, "LuckyBagReceiveRecordDialog");
        // Added through the activity's framework FragmentManager and committed with state loss
        // allowed, so the commit does not throw after the activity has saved its state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 界面控制的生命周期
     */
    @Override
    public void dismiss() {
        // Dismisses only while a FragmentManager is present; the cleanup below runs either way.
        if (null != getFragmentManager()) {
            super.dismissAllowingStateLoss();
        }
        if (null != luckyBagModel) {
            luckyBagModel = null;
        }
        // 清空倒计时
        cancelCountDown();
    }

    /**
     * Calling it twice is harmless, because the second call finds the field null and does nothing.
     */
    public void cancelCountDown() {
        if (null != countDownHelper) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
    }

}
