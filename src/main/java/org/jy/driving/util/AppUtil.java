package org.jy.driving.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

import org.jy.driving.app.BaseApplication;

/**
 * Helpers for the app version, device details, version comparison and starting the APK installer.
 */
public class AppUtil {
    /**
     * 获取当前的版本
     */
    public static   String getVersionName(){
        // Fallback returned when the package lookup throws NameNotFoundException.
        String version = "1.0.0";
        try{
            version = BaseApplication.getInstance().getPackageManager()
                    .getPackageInfo(BaseApplication.getInstance().getPackageName(),PackageManager.GET_CONFIGURATIONS).versionName;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return version;
    }

    /**
     *获取设备信息
     */
    public static String getDeviceInfo() {
        // Format is "<model> ; <SDK_INT> ; <RELEASE>", e.g. "<model> ; 24 ; 7.0".
        StringBuilder device = new StringBuilder();
        device.append(android.os.Build.MODEL);
        device.append(" ; ").append(android.os.Build.VERSION.SDK_INT);
        device.append(" ; ").append(android.os.Build.VERSION.RELEASE);
        return device.toString();
    }

    /**
     * 比较版本是否有更新
     * @param newVersion  新版本 如 1.0.0
     * @param oldVersion 旧版本 如 1.0.0
     */
    public static boolean isVersionNewer(String newVersion, String oldVersion){

        // Parts are compared as integers from left to right, and the first part that differs
        // decides. "1.10.0" vs "1.9.5" is true (10 > 9), and equal versions give false. A missing
        // part counts as 0, so "1.1" vs "1.0.0" is true; every part must parse as an int.
        boolean result = false;
        String[] newArr = newVersion.split("\\.");
        String[] oldArr = oldVersion.split("\\.");
        for(int i = 0 ; i < Math.max(newArr.length, oldArr.length); i ++){
            int n = i < newArr.length ? Integer.parseInt(newArr[i]) : 0;
            int o = i < oldArr.length ? Integer.parseInt(oldArr[i]) : 0;
            if(n> o){
                result=true;
                break;
            } else if (n < o) {
                break;
            }
        }
        return result;
    }


    /**
     * 下载完成以后弹出框系统进行安装
     * android 7.0  需要使用content://
     */
    public static  Intent installApk(File file, Context context) {
        Intent install = new Intent();
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setAction(Intent.ACTION_VIEW);
        //判断版本大于等于7.0provider授权访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//provider authorities
            // The authority must match the provider declared in the manifest, or getUriForFile
            // throws.
            Uri apkUri = FileProvider.getUriForFile(context, "org.jy.driving.fileprovider", file);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType( Uri.fromFile(file),"application/vnd.android.package-archive");
        }
        context.startActivity(install);
        return install;
    }
}
