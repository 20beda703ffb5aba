/*
 * Holds one fixed two-entry array of integer attribute identifiers, in ascending order.
 */
package app.flow;

public final class AttrIds {
    public static final int[] attrIds = {
            2130904108,
            2130904109
    };
}
