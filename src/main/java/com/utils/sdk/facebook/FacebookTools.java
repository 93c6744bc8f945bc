/*
 * Wraps the Facebook SDK for the game: login, link sharing and app-event logging, with results
 * reported to native code. Login and share both go through FacebookLoginCallback, and the static
 * fb_state, set just before the attempt, decides whether that callback reports the user or posts
 * the share. FacebookInit must run, through onCreate, before login, share or onActivityResult,
 * because it creates the static callback object, hidden login button and share dialog they use.
 * init must run before any FBEvent method, because it creates the logger.
 */
package com.utils.sdk.facebook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.e;
import com.facebook.g;
import com.facebook.login.l;
import com.facebook.login.widget.LoginButton;
import com.facebook.n;
import com.facebook.share.a_2;
import com.facebook.share.model.f;
import com.facebook.share.widget.ShareDialog;
import com.pelmenix.gloryofthrones.AppActivity;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

public class FacebookTools {

    /**
     * Selects what FacebookLoginCallback does after a login succeeds. FB_STATE_INIT does nothing
     * beyond refreshing the user fields.
     */
    public static enum FB_STATE {
        FB_STATE_INIT,
        FB_STATE_LOGIN,
        FB_STATE_SHARE
    }
    protected static final boolean DEBUG = true;
    protected final static String TAG = FacebookTools.class.getName();

    private static AppEventsLogger logger;

    
    private static ShareDialog shareDialog;
    /**
     * Hold the share request so it can be sent after a login that finishes later.
     */
    private static String mShareLink = "";
    private static String mShareDescription = "";

    /**
     * Created in FacebookInit and passed to both the share and login registrations;
     * onActivityResult hands results to it. It is null before FacebookInit runs.
     */
    private static e m_fbCallbackManager;
    private static LoginButton m_fbLoginButton;
    
    private static String userID = "";
    private static String email = "";
    private static String name = "";

    private static boolean m_isShareDown = false;
    /**
     * Set by loginFacebook or shareFacebook and never reset. A later login success therefore
     * repeats the last requested action.
     */
    private static FB_STATE fb_state = FB_STATE.FB_STATE_INIT;

    protected static boolean inviteFriends = false;
    protected static boolean share = false;

    public static native void OnGetFacebookUserID(String userID, String email, String name);

    public static native void OnShareFacebookSucc();
    
    /**
     * CommonSDK.onCreate calls this when Facebook is enabled.
     */
    public static void onCreate(){
    	FacebookInit();
    }
    
    public static void onResume() {
    }
    
    private static native void initJNI();
    private static native void releaseJNI();
    
