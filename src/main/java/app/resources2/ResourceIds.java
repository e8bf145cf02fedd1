/*
 * Static tables of attribute resource ids. Each int array is an ordered set of ids, and each int
 * field is a zero-based position into one of those arrays, so a value read back in the same order
 * as an array can be picked out by position instead of by searching for its id. The class ties a
 * position to its array only through the shared name prefix and checks nothing, so a position is
 * meaningful only for the array it was counted against. Every member is static and non-final, set
 * once when the class initializes and shared by all code that reads it. No initializer reads
 * another member, so the order of declarations has no effect on the values.
 */
package app.resources2;

/**
 * Attribute id sets for styled views. Each int array lists attribute resource ids; each int field
 * is the position of an attribute within the array whose name it extends.
 */
public abstract class ResourceIds {
    /**
     * Counts from zero into styleable_16843039_2130969718, whose first four entries are 16843039,
     * 16843040, 16843840 and 2130968670, so a read at position 3 returns id 2130968670. The field
     * is not final, so callers read it at run time rather than having the 3 folded into their own
     * code, and any assignment to it changes every later lookup.
     */
    public static int styleable_16843039_2130969718_3 = 3;

    /**
     * Position 26 of the 42-entry styleable_16842804_2130969916. Positions 25 to 31 hold the
     * consecutive ids 2130968819 to 2130968825, so this one selects 2130968820. Positions past 41
     * fall outside that array and would throw ArrayIndexOutOfBoundsException.
     */
    public static int styleable_16842804_2130969916_26 = 26;

    /**
     * Selects 2130968670 from styleable_16842766_2130970008. The same id sits at position 3 of
     * styleable_16843039_2130969718, so a position counted in one array can never be reused for
     * another, even when both arrays contain the id being looked for.
     */
    public static int styleable_16842766_2130970008_1 = 1;

    /**
     * Position 2 of the 22-entry styleable_16842964_2130969966. Its first five entries are
     * 16842964 followed by 16843191 to 16843194, so this value picks 16843192.
     */
    public static int styleable_16842964_2130969966_2 = 2;

    /**
     * Reads 2130968782 from the 11-entry styleable_16843015_2130970010, which holds 16843015 at 0
     * and 2130970010 at 10.
     */
    public static int styleable_16843015_2130970010_7 = 7;

    /**
     * Position 1 of styleable_2130968615_2130969466 is again 2130968670. In the arrays shown, that
     * id most often sits right after a leading entry, but its exact slot still depends on the
     * array.
     */
    public static int styleable_2130968615_2130969466_1 = 1;

    /**
     * In styleable_16842901_2130969911, position 2 holds 16842903. The first four entries,
     * 16842901 to 16842904, are consecutive, and position 4 jumps to 16842906.
     */
    public static int styleable_16842901_2130969911_2 = 2;

    /**
     * Position 38 of the 74-entry styleable_16842766_2130969814 holds 2130969049. Positions 34 to
     * 39 carry the consecutive ids 2130969045 to 2130969050.
     */
    public static int styleable_16842766_2130969814_38 = 38;

    /**
     * Picks 2130968697 from styleable_16843039_2130969718. Positions 4 to 8 are 2130968697 to
     * 2130968701, position 9 skips to 2130968703, and positions 9 to 12 continue through
     * 2130968706.
     */
    public static int styleable_16843039_2130969718_4 = 4;

    /**
     * Returns 2130968821 from styleable_16842804_2130969916, inside the run of consecutive ids
     * held at positions 25 to 31.
     */
    public static int styleable_16842804_2130969916_27 = 27;

    /**
     * Position 2 of styleable_16842766_2130970008 is 2130968671, the id that follows 2130968670 at
     * position 1.
     */
    public static int styleable_16842766_2130970008_2 = 2;

    /**
     * Position 3 of styleable_16842964_2130969966 holds 16843193.
     */
    public static int styleable_16842964_2130969966_3 = 3;

    /**
     * Position 8 of styleable_16843015_2130970010 holds 2130969044. Position 9 holds 2130969051
     * and position 10 is the last one.
     */
    public static int styleable_16843015_2130970010_8 = 8;

    public static int styleable_2130968615_2130969466_2 = 2;

    /**
     * Reads 16842904 from styleable_16842901_2130969911. The same id is at position 2 of
     * styleable_16842804_2130969916.
     */
    public static int styleable_16842901_2130969911_3 = 3;

    /**
     * Position 39 of styleable_16842766_2130969814 holds 2130969050, the end of the run that
     * starts at position 34.
     */
    public static int styleable_16842766_2130969814_39 = 39;

    public static int styleable_16843039_2130969718_5 = 5;

    public static int styleable_16842804_2130969916_28 = 28;

    public static int styleable_16842766_2130970008_3 = 3;

    public static int styleable_16842964_2130969966_4 = 4;

    /**
     * Position 9 of styleable_16843015_2130970010 holds 2130969051. The next position, 10, is the
     * last valid index in that 11-entry array.
     */
    public static int styleable_16843015_2130970010_9 = 9;

    public static int styleable_2130968615_2130969466_3 = 3;

    /**
     * Counts into styleable_16843039_2130969694_size10, not into
     * styleable_16843039_2130969694_size8. Both arrays start with 16843039, so position 0 returns
     * the same id in either one. Their later entries differ, though: position 2 holds 2130968638
     * in the ten-entry array and 16843840 in the eight-entry one.
     */
    public static int styleable_16843039_2130969694_size10_0 = 0;

    /**
     * Position 4 of styleable_16842901_2130969911 holds 16842906. The same id is at position 1 of
     * styleable_16842766_2130969814.
     */
    public static int styleable_16842901_2130969911_4 = 4;

    /**
     * Position 40 of styleable_16842766_2130969814 holds 2130969052. The id 2130969051 is skipped
     * there, so the ids stop running consecutively at this point.
     */
    public static int styleable_16842766_2130969814_40 = 40;

    public static int styleable_16843039_2130969718_6 = 6;

    public static int styleable_16842804_2130969916_29 = 29;

    public static int styleable_16842766_2130970008_4 = 4;

    public static int styleable_16842964_2130969966_5 = 5;

    /**
     * The highest position counted into styleable_16843015_2130970010: index 10 of 11, whose entry
     * 2130970010 is the array's last id.
     */
    public static int styleable_16843015_2130970010_10 = 10;

    public static int styleable_2130968615_2130969466_4 = 4;

    /**
     * Position 1 of the size10 array holds 2130968613. In the size8 array, position 1 holds
     * 16843040, so swapping the two arrays silently returns a different id rather than failing.
     */
    public static int styleable_16843039_2130969694_size10_1 = 1;

    public static int styleable_16842901_2130969911_5 = 5;

    public static int styleable_16842766_2130969814_41 = 41;

    public static int styleable_16843039_2130969718_7 = 7;

    public static int styleable_16842804_2130969916_30 = 30;

    public static int styleable_16842766_2130970008_5 = 5;

    public static int styleable_16842964_2130969966_6 = 6;

    public static int styleable_2130968615_2130969466_5 = 5;

    public static int styleable_16843039_2130969694_size10_2 = 2;

    /**
     * Position 6 of styleable_16842901_2130969911 holds 16843105. Positions 6 to 9 are the
     * consecutive ids 16843105 to 16843108.
     */
    public static int styleable_16842901_2130969911_6 = 6;

    public static int styleable_16842766_2130969814_42 = 42;

    public static int styleable_16843039_2130969718_8 = 8;

    public static int styleable_16842804_2130969916_31 = 31;

    public static int styleable_16842766_2130970008_6 = 6;

    public static int styleable_16842964_2130969966_7 = 7;

    public static int styleable_2130968615_2130969466_6 = 6;

    public static int styleable_16843039_2130969694_size10_3 = 3;

    public static int styleable_16842901_2130969911_7 = 7;

    public static int styleable_16842766_2130969814_43 = 43;

    /**
     * First index into styleable_2130968648_2130970015, a 27-entry array whose position fields run
     * 0 through 26 without a gap. Position 0 holds 2130968648.
     */
    public static int styleable_2130968648_2130970015_0 = 0;

    public static int styleable_16843039_2130969718_9 = 9;

    public static int styleable_16842804_2130969916_32 = 32;

    public static int styleable_16842766_2130970008_7 = 7;

    public static int styleable_16842964_2130969966_8 = 8;

    /**
     * Counts into the five-entry styleable_2130968989_2130969265, where position 0 holds
     * 2130968989. Fields for positions 0 to 3 exist, and the last entry sits at position 4.
     */
    public static int styleable_2130968989_2130969265_0 = 0;

    public static int styleable_2130968615_2130969466_7 = 7;

    /**
     * Position 4 of the size10 array holds 2130968670. In the size8 array that id sits at position
     * 3, which again shows why each position is tied to one array.
     */
    public static int styleable_16843039_2130969694_size10_4 = 4;

    public static int styleable_16842901_2130969911_8 = 8;

    /**
     * Position 44 of styleable_16842766_2130969814 holds 2130969167. Positions 43 to 46 cover the
     * consecutive ids 2130969166 to 2130969169.
     */
    public static int styleable_16842766_2130969814_44 = 44;

    public static int styleable_2130968648_2130970015_1 = 1;

    /**
     * Position 10 of styleable_16843039_2130969718 holds 2130968704.
     */
    public static int styleable_16843039_2130969718_10 = 10;

    public static int styleable_16842804_2130969916_33 = 33;

    public static int styleable_16842766_2130970008_8 = 8;

    public static int styleable_16842964_2130969966_9 = 9;

    public static int styleable_2130968989_2130969265_1 = 1;

    public static int styleable_2130968615_2130969466_8 = 8;

    public static int styleable_16843039_2130969694_size10_5 = 5;

    public static int styleable_16842901_2130969911_9 = 9;

    public static int styleable_16842766_2130969814_45 = 45;

