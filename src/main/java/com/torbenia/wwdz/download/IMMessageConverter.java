/*
 * Translates IM messages into MessageInfo display models for the chat UI and builds outgoing
 * messages. Server history records arrive as JSON strings, which convertHistoryMsg parses to
 * rebuild SDK elements, setting SDK-internal fields through reflection, before passing them to the
 * same per-element apply helpers that convertMessage uses for live TIMMessage objects. The apply
 * helpers set display text, local file paths and dimensions, and for some missing sound or file
 * data they start asynchronous downloads whose callbacks fill dataPath on the same MessageInfo
 * later. The build methods create outgoing TIMMessage objects stamped with the login user, the
 * current time and offline push settings.
 */
package com.torbenia.wwdz.download;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsElemGroupInfo;
import com.tencent.imsdk.TIMGroupTipsElemMemberInfo;
import com.tencent.imsdk.TIMGroupTipsGroupInfoType;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;
import com.wwdz.mall.securitysdk.model.SignParams;
import com.torbenia.wwdz.ui.im.ImPushConfig;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.model.IMHistoryMsgModel;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.uikit.data.bean.EncryptModel;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.utils.DateUtils;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.uikit.utils.ImageUtils;
import com.torbenia.wwdz.uikit.utils.PathConstants;
import com.torbenia.wwdz.uikit.utils.TUIKitLog;
import com.torbenia.wwdz.util.GsonUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.wwdz.mall.securitysdk.SignUtils;

/**
 * Holds only static methods and no fields, so nothing is cached between calls; several helpers
 * read the shared PathConstants directories and the login user from TIMManager.
 */
public class IMMessageConverter {


    // ==================== Historical message conversion====================

