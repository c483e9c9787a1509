/*
 * Gives error rows a holder whose item view is a bare, empty View made from the parent's context,
 * so nothing is drawn.
 */
package com.torbenia.wwdz.ui.order.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ErrorViewHolder extends BaseViewHolder{

    public ErrorViewHolder(ViewGroup viewGroup){
        super(new View(viewGroup.getContext()));
    }
}
