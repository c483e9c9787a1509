/*
 * Describes one downloadable native library: its name, checksums and download URLs for 32- and
 * 64-bit builds, optional zip URLs, and a preload flag. The getReal methods pick the 64-bit or
 * 32-bit field according to HomeUpdateApkUtil.is64BitApp(), so callers get the right value for the
 * running build. The isDownloading flag and downloadListener are mutable runtime state shared with
 * download code through SoPreLoad.DownloadCallback. @Keep stops code shrinking from removing or
 * renaming the class and its members.
 */
package com.torbenia.wwdz.util.soloader;

import androidx.annotation.Keep;

import com.torbenia.wwdz.ui.home.dialog.manager.HomeUpdateApkUtil;

import java.io.Serializable;

@Keep
public class SoInfo implements Serializable {
    private String name;
    private String md5_32;
    private String md5_64;
    private boolean preload;

    private String url_32;
    private String url_64;

    private String url_zip_32;
    private String url_zip_64;

    private boolean isZip;

    /**
     * These are volatile so that a value written on a download thread is visible to other threads
     * reading it. A read followed by setDownloading is still two separate steps, not one atomic
     * step.
     */
    private volatile boolean isDownloading = false;
    private volatile SoPreLoad.DownloadCallback downloadListener = null;

    /**
     * This constructor leaves both zip URLs null and isZip false.
     */
    public SoInfo(boolean preload, String name, String md5_32, String url_32, String md5_64, String url_64) {
        this.preload = preload;
        this.name = name;
        this.md5_32 = md5_32;
        this.url_32 = url_32;
        this.md5_64 = md5_64;
        this.url_64 = url_64;
    }

    /**
     * isZip is set to true here even when the zip URLs passed in are null.
     */
    public SoInfo(boolean preload, String name, String md5_32, String url_32, String md5_64, String url_64, String url_zip_32, String url_zip_64) {
        this.preload = preload;
        this.name = name;
        this.md5_32 = md5_32;
        this.url_32 = url_32;
        this.md5_64 = md5_64;
        this.url_64 = url_64;
        this.url_zip_32 = url_zip_32;
        this.url_zip_64 = url_zip_64;
        this.isZip = true;
    }

    public SoPreLoad.DownloadCallback getDownloadListener() {
        return downloadListener;
    }

    public String getMd5_32() {
        return md5_32;
    }

    public String getMd5_64() {
        return md5_64;
    }

    public String getName() {
        return name;
    }

    /**
     * For example, on a 64-bit build this returns md5_64, and on a 32-bit build it returns md5_32.
     * The pair is meant to match getRealUrl, which uses the same test.
     */
    public String getRealMd5(){
        return HomeUpdateApkUtil.is64BitApp() ? md5_64 : md5_32;
    }

    public String getRealUrl(){
        return HomeUpdateApkUtil.is64BitApp() ? url_64 : url_32;
    }

    /**
     * This returns null for an instance built with the six-argument constructor, unless the zip
     * URLs were set afterwards.
     */
    public String getRealZipUrl(){
        return HomeUpdateApkUtil.is64BitApp() ? url_zip_64 : url_zip_32;
    }

    public String getUrl_32() {
        return url_32;
    }

    public String getUrl_64() {
        return url_64;
    }

    public String getUrl_zip_32() {
        return url_zip_32;
    }

    public String getUrl_zip_64() {
        return url_zip_64;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isZip() {
        return isZip;
    }

    public void setDownloadListener(SoPreLoad.DownloadCallback downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setMd5_32(String md5_32) {
        this.md5_32 = md5_32;
    }

    public void setMd5_64(String md5_64) {
        this.md5_64 = md5_64;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setUrl_32(String url_32) {
        this.url_32 = url_32;
    }

    public void setUrl_64(String url_64) {
        this.url_64 = url_64;
    }

    public void setUrl_zip_32(String url_zip_32) {
        this.url_zip_32 = url_zip_32;
    }

    public void setUrl_zip_64(String url_zip_64) {
        this.url_zip_64 = url_zip_64;
    }

    /**
     * setZip can override what the constructor chose. Setting it to true on a six-argument
     * instance still leaves getRealZipUrl null until the zip URL setters are called.
     */
    public void setZip(boolean zip) {
        isZip = zip;
    }

}
