/*
 * Demo screen that drives the ZSwanCore SDK through buttons and forwards the activity's lifecycle
 * to it. onCreate inflates the layout, binds every button to this activity's onClick and calls
 * init once with a single TgPlatFormListener; that listener then receives the init, login,
 * account-switch, pay, exit and logout results, treating code 1 as success. Clicks dispatch by
 * view id to login, pay, logout, exit or a sendInfoAboutGame report built from fixed sample
 * values. The back key and the logout button both lead to exitGame, the latter only when init
 * enabled it.
 */
package com.sdk.play800.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.caldania.awtzf.R;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;

import java.util.HashMap;

public class MainActivity extends Activity implements View.OnClickListener {
	View main;
	/**
	 * Stays false until a successful init copies the "isexit" flag from its bundle; the logout
	 * button checks it before calling exitGame.
	 */
	private boolean isexit = false;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with a null parent and then set as the content view, so every findViewById
		// below searches this tree.
		main =  LayoutInflater.from(this).inflate(R.layout.zhongshang_sdk_main, null);
		setContentView(main);
		// The login button's id is looked up by name at runtime through OutilTool, unlike the
		// other buttons, which use generated R.id constants.
		findViewById(OutilTool.getIdByName("loginBtn","id", getPackageName(), this)).setOnClickListener(this);
		findViewById(R.id.payBtn).setOnClickListener(this);
		findViewById(R.id.logoutBtn).setOnClickListener(this);
		findViewById(R.id.loginserver).setOnClickListener(this);
		findViewById(R.id.logincreate).setOnClickListener(this);
		findViewById(R.id.loginRoleLevel).setOnClickListener(this);
		findViewById(R.id.loginRoleInfo).setOnClickListener(this);
		findViewById(R.id.changeAccountBtn).setOnClickListener(this);
		findViewById(R.id.loginServerBefore).setOnClickListener(this);
		findViewById(R.id.entryGameView).setOnClickListener(this);
		findViewById(R.id.logoutaccount).setOnClickListener(this);
		// This one listener is registered with init and receives every later SDK result, so
		// callbacks for login, pay and exit all land in this anonymous class.
		ZSwanCore.getInstance().init(this,"",new TgPlatFormListener() {
			@Override
			public void InitCallback(int code, Bundle bundle) {
				// Every callback here uses the same convention: code 1 means success, and any
				// other value is logged as a failure.
				if(code==1){
					System.out.println("初始化成功");
					// Bundle.getBoolean returns false when the key is absent, so a bundle without
					// "isexit" keeps the logout button from exiting.
					isexit=bundle.getBoolean("isexit");
				}
				else{
					System.out.println("初始化失败");
				}
			}

			@Override
			public void LoginCallback(int code, Bundle bundle) {
				if(code==1){
					System.out.println("登陆成功");
					// The floating view is shown after a successful login and again after a
					// successful account switch.
					ZSwanCore.getInstance().showFolatcent();
				}
				else{
					System.out.println("登陆失败");
				}
			}

			@Override
			public void ChangeAccountCallback(int code, Bundle bundle) {
				if(code==1){
					ZSwanCore.getInstance().showFolatcent();
					System.out.println("切换账号成功");
				}
				else{
					System.out.println("切换账号失败");
				}
			}

			@Override
			public void payCallback(int code, Bundle bundle) {
				if(code==1){
					System.out.println("支付成功");
				}
				else{
					System.out.println("支付失败");
				}

			}

			@Override
			public void ExitCallback(int code, Bundle bundle) {
				if(code==1){
					System.out.println("退出成功");
				}
				else{
					System.out.println("退出失败");
				}
			}

			@Override
			public void LoginOutCallback(int code, Bundle bundle) {
				if(code==1){
					System.out.println("注销成功");
				}
				else{
					System.out.println("注销失败");
				}
			}
		});
	}
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.loginBtn:
			ZSwanCore.getInstance().login(this);
			break;
		case R.id.changeAccountBtn:
			ZSwanCore.getInstance().changeAccount(this);
			break;
		case R.id.payBtn:
			HashMap<String, String> payInfos = new HashMap<String, String>();
			// The order id is the current time in milliseconds as a string, so two taps in the
			// same millisecond would send the same order id.
			payInfos.put("gameOrder", System.currentTimeMillis()+"");
			payInfos.put("server", 1+"");
			payInfos.put("money",1+"");
			payInfos.put("goodsId",1+"");
			payInfos.put("goodName", "钻石");
			payInfos.put("gooddescribe", "钻石");
			payInfos.put("goodsNum", 1+"");
			payInfos.put("roleLevel", 1+"");
			payInfos.put("rolename", "小李");
			payInfos.put("roleid", 1+"");
			payInfos.put("serverName", "1");
			payInfos.put("pext", "");
			payInfos.put("vipLevel", 1+"");
			// Every value, numbers included, goes to pay as a string built by concatenation.
			ZSwanCore.getInstance().pay(this, payInfos);
			break;
			case R.id.logoutaccount:
			 ZSwanCore.getInstance().zhuxiao(this);
			break;
			case R.id.logoutBtn:
				System.out.println("logoutBtnlogoutBtn");
				// Without the init flag this branch only logs; the back key in onKeyDown calls
				// exitGame unconditionally.
				if(isexit)
				ZSwanCore.getInstance().exitGame(this);
				break;
			case R.id.loginserver:
				// The report events differ only by the event name string; loginServer,
				// createRoleInfo, postRoleLevel and enterGameView all send the same sendinfo map.
				ZSwanCore.getInstance().sendInfoAboutGame("loginServer",sendinfo());
				break;
			case R.id.logincreate:
				ZSwanCore.getInstance().sendInfoAboutGame("createRoleInfo",sendinfo());
				break;
			case R.id.loginRoleLevel:
			    ZSwanCore.getInstance().sendInfoAboutGame("postRoleLevel",sendinfo());
				break;
			case R.id.loginServerBefore:
				// The pre-login report sends only a serverId, not the full role map.
				HashMap<String, String> serverInfos = new HashMap<String, String>();
			    serverInfos.put("serverId", 1+"");
				ZSwanCore.getInstance().sendInfoAboutGame("loginServerBefore",serverInfos);
				break;
			case R.id.entryGameView:
				ZSwanCore.getInstance().sendInfoAboutGame("enterGameView",sendinfo());
				break;
		default:
			break;
		}

    }
    /**
     * Each lifecycle override calls super first and then passes the same event to the ZSwanCore
     * singleton.
     */
    @Override
    public void onStart() {
    	super.onStart();
    	ZSwanCore.getInstance().onStart();
    }
    @Override
    public void onRestart() {
    	super.onRestart();
    	ZSwanCore.getInstance().onRestart();
    }
    @Override
    public void onResume() {
    	super.onResume();
    	ZSwanCore.getInstance().onResume();
    }

    @Override
    public void onPause() {
    	super.onPause();
    	ZSwanCore.getInstance().onPause();
    }
    @Override
    public void onStop() {
    	super.onStop();
    	ZSwanCore.getInstance().onStop();
    }
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	ZSwanCore.getInstance().onDestroy();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	ZSwanCore.getInstance().onActivityResult(requestCode, resultCode,data);
    }
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ZSwanCore.getInstance().onNewIntent(intent);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ZSwanCore.getInstance().onWindowFocusChanged(hasFocus);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ZSwanCore.getInstance().onConfigurationChanged(newConfig);
	}
	/**
	 * Builds a new map on every call, so callers may keep or change it; all values are fixed
	 * samples stored as strings.
	 */
	private  HashMap<String,String> sendinfo(){
		HashMap<String, String> infos = new HashMap<String, String>();
		infos.put("serverId", 1+"");
		infos.put("serverName","风云再起");
		infos.put("roleid", 3+"");
		infos.put("rolename","啦啦");
		infos.put("roleLevel", 2+"");
		infos.put("roleCTime", 1477895887+"");
		infos.put("roleLevelMTime", 1477895887+"");
		infos.put("vip", 1+"");
		return infos;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event, with repeat count 0, starts exitGame and is consumed;
		// held-key repeats and other keys fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			ZSwanCore.getInstance().exitGame(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}





}
