/*
 * Shows a full-screen dialog that cannot be cancelled and pages through a list of image strings in
 * a ViewPager, with one ImageView per page. Call setGuideImages before the view is created,
 * because onViewCreated reads the list to build the adapter and closes the dialog at once if the
 * list is empty. A tap on the image of the last page dismisses the dialog, and onDismiss then
 * passes the event on to the optional listener.
 */
package com.torbenia.wwdz.view.tracecodeGuideDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.glide.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen guide that pages through images. A tap on the image on the last page closes it; with no
 * images to show, it closes itself.
 */
public class TraceCodeGuideDialog extends AppCompatDialogFragment {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;

    @NonNull
    private List<String> guideImages = new ArrayList<>();

    /**
     * The list is kept as given, not copied, and the adapter reads its size and entries from it on
     * every call.
     */
    public void setGuideImages(@NonNull List<String> guideImages) {
        this.guideImages = guideImages;
    }

    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling turned off, the back key and taps outside do not close the dialog; only
        // a last-page tap or an empty list closes it.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trace_guide_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != dismissListener) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        vpGuide.setAdapter(adapter);
        // Keeping as many offscreen pages as there are images means every page stays attached once
        // it is created.
        vpGuide.setOffscreenPageLimit(guideImages.size());
        // Allowing state loss lets the dismiss go through even after the fragment's state has been
        // saved.
        if (guideImages.isEmpty()) {
            dismissAllowingStateLoss();
        }
    }

    class GuidePagerAdapter extends PagerAdapter {

        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.shape_dialog_corner)
                .fitCenter();

        @Override
        public int getCount() {
            return guideImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a reference
            // comparison is enough here.
            return view == object;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setOnClickListener(view -> dismissOnLastPage(position, view));
            container.addView(imageView);
            GlideImageUtil.getInstance().loadSafe(getContext(), guideImages.get(position), imageView, requestOptions);
            return imageView;
        }

        private void dismissOnLastPage(int position, View view) {
            // With three images lastIndex is 2, so taps on pages 0 and 1 return early and only
            // page 2 dismisses.
            int lastIndex = guideImages.size() - 1;
            if (position != lastIndex) {
                return;
            }
            dismissAllowingStateLoss();
        }
    }
}
