/*
 * Feeds a list of strings into a RecyclerView as an endless repeating strip. Whenever the list is
 * non-empty the item count is Integer.MAX_VALUE, and each position is wrapped back into the list
 * by modulo; setData only swaps the list reference.
 */
package com.torbenia.wwdz.ui.live.signin;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;

import java.util.ArrayList;
import java.util.List;

class SignInBannerAdapter extends RecyclerView.Adapter<SignInBannerAdapter.BannerViewHolder2> {

    private List<String> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder2 holder, int position) {
        // Example: with 3 items, position 7 shows items.get(1). The modulo depends on getItemCount
        // returning 0 for an empty list, so this is never reached with a size of zero.
        holder.setData(items.get(position % items.size()));
    }

    @NonNull
    @Override
    public BannerViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerViewHolder2(parent, R.layout.adapter_sign_in_banner);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows; otherwise the count has no practical end, so
        // scrolling keeps wrapping.
        return items == null || items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public void setData(List<String> items) {
        this.items = items;
    }

    static class BannerViewHolder2 extends BaseViewHolder<String> {

        private final TextView textView;

        public BannerViewHolder2(ViewGroup parent, int res) {
            super(parent, res);
            textView = $(R.id.text_view);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            textView.setText(data);
        }
    }
}
