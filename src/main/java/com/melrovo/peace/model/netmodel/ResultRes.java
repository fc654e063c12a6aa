package com.melrovo.peace.model.netmodel;

import com.dalvatra.lib.api.model.IModel;

/**
 * Common wrapper of the server's answers: the payload sits in "result". Null until set.
 */
public class ResultRes<T> implements IModel {
	private static final long serialVersionUID = 5118630286124950745L;
	private T result;

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
