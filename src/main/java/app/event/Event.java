package app.event;

/** Payload of an event delivered by {@link EventBus}. */
public class Event {
    public final int eventId;

    public Event(int eventId) {
        this.eventId = eventId;
    }
}
