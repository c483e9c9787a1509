/*
 * Models a tip box in three parts: a title with colour, icon and text; a content block with text,
 * colour and a list of links; and a global background colour. Each part is a nested bean reached
 * through its getter. No getter in this tree substitutes a default, so any level can be null when
 * it was never set. Reading a link therefore goes from content to linkInfo to the link list to
 * each LinkBean, with a null check at every step.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;
import java.util.List;

public class SimpleTipsBody implements Serializable {


    /**
     * content : {"color":"#000000","linkInfo":{"color":"#000000","link":[{"link":"...","text":"链接1"},{"link":"...","text":"链接2"},{"link":"...","text":"链接3"}]},"text":"内容内容内容"}
     * global : {"bgColor":"#ff0000"}
     * title : {"color":"#000000","icon":"xxxxx.png","text":"温馨提示"}
     */

    private ContentBean content;
    /**
     * Holds page-wide settings; bgColor is the only one defined.
     */
    private GlobalBean global;
    private TitleBean title;

    public ContentBean getContent() {
        return content;
    }

    public GlobalBean getGlobal() {
        return global;
    }

    public TitleBean getTitle() {
        return title;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setGlobal(GlobalBean global) {
        this.global = global;
    }

    public void setTitle(TitleBean title) {
        this.title = title;
    }

    public static class ContentBean implements Serializable {
        /**
         * color : #000000
         * linkInfo : {"color":"#000000","link":[{"link":"...","text":"链接1"},{"link":"...","text":"链接2"},{"link":"...","text":"链接3"}]}
         * text : 内容内容内容
         */

        private String color;
        /**
         * linkInfo carries its own colour, separate from the content text colour, so links and
         * body text can be styled apart.
         */
        private LinkInfoBean linkInfo;
        private String text;

        public String getColor() {
            return color;
        }

        public LinkInfoBean getLinkInfo() {
            return linkInfo;
        }

        public String getText() {
            return text;
        }

        /**
         * Colours are raw strings, such as "#000000" in the sample; no parsing or validation
         * happens here, so a malformed value is stored unchanged.
         */
        public void setColor(String color) {
            this.color = color;
        }

        public void setLinkInfo(LinkInfoBean linkInfo) {
            this.linkInfo = linkInfo;
        }

        public void setText(String text) {
            this.text = text;
        }

        public static class LinkInfoBean implements Serializable {
            /**
             * color : #000000
             * link : [{"link":"...","text":"链接1"},{"link":"...","text":"链接2"},{"link":"...","text":"链接3"}]
             */

            private String color;
            /**
             * List order is kept as given, and duplicate entries are allowed.
             */
            private List<LinkBean> link;

            public String getColor() {
                return color;
            }

            /**
             * Returns the stored list itself, possibly null, so changes made through the result
             * change this object.
             */
            public List<LinkBean> getLink() {
                return link;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setLink(List<LinkBean> link) {
                this.link = link;
            }

            public static class LinkBean implements Serializable {
                /**
                 * link : 跳转链接
                 * text : 链接1
                 */

                private String link;
                /**
                 * Either field may be null on its own; nothing requires a label to have a target.
                 */
                private String text;

                public String getLink() {
                    return link;
                }

                public String getText() {
                    return text;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }

    public static class GlobalBean implements Serializable {
        /**
         * bgColor : #ff0000
         */

        private String bgColor;

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }
    }

    /**
     * icon is stored as given, and the sample is just a file name; no URL building happens here.
     */
    public static class TitleBean implements Serializable {
        /**
         * color : #000000
         * icon : xxxxx.png
         * text : 温馨提示
         */

        private String color;
        private String icon;
        private String text;

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
