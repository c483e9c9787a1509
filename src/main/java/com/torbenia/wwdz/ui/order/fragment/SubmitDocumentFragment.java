/*
 * Lets the user attach photos or videos and an optional remark to an item, then sends them to the
 * appraisal service. Picking media toggles canSubmit. Tapping submit validates the input and
 * starts the upload in UploadMediaView, whose path callback stores the uploaded URLs and calls
 * submit. submit posts itemId, the URL lists and the remark; on success it broadcasts event 1026
 * and closes the host activity. itemId and submitExplain come from the argument Bundle built by
 * newInstance and are filled in by ARouter injection in initView.
 */
package com.torbenia.wwdz.ui.order.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.uploadMediaView.UploadMediaView;
import com.torbenia.wwdz.view.uploadMediaView.listener.PathsListener;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitDocumentFragment extends BaseFragment {
    /**
     * Required before any upload starts; onViewClicked refuses an empty or null value.
     */
    @Autowired
    String itemId = "";

    /**
     * Optional instruction text, shown only when it is non-empty.
     */
    @Autowired
    String submitExplain = "";
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(2131302796)
    TextView tvSubmitDocumentExplain;
    @BindView(R.id.tv_description_count)
    TextView tvDescriptionCount;
    @BindView(com.example.modelcommon.R.id.view_divider)
    View viewDivider;
    @BindView(R.id.uploadMediaView)
    UploadMediaView uploadMediaView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set only by updateSubmitButton from the count of picked media, and checked by onViewClicked.
     */
    private boolean canSubmit = false;
    /**
     * Upload results, filled by the paths callback just before submit runs. The field is null
     * until the first upload completes.
     */
    private List<String> picUrls;

    private List<String> videoUrls;

    private void initListener() {
        // The upload leads here when it completes. Submission happens only after this callback
        // delivers at least one picture or video URL.
        uploadMediaView.setOnUploadListener(new PathsListener() {
            @Override
            public void onPathsChanged(List<String> pictures, List<String> videos) {
                picUrls = pictures;
                videoUrls = videos;
                if ((picUrls == null || picUrls.isEmpty())
                        && (videoUrls == null || videoUrls.isEmpty())) {
                    ToastUtils.showToastText(getActivity(), "请上传照片或视频");
                    return;
                }
                submit();
            }
        });

        // Fires as media are picked, before any upload, so the button state follows the current
        // selection.
        uploadMediaView.setOnPickListener((photoCount, videoCount) -> {
            updateSubmitButton(photoCount, videoCount);
        });

        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the typed length against 100; for example, "abc" displays 3/100.
                tvDescriptionCount.setText(editable.toString().length() + "/100");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    private void updateSubmitButton(int photoCount, int videoCount) {
        // Example: 0 photos and 0 videos give false, while 2 photos and 0 videos give true.
        canSubmit = photoCount + videoCount >= 1;
        if (canSubmit) {
            btnSubmit.setBackgroundResource(2131231521);
        } else {
            btnSubmit.setBackgroundResource(2131231520);
        }
    }

    /**
     * Use this factory so the argument keys match the ones the injector reads.
     */
    public static SubmitDocumentFragment newInstance(String itemId, String submitExplain) {
        SubmitDocumentFragment fragment = new SubmitDocumentFragment();
        Bundle args = new Bundle();
        args.putString("itemId", itemId);
        args.putString("submitExplain", submitExplain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131493540;
    }

    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("picUrls", picUrls);
        map.put("videoUrls", videoUrls);
        // The remark may be empty; nothing here validates it.
        map.put("remark", etDescription.getText().toString());
        WwdzNet.getInstance().createService(AppraisalService.class)
                .uploadAppraiserExtraInfo(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(App.getInstance()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        // The fragment may be detached by the time the response arrives. Without
                        // the activity check, the finish call below would throw.
                        if (response == null || getActivity() == null) {
                            return;
                        }
                        // Broadcasts event code 1026 through the event bus, then closes the host
                        // activity.
                        EventBusUtils.postEvent(new EventMessage<>(1026));
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Object> response) {
                        // Shows a toast only for a non-empty message from the server; any other
                        // failure passes without feedback here.
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastUtils.showToastText(getActivity(), response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Injection must come first because submitExplain is read just below.
        ARouter.getInstance().inject(this);

        // A null or empty value keeps the explanation hidden.
        if (!TextUtils.isEmpty(submitExplain)) {
            tvSubmitDocumentExplain.setText(submitExplain);
            tvSubmitDocumentExplain.setVisibility(View.VISIBLE);
        }
        initListener();

    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // With no media picked, this shows a prompt asking for pictures and videos instead of
        // uploading.
        if (!canSubmit) {
            ToastUtils.showToastText(getActivity(), "请上传图片和视频");
            return;
        }

        // A missing item id stops the submission with a data-error toast.
        if (TextUtils.isEmpty(itemId)) {
            ToastUtils.showToastText(getActivity(), "数据错误");
            return;
        }

        // The upload runs asynchronously. Its result arrives in the paths callback registered in
        // initListener.
        uploadMediaView.startUpload();
    }

}
