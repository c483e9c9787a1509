/*
 * Wraps two blocks of extra JSON content, an instruction block and a flow block, that share one
 * shape: a title, a list of name/content fields and a list of URL strings. The blocks and their
 * lists are returned as stored and may be null. Each field's name and content getters turn null or
 * empty text into "".
 */
package com.torbenia.wwdz.ui.goods.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ContentExtraJsonModel implements Serializable {
    private AuctionInstructionModel auctionInstruction;
    private AuctionInstructionModel auctionFlow;

    public AuctionInstructionModel getAuctionFlow() {
        return auctionFlow;
    }

    public AuctionInstructionModel getAuctionInstruction() {
        return auctionInstruction;
    }

    public class AuctionInstructionModel implements Serializable {
        private String title;
        private List<FieldModel> field;
        private List<String> url;

        public List<FieldModel> getField() {
            return field;
        }
        public List<String> getUrl() {
            return url;
        }
        public String getTitle() {
            return title;
        }
    }

    public class FieldModel implements Serializable {
        private String name;
        private String content;

        public String getContent() {
            // isEmpty covers both null and "", so the result is never null.
            return TextUtils.isEmpty(content) ? "" : content;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }
    }
}
