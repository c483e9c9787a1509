package com.torbenia.wwdz.ui.auction.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.auction.adapter.ImpeachReasonAdapter;
import com.torbenia.wwdz.ui.auction.model.ReportType;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

/**
 * Bottom sheet with the report reasons of an item (ImpeachActivity). The reasons come from the
 * server (ReportTypeService.getReportTypeList), like the other report screens load theirs; the
 * sheet opens once they have arrived. The reason picked before is shown checked; picking one
 * reports it to the listener and closes the sheet.
 */
public class ReportTypeDialog extends WwdzBaseBottomDialog {

    public interface ReasonSelectListener {
        void onSelected(ReportType reportType);
    }

    private ReportType selectedType;
    private ReasonSelectListener listener;
    private List<ReportType> reasons;

    public ReportTypeDialog setSelectedType(ReportType selectedType) {
        this.selectedType = selectedType;
        return this;
    }

    public void setOnReasonSelectListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the reasons and then shows the sheet under the given tag; a failed or empty load only
     * shows the server message.
     */
    public void show(String tag, Activity activity) {
        this.tag = tag;
        WwdzNet.getInstance().createService(ReportTypeService.class).getReportTypeList()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<ReportType>>>(activity) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<ReportType>> response) {
                        if (response.getData() == null || response.getData().isEmpty()) {
                            ToastUtil.showToastMessage(response.getMessage());
                            return;
                        }
                        reasons = response.getData();
                        show(activity);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<ReportType>> response) {
                        ToastUtil.showErrorToast(type, response);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_report_type;
    }

    /**
     * Runs inside onCreateView, before the view is attached: marks the reason picked before.
     */
    @Override
    public void initView() {
        if (reasons == null) {
            return;
        }
        for (ReportType reason : reasons) {
            reason.setCheck(selectedType != null && selectedType.getType() == reason.getType());
        }
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        RecyclerView list = root.findViewById(R.id.rv_report_type);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        ImpeachReasonAdapter adapter = new ImpeachReasonAdapter(getContext());
        if (reasons != null) {
            adapter.addAll(reasons);
        }
        adapter.setOnReasonSelectListener(reason -> {
            if (listener != null) {
                listener.onSelected(reason);
            }
            dismiss();
        });
        list.setAdapter(adapter);
        root.findViewById(R.id.tv_report_type_cancel).setOnClickListener(v -> dismiss());
    }
}
