/*
 * Forwards game startup, activity lifecycle and result callbacks to optional integration classes
 * named by string. Each class is loaded with Class.forName and called through reflection, and only
 * when its GameConfig flag is on, so a disabled integration's class is never loaded. Each method
 * catches and prints any failure instead of passing it to the caller. The methods differ in which
 * integrations they reach, so adding a callback to an integration means adding a branch here as
 * well.
 */
package com.utils.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.pelmenix.gloryofthrones.AppActivity;
import com.pelmenix.gloryofthrones.GameConfig;
import com.utils.sdk.helpshift.helpshiftTrack;
import com.utils.tools.CommonTools;

public class CommonSDK {

    /**
     * The compiler does not check these names, so renaming or moving a target class requires
     * changing the string here too.
     */
    private static String FB_CLASS_NAME       = "com.utils.sdk.facebook.FacebookTools";
    private static String GP_CLASS_NAME       = "com.utils.sdk.google.GoogleUtils";
    private static String GP_PLUS_CLASS_NAME  = "com.utils.sdk.googleplus.GooglePlusTrack";
    private static String ADJUST_CLASS_NAME   = "com.utils.sdk.Adjust.AdjustTrack";

    private static String YUNBU_CLASS_NAME   = "com.utils.sdk.yunbu.YunbuSDK";

