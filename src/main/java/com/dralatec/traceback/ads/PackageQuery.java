package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dralatec.traceback.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers whether packages are installed on the device, and when they were installed and
 * last updated.
 */
public final class PackageQuery {

    public interface PackageNamesCallback {
        void onPackageNames(List<String> packages) throws UnsupportedEncodingException;
    }

    private final PackageManager packageManager;

    public PackageQuery(Context context) {
        packageManager = context.getPackageManager();
    }

    // The package's info, or null when it is not installed.
    private PackageInfo getInfo(String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public final boolean contains(String packageName) {
        return getInfo(packageName) != null;
    }

    // 0 when the package is not installed.
    public final long getFirstInstallTime(String packageName) {
        PackageInfo info = getInfo(packageName);
        return info != null ? info.firstInstallTime : 0;
    }

    // 0 when the package is not installed.
    public final long getLastUpdateTime(String packageName) {
        PackageInfo info = getInfo(packageName);
        return info != null ? info.lastUpdateTime : 0;
    }

    // Hands the callback those of the packages that are installed.
    public final void filterInstalledPackages(List<String> packages, PackageNamesCallback callback) {
        List<String> installed = new ArrayList<>();
        for (String packageName : packages) {
            if (contains(packageName)) {
                installed.add(packageName);
            }
        }
        try {
            callback.onPackageNames(installed);
        } catch (UnsupportedEncodingException e) {
            LogUtils.LogError("PackageQuery", "Installed packages not handled", e);
        }
    }
}
