package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's listener: told whether the device supports the identifiers, with
 * the supplier when it does.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
