/*
 * Shows a single shared, untitled loading dialog with a rotating image, driven through static show
 * and dismiss helpers. Static show builds an instance with the four-argument constructor, which
 * runs setLayout, and stores it in loadDialog. Static dismiss then clears that reference.
 */
package com.project.lib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.lib.R;

public class LoadDialog extends Dialog{
	/**
	 * Shared instance; static show will not build another while this one is showing.
	 */
	private static LoadDialog loadDialog;//当前的dialog
	/**
	 * When true, onKeyDown swallows the back key and static show turns off setCancelable.
	 */
	private boolean canNotCancel = false; // 屏蔽back键
	private Context context;
	ImageView imageView;
	private Animation animation;
	private boolean isShowText = true;
	private String tipMsg = null;

	public LoadDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	 public LoadDialog(Context context, String tipMessage,boolean isShowText, boolean isNotDismiss) {
			super(context);
			this.context = context;
			this.tipMsg = tipMessage;
			this.canNotCancel = isNotDismiss;
			this.isShowText = isShowText;
	        setLayout();
	 }
	
	protected LoadDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setLayout(){
		// The no-title feature must be requested before setContentView. The dim flag is then
		// cleared, dimAmount set to 0 and the flag added back, so dimming stays on but is fully
		// transparent.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    setContentView(R.layout.progressdialog_layout);
	    imageView = (ImageView) findViewById(R.id.imageView);
	    textView = (TextView) findViewById(R.id.textView);
	    
	    getWindow().setGravity(Gravity.CENTER);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0;
        getWindow().setAttributes(lp);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		imageView.setVisibility(View.VISIBLE);
		// Loaded once and reused while non-null; dismiss nulls it.
		if(animation == null){
			animation = AnimationUtils.loadAnimation(context, R.anim.startorder);
		}
		animation.setInterpolator(new LinearInterpolator());
		imageView.startAnimation(animation);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Returning true consumes the key, so back cannot close the dialog.
       if (keyCode == KeyEvent.KEYCODE_BACK && canNotCancel){
           return true;
       }
       return super.onKeyDown(keyCode, event);
    }

	@Override
	public void dismiss() {
		super.dismiss();
		if(animation != null){
			animation.cancel();
			animation = null;
		}
		imageView.clearAnimation();
		imageView.setVisibility(View.GONE);
	}
	
	public static void show(Context context){
		 // Passes isNotDismiss true, so back cannot close it; the one-string overload passes
		 // false.
		 show(context, null, true, true);
	}

	public static void showAnim(Context context, boolean isNotDismiss){
		show(context, null, true, isNotDismiss);
	}

   public static void show(Context context, String message){
	   show(context, message, true, false);
   }

   public static void show(Context context, boolean isNotDismiss){
		 show(context, null, true, isNotDismiss);
	}

	public static void show(Context context, String tipMessage, boolean isShowText, boolean isNotDismiss) {
		// Does nothing if the context is a finishing Activity or the shared dialog is already
		// showing, so repeated calls leave one dialog on screen.
		if (!((context instanceof Activity) && ((Activity) context).isFinishing()
				|| ((loadDialog != null && loadDialog.isShowing())))) {
			loadDialog = new LoadDialog(context, tipMessage, isShowText, isNotDismiss);
			loadDialog.setCancelable(!isNotDismiss);
			loadDialog.show();
		}
	}

	/**
	 * Static, so it holds the text view of whichever dialog last ran setLayout.
	 */
	static TextView textView;
	public  static void changeMsg(String msg){
		textView.setText(msg);
	}
	// 消除dialog
	public static void dismiss(Context context) {
		try {
			// For a finishing Activity, either the caller's or the dialog's own, the reference is
			// only dropped, not dismissed.
			if (context instanceof Activity && ((Activity) context).isFinishing()) {
				loadDialog = null;
			} else if (loadDialog != null && loadDialog.isShowing()) {
				Context loadContext = loadDialog.getContext();
				if (loadContext != null && loadContext instanceof Activity && ((Activity) loadContext).isFinishing()) {
					loadDialog = null;
				} else {
					loadDialog.dismiss();
					loadDialog = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing here lets the next show build a new dialog even after a failure.
			loadDialog = null;
		}
	}
}