    public static int styleable_2130968648_2130970015_2 = 2;

    public static int styleable_16843039_2130969718_11 = 11;

    public static int styleable_16842804_2130969916_34 = 34;

    public static int styleable_16842766_2130970008_9 = 9;

    public static int styleable_16842964_2130969966_10 = 10;

    public static int styleable_2130968989_2130969265_2 = 2;

    public static int styleable_2130968615_2130969466_9 = 9;

    /**
     * Position 6 of the size10 array holds 2130969023. That id turns up at many positions across
     * the arrays, for example position 4 of styleable_16842766_2130970008 and position 9 of
     * styleable_16842964_2130969966.
     */
    public static int styleable_16843039_2130969694_size10_6 = 6;

    public static int styleable_16842901_2130969911_10 = 10;

    public static int styleable_16842766_2130969814_46 = 46;

    public static int styleable_2130968648_2130970015_3 = 3;

    public static int styleable_16843039_2130969718_12 = 12;

    public static int styleable_16842804_2130969916_35 = 35;

    public static int styleable_16842766_2130970008_10 = 10;

    public static int styleable_16842964_2130969966_11 = 11;

    public static int styleable_2130968989_2130969265_3 = 3;

    public static int styleable_2130968615_2130969466_10 = 10;

    public static int styleable_16843039_2130969694_size10_7 = 7;

    /**
     * Position 12 of styleable_16842901_2130969911 holds 2130969129. The same id sits at position
     * 17 of styleable_16842804_2130969911.
     */
    public static int styleable_16842901_2130969911_12 = 12;

    public static int styleable_16842766_2130969814_47 = 47;

    public static int styleable_2130968648_2130970015_4 = 4;

    public static int styleable_16843039_2130969718_13 = 13;

    public static int styleable_16842804_2130969916_36 = 36;

    public static int styleable_16842766_2130970008_11 = 11;

    public static int styleable_16842964_2130969966_12 = 12;

    public static int styleable_2130968615_2130969466_11 = 11;

    public static int styleable_16843039_2130969694_size10_8 = 8;

    /**
     * Position 14 of styleable_16842901_2130969911 holds 2130969855. The array has 16 entries, so
     * 15 is the highest valid index.
     */
    public static int styleable_16842901_2130969911_14 = 14;

    public static int styleable_16842766_2130969814_48 = 48;

    public static int styleable_2130968648_2130970015_5 = 5;

    public static int styleable_16843039_2130969718_14 = 14;

    public static int styleable_16842804_2130969916_37 = 37;

    public static int styleable_16842766_2130970008_12 = 12;

    public static int styleable_16842964_2130969966_13 = 13;

    /**
     * Counts into the two-entry styleable_2130968746_2130970010, so only 0 and 1 are valid.
     * Position 0 holds 2130968746, which is also position 5 of styleable_16843015_2130970010.
     */
    public static int styleable_2130968746_2130970010_0 = 0;

    public static int styleable_2130968615_2130969466_12 = 12;

    /**
     * The last position of styleable_16843039_2130969694_size10. Index 9 holds 2130969694, and
     * index 8 holds 2130969686 just before it.
     */
    public static int styleable_16843039_2130969694_size10_9 = 9;

    public static int styleable_16842766_2130969814_49 = 49;

    public static int styleable_2130968648_2130970015_6 = 6;

    public static int styleable_16843039_2130969718_15 = 15;

    /**
     * Position 39 of styleable_16842804_2130969916 holds 2130969727. Positions 37 and 38 hold
     * 2130969686 and 2130969694.
     */
    public static int styleable_16842804_2130969916_39 = 39;

    /**
     * Position 15 of styleable_16842766_2130970008 holds 2130969727. Positions 13 and 14 hold
     * 2130969686 and 2130969694.
     */
    public static int styleable_16842766_2130970008_15 = 15;

    public static int styleable_16842964_2130969966_14 = 14;

    public static int styleable_2130968746_2130970010_1 = 1;

    public static int styleable_2130968615_2130969466_13 = 13;

    /**
     * Indexes the single-entry styleable_2130969906. Position 0 returns 2130969906, and any other
     * value is out of range.
     */
    public static int styleable_2130969906_0 = 0;

    /**
     * Position 50 of styleable_16842766_2130969814 holds 2130969180. The next position, 51, jumps
     * to 2130969566.
     */
    public static int styleable_16842766_2130969814_50 = 50;

    public static int styleable_2130968648_2130970015_7 = 7;

    /**
     * Position 16 of styleable_16843039_2130969718 holds 2130969404. Positions 14 to 16 hold
     * 2130969402 to 2130969404, the same three ids that open styleable_2130969402_2130969562.
     */
    public static int styleable_16843039_2130969718_16 = 16;

    public static int styleable_16842804_2130969916_40 = 40;

    public static int styleable_16842766_2130970008_16 = 16;

    public static int styleable_16842964_2130969966_15 = 15;

    public static int styleable_2130968615_2130969466_14 = 14;

    public static int styleable_16842766_2130969814_51 = 51;

    public static int styleable_2130968648_2130970015_8 = 8;

    public static int styleable_16843039_2130969718_17 = 17;

    public static int styleable_16842804_2130969916_41 = 41;

    public static int styleable_16842964_2130969966_16 = 16;

    /**
     * Position 0 of the two-entry styleable_2130969686_2130969694. That pair also appears inside
     * many larger arrays, for example at positions 21 and 22 of styleable_16843039_2130969718, so
     * a position counted in the pair does not carry over to them.
     */
    public static int styleable_2130969686_2130969694_0 = 0;

    public static int styleable_2130968615_2130969466_15 = 15;

    /**
     * The first index into styleable_16842766_2130969814, where position 0 holds 16842766. That id
     * also leads styleable_16842766_2130970008, styleable_16842766_2130969752 and other arrays.
     */
    public static int styleable_16842766_2130969814_0 = 0;

    public static int styleable_16842766_2130969814_52 = 52;

    public static int styleable_2130968648_2130970015_9 = 9;

    public static int styleable_16843039_2130969718_18 = 18;

    /**
     * Indexes the one-entry styleable_2130968695. Position 0 holds 2130968695, which is also
     * position 0 of styleable_2130968695_2130968696.
     */
    public static int styleable_2130968695_0 = 0;

    /**
     * Position 19 of styleable_16842964_2130969966 holds 2130969797. Positions 17 and 18 hold
     * 2130969686 and 2130969694.
     */
    public static int styleable_16842964_2130969966_19 = 19;

    public static int styleable_2130969686_2130969694_1 = 1;

    public static int styleable_16842766_2130969814_1 = 1;

    public static int styleable_16842766_2130969814_53 = 53;

    public static int styleable_2130968648_2130970015_10 = 10;

    public static int styleable_16843039_2130969718_19 = 19;

    public static int styleable_16842964_2130969966_20 = 20;

    public static int styleable_16842766_2130969814_2 = 2;

    public static int styleable_16842766_2130969814_54 = 54;

    public static int styleable_2130968648_2130970015_11 = 11;

    public static int styleable_16843039_2130969718_20 = 20;

    /**
     * Counts into styleable_2130969209_2130969212, which has three entries: 2130969209, 2130969211
     * and 2130969212. Position 0 holds the first of them.
     */
    public static int styleable_2130969209_2130969212_0 = 0;

    public static int styleable_16842964_2130969966_21 = 21;

    public static int styleable_16842766_2130969814_3 = 3;

    public static int styleable_16842766_2130969814_55 = 55;

    public static int styleable_2130968648_2130970015_12 = 12;

    public static int styleable_16843039_2130969718_21 = 21;

    public static int styleable_2130969209_2130969212_1 = 1;

    /**
     * Position 0 of styleable_16843958_2130969354 holds 16843958. This array and
     * styleable_16842804_2130969354 both hold 16844159 at position 1 and 2130969354 at position 2,
     * and differ only at position 0.
     */
    public static int styleable_16843958_2130969354_0 = 0;

    public static int styleable_16842766_2130969814_4 = 4;

    public static int styleable_16842766_2130969814_56 = 56;

    public static int styleable_2130968648_2130970015_13 = 13;

    /**
     * Position 23 is the last entry of the 24-entry styleable_16843039_2130969718 and holds
     * 2130969718.
     */
    public static int styleable_16843039_2130969718_23 = 23;

    public static int styleable_2130969209_2130969212_2 = 2;

    /**
     * Position 0 of the four-entry styleable_16842766_2130969752 holds 16842766. Fields exist for
     * positions 0 to 3, covering every entry.
     */
    public static int styleable_16842766_2130969752_0 = 0;

    public static int styleable_16843958_2130969354_1 = 1;

    /**
     * Indexes the single-entry styleable_2130970010. The same id 2130970010 is the last entry of
     * styleable_16843015_2130970010 and of styleable_2130968746_2130970010.
     */
    public static int styleable_2130970010_0 = 0;

    public static int styleable_16842766_2130969814_5 = 5;

    public static int styleable_16842766_2130969814_57 = 57;

    public static int styleable_2130968648_2130970015_14 = 14;

    /**
     * Position 0 of styleable_16843017_2130969142 holds 16843017. Position 1 holds 16843264 and
     * position 2 holds 2130969142.
     */
    public static int styleable_16843017_2130969142_0 = 0;

    public static int styleable_16842766_2130969752_1 = 1;

    public static int styleable_16843958_2130969354_2 = 2;

    public static int styleable_16842766_2130969814_6 = 6;

    public static int styleable_16842766_2130969814_58 = 58;

    public static int styleable_2130968648_2130970015_15 = 15;

    /**
     * Position 0 of the two-entry styleable_2130968815_2130968818, so only 0 and 1 address
     * entries.
     */
    public static int styleable_2130968815_2130968818_0 = 0;

    public static int styleable_16843017_2130969142_1 = 1;

    public static int styleable_16842766_2130969752_2 = 2;

