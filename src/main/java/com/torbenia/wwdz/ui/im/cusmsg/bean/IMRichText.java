/*
 * Holds a rich-text message template: an optional plain text plus an ordered list of items, each
 * tagged with a type string and carrying a raw JSON payload. RichTextItem keeps that payload as a
 * Gson JsonElement and returns it as JSON text; it never refers to TextData or ImageData. TextData
 * and ImageData describe text and image content on their own. Action encodes what acting on a text
 * run does as a set of bit flags.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 富文本模板
 *
 */
public class IMRichText implements Serializable {

    /**
     * Null until set; read it through getRichText, which substitutes an empty list.
     */
    private List<RichTextItem> richText;
    private String text;

    public List<RichTextItem> getRichText() {
        // Collections.emptyList is immutable and shared, so adding to the result when no list was
        // set throws UnsupportedOperationException; pass a mutable list to setRichText first if
        // the list will be edited.
        return richText == null ? Collections.emptyList() : richText;
    }

    public String getText() {
        return text;
    }

    public void setRichText(List<RichTextItem> richText) {
        this.richText = richText;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * type is a bit set, not a single choice, so several behaviours can be on at once, and one
     * data string serves every flag that is set.
     */
    public static class Action {

        /**
         * The flags are distinct powers of two so they combine with |; ACTION_NONE is the empty
         * set and makes every is* check false.
         */
        public static final int ACTION_NONE = 0;
        // 跳转
        public static final int ACTION_JUMP = 0x1;
        // 填充
        public static final int ACTION_SEND = 0x2;
        // 复制
        public static final int ACTION_COPY = 0x4;
        // 电话
        public static final int ACTION_CALL = 0x8;

        private String data; //操作行为数据
        private int type;

        public String getData() {
            return data;
        }

        public int getType() {
            return type;
        }

        /**
         * Each is* check masks one bit. Example: type 6 (0x2 | 0x4) gives isSend and isCopy true
         * and isJump and isCall false; type 15 sets all four.
         */
        public boolean isCall() {
            return (type & ACTION_CALL) != 0;
        }

        public boolean isCopy() {
            return (type & ACTION_COPY) != 0;
        }

        public boolean isJump() {
            return (type & ACTION_JUMP) != 0;
        }

        public boolean isSend() {
            return (type & ACTION_SEND) != 0;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Width, height and alignToFont are plain ints with no unit or range enforced here; an unset
     * value reads as 0.
     */
    public static class ImageData {

        private int alignToFont; //是否跟字体对齐
        private int height;
        private String url;
        private int width;

        public int getAlignToFont() {
            return alignToFont;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setAlignToFont(int alignToFont) {
            this.alignToFont = alignToFont;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * type is a free string: TYPE_TEXT and TYPE_IMAGE are the two values named here, and nothing
     * stops other strings being stored.
     */
    public static class RichTextItem {
        public static final String TYPE_TEXT = "text";
        public static final String TYPE_IMAGE = "image";

        private JsonElement data;
        private String type;

        /**
         * Returns the payload re-serialised as JSON text, not a Java string value. An object gives
         * its full JSON, and a JSON string primitive keeps its quotes, so "hi" comes back with the
         * quote characters. A null field becomes an empty string, which is not valid JSON.
         */
        public String getData() {
            return data == null ? "" : data.toString();
        }

        public String getType() {
            return type;
        }

        /**
         * The only setter for the payload; it writes the data field that getData reads.
         */
        public void setBody(JsonElement body) {
            this.data = body;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Styling and behaviour of one text run. Colours are kept separately for the sender side and
     * the receiver side, and style is a free string, with the four STYLE_ constants as its named
     * values.
     */
    public static class TextData {

        public static final String STYLE_BOLD = "bold"; //加粗
        public static final String STYLE_ITALIC = "italic"; //斜体
        public static final String STYLE_BROWN_REGULAR = "brownRegular"; //加粗、褐色
        public static final String STYLE_NORMAL = "normal";

        private Action action;
        private String content;
        private boolean lineWrap; //是否换行
        private String receiverColor; //字体颜色
        private String senderColor; //字体颜色
        private int size; //字体大小
        private String style;
        private boolean underline; //是否加下划线

        /**
         * Null when the run has no action; unlike content, it gets no default object.
         */
        public Action getAction() {
            return action;
        }

        /**
         * Null content reads as an empty string, so callers can append or measure it without a
         * check; the other string getters return null when unset.
         */
        public String getContent() {
            return content == null ? "" : content;
        }

        public String getReceiverColor() {
            return receiverColor;
        }

        public String getSenderColor() {
            return senderColor;
        }

        public int getSize() {
            return size;
        }

        public String getStyle() {
            return style;
        }

        public boolean isLineWrap() {
            return lineWrap;
        }

        public boolean isUnderline() {
            return underline;
        }

        public void setAction(Action action) {
            this.action = action;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLineWrap(boolean lineWrap) {
            this.lineWrap = lineWrap;
        }

        public void setReceiverColor(String receiverColor) {
            this.receiverColor = receiverColor;
        }

        public void setSenderColor(String senderColor) {
            this.senderColor = senderColor;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setUnderline(boolean underline) {
            this.underline = underline;
        }
    }
}
