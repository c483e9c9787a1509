/*
 * Shows a list of job positions with selectable rows, then returns the selected codes and display
 * values to the caller. toJobSelect starts the screen for a result with the codes chosen earlier,
 * and initView reads them back. initView also links the adapter's selection listener to the
 * confirm button and loads the positions from ReportTypeService. The confirm click puts the
 * adapter's current selection into the result intent and finishes.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.im.model.EmployeeJobModel;
import com.torbenia.wwdz.ui.im.subaccount.adapter.JobSelectAdapter;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.Serializable;
import java.util.List;

public class JobSelectActivity extends BaseActivity {

    /**
     * Request code that callers can pass to toJobSelect and match again in onActivityResult.
     */
    public static final int JOB_SELECTREQUEST_CODE = 0x315;
    public static final String JOB_CODE_KEY = "job_code_key";
    public static final String JOB_VALUE_KEY = "job_value_key";

    @BindView(R.id.rv_job_select)
    RecyclerView rvJobSelect;
    @BindView(R.id.tv_sub_account_determine)
    TextView tvSubAccountDetermine;

    private JobSelectAdapter jobAdapter;
    private List<String> selectedJobCodes;  // 已选岗位

    @Override
    public void initToolBar() {
        setWhiteTitleBar("岗位选择");
    }

    @Override
    public void initView() {
        // Expects the extras bundle that toJobSelect builds. The stored list is null when the
        // caller passed null.
        selectedJobCodes = (List<String>) getIntent().getExtras().getSerializable(JOB_CODE_KEY);
        jobAdapter = new JobSelectAdapter(this);
        rvJobSelect.setAdapter(jobAdapter);
        rvJobSelect.setLayoutManager(new LinearLayoutManager(this));

        // 设置选中状态变化监听
        jobAdapter.setOnSelectionChangedListener(new JobSelectAdapter.SelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                // 当选中项变化时，更新确定按钮状态
                updateConfirmButton(jobAdapter.getSelectedCodes() != null && jobAdapter.getSelectedCodes().size() > 0);
            }
        });

        loadJobList();
    }

    /**
     * 获取岗位接口
     */
    private void loadJobList() {
        WwdzNet.getInstance().createService(ReportTypeService.class).employeeAuthorizeList()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<EmployeeJobModel>>>(this) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<EmployeeJobModel>> response) {
                        // Skips the update when the response arrives after the activity has begun
                        // finishing.
                        if (isFinishing()) {
                            return;
                        }

                        // Only response code 1001 with a non-empty list fills the adapter. Any
                        // other code, an empty list or a failure leaves the list as it was.
                        if (response.getCode() == 1001) {
                            if (null != response.getData() && response.getData().size() > 0) {
                                // Clearing first stops a repeated load from stacking duplicate
                                // rows.
                                jobAdapter.clear();
                                // 先设置已选状态，再添加数据
                                jobAdapter.setSelectedCodes(selectedJobCodes);
                                jobAdapter.addAll(response.getData());
                                // 更新按钮状态
                                updateConfirmButton(jobAdapter.getSelectedCodes() != null && jobAdapter.getSelectedCodes().size() > 0);
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<EmployeeJobModel>> response) {
                    }
                });
    }

    /**
     * 更新确定按钮状态
     */
    private void updateConfirmButton(boolean hasSelected) {
        // The only place the button's visibility is set. Both its enabled state and its background
        // drawable follow hasSelected.
        tvSubAccountDetermine.setEnabled(hasSelected);
        if (hasSelected) {
            tvSubAccountDetermine.setBackgroundResource(R.drawable.shape_bg_ff9c0f_10);
        } else {
            tvSubAccountDetermine.setBackgroundResource(R.drawable.shape_bg_eee_10);
        }
        tvSubAccountDetermine.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_select;
    }

    @OnClick({R.id.tv_sub_account_determine})
    public void click(View view) {
        if (view.getId() == R.id.tv_sub_account_determine) {
            if (null != jobAdapter) {
                finishWithResult(jobAdapter.getSelectedCodes(), jobAdapter.getSelectedValues());
            }
        }
    }

    /**
     * 保存结果，返回上层页面应用
     *
     * @param codes  岗位代码
     * @param values 岗位值
     */
    private void finishWithResult(List<String> codes, List<String> values) {
        // Both lists are cast to Serializable for the bundle, so the adapter must return lists
        // that are Serializable at runtime. Callers read them under JOB_CODE_KEY and JOB_VALUE_KEY
        // with RESULT_OK.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(JOB_CODE_KEY, (Serializable) codes);
        bundle.putSerializable(JOB_VALUE_KEY, (Serializable) values);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Caller-side entry point: stores selectCode under JOB_CODE_KEY so that initView can restore
     * those selections, then starts the screen for a result with requestCode.
     */
    public static void toJobSelect(Activity mActivity, int requestCode, List<String> selectCode) {
        Intent intent = new Intent(mActivity, JobSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(JOB_CODE_KEY, (Serializable) selectCode);
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