    public static int styleable_16842766_2130969814_7 = 7;

    public static int styleable_16842766_2130969814_59 = 59;

    public static int styleable_2130968648_2130970015_16 = 16;

    public static int styleable_2130968815_2130968818_1 = 1;

    public static int styleable_16843017_2130969142_2 = 2;

    public static int styleable_16842766_2130969752_3 = 3;

    /**
     * Position 0 of styleable_16842804_2130969354 holds 16842804, the entry in which this array
     * differs from styleable_16843958_2130969354.
     */
    public static int styleable_16842804_2130969354_0 = 0;

    /**
     * The first index into the 27-entry styleable_2130969821_2130969849. Positions 0 to 21 hold
     * the consecutive ids 2130969821 to 2130969842, and position 22 skips to 2130969844.
     */
    public static int styleable_2130969821_2130969849_0 = 0;

    public static int styleable_16842766_2130969814_8 = 8;

    public static int styleable_16842766_2130969814_60 = 60;

    public static int styleable_2130968648_2130970015_17 = 17;

    public static int styleable_16842804_2130969354_1 = 1;

    /**
     * Indexes the one-entry styleable_2130969433. The same id is position 1 of
     * styleable_2130968816_2130969684.
     */
    public static int styleable_2130969433_0 = 0;

    public static int styleable_2130969821_2130969849_1 = 1;

    public static int styleable_16842766_2130969814_9 = 9;

    public static int styleable_16842766_2130969814_61 = 61;

    public static int styleable_2130968648_2130970015_18 = 18;

    /**
     * Position 0 of the 11-entry styleable_2130968756_2130968766. Its entries are the consecutive
     * ids 2130968756 to 2130968766, so position n holds 2130968756 + n; for example, position 0
     * holds 2130968756.
     */
    public static int styleable_2130968756_2130968766_0 = 0;

    /**
     * Counts into styleable_2130968816_2130969684, whose entries are 2130968816, 2130969433 and
     * 2130969684.
     */
    public static int styleable_2130968816_2130969684_0 = 0;

    /**
     * Position 1 of the 11-entry styleable_16843277_2130970048 holds 2130968670. Positions 2 to 5
     * hold the consecutive ids 2130968968 to 2130968971.
     */
    public static int styleable_16843277_2130970048_1 = 1;

    public static int styleable_16842804_2130969354_2 = 2;

    public static int styleable_2130969821_2130969849_2 = 2;

    public static int styleable_16842766_2130969814_10 = 10;

    /**
     * Position 64 of styleable_16842766_2130969814 holds 2130969777. Positions 62 and 63 hold
     * 2130969686 and 2130969694.
     */
    public static int styleable_16842766_2130969814_64 = 64;

    public static int styleable_2130968648_2130970015_19 = 19;

    public static int styleable_2130968816_2130969684_1 = 1;

    public static int styleable_16843277_2130970048_2 = 2;

    public static int styleable_2130969821_2130969849_3 = 3;

    public static int styleable_16842766_2130969814_11 = 11;

    public static int styleable_16842766_2130969814_65 = 65;

    public static int styleable_2130968648_2130970015_20 = 20;

    public static int styleable_2130968816_2130969684_2 = 2;

    public static int styleable_16843277_2130970048_3 = 3;

    /**
     * Position 0 of styleable_2130968670_2130969257 holds 2130968670. Here that widely shared id
     * leads the array, unlike the arrays that place it at position 1, 3 or 6.
     */
    public static int styleable_2130968670_2130969257_0 = 0;

    public static int styleable_2130969821_2130969849_4 = 4;

    public static int styleable_16842766_2130969814_12 = 12;

    public static int styleable_16842766_2130969814_66 = 66;

    public static int styleable_2130968648_2130970015_21 = 21;

    /**
     * The first index into styleable_16842804_2130969916, holding 16842804. The same id also leads
     * styleable_16842804_2130969911, styleable_16842804_2130969041 and other arrays.
     */
    public static int styleable_16842804_2130969916_0 = 0;

    public static int styleable_16843277_2130970048_4 = 4;

    public static int styleable_2130968670_2130969257_1 = 1;

    /**
     * Position 0 of the 12-entry styleable_16842948_2130969774 holds 16842948. The id 16842948
     * also opens several of the largest arrays and is the only entry of styleable_16842948.
     */
    public static int styleable_16842948_2130969774_0 = 0;

    public static int styleable_2130969821_2130969849_5 = 5;

    public static int styleable_16842766_2130969814_13 = 13;

    public static int styleable_16842766_2130969814_67 = 67;

    public static int styleable_2130968648_2130970015_22 = 22;

    public static int styleable_16842804_2130969916_1 = 1;

    public static int styleable_16843277_2130970048_5 = 5;

    public static int styleable_2130968670_2130969257_2 = 2;

    public static int styleable_2130969821_2130969849_6 = 6;

    public static int styleable_16842766_2130969814_14 = 14;

    public static int styleable_16842766_2130969814_68 = 68;

    public static int styleable_2130968648_2130970015_23 = 23;

    public static int styleable_16842804_2130969916_3 = 3;

    /**
     * Position 7 of styleable_16843277_2130970048 holds 2130969616. Positions 8 to 10 hold
     * 2130970046 to 2130970048.
     */
    public static int styleable_16843277_2130970048_7 = 7;

    public static int styleable_2130969821_2130969849_7 = 7;

    public static int styleable_16842766_2130969814_15 = 15;

    public static int styleable_16842766_2130969814_69 = 69;

    public static int styleable_2130968648_2130970015_24 = 24;

    public static int styleable_16842804_2130969916_4 = 4;

    public static int styleable_16843277_2130970048_8 = 8;

    /**
     * Position 0 of the five-entry styleable_2130969373_2130969952. Fields exist for every
     * position from 0 to 4.
     */
    public static int styleable_2130969373_2130969952_0 = 0;

    /**
     * Indexes the single-entry styleable_2130968702, so 0 is the only valid value.
     */
    public static int styleable_2130968702_0 = 0;

    public static int styleable_2130969821_2130969849_8 = 8;

    public static int styleable_16842766_2130969814_16 = 16;

    public static int styleable_16842766_2130969814_70 = 70;

    public static int styleable_2130968648_2130970015_25 = 25;

    public static int styleable_16842804_2130969916_5 = 5;

    public static int styleable_16843277_2130970048_9 = 9;

    public static int styleable_2130969373_2130969952_1 = 1;

    public static int styleable_2130969821_2130969849_9 = 9;

    public static int styleable_16842766_2130969814_17 = 17;

    public static int styleable_16842766_2130969814_71 = 71;

    public static int styleable_2130968648_2130970015_26 = 26;

    public static int styleable_16842804_2130969916_6 = 6;

    public static int styleable_16843277_2130970048_10 = 10;

    public static int styleable_2130969373_2130969952_2 = 2;

    public static int styleable_2130969821_2130969849_10 = 10;

    public static int styleable_16842766_2130969814_18 = 18;

    public static int styleable_16842766_2130969814_72 = 72;

    public static int styleable_16842804_2130969916_7 = 7;

    public static int styleable_2130969373_2130969952_3 = 3;

    public static int styleable_2130969821_2130969849_11 = 11;

    public static int styleable_16842766_2130969814_19 = 19;

    public static int styleable_16842766_2130969814_73 = 73;

    /**
     * Position 1 of the ten-entry styleable_16843065_2130969991 holds 2130969170. Its fields cover
     * positions 1 through 9.
     */
    public static int styleable_16843065_2130969991_1 = 1;

    public static int styleable_16842804_2130969916_8 = 8;

    /**
     * Position 0 of styleable_16843191_2130969252 holds 16843191. Positions 0 to 3 are the ids
     * 16843191 to 16843194, which also fill positions 1 to 4 of styleable_16842964_2130969966,
     * shifted by one place.
     */
    public static int styleable_16843191_2130969252_0 = 0;

    public static int styleable_2130969373_2130969952_4 = 4;

    /**
     * The first index into styleable_2130968934_2130968944, a ten-entry array with position fields
     * 0 through 9. It holds 2130968934 to 2130968938 at positions 0 to 4, then skips 2130968939.
     */
    public static int styleable_2130968934_2130968944_0 = 0;

    public static int styleable_2130969821_2130969849_12 = 12;

    public static int styleable_16842766_2130969814_20 = 20;

    public static int styleable_16843065_2130969991_2 = 2;

    public static int styleable_16842804_2130969916_9 = 9;

    public static int styleable_16843191_2130969252_1 = 1;

    public static int styleable_2130968934_2130968944_1 = 1;

    public static int styleable_2130969821_2130969849_13 = 13;

    public static int styleable_16842766_2130969814_21 = 21;

    /**
     * Position 0 of the three-entry styleable_16842804_2130969041. Positions 1 and 2 hold
     * 2130969040 and 2130969041.
     */
    public static int styleable_16842804_2130969041_0 = 0;

    public static int styleable_16843065_2130969991_3 = 3;

    public static int styleable_16842804_2130969916_10 = 10;

    public static int styleable_16843191_2130969252_2 = 2;

    public static int styleable_2130968934_2130968944_2 = 2;

    public static int styleable_2130969821_2130969849_14 = 14;

    public static int styleable_16842766_2130969814_22 = 22;

    public static int styleable_16842804_2130969041_1 = 1;

    /**
     * The first index into the nine-entry styleable_16842964_2130969795, whose fields cover 0 to
     * 8. Position 3 holds 2130969023, and positions 5 to 7 hold 2130969350 to 2130969352.
     */
    public static int styleable_16842964_2130969795_0 = 0;

    public static int styleable_16843065_2130969991_4 = 4;

    public static int styleable_16842804_2130969916_11 = 11;

    public static int styleable_16843191_2130969252_3 = 3;

    public static int styleable_2130968934_2130968944_3 = 3;

