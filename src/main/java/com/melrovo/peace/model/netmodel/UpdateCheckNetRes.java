/*
 * Network response model implementing IModel that wraps one UpdateCheckResultRes in its result
 * field, with a getter and setter.
 */
package com.melrovo.peace.model.netmodel;

import com.melrovo.peace.model.UpdateCheckResultRes;
import com.dalvatra.lib.api.model.IModel;

public class UpdateCheckNetRes implements IModel {
	private UpdateCheckResultRes result;

	public UpdateCheckResultRes getResult() {
		return result;
	}

	public void setResult(UpdateCheckResultRes result) {
		this.result = result;
	}
}
