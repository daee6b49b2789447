package com.soldetor.ott.android.library.main.model.auth;

/** The device and app that log in, sent with each login and refresh. */
public class ApplicationDetails {

    public DeviceType deviceType;
    public String deviceID;
    public String manufacturer;
    public String model;
    public String os;
    public String osVersion;
    public Screen screen;
    public String name;
}
