/*
 * Hosts the Cocos2d-x game, whose native library loads in the static block before any instance
 * exists, and wires Java services to it in onCreate. onCreate creates a CrossComReceiver and
 * registers it with AndroidNDKHelper, opens shared preferences, initialises the ad and in-app
 * helpers, and queues the first-run consent dialog. Purchases flow from
 * CrossComReceiver.inAppButtonClick to LaunchPurchase; results pass through onActivityResult to
 * BelnerixInApp and come back via UpdateAgainstResponse, where consumeFinished maps each product
 * id to a coin count and sends unlockItem. Pauses and resumes are forwarded to the ad helper.
 */
package com.belnerix.real.surgery.dentistsimulator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.easyndk.classes.AndroidNDKHelper;
import com.ralmero.inAppV3.InAppListener;
import com.ralmero.inAppV3.BelnerixInApp;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;

public class DentistSurgery extends Cocos2dxActivity implements InAppListener{
	
	
	CrossComReceiver crossCom;

	 private static final String CONSENT = "Your user attributes & in game activity etc. helps us Improve our games and personalise your experience! We have updated our privacy policy. Tap accept to continue";
	 private static final String CONSENT2 = "User Experience May Suffer. Do you want to Enjoy Awesome Gaming Experience?";

	
	 
	 /**
	  * Static and set only by initializePrefs; setUserId and getUserId_2 need that call first or
	  * they hit null.
	  */
	 public static SharedPreferences myPref;
	 public static SharedPreferences.Editor myprefEdit;
	 
    static {
         // Runs once when the class is loaded, before any activity instance exists.
         System.loadLibrary("cocos2dcpp");
    }
   
    
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        
        // Adding a flag that is already set leaves the window flags unchanged, so it stays set
        // whether or not super.onCreate touched them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The dialog is only posted here, so it appears after onCreate returns, by which time the
        // receiver and helpers below are set up.
        ShowConsentDialog();
        crossCom = new CrossComReceiver(this);
		// crossCom must exist before registration, since the helper routes native requests to this
		// object.
		AndroidNDKHelper.SetNDKReciever(crossCom);
		  initializePrefs();
 
     
		SuperSonicAdHelper.getInstance().init(this);
		SuperSonicAdHelper.getInstance().onCreate();
		Log.i("MainActivity","Ads initialized from Main Activity");
		 BelnerixInApp.initInApp(this);
		
    }
    /**
     * Shows the first consent dialog only while isFirstRun in localPreferences is unset or true.
     * Button roles do not match their labels: the positive button says No and leads to
     * ShowConsentDialog2, the neutral one re-posts this dialog before opening the policy page
     * since pressing a button closes the current one, and the negative one says Accept and stores
     * consent.
     */
    public void ShowConsentDialog() {
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.post(new Runnable() {
			public void run() {
				 final SharedPreferences settings = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
				boolean isFirstRun = settings.getBoolean("isFirstRun", true);
					 if(isFirstRun){
						 AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
						 
					    builder.setTitle("Privacy Policy Update");
					    builder.setMessage(CONSENT);
					    builder.setPositiveButton("No",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								try {
									settings.edit().putBoolean("isFirstRun", false).commit(); //for running one time only.
			                		ShowConsentDialog2();
							        
							        
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}
							}
						});
					   builder.setNeutralButton("Privacy Policy",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								try {
									ShowConsentDialog();
									Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example/privacy/"));
									startActivity(myIntent);
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}
							}
						});
					    

					    builder.setNegativeButton("Accept",new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								settings.edit().putBoolean("isFirstRun", false).commit(); //for running one time only.
								// isConsent is written only here and in ShowConsentDialog2; the No
								// button leaves it unset until the second dialog is answered.
								settings.edit().putBoolean("isConsent", true).commit();
							
							}
						});
					    
					    
					    
					    builder.show();
				 
				 }
	}

		
		});
	}

/**
 * Called from a click listener, so it already runs on the UI thread and is not posted. Either
 * answer writes isConsent and clears isFirstRun; dismissing without a button leaves isConsent
 * unset, though the first dialog already cleared isFirstRun.
 */
