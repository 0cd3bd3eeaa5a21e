/*
 * Holds version data: an int Version, a VersionName string, Content text, an Md5Str string, the
 * Need and Notify ints and a Url. Each accessor reads or writes its field directly.
 */
package com.garteza.superboss.model;

public class UpgradeBean {

    /**
     * A plain int, so two versions compare numerically with < or >. VersionName is text and is not
     * parsed here.
     */
    private int Version;
    private String VersionName;
    private String Content;
    /**
     * Stored as given. Nothing here computes or checks a digest of any file.
     */
    private String Md5Str;
    /**
     * Need and Notify are ints, not booleans, so any value set is kept as is. Both default to 0.
     */
    private int Need;
    private int Notify;
    private String Url;

    public int getVersion() {
        return Version;
    }

    public void setVersion(int Version) {
        this.Version = Version;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getMd5Str() {
        return Md5Str;
    }

    public void setMd5Str(String Md5Str) {
        this.Md5Str = Md5Str;
    }

    public int getNeed() {
        return Need;
    }

    public void setNeed(int Need) {
        this.Need = Need;
    }

    public int getNotify() {
        return Notify;
    }

    public void setNotify(int Notify) {
        this.Notify = Notify;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
