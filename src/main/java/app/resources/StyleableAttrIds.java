/*
 * Holds integer attribute identifier arrays and small index constants; each array lists its
 * identifiers in ascending order.
 */
package app.resources;

public final class StyleableAttrIds {
    /**
     * zeroIndex to twoIndex hold 0, 1 and 2; firstIndex and secondIndex repeat 0 and 1 under other
     * names.
     */
    public static final int zeroIndex = 0;
    public static final int oneIndex = 1;
    public static final int twoIndex = 2;

    public static final int firstIndex = 0;
    public static final int secondIndex = 1;

    /**
     * New entries should keep the ascending order that every array here follows.
     */
    public static final int[] attrsA = {
            16843173,
            16843551,
            16844359,
            2130903083,
            2130903584
    };

    public static final int[] attrsB = {
            2130903489,
            2130903490,
            2130903491,
            2130903492,
            2130903493,
            2130903494,
            2130903495
    };

    public static final int[] attrsC = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903487,
            2130903496,
            2130903497,
            2130903498,
            2130904110
    };

    public static final int[] attrsD = {
            16842755,
            16842960,
            16842961
    };

    /**
     * attrsH is attrsD without its middle value 16842960.
     */
    public static final int[] attrsH = {
            16842755,
            16842961
    };

    public static final int[] attrsK = {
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

    /**
     * attrsL starts with the same identifier as attrsA, 16843173.
     */
    public static final int[] attrsL = {
            16843173,
            16844052
    };
}
