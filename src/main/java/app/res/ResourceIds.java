/*
 * Holds two kinds of static data and no behaviour: int constants written in hex, each named ATTRS_
 * plus a number plus INDEX plus a position, and int arrays written in decimal, each named ATTRS_
 * plus a number. The value of each index constant equals the position in its name, and it fits
 * inside the array whose number it carries. For example, ATTRS_27[ATTRS_27_INDEX_6] reads position
 * 6 of the seven-value ATTRS_27, which is its last value, 2130969569. Nothing here checks that an
 * index is used with the array it names, so that link rests only on the names. Every member is
 * public, static and final, so there is no instance state and no order in which calls must be
 * made.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one. Since every member is static, such an instance would hold nothing, and members
 * are read as ResourceIds.NAME or through a static import.
 */
public final class ResourceIds {

    /**
     * The index constants state their positions in hex: 0x6 is 6, 0xa is 10 and 0xb is 11. Each is
     * a static final int set from a literal, which makes it a compile-time constant. Java copies
     * such a value into every class that reads it, so a changed value here reaches a class
     * compiled earlier only once that class is rebuilt.
     */
    public static final int ATTRS_27_INDEX_6 = 0x6;
    /**
     * ATTRS_44 has six values, positions 0 to 5, and this constant names the last, 2130969565.
     * Constants here name positions 0 and 2 to 5 of ATTRS_44, but none names position 1, which
     * holds 2130969000.
     */
    public static final int ATTRS_44_INDEX_5 = 0x5;
    /**
     * 0xa is 10. Within the twelve values of ATTRS_73, this constant reads 2130969606.
     */
    public static final int ATTRS_73_INDEX_10 = 0xa;
    public static final int ATTRS_92_INDEX_11 = 0xb;
    /**
     * ATTRS_122 holds the single value 2130969716, so 0 is its only valid position. Any other
     * index would throw ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_122_INDEX_0 = 0x0;
    /**
     * ATTRS_123 holds 65 values, positions 0 to 64. 0x32 is 3 times 16 plus 2, or 50, so
     * ATTRS_123[ATTRS_123_INDEX_50] reads 2130969458, the second value on the seventh row of that
     * array literal. Constants exist for positions 0 to 54 and 57 to 64 of ATTRS_123; positions 55
     * and 56 have none.
     */
    public static final int ATTRS_123_INDEX_50 = 0x32;
    /**
     * ATTRS_69 has 21 values, positions 0 to 20. Its constants cover 0, then 3 to 16, then 19 and
     * 20, so positions 1, 2, 17 and 18 have no named index. Position 0 reads 16842964.
     */
    public static final int ATTRS_69_INDEX_0 = 0x0;
    /**
     * 0xb is 11, the last position of the twelve-value ATTRS_73, which holds 2130969607. The
     * ATTRS_73 constants cover 0 to 6, 10 and 11, which leaves 7, 8 and 9 unnamed. Those positions
     * hold 2130969549, 2130969552 and 2130969600.
     */
    public static final int ATTRS_73_INDEX_11 = 0xb;
    public static final int ATTRS_92_INDEX_12 = 0xc;
    public static final int ATTRS_123_INDEX_51 = 0x33;
    /**
     * ATTRS_25 has thirteen values, and position 3 is the only one of them given a constant in
     * this class. ATTRS_25[ATTRS_25_INDEX_3] reads 2130968716, the fourth value, after the two
     * eight-digit values 16843071 and 16843072 and then 2130968715.
     */
    public static final int ATTRS_25_INDEX_3 = 0x3;
    /**
     * ATTRS_45 holds 2130968668 and 2130968669, and both of its positions are named. Position 0
     * holds the same value as the one-value ATTRS_47.
     */
    public static final int ATTRS_45_INDEX_0 = 0x0;
    public static final int ATTRS_51_INDEX_1 = 0x1;
    /**
     * 0xd is 13, the last of the fourteen positions of ATTRS_92, which reads 2130969363. Every
     * position of ATTRS_92, 0 through 13, has a constant, though those constants are spread out
     * through this list.
     */
    public static final int ATTRS_92_INDEX_13 = 0xd;
    /**
     * Position 0 of ATTRS_123 reads 16842766. ATTRS_123 opens with five eight-digit values,
     * 16842766 to 16843088, before its ten-digit values, so the first ten-digit value, 2130968689,
     * sits at position 5, not 0.
     */
    public static final int ATTRS_123_INDEX_0 = 0x0;
    public static final int ATTRS_123_INDEX_52 = 0x34;
    /**
     * ATTRS_29 holds 2130968824 and 2130968827, and both positions are named. The two values are
     * not consecutive, so no position can be worked out from a value's distance to the first one.
     */
    public static final int ATTRS_29_INDEX_0 = 0x0;
    public static final int ATTRS_45_INDEX_1 = 0x1;
    public static final int ATTRS_51_INDEX_2 = 0x2;
    /**
     * ATTRS_74 and ATTRS_76 hold the same two values in the same order, 2130968713 and then
     * 2130969799, so ATTRS_74[ATTRS_74_INDEX_0] and ATTRS_76[ATTRS_76_INDEX_0] read equal values.
     * They are still two separate arrays, so writing into one leaves the other unchanged.
     */
    public static final int ATTRS_74_INDEX_0 = 0x0;
    public static final int ATTRS_123_INDEX_1 = 0x1;
    public static final int ATTRS_123_INDEX_53 = 0x35;
    /**
     * ATTRS_19 has twelve values, and all twelve positions, 0 through 11, have constants. The
     * order in which these constants are declared has no effect, since each one is set from its
     * own literal and none refers to another.
     */
    public static final int ATTRS_19_INDEX_0 = 0x0;
    public static final int ATTRS_26_INDEX_0 = 0x0;
    public static final int ATTRS_29_INDEX_1 = 0x1;
    /**
     * Position 3 of ATTRS_69 reads 16843193. It falls inside the run 16843191 to 16843194 that
     * fills positions 1 to 4, of which only 3 and 4 have constants.
     */
    public static final int ATTRS_69_INDEX_3 = 0x3;
    public static final int ATTRS_74_INDEX_1 = 0x1;
    public static final int ATTRS_123_INDEX_2 = 0x2;
    public static final int ATTRS_123_INDEX_54 = 0x36;
    public static final int ATTRS_19_INDEX_1 = 0x1;
    public static final int ATTRS_26_INDEX_1 = 0x1;
    /**
     * ATTRS_46 holds 17 values. Its constants name positions 0 to 12, 15 and 16, which leaves 13
     * and 14 without one; those positions hold 2130969549 and 2130969552.
     */
    public static final int ATTRS_46_INDEX_0 = 0x0;
    public static final int ATTRS_69_INDEX_4 = 0x4;
    public static final int ATTRS_123_INDEX_3 = 0x3;
    /**
     * 0x39 is 57, and it reads 2130969592 from ATTRS_123. The constants for ATTRS_123 jump from 54
     * to 57, and the two skipped positions hold 2130969549 and 2130969552. Those two values also
     * go unnamed at positions 7 and 8 of ATTRS_73 and positions 13 and 14 of ATTRS_46.
     */
    public static final int ATTRS_123_INDEX_57 = 0x39;
    public static final int ATTRS_19_INDEX_2 = 0x2;
    public static final int ATTRS_26_INDEX_2 = 0x2;
    public static final int ATTRS_30_INDEX_0 = 0x0;
    public static final int ATTRS_46_INDEX_1 = 0x1;
    public static final int ATTRS_69_INDEX_5 = 0x5;
    public static final int ATTRS_123_INDEX_4 = 0x4;
    public static final int ATTRS_123_INDEX_58 = 0x3a;
    public static final int ATTRS_19_INDEX_3 = 0x3;
    public static final int ATTRS_26_INDEX_3 = 0x3;
    public static final int ATTRS_30_INDEX_1 = 0x1;
    public static final int ATTRS_46_INDEX_2 = 0x2;
    public static final int ATTRS_69_INDEX_6 = 0x6;
    public static final int ATTRS_76_INDEX_0 = 0x0;
    /**
     * ATTRS_119 holds three eight-digit values, 16842754, 16842994 and 16843087, and each of its
     * positions has a constant.
     */
    public static final int ATTRS_119_INDEX_0 = 0x0;
    public static final int ATTRS_123_INDEX_5 = 0x5;
    public static final int ATTRS_123_INDEX_59 = 0x3b;
    public static final int ATTRS_19_INDEX_4 = 0x4;
    public static final int ATTRS_26_INDEX_4 = 0x4;
    public static final int ATTRS_30_INDEX_2 = 0x2;
    public static final int ATTRS_46_INDEX_3 = 0x3;
    public static final int ATTRS_69_INDEX_7 = 0x7;
    public static final int ATTRS_76_INDEX_1 = 0x1;
    public static final int ATTRS_119_INDEX_1 = 0x1;
    public static final int ATTRS_123_INDEX_6 = 0x6;
    public static final int ATTRS_123_INDEX_60 = 0x3c;
    public static final int ATTRS_19_INDEX_5 = 0x5;
    public static final int ATTRS_26_INDEX_5 = 0x5;
    public static final int ATTRS_46_INDEX_4 = 0x4;
    public static final int ATTRS_69_INDEX_8 = 0x8;
    public static final int ATTRS_119_INDEX_2 = 0x2;
    public static final int ATTRS_123_INDEX_7 = 0x7;
    public static final int ATTRS_123_INDEX_61 = 0x3d;
    public static final int ATTRS_19_INDEX_6 = 0x6;
    public static final int ATTRS_26_INDEX_6 = 0x6;
    /**
     * ATTRS_31 has 23 values, and every position from 0 through 22 has a constant.
     * ATTRS_31_INDEX_22, written 0x16 (16 plus 6), reads the last value, 2130969765.
     */
    public static final int ATTRS_31_INDEX_0 = 0x0;
    public static final int ATTRS_46_INDEX_5 = 0x5;
    public static final int ATTRS_69_INDEX_9 = 0x9;
    public static final int ATTRS_77_INDEX_0 = 0x0;
    public static final int ATTRS_123_INDEX_8 = 0x8;
    public static final int ATTRS_123_INDEX_62 = 0x3e;
    public static final int ATTRS_19_INDEX_7 = 0x7;
    public static final int ATTRS_26_INDEX_7 = 0x7;
    public static final int ATTRS_31_INDEX_1 = 0x1;
    public static final int ATTRS_46_INDEX_6 = 0x6;
    public static final int ATTRS_69_INDEX_10 = 0xa;
    public static final int ATTRS_77_INDEX_1 = 0x1;
    /**
     * ATTRS_100 has the single value 2130969328, so only position 0 is valid. The same value is
     * position 1 of ATTRS_30, so switching arrays means switching index constants as well.
     */
    public static final int ATTRS_100_INDEX_0 = 0x0;
    /**
     * ATTRS_120 has 26 values, and every position from 0 to 25 has a constant. Its values step by
     * one from 2130969634 up to 2130969655 at position 21. Then 2130969656 and 2130969658 are
     * missing, so position 22 holds 2130969657 and position 23 holds 2130969659. A position
     * therefore cannot be found by subtracting the first value.
     */
    public static final int ATTRS_120_INDEX_0 = 0x0;
    public static final int ATTRS_123_INDEX_9 = 0x9;
    public static final int ATTRS_123_INDEX_63 = 0x3f;
    public static final int ATTRS_19_INDEX_8 = 0x8;
    public static final int ATTRS_26_INDEX_8 = 0x8;
    public static final int ATTRS_31_INDEX_2 = 0x2;
    public static final int ATTRS_46_INDEX_7 = 0x7;
    public static final int ATTRS_69_INDEX_11 = 0xb;
    public static final int ATTRS_120_INDEX_1 = 0x1;
    public static final int ATTRS_123_INDEX_10 = 0xa;
    public static final int ATTRS_123_INDEX_64 = 0x40;
    public static final int ATTRS_19_INDEX_9 = 0x9;
    public static final int ATTRS_26_INDEX_9 = 0x9;
    public static final int ATTRS_31_INDEX_3 = 0x3;
    public static final int ATTRS_46_INDEX_8 = 0x8;
    public static final int ATTRS_69_INDEX_12 = 0xc;
    public static final int ATTRS_78_INDEX_0 = 0x0;
    public static final int ATTRS_120_INDEX_2 = 0x2;
    public static final int ATTRS_123_INDEX_11 = 0xb;
    public static final int ATTRS_19_INDEX_10 = 0xa;
    public static final int ATTRS_26_INDEX_10 = 0xa;
    public static final int ATTRS_31_INDEX_4 = 0x4;
    public static final int ATTRS_46_INDEX_9 = 0x9;
    public static final int ATTRS_69_INDEX_13 = 0xd;
    public static final int ATTRS_78_INDEX_1 = 0x1;
    public static final int ATTRS_120_INDEX_3 = 0x3;
    public static final int ATTRS_123_INDEX_12 = 0xc;
    /**
     * ATTRS_124 holds 16842804, 2130969014 and 2130969015, and all three positions are named.
     */
    public static final int ATTRS_124_INDEX_0 = 0x0;
    public static final int ATTRS_19_INDEX_11 = 0xb;
    public static final int ATTRS_26_INDEX_11 = 0xb;
    public static final int ATTRS_31_INDEX_5 = 0x5;
    public static final int ATTRS_46_INDEX_10 = 0xa;
    public static final int ATTRS_69_INDEX_14 = 0xe;
    public static final int ATTRS_78_INDEX_2 = 0x2;
    public static final int ATTRS_120_INDEX_4 = 0x4;
    public static final int ATTRS_123_INDEX_13 = 0xd;
    public static final int ATTRS_124_INDEX_1 = 0x1;
    public static final int ATTRS_26_INDEX_12 = 0xc;
    public static final int ATTRS_31_INDEX_6 = 0x6;
    public static final int ATTRS_46_INDEX_11 = 0xb;
    public static final int ATTRS_69_INDEX_15 = 0xf;
    public static final int ATTRS_120_INDEX_5 = 0x5;
    public static final int ATTRS_123_INDEX_14 = 0xe;
    public static final int ATTRS_124_INDEX_2 = 0x2;
    public static final int ATTRS_26_INDEX_13 = 0xd;
    public static final int ATTRS_31_INDEX_7 = 0x7;
    public static final int ATTRS_46_INDEX_12 = 0xc;
    public static final int ATTRS_69_INDEX_16 = 0x10;
    public static final int ATTRS_79_INDEX_0 = 0x0;
    /**
     * ATTRS_105 has the single value 2130968675, and 0 is its only valid position.
     */
    public static final int ATTRS_105_INDEX_0 = 0x0;
    public static final int ATTRS_120_INDEX_6 = 0x6;
    public static final int ATTRS_123_INDEX_15 = 0xf;
    public static final int ATTRS_21_INDEX_0 = 0x0;
    public static final int ATTRS_26_INDEX_14 = 0xe;
    public static final int ATTRS_31_INDEX_8 = 0x8;
    public static final int ATTRS_46_INDEX_15 = 0xf;
    public static final int ATTRS_69_INDEX_19 = 0x13;
    public static final int ATTRS_79_INDEX_1 = 0x1;
    public static final int ATTRS_120_INDEX_7 = 0x7;
    public static final int ATTRS_123_INDEX_16 = 0x10;
    public static final int ATTRS_21_INDEX_1 = 0x1;
    public static final int ATTRS_26_INDEX_15 = 0xf;
    public static final int ATTRS_31_INDEX_9 = 0x9;
    public static final int ATTRS_46_INDEX_16 = 0x10;
    public static final int ATTRS_69_INDEX_20 = 0x14;
    public static final int ATTRS_79_INDEX_2 = 0x2;
    public static final int ATTRS_120_INDEX_8 = 0x8;
    public static final int ATTRS_123_INDEX_17 = 0x11;
    public static final int ATTRS_21_INDEX_2 = 0x2;
    public static final int ATTRS_26_INDEX_16 = 0x10;
    public static final int ATTRS_31_INDEX_10 = 0xa;
    /**
     * ATTRS_107 has ten values, and every position from 0 to 9 has a constant. 2130968920 is not
     * among its values, so position 5 holds 2130968921 and position 9 holds 2130968925.
     */
    public static final int ATTRS_107_INDEX_0 = 0x0;
    public static final int ATTRS_120_INDEX_9 = 0x9;
    public static final int ATTRS_123_INDEX_18 = 0x12;
    public static final int ATTRS_21_INDEX_3 = 0x3;
    public static final int ATTRS_26_INDEX_17 = 0x11;
    public static final int ATTRS_31_INDEX_11 = 0xb;
    public static final int ATTRS_47_INDEX_0 = 0x0;
    /**
     * ATTRS_70 and ATTRS_27 share the values 2130969546 and 2130969569. In ATTRS_70 they sit at
     * positions 1 and 2, but in ATTRS_27 they sit at positions 4 and 6. An ATTRS_70 index used on
     * ATTRS_27 therefore reads 2130968804 or 2130968805 instead.
     */
    public static final int ATTRS_70_INDEX_0 = 0x0;
    public static final int ATTRS_107_INDEX_1 = 0x1;
    public static final int ATTRS_120_INDEX_10 = 0xa;
    public static final int ATTRS_123_INDEX_19 = 0x13;
    public static final int ATTRS_21_INDEX_4 = 0x4;
    public static final int ATTRS_26_INDEX_18 = 0x12;
    public static final int ATTRS_31_INDEX_12 = 0xc;
    public static final int ATTRS_70_INDEX_1 = 0x1;
    /**
     * ATTRS_81 holds 2130969410, 2130969615 and 2130969752, and all three positions are named.
     */
    public static final int ATTRS_81_INDEX_0 = 0x0;
    public static final int ATTRS_107_INDEX_2 = 0x2;
    public static final int ATTRS_120_INDEX_11 = 0xb;
    public static final int ATTRS_123_INDEX_20 = 0x14;
    public static final int ATTRS_21_INDEX_5 = 0x5;
    public static final int ATTRS_26_INDEX_19 = 0x13;
    public static final int ATTRS_31_INDEX_13 = 0xd;
    /**
     * ATTRS_48 holds 2130969186 and 2130969280, and both positions have constants.
     */
    public static final int ATTRS_48_INDEX_0 = 0x0;
    public static final int ATTRS_70_INDEX_2 = 0x2;
    public static final int ATTRS_81_INDEX_1 = 0x1;
    public static final int ATTRS_107_INDEX_3 = 0x3;
    public static final int ATTRS_120_INDEX_12 = 0xc;
    public static final int ATTRS_123_INDEX_21 = 0x15;
    public static final int ATTRS_21_INDEX_6 = 0x6;
    public static final int ATTRS_26_INDEX_20 = 0x14;
    public static final int ATTRS_31_INDEX_14 = 0xe;
    public static final int ATTRS_48_INDEX_1 = 0x1;
    public static final int ATTRS_81_INDEX_2 = 0x2;
    public static final int ATTRS_107_INDEX_4 = 0x4;
    public static final int ATTRS_120_INDEX_13 = 0xd;
    public static final int ATTRS_123_INDEX_22 = 0x16;
    public static final int ATTRS_21_INDEX_7 = 0x7;
    public static final int ATTRS_26_INDEX_21 = 0x15;
    public static final int ATTRS_31_INDEX_15 = 0xf;
    /**
     * ATTRS_71 has ten values. Constants cover positions 1 to 4 and 6 to 9, but none covers 0 or
     * 5, which hold 16843277 and 2130969417.
     */
    public static final int ATTRS_71_INDEX_1 = 0x1;
    public static final int ATTRS_107_INDEX_5 = 0x5;
    public static final int ATTRS_120_INDEX_14 = 0xe;
    public static final int ATTRS_123_INDEX_23 = 0x17;
    public static final int ATTRS_21_INDEX_8 = 0x8;
    public static final int ATTRS_26_INDEX_22 = 0x16;
    public static final int ATTRS_31_INDEX_16 = 0x10;
    public static final int ATTRS_71_INDEX_2 = 0x2;
    public static final int ATTRS_107_INDEX_6 = 0x6;
    public static final int ATTRS_120_INDEX_15 = 0xf;
    public static final int ATTRS_123_INDEX_24 = 0x18;
    public static final int ATTRS_21_INDEX_9 = 0x9;
    public static final int ATTRS_26_INDEX_23 = 0x17;
    public static final int ATTRS_31_INDEX_17 = 0x11;
    public static final int ATTRS_71_INDEX_3 = 0x3;
    public static final int ATTRS_107_INDEX_7 = 0x7;
    public static final int ATTRS_120_INDEX_16 = 0x10;
    public static final int ATTRS_123_INDEX_25 = 0x19;
    public static final int ATTRS_21_INDEX_10 = 0xa;
    public static final int ATTRS_26_INDEX_24 = 0x18;
    public static final int ATTRS_31_INDEX_18 = 0x12;
    /**
     * ATTRS_51 holds 16843017, 16843264 and 2130969104. Position 0 is named once here, while
     * positions 1 and 2 are each named by two constants.
     */
    public static final int ATTRS_51_INDEX_0 = 0x0;
    public static final int ATTRS_71_INDEX_4 = 0x4;
    public static final int ATTRS_107_INDEX_8 = 0x8;
    public static final int ATTRS_120_INDEX_17 = 0x11;
    public static final int ATTRS_123_INDEX_26 = 0x1a;
    public static final int ATTRS_21_INDEX_11 = 0xb;
    public static final int ATTRS_26_INDEX_25 = 0x19;
    public static final int ATTRS_31_INDEX_19 = 0x13;
    /**
     * This constant has the value 1, the same as ATTRS_51_INDEX_1, so both read 16843264, the
     * middle value of ATTRS_51. The two are separate constants, so changing one leaves the other
     * pointing at the old position.
     */
    public static final int ATTRS_51_INDEX_1_ALIAS_UNUSED = 0x1;
    public static final int ATTRS_71_INDEX_6 = 0x6;
    public static final int ATTRS_107_INDEX_9 = 0x9;
    public static final int ATTRS_120_INDEX_18 = 0x12;
    public static final int ATTRS_123_INDEX_27 = 0x1b;
    public static final int ATTRS_26_INDEX_26 = 0x1a;
    public static final int ATTRS_31_INDEX_20 = 0x14;
    /**
     * This constant equals ATTRS_51_INDEX_2 in the same way. Both are 2, the last position of
     * ATTRS_51, which holds 2130969104.
     */
    public static final int ATTRS_51_INDEX_2_ALIAS_UNUSED = 0x2;
    public static final int ATTRS_71_INDEX_7 = 0x7;
    public static final int ATTRS_120_INDEX_19 = 0x13;
    public static final int ATTRS_123_INDEX_28 = 0x1c;
    /**
     * ATTRS_22 holds 16843072 and 2130969169, and both positions are named.
     */
    public static final int ATTRS_22_INDEX_0 = 0x0;
    public static final int ATTRS_26_INDEX_27 = 0x1b;
    public static final int ATTRS_31_INDEX_21 = 0x15;
    public static final int ATTRS_71_INDEX_8 = 0x8;
    /**
     * ATTRS_108 has eleven values. Positions 0 to 6 hold 2130968904 to 2130968910, and positions 7
     * to 10 hold 2130969549, 2130969552, 2130969606 and 2130969607. Constants name 0 to 6, 9 and
     * 10, so ATTRS_108[ATTRS_108_INDEX_9] reads 2130969606.
     */
    public static final int ATTRS_108_INDEX_0 = 0x0;
    public static final int ATTRS_120_INDEX_20 = 0x14;
    public static final int ATTRS_123_INDEX_29 = 0x1d;
    public static final int ATTRS_22_INDEX_1 = 0x1;
    public static final int ATTRS_26_INDEX_28 = 0x1c;
    public static final int ATTRS_31_INDEX_22 = 0x16;
    public static final int ATTRS_71_INDEX_9 = 0x9;
    public static final int ATTRS_108_INDEX_1 = 0x1;
    public static final int ATTRS_120_INDEX_21 = 0x15;
    public static final int ATTRS_123_INDEX_30 = 0x1e;
    public static final int ATTRS_26_INDEX_29 = 0x1d;
    public static final int ATTRS_108_INDEX_2 = 0x2;
    public static final int ATTRS_120_INDEX_22 = 0x16;
    public static final int ATTRS_123_INDEX_31 = 0x1f;
    /**
     * ATTRS_23 has 19 values, positions 0 to 18. Its constants run from 0 to 17, and none names
     * 18, which holds the last value, 2130969552.
     */
    public static final int ATTRS_23_INDEX_0 = 0x0;
    public static final int ATTRS_26_INDEX_30 = 0x1e;
    public static final int ATTRS_32_INDEX_0 = 0x0;
    /**
     * ATTRS_72 has ten values, and each of its positions from 0 to 9 has a constant. Position 0
     * reads 16843191.
     */
    public static final int ATTRS_72_INDEX_0 = 0x0;
    public static final int ATTRS_108_INDEX_3 = 0x3;
    public static final int ATTRS_120_INDEX_23 = 0x17;
    public static final int ATTRS_123_INDEX_32 = 0x20;
    public static final int ATTRS_23_INDEX_1 = 0x1;
    public static final int ATTRS_26_INDEX_31 = 0x1f;
    public static final int ATTRS_32_INDEX_1 = 0x1;
    /**
     * ATTRS_55 holds 2130969432, 2130969434, 2130969435 and 2130969438. Constants name positions 0
     * to 2 but not 3. The same four values fill positions 13 to 16 of ATTRS_23, so an ATTRS_55
     * index is off by 13 there.
     */
    public static final int ATTRS_55_INDEX_0 = 0x0;
    public static final int ATTRS_72_INDEX_1 = 0x1;
    /**
     * ATTRS_91 holds five values, from 16843093 up to 2130969549, and positions 0 to 4 are all
     * named.
     */
    public static final int ATTRS_91_INDEX_0 = 0x0;
    public static final int ATTRS_108_INDEX_4 = 0x4;
    public static final int ATTRS_120_INDEX_24 = 0x18;
    public static final int ATTRS_123_INDEX_33 = 0x21;
    public static final int ATTRS_23_INDEX_2 = 0x2;
    public static final int ATTRS_26_INDEX_32 = 0x20;
    public static final int ATTRS_55_INDEX_1 = 0x1;
    public static final int ATTRS_72_INDEX_2 = 0x2;
    public static final int ATTRS_91_INDEX_1 = 0x1;
    public static final int ATTRS_108_INDEX_5 = 0x5;
    public static final int ATTRS_120_INDEX_25 = 0x19;
    public static final int ATTRS_123_INDEX_34 = 0x22;
    /**
     * ATTRS_11 holds eight values, and every position from 0 to 7 has a constant. Position 3 reads
     * 2130969000, a value that also appears in ATTRS_1, ATTRS_21, ATTRS_43, ATTRS_44, ATTRS_46,
     * ATTRS_69, ATTRS_92, ATTRS_94 and ATTRS_111, at differing positions.
     */
    public static final int ATTRS_11_INDEX_0 = 0x0;
    public static final int ATTRS_23_INDEX_3 = 0x3;
    public static final int ATTRS_26_INDEX_33 = 0x21;
    public static final int ATTRS_55_INDEX_2 = 0x2;
    public static final int ATTRS_72_INDEX_3 = 0x3;
    public static final int ATTRS_91_INDEX_2 = 0x2;
    public static final int ATTRS_108_INDEX_6 = 0x6;
    public static final int ATTRS_123_INDEX_35 = 0x23;
    public static final int ATTRS_11_INDEX_1 = 0x1;
    public static final int ATTRS_23_INDEX_4 = 0x4;
    public static final int ATTRS_26_INDEX_34 = 0x22;
    public static final int ATTRS_72_INDEX_4 = 0x4;
    public static final int ATTRS_91_INDEX_3 = 0x3;
    public static final int ATTRS_108_INDEX_9 = 0x9;
    /**
     * ATTRS_121 has 16 values. Constants name positions 0 to 10, 12 and 14, which leaves 11, 13
     * and 15 with none. The ATTRS_121 constant with the highest number, ATTRS_121_INDEX_14, is 0xe
     * and reads 2130969666.
     */
    public static final int ATTRS_121_INDEX_0 = 0x0;
    public static final int ATTRS_123_INDEX_36 = 0x24;
    public static final int ATTRS_11_INDEX_2 = 0x2;
    public static final int ATTRS_23_INDEX_5 = 0x5;
    public static final int ATTRS_26_INDEX_35 = 0x23;
    public static final int ATTRS_72_INDEX_5 = 0x5;
    public static final int ATTRS_91_INDEX_4 = 0x4;
    public static final int ATTRS_108_INDEX_10 = 0xa;
    public static final int ATTRS_121_INDEX_1 = 0x1;
    public static final int ATTRS_123_INDEX_37 = 0x25;
    public static final int ATTRS_11_INDEX_3 = 0x3;
    public static final int ATTRS_23_INDEX_6 = 0x6;
    public static final int ATTRS_26_INDEX_36 = 0x24;
    public static final int ATTRS_72_INDEX_6 = 0x6;
    public static final int ATTRS_121_INDEX_2 = 0x2;
    public static final int ATTRS_123_INDEX_38 = 0x26;
    public static final int ATTRS_11_INDEX_4 = 0x4;
    public static final int ATTRS_23_INDEX_7 = 0x7;
    public static final int ATTRS_26_INDEX_37 = 0x25;
    public static final int ATTRS_72_INDEX_7 = 0x7;
    public static final int ATTRS_92_INDEX_0 = 0x0;
    public static final int ATTRS_121_INDEX_3 = 0x3;
    public static final int ATTRS_123_INDEX_39 = 0x27;
    public static final int ATTRS_11_INDEX_5 = 0x5;
    public static final int ATTRS_23_INDEX_8 = 0x8;
    public static final int ATTRS_26_INDEX_39 = 0x27;
    public static final int ATTRS_72_INDEX_8 = 0x8;
    /**
     * 2130969000 sits at position 1 of ATTRS_92 but at position 9 of ATTRS_69. ATTRS_92_INDEX_1
     * applied to ATTRS_69 would read 16843191, which shows that an index constant gives the
     * intended value only with the array whose number it carries.
     */
    public static final int ATTRS_92_INDEX_1 = 0x1;
    public static final int ATTRS_121_INDEX_4 = 0x4;
    public static final int ATTRS_123_INDEX_40 = 0x28;
    public static final int ATTRS_11_INDEX_6 = 0x6;
    public static final int ATTRS_23_INDEX_9 = 0x9;
    public static final int ATTRS_26_INDEX_40 = 0x28;
    public static final int ATTRS_72_INDEX_9 = 0x9;
    public static final int ATTRS_92_INDEX_2 = 0x2;
    /**
     * ATTRS_111 holds eight values, and every position from 0 to 7 has a constant. Position 6
     * holds 2130969000.
     */
    public static final int ATTRS_111_INDEX_0 = 0x0;
    public static final int ATTRS_121_INDEX_5 = 0x5;
    public static final int ATTRS_123_INDEX_41 = 0x29;
    public static final int ATTRS_11_INDEX_7 = 0x7;
    public static final int ATTRS_23_INDEX_10 = 0xa;
    public static final int ATTRS_26_INDEX_41 = 0x29;
    public static final int ATTRS_92_INDEX_3 = 0x3;
    public static final int ATTRS_111_INDEX_1 = 0x1;
    public static final int ATTRS_121_INDEX_6 = 0x6;
    public static final int ATTRS_123_INDEX_42 = 0x2a;
    public static final int ATTRS_23_INDEX_11 = 0xb;
    public static final int ATTRS_73_INDEX_0 = 0x0;
    public static final int ATTRS_92_INDEX_4 = 0x4;
    public static final int ATTRS_111_INDEX_2 = 0x2;
    public static final int ATTRS_121_INDEX_7 = 0x7;
    public static final int ATTRS_123_INDEX_43 = 0x2b;
    public static final int ATTRS_23_INDEX_12 = 0xc;
    /**
     * ATTRS_27 holds seven values, and every position from 0 to 6 has a constant. Position 0 reads
     * 2130968785.
     */
    public static final int ATTRS_27_INDEX_0 = 0x0;
    public static final int ATTRS_73_INDEX_1 = 0x1;
    public static final int ATTRS_92_INDEX_5 = 0x5;
    public static final int ATTRS_111_INDEX_3 = 0x3;
    public static final int ATTRS_121_INDEX_8 = 0x8;
    public static final int ATTRS_123_INDEX_44 = 0x2c;
    /**
     * ATTRS_13 holds three consecutive values, 2130969272 to 2130969274, and all three positions
     * are named.
     */
    public static final int ATTRS_13_INDEX_0 = 0x0;
    public static final int ATTRS_23_INDEX_13 = 0xd;
    public static final int ATTRS_27_INDEX_1 = 0x1;
    public static final int ATTRS_73_INDEX_2 = 0x2;
    public static final int ATTRS_92_INDEX_6 = 0x6;
    public static final int ATTRS_111_INDEX_4 = 0x4;
    public static final int ATTRS_121_INDEX_9 = 0x9;
    public static final int ATTRS_123_INDEX_45 = 0x2d;
    public static final int ATTRS_13_INDEX_1 = 0x1;
    public static final int ATTRS_23_INDEX_14 = 0xe;
    public static final int ATTRS_27_INDEX_2 = 0x2;
    public static final int ATTRS_44_INDEX_0 = 0x0;
    public static final int ATTRS_73_INDEX_3 = 0x3;
    public static final int ATTRS_92_INDEX_7 = 0x7;
    public static final int ATTRS_111_INDEX_5 = 0x5;
    public static final int ATTRS_121_INDEX_10 = 0xa;
    public static final int ATTRS_123_INDEX_46 = 0x2e;
    public static final int ATTRS_13_INDEX_2 = 0x2;
    public static final int ATTRS_23_INDEX_15 = 0xf;
    public static final int ATTRS_27_INDEX_3 = 0x3;
    public static final int ATTRS_44_INDEX_2 = 0x2;
    public static final int ATTRS_73_INDEX_4 = 0x4;
    public static final int ATTRS_92_INDEX_8 = 0x8;
    public static final int ATTRS_111_INDEX_6 = 0x6;
    public static final int ATTRS_121_INDEX_12 = 0xc;
    public static final int ATTRS_123_INDEX_47 = 0x2f;
    public static final int ATTRS_23_INDEX_16 = 0x10;
    public static final int ATTRS_27_INDEX_4 = 0x4;
    public static final int ATTRS_44_INDEX_3 = 0x3;
    public static final int ATTRS_73_INDEX_5 = 0x5;
    public static final int ATTRS_92_INDEX_9 = 0x9;
    public static final int ATTRS_111_INDEX_7 = 0x7;
    public static final int ATTRS_121_INDEX_14 = 0xe;
    public static final int ATTRS_123_INDEX_48 = 0x30;
    public static final int ATTRS_23_INDEX_17 = 0x11;
    public static final int ATTRS_27_INDEX_5 = 0x5;
    public static final int ATTRS_44_INDEX_4 = 0x4;
    /**
     * ATTRS_68 has the single value 16843296. The same value is position 2 of ATTRS_106, so 0 is
     * correct only for ATTRS_68.
     */
    public static final int ATTRS_68_INDEX_0 = 0x0;
    public static final int ATTRS_73_INDEX_6 = 0x6;
    public static final int ATTRS_92_INDEX_10 = 0xa;
    public static final int ATTRS_123_INDEX_49 = 0x31;

