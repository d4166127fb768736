/*
 * Holds one phone prefix entry with its pinyin index, logo and name, written through setters only;
 * the class exposes no getters.
 */
package com.obsarex.login.bean;

/**
 * A country's phone prefix with its flag and names.
 */
public class Prefix {
    private int prefix;
    private String pinYinIndex;
    private String logo;
    private String esName;

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    public void setPinYinIndex(String pinYinIndex) {
        this.pinYinIndex = pinYinIndex;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setEsName(String esName) {
        this.esName = esName;
    }
}
