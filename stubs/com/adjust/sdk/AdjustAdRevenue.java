package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK: one ad revenue report, in units of a currency.
 */
public class AdjustAdRevenue {
    public AdjustAdRevenue(String source) {
    }

    public void setRevenue(Double revenue, String currency) {
    }
}
