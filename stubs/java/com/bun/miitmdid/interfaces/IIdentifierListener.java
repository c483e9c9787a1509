// Stand-in for the MSA device-identifier (OAID) SDK: this device supports no identifier service, so every answer is "unsupported".
package com.bun.miitmdid.interfaces;

/** Told whether identifiers are supported, with their supplier (null when unsupported). */
public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}
