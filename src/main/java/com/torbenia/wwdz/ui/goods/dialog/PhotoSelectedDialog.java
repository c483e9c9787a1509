/*
 * Shows a bottom dialog that lists image URLs in a three-column grid so one can be picked and sent
 * on. setData must be called before the view is built, since initView hands the list to a fresh
 * adapter. Tapping a photo opens a shared-element preview. The upload action sends the selected
 * URL with the item id and type to the decoration edit route, then closes. The dismiss listener is
 * called from onDismiss, however the dialog closed.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.goods.adapter.PhotoSelectedAdapter;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;
import com.example.modelcommon.R;

/**
 * 首页装修--其它视觉图的照片选择弹窗
 */
public class PhotoSelectedDialog extends WwdzBaseBottomDialog {

    @BindView(2131300305)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(2131299754)
    TextView photo_select_title;

    /**
     * Backs both the grid and the position lookups in openPreview and onUploadClick; setData
     * stores the reference as given.
     */
    private List<String> list;
    private String itemId;
    private String itemType;
    /**
     * Optional; called after super.onDismiss on each dismissal.
     */
    private PhotoDismissListener onDismissListener;

    /**
     * The tapped view's width and a transition name built from the URL and index 0 drive the
     * preview transition; getContext must be an Activity for the cast.
     */
    private void openPreview(View view, int position) {
        String imgUrl = list.get(position);
        MediaPickUtil.previewImageUrlWithTransition((Activity) getContext(), imgUrl, view.getWidth()
                , Pair.create(view, TransitionHelper.getTransitionName(imgUrl, 0)));

    }

    private void onUploadClick(PhotoSelectedAdapter adapter, View v) {
        // A negative selected position means nothing is chosen; a toast asks for a picture and the
        // dialog stays open.
        if (adapter.getSelectedPosition() >= 0) {
            // The selected position indexes the same list the adapter was given, so it maps
            // straight to a URL.
            String imgUrl = list.get(adapter.getSelectedPosition());
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl",imgUrl);
            bundle.putString("itemId", itemId);
            bundle.putString("itemType", itemType);
            
            // After navigating, the dialog is closed; the dismiss listener is then called from
            // onDismiss.
            RouteUtils.navigation("/app/mall/decoration/edit", bundle);
            close();
        } else {
            ToastUtils.showToastText(getContext(), "请选择一张图片");
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493322;
    }

    @Override
    public void initView() {
        PhotoSelectedAdapter adapter = new PhotoSelectedAdapter();
        adapter.setPhotos(list);

        // Three equal columns per row.
        rvPhoto.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvPhoto.setAdapter(adapter);

        photo_select_title.setTypeface(ViewUtil.getLocalSongtiTypeface());

        // 打开预览
        adapter.setOnPhotoClickListener((View v, int position) -> {
            openPreview(v, position);
        });

        // 确认上传
        tvUpload.setOnClickListener((View v) -> onUploadClick(adapter, v));

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Must run before initView; all three values are read later, when the grid is built and when
     * uploading.
     */
    public void setData(List<String> list, String itemId, String itemType) {
        this.list = list;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    public void setOnDismissListener(PhotoDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Callback with no arguments, fired whenever the dialog is dismissed.
     */
    public interface PhotoDismissListener {
        void onDismiss();
    }
}
