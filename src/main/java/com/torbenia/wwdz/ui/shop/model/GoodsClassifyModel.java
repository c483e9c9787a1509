/*
 * Models a goods category tree: the top-level node holds a name, a cid, a leaf flag, the integer
 * flags isWhiteAble and isInWhite, a whiteDesc text and its children. Each ChildrenBean child
 * carries the same flags plus a selection mark and a copy of its parent node, so a selected child
 * can report the chain above it. ChildrenBean also offers equality by cid and name, field copying,
 * and a map form holding cid and name.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsClassifyModel implements Serializable {

    private static final long serialVersionUID = -3040641730088899465L;

    private int isWhiteAble;
    private int isInWhite;
    private String name;
    private String whiteDesc;
    private boolean leaf;
    private long cid;
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public long getCid() {
        return cid;
    }

    public int getIsInWhite() {
        return isInWhite;
    }

    public int getIsWhiteAble() {
        return isWhiteAble;
    }

    public String getName() {
        // Returns an empty string for a null name, unlike ChildrenBean.getName, which can return
        // null.
        return name == null ? "" : name;
    }

    public String getWhiteDesc() {
        return whiteDesc;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setIsInWhite(int isInWhite) {
        this.isInWhite = isInWhite;
    }

    public void setIsWhiteAble(int isWhiteAble) {
        this.isWhiteAble = isWhiteAble;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWhiteDesc(String whiteDesc) {
        this.whiteDesc = whiteDesc;
    }

    public static class ChildrenBean implements Serializable {

        private int isWhiteAble;
        private int isInWhite;
        private String name;
        private String whiteDesc;
        private long cid;
        private boolean hasSelect;
        private ChildrenBean parent;

        public ChildrenBean() {
        }

        /**
         * Two nodes match only when both are non-null, their cids are equal and both names are
         * non-empty and equal. For example, cid 5 named "Coins" on both sides gives true, but two
         * nodes with cid 5 and empty names give false.
         */
        public static boolean isEqual(ChildrenBean first, ChildrenBean last) {
            if (first == null || last == null) {
                return false;
            } else {
                if (first.getCid() != last.getCid()) {
                    return false;
                } else {
                    if (TextUtils.isEmpty(first.getName())) {
                        return false;
                    }
                    if (TextUtils.isEmpty(last.getName())) {
                        return false;
                    }
                    return first.getName().equals(last.getName());
                }
            }
        }

        /**
         * Builds a bare node with only cid and name set; the flags stay 0, hasSelect false and
         * parent null.
         */
        public static ChildrenBean newInstance(String name, long cid) {
            ChildrenBean childrenBean = new ChildrenBean();
            childrenBean.setCid(cid);
            childrenBean.setName(name);
            return childrenBean;
        }

        /**
         * Returns a raw HashMap where key cid holds the cid boxed as a Long and key name holds the
         * name, which may be null.
         */
        public Map generateMap() {
            Map map = new HashMap();
            map.put("cid", cid);
            map.put("name", name);
            return map;
        }

        /**
         * Copies every field into a new node; the parent reference is shared with the source
         * rather than copied again.
         */
        public static ChildrenBean newInstance(ChildrenBean oldChildrenBean) {
            ChildrenBean childrenBean = new ChildrenBean();
            childrenBean.name = oldChildrenBean.name;
            childrenBean.isInWhite = oldChildrenBean.isInWhite;
            childrenBean.isWhiteAble = oldChildrenBean.isWhiteAble;
            childrenBean.whiteDesc = oldChildrenBean.whiteDesc;
            childrenBean.cid = oldChildrenBean.cid;
            childrenBean.parent = oldChildrenBean.parent;
            childrenBean.hasSelect = oldChildrenBean.hasSelect;
            return childrenBean;
        }

        public long getCid() {
            return cid;
        }

        public int getIsInWhite() {
            return isInWhite;
        }

        public int getIsWhiteAble() {
            return isWhiteAble;
        }

        public String getName() {
            return name;
        }

        public ChildrenBean getParent() {
            return parent;
        }

        public String getWhiteDesc() {
            return whiteDesc;
        }

        public boolean isHasSelect() {
            return hasSelect;
        }

        /**
         * True only when isWhiteAble is 1 and isInWhite is 0; for instance, the pairs 1 and 1 or 0
         * and 0 both give false.
         */
        public boolean needShowGrey() {
            return isWhiteAble == 1 && isInWhite == 0;
        }

        public void setCid(long cid) {
            this.cid = cid;
        }

        public void setHasSelect(boolean hasSelect) {
            this.hasSelect = hasSelect;
        }

        public void setIsInWhite(int isInWhite) {
            this.isInWhite = isInWhite;
        }

        public void setIsWhiteAble(int isWhiteAble) {
            this.isWhiteAble = isWhiteAble;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores a copy of the given parent made by newInstance, so later changes to the passed
         * object do not reach this node. The copy's own parent is still the same reference as the
         * original's. A null argument clears the parent.
         */
        public void setParent(ChildrenBean parent) {
            if (parent != null) {
                this.parent = newInstance(parent);
            } else {
                this.parent = parent;
            }
        }

        public void setWhiteDesc(String whiteDesc) {
            this.whiteDesc = whiteDesc;
        }

        /**
         * Prints name, cid and the parent, whose own toString in turn prints its parent chain.
         */
        @Override
        public String toString() {
            return "ChildrenBean{" +
                    "name='" + name + '\'' +
                    ", cid=" + cid +
                    ", parent=" + parent +
                    '}';
        }
    }
}
