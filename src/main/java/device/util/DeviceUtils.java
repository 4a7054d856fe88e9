/*
 * Detects Honor devices from the build brand or manufacturer, and detects EMUI by reading a system
 * property through reflection.
 */
package device.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceUtils {
    public static final int FLAG_NONE;

    public static boolean isHonor() {
        String brand = Build.BRAND;
        // The brand is matched by a case-insensitive prefix; only when that fails is the
        // manufacturer checked, so a brand or manufacturer of "Honor-X" both return true.
        if (TextUtils.isEmpty(brand) || !brand.toLowerCase().startsWith("honor")) {
            String manufacturer = Build.MANUFACTURER;
            return (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().startsWith("honor")) || ("HONOR".equalsIgnoreCase(manufacturer));
        }
        return true;
    }

    public static boolean isEmui() {
        try {
            Class sClz = Class.forName("android.os.SystemProperties");
            Method get = sClz.getDeclaredMethod("get", new Class[]{String.class});
            // Any non-empty value means EMUI; a missing class, method or failed invoke is caught
            // and ends in false.
            String emui = (String) get.invoke(sClz, new Object[]{"ro.build.version.emui"});
            return (!TextUtils.isEmpty(emui));
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    static {
        FLAG_NONE = 0;
        new AtomicBoolean(false);
    }
}