    public static void FacebookInit(){
    	m_fbCallbackManager = e.a_2.a();
									    	
        // The button is not added to any layout; it is used only through performClick to start a
        // login.
        m_fbLoginButton = new LoginButton(AppActivity.instance);
    	m_fbLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));

        shareDialog = new ShareDialog(AppActivity.instance);
        // The share dialog and the login button are registered with the same m_fbCallbackManager,
        // so one onActivityResult path serves both.
        shareDialog.a(m_fbCallbackManager, new g<a_2.a_3>() {
            @Override
            public void onSuccess(final a_2.a_3 result) {
                // The success notice is handed to AppActivity.instance.gameThread.post instead of
                // calling OnShareFacebookSucc directly.
                AppActivity.instance.gameThread.post(new Runnable() {
                    @Override
                    public void run() {

                        OnShareFacebookSucc();
                    }
                });
            }

            @Override
            public void onCancel() {
                Toast.makeText(AppActivity.instance,  "Cancel", Toast.LENGTH_LONG).show();
            }
            
            @Override
            public void onError(FacebookException error) {
                Toast.makeText(AppActivity.instance, error.toString(), Toast.LENGTH_LONG).show();
            }
        });

    	m_fbLoginButton.a(m_fbCallbackManager, new g<l>() {
            @Override
            public void onSuccess(l loginResult) {
            	// Control comes back here after a login that loginFB or shareFB had to start, and
            	// fb_state then picks the follow-up action. Cancel leaves fb_state unchanged.
            	FacebookLoginCallback();
            }
				
            @Override
            public void onCancel() {
				
            }
				
            @Override
            public void onError(FacebookException error) {
                Toast.makeText(AppActivity.instance, error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }
    
    public void FacebookLoginOut(){
    }
    
    public static void FacebookShare(String shareLink, String description)
    {
    	// Nothing is shared, and no callback fires, when ShareDialog.a(f.class) returns false.
    	if (ShareDialog.a(f.class))
        {
    		f shareContent = new f.a_2()
    		        .a(Uri.parse(shareLink))
    		        .f(description)
    		        .a();
    		
    		shareDialog.a(shareContent);
        }
    }
    
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data){
        // CommonSDK stops asking further integrations when this returns true.
        return m_fbCallbackManager.a(requestCode, resultCode, data);
    }

    public FacebookTools() {
        init();
    }

    public static void init() {

        initJNI();

        // The application context is used, so the logger does not hold the activity.
        logger = AppEventsLogger.a(AppActivity.instance.getApplicationContext());
    }

    public static void FacebookLoginCallback()
    {
        // When not logged in, userID and name keep their previous values, initially "", and
        // FB_STATE_LOGIN still reports them. name changes only when a profile is available.
        if (isLogin()) 
        {
            userID = com.facebook.a_2.a().l();
            n profile = n.a();
            if (profile != null)
            {
            	name = profile.c();
            }
        }
        
        switch (fb_state) {
			case FB_STATE_LOGIN:
                AppActivity.instance.gameThread.post(new Runnable() {
                    @Override
                    public void run() {
                        OnGetFacebookUserID(userID, email, name);
                    }
                });
                
			break;
			case FB_STATE_SHARE:
				// The share runs on the calling thread, not through gameThread.
				FacebookShare(mShareLink, mShareDescription);
			break;	
			default:
			break;
		}
    }


    public static void purge() {
        AppActivity.instance.gameThread.post(new Runnable(){
            @Override
            public void run() {
                // Runs releaseJNI on the game thread, so it is ordered after work already posted
                // there.
                releaseJNI();
            }
        });
    }

    private static boolean isLogin() {
        com.facebook.a_2 accessToken = com.facebook.a_2.a();
        // Needs both a non-null a_2.a() and a non-empty g() to count as logged in.
        return accessToken != null && !accessToken.g().isEmpty();
    }



    private static void loginFB() {
        // If already logged in, the callback runs synchronously inside this call. Otherwise it
        // runs later from the login button's onSuccess.
        if (isLogin()) {
            FacebookLoginCallback();
        } else {
            m_fbLoginButton.performClick();
        }
    }

    public static void getFacebookInfo() {
    }


    private void inviteFB() {

    }


    public static void inviteFriends(String message, String accessCode) {

    }
    
    private static void shareFB(){
    	 if (isLogin())
    	 {
    		 FacebookLoginCallback();
    	 }
         else
        {
        	m_fbLoginButton.performClick();
        }
    }
   
    
    /**
     * fb_state is set before loginFB because FacebookLoginCallback may run right away inside it.
     * The two flags are only stored here.
     */
    public static void loginFacebook(boolean inviteFriends, boolean share) {
        FacebookTools.inviteFriends = inviteFriends;
        FacebookTools.share = share;

        fb_state = FB_STATE.FB_STATE_LOGIN;
        loginFB();
    }
    
    /**
     * Only shareLink and description are used; friendID, link and caption are ignored.
     */
    public static void shareFacebook(String shareLink, String friendID, String link, String caption, String description){
        FacebookTools.mShareLink = shareLink;
        mShareDescription = description;

        fb_state = FB_STATE.FB_STATE_SHARE;
        shareFB();
    }

    public static void FBopenSessionRemoteToken(boolean isLogin, String openId, String access_token){
    }

    public static boolean HasAvailableFacebookAccount()
    {
    	return isLogin();
    }

    public static void FBcloseSession()
    {
    	// Clears the current a_2 value by passing null, then calls d(); isLogin then returns
    	// false.
    	com.facebook.a_2.a(null);
        com.facebook.a_2.d();
    }

    private void getFriendsFB() {
    }
    
    public static void getFriends(){
    }

    private static void shareToFriend(String shareTo, String mName, String link, String caption, String description) {

    }
    

    private static void invite(String to, String name) {

    }

    /* monitor event */
    /*--------------------------------------------------------*/
    public static void FBEventPurchasePeopleSum(float price, String currency)
    {
        Bundle postParams = new Bundle();
        postParams.putString("fb_currency", currency);

        logger.a("fb_mobile_purchase", price, postParams);
    }
    
	public static void FBEventLevelUp(int  level)
	{
		// The level is passed as the event value, with no parameter bundle.
		logger.a("fb_mobile_level_achieved", level);
	}
	
	public static void FBEventPurchaseMoneySum(float credit, String unit, String kind) {
        Bundle postParams = new Bundle();
        postParams.putString("fb_content_id", kind);
        postParams.putString("fb_currency", unit);

        logger.a("fb_mobile_spent_credits", credit, postParams);
    }
	
	/**
	 * The single k/v pair is always attached. When has_value is false, value is ignored and the
	 * event is logged without one.
	 */
	public static void FBEventDefine(String event_name, boolean has_value, float value, String k, String v)
	{
        Bundle postParams = new Bundle();
        postParams.putString(k, v);
        if(has_value == true) {
        	logger.a(event_name, value, postParams);
        }
        else {
        	logger.a(event_name, postParams);
        }
	}
	
	public static void FBEventPurchase(float price)
	{
		// Going through Float.toString keeps the decimal the float prints as. For example, 0.99f
		// becomes BigDecimal 0.99, whereas new BigDecimal(0.99f) would carry the float's long
		// binary expansion.
		logger.a(new BigDecimal(Float.toString(price)), Currency.getInstance("USD"));
	}

}
