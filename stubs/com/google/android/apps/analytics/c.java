// Stand-in for the analytics library's tracker class (com.google.android.apps.analytics, obfuscated name "c").
// It records what the game tells it and sends nothing.
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c
{
  private static final c INSTANCE = new c();

  public String account;
  public int dispatchPeriod;
  public boolean debug;
  public boolean dryRun;
  public String referrer;
  /** Custom variables by index 1..5 (slot 0 unused). */
  public final String[] customNames = new String[6];
  public final String[] customValues = new String[6];
  public final List<String> pageViews = new ArrayList<>();

  /** The one tracker. */
  public static c a()
  {
    return INSTANCE;
  }

  /** Starts tracking for the account, dispatching every period seconds. */
  public void a(String account, int dispatchPeriod, Context context)
  {
    // The context is ignored here and nothing is stored or dispatched, whereas the library's
    // tracker uses the context to keep hits and sends them on this period.
    this.account = account;
    this.dispatchPeriod = dispatchPeriod;
  }

  /** Debug logging. */
  public void a(boolean debug)
  {
    this.debug = debug;
  }

  /** Dry run: hits are not sent. */
  public void b(boolean dryRun)
  {
    this.dryRun = dryRun;
  }

  /**
   * Keeps the referrer when it names utm_campaign, utm_medium and utm_source, or a click id
   * gclid; otherwise returns false and keeps nothing.
   */
  public boolean b(String referrer)
  {
    List<String> keys = new ArrayList<>();
    for (String pair : referrer.split("&"))
    {
      int eq = pair.indexOf('=');
      if (eq > 0 && eq < pair.length() - 1)
      {
        keys.add(pair.substring(0, eq));
      }
    }
    boolean campaign = keys.contains("utm_campaign") && keys.contains("utm_medium") && keys.contains("utm_source");
    if (!campaign && !keys.contains("gclid"))
    {
      return false;
    }
    this.referrer = referrer;
    return true;
  }

  /** Sets custom variable index (1..5); false for another index. */
  public boolean a(int index, String name, String value)
  {
    if (index < 1 || index >= customNames.length)
    {
      return false;
    }
    customNames[index] = name;
    customValues[index] = value;
    return true;
  }

  /** Records a page view. */
  public void a(String page)
  {
    pageViews.add(page);
  }
}
