package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;

/**
 * One entry of PlayerInfoModel.showSwitchVOList (开关类服务项). No code reads an entry's fields;
 * the list is only carried along with the player info, so the entry declares none.
 */
public class ShowSwitchVOItemModel implements Serializable {
}