    public static int styleable_2130969821_2130969849_15 = 15;

    public static int styleable_16842766_2130969814_23 = 23;

    public static int styleable_16842804_2130969041_2 = 2;

    public static int styleable_16842964_2130969795_1 = 1;

    public static int styleable_16843065_2130969991_5 = 5;

    public static int styleable_16842804_2130969916_12 = 12;

    public static int styleable_16843191_2130969252_4 = 4;

    public static int styleable_2130968934_2130968944_4 = 4;

    public static int styleable_2130969821_2130969849_16 = 16;

    public static int styleable_16842766_2130969814_24 = 24;

    public static int styleable_16842964_2130969795_2 = 2;

    public static int styleable_16843065_2130969991_6 = 6;

    public static int styleable_16842804_2130969916_13 = 13;

    public static int styleable_16843191_2130969252_5 = 5;

    public static int styleable_2130968934_2130968944_5 = 5;

    public static int styleable_2130969821_2130969849_17 = 17;

    public static int styleable_16842766_2130969814_25 = 25;

    public static int styleable_16842964_2130969795_3 = 3;

    public static int styleable_16843065_2130969991_7 = 7;

    public static int styleable_16842804_2130969916_14 = 14;

    public static int styleable_16843191_2130969252_6 = 6;

    public static int styleable_2130968934_2130968944_6 = 6;

    public static int styleable_2130969821_2130969849_18 = 18;

    public static int styleable_16842766_2130969814_26 = 26;

    public static int styleable_16842964_2130969795_4 = 4;

    public static int styleable_16843065_2130969991_8 = 8;

    public static int styleable_16842804_2130969916_15 = 15;

    /**
     * Position 0 of the seven-entry styleable_2130968829_2130969740 holds 2130968829. Position 1
     * holds 2130969023.
     */
    public static int styleable_2130968829_2130969740_0 = 0;

    public static int styleable_16843191_2130969252_7 = 7;

    public static int styleable_2130968934_2130968944_7 = 7;

    public static int styleable_2130969821_2130969849_19 = 19;

    public static int styleable_16842766_2130969814_27 = 27;

    public static int styleable_16842964_2130969795_5 = 5;

    public static int styleable_16843065_2130969991_9 = 9;

    public static int styleable_16842804_2130969916_16 = 16;

    public static int styleable_2130968829_2130969740_2 = 2;

    /**
     * Counts into the seven-entry styleable_16843296_2130969749. Positions 3 to 6 hold the
     * consecutive ids 2130969746 to 2130969749.
     */
    public static int styleable_16843296_2130969749_0 = 0;

    public static int styleable_16843191_2130969252_8 = 8;

    public static int styleable_2130968934_2130968944_8 = 8;

    public static int styleable_2130969821_2130969849_20 = 20;

    public static int styleable_16842766_2130969814_28 = 28;

    public static int styleable_16842964_2130969795_6 = 6;

    public static int styleable_16842804_2130969916_17 = 17;

    public static int styleable_2130968829_2130969740_3 = 3;

    public static int styleable_16843296_2130969749_1 = 1;

    public static int styleable_16843191_2130969252_9 = 9;

    public static int styleable_2130968934_2130968944_9 = 9;

    public static int styleable_2130969821_2130969849_21 = 21;

    public static int styleable_16842766_2130969814_29 = 29;

    public static int styleable_16842964_2130969795_7 = 7;

    public static int styleable_16842804_2130969916_18 = 18;

    public static int styleable_2130968829_2130969740_4 = 4;

    public static int styleable_16843296_2130969749_2 = 2;

    public static int styleable_2130969821_2130969849_22 = 22;

    public static int styleable_16842766_2130969814_30 = 30;

    public static int styleable_16842964_2130969795_8 = 8;

    /**
     * Position 0 of the five-entry styleable_16843072_2130969694 holds 16843072. Positions 3 and 4
     * hold 2130969686 and 2130969694.
     */
    public static int styleable_16843072_2130969694_0 = 0;

    public static int styleable_16842804_2130969916_19 = 19;

    public static int styleable_2130968829_2130969740_5 = 5;

    public static int styleable_16843296_2130969749_3 = 3;

    /**
     * Position 0 of the five-entry styleable_16843093_2130969686 holds 16843093. Its last entry,
     * 2130969686, is at position 4.
     */
    public static int styleable_16843093_2130969686_0 = 0;

    public static int styleable_2130969821_2130969849_23 = 23;

    public static int styleable_16842766_2130969814_31 = 31;

    public static int styleable_16843072_2130969694_1 = 1;

    public static int styleable_16842804_2130969916_20 = 20;

    public static int styleable_2130968829_2130969740_6 = 6;

    public static int styleable_16843296_2130969749_4 = 4;

    /**
     * Position 0 of styleable_16843015_2130970010 holds 16843015. The same id leads
     * styleable_16843015_2130968747, whose later entries differ.
     */
    public static int styleable_16843015_2130970010_0 = 0;

    public static int styleable_16843093_2130969686_1 = 1;

    /**
     * Counts into the eight-entry styleable_16843039_2130969694_size8, where position 2 holds
     * 16843840. The size10 array holds 2130968638 at that position, so the suffix on each field
     * name has to match the array being read.
     */
    public static int styleable_16843039_2130969694_size8_2 = 2;

    public static int styleable_2130969821_2130969849_24 = 24;

    public static int styleable_16842766_2130969814_32 = 32;

    public static int styleable_16843072_2130969694_2 = 2;

    public static int styleable_16842804_2130969916_21 = 21;

    public static int styleable_16843296_2130969749_5 = 5;

    public static int styleable_16843015_2130970010_1 = 1;

    public static int styleable_16843093_2130969686_2 = 2;

    public static int styleable_16843039_2130969694_size8_3 = 3;

    public static int styleable_2130969821_2130969849_25 = 25;

    public static int styleable_16842766_2130969814_33 = 33;

    /**
     * Position 0 of the three-entry styleable_2130969345_2130969347. The entries are the
     * consecutive ids 2130969345 to 2130969347.
     */
    public static int styleable_2130969345_2130969347_0 = 0;

    public static int styleable_16842804_2130969916_22 = 22;

    /**
     * Position 0 of styleable_2130968695_2130968696 holds 2130968695, the same id stored alone in
     * styleable_2130968695.
     */
    public static int styleable_2130968695_2130968696_0 = 0;

    public static int styleable_16843296_2130969749_6 = 6;

    public static int styleable_16843015_2130970010_2 = 2;

    public static int styleable_16843093_2130969686_3 = 3;

    public static int styleable_16843039_2130969694_size8_4 = 4;

    public static int styleable_2130969821_2130969849_26 = 26;

    public static int styleable_16842766_2130969814_34 = 34;

    public static int styleable_2130969345_2130969347_1 = 1;

    /**
     * The first index into styleable_16843039_2130969718. Positions 0 to 2 hold the same three ids
     * as positions 0 to 2 of styleable_16843039_2130969694_size8.
     */
    public static int styleable_16843039_2130969718_0 = 0;

    public static int styleable_16842804_2130969916_23 = 23;

    public static int styleable_2130968695_2130968696_1 = 1;

    public static int styleable_16843015_2130970010_3 = 3;

    public static int styleable_16843093_2130969686_4 = 4;

    /**
     * Position 5 of the size8 array holds 2130968933. Position 6 holds 2130969686 and position 7
     * holds 2130969694.
     */
    public static int styleable_16843039_2130969694_size8_5 = 5;

    public static int styleable_16842766_2130969814_35 = 35;

    public static int styleable_2130969345_2130969347_2 = 2;

    public static int styleable_16843039_2130969718_1 = 1;

    public static int styleable_16842804_2130969916_24 = 24;

    /**
     * The first index into styleable_16842964_2130969966, holding 16842964. The same id leads
     * styleable_16842964_2130969795 and styleable_16842964_2130968671.
     */
    public static int styleable_16842964_2130969966_0 = 0;

    public static int styleable_16843015_2130970010_4 = 4;

    public static int styleable_16843039_2130969694_size8_6 = 6;

    /**
     * The first index into styleable_16842901_2130969911. Its 16 entries ascend, so each position
     * field matches its rank in sorted order.
     */
    public static int styleable_16842901_2130969911_0 = 0;

    public static int styleable_16842766_2130969814_36 = 36;

    public static int styleable_16843039_2130969718_2 = 2;

    public static int styleable_16842804_2130969916_25 = 25;

    public static int styleable_16842766_2130970008_0 = 0;

    public static int styleable_16842964_2130969966_1 = 1;

    public static int styleable_16843015_2130970010_6 = 6;

    /**
     * The first index into styleable_2130968615_2130969466. Its fields cover positions 0 to 15,
     * every entry of that 16-entry array.
     */
    public static int styleable_2130968615_2130969466_0 = 0;

    public static int styleable_16842901_2130969911_1 = 1;

    public static int styleable_16842766_2130969814_37 = 37;

    /**
     * Holds 29 ids in ascending order. The six-entry styleable_2130968661_2130969965_size6 shares
     * its first two ids and several later ones, but holds 2130968826 at position 2, where this
     * array holds 2130968669.
     */
    public static int[] styleable_2130968661_2130969965_size29 = {
        2130968661, 2130968668, 2130968669, 2130968911, 2130968912, 2130968913, 2130968914,
        2130968915, 2130968916, 2130968962, 2130968987, 2130968988, 2130969023, 2130969165,
        2130969173, 2130969181, 2130969182, 2130969186, 2130969207, 2130969234, 2130969372,
        2130969533, 2130969597, 2130969607, 2130969608, 2130969805, 2130969809, 2130969951,
        2130969965
    };

    /**
     * A one-entry set holding 16842931. The same id leads styleable_16842931_2130969337,
     * styleable_16842931_16843137 and styleable_16842931_2130969975.
     */
    public static int[] styleable_16842931 = {16842931};

