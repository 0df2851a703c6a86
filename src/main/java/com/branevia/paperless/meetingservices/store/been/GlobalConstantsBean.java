/*
 * Mutable holder of app-wide state: the server IP and meeting room id in use, network and server
 * flags, the latest service list and meeting info, and whether the first connection has succeeded.
 * The defaults keep first reads from being null: an empty IP, room id 0, false flags and empty
 * info objects.
 */
package com.branevia.paperless.meetingservices.store.been;

/**
 * 全局数据
 */
public class GlobalConstantsBean {
    //当前连接的会议室ip
    private String currentIp = "";
    private int currentMeetingRoomId;
    private boolean isHasNetwork;
    private boolean isHasServer;
    private ServicelistInfo meetingDatas = new ServicelistInfo();
    private MeetingInfo meetingInfo = new MeetingInfo();
    private boolean firstTimeConnectSuccess;

    /**
     * An empty string means no server is set. MeetingModelImpl drops its requests while this is
     * empty.
     */
    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public int getCurrentMeetingRoomId() {
        return currentMeetingRoomId;
    }

    public void setCurrentMeetingRoomId(int currentMeetingRoomId) {
        this.currentMeetingRoomId = currentMeetingRoomId;
    }

    public boolean getIsHasNetwork() {
        return isHasNetwork;
    }

    public void setIsHasNetwork(boolean isHasNetwork) {
        this.isHasNetwork = isHasNetwork;
    }

    public boolean getIsHasServer() {
        return isHasServer;
    }

    public ServicelistInfo getMeetingDatas() {
        return meetingDatas;
    }

    /**
     * Replaces the whole object. Code still holding the earlier list object will not see the new
     * data, and passing null replaces the non-null default.
     */
    public void setMeetingDatas(ServicelistInfo meetingDatas) {
        this.meetingDatas = meetingDatas;
    }

    public MeetingInfo getMeetingInfo() {
        return meetingInfo;
    }

    public void setMeetingInfo(MeetingInfo meetingInfo) {
        this.meetingInfo = meetingInfo;
    }

    /**
     * Starts false and changes only through the setter below.
     */
    public boolean isFirstTimeConnectSuccess() {
        return firstTimeConnectSuccess;
    }

    public void setFirstTimeConnectSuccess(boolean firstTimeConnectSuccess) {
        this.firstTimeConnectSuccess = firstTimeConnectSuccess;
    }
}
