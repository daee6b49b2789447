/*
 * The kind of device that a login's application details carry.
 */
package com.soldetor.ott.android.library.main.model.auth;

public enum DeviceType {
    DEVICE_PHONE,
    DEVICE_TABLET,
    DEVICE_SMARTTV
}
