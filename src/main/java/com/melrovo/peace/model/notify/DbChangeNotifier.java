package com.melrovo.peace.model.notify;

import com.melrovo.peace.model.dbmodel.DBModel;
import com.dalvatra.lib.interfaces.MessageHandler;

import app.constant.DbOperation;
import app.constant.NotifyEvent;
import app.bus.HandlerProvider;

public class DbChangeNotifier<T extends DBModel> implements HandlerProvider {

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

    @Override
    public MessageHandler getHandler() {
        return NotifyEvent.DB_CHANGE;
    }


}
