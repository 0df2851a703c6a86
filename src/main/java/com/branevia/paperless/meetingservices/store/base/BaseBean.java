/*
 * Empty base class whose only effect is to make its subclasses Serializable.
 */
package com.branevia.paperless.meetingservices.store.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
