/*
 * Bottom dialog that fetches the sequence list for one mystery box id, shows it in a four-column
 * grid, and sends an open-box or start-auction request for either the chosen number or all of
 * them. initView reads the id and the optional button type from the arguments, then requests the
 * list. The response sets status, which from then on picks the labels, the confirm text and which
 * endpoint both buttons call. Tapping a grid cell stores seq for the confirm button. A true result
 * from either request fires the registered callback and closes the dialog.
 */
package com.torbenia.wwdz.ui.live.blindshoot.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.blindshoot.adapter.BlindBoxNumAdapter;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxSeqParentModel;
import com.torbenia.wwdz.ui.live.blindshoot.service.LiveBlindBoxService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BlindBoxNumDialog extends WwdzBaseBottomDialog {
    public static final String MYSTERY_BOX_ID = "mystery_box_id";
    public static final String EXTRA_BUTTON_TYPE = "extra_button_type";

    /**
     * 开拍状态下
     */
    public static final int OPEN_AUCTION = 0;
    /**
     * 弹框拆盒
     */
    public static final int OPEN_BOX = 1;

    @BindView(R.id.rv_box_num)
    RecyclerView rvBoxNum;
    @BindView(R.id.blind_box_title)
    TextView blindBoxTitle;
    @BindView(R.id.tv_blind_box_all)
    TextView tvBlindBoxAll;
    @BindView(R.id.tv_blind_box_select)
    TextView tvBlindBoxSelect;

    /**
     * 1 表示开盒，其他表示开拍
     */
    private int status;
    private BlindBoxNumAdapter blindBoxNumAdapter;
    private BlindBoxSelectNumInterface onBlindBoxSelectNumInterface;
    private String mysteryBoxId;
    /**
     * Optional type read from the arguments. -1 means none was given, and the list request then
     * leaves out itemButtonType.
     */
    private int mButtonType;
    /**
     * Sequence of the last tapped cell, sent by the confirm button. It stays null until a cell is
     * tapped.
     */
    private String seq;

    public static BlindBoxNumDialog newInstance(String mysteryBoxId){
        // -1 is the marker for "no button type", so this overload puts no EXTRA_BUTTON_TYPE into
        // the arguments.
        return newInstance(mysteryBoxId, -1);
    }
    public static BlindBoxNumDialog newInstance(String mysteryBoxId, int buttonType) {

        Bundle args = new Bundle();
        args.putString(MYSTERY_BOX_ID, mysteryBoxId);
        if(buttonType != -1){
            args.putInt(EXTRA_BUTTON_TYPE, buttonType);
        }
        BlindBoxNumDialog fragment = new BlindBoxNumDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return 2131493425;
    }

    @Override
    protected int getDialogHeight() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        // Height is the real screen width divided by 0.75, truncated to int; a 1080-pixel-wide
        // screen gives 1440. requireNonNull throws if the fragment has no activity at this point.
        return (int) (ScreenUtils2.getRealScreenWidth((Context) activity) / 0.75);
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            mysteryBoxId = getArguments().getString(MYSTERY_BOX_ID);
            // A missing key falls back to -1, the same marker newInstance uses, so
            // getBlindBoxNumData leaves itemButtonType out of the request.
            mButtonType = getArguments().getInt(EXTRA_BUTTON_TYPE, -1);
        }


        blindBoxNumAdapter = new BlindBoxNumAdapter(getActivity());
        rvBoxNum.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvBoxNum.setAdapter(blindBoxNumAdapter);

        // Each tap goes to selectSeq, which records the number the confirm button will send.
        blindBoxNumAdapter.setListener(position -> selectSeq(position));

        // Labels keep their layout defaults until this request answers. Until then status is 0, so
        // the auction wording and endpoint apply.
        getBlindBoxNumData();
    }

    private void selectSeq(int position){
        blindBoxNumAdapter.setSelectedPosition(position);
        // The item's seq is read after the cell is marked selected. For a cell whose seq is "7" in
        // status 1, the button reads 选中7号并开盒.
        seq = blindBoxNumAdapter.getItem(position).getSeq();
        String value;
        if(status == 1){//开盒
            value = "选中" + seq + "号并开盒";
        }else{
            value = "选中" + seq + "号并开拍";
        }
        tvBlindBoxSelect.setText(value);
        // Enables the confirm button once a number is chosen and swaps its background to match.
        setSelectedEnabled(true);
    }

    public void setOnBlindBoxSelectNumInterface(BlindBoxSelectNumInterface onBlindBoxSelectNumInterface) {
        this.onBlindBoxSelectNumInterface = onBlindBoxSelectNumInterface;
    }

    public interface BlindBoxSelectNumInterface {
        void onAuction();
    }

    private void getBlindBoxNumData() {
        Map<String, Object> request = new HashMap<>();
        request.put("mysteryBoxId", mysteryBoxId);

        if(mButtonType != -1){
            request.put("itemButtonType", mButtonType);
        }

        WwdzNet.getInstance().createService(LiveBlindBoxService.class).mysteryBoxSeqList(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<BlindBoxSeqParentModel>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<BlindBoxSeqParentModel> response) {
                        if (response.getData() != null) {
                            BlindBoxSeqParentModel blindBoxSeqParentModel = response.getData();
                            // Kept on the dialog because selectSeq, leftAllClick and
                            // startAuctionMysteryBox all branch on it: 1 means open box, any other
                            // value means auction.
                            BlindBoxNumDialog.this.status = blindBoxSeqParentModel.getStatus();
                            if(status == 1){//开盒
                                blindBoxTitle.setText("请开盲盒");
                                tvBlindBoxAll.setText("全部开盒");
                                tvBlindBoxSelect.setText("选择序号开盒");
                            }else{
                                blindBoxTitle.setText("请选择盲盒商品序号");
                                tvBlindBoxAll.setText("取消");
                                tvBlindBoxSelect.setText("请选择开拍序号");
                            }
                            // A null or empty list keeps whatever the adapter already shows.
                            // Otherwise the adapter contents are replaced, not appended.
                            if (blindBoxSeqParentModel.getSeqList() != null && blindBoxSeqParentModel.getSeqList().size() > 0) {
                                blindBoxNumAdapter.clear();
                                blindBoxNumAdapter.addAll(blindBoxSeqParentModel.getSeqList());
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<BlindBoxSeqParentModel> wwdzNetResponse) {
                        ToastUtil.showErrorToast(type, wwdzNetResponse);
                    }
                });
    }

    private void startAuction() {
        if (onBlindBoxSelectNumInterface != null) {
            onBlindBoxSelectNumInterface.onAuction();
        }
        // Closes even when no callback has been registered.
        close();
    }

    private void setSelectedEnabled(boolean enabled){
        tvBlindBoxSelect.setEnabled(enabled);
        // The ternary picks one of two background drawables by enabled state.
        tvBlindBoxSelect.setBackgroundResource(!enabled ? 2131232345 : 2131230961);

    }

    /**
     * 左侧按钮：开盒状态下全部开盒，否则关闭
     */
    private void leftAllClick(){
        if(status == 1){//开盒
            // An empty seq makes the request leave out the seq key, which is how the all-boxes
            // action is sent. This only happens in status 1.
            startAuctionMysteryBox("");
        }else{
            close();
        }
    }

    private void startAuctionMysteryBox(String seq){
        Map<String, Object> request = new HashMap<>();
        request.put("mysteryBoxId", mysteryBoxId);
        // Null and empty seq both leave the key out. status then chooses openMysteryBox when 1 and
        // startAuctionMysteryBox otherwise; both answer with a Boolean.
        if(!TextUtils.isEmpty(seq)){
            request.put("seq", seq);
        }
        (status == 1
                ? WwdzNet.getInstance().createService(LiveBlindBoxService.class).openMysteryBox(request)
                : WwdzNet.getInstance().createService(LiveBlindBoxService.class).startAuctionMysteryBox(request))
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // Only a true result runs the callback and closes; false leaves the dialog
                        // open with no message.
                        if(response.getData()){
                            startAuction();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> wwdzNetResponse) {
                        ToastUtil.showErrorToast(type, wwdzNetResponse);
                    }
                });
    }

    /**
     * The switch dispatches on the tapped view's id: close, the left button, or confirm with the
     * stored seq.
     */
    @OnClick({2131297903, R.id.tv_blind_box_select, R.id.tv_blind_box_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_box_num_close:
                close();
                break;
            case R.id.tv_blind_box_all:
                leftAllClick();
                break;
            case R.id.tv_blind_box_select:
                startAuctionMysteryBox(seq);
                break;
        }
    }
}
