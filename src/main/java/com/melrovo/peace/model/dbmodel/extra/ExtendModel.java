/*
 * Abstract database model base whose subclasses must supply a getter and setter for a message key
 * string.
 */
package com.melrovo.peace.model.dbmodel.extra;

import com.melrovo.peace.model.dbmodel.DBModel;

public abstract class ExtendModel extends DBModel {

	 private static final long serialVersionUID = 5301932473015351499L;

	public abstract String getMsgKey();

	public abstract void setMsgKey(String msgKey);


}
