/*
 * Holds three fixed integer identifiers as public static constants; the constructor does nothing.
 */
package res.ids;

public final class ResourceIds {
    public static final int resIdFirst = 2130903083;
    public static final int resIdSecond = 2130903584;
    public static final int resIdThird = 2130903801;

    public ResourceIds() {
    }
}
