/*
 * Names a service only by its serviceID string.
 */
package com.soldetor.ott.android.library.main.model.vod;

public class Service {

    public String serviceID;
}
