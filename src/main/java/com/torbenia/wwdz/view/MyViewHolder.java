/*
 * Builds a RecyclerView holder that keeps its item view and offers shortcuts for finding a child
 * view or setting a TextView's text by id.
 */
package com.torbenia.wwdz.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MyViewHolder extends RecyclerView.ViewHolder {
    private final View rootView;

    public MyViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public TextView bindText(int id, String charSequence) {
        // The cast fails when the id is not a TextView, and a missing id makes the result null.
        TextView view  = (TextView) rootView.findViewById(id);
        view.setText(charSequence);
        return view;
    }

}
