/*
 * Stand-in for the device-identifier (MSA OAID) SDK, a device service that no registry serves.
 * The real entry loads the SDK's native library; this one has nothing to load.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
