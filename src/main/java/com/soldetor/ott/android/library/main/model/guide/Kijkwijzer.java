package com.soldetor.ott.android.library.main.model.guide;

import k5.c_2;

public enum Kijkwijzer {
    @c_2("AL")
    ALL_AGES,
    @c_2("6")
    AGE_6,
    @c_2("9")
    AGE_9,
    @c_2("12")
    AGE_12,
    @c_2("14")
    AGE_14,
    @c_2("16")
    AGE_16,
    @c_2("18")
    AGE_18,
    @c_2("Geweld")
    WARNING_GEWELD,
    @c_2("Angst")
    WARNING_ANGST,
    @c_2("Seks")
    WARNING_SEKS,
    @c_2("Discriminatie")
    WARNING_DISCRIMINATIE,
    @c_2("Drugs")
    WARNING_DRUGS,
    @c_2("Grof Taalgebruik")
    WARNING_GROF_TAALGEBRUIK
}
