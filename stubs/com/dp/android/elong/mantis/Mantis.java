// Stand-in for the host app's plug-in launcher: the explicit Intent for a plug-in's activity.
package com.dp.android.elong.mantis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class Mantis {

    public static Intent getPluginMainIntent(Context context, String pluginPackage, String activityName)
            throws PackageManager.NameNotFoundException {
        return new Intent().setClassName(pluginPackage, pluginPackage + ".activity." + activityName);
    }
}
