package com.melrovo.peace.model.netmodel;

import com.dalvatra.lib.api.model.IModel;

import download.model.ErrorModel;

/**
 * Error answer of the server: {"errorCode":..., "errorMsg":...}. ApiErrorHandler treats a
 * positive code with a message as an error.
 */
public class ErrorResponse implements ErrorModel, IModel {
	private static final long serialVersionUID = -4415796380317262107L;
	private int errorCode;
	private String errorMsg;

	@Override
	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
