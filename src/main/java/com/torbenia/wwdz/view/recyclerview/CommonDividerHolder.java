/*
 * Holder for Object items that passes null to its base constructor and adds nothing to the base
 * setData.
 */
package com.torbenia.wwdz.view.recyclerview;

import com.torbenia.wwdz.base.BaseRViewHolder;

public class CommonDividerHolder extends BaseRViewHolder<Object> {

    protected CommonDividerHolder() {
        super(null);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }
}
