/*
 * Wraps a list of seller order counts, each a CountDTO of four strings, and shields callers from
 * nulls: every getter returns an empty list or an empty string in place of null.
 */
package com.torbenia.wwdz.ui.order.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SellerOrderCountBean implements Serializable {

    private List<CountDTO> count;

    public List<CountDTO> getCount() {
        // A null list yields a new ArrayList on each call, so items added to that result are not
        // stored in this bean.
        return count==null?new ArrayList<>():count;
    }

    public void setCount(List<CountDTO> count) {
        this.count = count;
    }

    public static class CountDTO implements Serializable {

        /**
         * The count is held as a string, not a number; a missing value reads as "".
         */
        private String count;
        private String queryKey;
        private String title;
        private String value;

        public String getCount() {
            return count==null?"":count;
        }

        public String getQueryKey() {
            return queryKey==null?"":queryKey;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public String getValue() {
            return value==null?"":value;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setQueryKey(String queryKey) {
            this.queryKey = queryKey;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
