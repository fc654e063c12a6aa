/*
 * Notification event describing a change to a DBModel: status holds the DbOperation that was
 * performed and model holds the affected instance. Every instance reports ServiceEvent.DB_CHANGE
 * as its payload, whatever status or model it carries.
 */
package com.melrovo.peace.model.notify;

import com.melrovo.peace.model.dbmodel.DBModel;
import com.dalvatra.lib.interfaces.EmptyMarker;

import app.common.enums.DbOperation;
import app.common.enums.ServiceEvent;
import app.notify.event.NotifyEvent;

public class DBModelChangeNotify<T extends DBModel> implements NotifyEvent {

    protected DbOperation status;
    protected T model;

    public DbOperation getStatus() {
        return status;
    }

    public void setStatus(DbOperation status) {
        this.status = status;
    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }

    @Override
    public EmptyMarker getPayload() {
        return ServiceEvent.DB_CHANGE;
    }
}
