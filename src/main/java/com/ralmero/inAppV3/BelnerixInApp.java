/*
 * Wraps the Google Play in-app billing service (API version 3) in static methods tied to one host
 * Activity. initInApp records the Activity, which must implement InAppListener, and binds the
 * service. The binder arrives later through the connection callback and is stored in mService,
 * which the other billing calls use. LaunchPurchase starts the buy flow with request code 1001.
 * The host must forward its onActivityResult here, where the purchase JSON is parsed, the item
 * consumed and the SKU reported through consumeFinished. getPurchases consumes owned items the
 * same way, and destroyHelper unbinds.
 */
package com.ralmero.inAppV3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BelnerixInApp {
	/**
	 * Set asynchronously by onServiceConnected some time after bindService, and cleared again on
	 * disconnect.
	 */
	public static IInAppBillingService mService;
    private static ServiceConnection mServiceConn;
    private static Activity mActivity;
    public static InAppListener mInterface;
	
	public static void initInApp(Activity cxActivity){
		mActivity = cxActivity;		
		// The cast throws ClassCastException if the Activity does not implement InAppListener, and
		// since it comes first, no binding happens in that case.
		mInterface = ((InAppListener)cxActivity);
		mServiceConn = new ServiceConnection() {
	        @Override
	        public void onServiceDisconnected(ComponentName name) {
	               mService = null;
	        }

	        @Override
	        public void onServiceConnected(ComponentName name, 
	           IBinder service) {
	           mService = IInAppBillingService.Stub.asInterface(service);
	        }
	        };
        Intent serviceIntent = 
            new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Naming the package makes the bind intent explicit; Android 5.0 and later reject implicit
        // service intents.
        serviceIntent.setPackage("com.android.vending");
       // BIND_AUTO_CREATE starts the service if needed; the connection is reported later, so
       // mService is not yet set when this method returns.
       mActivity.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
             
            log("initInApp Succcess");
	}
	
	static void log(String cxLog)
	{
	Log.e("InAppBilling" ,"****"+ cxLog);
	}
	
	public static void LaunchPurchase(final String sku){
		// Billing calls are remote binder calls, so they run on a worker thread rather than the UI
		// thread.
		Thread t1 = new Thread(new Runnable() {

	@Override
	public void run() {
		
	try{
	// Arguments are API version 3, this app's package, the SKU, the "inapp" item type and an empty
	// developer payload.
	Bundle buyIntentBundle = mService.getBuyIntent(3, 
	mActivity.getApplicationContext().getPackageName(),
	        sku, "inapp", "");
	  log("In Bundle");
	PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
	if(pendingIntent==null)log("Pending Indent is Null.");
	try{
	log("In Try");
	// 1001 is the request code that onActivityResult checks; the three zeros are the fill-in flags
	// mask, flag values and extra flags.
	mActivity.startIntentSenderForResult(pendingIntent.getIntentSender(),
	       1001, new Intent(), 0, 0, 0);
	
	}catch(Exception e1){
	log("Error Startin SenderForResult " + e1.toString());
	}
	
	}catch(RemoteException e){
	log("Error Creating Buy or Pending Intent: " + e.toString());
	}
	
	}//run
	});//Thread
	t1.start();
	              }

	public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A cancelled purchase may deliver no result intent
				if (requestCode == 1001 && data != null) {
					String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		            
					// Only RESULT_OK results are parsed; any other result code is ignored without
					// logging.
					if (resultCode == Activity.RESULT_OK) {
						try {
							JSONObject jo = new JSONObject(purchaseData);
							String sku = jo.getString("productId");
							String purchaseToken = jo.getString("purchaseToken");
							try {
								// Consuming lets the same SKU be bought again; consumeFinished
								// still runs when this throws RemoteException, so the listener
								// hears of the SKU either way.
								mService.consumePurchase(3,
										mActivity.getApplicationContext().getPackageName(),
										purchaseToken);
							} catch (RemoteException e2) {
								log("Error Consuming Product::" + e2.toString());
							}
							consumeFinished(sku);
						} catch (JSONException e) {
							log("Failed to parse purchase data." + e.toString());
						}
					}// resultcode
				}// requestcode
						
			}
		});
	}
		
		

		
		public static void consumeFinished(String cxSku){		         
		        log("Item Consumed***: " + cxSku);
		        try
		                {
			        	// Listener exceptions are caught and logged so they do not escape into the
			        	// calling runnable.
			        	mInterface.UpdateAgainstResponse(cxSku);
		                }
		                catch(Exception e)
		                {
		                	log("Error While Consuming." + e.toString());
		                }
		                
		}
		
		public static void destroyHelper() {
			// Unbinds only once a connection has delivered the binder.
			if (mService != null) {
				mActivity.unbindService(mServiceConn);
			}
		}
			
			public static void getPurchases()
			{
			Thread t1 = new Thread( new Runnable(){

			@Override
			public void run() {
				try {
					// The null continuation token asks for the first page of owned items.
					Bundle ownedItems = mService.getPurchases(3, 
					mActivity.getApplicationContext().getPackageName(), 
					"inapp", null);
		            
		            int response = ownedItems.getInt("RESPONSE_CODE");
		            // 0 is the billing success code; other codes are only logged.
		            if (response == 0) {
		                ArrayList<String> ownedSkus =
		                ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
		                ArrayList<String>  purchaseDataList =
		                ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		                if (purchaseDataList.size()==0){
		                	showToast("You have no purchases to restore.");
		                }
		                // The SKU and purchase-data lists are parallel, so index i pairs a SKU
		                // with its JSON; if the token cannot be parsed, consumption is still tried
		                // with the empty token.
		                for (int i = 0; i < purchaseDataList.size(); ++i) {
		                   String purchaseData = purchaseDataList.get(i);
		                   String sku = ownedSkus.get(i);
		                   
		                   log("Purchased Item::" + sku);
		                   
		                   String purchaseToken="";
		                   try {
									purchaseToken = new JSONObject(purchaseData).
																						                            getString("purchaseToken");
								} catch (JSONException e) {
									log("Error Getting Token::" + e.toString());
								}
		                   	                                              
		               try {
										mService.consumePurchase(3,mActivity.getApplicationContext().getPackageName(),
																						    purchaseToken);			
										// Shown once per consumed item, before the listener is
										// told.
										showToast("Your purchases have been successfully restored.");																						    
										consumeFinished(sku);
									} catch (RemoteException e) {										
										log("Error Consuming Product::" + e.toString());
									}
		                    
		                    
		                }
		            }
					else
					log("Getting Purchases Response!=0");
		            
				} catch (RemoteException e){
				log("Error While gettingpurchases::" + e.toString());
				}
				
			}//end runnable						
				
			});//Thread															
				t1.start();
			}
			
			public static void showToast(final CharSequence msg){
				
				// Toasts must be created on the UI thread, and this is called from the worker
				// threads.
				mActivity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();	
					}
				});
				
			}
		
	}
