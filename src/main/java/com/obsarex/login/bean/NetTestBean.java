package com.obsarex.login.bean;

/**
 * Results of the quick network probes shown on the server setting screen (as JSON).
 */
public class NetTestBean {
    public boolean connected;
    public boolean airplane;
    public boolean wa;
    public boolean bp;
    public boolean vpn;
    public boolean dns;
    public String nt;
    public String ip;
}
