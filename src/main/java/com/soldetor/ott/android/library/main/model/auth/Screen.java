/*
 * A screen's height and width, carried in the application details.
 */
package com.soldetor.ott.android.library.main.model.auth;

public class Screen {

    public int height;
    public int width;
}
