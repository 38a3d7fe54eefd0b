/*
 * EventBus payload wrapping one EventSettings value; subscribers match on this class.
 */
package com.drarovia.weatherforecast3.models.eventbus;

public class MessageEventSettings {
    public final EventSettings event;

    public MessageEventSettings(EventSettings event) {
        this.event = event;
    }
}
