package analytics;

/** Analytics client kept in AppUtils.analyticsClient; no analytics SDK is bundled and nothing is sent. */
public class AnalyticsClient {
    public AnalyticsClient() {
    }
}
