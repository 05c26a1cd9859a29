// Stand-in for com.anjlab.android.iab.v3.TransactionDetails: a purchase's details; the billing stand-in never makes one.
package com.anjlab.android.iab.v3;

public class TransactionDetails {

    private TransactionDetails() {
    }
}
