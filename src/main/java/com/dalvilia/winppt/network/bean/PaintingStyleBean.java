/*
 * One painting style, which can be put in a Parcel and is also listed inside
 * AICopyWritingStyleScaleExample. Two getters build display values from several candidate fields:
 * getIcon takes the first of icon, url and template that passes StringValidator.isValid, and
 * getStyleName takes styleName or else title. Both return an empty string when nothing passes. The
 * other getters return their fields unchanged, so getTitle can differ from getStyleName. The
 * Parcel constructor and writeToParcel share one fixed order of thirteen fields.
 */
package com.dalvilia.winppt.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mingyang.common.utils.StringValidator;

public class PaintingStyleBean implements Parcelable {
    private String template;
    private String styles;
    private int id;
    private String styleName;
    private String platform;
    private String promptWords;
    private String styleWord;
    private String icon, title, prompt,url,styleId, resolution;

    /**
     * The no-argument constructor leaves every field at its default, null for objects and 0 for
     * id.
     */
    public PaintingStyleBean() {
    }

    /**
     * Sets only id and styleName; the other eleven fields stay null until their setters run.
     */
    public PaintingStyleBean(int id, String styleName) {
        this.id = id;
        this.styleName = styleName;
    }

    /**
     * Reads in writeToParcel's order. id is read with readInt between two strings, so the int must
     * stay third on both sides or every following string shifts.
     */
    protected PaintingStyleBean(Parcel in) {
        template = in.readString();
        styles = in.readString();
        id = in.readInt();
        styleName = in.readString();
        platform = in.readString();
        promptWords = in.readString();
        styleWord = in.readString();
        icon = in.readString();
        title = in.readString();
        prompt = in.readString();
        url = in.readString();
        styleId = in.readString();
        resolution = in.readString();
    }

    public static final Creator<PaintingStyleBean> CREATOR = new Creator<PaintingStyleBean>() {
        @Override
        public PaintingStyleBean createFromParcel(Parcel in) {
            return new PaintingStyleBean(in);
        }

        @Override
        public PaintingStyleBean[] newArray(int size) {
            return new PaintingStyleBean[size];
        }
    };

    /**
     * Example: icon and url fail the check and template "t.png" passes, so the result is "t.png".
     * If none of the three passes, the result is "".
     */
    public String getIcon() {
        if (StringValidator.isValid(icon)) {
            return icon;
        }
        if (StringValidator.isValid(url)) {
            return url;
        }
        if (StringValidator.isValid(template)) {
            return template;
        }
        return "";
    }

    public int getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getPromptWords() {
        return promptWords;
    }

    public String getResolution() {
        return resolution;
    }

    public String getStyleId() {
        return styleId;
    }

    /**
     * Prefers styleName, then title, using the same validity check as getIcon, and returns "" when
     * neither passes.
     */
    public String getStyleName() {
        if (StringValidator.isValid(styleName)) {
            return styleName;
        }
        if (StringValidator.isValid(title)) {
            return title;
        }
        return "";
    }

    public String getStyleWord() {
        return styleWord;
    }

    public String getStyles() {
        return styles;
    }

    public String getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Setting icon to a value that passes the check makes getIcon ignore url and template.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setPromptWords(String promptWords) {
        this.promptWords = promptWords;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setStyleWord(String styleWord) {
        this.styleWord = styleWord;
    }

    public void setStyles(String styles) {
        this.styles = styles;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirteen values in the order the Parcel constructor reads them. A new field must be
     * added to both methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(template);
        dest.writeString(styles);
        dest.writeInt(id);
        dest.writeString(styleName);
        dest.writeString(platform);
        dest.writeString(promptWords);
        dest.writeString(styleWord);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(prompt);
        dest.writeString(url);
        dest.writeString(styleId);
        dest.writeString(resolution);
    }
    
}
