/*
 * Form section holding a description field with a character counter and an UploadMediaView for
 * photos. The constructor inflates the layout into the view itself and binds its children. submit
 * reports completion at once when no picture is selected; otherwise it starts the upload. The
 * upload view then passes back the resulting paths, which are stored for getPictureList before the
 * same completion callback fires.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.view.uploadMediaView.UploadMediaView;
import com.torbenia.wwdz.view.uploadMediaView.listener.PathsListener;

import java.util.List;
import com.example.modelcommon.R;

public class DeliveryDescAndCertificateView extends LinearLayout {

    private final Context context;

    @BindView(R.id.edt_desc)
    EditText edtDesc;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.uploadMediaView)
    UploadMediaView uploadMediaView;

    /**
     * Updated from the upload view's pick callback; submit uses it to decide whether an upload is
     * needed.
     */
    private boolean hasPictures = false;
    /**
     * Null until the upload view first reports paths.
     */
    private List<String> pictureList;

    private UploadCompleteListener imageUploadListener;

    public DeliveryDescAndCertificateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = View.inflate(context, 2131493941, this);
        ButterKnife.bind(this, view);
        edtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, for example 37/200.
                tvNum.setText(s.length() + "/200");
            }
        });
        uploadMediaView.setOnUploadListener(new PathsListener() {
            @Override
            public void onPathsChanged(List<String> pathList, List<String> idList) {
                // Stores the paths before notifying, so a listener that reads getPictureList sees
                // this upload's result.
                pictureList = pathList;
                if (imageUploadListener != null) {
                    imageUploadListener.onUploadComplete();
                }
            }
        });
        uploadMediaView.setOnPickListener((add, selectSize) -> onPickChanged(add, selectSize));
    }

    private void onPickChanged(int add, int selectSize) {
        // True when one or more items are selected.
        boolean hasSelectedImage = selectSize >= 1;
        hasPictures = hasSelectedImage;
    }

    public void submit() {
        if (uploadMediaView != null) {
            //判空是否有图片
            if (!hasPictures) {
                if (imageUploadListener != null) {
                    imageUploadListener.onUploadComplete();
                }
                return;
            }
            uploadMediaView.startUpload();
        }
    }

    public String getDescContent() {
        String desc = "";
        if (edtDesc != null) {
            // Trimmed text, or an empty string before binding.
            desc = edtDesc.getText().toString().trim();
        }
        return desc;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setDescContent(String content) {
        if (edtDesc != null) {
            edtDesc.setText(content);
            edtDesc.clearFocus();
        }
    }

    /**
     * Focuses the field and puts the cursor after the text; content must not be null because its
     * length is read.
     */
    public void setDescContentIndex(String content) {
        if (edtDesc != null) {
            edtDesc.setText(content);
            edtDesc.requestFocus();
            edtDesc.setSelection(content.length());
        }
    }

    public void setImageUploadListener(UploadCompleteListener imageUploadListener) {
        this.imageUploadListener = imageUploadListener;
    }

    /**
     * 设置售后回显照片
     *
     * @param serviceImageList 售后回显照片列表
     */
    public void setServiceList(List<String> serviceImageList) {
        // Null or empty lists are ignored, leaving the upload view as it was.
        if (uploadMediaView != null && serviceImageList != null && !serviceImageList.isEmpty()) {
            uploadMediaView.setServiceImageList(serviceImageList);
        }
    }

    public interface UploadCompleteListener {

        void onUploadComplete();

    }

}
