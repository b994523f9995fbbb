/*
 * Global static settings read by the theme's views: typefaces, screen size, and lock, sound, call,
 * SMS and battery options. The defaults apply until loadSettings copies values from a Bundle and
 * ScreenMetrics. It must therefore run before any view is built that reads a typeface or calls
 * scale.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.boxes.getjar.util.ScreenMetrics;

public final class ThemeConfig
{

	public static int topInset = 0;
  public static Typeface mainTypeface;
  public static Typeface secondaryTypeface;
  public static Typeface timeTypeface;
  
  public static int screenWidth = 720;
  public static int screenHeight = 1280;
  public static float widthScale = 1.0F;
  public static float heightScale = 1.0F;

  public static boolean displayDate;
  public static String dateFormat;
  public static boolean fullScreen = false;

  public static boolean lockSound = false;
  public static boolean quake = true;
  public static boolean unlockSound = true;

  public static int callMode = 0;

  public static int batteryState = 0;
  public static int batteryLevel = 50;
  public static int smsMode = 0;
  public static int timeFormat24 = 1;

  public static String city = null;
  
  static
  {
    displayDate = true;
    dateFormat = "dd.MMM.yyyy";
  }

  // scales a size given for a 720 px wide screen
  public static int scale(int value)
  {
    // Multiplies before dividing so integer truncation happens once: at 1080 px width, 60 gives 60
    // * 1080 / 720 = 90; at 480 px, 15 gives 10.
    return value * screenWidth / 720;
  }

  public static void loadSettings(Context context, Bundle bundle)
  {
    mainTypeface = Typeface.createFromAsset(context.getResources().getAssets(), "font/a.ttf");
    secondaryTypeface = Typeface.createFromAsset(context.getResources().getAssets(), "font/b.ttf");
    timeTypeface = Typeface.createFromAsset(context.getResources().getAssets(), "font/time.ttf");
    // Bundle getters return false or 0 for a missing key, so absent entries replace the initial
    // defaults: quake turns false and batteryLevel turns 0.
    displayDate = bundle.getBoolean("isdisplaydate");
    dateFormat = "default".equals(bundle.getString("dateformat")) ? "dd.MMM.yyyy" : bundle.getString("dateformat");
    lockSound = bundle.getBoolean("islocksound");
    unlockSound = bundle.getBoolean("isunlocksound");
    quake = bundle.getBoolean("isquake");
    timeFormat24 = bundle.getInt("istime24");
    callMode = bundle.getInt("call");
    smsMode = bundle.getInt("sms");
    fullScreen = bundle.getBoolean("isfullscreen");
    batteryState = bundle.getInt("batterystate");
    batteryLevel = bundle.getInt("batterylevel");
    screenWidth = ScreenMetrics.screenWidth;
    // Without full screen the status bar height is subtracted: a 1920 px screen with a 75 px bar
    // leaves 1845 px.
    if (fullScreen)
    {
      screenHeight = ScreenMetrics.screenHeight;
    }
    else
    {
      screenHeight = ScreenMetrics.screenHeight - ScreenMetrics.statusBarHeight;
    }
    if (!Build.DEVICE.endsWith("mx2") && !Build.DEVICE.endsWith("mx3"))
      Build.DEVICE.endsWith("mx4");
  }
}
