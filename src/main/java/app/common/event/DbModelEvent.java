/*
 * Generic carrier for any DBModel subtype plus the DbOperation applied to it. T fixes the model
 * type, so getValue needs no cast at the receiver. Both fields start null.
 */
package app.common.event;

import com.melrovo.peace.model.dbmodel.DBModel;
import app.common.enums.DbOperation;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * ============================================================
 * <p/>
 * 描    述：数据库表数据信息变化消息载体
 * <p/>
 * ============================================================
 **/
public class DbModelEvent<T extends DBModel> implements ValueHolder<T> {

    /**
     * Protected, so subclasses can read or set the model directly without going through setValue.
     */
    protected T model;

    protected DbOperation status;

    @Override
    public T getValue() {
        return model;
    }

    @Override
    public void setValue(T event) {
        this.model = event;
    }

    public DbOperation getStatus() {
        return status;
    }

    public void setStatus(DbOperation status) {
        this.status = status;
    }
}
