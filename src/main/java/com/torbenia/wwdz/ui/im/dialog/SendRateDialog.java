/*
 * Bottom sheet where the user rates a finished service session. initView attaches a 100-character
 * counter to the comment box, writes the title using the employee name, and maps each star score
 * to a hint text. The user picks "solved" or "unsolved", and onViewClicked calls doRate on submit.
 * doRate sends the employee id, score, comment, solved flag and time to the server. On a true
 * result it posts an event and closes; otherwise the sheet stays open. The chained setters must
 * supply the employee id, name and time before the sheet is shown.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.ServiceStarView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class SendRateDialog extends WwdzBaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.rate_star_view)
    ServiceStarView rateStarView;

    @BindView(R.id.tv_rate_hint)
    TextView tvRateHint;

    @BindView(R.id.tv_unSolve)
    TextView tvUnSolve;

    @BindView(R.id.tv_solved)
    TextView tvSolved;

    @BindView(R.id.et_input)
    EditText etInput;

    @BindView(R.id.tv_text_num)
    TextView tvTextNum;

    @BindView(R.id.tv_submit_rate)
    TextView tvSubmitRate;

    @BindView(R.id.tv_rate_title)
    TextView tvRateTitle;

    /**
     * Zero means no star has been chosen, and doRate will not submit while it stays 0.
     */
    private int rateScore = 0;

    /**
     * Starts as true, but the highlight styles are applied only by handleSolveSel, so the first
     * look of the two options comes from the layout.
     */
    private boolean solved = true;
    private String employeeId;
    private String employeeName;
    private long time;

    /**
     * Submits only when a score exists. The score, the current comment text and the solved flag
     * are read at tap time; the id and time come from the setters.
     */
    private void doRate() {
        if (rateScore == 0){
            // Returns before any request is built, so the server never receives a score of 0.
            ToastUtil.showToastMessage("请先选择评分");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("employeeId", employeeId);
        params.put("score", rateScore);
        params.put("comment", EditTextUtil.getText(etInput));
        params.put("solved", solved);
        params.put("time", time);
        WwdzNet.getInstance().createService(IMApiService.class)
                .doRate(params).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> errorResponse) {
                // A failure only shows a toast, and the sheet stays open so the user can submit
                // again.
                ToastUtil.showErrorToast(errorType, errorResponse);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                // Success requires data equal to true. Null or false shows the server message and
                // leaves the sheet open.
                if (response.getData() != null && response.getData()) {
                    ToastUtil.showToastMessage("评价成功~");
                    // announce that the rating has been submitted
                    EventBusUtils.postEvent(new EventMessage<>(1048));
                    close();
                } else {
                    ToastUtil.showToastMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * Records the choice and swaps the two option styles: the chosen one gets the highlighted
     * colour and background, the other gets the plain pair.
     */
    private void handleSolveSel(boolean sol) {
        solved = sol;
        if (sol) {
            tvSolved.setTextColor(Color.parseColor("#CF142B"));
            tvSolved.setBackgroundResource(2131231005);
            tvUnSolve.setTextColor(Color.parseColor("#63666C"));
            tvUnSolve.setBackgroundResource(2131230995);
        } else {
            tvSolved.setTextColor(Color.parseColor("#63666C"));
            tvSolved.setBackgroundResource(2131230995);
            tvUnSolve.setTextColor(Color.parseColor("#CF142B"));
            tvUnSolve.setBackgroundResource(2131231005);
        }
    }

    public static SendRateDialog newInstance() {
        return new SendRateDialog();
    }

    @Override
    public int getLayoutId() {
        return 2131493275;
    }


    @Override
    public void initView() {
        // The counter is bound with 100 passed as the limit for the comment box.
        EditTextUtil.bindTextCounter(etInput, tvTextNum,100);
        // String concatenation turns a null name into the literal text "null", so setEmployeeName
        // must be called before initView.
        tvRateTitle.setText(employeeName + "的服务已经结束了哦\n快来评价一下吧");
        rateStarView.setOnStarClickListener(new ServiceStarView.OnStarClickListener() {
            @Override
            public void onStarClick(int score) {
                // The score is stored before the hint is chosen. Values outside 1 to 5 clear the
                // hint but are still kept, so only 0 blocks submission.
                rateScore = score;
                switch (score) {
                    case 1:
                        tvRateHint.setText("非常不满意，请立即改善！");
                        break;
                    case 2:
                        tvRateHint.setText("不满意，有不少问题待解决~");
                        break;
                    case 3:
                        tvRateHint.setText("一般，希望有更专业的服务~");
                        break;
                    case 4:
                        tvRateHint.setText("满意，还有提升空间哦~");
                        break;
                    case 5:
                        tvRateHint.setText("非常满意，请继续保持哦~");
                        break;
                    default:
                        tvRateHint.setText(null);
                        break;
                }
            }
        });
        rateStarView.setSelectNum(5);
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean willDismiss) {
        TrackDialogData data = new TrackDialogData();
        data.setTitle("提交评价表单");
        data.setChoose(solved ? "已解决" : "未解决");
        data.bindButtonName(2131302798, "提交评价")
                .toBind(view);
        return data;
    }

    @OnClick({R.id.iv_close, R.id.tv_solved, R.id.tv_unSolve, R.id.tv_submit_rate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                close();
                break;
            case R.id.tv_submit_rate:
                doRate();
                break;
            case R.id.tv_solved:
                handleSolveSel(true);
                break;
            case R.id.tv_unSolve:
                handleSolveSel(false);
                break;
        }
    }

    /**
     * Each setter returns this so the values can be chained after newInstance. They are read
     * later, by initView and doRate.
     */
    public SendRateDialog setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
        return this;
    }

    public SendRateDialog setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
        return this;
    }

    public SendRateDialog setTime(long time) {
        this.time = time;
        return this;
    }
}
