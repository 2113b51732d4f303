/*
 * Sends login-token checks and order requests to the game's login and order server without
 * blocking, and hands each parsed reply to JNIUtil. A successful token check passes the reply's
 * accountId to JNIUtil.loginCallBackWithUid. A parse error or HTTP failure passes an empty uid
 * instead. A successful order request forwards thirdpart_orderid and pay_url to JNIUtil.doPay.
 * Both calls return at once, and results arrive only through the response handlers.
 */
package com.mitatix.classes;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BYHttpClientUtils {

	public BYHttpClientUtils() {
		super();
	}

	private static BYHttpClientUtils mInstance = null;

	/**
	 * Creates the single shared instance on the first call and returns that same object on every
	 * later call.
	 */
	public static BYHttpClientUtils getInstance() {
		if (mInstance == null) {
			mInstance = new BYHttpClientUtils();
		}
		return mInstance;
	}

	public void httpRequestSendByMethod(String http_url, final String method) {
	}

	public void httpRequestSendJsonData(final String sid) {
	}

	/**
	 * Called from the JNIUtil login monitor once the SDK reports a login; the token is posted as
	 * the access_token form field.
	 */
	public void checkTokenToThirdSdkServer(final String authtoken) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("access_token", authtoken);
		client.post(ThirdSDKContents.CHECK_TOKERN_URL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String receive = new String(responseBody);
						System.out.println("sssssss" + receive);
						try {
							// The account data is read as a string under userinfo and parsed a
							// second time to reach accountId. A missing key or a body that is not
							// JSON throws JSONException, which reports an empty uid.
							String userinfo = new JSONObject(receive)
									.getString("userinfo");
							String user_uid = new JSONObject(userinfo)
									.getString("accountId");
							JNIUtil.getInstance().loginCallBackWithUid(user_uid);
						} catch (JSONException e) {
							JNIUtil.getInstance().loginCallBackWithUid("");
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						JNIUtil.getInstance().loginCallBackWithUid("");
					}
				});

	}

	/**
	 * Posts one order to PAY_NOTIFY_URL with goodscount fixed at 1. The price arrives already
	 * formatted, as JNIUtil.doThirdPay produces it with two decimals.
	 */
	public void checkPayToThirdSdkServer(final String v,
			final String thirdpart_orderid, final String thirdpart_ordertime,
			final String tradeName, final String price, final String access_token) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("v", v);
		params.put("thirdpart_orderid", thirdpart_orderid);
		params.put("thirdpart_ordertime", thirdpart_ordertime);
		params.put("tradeName", tradeName);
		params.put("price", price);
		params.put("access_token", access_token);
		params.put("goodscount", "1");
		client.post(ThirdSDKContents.PAY_NOTIFY_URL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String receive = new String(responseBody);
						System.out.println("sssssss" + receive);
						try {
							JSONObject reply = new JSONObject(receive);
							String thirdpart_orderid = reply.getString("thirdpart_orderid");
							String pay_url = reply.getString("pay_url");
							// Hands the server's order ID and gateway URL to the pay SDK.
							JNIUtil.getInstance().doPay(thirdpart_orderid, pay_url);							
						} catch (JSONException e) {
							JNIUtil.getInstance().loginCallBackWithUid("");
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						JNIUtil.getInstance().loginCallBackWithUid("");
					}
				});

	}

}
