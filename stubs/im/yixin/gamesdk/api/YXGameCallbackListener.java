// Stand-in for the Yixin game SDK's callback (a sign-in service, not rebuilt here).
package im.yixin.gamesdk.api;

public interface YXGameCallbackListener<T> {
	void callback(int status, T result);
}
