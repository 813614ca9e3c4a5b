// Stand-in for the Android In-App Billing v3 library's TransactionDetails: a purchase's receipt.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