    /**
     * Convert a single historical message model to MessageInfo
     * @param historyMsg Historical message model
     * @param isGroup Is it a group chat
     * @param timConversation IM conversation object (for setConversation)
     * @return MessageInfo, which may be null if it should not be displayed
     */
    public static MessageInfo convertHistoryMsg(IMHistoryMsgModel.HistoryMsg historyMsg, boolean isGroup,
                                                 TIMConversation timConversation) {
        // Null input and records rejected by ImConversationUtils.shouldShowMessage both yield
        // null, which convertHistoryList drops from its result.
        if (historyMsg == null) {
            return null;
        }
        // Confirm whether the message should be displayed
        if (!ImConversationUtils.shouldShowMessage(historyMsg)) {
            return null;
        }

        // Take out Sender
        String sender = historyMsg.getSenderId();
        // assembly TUIKit Your own message model
        MessageInfo info = new MessageInfo();

        // Assign TIM message
        TIMMessage timMessage = new TIMMessage();
        // A fresh TIMMessage is created rather than fetched from the SDK, so every field the UI
        // later reads from it must be filled below, partly through reflection.
        info.setTimMessage(timMessage);
        info.setGroup(isGroup);
        info.setId(historyMsg.getId());
        info.setUniqueId(historyMsg.getUniqueId());
        // For group chats fromUser is left unset here, unlike convertMessage, which sets it in
        // both cases.
        if (!isGroup) {
            info.setFromUser(sender);
        }

        // Created is in seconds while msgTime is kept in milliseconds; for example a created value
        // of 5 becomes 5000.
        info.setMsgTime(historyMsg.getCreated() * 1000L);
        info.setSelf(historyMsg.isSelf());

        // set up seq
        info.setSeq(historyMsg.getSeqNo());

        // Any exception inside this block, such as malformed JSON or a missing Index on a face
        // element, is logged and makes the whole record convert to null instead of a partly filled
        // message.
        try {
            // Call the hidden TIMMessage.setConversation(conversation) via reflection
            invokeHiddenMethod(timMessage, "setConversation",
                    new Class[]{TIMConversation.class},
                    new Object[]{timConversation});

            // Parse the message content
            if (!TextUtils.isEmpty(historyMsg.getContent())) {

                // The content string must be a JSON object with a MsgContent object and a MsgType
                // name at its top level; without MsgContent no element is added and the message
                // keeps only the header fields set above.
                JSONObject contentObj = new JSONObject(historyMsg.getContent());
                JSONObject msgContent = contentObj.optJSONObject("MsgContent");
                if (msgContent != null) {

                    // An unrecognised MsgType adds no element and leaves msgType untouched; each
                    // known branch sets msgType after its apply helper, except the custom branch,
                    // which leaves that to applyCustomElem.
                    String msgType = contentObj.optString("MsgType");

                    // Parsing by different message types
                    if ("TIMTextElem".equals(msgType)) {
                        TIMTextElem textElem = new TIMTextElem();
                        textElem.setText(msgContent.optString("Text"));
                        applyTextElem(info, textElem);
                        timMessage.addElement(textElem);
                        info.setMsgType(0);
                    } else if ("TIMLocationElem".equals(msgType)) {
                        // Location records get msgType 96 only; no element is rebuilt and extra
                        // stays unset.
                        info.setMsgType(96);
                    } else if ("TIMFaceElem".equals(msgType)) {
                        TIMFaceElem faceElem = new TIMFaceElem();
                        // getInt throws when Index is absent, which drops the record through the
                        // catch below; an absent Data gives an empty, non-null byte array.
                        byte[] data = msgContent.optString("Data").getBytes(StandardCharsets.UTF_8);
                        int index = msgContent.getInt("Index");
                        faceElem.setData(data);
                        faceElem.setIndex(index);
                        applyFaceElem(info, faceElem);
                        timMessage.addElement(faceElem);
                        info.setMsgType(112);
                    } else if ("TIMSoundElem".equals(msgType)) {
                        TIMSoundElem soundElem = new TIMSoundElem();
                        long dataSize = msgContent.optLong("Second");
                        soundElem.setDuration(dataSize);
                        String url = msgContent.optString("Url");
                        // Download_Flag defaults to 2 when absent; the value is passed to the SDK
                        // unchanged.
                        int downloadFlag = msgContent.optInt("Download_Flag", 2);
                        // hidden method
                        invokeHiddenMethod(soundElem, "addUrl", new Class[]{String.class}, new Object[]{url});
                        invokeHiddenMethod(soundElem, "setDownloadFlag", new Class[]{int.class}, new Object[]{downloadFlag});
                        // The element uuid is set to the message's unique id, so applySoundElem
                        // later looks for, and downloads to, soundDir plus that id.
                        invokeHiddenMethod(soundElem, "setUuid", new Class[]{String.class}, new Object[]{info.getUniqueId()});
                        // A previously downloaded copy is reused only when that exact file exists;
                        // otherwise applySoundElem starts a download.
                        String pathTag = PathConstants.soundDir + info.getUniqueId();
                        File voiceFile = new File(pathTag);
                        if (voiceFile.exists()) {
                            soundElem.setPath(pathTag);
                        }
                        applySoundElem(info, soundElem);
                        timMessage.addElement(soundElem);
                        info.setMsgType(48);
                    } else if ("TIMImageElem".equals(msgType)) {
                        TIMImageElem imageElem = new TIMImageElem();
                        JSONArray imageInfoArray = msgContent.optJSONArray("ImageInfoArray");
                        // One UUID from the content is shared by every TIMImage built below.
                        String uuid = msgContent.optString("UUID");

                        // analysis ImageInfoArray, Call hidden methods to fill TIMImage
                        if (imageInfoArray != null && imageInfoArray.length() > 0) {
                            for (int i = 0; i < imageInfoArray.length(); i++) {
                                // A non-object entry yields null here, and the resulting
                                // NullPointerException drops the whole record through the outer
                                // catch.
                                JSONObject imageObj = imageInfoArray.optJSONObject(i);
                                int imageType = imageObj.optInt("Type");
                                long imageSize = imageObj.optLong("Size");
                                long imageWidth = imageObj.optLong("Width");
                                long imageHeight = imageObj.optLong("Height");
                                String imageUrl = imageObj.optString("URL");

                                // Create TIMImage and call hidden method to set properties
                                TIMImage timImage = new TIMImage();
                                invokeHiddenMethod(timImage, "setUuid", new Class[]{String.class}, new Object[]{uuid});
                                // Set image type: type == 1 is TIMImageType.Original, type == 3 is TIMImageType.Thumb, type == 2 is TIMImageType.Large
                                if (imageType == 1) {
                                    invokeHiddenMethod(timImage, "setType", new Class[]{TIMImageType.class}, new Object[]{TIMImageType.Original});
                                } else if (imageType == 3) {
                                    invokeHiddenMethod(timImage, "setType", new Class[]{TIMImageType.class}, new Object[]{TIMImageType.Thumb});
                                }else if (imageType == 2) {
                                    invokeHiddenMethod(timImage, "setType", new Class[]{TIMImageType.class}, new Object[]{TIMImageType.Large});
                                }
                                // Type values other than 1, 2 and 3 leave the image type unset, so
                                // applyImageElem will not treat such an entry as a thumbnail.
                                invokeHiddenMethod(timImage, "setSize", new Class[]{long.class}, new Object[]{imageSize});
                                invokeHiddenMethod(timImage, "setWidth", new Class[]{long.class}, new Object[]{imageWidth});
                                invokeHiddenMethod(timImage, "setHeight", new Class[]{long.class}, new Object[]{imageHeight});
                                invokeHiddenMethod(timImage, "setUrl", new Class[]{String.class}, new Object[]{imageUrl});

                                // Images are appended in array order; with several Thumb entries
                                // applyImageElem keeps the last one's dimensions.
                                invokeHiddenMethod(imageElem, "addImage", new Class[]{TIMImage.class}, new Object[]{timImage});
                            }
                        }

                        // The cached image is looked up under the message unique id, not the UUID
                        // from the content.
                        String pathTag = PathConstants.imageDir + info.getUniqueId();
                        File imageFile = new File(pathTag);
                        if (imageFile.exists()) {
                            imageElem.setPath(pathTag);
                        }
                        applyImageElem(info, imageElem);
                        timMessage.addElement(imageElem);
                        info.setMsgType(32);
                    } else if ("TIMFileElem".equals(msgType)) {
                        TIMFileElem fileElem = new TIMFileElem();
                        long fileSize = msgContent.optLong("FileSize");
                        String url = msgContent.optString("Url");
                        String name = msgContent.optString("FileName");
                        // Same default of 2 as for sound when Download_Flag is absent.
                        int downloadFlag = msgContent.optInt("Download_Flag", 2);
                        // hidden method
                        invokeHiddenMethod(fileElem, "addUrl", new Class[]{String.class}, new Object[]{url});
                        invokeHiddenMethod(fileElem, "setUuid", new Class[]{String.class}, new Object[]{info.getUniqueId()});
                        invokeHiddenMethod(fileElem, "setDownloadFlag", new Class[]{int.class}, new Object[]{downloadFlag});
                        invokeHiddenMethod(fileElem, "setFileSize", new Class[]{long.class}, new Object[]{fileSize});
                        invokeHiddenMethod(fileElem, "setFileName", new Class[]{String.class}, new Object[]{name});
                        // Setting a local path here makes applyFileElem report own files as
                        // available instead of fetching their URL.
                        String pathTag = PathConstants.imFileDir + info.getUniqueId();
                        File voiceFile = new File(pathTag);
                        if (voiceFile.exists()) {
                            fileElem.setPath(pathTag);
                        }
                        applyFileElem(info, fileElem);
                        timMessage.addElement(fileElem);
                        info.setMsgType(80);
                    } else if ("TIMVideoFileElem".equals(msgType)) {
                        TIMVideoElem videoElem = new TIMVideoElem();
                        String videoUuid = msgContent.optString("VideoUUID");
                        // If VideoUUID is empty or does not name a file inside the video folder, use info.getUniqueId()
                        if (TextUtils.isEmpty(videoUuid)
                                || !isInDirectory(PathConstants.videoDir, PathConstants.videoDir + videoUuid)) {
                            // For example VideoUUID "abc" resolves to videoDir/abc and is kept,
                            // while "../abc" resolves outside videoDir and is replaced by the
                            // unique id.
                            videoUuid = info.getUniqueId();
                        }
                        String videoPath = msgContent.optString("VideoUrl");
                        long videoSize = msgContent.optLong("VideoSize");
                        long duration = msgContent.optLong("VideoSecond");
                        String videoFormat = msgContent.optString("VideoFormat");
                        int videoDownloadFlag = msgContent.optInt("VideoDownloadFlag", 2);
                        String thumbUrl = msgContent.optString("ThumbUrl");
                        long thumbSize = msgContent.optLong("ThumbSize");
                        long thumbWidth = msgContent.optLong("ThumbWidth");
                        long thumbHeight = msgContent.optLong("ThumbHeight");
                        String thumbFormat = msgContent.optString("ThumbFormat");
                        // Unlike the video flag, a missing ThumbDownloadFlag defaults to 0 because
                        // optInt is called without a fallback.
                        int thumbDownloadFlag = msgContent.optInt("ThumbDownloadFlag");

                        TIMVideo timVideo = new TIMVideo();
                        timVideo.setDuaration(duration);
                        timVideo.setType(videoFormat);
                        // The video identifier is the sender id taken from the history record.
                        invokeHiddenMethod(timVideo, "setIdentifier", new Class[]{String.class}, new Object[]{sender});
                        invokeHiddenMethod(timVideo, "addUrl", new Class[]{String.class}, new Object[]{videoPath});
                        invokeHiddenMethod(timVideo, "setDownloadFlag", new Class[]{int.class}, new Object[]{videoDownloadFlag});
                        invokeHiddenMethod(timVideo, "setUuid", new Class[]{String.class}, new Object[]{videoUuid});
                        invokeHiddenMethod(timVideo, "setSize", new Class[]{long.class}, new Object[]{videoSize});
                        videoElem.setVideo(timVideo);

                        TIMSnapshot thumbInfo = new TIMSnapshot();
                        thumbInfo.setType(thumbFormat);
                        thumbInfo.setWidth(thumbWidth);
                        thumbInfo.setHeight(thumbHeight);
                        invokeHiddenMethod(thumbInfo, "addUrl", new Class[]{String.class}, new Object[]{thumbUrl});
                        // The snapshot uuid is the message unique id, matching the imageDir lookup
                        // below and the one in applyVideoElem.
                        invokeHiddenMethod(thumbInfo, "setUuid", new Class[]{String.class}, new Object[]{info.getUniqueId()});
                        invokeHiddenMethod(thumbInfo, "setSize", new Class[]{long.class}, new Object[]{thumbSize});
                        invokeHiddenMethod(thumbInfo, "setDownloadFlag", new Class[]{int.class}, new Object[]{thumbDownloadFlag});
                        videoElem.setSnapshot(thumbInfo);

                        // Local thumbnail and video files are attached only when present;
                        // applyVideoElem reads dimensions from the file only when the snapshot
                        // path was set here.
                        String thumbTag = PathConstants.imageDir + info.getUniqueId();
                        File cacheFile = new File(thumbTag);
                        if (cacheFile.exists()) {
                            videoElem.setSnapshotPath(thumbTag);
                        }
                        String videoTag = PathConstants.videoDir + videoUuid;
                        File videoFile = new File(videoTag);
                        if (videoFile.exists()) {
                            videoElem.setVideoPath(videoTag);
                        }
                        applyVideoElem(info, videoElem);
                        timMessage.addElement(videoElem);
                        info.setMsgType(64);
                    } else if ("TIMCustomElem".equals(msgType)) {
                        TIMCustomElem customElem = new TIMCustomElem();
                        // Each field is copied only when non-empty, so absent keys leave the
                        // element's defaults in place; text values become UTF-8 bytes.
                        if (!TextUtils.isEmpty(msgContent.optString("Data"))){
                            customElem.setData(msgContent.optString("Data").getBytes(StandardCharsets.UTF_8));
                        }
                        if (!TextUtils.isEmpty(msgContent.optString("Desc"))){
                            customElem.setDesc(msgContent.optString("Desc"));
                        }
                        if (!TextUtils.isEmpty(msgContent.optString("Ext"))){
                            customElem.setExt(msgContent.optString("Ext").getBytes(StandardCharsets.UTF_8));
                        }
                        if (!TextUtils.isEmpty(msgContent.optString("Sound"))){
                            customElem.setSound(msgContent.optString("Sound").getBytes(StandardCharsets.UTF_8));
                        }

                        applyCustomElem(info, customElem);
                        timMessage.addElement(customElem);
                    }
                }
            }
        } catch (Exception e) {
            // Returning null here makes convertHistoryList skip the record.
            TUIKitLog.e("MessageInfoUtil", "数据解析错误> " + e);
            return null;
        }

        // Revoked message handling
        if (historyMsg.getStatus() == 2) {
            info.setStatus(275);
            info.setMsgType(275);
            if (info.isSelf()) {
                info.setExtra("您撤回了一条消息");
            } else if (info.isGroup()) {
                // Group notices carry the sender with a $ mark appended by markWithDollar.
                info.setExtra(markWithDollar(info.getFromUser()) + "撤回了一条消息");
            } else {
                info.setExtra("对方撤回了一条消息");
            }
        }

        return info;
    }

