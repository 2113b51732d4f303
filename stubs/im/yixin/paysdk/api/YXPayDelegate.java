// Stand-in for the Yixin pay SDK's delegate (a billing service, not rebuilt here).
package im.yixin.paysdk.api;

public interface YXPayDelegate {
	void onTradeComplete(int result);
}
