/*
 * Holds three lists that arrive together: output resolutions, painting styles and text samples,
 * each with a plain getter and setter. The outer holder is not Parcelable, but ResolutionsBean,
 * TextSamplesBean and PaintingStyleBean are, so single items can be put in a Parcel while the
 * holder cannot. Each nested type's Parcel constructor reads fields in exactly the order its
 * writeToParcel writes them, so the two must always change together.
 */
package com.dalvilia.winppt.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mingyang.common.utils.StringValidator;

import java.util.List;

public class AICopyWritingStyleScaleExample {

    private List<ResolutionsBean> resolutions;

    private List<PaintingStyleBean> styles;

    private List<TextSamplesBean> textSamples;

    public List<ResolutionsBean> getResolutions() {
        return resolutions;
    }

    public List<PaintingStyleBean> getStyles() {
        return styles;
    }

    public List<TextSamplesBean> getTextSamples() {
        return textSamples;
    }

    public void setResolutions(List<ResolutionsBean> resolutions) {
        this.resolutions = resolutions;
    }

    public void setStyles(List<PaintingStyleBean> styles) {
        this.styles = styles;
    }

    public void setTextSamples(List<TextSamplesBean> textSamples) {
        this.textSamples = textSamples;
    }

    /**
     * One text sample that points to a style and a resolution by their ids. The only declared
     * constructor takes a Parcel, so in the shown code new instances come only through CREATOR.
     */
    public static class TextSamplesBean implements Parcelable {
		private String name;
		private String desc;
		private String styleId;
		private String resolutionId;


    	/**
    	 * Reads four strings in the order writeToParcel writes them: name, desc, styleId,
    	 * resolutionId. Swapping two lines here would silently swap field values.
    	 */
    	protected TextSamplesBean(Parcel in) {

			name = in.readString();
			desc = in.readString();
			styleId = in.readString();
			resolutionId = in.readString();
		}

		/**
		 * CREATOR is the static field Android looks up to rebuild instances from a Parcel, and
		 * newArray supplies typed arrays for parcelled lists.
		 */
		public static final Creator<TextSamplesBean> CREATOR = new Creator<TextSamplesBean>() {
			@Override
			public TextSamplesBean createFromParcel(Parcel in) {
				return new TextSamplesBean(in);
			}

			@Override
			public TextSamplesBean[] newArray(int size) {
				return new TextSamplesBean[size];
			}
		};

    	public String getDesc() {
    		return desc;
    	}
    	
    	public String getName() {
    		return name;
    	}
    
    	public String getResolutionId() {
    		return resolutionId;
    	}
    	
    	public String getStyleId() {
    		return styleId;
    	}
    
    	public void setDesc(String desc) {
    		this.desc = desc;
    	}
    	
    	public void setName(String name) {
    		this.name = name;
    	}
    
    	public void setResolutionId(String resolutionId) {
    		this.resolutionId = resolutionId;
    	}
    	
    	public void setStyleId(String styleId) {
    		this.styleId = styleId;
    	}

		@Override
		public int describeContents() {
			return 0;
		}

    	@Override
		public void writeToParcel(Parcel dest, int flags) {

			dest.writeString(name);
			dest.writeString(desc);
			dest.writeString(styleId);
			dest.writeString(resolutionId);
		}
	}
    
    /**
     * One output resolution. Its selected flag travels through the Parcel as a single byte, 1 for
     * true and 0 for false, because it is written with writeByte.
     */
    public static class ResolutionsBean implements Parcelable {
		private String id;
    	private String resolution;
		private String icon;
		private String url;
		private String pixelW;
		private String pixelH;
		private boolean selected;

		protected ResolutionsBean(Parcel in) {
			id = in.readString();
			resolution = in.readString();
			icon = in.readString();
			url = in.readString();
			pixelW = in.readString();
			pixelH = in.readString();
			// Any non-zero byte reads back as true, which matches the 1 or 0 that writeToParcel
			// writes.
			selected = in.readByte() != 0;
		}

		public static final Creator<ResolutionsBean> CREATOR = new Creator<ResolutionsBean>() {
			@Override
			public ResolutionsBean createFromParcel(Parcel in) {
				return new ResolutionsBean(in);
			}

			@Override
			public ResolutionsBean[] newArray(int size) {
				return new ResolutionsBean[size];
			}
		};

		/**
		 * Falls back from icon to url. If icon fails StringValidator.isValid and url "a.png"
		 * passes, the result is "a.png". If neither passes, it returns icon itself, which may then
		 * be null or whatever failed the check.
		 */
		public String getIcon() {
			if (StringValidator.isValid(icon)) {
				return icon;
			}
			if (StringValidator.isValid(url)) {
				return url;
			}
			return icon;
		}

		public String getId() {
			return id;
		}

		/**
		 * Joins width and height with a colon, so pixelW "1024" and pixelH "768" give "1024:768".
		 * A null side becomes the text "null" through string concatenation.
		 */
		public String getPixel() {
			return getPixelW() + ":" + getPixelH();
		}

		public String getPixelH() {
			return pixelH;
		}

		public String getPixelW() {
			return pixelW;
		}

    	public String getResolution() {
    		return resolution;
    	}

		public String getUrl() {
			return url;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

    	public void setId(String id) {
    		this.id = id;
    	}

		public void setPixelH(String pixelH) {
			this.pixelH = pixelH;
		}

		public void setPixelW(String pixelW) {
			this.pixelW = pixelW;
		}

    	public void setResolution(String resolution) {
    		this.resolution = resolution;
    	}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(resolution);
			dest.writeString(icon);
			dest.writeString(url);
			dest.writeString(pixelW);
			dest.writeString(pixelH);
			dest.writeByte((byte) (selected ? 1 : 0));
		}
	}
}
