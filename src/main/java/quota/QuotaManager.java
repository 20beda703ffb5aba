package quota;

import app.quota.FreeCounter;

/**
 * Free-use quota, set up at app start.
 */
public class QuotaManager {
    /**
     * Loads FreeCounter, whose static block seeds the trial count the first time the app runs.
     */
    public static void init() {
        FreeCounter.getRemaining();
    }
}
