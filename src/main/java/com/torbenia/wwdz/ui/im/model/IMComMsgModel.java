/*
 * Describes one structured IM message by an int type, a unique id and three optional bodies: small
 * rich-text, rich-text and text-link. The constructor requires the type; the body and id setters
 * return this, so calls chain, e.g. new
 * IMComMsgModel(TYPE_TEXT_LINK).setUniqueId(id).setTextLinkBody(body). Nothing ties the type to
 * which body is set.
 */
package com.torbenia.wwdz.ui.im.model;

import com.torbenia.wwdz.ui.im.cusmsg.bean.RichTextBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.RichTextSmallBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.TextLinkBody;

/**
 * 通用的结构化消息
 */
public class IMComMsgModel {

    public static final int TYPE_RICH_TEXT_SMALL = 2242;//小卡片消息
    public static final int TYPE_RICH_TEXT = 2243;//大卡片消息
    public static final int TYPE_TEXT_LINK = 2246;//文本链接消息
    public static final int TYPE_DEFAULT = -999;

    private int type;

    private String uniqueId;

    private RichTextSmallBody richTextSmallBody;
    private RichTextBody richTextBody;
    private TextLinkBody textLinkBody;

    public RichTextBody getRichTextBody() {
        // Never returns null, but a body built here is not kept, so changes to it are lost unless
        // passed to setRichTextBody; the two body getters below follow the same rule.
        return richTextBody == null ? new RichTextBody() : richTextBody;
    }

    public RichTextSmallBody getRichTextSmallBody() {
        return richTextSmallBody == null ? new RichTextSmallBody() : richTextSmallBody;
    }

    public TextLinkBody getTextLinkBody() {
        return textLinkBody == null ? new TextLinkBody() : textLinkBody;
    }

    public int getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public IMComMsgModel setRichTextBody(RichTextBody richTextBody) {
        this.richTextBody = richTextBody;
        return this;
    }

    public IMComMsgModel setRichTextSmallBody(RichTextSmallBody richTextSmallBody) {
        this.richTextSmallBody = richTextSmallBody;
        return this;
    }

    public IMComMsgModel setTextLinkBody(TextLinkBody textLinkBody) {
        this.textLinkBody = textLinkBody;
        return this;
    }

    public IMComMsgModel(int type) {
        this.type = type;
    }
    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setType(int type) {
        this.type = type;
    }

    public IMComMsgModel setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }
}
