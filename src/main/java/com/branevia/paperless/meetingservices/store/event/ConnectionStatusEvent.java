/*
 * Carries one int connection status, normally one of the four constants below; the value is fixed
 * at construction and read back through getConnectionStatus.
 */
package com.branevia.paperless.meetingservices.store.event;

public class ConnectionStatusEvent {
    public static final int ISCONNECT=1000;
    public static final int SERVER_DISCONNECT=1001;
    public static final int WIFI_DISCONNECT=1002;
    public static final int SERVER_ISCONNECT=1003;
    private int mConnectionStatus;

    public ConnectionStatusEvent(int connectionStatus){
        this.mConnectionStatus=connectionStatus;
    }
    public int getConnectionStatus(){
        return  mConnectionStatus;
    }
}
