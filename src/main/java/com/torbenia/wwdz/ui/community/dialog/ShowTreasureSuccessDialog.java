package com.torbenia.wwdz.ui.community.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * Success popup that invites the user to show off ("晒宝") what was just done: an optional image,
 * a title, a hint and one action button, plus a close icon. Both the button and the close icon
 * dismiss the popup after telling the listener.
 */
public class ShowTreasureSuccessDialog extends DialogFragment {

    private static final String KEY_IMAGE = "image_key";
    private static final String KEY_TITLE = "title_key";
    private static final String KEY_HINT = "hint_key";
    private static final String KEY_BUTTON = "button_key";

    public interface TreasureSuccessCallback {
        void onSubmitClicked();

        void onCloseClicked();
    }

    private TreasureSuccessCallback listener;

    /**
     * An empty image url hides the image; the texts are shown as given.
     */
    public static ShowTreasureSuccessDialog newInstance(String imageUrl, String title, String hint, String buttonText) {
        ShowTreasureSuccessDialog dialog = new ShowTreasureSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMAGE, imageUrl);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_HINT, hint);
        bundle.putString(KEY_BUTTON, buttonText);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(TreasureSuccessCallback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.dialog_show_treasure_success, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ImageView imageView = view.findViewById(R.id.iv_image);
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView hintView = view.findViewById(R.id.tv_content);
        TextView submitView = view.findViewById(R.id.tv_submit);
        String imageUrl = args.getString(KEY_IMAGE);
        ViewUtils.setVisible(imageView, !TextUtils.isEmpty(imageUrl));
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.load(ImageLoader.RequestBuilder.fromFragmentUrl(this, imageUrl).build(), imageView);
        }
        titleView.setText(args.getString(KEY_TITLE));
        hintView.setText(args.getString(KEY_HINT));
        ViewUtils.setVisible(hintView, !TextUtils.isEmpty(args.getString(KEY_HINT)));
        submitView.setText(args.getString(KEY_BUTTON));
        submitView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSubmitClicked();
            }
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseClicked();
            }
            dismissAllowingStateLoss();
        });
    }
}
