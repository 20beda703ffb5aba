package app.ad;

/** Payload of an event delivered by {@link AdManager}. */
public class ActivityResult {
    public final int eventId;

    public ActivityResult(int eventId) {
        this.eventId = eventId;
    }
}
