// Stand-in for the weather SDK: a home screen event posted on the EventBus.
package com.jndwork.weathersdk.events;

public class HomeReadyEvent {
    private final EventType eventType;

    public HomeReadyEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}
