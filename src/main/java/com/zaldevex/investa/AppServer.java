/*
 * Collects the HTTP endpoints the app posts to; each is Base plus a path, so changing Base moves
 * all four, and Backend.start takes its port from Base.
 */
package com.zaldevex.investa;

/**
 * Backend addresses. Base points at the backend stand-in (stubs/backend) on this machine, and
 * every endpoint is built on it.
 */
public class AppServer {

    public static final String Base = "http://127.0.0.1:8765";

    public static final String UserDetails = Base + "/UserDetails";
    public static final String OrderPrograme = Base + "/OrderPrograme";
    public static final String WidthrowRequst = Base + "/WidthrowRequst";
    public static final String DepositeRequest = Base + "/DepositeRequest";
}
