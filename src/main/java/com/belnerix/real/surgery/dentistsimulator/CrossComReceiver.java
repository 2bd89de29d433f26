/*
 * Serves as the receiver that DentistSurgery registers with AndroidNDKHelper, so each public
 * method taking a JSONObject handles one named request from the game and often answers through
 * SendMessageWithParameters. Requests open store, policy or social pages by view intents, grant
 * coins depending on connectivity, hand purchases to the activity, manage a dismissable banner
 * area and show toasts or an exit dialog. The static params field carries the request object from
 * inAppButtonClick and similar calls to DentistSurgery.consumeFinished, so purchase replies reuse
 * it. The constructor fixes storage availability and the temp folder path once, and getPath and
 * saveImage read them later.
 */
package com.belnerix.real.surgery.dentistsimulator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.easyndk.classes.AndroidNDKHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CrossComReceiver {
	private boolean initBanner = true;
	/**
	 * Scratch value overwritten by each getY call; it holds the input as a percentage of a 960
	 * pixel height.
	 */
	float y;
	/**
	 * Shared across calls and read by DentistSurgery.consumeFinished, so purchase results go back
	 * inside whatever object the last native call that takes one (inAppButtonClick, getPath, gotoFB,
	 * showRating or gotopromotedgame) stored here.
	 */
	static JSONObject params;
	String toastString;
	private boolean isSdCardAvailable;
	private String FilePathTemp;
	DentistSurgery context;
	FrameLayout adLayout;
	Handler delayHandler;
	ImageView adCrossButtonAdMob;
	private String[] mAdditionalScopes;
	private static final String EXIT = "Do you really want to exit?";

	public CrossComReceiver(DentistSurgery cxt) {
		context = cxt;
		// Storage state is checked only here, and saveImage and getPath use this snapshot rather
		// than a fresh check, so mounting or unmounting later is not seen.
		isSdCardAvailable = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (isSdCardAvailable) {
			FilePathTemp = "/mnt/sdcard/Tempfunfairfacepaint";
			File folderTemp = new File(FilePathTemp);
			// mkdirs creates any missing parent folders too; its return value is ignored here.
			folderTemp.mkdirs();
		} else {
			toastString = "SD Card not found.";
			showToast();
		}

	}

	public void getPath(JSONObject prms) {
		try {
			params = prms;
			// accumulate adds the key, turning an existing path value into an array; when storage
			// was unmounted at construction FilePathTemp is null and the text sent is null.
			params.accumulate("path", "" + FilePathTemp);
			AndroidNDKHelper.SendMessageWithParameters("path", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	
	public void privacyPolicy(JSONObject prms) {
		Log.i("log", "policyButton Clicked");
		try {
			String url = "http://studio.example/privacy/";
			Intent i1 = new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url));
			// startActivity throws when no app handles the view intent; the catch logs it so the
			// request from the game does not fail.
			context.startActivity(i1);
		} catch (Exception e) {
			Log.e("policylog", "" + e);
		}
	}

	/**
	 * Static, unlike the request handlers, and takes two strings of which only placement is used;
	 * any exception from the ad helper is printed rather than thrown.
	 */
	public static void loadInterstitial(String placement, String arg1) {
		try {

			 SuperSonicAdHelper.LoadInterestial(placement);
			Log.i("interestitialCall", "CrossComReceiver Called successfully");

		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Ignores both arguments and asks the ad helper to show an interstitial with an empty
	 * placement.
	 */
	public static void loadExitAd(String placement, String arg1) {
		Log.v("", "alkfjlakdjf;lmd;dm");
		try {
			SuperSonicAdHelper.showInterestial("");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void GAlogscene(JSONObject prms) {
		Log.v("", "SceneLogged");
	}

	public void loadOffer(JSONObject prms) {

	}

	public void loadBackAd(JSONObject prms) {

	}

	public void loadDialogAd(JSONObject prms) {

	}

	/**
	 * Builds a transparent frame across the top of the screen holding a 50 by 50 close button and
	 * adds it over the activity's content; delayHandler is bound to the calling thread's looper,
	 * so this must run on a thread that has one, such as the UI thread.
	 */
	public void initBannerLayouts() {
		adLayout = new FrameLayout(context);

		delayHandler = new Handler();

		adCrossButtonAdMob = new ImageView(context);

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				50, 50);

		buttonParams.gravity = Gravity.RIGHT;

		adCrossButtonAdMob.setLayoutParams(buttonParams);
		adCrossButtonAdMob.setBackgroundResource(R.drawable.adcrossingbtn);

		adCrossButtonAdMob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// INVISIBLE rather than GONE keeps the frame's space, and hiding the button too
				// means it cannot be clicked again until the delayed runnable restores both.
				adCrossButtonAdMob.setVisibility(View.INVISIBLE);
				adLayout.setVisibility(View.INVISIBLE);

				// show the banner again after 30 seconds
				delayHandler.postDelayed(new Runnable() {

					@Override
					public void run() {

						adCrossButtonAdMob.setVisibility(View.VISIBLE);
						adLayout.setVisibility(View.VISIBLE);

					}
				}, 30000);

			}
		});

		adLayout.setBackgroundColor(Color.TRANSPARENT);
		adLayout.addView(adCrossButtonAdMob);

		// The banner area is the top getY(90) of the screen; on a 1920 pixel screen that is 180.
		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
				context.getWindowManager().getDefaultDisplay().getWidth(),
				context.getWindowManager().getDefaultDisplay().getHeight()
						- (context.getWindowManager().getDefaultDisplay()
								.getHeight() - (int) getY(90)));
		adParams.gravity = Gravity.TOP;
		context.addContentView(adLayout, adParams);

	}

	public void showRating(JSONObject prms) {
		Log.i("log", "Rating Called");

		try {
			params = prms;
			// The store page opened is the one for this app's own package name.
			String url = "market://details?id=" + context.getPackageName();
			Intent i1 = new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url));
			context.startActivity(i1);
			// The coin reward depends only on connectivity at the moment of the call, not on
			// whether a rating was left.
			if (isInternetOn()) {
				params.accumulate("coin", 100);
				params.accumulate("key", "Rate");
				// The reply goes to whatever method name the request put under call_back_Method;
				// if that key is absent getString throws, the catch logs it and no coins are
				// reported, though the store page was already opened.
				AndroidNDKHelper.SendMessageWithParameters(params.getString("call_back_Method"), params);
			} else {
				params.accumulate("coin", 0);
				params.accumulate("key", "noth");
				AndroidNDKHelper.SendMessageWithParameters(params.getString("call_back_Method"), params);
			}
		} catch (Exception e) {
			Log.e("log", "" + e);
		}
	}

	public void showFeedBackClass(JSONObject prms) {

		Log.i("log", "FeedBack Called");

	}

	/**
	 * Both arguments are ignored; only the reward video is requested.
	 */
	public static void videoad(String placementId, String callBacks) {

		Log.i("log", "videoad Logged");
		SuperSonicAdHelper.showRewardVideoAd();

	}

	/**
	 * Only placementId is passed on; callBacks is ignored.
	 */
	public static void LoadBanner(String placementId, String callBacks) {

		SuperSonicAdHelper.loadBanner(placementId);

	}
	public void moreApps(JSONObject prms) {
		Log.i("log", "moreappsButton Clicked");
		try {
			String url = "https://play.google.com/store/apps/developer?id=Sample+Games";
			Intent i1 = new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url));
			context.startActivity(i1);
		} catch (Exception e) {
			Log.e("log", "" + e);
		}
	}

	public void saveImage(JSONObject prms) {
		// Writes into the temp folder chosen at construction; if storage was not mounted then, it
		// only shows a toast.
		if (isSdCardAvailable) {
			String fname = "Image.jpg";
			File file = new File(FilePathTemp, fname);
			if (file.exists())
				file.delete();
			FileOutputStream out;

			try {
				out = new FileOutputStream(file);
				out.flush();
				out.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			toastString = "SD Card not found.";
			showToast();
		}
	}

	public void gotopromotedgame(JSONObject prms) {
		try {
			params = prms;
			String url = "market://details?id=com.belnerix.girlsgame.makeupsalon";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			context.startActivity(i);
		} catch (Exception e) {
		}
	}

	public void savescreenImage() {
	}

	public void gotoFB(JSONObject prms) {
		try {
			params = prms;
			String url = "https://www.facebook.com/samplestudio";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			context.startActivity(i);
			// Unlike showRating, the reply always goes to updateCoinsM with only coin set, 100
			// when a network is up and 0 otherwise; any exception is swallowed silently.
			if (isInternetOn()) {
				params.accumulate("coin", 100);
				Log.i("key", "key ");
				AndroidNDKHelper.SendMessageWithParameters("updateCoinsM",
						params);
			} else {
				params.accumulate("coin", 0);
				AndroidNDKHelper.SendMessageWithParameters("updateCoinsM",
						params);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Reuses the shared toastString, so it overwrites any message set earlier.
	 */
	void complain(String message) {
		Log.e("log", "****Error: " + message);
		toastString = "Error: " + message;
		showToast();
	}

	/**
	 * Reads toastString rather than a parameter, so callers set that field first.
	 */
	private void showToast() {
		try {
			Toast.makeText(context, toastString, 3).show();
		} catch (Exception e) {

		}
	}

	public void showToast(JSONObject prms) {

		try {
			// The text comes from the Toast key; a missing key throws JSONException and the toast
			// is silently skipped.
			Toast.makeText(context, prms.getString("Toast"), 3)
					.show();
		} catch (Exception e) {

		}
	}

	/**
	 * Checks every network the manager reports and returns true if any one of type WIFI or MOBILE,
	 * matched case-insensitively, is connected; other types such as Ethernet do not count, so a
	 * device on Ethernet only gets false.
	 */
	public boolean isInternetOn() {
		boolean ansWifi = false, ansMobile = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					ansWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					ansMobile = true;
		}
		return ansWifi || ansMobile;
	}

	// scales a y value from a 960 pixel high layout to the real screen height
	public float getY(float original_y) {
		// Dividing by 960, multiplying by 100 and later dividing by 100 again reduces to
		// original_y / 960 times the display height; for example getY(480) is half the display
		// height.
		y = (original_y / 960.0f) * 100;
		return ((y / 100) * context.getWindowManager().getDefaultDisplay()
				.getHeight());
	}

	public void inAppButtonClick(JSONObject prms) {
		// Stored before the purchase starts so consumeFinished can later put the coin count into
		// this same object; a missing bundleId throws before LaunchPurchase, so no purchase
		// begins.
		params = prms;
		Log.e("Test-Inapp", "ButtonClickCalled");
		try {

			context.LaunchPurchase(prms.getString("bundleId"));
			Log.d("id used", prms.getString("bundleId"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Posting to the main looper runs the dialog on the UI thread whatever thread the request
	 * arrives on; the builder uses the static DentistSurgery.getContext rather than this object's
	 * context field.
	 */
	public void ShowExitDialog(JSONObject prms)
	{
		
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.post(new Runnable() {
			public void run() {

				 AlertDialog.Builder builder = new AlertDialog.Builder(DentistSurgery.getContext());
							builder.setTitle("Exit:");
							builder.setMessage(EXIT);
				       
						builder.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										
									}
								});

						builder.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									    // System.exit ends the process at once, so lifecycle
									    // callbacks such as onDestroy, which releases the in-app
									    // helper, do not run.
									    System.exit(0);
									}

								});

						
						builder.show();

			}
		});
		
		
		
	}
}
