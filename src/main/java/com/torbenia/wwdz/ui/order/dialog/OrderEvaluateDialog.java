/*
 * Shows a bottom sheet where the user rates an order on three star rows, posts the scores, and
 * picks the next screen from the server reply. newInstance packs the item id, order id, gold flag
 * and order type into arguments. initDialog reads them back and ties each star row to its own
 * label. The commit button runs submitEvaluate. On success it broadcasts an event, then does one
 * of three things: opens a success dialog, switches to the acknowledgement panel, or reports
 * completion and closes. dismiss clears the callback listener.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.community.dialog.ShowTreasureSuccessDialog;
import com.torbenia.wwdz.ui.order.model.OrderEvaluateModel;
import com.torbenia.wwdz.ui.order.view.OrderEvaluateStarView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 订单评价弹窗
 */
public class OrderEvaluateDialog extends BaseDialogFragment {

    /**
     * Read from arguments in initDialog. The value 20 makes the reward description invisible.
     */
    int orderType;

    /**
     * Called when the flow ends without the success dialog: after a reply whose result is false,
     * or from the got-it button.
     */
    public interface EvaluateCallback {
        void onEvaluateDone();
    }

    /**
     * Set to null by dismiss when the fragment still has a manager.
     */
    private EvaluateCallback listener;

    public void setOnEvaluateFinishListener(EvaluateCallback listener) {
        this.listener = listener;
    }

    @BindView(R.id.rl_evaluate_know)
    RelativeLayout rlEvaluateKnow;
    @BindView(R.id.rl_evaluate_score)
    RelativeLayout rlEvaluateScore;
    @BindView(R.id.view_evaluate_bbxf)
    OrderEvaluateStarView viewEvaluateBbxf;
    @BindView(R.id.view_evaluate_fwtd)
    OrderEvaluateStarView viewEvaluateFwtd;
    @BindView(R.id.view_evaluate_wlfw)
    OrderEvaluateStarView viewEvaluateWlfw;
    @BindView(R.id.tv_evaluate_desc)
    TextView tvEvaluateDesc;
    @BindView(R.id.tv_evaluate_bbxf_score)
    TextView tvEvaluateBbxfScore;
    @BindView(R.id.tv_evaluate_fwtd_score)
    TextView tvEvaluateFwtdScore;
    @BindView(R.id.tv_evaluate_wlfw_score)
    TextView tvEvaluateWlfwScore;
    @BindView(R.id.tv_evaluate_commit)
    TextView tvEvaluateCommit;

    /**
     * Builds the reward HTML from the order_evaluate_reward string. It replaces every "text" with
     * a phrase chosen by checkEvaluationGold, then every "num" with the number. For example, num 5
     * turns each "num" into "5".
     */
    private String getRewardText(int num) {
        return getString(R.string.order_evaluate_reward).replace("text", (checkEvaluationGold ? "完成评分，奖励" : "每月前30条评分，各奖励")).replace("num", num + "");
    }

    /**
     * itemId and orderId both go into the commit request. orderId is also passed to the publish
     * page from the success dialog.
     */
    private String itemId;
    private String orderId;
    private boolean checkEvaluationGold;

    private void onCommitClick(View view) {
        submitEvaluate();
    }

    public static OrderEvaluateDialog newInstance(String itemId,String orderId,boolean checkEvaluationGold, int orderType) {
        OrderEvaluateDialog dialog = new OrderEvaluateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("item_id_key", itemId);
        bundle.putString("order_id_key", orderId);
        bundle.putBoolean("check_evaluation_gold_key", checkEvaluationGold);
        bundle.putInt("order_type_key", orderType);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Maps a star count to its label, for example 4 to 好. Any value outside 1 to 5 leaves score
     * empty and blanks the label.
     */
    private void setScoreText(int starNum, TextView tvScore) {
        String score = "";
        switch (starNum) {
            case 1:
                score = "非常差";
                break;
            case 2:
                score = "差";
                break;
            case 3:
                score = "一般";
                break;
            case 4:
                score = "好";
                break;
            case 5:
                score = "非常好";
                break;
        }
        tvScore.setText(score);
    }

    /**
     * Adds the success dialog through the host activity's fragment manager, so it outlives this
     * dialog, which submitEvaluate dismisses just before calling here. Its submit button opens the
     * publish page with this orderId and type "8". Its close button does nothing extra.
     */
    private void showSuccessDialog(String hint) {
        FragmentActivity activity = (FragmentActivity) getActivity();
        ShowTreasureSuccessDialog dialog = ShowTreasureSuccessDialog.newInstance("", "感谢您的评价！", hint,"晒宝炫耀");
        dialog.setListener(new ShowTreasureSuccessDialog.TreasureSuccessCallback() {
            @Override
            public void onSubmitClicked() {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("type", "8");
                WWDZRouterJump.publishNew(activity, bundle);
            }

            @Override
            public void onCloseClicked() {

            }
        });
        // Not cancelable, so the back key does not remove it.
        dialog.setCancelable(false);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "ShowTreasureSuccessDialog");
        // commitAllowingStateLoss lets the add go through after the activity has saved its state,
        // where commit would throw.
        transaction.commitAllowingStateLoss();

    }

