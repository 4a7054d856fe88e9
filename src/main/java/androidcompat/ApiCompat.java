/*
 * Thin static wrappers around Android framework calls that exist only from a given API level,
 * grouped by level, each group gated by @RequiresApi. Callers must check Build.VERSION.SDK_INT
 * against that level before calling. Each method only forwards its arguments and returns the
 * framework result unchanged. @DoNotInline stops build-time optimization from inlining these calls
 * into callers.
 */
package androidcompat;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ApiCompat {

  /**
   * Private constructors here and in each nested class keep these holders from being instantiated,
   * since they only carry static methods.
   */
  private ApiCompat() {}

  @RequiresApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
  public static class ResourcesApi15 {
    private ResourcesApi15() {}

    @DoNotInline
    public static void getValueForDensity(@NonNull Resources resources, int id, int density, @NonNull TypedValue outValue, boolean resolveRefs) {
      // Fills outValue in place for the given density instead of returning a new value.
      resources.getValueForDensity(id, density, outValue, resolveRefs);
    }
  }

  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static class ObjectAnimatorApi18 {
    private ObjectAnimatorApi18() {}

    @DoNotInline
    public static void setAutoCancelCompat(@NonNull ObjectAnimator objectAnimator, boolean autoCancel) {
      objectAnimator.setAutoCancel(autoCancel);
    }
  }

  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  public static class DrawableApi21 {
    private DrawableApi21() {}

    @DoNotInline
    public static int changingConfigurations(@NonNull TypedArray array) {
      // Returns the mask of configuration changes that the array's attribute values depend on.
      return array.getChangingConfigurations();
    }

    @DoNotInline
    public static @NonNull Drawable createFromXml(@NonNull Resources resources, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme theme) throws IOException, XmlPullParserException {
      // The caller supplies the parser and attributes, and the theme may be null.
      return Drawable.createFromXmlInner(resources, parser, attrs, theme);
    }

    @DoNotInline
    public static void inflate(@NonNull Drawable drawable, @NonNull Resources res, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme theme) throws IOException, XmlPullParserException {
      drawable.inflate(res, parser, attrs, theme);
    }
  }
}
