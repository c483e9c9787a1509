package com.torbenia.wwdz.ui.appraisal.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Appraisal category tree; the callers use its node type.
 */
public class CategoryListBean {

    /**
     * One category: id (cid), name and its sub-categories. Parcelable because the chosen path is
     * passed to PublishAppraisalActivity as a parcelable list extra.
     */
    public static class CategoriesBean implements Parcelable {
        private String cid;
        private String name;
        private List<CategoriesBean> children;

        public CategoriesBean() {
        }

        protected CategoriesBean(Parcel in) {
            cid = in.readString();
            name = in.readString();
            children = in.createTypedArrayList(CREATOR);
        }

        public static final Creator<CategoriesBean> CREATOR = new Creator<CategoriesBean>() {
            @Override
            public CategoriesBean createFromParcel(Parcel in) {
                return new CategoriesBean(in);
            }

            @Override
            public CategoriesBean[] newArray(int size) {
                return new CategoriesBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cid);
            dest.writeString(name);
            dest.writeTypedList(children);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /** Null or empty for a leaf category. */
        public List<CategoriesBean> getChildren() {
            return children;
        }

        public void setChildren(List<CategoriesBean> children) {
            this.children = children;
        }
    }
}
