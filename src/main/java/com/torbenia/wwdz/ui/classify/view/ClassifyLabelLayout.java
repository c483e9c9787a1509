/*
 * A horizontal row of radio-button labels for one category, fetched through
 * ForSearchService.getLabelSearch, that keeps the selected label's name and facadeCategoryId for
 * building later requests. loadLabels fetches the labels, and renderLabels rebuilds the buttons,
 * resets the selection to the first label, checks the one named by the key, and reports the
 * selection and the row height to Callback2. A check change updates the same two selection fields
 * through onLabelChecked. onScrolled slides the label container up out of view or back down by
 * animating its translationY, with one busy flag per direction.
 */
package com.torbenia.wwdz.ui.classify.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.classify.model.ClassifyNewItemLabel;
import com.torbenia.wwdz.ui.classify.service.ForSearchService;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyLabelLayout extends FrameLayout {
    private final RadioGroup labelGroup;
    private final ViewGroup labelContainer;
    @Nullable
    private Callback2 callback;
    /**
     * Along with label, this holds the current selection. Both are empty while no labels are
     * shown.
     */
    private String facadeCategoryId = "";
    private String label = "";
    /**
     * This and translateOnShow do the same thing: they apply each animated value as the
     * container's vertical offset.
     */
    private void translateOnHide(ValueAnimator animation) {
        labelContainer.setTranslationY((float) animation.getAnimatedValue());
    }

    private void translateOnShow(ValueAnimator animation) {
        labelContainer.setTranslationY((float) animation.getAnimatedValue());
    }

    /**
     * Set while a hide (topAnimating) or show (bottomAnimating) animation runs, so repeated scroll
     * events do not start a second one in the same direction.
     */
    private boolean topAnimating = false;
    private boolean bottomAnimating = false;

    /**
     * Set only when a rendered label's name matches the key. Otherwise it stays 0, the first
     * label, as each render resets it.
     */
    private int checkedIndex = 0;

    public ClassifyLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_label, this, true);
        labelGroup = view.findViewById(R.id.label_group);
        labelContainer = view.findViewById(R.id.label_container);
    }

    /**
     * Reacts only to a button becoming checked with a label bean tag. A name equal to the current
     * label is ignored, so checking the first label right after a render causes no extra callback.
     */
    private void onLabelChecked(CompoundButton c, boolean checked) {
        if (checked && c.getTag() instanceof ClassifyNewItemLabel.CategoryLabelBean) {
            ClassifyNewItemLabel.CategoryLabelBean bean = (ClassifyNewItemLabel.CategoryLabelBean) c.getTag();
            if (!label.equals(bean.getName())) {
                facadeCategoryId = bean.getFacadeCategoryId();
                label = bean.getName();
                if (callback != null) {
                    callback.onLabelSelected();
                }
            }
        }
    }

    public String getLabel() {
        return label;
    }

    private void renderEmptyLabels(List<ClassifyNewItemLabel.CategoryLabelBean> labelBeans) {
        renderLabels(labelBeans, "");
    }

    /**
     * Clears the selection before rebuilding, so an empty list leaves label and facadeCategoryId
     * empty.
     */
    private void renderLabels(List<ClassifyNewItemLabel.CategoryLabelBean> labelBeans, String key) {
        labelGroup.removeAllViews();
        facadeCategoryId = "";
        label = "";
        checkedIndex = 0;
        for (int i = 0; i < labelBeans.size(); ++i) {
            ClassifyNewItemLabel.CategoryLabelBean item = labelBeans.get(i);
            // Inflating with the group as parent but not attached gives the button RadioGroup
            // layout params, which extend LinearLayout params and make the cast below valid.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.layout_label_item, labelGroup, false);
            // Ids run from 0 to n-1, so labelGroup.check(checkedIndex) can find a button by its
            // position.
            radioButton.setId(i);
            radioButton.setText(item.getName());
            radioButton.setTag(item);
            radioButton.setOnCheckedChangeListener(this::onLabelChecked);
            int itemMargin = (int) ScreenUtils2.dpToPxFloat(10);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            radioButton.setPadding(CommonUtil.dp2px(5),0,CommonUtil.dp2px(5),0);

            radioButton.setMinWidth(CommonUtil.dp2px(76));

            // Each label has a 10 dp right margin and the first also has a left one, so the row
            // has equal gaps at both ends and between labels.
            layoutParams.rightMargin = itemMargin;
            if (i == 0) {
                layoutParams.leftMargin = itemMargin;
            }
            labelGroup.addView(radioButton);
            // Matches on the exact name, and a later duplicate wins. For labels A, B and C with
            // key "C", checkedIndex becomes 2.
            if (item.getName().equals(key)) {
                checkedIndex = i;
            }
        }
        // The first label is stored before check() runs, so onLabelChecked reports a change and
        // overwrites these fields only when the key picked a different label.
        if (!labelBeans.isEmpty()) {
            facadeCategoryId = labelBeans.get(0).getFacadeCategoryId();
            label = labelBeans.get(0).getName();
            labelGroup.check(checkedIndex);
        }
        if (callback != null) {
            callback.onLabelSelected();
        }
        // scroll the preselected label into view once laid out
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Index 0 is already at the start of the row, so no scroll is needed. The runnable
                // reads the field when it runs a second later, so a newer render decides the
                // target.
                if (checkedIndex == 0) {
                    return;
                }
                // The child can be missing if a later render built fewer labels before this
                // delayed run.
                if(labelGroup.getChildAt(checkedIndex) == null){
                    return;
                }
                // Scrolls so the label starts 5 dp (half of 10 dp) in from the left edge. At
                // density 3, a label at left 600 px scrolls to 585.
                labelContainer.scrollTo((int) (labelGroup.getChildAt(checkedIndex).getLeft() - ScreenUtils2.dpToPxFloat(10) / 2), 0);
            }
        }, 1000);
        ViewUtils.setVisible(labelContainer, !labelBeans.isEmpty());
        if (labelContainer.getVisibility() == VISIBLE) {
            if (callback != null) {
                // The reported height is the group's vertical padding plus 32 dp. A hidden
                // container reports 0.
                callback.onHeightChanged(labelGroup.getPaddingTop() + labelGroup.getPaddingBottom() + CommonUtil.dp2px(32));
            }
        } else {
            if (callback != null) {
                callback.onHeightChanged(0);
            }
        }
    }

    /**
     * The label argument is the name to preselect. An empty category id clears the row without a
     * network call.
     */
    public void loadLabels(String facadeCategoryId, String label) {
        if (TextUtils.isEmpty(facadeCategoryId)) {
            renderEmptyLabels(Collections.emptyList());
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("facadeCategoryId", facadeCategoryId);
        params.put("facadeCategoryType", 1);
        WwdzNet.getInstance().createService(ForSearchService.class)
                .getLabelSearch(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<ClassifyNewItemLabel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<ClassifyNewItemLabel> result) {
                        // Any failure clears the row, so the selection becomes empty and the
                        // height is reported as 0.
                        renderEmptyLabels(Collections.emptyList());
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ClassifyNewItemLabel> result) {
                        if (result.getData() == null || !ValueUtils.isNotEmptyCollection(result.getData().getFacadeFrontSubCategoryVO())) {
                            renderEmptyLabels(Collections.emptyList());
                        } else {
                            // Here label is the method parameter, which hides the field, so the
                            // caller's requested name is the key.
                            renderLabels(result.getData().getFacadeFrontSubCategoryVO(), label);
                        }
                    }
                });
    }

    /**
     * Adds the key only when a label is selected. Otherwise any value already in the map stays.
     */
    public void putFacadeCategoryId(@NonNull Map<String, Object> params) {
        if (!TextUtils.isEmpty(facadeCategoryId)) {
            params.put("facadeCategoryId", facadeCategoryId);
        }
    }

    /**
     * Scroll deltas of 5 or less in either direction are ignored. A positive delta hides the
     * container by its measured height, and a negative one brings it back to 0.
     */
    public void onScrolled(int dy) {
        if (dy > 5) {
            if (topAnimating) {
                return;
            }
            if (labelContainer.getTranslationY() == -labelContainer.getMeasuredHeight()) {
                return;
            }
            // Starts from the current offset, so a container caught partway through moves on
            // smoothly instead of jumping.
            ValueAnimator animator = ValueAnimator.ofFloat(labelContainer.getTranslationY(), -labelContainer.getMeasuredHeight());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    topAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    topAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    topAnimating = false;
                }
            });
            animator.addUpdateListener(this::translateOnHide);
            animator.start();
        } else if (dy < -5) {
            if (bottomAnimating) {
                return;
            }
            if (labelContainer.getTranslationY() == 0) {
                return;
            }
            ValueAnimator animator = ValueAnimator.ofFloat(labelContainer.getTranslationY(), 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    bottomAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    bottomAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    bottomAnimating = false;
                }
            });
            animator.addUpdateListener(this::translateOnShow);
            animator.start();
        }
    }

    public void setCallback(@Nullable Callback2 callback) {
        this.callback = callback;
    }

    /**
     * onHeightChanged gets the visible label row height in pixels, or 0 when the row is hidden.
     */
    public interface Callback2 {
        void onLabelSelected();

        void onHeightChanged(int height);

    }
}