    public static int[] styleable_16843071 = {16843071};

    /**
     * Has length zero, so any positional read throws ArrayIndexOutOfBoundsException and a loop
     * over it runs no iterations.
     */
    public static int[] styleable_empty = {};

    /**
     * Six ids in ascending order. A position counted in the 29-entry array of similar name gives a
     * different id here from position 2 onward.
     */
    public static int[] styleable_2130968661_2130969965_size6 = {
        2130968661, 2130968668, 2130968826, 2130969165, 2130969809, 2130969965
    };

    public static int[] styleable_2130969055_2130969214 = {2130969055, 2130969214};

    /**
     * Eight ids in ascending order. The one id below 2130968000 sits first and the rest follow, so
     * position 0 is 16842994.
     */
    public static int[] styleable_16842994_2130969750 = {
        16842994,
        2130968739,
        2130968742,
        2130969361,
        2130969362,
        2130969528,
        2130969730,
        2130969750
    };

    /**
     * The same six ids, in the same order, as styleable_16843036_16843533_duplicate. The two are
     * separate array objects, so == between them is false while Arrays.equals is true.
     */
    public static int[] styleable_16843036_16843533 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * Holds 16843161 at position 1. In styleable_16843161_16843851 that id is at position 0, and
     * it is the sole entry of styleable_16843161.
     */
    public static int[] styleable_16842960_16843161 = {16842960, 16843161};

    public static int[] styleable_16843161_16843851 = {16843161, 16843849, 16843850, 16843851};

    /**
     * Nine ids in ascending order. Fields for positions 0 to 8 address each one, for example
     * position 8 for 2130969795.
     */
    public static int[] styleable_16842964_2130969795 = {
        16842964,
        16843919,
        16844096,
        2130969023,
        2130969056,
        2130969350,
        2130969351,
        2130969352,
        2130969795
    };

    public static int[] styleable_2130969786_2130969792 = {2130969786, 2130969787, 2130969791, 2130969792};

    /**
     * Three consecutive ids. Fields for positions 0, 1 and 2 address them.
     */
    public static int[] styleable_2130969345_2130969347 = {2130969345, 2130969346, 2130969347};

    /**
     * Also has length zero, and it is a distinct object from styleable_empty, so an identity
     * comparison with that array is false.
     */
    public static int[] styleable_empty_duplicate = {};

    public static int[] styleable_16843033_2130969949 = {16843033, 2130969773, 2130969948, 2130969949};

    public static int[] styleable_16843074_2130969943 = {16843074, 2130969941, 2130969942, 2130969943};

    /**
     * Seven ids in ascending order, starting with 16842804 and ending with 16843667.
     */
    public static int[] styleable_16842804_16843667 = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * Twenty-two ids in ascending order. Because they are sorted, Arrays.binarySearch returns an
     * id's position, and position 21 holds the final 2130969911.
     */
    public static int[] styleable_16842804_2130969911 = {
        16842804,
        2130968652,
        2130968653,
        2130968654,
        2130968655,
        2130968656,
        2130969003,
        2130969004,
        2130969005,
        2130969006,
        2130969008,
        2130969009,
        2130969010,
        2130969011,
        2130969027,
        2130969091,
        2130969129,
        2130969138,
        2130969264,
        2130969354,
        2130969855,
        2130969911
    };

    /**
     * The longest array here, at 127 ids in ascending order. Because the entries are sorted,
     * Arrays.binarySearch locates an id's position; an entry inserted out of order would break
     * that search.
     */
    public static int[] styleable_16842839_2130970041 = {
        16842839,
        16842926,
        2130968579,
        2130968580,
        2130968581,
        2130968582,
        2130968583,
        2130968584,
        2130968585,
        2130968586,
        2130968587,
        2130968588,
        2130968589,
        2130968590,
        2130968591,
        2130968593,
        2130968594,
        2130968595,
        2130968596,
        2130968597,
        2130968598,
        2130968599,
        2130968600,
        2130968601,
        2130968602,
        2130968603,
        2130968604,
        2130968605,
        2130968606,
        2130968607,
        2130968608,
        2130968609,
        2130968610,
        2130968611,
        2130968618,
        2130968623,
        2130968624,
        2130968625,
        2130968626,
        2130968650,
        2130968711,
        2130968731,
        2130968732,
        2130968733,
        2130968734,
        2130968735,
        2130968744,
        2130968745,
        2130968772,
        2130968783,
        2130968839,
        2130968840,
        2130968841,
        2130968843,
        2130968844,
        2130968845,
        2130968846,
        2130968871,
        2130968873,
        2130968895,
        2130968926,
        2130968983,
        2130968984,
        2130968985,
        2130968993,
        2130968998,
        2130969016,
        2130969017,
        2130969020,
        2130969021,
        2130969022,
        2130969181,
        2130969199,
        2130969357,
        2130969358,
        2130969359,
        2130969360,
        2130969363,
        2130969364,
        2130969365,
        2130969366,
        2130969367,
        2130969368,
        2130969369,
        2130969370,
        2130969371,
        2130969563,
        2130969564,
        2130969565,
        2130969596,
        2130969598,
        2130969615,
        2130969617,
        2130969618,
        2130969619,
        2130969677,
        2130969680,
        2130969681,
        2130969682,
        2130969760,
        2130969761,
        2130969819,
        2130969878,
        2130969880,
        2130969881,
        2130969882,
        2130969884,
        2130969885,
        2130969886,
        2130969887,
        2130969899,
        2130969900,
        2130969968,
        2130969969,
        2130969971,
        2130969972,
        2130970016,
        2130970032,
        2130970033,
        2130970034,
        2130970035,
        2130970036,
        2130970037,
        2130970038,
        2130970039,
        2130970040,
        2130970041
    };

    /**
     * Twenty-seven ascending ids, each addressed by one of the fields for positions 0 to 26.
     * Positions 2 to 6 hold 2130968672 to 2130968676, and position 7 skips to 2130968678.
     */
    public static int[] styleable_2130968648_2130970015 = {
        2130968648,
        2130968662,
        2130968672,
        2130968673,
        2130968674,
        2130968675,
        2130968676,
        2130968678,
        2130968679,
        2130968680,
        2130968681,
        2130968682,
        2130968683,
        2130968684,
        2130968685,
        2130968686,
        2130968687,
        2130968688,
        2130969183,
        2130969184,
        2130969263,
        2130969455,
        2130969461,
        2130969541,
        2130969543,
        2130970014,
        2130970015
    };

    /**
     * Ten ids. The position fields cover 1 to 9 and stop at 9, which holds 2130969991.
     */
    public static int[] styleable_16843065_2130969991 = {
        16843065,
        2130969170,
        2130969208,
        2130969213,
        2130969472,
        2130969719,
        2130969721,
        2130969981,
        2130969984,
        2130969991
    };

    /**
     * Seventeen ids in ascending order. Positions 3 to 9 hold the consecutive ids 2130969074 to
     * 2130969080.
     */
    public static int[] styleable_2130968622_2130969629 = {
        2130968622,
        2130968670,
        2130969023,
        2130969074,
        2130969075,
        2130969076,
        2130969077,
        2130969078,
        2130969079,
        2130969080,
        2130969174,
        2130969467,
        2130969532,
        2130969555,
        2130969557,
        2130969558,
        2130969629
    };

    /**
     * Five ids. The fields address positions 0 to 2, that is 16843072, 2130968901 and 2130969228.
     */
    public static int[] styleable_16843072_2130969694 = {
        16843072, 2130968901, 2130969228, 2130969686, 2130969694
    };

    /**
     * Twenty-four ascending ids. The 2130969686 stored here at position 21 sits at position 37 in
     * styleable_16842804_2130969916 and at position 62 in styleable_16842766_2130969814.
     */
    public static int[] styleable_16843039_2130969718 = {
        16843039,
        16843040,
        16843840,
        2130968670,
        2130968697,
        2130968698,
        2130968699,
        2130968700,
        2130968701,
        2130968703,
        2130968704,
        2130968705,
        2130968706,
        2130969147,
        2130969402,
        2130969403,
        2130969404,
        2130969555,
        2130969557,
        2130969558,
        2130969562,
        2130969686,
        2130969694,
        2130969718
    };

    public static int[] styleable_2130968629 = {2130968629};

    public static int[] styleable_2130969614_2130969717 = {2130969614, 2130969717};

    /**
     * Thirteen ascending ids. The array opens with 16843071 and 16843072, the same pair held at
     * positions 11 and 12 of styleable_16842948_2130970021.
     */
    public static int[] styleable_16843071_2130968923 = {
        16843071,
        16843072,
        2130968748,
        2130968749,
        2130968750,
        2130968752,
        2130968753,
        2130968754,
        2130968917,
        2130968918,
        2130968920,
        2130968921,
        2130968923
    };

    /**
     * Eleven consecutive ids, so position n holds 2130968756 + n; for example, position 10 holds
     * 2130968766.
     */
    public static int[] styleable_2130968756_2130968766 = {
        2130968756,
        2130968757,
        2130968758,
        2130968759,
        2130968760,
        2130968761,
        2130968762,
        2130968763,
        2130968764,
        2130968765,
        2130968766
    };

    public static int[] styleable_16843016_2130968771 = {
        16843016, 2130968769, 2130968770, 2130968771
    };

    /**
     * Forty-two ascending ids. The fields for positions 0, 1 and 3 to 41 address them, and 41 is
     * the highest valid index.
     */
    public static int[] styleable_16842804_2130969916 = {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130968775,
        2130968776,
        2130968780,
        2130968781,
        2130968784,
        2130968785,
        2130968786,
        2130968788,
        2130968789,
        2130968790,
        2130968791,
        2130968792,
        2130968793,
        2130968794,
        2130968799,
        2130968800,
        2130968801,
        2130968803,
        2130968819,
        2130968820,
        2130968821,
        2130968822,
        2130968823,
        2130968824,
        2130968825,
        2130969042,
        2130969171,
        2130969187,
        2130969191,
        2130969638,
        2130969686,
        2130969694,
        2130969727,
        2130969901,
        2130969916
    };

