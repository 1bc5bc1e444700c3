/*
 * Checks PublicParams.buildParam and WXMiitmdid under Robolectric. setUp writes the secure
 * ANDROID_ID, passes the application to PublicParams.init and sets the app id and SDK version, so
 * each test starts from those values. buildParam renders one key as key=value followed by a
 * backtick. An unknown key gets an empty value. The imei and apn tests show that some values are
 * read once and kept until reset is called. The OAID tests show that WXMiitmdid reports "0" until
 * setDeviceId runs on a device that has an ID.
 */
package com.elsavia.tagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.wx.miit.WXMiitmdid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library calls of the README's example: PublicParams with DeviceInfo, and WXMiitmdid.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicParamsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The android_id expectation below depends on this seeded value, and the OAID tests change
        // it later.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        PublicParams.init(app);
        PublicParams.setAppId("42");
        PublicParams.setSdkVersion("5.0.2");
    }

    @Test
    public void buildParamGivesEachKnownKeyItsValueAndAnUnknownKeyNone() {
        assertEquals("app_id=42`", PublicParams.buildParam("app_id"));
        assertEquals("sdk_ver=5.0.2`", PublicParams.buildParam("sdk_ver"));
        assertEquals("android_id=a1b2c3`", PublicParams.buildParam("android_id"));
        assertEquals("prd_pkg=com.caldania.awtzf`", PublicParams.buildParam("prd_pkg"));
        assertEquals("prd_ver=5.0.2`", PublicParams.buildParam("prd_ver"));
        assertEquals("tsdk=34`", PublicParams.buildParam("tsdk"));
        assertEquals("tmem=" + DeviceInfo.getTotalMemory() + "`", PublicParams.buildParam("tmem"));
        assertTrue(DeviceInfo.getTotalMemory() > 0);
        assertTrue(PublicParams.buildParam("cpu").matches("cpu=.+`"));
        // The two parts of ip_ua vary with the machine, so only the plus sign between them is
        // checked.
        assertTrue(PublicParams.buildParam("ip_ua").matches("ip_ua=.*\\+.*`"));
        // An unknown key does not fail; it still yields its name and the separator, with nothing
        // between them.
        assertEquals("nope=`", PublicParams.buildParam("nope"));
    }

    @Test
    public void imeiNeedsThePermissionAndIsReadAgainAfterReset() {
        // The telephony shadow has a device ID from here on, so an empty imei below can come only
        // from the permission or from a kept value.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("865166020000001");
        PublicParams.reset();
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // With READ_PHONE_STATE denied, the imei value is empty.
        assertEquals("imei=`", PublicParams.buildParam("imei"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Granting the permission is not enough: the empty value read a moment ago is kept until
        // reset.
        assertEquals("imei=`", PublicParams.buildParam("imei"));
        PublicParams.reset();
        // After reset the granted permission lets the device ID through.
        assertEquals("imei=865166020000001`", PublicParams.buildParam("imei"));
    }

    @Test
    public void resetMakesTheApnBeReadAgain() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The apn value ends with a colon and the active network's extra info.
        shadowOf(cm.getActiveNetworkInfo()).setExtraInfo("cmnet");
        PublicParams.reset();
        assertTrue(PublicParams.buildParam("apn").endsWith(":cmnet`"));
        shadowOf(cm.getActiveNetworkInfo()).setExtraInfo("3gnet");
        // Changing the network's extra info has no effect yet, because the value read earlier is
        // kept.
        assertTrue(PublicParams.buildParam("apn").endsWith(":cmnet`"));
        PublicParams.reset();
        // Reset makes the next call read the new extra info.
        assertTrue(PublicParams.buildParam("apn").endsWith(":3gnet`"));
    }

    @Test
    public void oaidComesFromTheDeviceOnceTheHelperHasRun() {
        WXMiitmdid miit = new WXMiitmdid();
        // A fresh helper reports "0" before initApplication and setDeviceId have run.
        assertEquals("0", miit.getOAID());
        miit.initApplication(app);
        miit.setDeviceId(app);
        String oaid = miit.getOAID();
        assertNotEquals("0", oaid);
        // A second helper built after ANDROID_ID changes gives a different OAID, so the value
        // follows the device's ID and is not fixed.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d4e5f6");
        WXMiitmdid other = new WXMiitmdid();
        other.setDeviceId(app);
        assertNotEquals(oaid, other.getOAID());
    }

    @Test
    public void aDeviceWithoutAnIdHasNoOaid() {
        // Without an ANDROID_ID the OAID stays "0", even after both setup calls.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        WXMiitmdid miit = new WXMiitmdid();
        miit.initApplication(app);
        miit.setDeviceId(app);
        assertEquals("0", miit.getOAID());
    }
}
