/*
 * Chooses the OAID provider from the device make, and offers none on other devices.
 */
package app.provider;

import android.content.Context;

import app.oaid.IdProvider;
import app.vendor.VendorIdProvider;
import device.util.DeviceUtils;

/**
 * Picks the OAID provider for the device.
 */
public final class ProviderFactory {

    private ProviderFactory() {
    }

    /**
     * Returns the vendor provider on Honor and EMUI devices, and null where no provider exists for
     * the device.
     */
    public static IdProvider create(Context context) {
        if (DeviceUtils.isHonor() || DeviceUtils.isEmui()) {
            return new VendorIdProvider();
        }
        // Callers must handle null, which means there is no OAID source on this device.
        return null;
    }
}
