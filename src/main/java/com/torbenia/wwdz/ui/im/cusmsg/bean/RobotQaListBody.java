/*
 * Groups a robot Q&A reply into a title, a body and a list of entries, each an IMRichText.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RobotQaListBody implements Serializable {

    private IMRichText content;
    private List<IMRichText> list;
    private IMRichText title;

    public IMRichText getContent() {
        return content;
    }

    public List<IMRichText> getList() {
        // A null list reads as an immutable empty list; title and content stay null when unset.
        return list == null ? Collections.emptyList() : list;
    }

    public IMRichText getTitle() {
        return title;
    }

    public void setContent(IMRichText content) {
        this.content = content;
    }

    public void setList(List<IMRichText> list) {
        this.list = list;
    }

    public void setTitle(IMRichText title) {
        this.title = title;
    }
}
