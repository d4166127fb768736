/*
 * Records which task or stage failed, by tag, and the Throwable behind it; tags include task tags
 * and fixed labels such as GlobalTimeout.
 */
package com.dradario.network.race.base;

public class RaceFailure {
    private final String tag;
    private final Throwable cause;

    public RaceFailure(String tag, Throwable cause) {
        this.tag = tag;
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "RaceFailure{tag='" + tag + "', cause=" + cause + "}";
    }
}
