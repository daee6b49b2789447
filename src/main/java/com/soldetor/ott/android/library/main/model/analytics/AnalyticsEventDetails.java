package com.soldetor.ott.android.library.main.model.analytics;

/** The body of an analytics report: a value event or a screen state. */
public class AnalyticsEventDetails {

    public String category;
    public String action;
    public Double value;
    public String screen;
    public String state;

    public AnalyticsEventDetails(String category, String action, double value) {
        this.category = category;
        this.action = action;
        this.value = value;
    }

    public AnalyticsEventDetails(String screen, String state) {
        this.screen = screen;
        this.state = state;
    }
}