    public static int[] styleable_2130968774_2130969752 = {
        2130968774, 2130968795, 2130968796, 2130968797, 2130969683, 2130969751, 2130969752
    };

    public static int[] styleable_2130969209_2130969212 = {2130969209, 2130969211, 2130969212};

    public static int[] styleable_2130968815_2130968818 = {2130968815, 2130968818};

    public static int[] styleable_2130968816_2130969684 = {2130968816, 2130969433, 2130969684};

    /**
     * Twenty-four ascending ids. Positions 4 to 11 are the consecutive ids 2130969058 to
     * 2130969065.
     */
    public static int[] styleable_2130968830_2130969967 = {
        2130968830,
        2130968831,
        2130968832,
        2130968924,
        2130969058,
        2130969059,
        2130969060,
        2130969061,
        2130969062,
        2130969063,
        2130969064,
        2130969065,
        2130969073,
        2130969140,
        2130969460,
        2130969647,
        2130969649,
        2130969796,
        2130969951,
        2130969953,
        2130969954,
        2130969961,
        2130969964,
        2130969967
    };

    public static int[] styleable_2130969275_2130969276 = {2130969275, 2130969276};

    public static int[] styleable_16843173_2130969259 = {
        16843173, 16843551, 16844359, 2130968630, 2130969259
    };

    public static int[] styleable_16843015_2130968747 = {
        16843015, 2130968736, 2130968746, 2130968747
    };

    /**
     * 124 ascending ids. styleable_16842948_2130969998 matches it through position 12 and then
     * inserts 16843189 and 16843190, so an id found at position 13 here is at position 15 there.
     */
    public static int[] styleable_16842948_2130970021 = {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968634,
        2130968637,
        2130968692,
        2130968693,
        2130968694,
        2130968768,
        2130968906,
        2130968907,
        2130969002,
        2130969109,
        2130969110,
        2130969111,
        2130969112,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969119,
        2130969120,
        2130969121,
        2130969123,
        2130969124,
        2130969125,
        2130969126,
        2130969127,
        2130969161,
        2130969277,
        2130969278,
        2130969279,
        2130969280,
        2130969281,
        2130969282,
        2130969283,
        2130969284,
        2130969285,
        2130969286,
        2130969287,
        2130969288,
        2130969289,
        2130969290,
        2130969291,
        2130969292,
        2130969293,
        2130969294,
        2130969295,
        2130969296,
        2130969297,
        2130969298,
        2130969299,
        2130969300,
        2130969301,
        2130969302,
        2130969303,
        2130969304,
        2130969305,
        2130969306,
        2130969307,
        2130969308,
        2130969309,
        2130969310,
        2130969311,
        2130969312,
        2130969313,
        2130969314,
        2130969315,
        2130969316,
        2130969317,
        2130969318,
        2130969319,
        2130969320,
        2130969321,
        2130969322,
        2130969324,
        2130969325,
        2130969329,
        2130969330,
        2130969331,
        2130969332,
        2130969333,
        2130969334,
        2130969335,
        2130969338,
        2130969349,
        2130969522,
        2130969523,
        2130969571,
        2130969579,
        2130969589,
        2130969609,
        2130969610,
        2130969611,
        2130969994,
        2130969996,
        2130969998,
        2130970021
    };

    /**
     * 115 ascending ids. The run 2130969277 to 2130969322 holds every id in that range, so within
     * it the position rises by one for each id.
     */
    public static int[] styleable_16842948_2130969349 = {
        16842948,
        16842965,
        16842966,
        16842967,
        16842968,
        16842969,
        16842972,
        16842996,
        16842997,
        16842998,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843699,
        16843700,
        16843701,
        16843702,
        16843840,
        16844091,
        16844092,
        2130968692,
        2130968693,
        2130968694,
        2130968768,
        2130968807,
        2130968808,
        2130968809,
        2130968810,
        2130968811,
        2130968903,
        2130968906,
        2130968907,
        2130969109,
        2130969110,
        2130969111,
        2130969112,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969119,
        2130969120,
        2130969121,
        2130969123,
        2130969124,
        2130969125,
        2130969126,
        2130969127,
        2130969161,
        2130969268,
        2130969277,
        2130969278,
        2130969279,
        2130969280,
        2130969281,
        2130969282,
        2130969283,
        2130969284,
        2130969285,
        2130969286,
        2130969287,
        2130969288,
        2130969289,
        2130969290,
        2130969291,
        2130969292,
        2130969293,
        2130969294,
        2130969295,
        2130969296,
        2130969297,
        2130969298,
        2130969299,
        2130969300,
        2130969301,
        2130969302,
        2130969303,
        2130969304,
        2130969305,
        2130969306,
        2130969307,
        2130969308,
        2130969309,
        2130969310,
        2130969311,
        2130969312,
        2130969313,
        2130969314,
        2130969315,
        2130969316,
        2130969317,
        2130969318,
        2130969319,
        2130969320,
        2130969321,
        2130969322,
        2130969324,
        2130969325,
        2130969329,
        2130969330,
        2130969331,
        2130969332,
        2130969333,
        2130969334,
        2130969335,
        2130969338,
        2130969343,
        2130969349
    };

    public static int[] styleable_2130968909_2130969584 = {2130968909, 2130969584};

    /**
     * 123 ascending ids. Positions 13 and 14 hold 16843189 and 16843190, which shifts the later
     * entries two places compared with styleable_16842948_2130970021.
     */
    public static int[] styleable_16842948_2130969998 = {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843189,
        16843190,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968634,
        2130968637,
        2130968692,
        2130968693,
        2130968694,
        2130968768,
        2130968902,
        2130968906,
        2130968907,
        2130968981,
        2130969002,
        2130969109,
        2130969110,
        2130969111,
        2130969112,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969119,
        2130969120,
        2130969121,
        2130969123,
        2130969124,
        2130969125,
        2130969126,
        2130969127,
        2130969161,
        2130969277,
        2130969278,
        2130969279,
        2130969280,
        2130969281,
        2130969282,
        2130969283,
        2130969284,
        2130969285,
        2130969286,
        2130969287,
        2130969288,
        2130969289,
        2130969290,
        2130969291,
        2130969292,
        2130969293,
        2130969294,
        2130969296,
        2130969297,
        2130969298,
        2130969299,
        2130969300,
        2130969301,
        2130969302,
        2130969303,
        2130969304,
        2130969305,
        2130969306,
        2130969307,
        2130969308,
        2130969309,
        2130969310,
        2130969311,
        2130969312,
        2130969313,
        2130969314,
        2130969315,
        2130969316,
        2130969317,
        2130969319,
        2130969320,
        2130969321,
        2130969322,
        2130969324,
        2130969325,
        2130969329,
        2130969330,
        2130969331,
        2130969332,
        2130969333,
        2130969334,
        2130969335,
        2130969338,
        2130969349,
        2130969522,
        2130969523,
        2130969571,
        2130969579,
        2130969589,
        2130969611,
        2130969784,
        2130969996,
        2130969998
    };

    public static int[] styleable_2130969258_2130969794 = {2130969258, 2130969794};

    public static int[] styleable_16842931_2130969337 = {
        16842931, 2130969272, 2130969273, 2130969274, 2130969323, 2130969336, 2130969337
    };

    public static int[] styleable_2130968647_2130969469 = {
        2130968647,
        2130968956,
        2130968957,
        2130968958,
        2130968959,
        2130968960,
        2130968961,
        2130968963,
        2130968964,
        2130968965,
        2130969469
    };

    public static int[] styleable_2130968644_2130969922 = {
        2130968644, 2130968645, 2130968689, 2130968838, 2130969007, 2130969146, 2130969759, 2130969922
    };

    public static int[] styleable_2130969023 = {2130969023};

    public static int[] styleable_2130968829_2130969740 = {
        2130968829, 2130969023, 2130969066, 2130969067, 2130969171, 2130969727, 2130969740
    };

    public static int[] styleable_2130968695_2130968696 = {2130968695, 2130968696};

    /**
     * Seventeen ascending ids, addressed by the fields for positions 0 to 12, 15 and 16. The last
     * entry, 2130970008, is at position 16.
     */
    public static int[] styleable_16842766_2130970008 = {
        16842766,
        2130968670,
        2130968671,
        2130968710,
        2130969023,
        2130969042,
        2130969081,
        2130969082,
        2130969171,
        2130969185,
        2130969458,
        2130969604,
        2130969638,
        2130969686,
        2130969694,
        2130969727,
        2130970008
    };

    public static int[] styleable_2130968695 = {2130968695};

    public static int[] styleable_2130969245_2130969355 = {2130969245, 2130969355};

    public static int[] styleable_2130969130_2130969136 = {
        2130969130,
        2130969131,
        2130969132,
        2130969133,
        2130969134,
        2130969135,
        2130969136
    };