    /**
     * Convert a HistoryMsg list in batches to a MessageInfo list
     * @param historyMsgList Historical message list
     * @param isGroup Is it a group chat
     * @param timConversation IM conversation object
     * @return MessageInfo List, No item will be empty
     */
    public static List<MessageInfo> convertHistoryList(List<IMHistoryMsgModel.HistoryMsg> historyMsgList, boolean isGroup,
                                                        TIMConversation timConversation) {
        // Null or empty input returns a new empty list, never null, unlike convertMessageList.
        if (historyMsgList == null || historyMsgList.isEmpty()) {
            return new ArrayList<>();
        }

        List<MessageInfo> result = new ArrayList<>();
        // Order is preserved and records that convert to null are omitted, so the result can be
        // shorter than the input.
        for (int i = 0; i < historyMsgList.size(); i++) {
            MessageInfo info = convertHistoryMsg(historyMsgList.get(i), isGroup, timConversation);
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }


    // ==================== Realtime message conversion ====================
    /**
     * Convert a single real-time message (TIMMessage) to MessageInfo
     */
    public static MessageInfo convertMessage(TIMMessage message, boolean haveTyping) {
        // Deleted messages and those rejected by shouldShowMessage return null and are dropped by
        // convertMessageList.
        if (message == null || message.status() == TIMMessageStatus.HasDeleted) {
            return null;
        }

        // Confirm whether the message should be displayed
        if (!ImConversationUtils.shouldShowMessage(message)) {
            return null;
        }

        // Take out Sender
        String sender = message.getSender();
        // assembly TUIKit Your own message model
        MessageInfo info = new MessageInfo();
        // Assign TIM message
        info.setTimMessage(message);
        // The haveTyping flag is used as the group-chat flag for the model.
        info.setGroup(haveTyping);
        info.setId(message.getMsgId());
        info.setUniqueId(IMDataUtils.getMessageUniqueId(message));

        // In groups the name card and role are copied only when the sender's member profile is
        // present, with a non-empty card and a non-zero role respectively.
        if (haveTyping) {
            TIMGroupMemberInfo senderGroupMemberInfo = message.getSenderGroupMemberProfile();
            if (null != senderGroupMemberInfo && !TextUtils.isEmpty(senderGroupMemberInfo.getNameCard())) {
                info.setNameCard(senderGroupMemberInfo.getNameCard());
            }
            if (null != senderGroupMemberInfo && senderGroupMemberInfo.getRole() != 0) {
                info.setGroupRole(senderGroupMemberInfo.getRole());
            }
            info.setFromUser(sender);
        } else {
            info.setFromUser(sender);
        }

        // The SDK timestamp is in seconds; multiplying by 1000 gives the millisecond msgTime that
        // the build methods also use.
        info.setMsgTime(message.timestamp() * 1000);
        // Self is decided by comparing the sender with the current login user.
        info.setSelf(sender.equals(TIMManager.getInstance().getLoginUser()));

        // Only the first element is examined; a message with no elements, a null first element or
        // an Invalid element converts to null.
        if (message.getElementCount() > 0) {
            TIMElem elem = message.getElement(0);
            if (elem == null) {
                TUIKitLog.e("MessageInfoUtil", "msg found null elem");
                return null;
            }
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Invalid) {
                TUIKitLog.e("MessageInfoUtil", "invalid");
                return null;
            } else if (elemType == TIMElemType.Custom) {
                // Custom elements get msgType from applyCustomElem only; getElemTypeCode is not
                // applied in this branch.
                applyCustomElem(info, (TIMCustomElem) elem);
            } else if (elemType == TIMElemType.GroupTips) {
                TIMGroupTipsElem tipsElem = (TIMGroupTipsElem) elem;
                TIMGroupTipsType type = tipsElem.getTipsType();
                StringBuilder tip = new StringBuilder();
                // Names come from the changed-member map keys, joined with a full-width comma and
                // cut after three with a trailing marker when more exist: keys a, b, c, d give
                // "a，b，c等", while exactly a, b, c give "a，b，c".
                if (tipsElem.getChangedGroupMemberInfo().size() > 0) {
                    Object[] object = tipsElem.getChangedGroupMemberInfo().keySet().toArray();
                    for (int i = 0; i < object.length; i++) {
                        if (i != 0) {
                            tip.append("，");
                        }
                        tip.append(object[i].toString());
                        if (i == 2 && object.length > 3) {
                            tip.append("等");
                            break;
                        }
                    }
                } else {
                    // With no changed members the operator's identifier is used instead.
                    tip = new StringBuilder(tipsElem.getOpUserInfo().getIdentifier());
                }
                String strTip = markWithDollar(tip.toString());
                // Each listed tips type appends its own suffix and sets msgType; unlisted types
                // keep only the marked names as text and leave msgType untouched.
                if (type == TIMGroupTipsType.Join) {
                    info.setMsgType(259);
                    strTip += "加入群组";
                }
                if (type == TIMGroupTipsType.Quit) {
                    info.setMsgType(260);
                    strTip += "退出群组";
                }
                if (type == TIMGroupTipsType.Kick) {
                    info.setMsgType(261);
                    strTip += "被踢出群组";
                }
                if (type == TIMGroupTipsType.SetAdmin) {
                    info.setMsgType(263);
                    strTip += "被设置为管理员";
                }
                if (type == TIMGroupTipsType.CancelAdmin) {
                    info.setMsgType(263);
                    strTip += "被取消管理员";
                }
                if (type == TIMGroupTipsType.ModifyGroupInfo) {
                    // Only the first changed-group-info entry is reported; info types not listed
                    // append nothing.
                    List<TIMGroupTipsElemGroupInfo> changedGroupInfoList = tipsElem.getGroupInfoList();
                    if (changedGroupInfoList.size() > 0) {
                        TIMGroupTipsElemGroupInfo changedGroupInfo = changedGroupInfoList.get(0);
                        TIMGroupTipsGroupInfoType infoType = changedGroupInfo.getType();
                        if (infoType == TIMGroupTipsGroupInfoType.ModifyName) {
                            info.setMsgType(262);
                            strTip += "修改群名称为\"" + changedGroupInfo.getContent() + "\"";
                        } else if (infoType == TIMGroupTipsGroupInfoType.ModifyNotification) {
                            info.setMsgType(263);
                            strTip += "修改群公告为\"" + changedGroupInfo.getContent() + "\"";
                        } else if (infoType == TIMGroupTipsGroupInfoType.ModifyOwner) {
                            info.setMsgType(263);
                            strTip += "转让群主给\"" + changedGroupInfo.getContent() + "\"";
                        } else if (infoType == TIMGroupTipsGroupInfoType.ModifyFaceUrl) {
                            info.setMsgType(263);
                            strTip += "修改了群头像";
                        } else if (infoType == TIMGroupTipsGroupInfoType.ModifyIntroduction) {
                            info.setMsgType(263);
                            strTip += "修改了群介绍";
                        }
                    }
                }
                if (type == TIMGroupTipsType.ModifyMemberInfo) {
                    // Only the first member-info entry is used; a positive shut-up time is
                    // formatted by DateUtils.formatDuration, and zero or less is reported as a
                    // lifted mute.
                    List<TIMGroupTipsElemMemberInfo> changedMemberInfoList = tipsElem.getMemberInfoList();
                    if (changedMemberInfoList.size() > 0) {
                        TIMGroupTipsElemMemberInfo changedMemberInfo = changedMemberInfoList.get(0);
                        long muteTime = changedMemberInfo.getShutupTime();
                        if (muteTime > 0) {
                            info.setMsgType(263);
                            strTip += "被禁言\"" + DateUtils.formatDuration(muteTime) + "\"";
                        } else {
                            info.setMsgType(263);
                            strTip += "被取消禁言";
                        }
                    }
                }

                if (TextUtils.isEmpty(strTip)) {
                    return null;
                }
                info.setExtra(strTip);
            } else {
                // Location and other element types reach no apply helper but still get a msgType
                // from getElemTypeCode, 96 for Location and -1 for unknown types; the code is set
                // after the helper, so it overrides anything the helper set.
                if (elemType == TIMElemType.Text) {
                    // Text type
                    applyTextElem(info, (TIMTextElem) elem);
                } else if (elemType == TIMElemType.Face) {
                    // Expression type
                    applyFaceElem(info, (TIMFaceElem) elem);
                } else if (elemType == TIMElemType.Sound) {
                    // Voice type
                    applySoundElem(info, (TIMSoundElem) elem);
                } else if (elemType == TIMElemType.Image) {
                    // Picture type
                    applyImageElem(info, (TIMImageElem) elem);
                } else if (elemType == TIMElemType.Video) {
                    // Video type
                    applyVideoElem(info, (TIMVideoElem) elem);
                } else if (elemType == TIMElemType.File) {
                    // file type
                    applyFileElem(info, (TIMFileElem) elem);
                }

                // msgType follows the element type for these elements
                info.setMsgType(getElemTypeCode(elemType));
            }

        } else {
            TUIKitLog.e("MessageInfoUtil", "msg elecount is 0");
            return null;
        }

        // A recall takes priority over send state; for others' messages status is not taken from
        // the SDK, and own messages map SendFail, SendSucc and Sending to 3, 2 and 1, leaving
        // other states untouched.
        if (message.status() == TIMMessageStatus.HasRevoked) {
            info.setStatus(275);
            info.setMsgType(275);
            if (info.isSelf()) {
                info.setExtra("您撤回了一条消息");
            } else if (info.isGroup()) {
                info.setExtra(markWithDollar(info.getFromUser()) + "撤回了一条消息");
            } else {
                info.setExtra("对方撤回了一条消息");
            }
        } else {
            if (info.isSelf()) {
                if (message.status() == TIMMessageStatus.SendFail) {
                    info.setStatus(3);
                } else if (message.status() == TIMMessageStatus.SendSucc) {
                    info.setStatus(2);
                } else if (message.status() == TIMMessageStatus.Sending) {
                    info.setStatus(1);
                }
            }
        }

        return info;
    }


