/*
 * Holds one selectable list entry and passes it between Android components as a Parcelable. The
 * entry has a title, several text fields, a numeric id and image ids, optional keys and an
 * optional nested TextBean. Each constructor fills a different subset of fields and leaves the
 * rest null, zero or false. writeToParcel sets a field order that both the Parcel constructor
 * (used by CREATOR) and readFromParcel read back in the same sequence, so all three must change
 * together.
 */
package com.dalvilia.winppt.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvilia.winppt.network.bean.ppt.ThemeSetInfo;

import java.util.List;

public class TextBean implements Parcelable {
    public String text;
    public String firstContent;
    public String secondContent;
    public String content;
    public String contentKey;

    public String title;
    public int id;
    public int imgId;
    public int imgId2;

    public String imgIdKey;
    public String imgUrl;
    public String styleId;
    public String promptId;
    public String type;

    /**
     * Starts false unless a constructor sets it; toggleSelected flips it in place.
     */
    public boolean selected = false;
    /**
     * A nested entry of the same type, written as a nested parcelable, so a chain of entries is
     * serialized recursively and a null link is allowed.
     */
    public TextBean mTextBean;
    /**
     * Set only by the (int, List) constructor and not written to the parcel, so a copy rebuilt
     * from a Parcel always has it null.
     */
    public List<ThemeSetInfo> themeSetInfos;

    /**
     * Android looks up this static field to rebuild instances; createFromParcel delegates to the
     * protected Parcel constructor and newArray only allocates an empty array.
     */
    public static final Creator<TextBean> CREATOR = new Creator<TextBean>() {
        @Override
        public TextBean createFromParcel(Parcel source) {
            return new TextBean(source);
        }

        @Override
        public TextBean[] newArray(int size) {
            return new TextBean[size];
        }
    };

    public TextBean(int id, List<ThemeSetInfo> themeSetInfos) {
        this.id = id;
        this.themeSetInfos = themeSetInfos;
    }

    /**
     * Unlike the other constructors, this one takes title before id, so swapped arguments of
     * matching types would compile silently.
     */
    public TextBean(String title, String text, int id, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }

    public TextBean(int id, String title) {
        this.title = title;
        this.id = id;

    }

    public TextBean(int id, String title, String content, String text) {
        this.text = text;
        this.content = content;
        this.title = title;
        this.id = id;

    }

    public TextBean(int id, String title, String text) {
        this.text = text;
        this.title = title;
        this.id = id;

    }

    public TextBean(int id, String title, String text, String imgUrl, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgUrl = imgUrl;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, String text, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, String text, int imgId, String promptId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
        this.promptId = promptId;
    }

    public TextBean(int id, String title, String text, int imgId, String promptId, String type) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
        this.promptId = promptId;
        this.type = type;

    }

    public TextBean(int id, String title, int imgId, int imgId2) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.imgId2 = imgId2;
    }

    public TextBean(int id, String title, int imgId, TextBean mTextBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.mTextBean = mTextBean;
    }

    public TextBean(int id, String title, int imgId, boolean selected, TextBean mTextBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.selected = selected;
        this.mTextBean = mTextBean;
    }

    public TextBean(String title, TextBean mTextBean) {
        this.title = title;
        this.mTextBean = mTextBean;
    }

    /**
     * Sets the same three fields as the (int, String, boolean) constructor below; only the
     * parameter order differs.
     */
    public TextBean(String title, int id, boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    /**
     * Refills an existing instance in exactly the order writeToParcel uses; reading one field out
     * of order would shift every later value into the wrong field.
     */
    public void readFromParcel(Parcel source) {
        this.text = source.readString();
        this.firstContent = source.readString();
        this.secondContent = source.readString();
        this.content = source.readString();
        this.contentKey = source.readString();
        this.title = source.readString();
        this.id = source.readInt();
        this.imgId = source.readInt();
        this.imgId2 = source.readInt();
        this.imgIdKey = source.readString();
        this.imgUrl = source.readString();
        this.styleId = source.readString();
        this.promptId = source.readString();
        this.type = source.readString();
        // Selected travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        this.selected = source.readByte() != 0;
        // readParcelable needs a class loader to find the stored class's CREATOR, and TextBean's
        // own loader resolves the nested TextBean.
        this.mTextBean = source.readParcelable(TextBean.class.getClassLoader());
    }

    public TextBean() {
    }


    public TextBean(int id, String title, boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    public void toggleSelected() {
        selected = !selected;
    }

    /**
     * Must read in the same sequence as writeToParcel and readFromParcel: strings first, then the
     * three ints, then more strings, the selected byte and the nested entry.
     */
    protected TextBean(Parcel in) {
        this.text = in.readString();
        this.firstContent = in.readString();
        this.secondContent = in.readString();
        this.content = in.readString();
        this.contentKey = in.readString();
        this.title = in.readString();
        this.id = in.readInt();
        this.imgId = in.readInt();
        this.imgId2 = in.readInt();
        this.imgIdKey = in.readString();
        this.imgUrl = in.readString();
        this.styleId = in.readString();
        this.promptId = in.readString();
        this.type = in.readString();
        this.selected = in.readByte() != 0;
        this.mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.firstContent);
        dest.writeString(this.secondContent);
        dest.writeString(this.content);
        dest.writeString(this.contentKey);
        dest.writeString(this.title);
        dest.writeInt(this.id);
        dest.writeInt(this.imgId);
        dest.writeInt(this.imgId2);
        dest.writeString(this.imgIdKey);
        dest.writeString(this.imgUrl);
        dest.writeString(this.styleId);
        dest.writeString(this.promptId);
        dest.writeString(this.type);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mTextBean, flags);
    }
}
