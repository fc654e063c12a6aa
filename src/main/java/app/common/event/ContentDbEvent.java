/*
 * Pairs a content record with the DbOperation applied to it. Both start null and are set
 * independently through setValue and setDbStatus.
 */
package app.common.event;

import com.melrovo.peace.model.dbmodel.ContentRecord;
import app.common.enums.DbOperation;
import com.dalvatra.lib.interfaces.ValueHolder;

/**
 * 数据库里面内容记录发生变化的消息
 */
public class ContentDbEvent implements ValueHolder<ContentRecord> {

	private static final long serialVersionUID = -3671921217782592106L;
	
	private ContentRecord contentRecord;

	/**
	 * Stays null unless setDbStatus is called, so a receiver can see a record with no operation.
	 */
	private DbOperation dbStatus;

	public DbOperation getDbStatus() {
		return dbStatus;
	}

	public void setDbStatus(DbOperation dbStatus) {
		this.dbStatus = dbStatus;
	}

	@Override
	public ContentRecord getValue() {
		return contentRecord;
	}

	@Override
	public void setValue(ContentRecord event) {
		this.contentRecord = event;
	}
}