    /**
     * The native bridge is set up before any integration starts. The integrations are started in a
     * fixed order, each behind its own GameConfig check.
     */
    public static void init() {
        initJNI();
        // One try covers every integration. If one of them throws, whether from a missing class, a
        // missing method or its own code, the integrations after it are skipped.
        try{
            if( GameConfig.isFacebookEnabled() )
            {
                Class<?>  cls = Class.forName(FB_CLASS_NAME);
                // getMethod("init") finds only a public no-argument method, and invoke(null) works
                // only if that method is static. An exception thrown inside the target arrives
                // here wrapped in InvocationTargetException.
                cls.getMethod("init").invoke(null);
            }

            if( GameConfig.isGooglePlusEnabled() )
            {
                Class<?>  cls = Class.forName(GP_PLUS_CLASS_NAME);
                cls.getMethod("init").invoke(null);
            }

            if( GameConfig.isGoogleEnabled() )
            {
                Class<?>  cls = Class.forName(GP_CLASS_NAME);
                cls.getMethod("init").invoke(null);
            }
            if( GameConfig.isAdjustEnabled())
            {
                Class<?> cls = Class.forName(ADJUST_CLASS_NAME);
                cls.getMethod("init").invoke(null);
            }

            if( GameConfig.isYunbuEnabled())
            {
                Class<?> cls = Class.forName(YUNBU_CLASS_NAME);
                cls.getMethod("init").invoke(null);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // helpshiftTrack is called directly and has no GameConfig check. It sits outside the try,
        // so it still runs after an integration fails, and an exception from it goes to the
        // caller.
        helpshiftTrack.init();
    }
    private static native void initJNI();
    private static native void releaseJNI();

    /**
     * Only the Facebook and Yunbu integrations receive onCreate here.
     */
    public static void onCreate(Bundle savedInstanceState) {
        try{
            if( GameConfig.isFacebookEnabled() )
            {
                Class<?>  cls = Class.forName(FB_CLASS_NAME);
                cls.getMethod("onCreate").invoke(null);
            }

            if( GameConfig.isYunbuEnabled() )
            {
                Class<?>  cls = Class.forName(YUNBU_CLASS_NAME);
                cls.getMethod("onCreate").invoke(null);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only the Facebook, Adjust and Yunbu integrations receive onResume.
     */
    public static void onResume() {
        try{
            if( GameConfig.isFacebookEnabled() )
            {
                Class<?>  cls = Class.forName(FB_CLASS_NAME);
                cls.getMethod("onResume").invoke(null);
            }
            if( GameConfig.isAdjustEnabled())
            {
                Class<?>  cls = Class.forName(ADJUST_CLASS_NAME);
                cls.getMethod("onResume").invoke(null);
            }
            if( GameConfig.isYunbuEnabled() )
            {
                Class<?>  cls = Class.forName(YUNBU_CLASS_NAME);
                cls.getMethod("onResume").invoke(null);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Only the Adjust and Yunbu integrations receive onPause.
     */
    public static void onPause() {

        try{
            if( GameConfig.isAdjustEnabled())
            {
                Class<?>  cls = Class.forName(ADJUST_CLASS_NAME);
                cls.getMethod("onPause").invoke(null);
            }

            if( GameConfig.isYunbuEnabled() )
            {
                Class<?>  cls = Class.forName(YUNBU_CLASS_NAME);
                cls.getMethod("onPause").invoke(null);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This method and the other lifecycle forwards below, up to onConfigurationChanged, reach only
     * the Yunbu integration.
     */
    public static void onDestroy() {
        try{
            if( GameConfig.isYunbuEnabled() )
            {
                Class<?>  cls = Class.forName(YUNBU_CLASS_NAME);
                cls.getMethod("onDestroy").invoke(null);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void onStart() {
        try{
            if( GameConfig.isYunbuEnabled() )
            {
                Class<?>  cls = Class.forName(YUNBU_CLASS_NAME);
                cls.getMethod("onStart").invoke(null);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void onRestart() {
        try{
            if( GameConfig.isYunbuEnabled() )
            {
                Class<?>  cls = Class.forName(YUNBU_CLASS_NAME);
                cls.getMethod("onRestart").invoke(null);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void onStop() {
        try{
            if( GameConfig.isYunbuEnabled() )
            {
                Class<?>  cls = Class.forName(YUNBU_CLASS_NAME);
                cls.getMethod("onStop").invoke(null);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void onNewIntent(Intent intent) {
        try{
            if( GameConfig.isYunbuEnabled() )
            {
                Class<?>  cls = Class.forName(YUNBU_CLASS_NAME);
                // The target must declare onNewIntent with exactly one Intent parameter, or
                // getMethod throws NoSuchMethodException.
                cls.getMethod("onNewIntent",Class.forName("android.content.Intent")).invoke(null,intent);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        try{
            if( GameConfig.isYunbuEnabled() )
            {
                Class<?>  cls = Class.forName(YUNBU_CLASS_NAME);
                // The lookup uses primitive int.class, so the target must take (int, String[],
                // int[]) and not Integer. The arrays are passed on as given.
                cls.getMethod("onRequestPermissionsResult",int.class, String[].class, int[].class).invoke(null,requestCode,permissions, grantResults);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Integrations are asked in order: Facebook, then Google Plus, then Yunbu. The first one that
     * returns true ends the chain. For example, if Facebook returns false and Google Plus returns
     * true, the result is true and Yunbu is not called. The Google and Adjust integrations are
     * never asked.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        try{
            Class<?>  intent_cls = Class.forName("android.content.Intent");

            if( GameConfig.isFacebookEnabled() )
            {
                Class<?>  cls = Class.forName(FB_CLASS_NAME);
                Object _ret = cls.getMethod("onActivityResult",int.class, int.class, intent_cls).invoke(null,requestCode, resultCode, data);
                // A target that returns null, such as a void method, makes this unboxing throw
                // NullPointerException. That is caught, and the method returns false without
                // asking the integrations after it.
                if((Boolean)_ret == true)
                    return true;
            }

            if( GameConfig.isGooglePlusEnabled() )
            {
                Class<?>  cls = Class.forName(GP_PLUS_CLASS_NAME);
                Object _ret = cls.getMethod("onActivityResult",int.class, int.class, intent_cls).invoke(null,requestCode, resultCode, data);
                if((Boolean)_ret == true)
                    return true;
            }

            if( GameConfig.isYunbuEnabled() )
            {
                Class<?>  cls = Class.forName(YUNBU_CLASS_NAME);
                Object _ret = cls.getMethod("onActivityResult",int.class, int.class, intent_cls).invoke(null,requestCode, resultCode, data);
                if((Boolean)_ret == true)
                    return true;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public static void onConfigurationChanged(Configuration newConfig) {

        try{
            if( GameConfig.isYunbuEnabled() )
            {
                Class<?>  cls = Class.forName(YUNBU_CLASS_NAME);
                cls.getMethod("onConfigurationChanged",Class.forName("android.content.res.Configuration")).invoke(null,newConfig);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //Google Play Get ADID
    public static String GetGoogleADID(){
        // Returns "" when GameConfig.isGoogleEnabled() is false or the call fails. A null returned by the target is
        // passed on as null.
        if( GameConfig.isGoogleEnabled() ) {
            try {
                Class<?> cls = Class.forName(GP_CLASS_NAME);
                return (String)cls.getMethod("GetGoogleADID").invoke(null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
    //Google Play Get ADID End

    //Google Play Get GCM
    public static String GetGcmToken(){
        // Same contract as GetGoogleADID. A non-String result throws ClassCastException, which is
        // caught, so the method returns "".
        if( GameConfig.isGoogleEnabled() ) {
            try {
                Class<?> cls = Class.forName(GP_CLASS_NAME);
                return (String)cls.getMethod("GetGcmToken").invoke(null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
    //Google Play Get GCM End

    public static void InitAdjust() {
        if( GameConfig.isAdjustEnabled()) {
            try {
                Class<?> cls = Class.forName(ADJUST_CLASS_NAME);
                cls.getMethod("initAdjust").invoke(null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void SetAdjustToken(String token){
        if( GameConfig.isAdjustEnabled()) {
            try {
                Class<?> cls = Class.forName(ADJUST_CLASS_NAME);
                // String.class must match the target's parameter type exactly for the lookup to
                // succeed.
                cls.getMethod("SetAdjustToken",String.class).invoke(null,token);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //GP
    public static void GP_GetAccountPermissionCallback(boolean success)
    {
        // The target is GetAccountPermissionCallback, not the name of this method, and it must
        // take a primitive boolean.
        if( GameConfig.isGooglePlusEnabled() ) {
            try {
                Class<?> cls = Class.forName(GP_PLUS_CLASS_NAME);
                cls.getMethod("GetAccountPermissionCallback",boolean.class).invoke(null,success);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



    public static void CallPhone(String telNum) {
        // The number is appended to "tel:" as given, so a null telNum becomes "tel:null".
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNum));
        // NEW_TASK is set on the intent before it is handed to AppActivity.instance.startActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppActivity.instance.startActivity(intent);
    }

    public static void Call_Exit()
    {
        // The back-press call is wrapped in a Runnable and handed to
        // AppActivity.instance.gameThread.post instead of being made here.
        AppActivity.instance.gameThread.post(new Runnable() {
            @Override
            public void run() {
                CommonTools.callLuaPressBack();
            }
        });
    }
}
