/*
 * Network response model implementing IModel that carries a single ContentGroupModel in its result
 * field, with a plain getter and setter.
 */
package com.melrovo.peace.model.netmodel;

import com.melrovo.peace.model.ContentGroupModel;
import com.dalvatra.lib.api.model.IModel;

public class ContentGroupModelNet implements IModel {

	private static final long serialVersionUID = 5839607380438488612L;

	private ContentGroupModel result;

	public ContentGroupModel getResult() {
		return result;
	}

	public void setResult(ContentGroupModel result) {
		this.result = result;
	}

}
