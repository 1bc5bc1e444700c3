package com.lanvadex.means;

import android.content.Context;

/**
 * 资源工具
 */
public class OutilTool {

    /**
     * 按名称查资源 id，例如 getIdByName("loginBtn", "id", packageName, context)；找不到时为 0
     */
    public static int getIdByName(String name, String type, String packageName, Context context) {
        return context.getResources().getIdentifier(name, type, packageName);
    }
}
