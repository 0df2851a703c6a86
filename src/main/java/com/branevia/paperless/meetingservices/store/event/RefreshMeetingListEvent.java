/*
 * Empty marker event; only its type carries any meaning.
 */
package com.branevia.paperless.meetingservices.store.event;

public class RefreshMeetingListEvent {
}
