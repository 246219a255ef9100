// Stand-in for the OAID SDK's (com.bun.miitmdid, MSA) id callback.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
