/*
 * A FlowLayout that lays out evaluation labels next to two parallel lists: the label texts and
 * whether each one is selected. Callers register an EvaluateLabelListener and ask for the selected
 * texts or the label count.
 */
package com.torbenia.wwdz.ui.live.identifylive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torbenia.wwdz.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EvaluateLabelView extends FlowLayout {

    private final List<String> labels = new ArrayList<>();

    private final List<Boolean> selected = new ArrayList<>();

    private EvaluateLabelListener listener;

    public EvaluateLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View view) {
        super.addView(view);
    }

    public EvaluateLabelListener getListener() {
        return listener;
    }

    /**
     * Walks selected by index and keeps labels.get(i) for each true entry, so labels must be at
     * least as long as selected. If nothing is selected, or the lists are empty, the result is an
     * empty list.
     */
    public List<String> getSelectLabels(){
        List<String> labelList = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            Boolean isSelect = selected.get(i);
            if(isSelect){
                labelList.add(labels.get(i));
            }
        }
        return labelList;
    }

    public int getTotalLabelCount(){
        return null == labels ? 0 : labels.size();
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
    }

    public void setListener(EvaluateLabelListener listener) {
        this.listener = listener;
    }

    public interface EvaluateLabelListener{

    }
}
