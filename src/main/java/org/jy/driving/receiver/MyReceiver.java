/*
 * Broadcast receiver for JPush events: each intent's extras are logged, then the action decides
 * the handling. Registration, custom messages, rich push and connection changes are only logged. A
 * received notification posts "POST_MESSAGE" on the default EventBus. An opened notification reads
 * a JSON extra into JPushModule and starts an activity for its uri.
 */
package org.jy.driving.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.jy.driving.module.db_module.JPushModule;
import org.jy.driving.util.Logger;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// formatExtras is called before any branch, so the extras of every delivered intent are
		// logged.
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()))
		{
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
		{
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction()))
		{
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			// Subscribers receive only the plain string "POST_MESSAGE", with no notification id or
			// content.
			EventBus.getDefault().post("POST_MESSAGE");

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");

			// An implicit SEND action with the pushed uri as data lets the system resolve the
			// activity. NEW_TASK is required because a receiver's context has no activity task.
			Intent mIntent = new Intent("android.intent.action.SEND");
			String extra = (String) bundle.get("cn.jpush.android.EXTRA");
			Logger.debug("Jpush_datas",extra);
			Gson gson = new Gson();
			// Gson yields null when the extra string is null.
			JPushModule jPushModule = gson.fromJson(extra, JPushModule.class);
			// 通知没有附加字段或其中没有 uri 时没有可打开的页面
			if (jPushModule == null || jPushModule.getUri() == null) {
				return;
			}
			mIntent.setData(Uri.parse(jPushModule.getUri()));
			Logger.debug("Jpush_data",jPushModule.getUri());
			// The uri is passed both as the intent data and as the "Jpush" string extra.
			mIntent.putExtra("Jpush",jPushModule.getUri());
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(mIntent);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction()))
		{
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction()))
		{
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
	// 打印所有的 intent extra 数据
	private static String formatExtras(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// Notification id and connection state are stored as int and boolean, so they are read
			// with matching getters instead of getString.
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// An empty extra adds nothing to the text and only logs a note.
				if(TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))){
					Log.i("JPush", "This message has no Extra data");
					continue ;
				}
				
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					
					@SuppressWarnings("unchecked")
					Iterator<String> it = json.keys();
					
					while (it.hasNext()) {
						String myKey = it.next().toString();
						// Each field of the extra JSON becomes its own line. For example,
						// {"uri":"x"} gives "key:" plus the extra's key, then ", value: [uri -
						// x]".
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Malformed extra JSON is logged, and the remaining keys are still formatted.
					Log.e("JPush", "Get message extra JSON error!");
				}
			
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
