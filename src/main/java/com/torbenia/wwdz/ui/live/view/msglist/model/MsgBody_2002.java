/*
 * Adds no members; only inherits the user-info field and accessors.
 */
package com.torbenia.wwdz.ui.live.view.msglist.model;

public class MsgBody_2002 extends BaseMsgItemInfo{
}
