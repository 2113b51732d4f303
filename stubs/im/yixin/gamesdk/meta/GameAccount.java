// Stand-in for the Yixin game SDK's account (a sign-in service, not rebuilt here).
package im.yixin.gamesdk.meta;

public class GameAccount {

	private final String accountId;

	public GameAccount(String accountId) {
		this.accountId = accountId;
	}

	public String getAccountId() {
		return accountId;
	}
}
