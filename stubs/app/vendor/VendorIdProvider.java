package app.vendor;

import android.content.Context;

import app.oaid.IdProvider;

/**
 * OAID provider of the device vendor's identifier service. The vendor identifier services are not
 * part of this build, so this stand-in reports no support and returns no result.
 */
public class VendorIdProvider implements IdProvider {

    @Override
    public boolean isSupported(Context context) {
        return false;
    }

    @Override
    public IdResult fetchInfo(Context context) {
        return null;
    }

    /**
     * Result of a vendor service, with the query time the service reports.
     */
    public static class VendorIdResult extends IdProvider.IdResult {
        public long queryTime;
    }
}
