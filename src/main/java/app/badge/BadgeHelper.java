package app.badge;

import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class BadgeHelper {
    private static final String[] launcherPackages = new String[]{
            "com.tencent.qlauncher.lite",
            "com.tencent.qlauncher",
            "com.tencent.qqlauncher",
            "com.tencent.launcher"
    };

    public static void updateBadge(Context ctx, Notification notification) {
        int count = Math.min(1, 99);

        String className = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setPackage(ctx.getPackageName());
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ResolveInfo resolved = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolved == null) resolved = pm.resolveActivity(intent, 0);
            if (resolved != null) {
                ActivityInfo activityInfo = resolved.activityInfo;
                if (activityInfo != null) {
                    className = activityInfo.name;
                }
            }
        } catch (Exception ignore) {
        }

        if (TextUtils.isEmpty(className)) return;

        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            brand = Build.MANUFACTURER;
        }
        if (TextUtils.isEmpty(brand)) return;

        boolean handled = false;
        try {
            // Tencent launchers get their own shortcut update in addition to the vendor badge
            boolean qlauncherInstalled = false;
            for (String pkg : launcherPackages) {
                try {
                    if (ctx.getPackageManager().getPackageInfo(pkg, 0) != null) {
                        qlauncherInstalled = true;
                        break;
                    }
                } catch (Exception ignore) {
                }
            }
            if (qlauncherInstalled) {
                try {
                    Intent qIntent = new Intent("com.tencent.qlauncher.action.ACTION_UPDATE_SHORTCUT");
                    qIntent.putExtra("info_tips", String.valueOf(count));
                    qIntent.putExtra("webappId", ctx.getPackageName());
                    if (Build.VERSION.SDK_INT >= 26) {
                        qIntent.setPackage(ctx.getPackageName());
                    }
                    ctx.sendBroadcast(qIntent);
                } catch (Exception ignore) {
                }
            }

            if (brand.equalsIgnoreCase("huawei")) {
                handled = setHuaweiBadge(ctx, count, className);
            } else if (brand.equalsIgnoreCase("lenovo")) {
                handled = setLenovoBadge(ctx, count, className);
            } else if (brand.equalsIgnoreCase("Xiaomi")) {
                handled = setXiaomiBadge(ctx, count, className, notification);
            } else if (brand.equalsIgnoreCase("htc")) {
                handled = setHtcBadge(count, ctx);
            } else if (brand.equalsIgnoreCase("zte")) {
                try {
                    Bundle extra = new Bundle();
                    extra.putInt("app_badge_count", count);
                    extra.putString("app_badge_component_name", className);
                    ctx.getContentResolver().call(
                            Uri.parse("content://com.android.launcher3.cornermark.unreadbadge"),
                            "setAppUnreadCount",
                            null,
                            extra);
                    handled = true;
                } catch (Exception ignore) {
                }
            } else if (brand.equalsIgnoreCase("vivo")) {
                try {
                    Intent vIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                    vIntent.putExtra("notificationNum", count);
                    vIntent.putExtra("packageName", ctx.getPackageName());
                    vIntent.putExtra("className", className);
                    if (Build.VERSION.SDK_INT >= 26) {
                        vIntent.setPackage(ctx.getPackageName());
                    }
                    ctx.sendBroadcast(vIntent);
                    handled = true;
                } catch (Exception ignore) {
                }
            } else if (brand.equalsIgnoreCase("honor")) {
                handled = setHuaweiBadge(ctx, count, className);
            } else if (brand.equalsIgnoreCase("samsung")) {
                try {
                    Intent sIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                    sIntent.putExtra("badge_count", count);
                    sIntent.putExtra("badge_count_package_name", ctx.getPackageName());
                    sIntent.putExtra("badge_count_class_name", className);
                    if (Build.VERSION.SDK_INT >= 26) {
                        sIntent.setPackage(ctx.getPackageName());
                    }
                    ctx.sendBroadcast(sIntent);
                    handled = true;
                } catch (Exception ignore) {
                }
            } else if (brand.equalsIgnoreCase("sony")) {
                handled = setSonyBadge(ctx, count, className);
            }
        } catch (Throwable ignore) {
        }

        if (!handled && brand.equalsIgnoreCase("protruly")) {
            try {
                Bundle bun = new Bundle();
                bun.putString("badge_package", ctx.getPackageName());
                bun.putInt("count", count);
                ctx.getContentResolver().call(
                        Uri.parse("content://com.android.dlauncher.badge/badge"),
                        "setBadge",
                        null,
                        bun);
                handled = true;
            } catch (Throwable ignore) {
            }
        }

        if (!handled) {
            try {
                Intent defaultIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                defaultIntent.putExtra("badge_count", count);
                defaultIntent.putExtra("badge_count_package_name", ctx.getPackageName());
                defaultIntent.putExtra("badge_count_class_name", className);
                if (Build.VERSION.SDK_INT >= 26) {
                    defaultIntent.setPackage(ctx.getPackageName());
                }
                ctx.sendBroadcast(defaultIntent);
            } catch (Exception ignore) {
            }
        }
    }

    private static boolean setHtcBadge(int count, Context context) {
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ComponentName component = launch == null ? null : launch.getComponent();
            if (component == null) return false;

            Intent notIntent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
            notIntent.putExtra("com.htc.launcher.extra.COMPONENT", component.flattenToShortString());
            notIntent.putExtra("com.htc.launcher.extra.COUNT", count);
            if (Build.VERSION.SDK_INT >= 26) {
                notIntent.setPackage(context.getPackageName());
            }
            context.sendBroadcast(notIntent);

            Intent shortcut = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
            shortcut.putExtra("packagename", component.getPackageName());
            shortcut.putExtra("count", 1);
            if (Build.VERSION.SDK_INT >= 26) {
                shortcut.setPackage(context.getPackageName());
            }
            context.sendBroadcast(shortcut);
            return true;
        } catch (Throwable ignore) {
        }
        return false;
    }

    private static boolean setHuaweiBadge(Context ctx, int count, String className) {
        try {
            Bundle bun = new Bundle();
            bun.putString("package", ctx.getPackageName());
            bun.putString("class", className);
            bun.putInt("badgenumber", count);
            ctx.getContentResolver().call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge",
                    null,
                    bun);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    private static boolean setLenovoBadge(Context ctx, int count, String className) {
        try {
            ContentValues values = new ContentValues();
            values.put("package", ctx.getPackageName());
            values.put("class", className);
            values.put("badgecount", count);
            values.put("extraData", "");
            Cursor c = ctx.getContentResolver().query(
                    Uri.parse("content://com.lenovo.launcher.badge/lenovo_badges"),
                    new String[]{"package", "class", "badgecount", "extraData"},
                    "package=?",
                    new String[]{ctx.getPackageName()},
                    null);
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    ctx.getContentResolver().update(
                            Uri.parse("content://com.lenovo.launcher.badge/lenovo_badges"),
                            values,
                            "package=?",
                            new String[]{ctx.getPackageName()});
                }
                c.close();
            }
            return true;
        } catch (Exception ignore) {
            try {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("app_shortcut_custom_id", new ArrayList<String>());
                bundle.putInt("app_badge_count", count);
                ctx.getContentResolver().call(
                        Uri.parse("content://com.android.badge/badge"),
                        "setAppBadgeCount",
                        String.valueOf(count),
                        bundle);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    private static boolean setSonyBadge(Context ctx, int count, String className) {
        boolean showMessage = count != 0;
        try {
            if (ctx.getPackageManager().resolveContentProvider("com.sonymobile.home.resourceprovider", 0) != null) {
                ContentValues content = new ContentValues();
                content.put("badge_count", count);
                content.put("package_name", ctx.getPackageName());
                content.put("activity_name", className);
                ctx.getContentResolver().insert(
                        Uri.parse("content://com.sonymobile.home.resourceprovider/badge/"),
                        content);
            } else {
                Intent intentx = new Intent();
                intentx.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
                intentx.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", showMessage);
                intentx.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", className);
                intentx.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
                intentx.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", ctx.getPackageName());
                if (Build.VERSION.SDK_INT >= 26) {
                    intentx.setPackage(ctx.getPackageName());
                }
                ctx.sendBroadcast(intentx);
            }
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    private static boolean setXiaomiBadge(Context ctx, int count, String className, Notification notification) {
        try {
            Object mi = Class.forName("android.app.MiuiNotification").newInstance();
            Field f = mi.getClass().getDeclaredField("messageCount");
            f.setAccessible(true);
            f.set(mi, count);
            Field g = notification.getClass().getField("extraNotification");
            g.setAccessible(true);
            g.set(notification, mi);
            return true;
        } catch (Exception ignore) {
        }

        try {
            Intent miuiIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            miuiIntent.putExtra("android.intent.extra.update_application_component_name",
                    ctx.getPackageName() + "/" + className);
            miuiIntent.putExtra("android.intent.extra.update_application_message_text",
                    String.valueOf(count));
            if (Build.VERSION.SDK_INT >= 26) {
                miuiIntent.setPackage(ctx.getPackageName());
            }
            ctx.sendBroadcast(miuiIntent);
            return true;
        } catch (Throwable ignore) {
            return true;
        }
    }
}
