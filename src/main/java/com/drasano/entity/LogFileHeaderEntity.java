/*
 * Header describing the device and the app: device details come from Android build info at
 * construction, while app version and carrier details are supplied later through setters.
 */
package com.drasano.entity;

import android.os.Build;

public class LogFileHeaderEntity {
    /**
     * 设备品牌
     */
    private String deviceBrand;
    /**
     * 设备系统版本
     */
    private String deviceOsVersion;
    /**
     * appVersionName
     */
    private String appVersionName;
    /**
     * appVersionCode
     */
    private String appVersionCode;
    /**
     * operatorName
     */
    private String operatorName;
    /**
     * simOperator
     */
    private String simOperator;

    public LogFileHeaderEntity() {
        // Manufacturer and model joined by a hyphen, so manufacturer X with model Y gives "X-Y".
        deviceBrand = Build.MANUFACTURER + "-" + Build.MODEL;
        // Stores the numeric API level as text, so API level 30 becomes "30" rather than a release
        // name.
        deviceOsVersion = String.valueOf(Build.VERSION.SDK_INT);
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }
}
