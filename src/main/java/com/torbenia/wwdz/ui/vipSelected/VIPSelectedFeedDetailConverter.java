/*
 * Re-types the detail payload of each feed entry by its view type. Every detail is turned into
 * JSON with GsonUtil and parsed back as the model class mapped to that type, so later code can
 * cast getDetail() to a concrete model. The list is changed in place, and the same list is
 * returned.
 */
package com.torbenia.wwdz.ui.vipSelected;

import com.torbenia.wwdz.ui.feed.WwdzBillBoardNewModel;
import com.torbenia.wwdz.ui.feed.WwdzMainStationGoodsModel;
import com.torbenia.wwdz.ui.feed.WwdzMainStationLiveModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.StaticSaleGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedBannerFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedLiveFeedItemModel;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.model.MixtureLayoutDividerModel;
import com.torbenia.wwdz.util.GsonUtil;

import java.util.List;

public class VIPSelectedFeedDetailConverter {

    /**
     * The list and each entry's view type must be non-null, because a for-each over null and a
     * switch on a null String both throw NullPointerException. An empty list is returned
     * untouched.
     */
    public static List<VIPSelectedFeedBaseModel> convertDetails(List<VIPSelectedFeedBaseModel> feedBaseModelList) {
        for (VIPSelectedFeedBaseModel feedModel : feedBaseModelList) {
            switch (feedModel.getViewType()) {
                case "1":
                case "9":
                    // Types "1" and "9" share one target; for example, an entry with view type "9"
                    // ends up with a VIPSelectedGoodsFeedItemModel detail.
                    feedModel.setDetail(GsonUtil.fromJson2(GsonUtil.toJson2(feedModel.getDetail()), VIPSelectedGoodsFeedItemModel.class));
                    continue;
                case "2":
                    feedModel.setDetail(GsonUtil.fromJson2(GsonUtil.toJson2(feedModel.getDetail()), VIPSelectedBannerFeedItemModel.class));
                    continue;
                case "3":
                    feedModel.setDetail(GsonUtil.fromJson2(GsonUtil.toJson2(feedModel.getDetail()), VIPSelectedLiveFeedItemModel.class));
                    continue;
                case "5":
                    feedModel.setDetail(GsonUtil.fromJson2(GsonUtil.toJson2(feedModel.getDetail()), WwdzBillBoardNewModel.class));
                    continue;
                case "10":
                case "11":
                case "12":
                    feedModel.setDetail(GsonUtil.fromJson2(GsonUtil.toJson2(feedModel.getDetail()), StaticSaleGoodsFeedItemModel.class));
                    continue;
                case "8":
                case "13":
                case "201":
                case "105":
                case "998":
                case "999":
                case "1001":
                case "102":
                case "113":
                case "10004":
                    // Ten codes, from "8" through "10004", all share GoodsDetailModel as their
                    // detail type.
                    feedModel.setDetail(GsonUtil.fromJson2(GsonUtil.toJson2(feedModel.getDetail()), GoodsDetailModel.class));
                    continue;
                case "100":
                    feedModel.setDetail(GsonUtil.fromJson2(GsonUtil.toJson2(feedModel.getDetail()), WwdzMainStationGoodsModel.class));
                    continue;
                case "101":
                    feedModel.setDetail(GsonUtil.fromJson2(GsonUtil.toJson2(feedModel.getDetail()), WwdzMainStationLiveModel.class));
                    continue;
                case "114":
                    feedModel.setDetail(GsonUtil.fromJson2(GsonUtil.toJson2(feedModel.getDetail()), MixtureLayoutDividerModel.class));
                    // This break has the same effect as the continue used in the other cases,
                    // because nothing follows the switch inside the loop body.
                    break;
                // Unlisted types, such as "4" or "6", keep their detail exactly as it arrived.
                default:

            }
        }

        return feedBaseModelList;
    }

}