    public static int[] styleable_16844082_2130970003 = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969128,
        2130969137,
        2130969138,
        2130969139,
        2130970003
    };

    public static int[] styleable_16843017_2130969142 = {16843017, 16843264, 2130969142};

    /**
     * Three ids. The two-entry styleable_16842755_16842961_size2 leaves out 16842960, so position
     * 1 holds 16842960 here and 16842961 there.
     */
    public static int[] styleable_16842755_16842961_size3 = {16842755, 16842960, 16842961};

    public static int[] styleable_16842755_16842961_size2 = {16842755, 16842961};

    public static int[] styleable_16843165_16844051 = {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };

    public static int[] styleable_16843173_16844052 = {16843173, 16844052};

    public static int[] styleable_2130968632_2130970024 = {
        2130968632,
        2130968707,
        2130968729,
        2130968925,
        2130968951,
        2130969200,
        2130969201,
        2130969202,
        2130969203,
        2130969553,
        2130969640,
        2130969641,
        2130969643,
        2130970024
    };

    public static int[] styleable_2130969402_2130969562 = {
        2130969402,
        2130969403,
        2130969404,
        2130969555,
        2130969557,
        2130969558,
        2130969560,
        2130969562
    };

    /**
     * Nineteen ascending ids. Positions 0 to 9 hold the consecutive ids 16843551 to 16843560.
     */
    public static int[] styleable_16843551_2130969998 = {
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968955,
        2130969143,
        2130969522,
        2130969524,
        2130969994,
        2130969996,
        2130969998
    };

    /**
     * Twenty-one ids. It matches styleable_16843551_2130970029 through position 15, then ends with
     * 2130970026 to 2130970030, where the other array ends with 2130970025 to 2130970029.
     */
    public static int[] styleable_16843551_2130970030 = {
        16843551,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968955,
        2130969143,
        2130969522,
        2130969524,
        2130969996,
        2130969998,
        2130970026,
        2130970027,
        2130970028,
        2130970029,
        2130970030
    };

    public static int[] styleable_2130968955_2130969996 = {
        2130968955,
        2130969002,
        2130969143,
        2130969256,
        2130969524,
        2130969571,
        2130969574,
        2130969575,
        2130969576,
        2130969577,
        2130969753,
        2130969996
    };

    public static int[] styleable_16843551_2130970029 = {
        16843551,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968955,
        2130969143,
        2130969522,
        2130969524,
        2130969996,
        2130969998,
        2130970025,
        2130970026,
        2130970027,
        2130970028,
        2130970029
    };

    public static int[] styleable_2130969143_2130970020 = {
        2130969143,
        2130969524,
        2130969525,
        2130969526,
        2130969544,
        2130969546,
        2130969547,
        2130970000,
        2130970001,
        2130970002,
        2130970018,
        2130970019,
        2130970020
    };

    /**
     * Seventy-six ascending ids. Unlike the other large arrays that start with 16842948, this one
     * has 16842996 at position 1.
     */
    public static int[] styleable_16842948_2130969475 = {
        16842948,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843701,
        16843702,
        2130968692,
        2130968693,
        2130968694,
        2130968768,
        2130968906,
        2130968907,
        2130969161,
        2130969277,
        2130969278,
        2130969279,
        2130969280,
        2130969281,
        2130969282,
        2130969283,
        2130969284,
        2130969285,
        2130969286,
        2130969287,
        2130969288,
        2130969289,
        2130969290,
        2130969291,
        2130969292,
        2130969293,
        2130969294,
        2130969295,
        2130969296,
        2130969297,
        2130969298,
        2130969299,
        2130969300,
        2130969301,
        2130969302,
        2130969303,
        2130969304,
        2130969305,
        2130969306,
        2130969307,
        2130969308,
        2130969309,
        2130969310,
        2130969312,
        2130969313,
        2130969314,
        2130969315,
        2130969316,
        2130969317,
        2130969318,
        2130969319,
        2130969320,
        2130969321,
        2130969322,
        2130969324,
        2130969325,
        2130969329,
        2130969330,
        2130969331,
        2130969332,
        2130969333,
        2130969334,
        2130969335,
        2130969338,
        2130969349,
        2130969456,
        2130969463,
        2130969471,
        2130969475
    };

    public static int[] styleable_16842927_2130969725 = {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130968988,
        2130968996,
        2130969465,
        2130969725
    };

    public static int[] styleable_16842931_16843137 = {
        16842931, 16842996, 16842997, 16843137
    };

    public static int[] styleable_2130969206_2130969990 = {2130969206, 2130969210, 2130969990};

    public static int[] styleable_16843436_16843437 = {16843436, 16843437};

    public static int[] styleable_2130968663_2130968670 = {
        2130968663, 2130968664, 2130968665, 2130968666, 2130968670
    };

    public static int[] styleable_2130969405_2130969410 = {
        2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410
    };

    public static int[] styleable_16843296_2130969749 = {
        16843296, 16843916, 2130969015, 2130969746, 2130969747, 2130969748, 2130969749
    };

    /**
     * Twenty-two ascending ids. The field for position 21 reads the last entry, 2130969966, and
     * positions 17 and 18 hold the pair 2130969686 and 2130969694.
     */
    public static int[] styleable_16842964_2130969966 = {
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130968670,
        2130968671,
        2130968939,
        2130969023,
        2130969186,
        2130969188,
        2130969189,
        2130969190,
        2130969192,
        2130969193,
        2130969638,
        2130969686,
        2130969694,
        2130969797,
        2130969798,
        2130969966
    };

    public static int[] styleable_16842766_2130969752 = {
        16842766, 2130968773, 2130969683, 2130969752
    };

    public static int[] styleable_16843277_2130970048 = {
        16843277,
        2130968670,
        2130968968,
        2130968969,
        2130968970,
        2130968971,
        2130969538,
        2130969616,
        2130970046,
        2130970047,
        2130970048
    };

    public static int[] styleable_16843191_2130969252 = {
        16843191,
        16843192,
        16843193,
        16843194,
        2130969226,
        2130969238,
        2130969239,
        2130969246,
        2130969247,
        2130969252
    };

    public static int[] styleable_16843237_2130969798 = {
        16843237,
        2130968751,
        2130968775,
        2130968777,
        2130968778,
        2130968779,
        2130968780,
        2130969638,
        2130969686,
        2130969694,
        2130969788,
        2130969797,
        2130969798
    };

    /**
     * Eleven ascending ids. The fields address positions 0 to 4 and 6 to 10, and position 5 holds
     * 2130968746.
     */
    public static int[] styleable_16843015_2130970010 = {
        16843015,
        2130968736,
        2130968738,
        2130968740,
        2130968741,
        2130968746,
        2130968767,
        2130968782,
        2130969044,
        2130969051,
        2130970010
    };

    public static int[] styleable_2130969789_2130969790 = {2130969789, 2130969790};

    public static int[] styleable_2130968989_2130969265 = {
        2130968989, 2130968994, 2130968995, 2130968997, 2130969265
    };

    public static int[] styleable_2130968746_2130970010 = {2130968746, 2130970010};

    public static int[] styleable_2130969686_2130969694 = {2130969686, 2130969694};

    public static int[] styleable_2130969926_2130969987 = {
        2130969926,
        2130969927,
        2130969928,
        2130969929,
        2130969985,
        2130969986,
        2130969987
    };

    /**
     * Three ids. It shares 16844159 and 2130969354 at positions 1 and 2 with
     * styleable_16842804_2130969354, so the same position fields agree on those entries.
     */
    public static int[] styleable_16843958_2130969354 = {16843958, 16844159, 2130969354};

    public static int[] styleable_16842804_2130969354 = {16842804, 16844159, 2130969354};

    public static int[] styleable_2130968670_2130969257 = {2130968670, 2130968817, 2130969257};

    public static int[] styleable_2130969373_2130969952 = {
        2130969373, 2130969375, 2130969532, 2130969806, 2130969952
    };

    public static int[] styleable_16842766_16843232 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    /**
     * Twenty-three ascending ids. Positions 5 to 12 hold the ids 16843230 to 16843237, except that
     * 16843232 is absent from this array.
     */
    public static int[] styleable_16842754_2130969974 = {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130968592,
        2130968612,
        2130968614,
        2130968631,
        2130968910,
        2130969192,
        2130969193,
        2130969542,
        2130969720,
        2130969974
    };

    public static int[] styleable_16842926_2130969799 = {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130969603,
        2130969799
    };

    public static int[] styleable_2130969476_2130969481 = {
        2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481
    };

    public static int[] styleable_2130968634_2130969996 = {
        2130968634,
        2130968637,
        2130969002,
        2130969521,
        2130969523,
        2130969571,
        2130969609,
        2130969610,
        2130969611,
        2130969996
    };

    public static int[] styleable_2130969545_2130969548 = {2130969545, 2130969548};

    public static int[] styleable_2130968641_2130969728 = {
        2130968641, 2130968952, 2130969268, 2130969482, 2130969522, 2130969728
    };

    public static int[] styleable_2130968972_2130969269 = {2130968972, 2130969269};

    public static int[] styleable_2130969852_2130969854 = {2130969852, 2130969853, 2130969854};

    public static int[] styleable_16843093_2130969686 = {
        16843093, 16843097, 16843173, 2130969401, 2130969686
    };

    public static int[] styleable_2130968615_2130969466 = {
        2130968615,
        2130968670,
        2130969023,
        2130969224,
        2130969225,
        2130969230,
        2130969231,
        2130969235,
        2130969236,
        2130969237,
        2130969249,
        2130969250,
        2130969251,
        2130969252,
        2130969262,
        2130969466
    };

    public static int[] styleable_2130969164_2130969694 = {
        2130969164,
        2130969233,
        2130969468,
        2130969555,
        2130969560,
        2130969562,
        2130969686,
        2130969694
    };

    /**
     * Thirty-six ascending ids. The pair 2130969686 and 2130969694 sits at positions 29 and 30
     * here.
     */
    public static int[] styleable_16842931_2130969975 = {
        16842931,
        16842964,
        16842973,
        16843039,
        2130968713,
        2130968994,
        2130968995,
        2130969013,
        2130969023,
        2130969164,
        2130969225,
        2130969227,
        2130969229,
        2130969230,
        2130969231,
        2130969232,
        2130969237,
        2130969238,
        2130969239,
        2130969240,
        2130969241,
        2130969242,
        2130969243,
        2130969244,
        2130969248,
        2130969250,
        2130969252,
        2130969253,
        2130969466,
        2130969686,
        2130969694,
        2130969800,
        2130969801,
        2130969802,
        2130969803,
        2130969975
    };

    public static int[] styleable_2130968814_2130969850 = {2130968814, 2130969850};

    public static int[] styleable_2130968649_2130969978 = {
        2130968649,
        2130968999,
        2130969000,
        2130969001,
        2130969353,
        2130969452,
        2130969462,
        2130969527,
        2130969536,
        2130969550,
        2130969639,
        2130969768,
        2130969769,
        2130969770,
        2130969771,
        2130969772,
        2130969976,
        2130969977,
        2130969978
    };

    public static int[] styleable_16843126_2130969552 = {16843126, 16843465, 2130969552};

    public static int[] styleable_2130969785 = {2130969785};

    public static int[] styleable_16842972_2130970021 = {
        16842972, 16843551, 2130969311, 2130969522, 2130970021
    };

    public static int[] styleable_2130969433 = {2130969433};

    public static int[] styleable_2130969473_2130970013 = {2130969473, 2130970013};

    public static int[] styleable_2130969554_2130969561 = {2130969554, 2130969561};

    public static int[] styleable_16842948_2130969774 = {
        16842948,
        16842987,
        16842993,
        2130969083,
        2130969084,
        2130969085,
        2130969086,
        2130969087,
        2130969270,
        2130969636,
        2130969758,
        2130969774
    };

    public static int[] styleable_2130969215 = {2130969215};

    public static int[] styleable_2130968702 = {2130968702};

    public static int[] styleable_16842804_2130969950 = {
        16842804,
        16843087,
        16843088,
        2130968670,
        2130968973,
        2130968976,
        2130969023,
        2130969141,
        2130969172,
        2130969532,
        2130969797,
        2130969798,
        2130969950
    };

    public static int[] styleable_16842804_2130970022 = {
        16842804,
        16842970,
        16843039,
        16843087,
        16843088,
        16843296,
        16843364,
        2130968635,
        2130968636,
        2130968651,
        2130968660,
        2130968670,
        2130968819,
        2130968900,
        2130968975,
        2130969148,
        2130969164,
        2130969172,
        2130969194,
        2130969267,
        2130969612,
        2130969613,
        2130969674,
        2130969675,
        2130969676,
        2130969804,
        2130969815,
        2130970009,
        2130970022
    };

    public static int[] styleable_2130968934_2130968944 = {
        2130968934,
        2130968935,
        2130968936,
        2130968937,
        2130968938,
        2130968940,
        2130968941,
        2130968942,
        2130968943,
        2130968944
    };

    public static int[] styleable_2130968917_2130969798 = {
        2130968917,
        2130968918,
        2130968919,
        2130968920,
        2130968921,
        2130968922,
        2130968923,
        2130969686,
        2130969694,
        2130969797,
        2130969798
    };

    public static int[] styleable_16843039_2130969694_size8 = {
        16843039, 16843040, 16843840, 2130968670, 2130968697, 2130968933, 2130969686, 2130969694
    };

    /**
     * Thirty ascending ids. Positions 25 to 29 cover 2130969982, 2130969983, 2130969988,
     * 2130969989 and 2130969990.
     */
    public static int[] styleable_16842766_2130969990 = {
        16842766,
        16842788,
        16843078,
        16843486,
        16843487,
        2130969162,
        2130969163,
        2130969260,
        2130969261,
        2130969474,
        2130969923,
        2130969924,
        2130969925,
        2130969930,
        2130969931,
        2130969932,
        2130969936,
        2130969937,
        2130969938,
        2130969939,
        2130969940,
        2130969944,
        2130969945,
        2130969946,
        2130969981,
        2130969982,
        2130969983,
        2130969988,
        2130969989,
        2130969990
    };

    public static int[] styleable_2130969755_2130969757 = {2130969755, 2130969756, 2130969757};

    /**
     * The ten-entry counterpart to styleable_16843039_2130969694_size8. Only position 0 and the
     * last two ids agree with it by value; positions 8 and 9 here hold the ids that sit at 6 and 7
     * there.
     */
    public static int[] styleable_16843039_2130969694_size10 = {
        16843039,
        2130968613,
        2130968638,
        2130968667,
        2130968670,
        2130968671,
        2130969023,
        2130969453,
        2130969686,
        2130969694
    };

    public static int[] styleable_16842930_2130969597 = {16842930, 16843126, 16843131, 16843362, 2130969597};

    public static int[] styleable_16842960_2130968908 = {16842960, 2130968908};

    /**
     * Holds the same six ids as styleable_16843036_16843533 but is a separate, mutable object, so
     * writing an element in one leaves the other unchanged.
     */
    public static int[] styleable_16843036_16843533_duplicate = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    public static int[] styleable_16843161 = {16843161};

    public static int[] styleable_2130968977 = {2130968977};

    public static int[] styleable_16843044_2130969993 = {
        16843044,
        16843045,
        16843074,
        2130969729,
        2130969767,
        2130969817,
        2130969818,
        2130969820,
        2130969933,
        2130969934,
        2130969935,
        2130969980,
        2130969992,
        2130969993
    };

    public static int[] styleable_2130970010 = {2130970010};

    public static int[] styleable_16842754_16843087 = {16842754, 16842994, 16843087};

    /**
     * Twenty-seven ascending ids, each addressed by one of the fields for positions 0 to 26.
     * Position 26 holds 2130969849.
     */
    public static int[] styleable_2130969821_2130969849 = {
        2130969821,
        2130969822,
        2130969823,
        2130969824,
        2130969825,
        2130969826,
        2130969827,
        2130969828,
        2130969829,
        2130969830,
        2130969831,
        2130969832,
        2130969833,
        2130969834,
        2130969835,
        2130969836,
        2130969837,
        2130969838,
        2130969839,
        2130969840,
        2130969841,
        2130969842,
        2130969844,
        2130969845,
        2130969847,
        2130969848,
        2130969849
    };

    /**
     * Sixteen ascending ids. Position 11 holds 16844165, and positions 12 to 15 hold the larger
     * ids.
     */
    public static int[] styleable_16842901_2130969911 = {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130969129,
        2130969138,
        2130969855,
        2130969911
    };

    public static int[] styleable_2130969906 = {2130969906};

    /**
     * Seventy-four ascending ids, the largest set given position fields. The fields for positions
     * 0 to 61 and 64 to 73 each select one entry, for example position 73 for 2130969814.
     */
    public static int[] styleable_16842766_2130969814 = {
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        16843095,
        16843098,
        2130968718,
        2130968719,
        2130968720,
        2130968721,
        2130968722,
        2130968723,
        2130968724,
        2130968725,
        2130968726,
        2130968727,
        2130968728,
        2130968945,
        2130968946,
        2130968947,
        2130968948,
        2130968949,
        2130968950,
        2130968953,
        2130968954,
        2130969032,
        2130969033,
        2130969034,
        2130969035,
        2130969036,
        2130969037,
        2130969038,
        2130969039,
        2130969045,
        2130969046,
        2130969047,
        2130969048,
        2130969049,
        2130969050,
        2130969052,
        2130969053,
        2130969057,
        2130969166,
        2130969167,
        2130969168,
        2130969169,
        2130969177,
        2130969178,
        2130969179,
        2130969180,
        2130969566,
        2130969567,
        2130969568,
        2130969569,
        2130969570,
        2130969581,
        2130969582,
        2130969583,
        2130969600,
        2130969601,
        2130969602,
        2130969686,
        2130969694,
        2130969777,
        2130969778,
        2130969779,
        2130969780,
        2130969781,
        2130969782,
        2130969783,
        2130969812,
        2130969813,
        2130969814
    };

    public static int[] styleable_16842804_2130969041 = {
        16842804, 2130969040, 2130969041
    };

    /**
     * Thirty ascending ids. Positions 5 to 10 hold the same consecutive ids, 2130968911 to
     * 2130968916, as positions 3 to 8 of the 29-entry styleable_2130968661_2130969965_size29.
     */
    public static int[] styleable_16842927_2130969963 = {
        16842927,
        16843072,
        2130968737,
        2130968827,
        2130968828,
        2130968911,
        2130968912,
        2130968913,
        2130968914,
        2130968915,
        2130968916,
        2130969372,
        2130969374,
        2130969454,
        2130969466,
        2130969530,
        2130969531,
        2130969597,
        2130969805,
        2130969807,
        2130969808,
        2130969951,
        2130969955,
        2130969956,
        2130969957,
        2130969958,
        2130969959,
        2130969960,
        2130969962,
        2130969963
    };

    public static int[] styleable_16842804_2130969726 = {
        16842804,
        16842904,
        16842965,
        16842998,
        16843071,
        16843072,
        16843087,
        2130968670,
        2130969726
    };

    /**
     * Twelve ids. Positions 0 to 10 match positions 1 to 11 of styleable_16843551_2130969998, but
     * position 11 here is 2130969994.
     */
    public static int[] styleable_16843552_2130969994 = {
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130969994
    };

    public static int[] styleable_16842960_2130969997 = {
        16842960,
        2130968657,
        2130968904,
        2130968905,
        2130969018,
        2130969269,
        2130969519,
        2130969571,
        2130969775,
        2130969995,
        2130969997
    };

    public static int[] styleable_2130968908_2130969628 = {
        2130968908, 2130969625, 2130969626, 2130969627, 2130969628
    };

    public static int[] styleable_16842752_2130969921 = {
        16842752, 16842970, 2130969556, 2130969559, 2130969921
    };

    /**
     * Three ids. 2130968670 and 2130968671 sit at positions 1 and 2 here, just as they do in
     * styleable_16842766_2130970008.
     */
    public static int[] styleable_16842964_2130968671 = {16842964, 2130968670, 2130968671};

    /**
     * A single-entry set holding 16842948, the id that leads the largest arrays in the class.
     */
    public static int[] styleable_16842948 = {16842948};

    /**
     * Three ascending ids. Its last two entries, 16842994 and 16842995, are consecutive.
     */
    public static int[] styleable_16842960_16842995 = {16842960, 16842994, 16842995};
}