    /**
     * Each array below is created once, when the class is initialized. final fixes only the
     * reference, so the elements can still be written, and every reader shares the same array.
     * ATTRS_1 has 29 values, and no index constant in this class carries its number.
     */
    public static final int[] ATTRS_1 = {2130968647, 2130968654, 2130968655, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902,
            2130968903, 2130968941, 2130968966, 2130968967, 2130969000, 2130969114, 2130969121, 2130969127,
            2130969128, 2130969132, 2130969152, 2130969175, 2130969297, 2130969411, 2130969464, 2130969483,
            2130969484, 2130969614, 2130969618, 2130969751, 2130969764};
    /**
     * ATTRS_2 holds 16842931. This value also opens ATTRS_40, ATTRS_63 and ATTRS_94.
     */
    public static final int[] ATTRS_2 = {16842931};
    public static final int[] ATTRS_3 = {16843071};
    /**
     * ATTRS_4 has length 0. Indexing it, position 0 included, throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs no times.
     */
    public static final int[] ATTRS_4 = {};
    public static final int[] ATTRS_5 = {2130968647, 2130968654, 2130968835, 2130969114, 2130969618, 2130969764};
    public static final int[] ATTRS_6 = {2130969026, 2130969158};
    public static final int[] ATTRS_7 = {16842994, 2130968708, 2130968709, 2130969286, 2130969287, 2130969407, 2130969564, 2130969566};
    /**
     * ATTRS_8 and ATTRS_114 hold the same six values in the same order. They come from separate
     * initializers and are distinct objects, so == between them is false while Arrays.equals is
     * true.
     */
    public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161, position 1 here, is also position 0 of ATTRS_10 and the only value of ATTRS_115.
     */
    public static final int[] ATTRS_9 = {16842960, 16843161};
    public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130969000, 2130969027, 2130969276, 2130969277, 2130969604};
    public static final int[] ATTRS_12 = {2130969598, 2130969599, 2130969601, 2130969602};
    public static final int[] ATTRS_13 = {2130969272, 2130969273, 2130969274};
    public static final int[] ATTRS_14 = {16843033, 2130969589, 2130969749, 2130969750};
    public static final int[] ATTRS_15 = {16843074, 2130969745, 2130969746, 2130969747};
    public static final int[] ATTRS_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTRS_17 = {16842804, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968979, 2130968980,
            2130968981, 2130968982, 2130968984, 2130968985, 2130968986, 2130968987, 2130969004, 2130969060,
            2130969091, 2130969101, 2130969202, 2130969279, 2130969666, 2130969721};
    /**
     * ATTRS_18 is one of the largest arrays here, and no index constant in this class carries its
     * number. It opens with the eight-digit values 16842839 and 16842926.
     */
    public static final int[] ATTRS_18 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968615, 2130968618, 2130968619, 2130968620, 2130968621, 2130968640,
            2130968683, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968711, 2130968712,
            2130968783, 2130968792, 2130968848, 2130968849, 2130968850, 2130968852, 2130968853, 2130968854,
            2130968855, 2130968872, 2130968874, 2130968885, 2130968913, 2130968957, 2130968962, 2130968963,
            2130968969, 2130968974, 2130968991, 2130968992, 2130968996, 2130968997, 2130968999, 2130969127,
            2130969146, 2130969282, 2130969283, 2130969284, 2130969285, 2130969288, 2130969289, 2130969290,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969439, 2130969440,
            2130969441, 2130969463, 2130969465, 2130969498, 2130969500, 2130969501, 2130969502, 2130969537,
            2130969542, 2130969544, 2130969545, 2130969577, 2130969578, 2130969630, 2130969689, 2130969691,
            2130969692, 2130969693, 2130969695, 2130969696, 2130969697, 2130969698, 2130969709, 2130969710,
            2130969766, 2130969767, 2130969769, 2130969770, 2130969804, 2130969819, 2130969820, 2130969821,
            2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828};
    public static final int[] ATTRS_19 = {2130968648, 2130968658, 2130968659, 2130968661, 2130968662, 2130968663, 2130969129, 2130969130,
            2130969340, 2130969418, 2130969802, 2130969803};
    public static final int[] ATTRS_20 = {16843065, 2130969119, 2130969153, 2130969368, 2130969556, 2130969558, 2130969778, 2130969781,
            2130969783};
    public static final int[] ATTRS_21 = {2130968656, 2130969000, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969122,
            2130969410, 2130969432, 2130969434, 2130969435};
    public static final int[] ATTRS_22 = {16843072, 2130969169};
    /**
     * Positions 13 to 16 of ATTRS_23 hold the four values of ATTRS_55. Positions 17 and 18 hold
     * 2130969549 and 2130969552.
     */
    public static final int[] ATTRS_23 = {16843039, 16843040, 16843840, 2130968656, 2130968670, 2130968671, 2130968672, 2130968673,
            2130968674, 2130968676, 2130968677, 2130968678, 2130969108, 2130969432, 2130969434, 2130969435,
            2130969438, 2130969549, 2130969552};
    public static final int[] ATTRS_24 = {2130968625};
    /**
     * ATTRS_25 shares 2130968904, 2130968905, 2130968907, 2130968908 and 2130968910 with
     * ATTRS_108. Those values sit at positions 8 to 12 here but at 0, 1, 3, 4 and 6 in ATTRS_108,
     * since ATTRS_108 also holds 2130968906 and 2130968909.
     */
    public static final int[] ATTRS_25 = {16843071, 16843072, 2130968715, 2130968716, 2130968717, 2130968719, 2130968720, 2130968721,
            2130968904, 2130968905, 2130968907, 2130968908, 2130968910};
    /**
     * ATTRS_26 has 42 values, positions 0 to 41, and every position except 38 has a constant;
     * position 38 holds 2130969552. ATTRS_26_INDEX_41 is 0x29, or 2 times 16 plus 9, and reads the
     * last value, 2130969726.
     */
    public static final int[] ATTRS_26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968786, 2130968787,
            2130968790, 2130968791, 2130968793, 2130968794, 2130968795, 2130968797, 2130968798, 2130968799,
            2130968800, 2130968801, 2130968802, 2130968803, 2130968808, 2130968809, 2130968810, 2130968812,
            2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130969016,
            2130969120, 2130969133, 2130969138, 2130969513, 2130969549, 2130969552, 2130969560, 2130969711,
            2130969726};
    public static final int[] ATTRS_27 = {2130968785, 2130968804, 2130968805, 2130968806, 2130969546, 2130969567, 2130969569};
    public static final int[] ATTRS_28 = {2130969154, 2130969156, 2130969157};
    public static final int[] ATTRS_29 = {2130968824, 2130968827};
    public static final int[] ATTRS_30 = {2130968825, 2130969328, 2130969547};
    public static final int[] ATTRS_31 = {2130968839, 2130968840, 2130968841, 2130968911, 2130969029, 2130969030, 2130969031, 2130969032,
            2130969033, 2130969034, 2130969035, 2130969036, 2130969045, 2130969103, 2130969343, 2130969532,
            2130969534, 2130969605, 2130969751, 2130969753, 2130969754, 2130969761, 2130969765};
    public static final int[] ATTRS_32 = {2130969210, 2130969211};
    public static final int[] ATTRS_33 = {16843173, 16843551, 16844359, 2130968626, 2130969198};
    public static final int[] ATTRS_34 = {16843015, 2130968706, 2130968713, 2130968714};
    /**
     * ATTRS_35, ATTRS_36 and ATTRS_38 share long runs of values but differ inside them. ATTRS_36
     * includes 2130969204 and 2130969271, which ATTRS_35 lacks, and ATTRS_38 lacks 2130969230 and
     * 2130969253. As a result, equal positions in these three arrays often hold different values.
     */
    public static final int[] ATTRS_35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631,
            2130968665, 2130968666, 2130968667, 2130968778, 2130968893, 2130968894, 2130968978, 2130969071,
            2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
            2130969080, 2130969081, 2130969082, 2130969083, 2130969085, 2130969086, 2130969087, 2130969088,
            2130969089, 2130969110, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
            2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233,
            2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
            2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
            2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969270, 2130969275, 2130969401, 2130969402, 2130969447, 2130969455, 2130969461,
            2130969492, 2130969493, 2130969494, 2130969786, 2130969788, 2130969790, 2130969809};
    public static final int[] ATTRS_36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968665, 2130968666, 2130968667,
            2130968778, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968890, 2130968893,
            2130968894, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077,
            2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969085, 2130969086,
            2130969087, 2130969088, 2130969089, 2130969110, 2130969204, 2130969212, 2130969213, 2130969214,
            2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
            2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
            2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
            2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
            2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
            2130969255, 2130969256, 2130969257, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969270, 2130969271, 2130969275};
    public static final int[] ATTRS_37 = {2130968896, 2130969460};
    public static final int[] ATTRS_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968630, 2130968631, 2130968665, 2130968666, 2130968667, 2130968778, 2130968889, 2130968893,
            2130968894, 2130968956, 2130968978, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
            2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083,
            2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969110, 2130969212, 2130969213,
            2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
            2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229,
            2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
            2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
            2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969267, 2130969270, 2130969275, 2130969401, 2130969402, 2130969447,
            2130969455, 2130969461, 2130969494, 2130969788, 2130969790};
    public static final int[] ATTRS_39 = {2130969197, 2130969603};
    public static final int[] ATTRS_40 = {16842931, 2130969207, 2130969208, 2130969209, 2130969258, 2130969268, 2130969269};
    public static final int[] ATTRS_41 = {2130968638, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968942,
            2130968943, 2130968944, 2130969365};
    public static final int[] ATTRS_42 = {2130968636, 2130968637, 2130968664, 2130968847, 2130968983, 2130969107, 2130969576, 2130969733};
    /**
     * ATTRS_43 holds only 2130969000, one of the values shared by several arrays here.
     */
    public static final int[] ATTRS_43 = {2130969000};
    public static final int[] ATTRS_44 = {2130968838, 2130969000, 2130969037, 2130969120, 2130969560, 2130969565};
    public static final int[] ATTRS_45 = {2130968668, 2130968669};
    public static final int[] ATTRS_46 = {16842766, 2130968656, 2130968657, 2130968682, 2130969000, 2130969016, 2130969051, 2130969052,
            2130969120, 2130969131, 2130969342, 2130969481, 2130969513, 2130969549, 2130969552, 2130969560,
            2130969798};
    /**
     * ATTRS_47 holds 2130968668, which is position 0 of ATTRS_45. ATTRS_47_INDEX_0 and
     * ATTRS_45_INDEX_0 are both 0, and each reads that value from its own array.
     */
    public static final int[] ATTRS_47 = {2130968668};
    public static final int[] ATTRS_48 = {2130969186, 2130969280};
    public static final int[] ATTRS_49 = {2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099};
    public static final int[] ATTRS_50 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969090, 2130969100, 2130969101, 2130969102,
            2130969795};
    public static final int[] ATTRS_51 = {16843017, 16843264, 2130969104};
    public static final int[] ATTRS_52 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] ATTRS_53 = {16843173, 16844052};
    public static final int[] ATTRS_54 = {2130968628, 2130968679, 2130968700, 2130968912, 2130968932, 2130969147, 2130969148, 2130969149,
            2130969150, 2130969430, 2130969527, 2130969528, 2130969529, 2130969811};
    public static final int[] ATTRS_55 = {2130969432, 2130969434, 2130969435, 2130969438};
    public static final int[] ATTRS_56 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968934, 2130969106, 2130969401, 2130969403, 2130969786, 2130969788,
            2130969790};
    public static final int[] ATTRS_57 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968934, 2130969106, 2130969401, 2130969403, 2130969788, 2130969790, 2130969813,
            2130969814, 2130969815, 2130969816, 2130969817};
    public static final int[] ATTRS_58 = {2130968934, 2130968978, 2130969106, 2130969195, 2130969403, 2130969447, 2130969449, 2130969450,
            2130969451, 2130969452, 2130969570, 2130969788};
    public static final int[] ATTRS_59 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968934, 2130969106, 2130969401, 2130969403, 2130969788, 2130969790, 2130969812,
            2130969813, 2130969814, 2130969815, 2130969816};
    public static final int[] ATTRS_60 = {2130969106, 2130969403, 2130969404, 2130969405, 2130969420, 2130969422, 2130969423, 2130969792,
            2130969793, 2130969794, 2130969806, 2130969807, 2130969808};
    public static final int[] ATTRS_61 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968665, 2130968666, 2130968667, 2130968778, 2130968893, 2130968894, 2130969110, 2130969212,
            2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
            2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
            2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
            2130969245, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
            2130969254, 2130969255, 2130969256, 2130969257, 2130969259, 2130969260, 2130969261, 2130969262,
            2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969270, 2130969275, 2130969341,
            2130969345, 2130969367, 2130969371};
    public static final int[] ATTRS_62 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968967, 2130968972, 2130969346, 2130969559};
    public static final int[] ATTRS_63 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_64 = {2130969151, 2130969155};
    public static final int[] ATTRS_65 = {16843436, 16843437};
    public static final int[] ATTRS_66 = {2130968649, 2130968650, 2130968651, 2130968652};
    public static final int[] ATTRS_67 = {2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305};
    public static final int[] ATTRS_68 = {16843296};
    public static final int[] ATTRS_69 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968656, 2130968657, 2130968920,
            2130969000, 2130969132, 2130969134, 2130969135, 2130969136, 2130969139, 2130969140, 2130969513,
            2130969549, 2130969552, 2130969606, 2130969607};
    public static final int[] ATTRS_70 = {2130968784, 2130969546, 2130969569};
    public static final int[] ATTRS_71 = {16843277, 2130968945, 2130968946, 2130968947, 2130968948, 2130969417, 2130969499, 2130969829,
            2130969830, 2130969831};
    public static final int[] ATTRS_72 = {16843191, 16843192, 16843193, 16843194, 2130969167, 2130969179, 2130969180, 2130969187,
            2130969188, 2130969192};
    public static final int[] ATTRS_73 = {16843237, 2130968718, 2130968786, 2130968788, 2130968789, 2130968790, 2130969513, 2130969549,
            2130969552, 2130969600, 2130969606, 2130969607};
    public static final int[] ATTRS_74 = {2130968713, 2130969799};
    public static final int[] ATTRS_75 = {2130968968, 2130968970, 2130968971, 2130968973};
    public static final int[] ATTRS_76 = {2130968713, 2130969799};
    public static final int[] ATTRS_77 = {2130969549, 2130969552};
    /**
     * ATTRS_78 and ATTRS_79 differ only at position 0, which holds 16843958 in ATTRS_78 and
     * 16842804 in ATTRS_79. Positions 1 and 2 hold 16844159 and 2130969279 in both arrays.
     */
    public static final int[] ATTRS_78 = {16843958, 16844159, 2130969279};
    public static final int[] ATTRS_79 = {16842804, 16844159, 2130969279};
    public static final int[] ATTRS_80 = {2130968826, 2130969196};
    public static final int[] ATTRS_81 = {2130969410, 2130969615, 2130969752};
    public static final int[] ATTRS_82 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_83 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968627, 2130968897,
            2130969139, 2130969140, 2130969419, 2130969557, 2130969772};
    public static final int[] ATTRS_84 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969480, 2130969608};
    public static final int[] ATTRS_85 = {2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377};
    public static final int[] ATTRS_86 = {2130968630, 2130968631, 2130968978, 2130969400, 2130969402, 2130969447, 2130969492, 2130969493,
            2130969494, 2130969788};
    public static final int[] ATTRS_87 = {2130969421, 2130969424};
    public static final int[] ATTRS_88 = {2130968634, 2130968933, 2130969204, 2130969378, 2130969401, 2130969561};
    public static final int[] ATTRS_89 = {2130968949, 2130969205};
    public static final int[] ATTRS_90 = {2130969663, 2130969664, 2130969665};
    public static final int[] ATTRS_91 = {16843093, 16843097, 16843173, 2130969299, 2130969549};
    public static final int[] ATTRS_92 = {2130968656, 2130969000, 2130969165, 2130969166, 2130969171, 2130969172, 2130969176, 2130969177,
            2130969178, 2130969190, 2130969191, 2130969192, 2130969201, 2130969363};
    public static final int[] ATTRS_93 = {2130969113, 2130969174, 2130969364};
    /**
     * ATTRS_94 has 34 values and no index constant in this class. It opens with 16842931, the only
     * value of ATTRS_2.
     */
    public static final int[] ATTRS_94 = {16842931, 16842964, 16842973, 16843039, 2130968685, 2130968970, 2130968971, 2130968989,
            2130969000, 2130969113, 2130969166, 2130969168, 2130969170, 2130969171, 2130969172, 2130969173,
            2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969189,
            2130969192, 2130969193, 2130969363, 2130969549, 2130969552, 2130969609, 2130969610, 2130969611,
            2130969612, 2130969773};
    public static final int[] ATTRS_95 = {2130968823, 2130969662};
    public static final int[] ATTRS_96 = {2130968639, 2130968975, 2130968976, 2130968977, 2130969278, 2130969337, 2130969344, 2130969406,
            2130969415, 2130969426, 2130969526, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588,
            2130969774, 2130969775, 2130969776};
    public static final int[] ATTRS_97 = {16843126, 16843465, 2130969429};
    public static final int[] ATTRS_98 = {2130969597};
    public static final int[] ATTRS_99 = {16842972, 16843551, 2130969246, 2130969401, 2130969809};
    public static final int[] ATTRS_100 = {2130969328};
    public static final int[] ATTRS_101 = {2130969369, 2130969801};
    public static final int[] ATTRS_102 = {2130969431, 2130969437};
    public static final int[] ATTRS_103 = {16842948, 16842987, 16842993, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057,
            2130969206, 2130969512, 2130969575, 2130969590};
    public static final int[] ATTRS_104 = {2130969160};
    public static final int[] ATTRS_105 = {2130968675};
    public static final int[] ATTRS_106 = {16842970, 16843039, 16843296, 16843364, 2130968828, 2130968888, 2130968950, 2130969109,
            2130969141, 2130969203, 2130969495, 2130969496, 2130969535, 2130969536, 2130969613, 2130969622,
            2130969810};
    public static final int[] ATTRS_107 = {2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968921, 2130968922, 2130968923,
            2130968924, 2130968925};
    /**
     * 2130969549, 2130969552, 2130969606 and 2130969607 close this array at positions 7 to 10. The
     * same four close ATTRS_73 at positions 7, 8, 10 and 11, because 2130969600 comes between them
     * there.
     */
    public static final int[] ATTRS_108 = {2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969549,
            2130969552, 2130969606, 2130969607};
    public static final int[] ATTRS_109 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969111, 2130969112, 2130969199, 2130969200,
            2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969742, 2130969743, 2130969744,
            2130969748, 2130969778, 2130969779, 2130969780, 2130969782};
    public static final int[] ATTRS_110 = {2130969572, 2130969573, 2130969574};
    public static final int[] ATTRS_111 = {16843039, 2130968612, 2130968632, 2130968653, 2130968656, 2130968657, 2130969000, 2130969338};
    public static final int[] ATTRS_112 = {16842930, 16843126, 16843131, 16843362, 2130969464};
    public static final int[] ATTRS_113 = {16842960, 2130968895};
    public static final int[] ATTRS_114 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_115 = {16843161};
    public static final int[] ATTRS_116 = {2130968951};
    public static final int[] ATTRS_117 = {16843044, 16843045, 16843074, 2130969563, 2130969583, 2130969626, 2130969627, 2130969631,
            2130969739, 2130969740, 2130969741, 2130969777, 2130969784, 2130969785};
    public static final int[] ATTRS_118 = {2130969799};
    public static final int[] ATTRS_119 = {16842754, 16842994, 16843087};
    public static final int[] ATTRS_120 = {2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641,
            2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649,
            2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969657, 2130969659,
            2130969660, 2130969661};
    public static final int[] ATTRS_121 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969091, 2130969101, 2130969666, 2130969721};
    public static final int[] ATTRS_122 = {2130969716};
    /**
     * In ATTRS_123, inserting a value at position k shifts every later value up by one. Each
     * constant from k upward then reads the value that used to sit one place earlier, or the new
     * value at k itself. For example, an insert at 0 makes ATTRS_123_INDEX_64 read 2130969620
     * instead of 2130969621.
     */
    public static final int[] ATTRS_123 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968689, 2130968690, 2130968691, 2130968692,
            2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968926,
            2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130969008, 2130969009, 2130969010,
            2130969011, 2130969012, 2130969013, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023,
            2130969024, 2130969025, 2130969028, 2130969115, 2130969116, 2130969117, 2130969118, 2130969123,
            2130969124, 2130969125, 2130969126, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446,
            2130969457, 2130969458, 2130969459, 2130969477, 2130969478, 2130969479, 2130969549, 2130969552,
            2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969619, 2130969620, 2130969621};
    public static final int[] ATTRS_124 = {16842804, 2130969014, 2130969015};
    public static final int[] ATTRS_125 = {16842927, 16843072, 2130968707, 2130968836, 2130968837, 2130968898, 2130968899, 2130968900,
            2130968901, 2130968902, 2130968903, 2130969297, 2130969298, 2130969339, 2130969363, 2130969408,
            2130969409, 2130969464, 2130969614, 2130969616, 2130969617, 2130969751, 2130969755, 2130969756,
            2130969757, 2130969758, 2130969759, 2130969760, 2130969762, 2130969763};
    /**
     * ATTRS_126 has eight values, seven of them eight-digit, and no index constant in this class
     * names its positions.
     */
    public static final int[] ATTRS_126 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968656};
    public static final int[] ATTRS_127 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969786};
    public static final int[] ATTRS_128 = {16842960, 2130968646, 2130968891, 2130968892, 2130968994, 2130969205, 2130969398, 2130969447,
            2130969591, 2130969787, 2130969789};
    public static final int[] ATTRS_129 = {2130968895, 2130969508, 2130969509, 2130969510, 2130969511};
    public static final int[] ATTRS_130 = {16842752, 16842970, 2130969433, 2130969436, 2130969731};
    public static final int[] ATTRS_131 = {16842964, 2130968656, 2130968657};
    public static final int[] ATTRS_132 = {16842948};
    /**
     * ATTRS_133 has three values and no index constant. 16842994 sits at position 1 here, at
     * position 0 of ATTRS_7 and at position 1 of ATTRS_119.
     */
    public static final int[] ATTRS_133 = {16842960, 16842994, 16842995};
}
