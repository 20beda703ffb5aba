package app.event;

import java.util.ArrayList;
import java.util.List;

import core.AppUtils;

/**
 * The app's event bus. Ids: 100 init done, 101 login, 102 logout, 103 user info changed,
 * 106 consent given, 10009 coupon. Events are delivered on the main thread: synchronously when
 * notified there, else posted to it.
 */
public class EventBus {
    private static EventBus instance;
    private final List<Entry> entries = new ArrayList<>();

    private static class Entry {
        final int eventId;
        final EventListener callback;

        Entry(int eventId, EventListener callback) {
            this.eventId = eventId;
            this.callback = callback;
        }
    }

    public static synchronized EventBus getInstance() {
        if (instance == null) instance = new EventBus();
        return instance;
    }

    public void register(int eventId, EventListener callback) {
        if (callback == null) return;
        synchronized (entries) {
            entries.add(new Entry(eventId, callback));
        }
    }

    public void unregister(EventListener callback) {
        synchronized (entries) {
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (entries.get(i).callback == callback) entries.remove(i);
            }
        }
    }

    public void notifyEvent(int eventId) {
        AppUtils.runOnMain(() -> deliver(eventId));
    }

    private void deliver(int eventId) {
        List<EventListener> targets = new ArrayList<>();
        synchronized (entries) {
            for (Entry entry : entries) {
                if (entry.eventId == eventId) targets.add(entry.callback);
            }
        }
        Event result = new Event(eventId);
        for (EventListener callback : targets) {
            callback.onEvent(result);
        }
    }
}
