/*
 * Shows each address entry as a row with name, phone, the area and street address joined into one
 * text, and a radio button marking the default entry. Taps on the row, the radio button, the edit
 * view and the delete view all go to the one AddressListener set through setListener. Each
 * holder's setData reads the adapter's shared mode field, so a mode change only reaches rows bound
 * after it. For the default entry, a tag image loads asynchronously into a target on the address
 * view and is drawn as an image span in front of the text. For other entries, any pending load on
 * that view is cleared first.
 */
package com.torbenia.wwdz.ui.me.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.view.PaddedImageSpan;
import com.torbenia.wwdz.ui.me.model.AddressModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.Locale;

public class AddressAdapter extends RecyclerArrayAdapter<AddressModel> {
    /**
     * Read on every bind: 4 hides the default radio button, and any other value, including the
     * initial 0, shows it.
     */
    private int mode;
    /**
     * May be null; each dispatch method then drops the event.
     */
    private AddressListener listener;

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(parent);
    }

    /**
     * Holders are recycled, so setData rebinds every text, visibility and click listener from the
     * new model each time.
     */
    public class AddressViewHolder extends BaseViewHolder<AddressModel> {
        private final ViewGroup itemRoot;
        private final TextView nameView;
        private final TextView addressView;
        private final TextView phoneView;
        private final RadioButton defaultRadio;
        private final TextView editView;
        private final TextView deleteView;

        AddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_address);
            itemRoot = $(R.id.fl_root);
            nameView = $(R.id.tv_name);
            addressView = $(R.id.tv_address);
            phoneView = $(R.id.tv_phone);
            defaultRadio = $(R.id.rb_default);
            editView = $(R.id.tv_edit);
            deleteView = $(R.id.tv_delete);
        }

        @Override
        public void setData(AddressModel model) {
            phoneView.setTypeface(ViewUtil.getBrownRegularTypeface());
            if (mode == 4) {
                defaultRadio.setVisibility(View.GONE);
            } else {
                // Only isDefault equal to 1 checks the radio; any other value leaves it unchecked.
                defaultRadio.setChecked(model.getIsDefault() == 1);
                defaultRadio.setVisibility(View.VISIBLE);
                defaultRadio.setOnClickListener(v -> onDefaultClick(model, v));
            }
            nameView.setText(model.getUserName());
            // Commas in the area become spaces, e.g. "A,B,C" becomes "A B C"; a null or empty area
            // becomes an empty prefix.
            String area = TextUtils.isEmpty(model.getArea()) ? "" : model.getArea().replaceAll(",", " ");
            // Area and street are joined with no separator, e.g. "A B C" and "12 Road" give "A B
            // C12 Road".
            final String addressText = String.format(Locale.CHINA, "%s%s", area, model.getAddress());
            // The plain text is set at once so the row is readable before the tag image arrives;
            // the spanned text replaces it later.
            addressView.setText(addressText);

            if (model.getIsDefault() == 1) {
                // 加载默认标签
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.icon_tag_default_address);
                builder.clearPlaceholderAndError();
                // Width is passed as Integer.MIN_VALUE and height as 16dp; the drawn size is set
                // again in onResourceReady.
                builder.setOverrideSize(Integer.MIN_VALUE, ScreenUtils2.dpToPx(getContext(), 16.0F));
                builder.setDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                builder.setDontTransform(true);

                // The target is tied to addressView, so a later load or clear on the same view
                // replaces this request, which keeps a recycled row from receiving an earlier
                // row's tag.
                ImageLoader.loadTarget(builder.build(), new CustomViewTarget<View, Drawable>(addressView) {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        final int height = ScreenUtils2.dpToPx(getContext(), 18.0F);
                        // Keeps the aspect ratio at 18dp height; e.g. a 60x20 drawable with height
                        // 54px gets width 60/20*54 = 162px, computed in double before truncating.
                        resource.setBounds(0, 0, (int) ((double) resource.getIntrinsicWidth() / resource.getIntrinsicHeight() * height), height);

                        int padding = ScreenUtils2.dpToPx(getContext(), 6.0F);
                        final PaddedImageSpan span = new PaddedImageSpan(resource, 0, padding);
                        // A "$" placeholder is put in front and covered by the span over index 0
                        // to 1, so the tag image replaces that character and sits before the
                        // address.
                        final SpannableString spannableString = new SpannableString("$" + addressText);
                        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        addressView.setText(spannableString);
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // When the request is cleared, for example on rebind, the row falls back
                        // to the address text without the tag.
                        addressView.setText(addressText);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }
                });
            } else {
                // 清空标签
                Glide.with(getContext()).clear(addressView);
                // Clearing any request on this view first matters for recycled holders: an earlier
                // default row's tag load could otherwise finish and overwrite this text.
                addressView.setText(addressText);
            }
            phoneView.setText(model.getUserPhone());
            // The lambdas capture this bind's model, so a recycled row reports the entry it
            // currently shows.
            itemRoot.setOnClickListener((v) -> onItemClick(model, v));
            editView.setOnClickListener((v) -> onEditClick(model, v));
            deleteView.setOnClickListener((v) -> onDeleteClick(model, v));
        }

        private void onDefaultClick(AddressModel model, View v) {
            dispatchDefault(model);
        }

        private void onItemClick(AddressModel model, View v) {
            dispatchItemClick(model);
        }

        private void onEditClick(AddressModel model, View v) {
            dispatchEdit(model);
        }

        private void onDeleteClick(AddressModel model, View v) {
            // Only the id goes out; dispatchDelete drops a null or empty id.
            dispatchDelete(model.getAddressId());
        }
    }

    private void dispatchItemClick(AddressModel model) {
        if (this.listener != null && model != null) {
            this.listener.onAddressClick(model);
        }
    }

    private void dispatchEdit(AddressModel model) {
        if (this.listener != null && model != null) {
            this.listener.onAddressEdit(model);
        }
    }

    private void dispatchDefault(AddressModel model) {
        if (this.listener != null && model != null) {
            this.listener.onDefaultChanged(model);
        }
    }

    private void dispatchDelete(String addressId) {
        if (this.listener != null && !TextUtils.isEmpty(addressId)) {
            this.listener.onAddressDelete(addressId);
        }
    }

    public void setEditable(boolean editable) {
    }

    public void setListener(AddressListener listener) {
        this.listener = listener;
    }

    /**
     * Rows already on screen keep their radio state until rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelectedId(@Nullable String id) {
    }

    /**
     * Callbacks receive the bound model, except deletion, which receives only the address id.
     */
    public interface AddressListener {

        void onAddressClick(AddressModel model);

        void onAddressEdit(AddressModel model);

        void onDefaultChanged(AddressModel model);

        void onAddressDelete(String addressId);
    }
}
