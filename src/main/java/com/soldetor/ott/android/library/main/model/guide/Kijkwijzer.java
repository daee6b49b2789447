/*
 * Maps the guide's JSON rating strings to constants through Gson's @SerializedName, so parsing and
 * serializing use these wire strings instead of the constant names.
 */
package com.soldetor.ott.android.library.main.model.guide;

import com.google.gson.annotations.SerializedName;

public enum Kijkwijzer {
    /**
     * Age levels come in as strings, not numbers.
     */
    @SerializedName("AL")
    ALL_AGES,
    @SerializedName("6")
    AGE_6,
    @SerializedName("9")
    AGE_9,
    @SerializedName("12")
    AGE_12,
    @SerializedName("14")
    AGE_14,
    @SerializedName("16")
    AGE_16,
    @SerializedName("18")
    AGE_18,
    /**
     * Content warnings follow; their wire names must match exactly, including case and the space
     * in the last one.
     */
    @SerializedName("Geweld")
    WARNING_GEWELD,
    @SerializedName("Angst")
    WARNING_ANGST,
    @SerializedName("Seks")
    WARNING_SEKS,
    @SerializedName("Discriminatie")
    WARNING_DISCRIMINATIE,
    @SerializedName("Drugs")
    WARNING_DRUGS,
    @SerializedName("Grof Taalgebruik")
    WARNING_GROF_TAALGEBRUIK
}
