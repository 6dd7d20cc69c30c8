/*
 * installed() reads each installed package, keeps those granted INTERNET, and groups them in an
 * insertion-ordered map keyed by RuleStore.appId of their uid. For each group it picks one
 * representative package that supplies the label, uid and category, lists all package names, and
 * decides the system flag from the uid and all members' flags. Rows are finally sorted with
 * AppEntryLabelComparator.
 */
package com.tallavik.app.rules;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tallavik.app.shield.RuleStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Intrinsics;
import unnamed.Iterables;
import unnamed.Lists;
import unnamed.MutableLists;
import unnamed.StringUtils;

/**
 * The installed packages holding the INTERNET permission, one row per app.
 * Packages are grouped by their app id (RuleStore.appId), so packages sharing a UID share a row;
 * rows are sorted by label.
 */
public final class AppCatalog {
    public static final int $stable = 0;
    
    public static final AppCatalog INSTANCE = new AppCatalog();
    
    private AppCatalog() {
        super();
    }
    
    public static List<AppEntry> installed(Context context) {
        PackageManager packageManager = context.getPackageManager();
        LinkedHashMap<String, List<ApplicationInfo>> byApp = new LinkedHashMap<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            // The permission is checked per package name; a package without the grant is skipped
            // and does not count toward its group's size.
            if (packageManager.checkPermission("android.permission.INTERNET", info.packageName)
                    == PackageManager.PERMISSION_GRANTED) {
                String appId = RuleStore.INSTANCE.appId(packageManager, info.uid);
                // An empty app id drops the package, so it appears in no row.
                if (appId.length() == 0) {
                    continue;
                }
                List<ApplicationInfo> group = byApp.get(appId);
                if (group == null) {
                    group = new ArrayList<>();
                    byApp.put(appId, group);
                }
                group.add(info);
            }
        }
        ArrayList<AppEntry> entries = new ArrayList<>(byApp.size() + 1);
        for (Map.Entry<String, List<ApplicationInfo>> entry : byApp.entrySet()) {
            String key = entry.getKey();
            List<ApplicationInfo> packages = entry.getValue();
            // The package named like the app id stands for the app, else the first one
            ApplicationInfo info = null;
            for (ApplicationInfo candidate : packages) {
                if (Intrinsics.areEqual(candidate.packageName, key)) {
                    info = candidate;
                    break;
                }
            }
            if (info == null) {
                // A group is created only right before its first add, so it is never empty here
                // and first always has an element.
                info = (ApplicationInfo) Lists.first(packages);
            }
            String label;
            try {
                label = packageManager.getApplicationLabel(info).toString();
                if (StringUtils.isBlank(label)) {
                    label = key;
                }
            } catch (RuntimeException e) {
                label = key;
            }
            // For example, three packages under one app id give a label such as "Label +2".
            if (packages.size() > 1) {
                label = label + " +" + (packages.size() - 1);
            }
            ArrayList<String> names = new ArrayList<>(Iterables.sizeHint(packages));
            for (ApplicationInfo member : packages) {
                names.add(member.packageName);
            }
            List packageNames = Lists.normalized(names);
            int uid = info.uid;
            // System: a core uid, or every package of the app is a system package
            boolean system = true;
            // A uid below 10000 counts as system with no flag check; otherwise one member without
            // FLAG_SYSTEM makes the whole row non-system.
            if (uid >= 10000 && !packages.isEmpty()) {
                for (ApplicationInfo member : packages) {
                    if ((member.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        system = false;
                        break;
                    }
                }
            }
            entries.add(new AppEntry(key, label, packageNames, uid, system, info.category));
        }
        // Zero or one entry is already in order, so sorting is skipped.
        if (entries.size() > 1) {
            MutableLists.sortWith(entries, new AppEntryLabelComparator<>());
        }
        return entries;
    }
}
