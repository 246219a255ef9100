// Stand-in for the OAID SDK's (com.bun.miitmdid, MSA) id answer; only the members the app calls.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
