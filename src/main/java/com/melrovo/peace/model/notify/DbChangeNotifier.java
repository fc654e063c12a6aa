/*
 * Carries a database model and the operation applied to it as a notify event. The payload is fixed
 * at ServiceEvent.DB_CHANGE, and model and event stay null until their setters are called.
 */
package com.melrovo.peace.model.notify;

import com.melrovo.peace.model.dbmodel.DBModel;
import com.dalvatra.lib.interfaces.EmptyMarker;

import app.common.enums.DbOperation;
import app.common.enums.ServiceEvent;
import app.notify.event.NotifyEvent;

public class DbChangeNotifier<T extends DBModel> implements NotifyEvent {

    protected T model;

    protected DbOperation event;

    public void setEvent(DbOperation event) {
        this.event = event;
    }

    public T getModel() {
        return model;
    }

    public DbOperation getEvent() {
        return event;
    }

    public void setModel(T model) {
        this.model = model;
    }

    /**
     * Every instance reports the same payload, so receivers tell changes apart only through
     * getModel and getEvent.
     */
    @Override
    public EmptyMarker getPayload() {
        return ServiceEvent.DB_CHANGE;
    }


}
