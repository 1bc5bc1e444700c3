/*
 * Stand-in for the device-identifier (MSA OAID) SDK, a device service that no registry serves:
 * the listener that MdidSdkHelper.InitSdk answers.
 */
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