public void ShowConsentDialog2() {
	 final SharedPreferences settings = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle("Privacy Policy Update");
    builder.setMessage(CONSENT2);
		builder.setPositiveButton("No (Decline)",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int which) {
				try {
					settings.edit().putBoolean("isConsent", false).commit();
					settings.edit().putBoolean("isFirstRun", false).commit();
					
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});

	    builder.setNegativeButton("Yes (Accept)",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				settings.edit().putBoolean("isConsent", true).commit();
				settings.edit().putBoolean("isFirstRun", false).commit();
			
			}
		});
	    
	    
	    
	    builder.show();
}


	@Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	// The chooser arguments are red, green, blue, alpha, depth and stencil bits: 5-6-5 colour
    	// without alpha, a 16 bit depth buffer and 8 stencil bits.
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// request a stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
        return glSurfaceView;
    }

    

	
	public void initializePrefs() {

		// The file name is the literal text R.values.prefs, not a resource lookup.
		myPref=getSharedPreferences("R.values.prefs",
				Context.MODE_PRIVATE);

		myprefEdit=myPref.edit();
	}

	public void setUserId()
	{
		
		// Writes an id only when none is stored, so the first value is kept on later launches; the
		// id is tls followed by the local time as yyyyMMdd_HHmmss, 18 characters in all.
		if(getUserId_2()==null) {

			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String currentDateandTime = sdf.format(new Date());
			myprefEdit.putString("mUserID", "tls"+currentDateandTime).commit();
			Log.d("mUserID", "gss"+currentDateandTime);
		}
	
	}	
	
	public String getUserId_2() {
		// Returns null when no id has been stored yet, which is how setUserId decides whether to
		// create one.
		return myPref.getString("mUserID", null);
	
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the in-app helper and super is not called, so the base activity
		// never sees any result.
		BelnerixInApp.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Never calls super and reports every key as unhandled, so the base Activity's own key
		// handling, including its back handling, is skipped.
		return false;
	}

	
    
    @Override
   	public void onDestroy(){
   		// The in-app helper is released before the base class tears the activity down.
   		BelnerixInApp.destroyHelper();
   		super.onDestroy();
   	}
    @Override
    protected void onStart() {
    	super.onStart();
    }
    @Override
	protected void onPause() {
		super.onPause();
		
		
		// The ad helper is told after super so it follows each pause, and onResume below mirrors
		// this.
		SuperSonicAdHelper.getInstance().OnPause();

	}
    
    int resume_counter=0;
   
	@Override
	protected void onResume() {
		super.onResume();
		

		SuperSonicAdHelper.getInstance().OnResume();
		
		// Counts every onResume, including the one right after onCreate, so it is 1 once the
		// activity first shows.
		resume_counter++;
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
	}
    
	 /**
	  * Turns on the decor view's drawing cache to read its pixels and destroys the cache once the
	  * cropped copy is made.
	  */
	 public Bitmap takeScreenShot(Activity activity)
	    {
	        View view = activity.getWindow().getDecorView();
	        view.setDrawingCacheEnabled(true);
	        view.buildDrawingCache();
	        Bitmap b1 = view.getDrawingCache();

	        Rect frame = new Rect();
	        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
	        int statusBarHeight = frame.top;
	        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
	       int height = activity.getWindowManager().getDefaultDisplay().getHeight();

	        // Crops the status bar off the top: with a 1920 pixel display and a visible frame
	        // starting at 50, the copy starts at row 50 and is 1870 pixels high.
	        Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight, width, height - statusBarHeight);
	        view.destroyDrawingCache();
	        return b;
	    }

	    public void savePic(Bitmap b, String strFileName)
	    {
	        try 
	        {
	            FileOutputStream fos = new FileOutputStream(strFileName);
	            if (fos != null) 
	            {
	                // PNG is lossless, so the quality argument 90 has no effect on the output.
	                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
	                fos.flush();
	                fos.close();
	            }
	        } 
	        catch (FileNotFoundException e) { e.printStackTrace();} 
	         catch (IOException e) {e.printStackTrace(); } 
	    }
	    
	    
	    /**
	     * Maps a finished product id to a coin count, puts it into the shared
	     * CrossComReceiver.params object, replacing any earlier coin value, and sends it as
	     * unlockItem: offer_1 gives 20000, offers 2, 3 and 4 give 1, 2 and 3, and the test product
	     * gives 200. The ids are distinct, so at most one branch runs, and any other id sends
	     * nothing. params must hold the object stored by an earlier inAppButtonClick.
	     */
	    public void consumeFinished(String string) {
			Log.d("inapp", "purchase  " + string);
			try {
				
				if (string.equals("party_makeup_salon_offer_1")) {
					CrossComReceiver.params.put("coin",20000);
					AndroidNDKHelper.SendMessageWithParameters("unlockItem",CrossComReceiver.params);
				}
				if (string.equals("party_makeup_salon_offer_2")) {
					CrossComReceiver.params.put("coin",1);
					AndroidNDKHelper.SendMessageWithParameters("unlockItem",CrossComReceiver.params);
				}
				if (string.equals("party_makeup_salon_offer_3")) {
					CrossComReceiver.params.put("coin",2);
					AndroidNDKHelper.SendMessageWithParameters("unlockItem",CrossComReceiver.params);
				}if (string.equals("party_makeup_salon_offer_4")) {
					CrossComReceiver.params.put("coin",3);
					AndroidNDKHelper.SendMessageWithParameters("unlockItem",CrossComReceiver.params);
				}
				 if(string.equals("android.test.purchased"))
				 {
					 Log.i("Robin","update coin Test Purchase");
					   
						CrossComReceiver.params.put("coin",200);
						  AndroidNDKHelper.SendMessageWithParameters("unlockItem",CrossComReceiver.params);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Only forwards the product id; the outcome arrives later through UpdateAgainstResponse.
		 */
		public void LaunchPurchase(String SKU)
	    {
			BelnerixInApp.LaunchPurchase(SKU);
	    }
	/**
	 * Scans every installed application, with no extra flags, and returns true on the first exact
	 * package name match; false when none matches or the list is empty.
	 */
	public boolean packageExists(String targetPackage){
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		
		
		for (ApplicationInfo packageInfo : packages) {
		      if(packageInfo.packageName.equals(targetPackage))
		          return true;
		 }
		return false;
	}
	/**
	 * InAppListener callback from the in-app helper; it delegates straight to consumeFinished with
	 * the product id.
	 */
	@Override
	public void UpdateAgainstResponse(String SKU) {
		this.consumeFinished(SKU);
		
	}
	

}
