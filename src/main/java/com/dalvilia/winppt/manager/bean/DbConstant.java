/*
 * Shared key names and numeric type codes for stored records; as interface fields they are
 * implicitly public static final. Callers use them as column or map keys rather than repeating
 * literals.
 */
package com.dalvilia.winppt.manager.bean;

public interface DbConstant {
    int TYPE_TTS = 1;
    int TYPE_RTS = 3;
    int TYPE_STOP_SHARE = 6;
    String name = "name";
    String type = "type";
    String text = "text";
    String size = "size";
    String time = "time";
    String desc = "desc";
    String path = "path";
    String pathUrl = "pathUrl";
    String TTSData = "TTSData";
    String ChoiceMusic = "ChoiceMusic";
    String MusicData = "MusicData";
    String RealData = "RealData";
    String ID = "ID";
    String realId = "realId";
    String voicepersion = "voicepersion";
    String voiceName = "voiceName";
    String duration = "duration";
    /**
     * Same value as ID, so KeyID and ID address the same key.
     */
    String KeyID = "ID";
    String title = "title";
    String singer = "singer";
    String isSharedWeibo = "isSharedWeibo";
    String shareUrl = "shareUrl";
    String lrcPurchased = "lrcPurchased";
    String mp3Purchased = "mp3Purchased";
    String orderId = "orderId";
    String delAd = "delAd";
    String keychain="keychain";
    String mixPcmFileName="mixPcmFileName";
    String bgMusicName="bgMusicName";
    String rawPcmFileName="rawPcmFileName";
    String mp3worksName="mp3worksName";
    String lrcFileName="lrcFileName";
    String ossMp3Url="ossMp3Url";
    String ossLrcUrl="ossLrcUrl";
    String textLength="textLength";
    /**
     * The Java name uses an underscore, but the stored key is camelCase: "anchorCollection".
     */
    String anchor_collection="anchorCollection";
    String anchor_id="anchorId";

    String isVip="isVip";
    String isCash="isCash";
    String localCoinCount="localCoinCount";
}
