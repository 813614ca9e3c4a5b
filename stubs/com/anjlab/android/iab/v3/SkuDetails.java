// Stand-in for the Android In-App Billing v3 library's SkuDetails: a product's listing. The stand-in
// processor c_2 lists no prices, so none is ever made.
package com.anjlab.android.iab.v3;

public class SkuDetails {

    /** Product id (productId). */
    public String a;

    /** Price as a number (priceValue). */
    public Double f;

    /** Price as text (priceText). */
    public String h;
}
