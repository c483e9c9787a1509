/*
 * Response body of LiveBlindBoxService.preCreateOrUpdateMysteryBox, holding the data for editing a
 * mystery box before it is saved. This includes auction delay and duration choices, guarantee and
 * freight info, service options, current sub-items, pricing text and the text of an intro dialog.
 * The title, image, start price, markup and rule text getters return an empty string for null or
 * empty values. Every list and nested-object getter returns the stored reference, which may be
 * null. AuctionTimeModel is the only type here with a setter, so its selected flag can change
 * after loading.
 */
package com.torbenia.wwdz.ui.live.blindshoot.model;

import android.text.TextUtils;

import com.torbenia.wwdz.ui.live.model.FreightTemplateModel;
import com.torbenia.wwdz.ui.live.model.LiveGuaranteeInfo;
import com.torbenia.wwdz.ui.shop.model.GoodsServiceModel;

import java.util.List;

/**
 * description:预创建 编辑
 */
public class BlindBoxPreCreateModel {

    private List<AuctionTimeModel> auctionDelaySelections;
    private List<AuctionTimeModel> auctionDurationSelections;
    private LiveGuaranteeInfo guaranteeInfo;
    private String image;
    private List<GoodsServiceModel> itemServiceSelection;
    private FreightTemplateModel liveItemFreight;
    private String markupRangeStr;
    private String mysteryBoxId;
    private String mysteryBoxRuleDesc;
    private String startPriceStr;
    private SubItemAddIntroDialog subItemAddIntroDialog;
    private List<BlindBoxChildGoodsModel> subItemList;
    private String title;


    public List<AuctionTimeModel> getAuctionDelaySelections() {
        return auctionDelaySelections;
    }

    public List<AuctionTimeModel> getAuctionDurationSelections() {
        return auctionDurationSelections;
    }

    public LiveGuaranteeInfo getGuaranteeInfo() {
        return guaranteeInfo;
    }

    public String getImage() {
        return TextUtils.isEmpty(image)?"":image;
    }

    public List<GoodsServiceModel> getItemServiceSelection() {
        return itemServiceSelection;
    }

    public FreightTemplateModel getLiveItemFreight() {
        return liveItemFreight;
    }

    public String getMarkupRangeStr() {
        return TextUtils.isEmpty(markupRangeStr)?"":markupRangeStr;
    }

    public String getMysteryBoxId() {
        return mysteryBoxId;
    }

    public String getMysteryBoxRuleDesc() {
        return TextUtils.isEmpty(mysteryBoxRuleDesc)?"":mysteryBoxRuleDesc;
    }

    public String getStartPriceStr() {
        return TextUtils.isEmpty(startPriceStr)?"":startPriceStr;
    }

    public SubItemAddIntroDialog getSubItemAddIntroDialog() {
        return subItemAddIntroDialog;
    }

    public List<BlindBoxChildGoodsModel> getSubItemList() {
        return subItemList;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title)?"":title;
    }

     /**
      * One option in an auction time list; seconds and pointTime are kept as strings, so any
      * arithmetic needs the caller to parse them first.
      */
     public static class AuctionTimeModel {

        private String name;

        private String pointTime;

        private String seconds;

        private boolean selected;

        public String getName() {
            return name;
        }

        public String getPointTime() {
            return pointTime;
        }

        public String getSeconds() {
            return seconds;
        }

         public boolean isSelected() {
             return selected;
         }

         /**
          * Only this entry's flag changes; setting one option does not clear selected on the
          * others in the same list.
          */
         public void setSelected(boolean selected) {
             this.selected = selected;
         }
     }


    /**
     * Title, body and button label for an intro dialog; all three are returned as stored, with no
     * empty-string fallback.
     */
    public static class SubItemAddIntroDialog {
        private String btnName;

        private String content;

        private String title;

        public String getBtnName() {
            return btnName;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }

}
