// Stand-in for the MSA device-identifier (OAID) SDK: this device supports no identifier service, so every answer is "unsupported".
package com.bun.miitmdid.interfaces;

/** Gives the device identifiers. */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
