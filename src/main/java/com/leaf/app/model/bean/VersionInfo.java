/*
 * Version-check data as six String fields. The flags isNewest and isforce are Strings too, so
 * callers must compare text rather than test a boolean. Every field except isforce is public and
 * also has a getter and setter; isforce is private and reachable only through getIsforce and
 * setIsforce. The class does no parsing, defaulting or validation.
 */
package com.leaf.app.model.bean;

/**
 * 版本信息
 */
public class VersionInfo {
    public String versionDesc;
    public String versionHerf;
    public String version;
    public String isNewest;
    public String platform;
    private String isforce;

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getVersionHerf() {
        return versionHerf;
    }

    public void setVersionHerf(String versionHerf) {
        this.versionHerf = versionHerf;
    }

    public String getIsNewest() {
        return isNewest;
    }

    public void setIsNewest(String isNewest) {
        this.isNewest = isNewest;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getIsforce() {
        return isforce;
    }

    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }
}
