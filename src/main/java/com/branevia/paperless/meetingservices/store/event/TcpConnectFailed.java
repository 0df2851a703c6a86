/*
 * Declares no members of its own and inherits everything from BaseBean.
 */
package com.branevia.paperless.meetingservices.store.event;

import com.branevia.paperless.meetingservices.store.base.BaseBean;

public class TcpConnectFailed extends BaseBean {
}
