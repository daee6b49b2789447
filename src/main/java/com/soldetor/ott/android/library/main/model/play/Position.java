package com.soldetor.ott.android.library.main.model.play;

/** Where the user stopped watching an item, in seconds. */
public class Position {

    public String id;
    public double position;
}
