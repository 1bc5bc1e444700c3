/*
 * Stand-in for the device-identifier (MSA OAID) SDK, a device service that no registry serves:
 * the supplier of the identifiers that MdidSdkHelper hands to its listener.
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    String getOAID();

    void shutDown();
}
