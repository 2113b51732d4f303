// Stand-in for the Yixin pay SDK (a billing service, not rebuilt here): it logs the trade and
// always answers unpaid.
package im.yixin.paysdk.api;

import android.app.Activity;
import android.util.Log;

public class YXPayApi {

	private static final int UNPAID = -1;

	private final YXPayDelegate delegate;

	public YXPayApi(Activity activity, YXPayDelegate delegate) {
		this.delegate = delegate;
	}

	public void pay(YXTrade trade) {
		Log.i("YXPayApi", "pay " + trade.id + " at " + trade.gateUrl);
		delegate.onTradeComplete(UNPAID);
	}
}
