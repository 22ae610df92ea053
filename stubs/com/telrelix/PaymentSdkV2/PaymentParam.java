package com.telrelix.PaymentSdkV2;

/** Stand-in for the billing SDK's charge request: the charge point id. */
public class PaymentParam {
	final int pointId;

	public PaymentParam(int pointId) {
		this.pointId = pointId;
	}
}
