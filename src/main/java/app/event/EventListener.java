package app.event;

/** Listener of the app's event bus ({@link EventBus}). */
public interface EventListener {
    void onEvent(Event result);
}
