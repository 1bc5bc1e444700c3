/*
 * ZsPlatform reports login, account-change and pay results here. Pay failures carry an empty
 * Bundle.
 */
package com.lanvadex.msdk.api.listener;

import android.os.Bundle;

/**
 * 平台结果回调：code 1 成功，2 失败
 */
public interface TgPlatFormListener {

    void InitCallback(int code, Bundle bundle);

    void LoginCallback(int code, Bundle bundle);

    void ChangeAccountCallback(int code, Bundle bundle);

    void payCallback(int code, Bundle bundle);

    void ExitCallback(int code, Bundle bundle);

    void LoginOutCallback(int code, Bundle bundle);
}
