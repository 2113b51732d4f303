// Stand-in for the Yixin pay SDK's trade (a billing service, not rebuilt here).
package im.yixin.paysdk.api;

public class YXTrade {

	String id;
	String gateUrl;
	int result;

	public void setId(String id) {
		this.id = id;
	}

	public void setGateUrl(String gateUrl) {
		this.gateUrl = gateUrl;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
