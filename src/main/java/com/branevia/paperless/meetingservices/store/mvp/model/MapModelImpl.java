/*
 * Model side of the map contract; it adds no state or behaviour of its own.
 */
package com.branevia.paperless.meetingservices.store.mvp.model;

import com.branevia.paperless.meetingservices.store.mvp.contract.MapContract;

public class MapModelImpl implements MapContract.MapModel {
}
