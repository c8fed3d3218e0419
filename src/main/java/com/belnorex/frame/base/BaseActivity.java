/*
 * Base for the app's screens. It keeps a static list of live activities so callers can find one by
 * class or finish them all. It records screen size in static fields on each creation and wraps
 * toasts, two kinds of progress dialog, and login and VIP result callbacks. Each instance joins
 * the cache in onCreate and leaves it in onDestroy when control is true, so a subclass must set
 * control to false before onCreate runs to stay out.
 */
package com.belnorex.frame.base;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tendcloud.tenddata.TCAgent;
import com.belnorex.frame.R;
import com.belnorex.frame.dialog.CustomProgressDlg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends CheckPermissionsActivity {
	/**
	 * Shared across all subclasses and holding activities in creation order, so getActivity
	 * returns the earliest match.
	 */
	public static final List<BaseActivity> activityCache=new ArrayList<BaseActivity>();
	public static final String packageName = "com.belnorex.lovelygirl12";
	protected  BaseActivity mBaseContext;
	/**
	 * Read in both onCreate and onDestroy; changing it between them leaves a stale entry or
	 * removes one that was never added.
	 */
	protected boolean control=true;
	/**
	 * Overwritten by every onCreate, so these reflect the display as seen by the most recently
	 * created activity.
	 */
	public  static  int mScreenWidth;
	public  static int mScreenHeight;
	public  static float mDensity;
	private ProgressDialog progressDialog = null;
	private CustomProgressDlg dialog=null;

	protected void showShortToast(int resId) {
		Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
	}

	public void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	protected void showLongToast(int resId) {
		Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show();
	}

	protected void showLongToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	// -----------Toast end--------------

	// ----------界面跳转----------------
	protected void startActivity(String action, Bundle bundle) {
		Intent intent = new Intent();
		intent.setAction(action);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public void showProgressDialog(String content,  Context activity, boolean onTouchOutside){
		// Each call dismisses a dialog still showing from an earlier call, then builds a new one.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(content);
		progressDialog.setCanceledOnTouchOutside(onTouchOutside);
		progressDialog.show();
	}

	/**
	 * Dismisses only while the registered context is not finishing; otherwise the reference is
	 * kept and onDestroy dismisses it if it is still showing.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null
				&& mBaseContext != null
				&& !mBaseContext.isFinishing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	public void showLoadingDialog(Context context) {
		// The loading dialog is created lazily and reused until dismissLoadingDialog drops it, so
		// the context from the first call sticks.
		if(dialog==null){
			dialog = new CustomProgressDlg(context, R.style.DialogStyle);
		}

		if (dialog != null && !dialog.isShowing()) {
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void dismissLoadingDialog() {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
				dialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Returns the first cached activity whose class is clazz or a subclass of it. For example,
     * asking for BaseActivity returns the oldest registered screen. Returns null when none
     * matches.
     */
    public static <T> T getActivity(Class<T> clazz){
        BaseActivity target=null;
        for(BaseActivity activity:activityCache){
            if(clazz.isAssignableFrom(activity.getClass())){
                target=activity;
                break;
            }
        }
        return (T) target;
    }



	public static void clearAll(){
		if(activityCache!=null&&activityCache.size()>0){
			// Removal goes through the iterator so the list can shrink while it is walked; a
			// direct remove would throw ConcurrentModificationException.
			Iterator<BaseActivity> itor=activityCache.iterator();
			while (itor.hasNext()){
				BaseActivity temp=itor.next();
				temp.finish();
				itor.remove();
			}
		}

	}


	public static void clearAllExcept(BaseActivity save){
		if(activityCache!=null&&activityCache.size()>0){
			Log.d("baseActivity","before clear alive:"+activityCache.size());
			Iterator<BaseActivity> itor=activityCache.iterator();
			while (itor.hasNext()){
				BaseActivity temp=itor.next();
				// Compares by identity, so only the exact save instance survives; if save is not
				// in the cache, every entry is finished.
				if(temp!=save){
					temp.finish();
					itor.remove();
				}
			}
			Log.d("baseActivity","after clear alive:"+activityCache.size());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseContext = this;
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		mScreenWidth = metric.widthPixels; // 屏幕宽度（像素）
		mScreenHeight = metric.heightPixels; // 屏幕高度（像素）
		mDensity = metric.density; //屏幕密度（0.75 / 1.0 / 1.5）
		if(control){
			activityCache.add(this);
		}
	}

	@Override
	protected void onStart() {
		Log.d("baseActivity",this+" start");
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("baseActivity",this+" resume");
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("baseActivity",this+" pause");
		TCAgent.onPause(this);
	}


	@Override
	protected void onStop() {
		Log.d("baseActivity",this+" stop");
		Glide.with(mBaseContext).onStop();
		if(!isRunningForeground()){
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.d("baseActivity",this+"destory remove this from broadcast");
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		dismissLoadingDialog();
		if(control){
			activityCache.remove(this);
		}
		System.gc();
		super.onDestroy();
	}

	public boolean isRunningForeground (){
		ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
		for(ActivityManager.RunningAppProcessInfo appProcesses : appProcessInfos){
			if(appProcesses.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
				if(appProcesses.processName.equals(getApplicationInfo().processName)){
					return true;
				}
			}
		}
		return false;
	}

	public final int Login_RESULT_OK=1001;
	public final String LOGIN_OK_TAG="LOGIN_OK_TAG";
	public final int VIP_RESULT_OK=2001;
	public final String VIP_OK_TAG="VIP_OK_TAG";
	public interface LoginCallBack{
			public void loginSuccess();
	}
	public interface VipCallBack{
		public void vipSuccess();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode, not requestCode, so any child that sets Login_RESULT_OK or
		// VIP_RESULT_OK triggers the matching callback. The login case also needs the LOGIN_OK_TAG
		// extra to be true.
		switch (resultCode){
			case Login_RESULT_OK:
				boolean result=data.getExtras().getBoolean(LOGIN_OK_TAG);
				if(loginCallBack!=null&&result){
					loginCallBack.loginSuccess();
				}
				break;
			case VIP_RESULT_OK:
				if(vipCallBack!=null){
					vipCallBack.vipSuccess();
				}
				break;
		}
	}

	public LoginCallBack loginCallBack=null;
	public VipCallBack vipCallBack=null;

	/**
	 * Counterpart of the login branch above: it sets the result code and extra that
	 * onActivityResult checks, then closes this screen.
	 */
	public void goBackResultFinish(){
		Intent it=new Intent();
		it.putExtra(LOGIN_OK_TAG,true);
		setResult(Login_RESULT_OK,it);
		finish();
	}
}
