/*
 * Bottom-sheet dialog that lists one tappable row per publish button of the model passed to
 * setData, which must be called before the dialog is shown. When the view is created, init builds
 * the rows. A missing model, an empty button list or any exception while building closes the
 * dialog instead. Tapping a row closes the dialog and opens that button's link.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomSheetDialog;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaPublishModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;

public class NirvanaPublishDialog extends WwdzBaseBottomSheetDialog {

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    /**
     * Read by init; when setData is never called it stays null and the dialog closes.
     */
    private NirvanaPublishModel nirvanaPublishModel;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_nirvanda_publish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        init();
    }

    public void init() {
        if (nirvanaPublishModel == null) {
            close();
            return;
        }
        try {
            if (nirvanaPublishModel.getPublishButtons() == null || nirvanaPublishModel.getPublishButtons().isEmpty()) {
                close();
                return;
            }
            // Clearing first keeps the rows from doubling if init runs again on the same view.
            ll_content.removeAllViews();
            for (int i = 0; i < nirvanaPublishModel.getPublishButtons().size(); i++) {
                NirvanaPublishModel.PublishButtons b = nirvanaPublishModel.getPublishButtons().get(i);
                // Null entries are skipped, so the row count can be smaller than the list size.
                if (b != null) {
                    NirvanaPublishItemView itemView = new NirvanaPublishItemView(getContext());
                    itemView.setData(b);
                    // Each item measures at its natural size.
                    itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the fast-click check, so a filtered tap
                            // still closes it without opening the link.
                            close();
                            if (!ClickFilter.isFastClick()) {
                                // A button with an empty link only closes the dialog.
                                if (ValueUtils.isNotEmptyText(b.getButtonJumpUrl())) {
                                    SchemeUtil.openUrl(getContext(), b.getButtonJumpUrl());
                                }
                            }
                        }
                    });
                    ll_content.addView(itemView);
                }
            }
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a row that cannot be built, closes the dialog rather than
            // leaving it half filled.
            close();
        }
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isClick) {
        TrackDialogData trackDialogData = new TrackDialogData();
        // The same tracking title is used for every view, whether clicked or shown.
        trackDialogData.setTitle("首页瘦身_发布");
        return trackDialogData;
    }

    public void setData(NirvanaPublishModel nirvanaPublishModel) {
        this.nirvanaPublishModel = nirvanaPublishModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, giving the sheet's window the rounded-top white background.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.round_rect_white_10_top);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
