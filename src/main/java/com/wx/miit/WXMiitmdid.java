/*
 * Wraps the identifier SDK calls in one shared instance. initApplication hands the Application to
 * JLibrary.InitEntry, and setDeviceId starts MdidSdkHelper.InitSdk with this object as the
 * listener. OnSupport stores the OAID string when the SDK reports support, and getOAID returns
 * whatever has been stored so far, so it answers "0" until that callback has delivered a non-empty
 * value.
 */
package com.wx.miit;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Describe:<MdidSdkHelper> 工具类
 *
 */
public class WXMiitmdid implements IIdentifierListener{
    private static WXMiitmdid instance = null;
    private static final String TAG = "mitt_action";
    private String oaid;
    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each building an instance.
     */
    public static WXMiitmdid getInstance() {
        if (instance == null) {
            synchronized (WXMiitmdid.class) {
                if (instance == null) {
                    instance = new WXMiitmdid();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void initApplication(Application application) {
        Log.e(TAG, "执行 miit initApplication");
        JLibrary.InitEntry(application);
    }

    /**
     * 初始化 SDK，结果通过 OnSupport 回调
     */
    public void setDeviceId(Context cxt) {
        Log.e(TAG, "执行 miit InitSdk");
        // Passes this object as the IIdentifierListener, so the result arrives later in OnSupport
        // rather than as a return value.
        MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // Leaves oaid unchanged when the device is unsupported or no supplier is given, so getOAID
        // keeps returning "0".
        if (supplier == null||!isSupport) {
            return;
        }
        oaid = supplier.getOAID();
        supplier.shutDown();
    }

    /**
     * 获取oaid
     */
    public String getOAID() {
        Log.e(TAG, "执行 miit getOAID");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        // A null oaid and an empty oaid both fall through to "0".
        return "0";
    }
}
