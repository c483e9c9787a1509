/*
 * Shows a fixed list of strings in a RecyclerView, one text row for each string. The constructor
 * copies the given list, so later changes the caller makes to it are not seen.
 */
package com.torbenia.wwdz.ui.home.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbenia.wwdz.R;

import java.util.ArrayList;
import java.util.List;

public class HomeRedioAdapter extends RecyclerView.Adapter<HomeRedioAdapter.RedioVH> {

    private List<String> items = new ArrayList<>();
    private Context context;

    public HomeRedioAdapter(List<String> items, Context context){
        this.items.clear();
        // Passing a null list throws a NullPointerException here.
        this.items.addAll(items);
        this.context = context;
    }

    @Override
    public RedioVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout
        // parameters, and RecyclerView attaches it later.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_redio, parent, false);

        RedioVH redioVH = new RedioVH(view);
        return redioVH;
    }

    @Override
    public void onBindViewHolder(RedioVH holder, int position) {
        holder.content.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RedioVH extends RecyclerView.ViewHolder {

        public TextView content;

        public RedioVH(View view){
            super(view);
            // The text view is looked up once per holder, so binding only sets the text.
            content = (TextView) view.findViewById(R.id.tv_redio_content);
        }
    }
}
