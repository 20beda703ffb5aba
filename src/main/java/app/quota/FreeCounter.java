/*
 * Keeps a trial-use count in Prefs under "Free". The static block seeds it to 3 only if the key is
 * absent.
 */
package app.quota;

import core.Prefs;

public class FreeCounter {
    public static int getRemaining() {
        return Prefs.getInt("Free");
    }
    public static void consume() {
        Prefs.putInt("Free", Prefs.getInt("Free")-1);
    }
    static {
        if(!Prefs.hasKey("Free")){
            //这里设置试用次数
            Prefs.putInt("Free",3);
        }
    }
}
