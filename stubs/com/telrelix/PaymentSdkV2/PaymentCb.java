package com.telrelix.PaymentSdkV2;

/** Stand-in for the billing SDK's result callback (the billing service is not rebuilt). */
public interface PaymentCb {
	void PaymentResult(int resultCode, String[] cbParam);
}
