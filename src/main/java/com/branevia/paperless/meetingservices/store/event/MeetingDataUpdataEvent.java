/*
 * Stateless event; the constructor discards its description argument.
 */
package com.branevia.paperless.meetingservices.store.event;

public class MeetingDataUpdataEvent {

    public MeetingDataUpdataEvent(String description) {
    }
}
