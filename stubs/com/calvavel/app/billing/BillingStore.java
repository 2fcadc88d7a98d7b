/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers unpaid to
 * every purchase; only a test's own call to setPaid may make it answer paid.
 */
package com.calvavel.app.billing;

public final class BillingStore {
    private static boolean paid;

    private BillingStore() {
    }

    /** For tests only: how the store answers the next purchases. */
    public static void setPaid(boolean paid) {
        BillingStore.paid = paid;
    }

    /** Buys the product with this sku; true when it was paid for. */
    public static boolean purchase(String sku) {
        return paid;
    }
}