    /**
     * TIMElemType Convert to type code corresponding to MessageInfo, Unknown returns -1
     */
    private static int getElemTypeCode(TIMElemType elemType) {
        // The codes match the msgType values set by convertHistoryMsg and the build methods, so
        // both inbound paths and outgoing messages agree; for example Image is 32 in all three.
        switch (elemType) {
            case Text: return 0;
            case Image: return 32;
            case Sound: return 48;
            case Video: return 64;
            case File: return 80;
            case Location: return 96;
            case Face: return 112;
            case GroupTips: return 256;
            case Custom: return 128;
            default: return -1; // Unknown type
        }
    }


    /**
     * Convert a real-time message list in batches
     */
    public static List<MessageInfo> convertMessageList(List<TIMMessage> msgList, boolean haveTyping) {
        // Unlike convertHistoryList, null input returns null; an empty list returns an empty list.
        if (msgList == null) {
            return null;
        }

        List<MessageInfo> result = new ArrayList<>();
        for (int i = 0; i < msgList.size(); i++) {
            MessageInfo info = convertMessage(msgList.get(i), haveTyping);
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * Fill the message info from a file element
     */
    private static void applyFileElem(MessageInfo info, TIMFileElem fileElem) {
        // The expected local copy is imFileDir plus the element uuid, the same name
        // convertHistoryMsg checks.
        String data_path = PathConstants.imFileDir + fileElem.getUuid();
        // Received files only get a status, 5 when the local copy is absent and 6 when present,
        // plus the expected path; no download is started for them here.
        if (!info.isSelf()) {
            File file = new File(data_path);
            if (!file.exists()) {
                info.setStatus(5);
            } else {
                info.setStatus(6);
            }
            info.setDataPath(data_path);
        } else {
            // Own files without a local path ask the SDK for the URL asynchronously;
            // FileDownloadCallback then downloads to data_path and FileDownloadListener later sets
            // dataPath on this same MessageInfo, while status stays unset meanwhile.
            if (TextUtils.isEmpty(fileElem.getPath())) {
                fileElem.getUrl(new FileDownloadCallback(data_path, info));
            } else {
                info.setStatus(2);
                info.setDataPath(fileElem.getPath());
            }
        }
        info.setExtra("[文件]");
    }

    /**
     * Fill the message info from an image element
     */
    private static void applyImageElem(MessageInfo info, TIMImageElem imageElem) {
        // A local file at the element path wins, and its real size is read from it; otherwise
        // Thumb metadata supplies the dimensions and a cached thumbnail under imageDir plus its
        // uuid, if present, supplies the path.
        String data_path = imageElem.getPath();
        File file = new File(data_path);
        if (file.exists()) {
            info.setDataPath(data_path);
            int[] imageSize = ImageUtils.getImageSize(data_path);
            info.setImgWidth(imageSize[0]);
            info.setImgHeight(imageSize[1]);
        } else {
            List<TIMImage> imgs = imageElem.getImageList();
            // Every Thumb entry overwrites the size, so with several the last one wins; without a
            // cached thumbnail dataPath stays unset.
            for (int i = 0; i < imgs.size(); i++) {
                TIMImage image = imgs.get(i);
                if (image.getType() == TIMImageType.Thumb){
                    String thumb = PathConstants.imageDir + image.getUuid();
                    info.setImgWidth((int) image.getWidth());
                    info.setImgHeight((int) image.getHeight());
                    File localFile = new File(thumb);
                    if (localFile.exists()){
                        info.setDataPath(thumb);
                    }
                }
            }
        }
        info.setExtra("[图片]");
    }

    /**
     * Fill the message info from a sound element
     */
    private static void applySoundElem(MessageInfo info, TIMSoundElem soundElem) {
        String data_path;
        // Own messages reuse the recorded path when it is non-empty, without checking that it
        // exists; everything else uses soundDir plus the uuid.
        if (info.isSelf() && !TextUtils.isEmpty(soundElem.getPath())) {
            data_path = soundElem.getPath();
            info.setDataPath(data_path);
        } else {
            data_path = PathConstants.soundDir + soundElem.getUuid();
            File file = new File(data_path);
            if (!file.exists()) {
                // The download runs asynchronously, so dataPath is filled on this MessageInfo only
                // after conversion has returned, through SoundDownloadCallback and
                // SoundDownloadListener; until then it stays unset.
                soundElem.getUrl(new SoundDownloadCallback(data_path, info));
            } else {
                info.setDataPath(data_path);
            }
        }
        info.setExtra("[语音]");
    }

    /**
     * Fill the message info from a text element
     */
    private static void applyTextElem(MessageInfo info, TIMTextElem textElem) {
        // The shown text is whatever MessageDecryptor.decrypt returns for the element text, which
        // for messages built with encryption on is the JSON wrapper produced by buildTextMessage.
        info.setExtra(MessageDecryptor.getInstance().decrypt(textElem.getText()));
    }

    /**
     * Fill the message info from a video element
     */
    private static void applyVideoElem(MessageInfo info, TIMVideoElem videoElem) {
        // The branch depends on whether the snapshot path names an existing file; in that case the
        // dimensions come from the file and the video URI from the element's video path, if set.
        File file = new File(videoElem.getSnapshotPath());
        if (file.exists()) {
            int[] imageSize = ImageUtils.getImageSize(videoElem.getSnapshotPath());
            info.setImgWidth(imageSize[0]);
            info.setImgHeight(imageSize[1]);
            info.setDataPath(videoElem.getSnapshotPath());
            if (!TextUtils.isEmpty(videoElem.getVideoPath())&& !TextUtils.isEmpty(videoElem.getVideoPath())){
                info.setDataUri(Uri.fromFile(new File(videoElem.getVideoPath())));
            }
        } else {
            // Without a local snapshot the video URI is still built from videoDir plus the video
            // uuid, whether or not that file exists, and the dimensions fall back to the snapshot
            // metadata.
            TIMVideo video = videoElem.getVideoInfo();
            String videoPath = PathConstants.videoDir + video.getUuid();
            info.setDataUri(Uri.fromFile(new File(videoPath)));

            TIMSnapshot snapshotInfo = videoElem.getSnapshotInfo();
            info.setImgWidth((int) snapshotInfo.getWidth());
            info.setImgHeight((int) snapshotInfo.getHeight());

            String snapshotPath = PathConstants.imageDir + snapshotInfo.getUuid();
            File snapshotFile = new File(snapshotPath);
            if (snapshotFile.exists()) {
                info.setDataPath(snapshotPath);
            }
        }
        info.setExtra("[视频]");
    }

    /**
     * Fill the message info from a face element
     */
    private static void applyFaceElem(MessageInfo info, TIMFaceElem faceElem) {
        // Only an index of 1 or more with non-null data sets the label; otherwise extra is left as
        // it was and only an error is logged.
        if (faceElem.getIndex() >= 1 && faceElem.getData() != null) {
            info.setExtra("[表情]");
        } else {
            TUIKitLog.e("MessageInfoUtil", "txtEle data is null or index<1");
        }
    }

    /**
     * Fill the message info from a custom element
     */
    private static void applyCustomElem(MessageInfo info, TIMCustomElem customElem) {
        // Data is decoded as UTF-8; the two group markers are matched exactly before any JSON
        // parsing and return early with their own msgType.
        String customData = new String(customElem.getData(), StandardCharsets.UTF_8);
        if (customData.equals("group_create")) {
            info.setMsgType(257);
            info.setExtra(markWithDollar(info.getFromUser()) + "创建群组");
            return;
        } else if (customData.equals("group_delete")) {
            info.setMsgType(258);
            // The ext bytes are decoded with the platform default charset, unlike the UTF-8 data
            // above.
            info.setExtra(new String(customElem.getExt()));
            return;
        }

        try {
            // Parse or lookup errors are printed and swallowed, leaving extra and msgType as they
            // were before the call; a null parse result likewise changes nothing.
            IMCusMsg cusMsg = GsonUtil.fromJson2(customData, IMCusMsg.class);
            if (cusMsg != null) {
                // Types accepted by isSpecialResultCode are shown: those matching
                // isSpecialMsgType2223 get msgType 265 with a fallback label, the rest msgType 128
                // with preview text preferred over a per-type label; all other types get an
                // upgrade notice and msgType 264.
                if (ImConversationUtils.isSpecialResultCode(cusMsg.getType())) {
                    if (ImConversationUtils.isSpecialMsgType2223(cusMsg.getType())) {
                        // Use the preview text and msgType 265 for this type
                        String imPreviewText = !TextUtils.isEmpty(cusMsg.getImPreviewText()) ? cusMsg.getImPreviewText() : "[消息]";
                        info.setExtra(imPreviewText);
                        info.setMsgType(265);
                    } else {if (!TextUtils.isEmpty(cusMsg.getImPreviewText())) {
                        info.setExtra(cusMsg.getImPreviewText());
                    } else if ("0".equals(cusMsg.getType())) {
                        info.setExtra("[商品]");
                    } else if ("1".equals(cusMsg.getType())) {
                        info.setExtra("[订单]");
                    } else if ("2".equals(cusMsg.getType())) {
                        info.setExtra("[直播]");
                    } else if ("2230".equals(cusMsg.getType())) {
                        info.setExtra("[直播间]");
                    } else if ("2231".equals(cusMsg.getType())) {
                        info.setExtra("[分享]");
                    } else if ("2233".equals(cusMsg.getType())) {
                        info.setExtra("[排行榜]");
                    } else if ("2241".equals(cusMsg.getType())) {
                        info.setExtra("[红包]");
                    } else if ("2247".equals(cusMsg.getType())) {
                        info.setExtra("[评价]");
                    } else if ("2252".equals(cusMsg.getType())) {
                        info.setExtra("[优惠券]");
                    } else if ("2254".equals(cusMsg.getType())) {
                        info.setExtra("[议价]");
                    } else if ("10010".equals(cusMsg.getType()) || "10011".equals(cusMsg.getType())) {
                        info.setExtra("[砍价]");
                    } else if ("10015".equals(cusMsg.getType())) {
                        info.setExtra("[地址确认]");
                    } else if ("10017".equals(cusMsg.getType())) {
                        info.setExtra("[售后]");
                    } else {
                        info.setExtra("[消息]");
                    }
                        info.setMsgType(128);
                    }
                } else {
                    info.setExtra("当前版本较低，请升级至最新版本查看消息");
                    info.setMsgType(264);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== Private auxiliary methods ====================

    /**
     * Appends a $ mark to the name
     */
    private static String markWithDollar(String name) {
        // For example "alice" becomes "alice$".
        return name + "$";
    }

    /**
     * Whether the path resolves to a file inside the given directory
     */
    private static boolean isInDirectory(String dir, String path) {
        try {
            // Both sides are canonicalised so that ".." segments and links are resolved before the
            // prefix test; appending the separator stops a sibling such as videoDirX/a from
            // matching videoDir, and an IOException counts as outside.
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Call hidden methods using reflection
     * TIMMessage.setConversation(conversation) Is a hidden method, need to setAccessible(true)
     */
    private static void invokeHiddenMethod(Object target, String methodName,
                                            Class<?>[] argTypes, Object[] argValues) {
        // A null target is skipped without any call.
        if (target == null) {
            return;
        }
        try {
            // getDeclaredMethod finds only methods declared on the target's exact runtime class,
            // not inherited ones, with exactly these parameter types, such as long.class rather
            // than Long.class; any lookup or invocation failure is printed and ignored, so the
            // value simply stays unset.
            Method method = target.getClass().getDeclaredMethod(methodName, argTypes);
            method.setAccessible(true);
            method.invoke(target, argValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== Constructing messages ====================

    /**
     * Build text messages
     */
    public static MessageInfo buildTextMessage(String text) {
        // Empty or null text returns null.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String sendText="";
        if (IMConfigHelper.getInstance().isMessageEncryptEnabled()){
            // The timestamp is in whole seconds; the string round trip keeps the same value.
            long second = Long.parseLong(String.valueOf(System.currentTimeMillis() / 1000L));
            // With encryption on, the text is signed with a fixed sId, app version and sign
            // version plus the timestamp, wrapped with that signature in an EncryptModel,
            // serialised to JSON, passed through decryptWithPrimary and embedded in a JSON object
            // under encryptString together with the imEncryptMark key.
            String sign = SignUtils.sign(SignParams.builder()
                    .sId("200100")
                    .timestamp(second)
                    .appVersion("5.9.7")
                    .signVersion("1.0.0")
                    .payload(text)
                    .build());
            EncryptModel model = new EncryptModel();
            model.setAppVersion("5.9.7");
            model.setContent(text);
            model.setSign(sign);
            model.setSignVersion("1.0.0");
            model.setTimestamp(second);
            String mdata=GsonUtil.toJson2(model);
            mdata=MessageDecryptor.getInstance().decryptWithPrimary(mdata);
            sendText="{\"encryptString\":\""+mdata+"\", \"imEncryptMark\":\"imEncryptMark\"}";
            Log.d("buildTextMessage", "buildTextMessage end = "+sendText);
        }else {
            sendText=text;
        }
        MessageInfo info = new MessageInfo();
        TIMMessage tim = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();

        // The element carries the possibly wrapped sendText, while extra and the offline push
        // description keep the original text.
        textElem.setText(sendText);

        // One clock reading serves both times: milliseconds for msgTime and seconds for the SDK
        // timestamp, e.g. 12345 ms gives 12 s.
        long cts = System.currentTimeMillis();

        tim.addElement(textElem);
        tim.setSender(TIMManager.getInstance().getLoginUser());
        tim.setTimestamp(cts / 1000);
        tim.setOfflinePushSettings(createOfflinePushSettings(text));

        info.setExtra(text);
        info.setMsgTime(cts);
        info.setSelf(true);
        info.setTimMessage(tim);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setMsgType(0);
        return info;
    }

    /**
     * Build an image message
     */
    public static MessageInfo buildImageMessage(Uri uri) {
        if (uri == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        TIMMessage tim = new TIMMessage();
        TIMImageElem imageEvem = new TIMImageElem();

        // Dimensions are read from the Uri and the file path is resolved from it by FileNameUtils;
        // the element stores only the path while the model keeps both.
        int[] imageSize = ImageUtils.getImageSize(uri);
        String path = FileNameUtils.getFilePath(uri);
        imageEvem.setPath(path);
        long cts = System.currentTimeMillis();

        tim.addElement(imageEvem);
        tim.setSender(TIMManager.getInstance().getLoginUser());
        tim.setTimestamp(cts / 1000);
        tim.setOfflinePushSettings(createOfflinePushSettings("[图片]"));

        info.setImgWidth(imageSize[0]);
        info.setImgHeight(imageSize[1]);
        info.setDataUri(uri);
        info.setDataPath(path);
        info.setExtra("[图片]");
        info.setMsgTime(cts);

        info.setSelf(true);
        info.setTimMessage(tim);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setMsgType(32);
        return info;
    }

    /**
     * Build a video message
     */
    public static MessageInfo buildVideoMessage(String coverPath, String videoPath, int coverWidth, int coverHeight, long videoTime) {
        if (TextUtils.isEmpty(coverPath) || TextUtils.isEmpty(videoPath)) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        TIMMessage tim = new TIMMessage();

        TIMVideoElem video = new TIMVideoElem();
        TIMVideo timVideo = new TIMVideo();
        // videoTime is in milliseconds and the SDK duration in whole seconds by integer division,
        // e.g. 15300 becomes 15; the format is always recorded as mp4.
        timVideo.setDuaration(videoTime / 1000);
        timVideo.setType("mp4");

        TIMSnapshot timSnapshot = new TIMSnapshot();
        timSnapshot.setWidth(coverWidth);
        timSnapshot.setHeight(coverHeight);

        video.setVideo(timVideo);
        video.setSnapshot(timSnapshot);
        // Only local paths and the cover size are set on the element.
        video.setVideoPath(videoPath);
        video.setSnapshotPath(coverPath);

        long cts = System.currentTimeMillis();

        tim.addElement(video);
        tim.setSender(TIMManager.getInstance().getLoginUser());
        tim.setTimestamp(cts / 1000);
        tim.setOfflinePushSettings(createOfflinePushSettings("[视频]"));

        info.setImgWidth(coverWidth);
        info.setImgHeight(coverHeight);
        info.setDataUri(Uri.fromFile(new File(videoPath)));
        info.setDataPath(coverPath);
        info.setExtra("[视频]");
        info.setMsgTime(cts);

        info.setSelf(true);
        info.setTimMessage(tim);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setMsgType(64);
        return info;
    }

    /**
     * Build a custom message
     */
    public static TIMMessage buildCustomMessage(String content, byte[] data) {
        // Null or empty data returns null; content is used only as the offline push description,
        // and a TIMMessage is returned instead of a MessageInfo.
        if (data == null || data.length == 0) {
            return null;
        }
        TIMMessage tim = new TIMMessage();
        TIMCustomElem custom = new TIMCustomElem();

        custom.setData(data);//Payload
        long cts = System.currentTimeMillis();

        tim.addElement(custom);
        tim.setSender(TIMManager.getInstance().getLoginUser());
        tim.setTimestamp(cts / 1000);
        tim.setOfflinePushSettings(createOfflinePushSettings(content));

        return tim;
    }

    /**
     * Build a face message
     */
    public static MessageInfo buildFaceMessage(int index, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        TIMMessage tim = new TIMMessage();
        TIMFaceElem faceElem = new TIMFaceElem();

        faceElem.setIndex(index);
        // The name is stored as bytes in the platform default charset; the index is not checked
        // here, though applyFaceElem labels only indexes of 1 or more.
        faceElem.setData(name.getBytes());

        long cts = System.currentTimeMillis();

        tim.addElement(faceElem);
        tim.setSender(TIMManager.getInstance().getLoginUser());
        tim.setTimestamp(cts / 1000);
        tim.setOfflinePushSettings(createOfflinePushSettings("[自定义表情]"));

        info.setExtra("[自定义表情]");
        info.setMsgTime(cts);

        info.setSelf(true);
        info.setTimMessage(tim);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setMsgType(112);
        return info;
    }

    /**
     * Build a voice message
     */
    public static MessageInfo buildSoundMessage(String uri, int duration) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        TIMMessage tim = new TIMMessage();
        TIMSoundElem soundEvem = new TIMSoundElem();

        // duration is in milliseconds and becomes whole seconds, e.g. 2999 gives 2; uri is treated
        // as a file path for both the element and the data URI.
        soundEvem.setDuration(duration / 1000);
        soundEvem.setPath(uri);

        long cts = System.currentTimeMillis();

        tim.addElement(soundEvem);
        tim.setSender(TIMManager.getInstance().getLoginUser());
        tim.setTimestamp(cts / 1000);
        tim.setOfflinePushSettings(createOfflinePushSettings("[语音]"));

        info.setDataUri(Uri.fromFile(new File(uri)));
        info.setDataPath(uri);
        info.setExtra("[语音]");
        info.setMsgTime(cts);

        info.setSelf(true);
        info.setTimMessage(tim);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setMsgType(48);
        return info;
    }

    /**
     * Create Offline push configuration
     */
    private static TIMMessageOfflinePushSettings createOfflinePushSettings(String content) {
        // Push is always enabled with content as its description, and the iOS sound comes from
        // ImPushConfig.defaultTarget.
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setEnabled(true);
        settings.setDescr(content);
        TIMMessageOfflinePushSettings.IOSSettings settings1 = new TIMMessageOfflinePushSettings.IOSSettings();
        settings1.setSound(ImPushConfig.defaultTarget);
        settings.setIosSettings(settings1);
        return settings;
    }

}