    /**
     * With show true, the know panel is visible and the score panel gone; with false, the reverse.
     */
    private void toggleKnowPanel(boolean show) {
        if (show) {
            rlEvaluateKnow.setVisibility(View.VISIBLE);
            rlEvaluateScore.setVisibility(View.GONE);
        } else {
            rlEvaluateKnow.setVisibility(View.GONE);
            rlEvaluateScore.setVisibility(View.VISIBLE);
        }
    }

    private void submitEvaluate() {
        // Each score falls back to 5 if its star view is null. The rows map to fields as follows:
        // Bbxf to itemScore, Wlfw to logisticsScore, Fwtd to serviceScore.
        int taostarNum = viewEvaluateBbxf != null ? viewEvaluateBbxf.getStarNum() : 5;
        int buystarNum = viewEvaluateWlfw != null ? viewEvaluateWlfw.getStarNum() : 5;
        int sendstarNum = viewEvaluateFwtd != null ? viewEvaluateFwtd.getStarNum() : 5;

        Map<String, Object> param = new HashMap<>();
        param.put("itemId", itemId);
        param.put("orderId", orderId);
        param.put("itemScore", taostarNum);
        param.put("logisticsScore", buystarNum);
        param.put("serviceScore", sendstarNum);
        WwdzNet.getInstance().createService(ReportTypeService.class).toCommit(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<OrderEvaluateModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<OrderEvaluateModel> errorResponse) {
                        // A toast appears only when an error response carries a non-empty message.
                        // In every failure case the dialog stays open.
                        if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getMessage())) {
                            ToastUtils.showToastText(OrderEvaluateDialog.this.getContext(), errorResponse.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<OrderEvaluateModel> response) {
                        // Event 8033 is posted on every success, before the reply data is checked.
                        EventBusUtils.postEvent(new EventMessage<>(8033));
                        OrderEvaluateModel model = response.getData();
                        // There are three outcomes. Result with pop closes this dialog and shows
                        // the server's desc in the success dialog. Result without pop swaps to the
                        // know panel and keeps the dialog open. No result notifies the listener,
                        // toasts thanks and closes.
                        if (model.isResult()) {
                            if (model.isPop()) {
                                OrderEvaluateDialog.this.dismiss();
                                String hint = model.getDesc();
                                showSuccessDialog(hint);
                            } else {
                                toggleKnowPanel(true);
                            }
                        } else {
                            if (listener != null) {
                                listener.onEvaluateDone();
                            }
                            ToastUtil.showToastMessage("感谢您的评分！");
                            OrderEvaluateDialog.this.dismiss();
                        }

                    }
                });
    }

    /**
     * Handles the two acknowledgement buttons. The goods-detail know button only closes. The
     * got-it button notifies the listener first, because dismiss then clears it.
     */
    @OnClick({2131301444, 2131298052})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.tv_goods_detail_evaluate_dialog_know) {
            dismiss();
        } else if (id == R.id.tv_evaluate_dialog_got_it) {
            if (listener != null) {
                listener.onEvaluateDone();
            }
            dismiss();
        }
    }

    /**
     * Closes with state loss allowed and drops the listener. If the fragment has no manager, it
     * does nothing and keeps the listener.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
            if (listener != null) listener = null;
        }
    }

    @Override
    protected Dialog createDialog() {
        // Bottom-anchored, full-width dialog two thirds of the real screen height; for example,
        // 2400 px gives 1600 px. Outside taps do not close it.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_evaluate);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        params.height = ScreenUtils2.getRealScreenHeight(getContext()) * 2 / 3;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Requires arguments from newInstance; without them getArguments is null and this line
        // throws.
        itemId = getArguments().getString("item_id_key");
        orderId = getArguments().getString("order_id_key");
        checkEvaluationGold = getArguments().getBoolean("check_evaluation_gold_key");
        orderType = getArguments().getInt("order_type_key");
        // Each star row updates only its own label as the rating changes.
        viewEvaluateBbxf.setListener(new OrderEvaluateStarView.OnStarSelectedListener() {
            @Override
            public void onStarSelected(int starNum) {
                setScoreText(starNum, tvEvaluateBbxfScore);
            }
        });
        viewEvaluateFwtd.setListener(new OrderEvaluateStarView.OnStarSelectedListener() {
            @Override
            public void onStarSelected(int starNum) {
                setScoreText(starNum, tvEvaluateFwtdScore);
            }
        });
        viewEvaluateWlfw.setListener(new OrderEvaluateStarView.OnStarSelectedListener() {
            @Override
            public void onStarSelected(int starNum) {
                setScoreText(starNum, tvEvaluateWlfwScore);
            }
        });
        // Starts with the reward text for 5 and the five-star label on all rows. This matches the
        // fallback of 5 in submitEvaluate.
        tvEvaluateDesc.setText(Html.fromHtml(getRewardText(5)));
        setScoreText(5, tvEvaluateBbxfScore);
        setScoreText(5, tvEvaluateFwtdScore);
        setScoreText(5, tvEvaluateWlfwScore);
        // INVISIBLE keeps the description's space in the layout, so the rows below do not move.
        if(orderType == 20){
            tvEvaluateDesc.setVisibility(View.INVISIBLE);
        }else {
            tvEvaluateDesc.setVisibility(View.VISIBLE);
        }
        // Commit clicks go through ClickFilter's safe listener into onCommitClick, then
        // submitEvaluate.
        ClickFilter.setSafeClickListener(tvEvaluateCommit, v -> onCommitClick(v));
    }
}
