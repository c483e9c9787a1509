/*
 * Collects a category, title, description and at least three pictures for an item in an order,
 * uploads the media, then sends everything to the live appraisal endpoint. Choosing a category,
 * editing text and picking media each call updateSubmitState, which enables the submit button only
 * when all four inputs are present. Tapping submit runs further checks and starts the upload; the
 * paths callback then stores the uploaded URLs and calls submit. On success the fragment posts
 * event 1026 and finishes the activity. orderNumber and itemId arrive through the Bundle from
 * newInstance and ARouter injection.
 */
package com.torbenia.wwdz.ui.order.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.appraisal.MultiLevelSelectDialog;
import com.torbenia.wwdz.ui.appraisal.model.CategoryListBean;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.util.ToastUtil;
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

public class SubmitLiveDocumentFragment extends BaseFragment {
    @Autowired
    String orderNumber = "";

    @Autowired
    String itemId = "";
    @BindView(2131297119)
    TextView tvType;
    @BindView(2131297116)
    EditText etTitle;
    @BindView(2131297115)
    EditText etContent;
    @BindView(2131297118)
    TextView tvLength;
    @BindView(2131297120)
    UploadMediaView uploadMediaView;
    @BindView(2131297113)
    Button btnSubmit;

    private boolean canSubmit = false;
    /**
     * Checked by onDocumentTypeClick; the category dialog opens only when this is non-null.
     */
    private List<CategoryListBean.CategoriesBean> categories;
    private List<String> picUrls;
    /**
     * Created in initListener, and it must exist before onDocumentTypeClick shows it.
     */
    private MultiLevelSelectDialog categoryDialog;
    /**
     * Holds the cid of the last category in the selected chain, as a string. While it is empty,
     * submission stays blocked.
     */
    private String categoryId = "";
    private List<String> videoUrls;
    /**
     * The picked-photo count from the pick listener. A value above 0 can enable the button, but
     * onViewClicked also requires at least 3.
     */
    private int picCount = 0;

    private void initData() {
    }

    private void initListener() {
        // The dialog is bound to this fragment here, before any click can show it.
        categoryDialog = MultiLevelSelectDialog.bindToFragment(this);
        categoryDialog.setSelectCallback(new MultiLevelSelectDialog.OnCategoriesSelectedListener() {
            @Override
            public void onSelected(CategoryListBean.CategoriesBean... categoriesBeans) {
                StringBuilder sb = new StringBuilder();
                // Example: picked beans named Jade then Bracelet, with cids 5 and 12, build
                // "Jade-Bracelet-" and leave categoryId as "12".
                for (CategoryListBean.CategoriesBean category : categoriesBeans) {
                    sb.append(category.getName()).append("-");
                    categoryId = "" + category.getCid();
                }
                // An empty selection adds nothing, so the label and the submit state stay as they
                // were.
                if (!TextUtils.isEmpty(sb)) {
                    // Drops the trailing dash, turning "Jade-Bracelet-" into "Jade-Bracelet".
                    sb.deleteCharAt(sb.length() - 1);
                    tvType.setText(sb.toString());
                    // The tag mirrors categoryId on the label view.
                    tvType.setTag(categoryId);
                    updateSubmitState();
                }
            }
        });

        // Called when the upload finishes. submit runs only if at least one picture or video URL
        // came back.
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

        // Only the second argument, the count, is used.
        uploadMediaView.setOnPickListener((index, count) -> onPickCountChanged(index,count));


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Length counter against 500; for example, ten characters show 10/500.
                tvLength.setText(editable.toString().length() + "/500");
                // Recomputes the submit state only while the field holds text.
                if (editable.toString().length() > 0) {
                    updateSubmitState();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // As with the content field, the state is recomputed only while the title holds
                // text.
                if (editable.toString().length() > 0) {
                    updateSubmitState();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });

        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Swallow the enter key so the title stays on one line
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * index is ignored. The count replaces picCount, and the button state is recomputed.
     */
    private void onPickCountChanged(int index, int count) {
        picCount = count;
        updateSubmitState();
    }

    /**
     * The parameter order is itemId first, then orderNumber. Both keys must match the ones the
     * injector reads.
     */
    public static SubmitLiveDocumentFragment newInstance(String itemId, String orderNumber) {
        SubmitLiveDocumentFragment fragment = new SubmitLiveDocumentFragment();
        Bundle args = new Bundle();
        args.putString("itemId", itemId);
        args.putString("orderNumber", orderNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131493539;
    }

    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("orderNumber", orderNumber);
        map.put("itemName", etTitle.getText().toString());
        map.put("itemDesc", etContent.getText().toString());
        // These are the uploaded URLs from the paths callback. The cid sent is the last selected
        // level.
        map.put("itemPicList", picUrls);
        map.put("itemVideo", videoUrls);
        map.put("cid", categoryId);
        WwdzNet.getInstance().createService(AppraisalService.class)
                .uploadLiveAppraiserInfo(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(App.getInstance()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        // Skips finishing if the fragment has lost its activity before the
                        // response arrives.
                        if (response == null || getActivity() == null) {
                            return;
                        }
                        EventBusUtils.postEvent(new EventMessage<>(1026));
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Object> response) {
                        // Only a non-empty server message is shown.
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastUtils.showToastText(getActivity(), response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fills orderNumber and itemId before anything else reads them.
        ARouter.getInstance().inject(this);
        // Sets the upload view to list video first and to show a photo hint of at least three.
        uploadMediaView.setVideoFirst(true);
        uploadMediaView.setShowPhotoTip("最少3张");
        initData();
        initListener();
    }

    public void updateSubmitState() {
        // Because of trim, a title or description made only of spaces counts as empty. Example:
        // with a category chosen, title "Vase", content "Ming" and picCount 1, the result is true;
        // with picCount 0 it is false.
        canSubmit = !TextUtils.isEmpty(categoryId)
                && !TextUtils.isEmpty(etTitle.getText().toString().trim())
                && !TextUtils.isEmpty(etContent.getText().toString().trim())
                && picCount > 0;
        if (canSubmit) {
            btnSubmit.setBackgroundResource(2131231521);
            // Clickable is toggled together with the background, so taps on a disabled button
            // normally do not reach onViewClicked.
            btnSubmit.setClickable(true);
        } else {
            btnSubmit.setBackgroundResource(2131231520);
            btnSubmit.setClickable(false);
        }
    }

    @OnClick(2131297113)
    public void onViewClicked() {
        // Returns silently when the inputs are incomplete.
        if (!canSubmit) {
            return;
        }

        // A picCount of 1 or 2 enables the button but stops here, with a toast asking for at least
        // three pictures.
        if (picCount < 3) {
            ToastUtil.showToastMessage("最少选择3张图片");
            return;
        }

        // An empty item id stops the submission with a data-error toast.
        if (TextUtils.isEmpty(itemId)) {
            ToastUtils.showToastText(getActivity(), "数据错误");
            return;
        }

        // The upload is asynchronous. Its URLs come back through the paths callback, which calls
        // submit.
        uploadMediaView.startUpload();
    }

    @OnClick(2131297114)
    public void onDocumentTypeClick() {
        // Until categories are loaded, or while there is no activity, this shows a toast saying
        // categories are being fetched.
        if (categories == null || getActivity() == null) {
            ToastUtil.showToastMessage("正在获取商品分类");
        } else {
            categoryDialog.show(getChildFragmentManager());
        }
    }
}
