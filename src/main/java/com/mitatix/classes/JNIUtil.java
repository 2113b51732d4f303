/*
 * Bridges native game code to the game and pay SDKs through one shared JNIUtil instance and static
 * state. DoInit must run first: it stores the Activity, initialises PluginWrapper, registers the
 * SDK login monitor and adds lifecycle listeners. Login goes from doThirdLogin to the SDK, whose
 * monitor saves the token and has BYHttpClientUtils verify it, which then reports the uid through
 * loginCallBackWithUid. Payment goes from doThirdPay to the server order request, whose reply
 * calls doPay to start the SDK payment.
 */
package com.mitatix.classes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.util.Log;

import com.by.fishgame.cloudgame.FishGameApplication;

import im.yixin.gamesdk.api.YXGameApi;
import im.yixin.gamesdk.api.YXGameCallbackListener;
import im.yixin.gamesdk.meta.GameAccount;
import im.yixin.paysdk.api.YXPayApi;
import im.yixin.paysdk.api.YXPayDelegate;
import im.yixin.paysdk.api.YXTrade;

import java.text.DecimalFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class JNIUtil {
	
	/**
	 * Assigned only in InitThirdSdkInfo from FishGameApplication.gameApi, so every SDK call here
	 * needs DoInit to have run.
	 */
	public static YXGameApi gameApi;
	/**
	 * Set on login status 1000 and cleared on 1002; doThirdPayByVivo reads it to decide whether to
	 * start a login.
	 */
	public static Boolean isHaveLogined= false;
	public static Boolean isHaveInited = false;
	/**
	 * Role details, stored by updateRoleInfo and createRoleInfo.
	 */
	public static String game_roleId = "";
	public static String game_roleName = "";
	public static String game_roleLevel = "";
	public static Boolean isHaveSdkSended = false;
	/**
	 * SDK token captured at login; doThirdPay later sends it as access_token.
	 */
	public static  String token ="";

	public void updateRoleInfo(String roleId, String roleName, String roleLevel, String serverId) {
		game_roleId = roleId;
		game_roleName = roleName;
		game_roleLevel = roleLevel;
		try {
			gameApi.getAccountInfo(new YXGameCallbackListener<GameAccount>() {
				@Override
				public void callback(int status, GameAccount account) {
					if (status == 0 && account != null) {
						System.out.println(account.getAccountId());
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void createRoleInfo(String roleId, String roleName, String roleLevel, String serverId) {
		game_roleId = roleId;
		// Unlike updateRoleInfo, the role ID is appended to the stored name, for example name Hero
		// with ID 7 becomes Hero7.
		game_roleName = roleName + roleId;
		game_roleLevel = roleLevel;
	}
    public void InitThirdSdkInfo()
    {
    	gameApi = FishGameApplication.gameApi;
    	gameApi.registerGameMonitor(new YXGameCallbackListener<Void>() {
			@Override
			public void callback(int status, Void aVoid) {

				// 1000: 登录成功, 1002: 注销
				if (status == 1000) {
					isHaveLogined = true;
					// The token is read at the moment of login and sent off for verification; the
					// uid reaches JBYProtocol later, through loginCallBackWithUid.
					token = gameApi.getToken();
					BYHttpClientUtils.getInstance().checkTokenToThirdSdkServer(token);
				} else if (status == 1002) {
					isHaveLogined = false;
					JBYProtocol.LogoutCallback("");
				}
			}
    	});
    }
    
	public void loginCallBackWithUid(String user_uid)
	{
		// Receives an empty uid from the failure paths in BYHttpClientUtils and forwards it
		// unchanged.
		JBYProtocol.LoginCallback(user_uid, ThirdSDKContents.NICK_PREFIX, ThirdSDKContents.ACC_PREFIX);
	}
	
	public void doThirdLogin()
	{
		gameApi.login(getGameActivity());
	}
	
	public void showFloatButton()
	{
		PluginWrapper.runOnMainThread(new Runnable()
		{
			@SuppressLint("NewApi") @Override
			public void run()
			{
			}
		});
	}
	public void hideFloatButton()
	{
		PluginWrapper.runOnMainThread(new Runnable()
		{
			@Override
			public void run()
			{
			}
		});
	}
	
	// 向服务端下单, 成功后由服务端返回的订单调用doPay
	public void doThirdPay(String userName, String userLevel, String outOrderNum, String price,
			String des)
	{
		// Example: price 6 parses to 6.0 and formats as 6.00, while 0.5 formats as .50 because the
		// pattern has no integer digit. A non-numeric price throws NumberFormatException.
		float priceValue=Float.parseFloat(price);
		DecimalFormat decimalFormat=new DecimalFormat(".00");
		String formattedPrice=decimalFormat.format(priceValue);
		// This is the android.icu SimpleDateFormat, which needs API 24; the order time is the
		// device's local time.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timeStamp=sdf.format(new Date());
		String v="16";
		// des is sent as tradeName and outOrderNum as thirdpart_orderid; the server's reply leads
		// to doPay.
		BYHttpClientUtils.getInstance().checkPayToThirdSdkServer(v, outOrderNum, timeStamp, des, formattedPrice, token);
	}
	public void doPay(String orderId,String PayUrl)
	{
		YXTrade trade = new YXTrade();    //orderId  orderUrl
		trade.setId(orderId);// 设置订单ID
		trade.setGateUrl(PayUrl);// 设置服务端成功后返回的订单URL
		trade.setResult(0);// 设置支付结果	
		// 进行支付操作
		new YXPayApi(getGameActivity(), new YXPayDelegate() {
			@Override
			public void onTradeComplete(int result) {
			}
		}).pay(trade);
		
	}

	public void doThirdPayByVivo(String cpOrderId, String tileName,String outOrderNum, String price, String des,String vivoAccessKey)
	{
		if(!isHaveLogined)
		{
			doThirdLogin();
		}
	}


	public void doLoginOutNow()
	{
		gameApi.logout();
	}

	/**
	 * Runs the SDK exit dialog on the main thread and returns true at once, before the user
	 * answers. Confirming finishes the activity and ends the process with System.exit(0).
	 */
	public boolean doExitThirdSdk()
	{
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				gameApi.exit(getGameActivity(), new YXGameCallbackListener<Boolean>() {
					@Override
					public void callback(int status, Boolean exit) {
						if (exit) {
							gameActivity.finish();
							System.exit(0);
						}
					}
				});
			}
		});
		return true;
	}

	private static JNIUtil mInstance = null;
	/**
	 * Creates the shared instance lazily on the first call; later calls return the same object.
	 */
	public static JNIUtil getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new JNIUtil();
		}
		return mInstance;
	}
	// 把Activity传进来,jni和java之间交互对象是Activity;
	private static Activity gameActivity = null;
	/**
	 * gameActivity is stored first so that the login, pay and exit calls can reach it through
	 * getGameActivity.
	 */
	public void DoInit(Activity context)
	{
		gameActivity = context;
		InitPluginWrapper(context);
		InitThirdSdkInfo();
		addActivityListener();
	}

	public void InitPluginWrapper(Activity context)
	{
		PluginWrapper.init(context);
	}

	/**
	 * Logs an error and returns null when DoInit has not run; login, pay and exit pass the result
	 * straight to the SDK.
	 */
	public Activity getGameActivity()
	{
		if(gameActivity == null)
		{
			Log.e("__", "____forget to call JNIUtil.DoInit(..) In onCreate function");
			return null;
		}
		return gameActivity;
	}

	//monitor
	public static void addActivityListener()
	{
		// onResume and onPause call showFloatButton and hideFloatButton; onActivityResult always
		// returns true.
		PluginWrapper.addListener(new PluginListener() 
		{
			@Override
			public void onStop() 
			{
			}
	        public void onDestroy()
	        {
	        }
	        public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	        {
	            return true;
	        }
	        public void onNewIntent(Context ctx, Intent intent)
	        {
	        }
	        public void onStart()
	        {
	        }
	        public void onRestart()
	        {
	        }
			public void onResume() {
				JNIUtil.getInstance().showFloatButton();
			}
			@Override
			public void onPause() {
				JNIUtil.getInstance().hideFloatButton();
			}
		});
	}

}
