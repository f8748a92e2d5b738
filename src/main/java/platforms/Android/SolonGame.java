/*
 * Main Android activity. onCreate makes the window full screen, records display density, registers
 * the activity, records launch statistics and loads GameState and Storage before starting Labels.
 * onResume builds a new ConnectionStatus, sets Units flags from it, and either connects through
 * the application or binds the social service; the bind path ends in startGame on the UI thread.
 * It then restarts the Canvas renderer and resumes the GameScreen. onPause stops both again and
 * unbinds services, and onDestroy disconnects the social service.
 */
package platforms.Android;

import app.Config;
import app.GameScreen;
import app.ServiceManager;
import app.core.GameState;
import app.core.Storage;
import app.core.Units;

import norrolio.gameconsole.services.ConnectionStatus;
import norrolio.gameconsole.services.ServiceConnectionException;
import norrolio.gameconsole.services.ServiceUnavailableException;
import norrolio.gameconsole.services.ServiceUtils;

import platforms.common.Labels;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class SolonGame extends Activity
{
	private static int launchCount = 0;
	private com.google.android.apps.analytics.c analytics;

	public static SolonGame instance = null;
	private GameApplication application = null;
	norrolio.gameconsole.services.Placement socialService = null;
	Canvas canvas;
	boolean started = false;
	private ConnectionStatus connectionStatus = null;

	norrolio.common.logger.Logger logger = norrolio.common.logger.Logger.getInstance();
	private StringBuilder logBuffer = new StringBuilder();

	/**
	 * Keeps the first-run time, launch count and an installation UUID in the "installation"
	 * preferences. It passes them to the analytics object and, on first run only, tracks an
	 * activation page that includes the stored referrer when there is one.
	 */
	private void recordLaunch()
	{
		SharedPreferences sp = getSharedPreferences("installation", MODE_PRIVATE);

		long now = System.currentTimeMillis();

		// if this is the first installation, then record first-run time
		long firstRun = sp.getLong("installation.first_run", System.currentTimeMillis());
		boolean isFirstRun = false;
		// With no stored value, the default is read after now and so is never below it, and the
		// test passes. A stored time later than now also resets first run to now.
		if (now <= firstRun)
		{
			firstRun = now;
			sp.edit().putLong("installation.first_run", firstRun).commit();
			isFirstRun = true;
		}
		
		final long dayInMilliseconds = 24 * 60 * 60 * 1000;
		// Whole days only: 3 days and 5 hours after first run gives 3.
		final int daysSinceFirstLaunch = (int)((now - firstRun) / dayInMilliseconds);
		// launchCount is this launch's number, 1 on first run, and the stored count is raised for
		// the next launch.
		launchCount = sp.getInt("installation.launches", 1);
		sp.edit().putInt("installation.launches", launchCount + 1).commit();

		// A new UUID is only a default; once one is stored, the same value is read and written
		// back.
		String installationUUID = sp.getString("installation.uuid", UUID.randomUUID().toString());
		sp.edit().putString("installation.uuid", installationUUID).commit();

		analytics = com.google.android.apps.analytics.c.a();
		analytics.a("UA-00000000-0", 20, this);
		analytics.a(false);
		analytics.b(false);

		String referrerString = sp.getString("market.referrer", null);
		boolean validReferrer = false;
		if (referrerString != null)
			validReferrer = analytics.b(referrerString);
		if (!validReferrer)
		{
			if (!analytics.b("utm_campaign=organic&utm_source=organic&utm_medium=organic&utm_term=organic&utm_content=organic"))
			{
				logger.log(norrolio.common.logger.LogLevel.ERROR, null,
					"Badly formatted referrer missing campaign, medium and source or click ID referrer is: utm_campaign=organic&utm_source=organic&utm_medium=organic&utm_term=organic&utm_content=organic", null, false);
			}
		}

		analytics.a(1, "installationUuid", installationUUID);
		analytics.a(2, "gameLaunches", Integer.toString(launchCount));
		analytics.a(3, "daysSinceFirstLaunch", Integer.toString(daysSinceFirstLaunch));

		if (isFirstRun)
		{
			if (referrerString != null)
			{
				trackPage(String.format("/activation/%s", referrerString));
			}
			else
			{
				trackPage("/activation");
			}
		}
	}

	/**
	 * Binds only when serviceMode is not 0. Otherwise, or when binding fails, it connects
	 * ServiceManager to a NullSocialService and starts at once, so startGame runs on both paths;
	 * the bound path runs it from SocialServiceCallback.onConnected.
	 */
	final void bindSocialService()
	{
		boolean isBound = false;

		if (Units.serviceMode != 0)
		{
			isBound = ServiceUtils.bind(this, new SocialServiceCallback(this));
		}

		if (!isBound)
		{
			ServiceManager.initServices();
			NullSocialService nullService = new NullSocialService(this);
			ServiceManager.connect(nullService, getIntent());
			startGame();
		}
	}

	final void startGame()
	{
		runOnUiThread(new StartGameRunnable(this));
	}

	private void connectSocialService() throws ServiceUnavailableException,
	                                   ServiceConnectionException
	{
		application.connect( this, connectionStatus, new GameServiceCallback(this), new GameServiceErrorHandler(this) );
	}

	/**
	 * The exit intent is sent only after disconnect succeeds. A SocialServiceException skips it
	 * and is ignored.
	 */
	final void exitGame()
	{
		if (socialService != null)
		{
			try
			{
				socialService.disconnect();
				Intent exit = ServiceUtils.createIntent(getPackageName(), "launchEvent_exitGame");
				startActivity(exit);
			}
			catch (norrolio.gameconsole.services.SocialServiceException e)
			{
			}
		}
	}

	public void runOnUi()
	{
		instance.runOnUiThread(new UiTask(this));
	}

	/**
	 * Strips every leading slash and ignores null or empty results, so "//Launches/3" becomes
	 * "Launches/3". The page is sent as "/game_<id>/<page>" and also logged through trackEvent.
	 */
	public void trackPage(String page)
	{
		if (page != null)
		{
			while (page.indexOf('/') == 0)
				page = page.substring(1);
			if (page.length() != 0)
			{
				String gaLogPage = String.format("/game_%s/%s",
					ServiceUtils.getGameId(getPackageName()),
					page);
				analytics.a(gaLogPage);

				trackEvent(page);
			}
		}
	}

	/**
	 * Strips one leading slash only. ("lifecycle", "onPause") is logged as
	 * "track:/game_<id>/lifecycle/onPause". logBuffer is cleared and reused on every call, and
	 * each entry is flushed at once.
	 */
	public void trackEvent(String event, Object... properties)
	{
		if (event != null && event.length() != 0)
		{
			if (event.startsWith("/"))
				event = event.substring(1);

			logBuffer.setLength(0);

			logBuffer.append("track:");

			logBuffer.append("/game_");
			logBuffer.append(ServiceUtils.getGameId(getPackageName()));
			logBuffer.append("/");
			logBuffer.append(event);
			for (int i = 0; i < properties.length; i++)
			{
				logBuffer.append("/");
				logBuffer.append(properties[i]);
			}

			logger.log(norrolio.common.logger.LogLevel.INFO, null, logBuffer.toString(),
				null, true);
			logger.flush();
		}
	}

	/**
	 * Each value must be an Integer under a String key, or the casts throw. It is divided by 2880
	 * into a Float, so 5760 becomes 2.0. connectionStatus is set only in onResume, so this needs
	 * onResume to have run.
	 */
	public void sendValues( Hashtable values, boolean disconnect )
	{
    	Map floatValues = new HashMap();
    	Iterator iterator = values.entrySet().iterator();
    	while ( iterator.hasNext() )
    	{
    		Map.Entry entry = (Map.Entry)iterator.next();
    		floatValues.put((String)entry.getKey(), Float.valueOf( ((Integer)entry.getValue()).intValue() / 2880.0F ));
    	}

		try
		{
			if (false)
			{
				throw (ServiceUnavailableException) null;
			}
    		connectionStatus.send(floatValues, disconnect);
		}
		catch (ServiceUnavailableException e)
		{
			e.printStackTrace();
		}
	}

	public void openUrl(String url)
	{
		// Any failure to parse the URL or start the view activity is ignored.
		try
		{
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
		catch (Exception err)
		{
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		application = (GameApplication) getApplication();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// DENSITY_DEFAULT is 160, so a density of 1.5 gives 240.
		Config.densityDpi = (int)(metrics.density * DisplayMetrics.DENSITY_DEFAULT);

		AndroidPlatform.attach(this);
		instance = this;

		// openAsset and readAsset need this static field set before they are used.
		assets = getAssets();

		trackEvent("lifecycle", "onCreate");

		// Must run before the trackPage below, which uses the analytics object and launchCount
		// that recordLaunch sets.
		recordLaunch();

		trackPage(String.format("Launches/%d", launchCount));

		GameState.initialize();

		try
		{
			// A failed Storage load is ignored, and start-up goes on with the state from
			// GameState.initialize.
			Storage.load();
		}
		catch (Exception err)
		{
		}

		Labels.init(this);
		Labels.start();
	}

	static AssetManager assets;

	@Override
	protected void onDestroy()
	{
		trackEvent("lifecycle", "onDestroy");
		super.onDestroy();
		Labels.stop();
		// The social service is disconnected last, after Labels has stopped.
		exitGame();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		trackEvent("lifecycle", "onPause");

		if (canvas != null)
		{
			canvas.stopRenderer();
		}

		GameScreen gs = GameScreen.getInstance();
		if ( gs != null )
		{
			gs.pauseGame();
		}

		// Unbinds and destroys services only when ServiceManager was set up, by either the bound
		// or the no-op path.
		if (ServiceManager.isInitialized())
		{
			ServiceUtils.unbind(this);
			ServiceManager.destroyServices();
		}
	}

	public static final byte[] readAsset(String path) throws IOException
	{
	    // The buffer is sized from in.available(), and reading loops because one read may return
	    // fewer bytes than asked.
	    InputStream in = openAsset(path);
		byte[] data = new byte[in.available()];
		int offset = 0;
		for (;;)
		{
			int read = in.read(data, offset, data.length - offset);
			offset += read;
			if (read == -1 || offset >= data.length)
				break;
		}
		in.close();
		return data;
	}

	public static final InputStream openAsset(String path) throws IOException
	{
		// A single leading slash is removed before the path goes to the AssetManager.
		if (path.startsWith("/"))
			path = path.substring(1);
		return assets.open(path);
	}

	@Override
	protected void onResume()
	{
		trackEvent("lifecycle", "onResume");
		// A fresh ConnectionStatus on every resume; sendValues uses it afterwards.
		this.connectionStatus = new ConnectionStatus(this);

		if (this.connectionStatus.isAvailable())
		{
			Units.flagA = 2880;
		}
		if (this.connectionStatus.getVersion() >= 8)
		{
			Units.serviceMode = 2880; 
		}
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		try
		{
			// When serviceMode is 0, bindSocialService goes straight to the NullSocialService
			// path.
			if ( Units.serviceMode != 0 )
			{
				connectSocialService();
			}
			else
			{
				bindSocialService();
			}
		}
		catch (Exception err)
		{
		}
		if (this.canvas != null)
		{
			this.canvas.startRenderer();
		}

		GameScreen screen = GameScreen.getInstance();
		if (screen != null)
		{
			screen.resumeGame();
		}
		// The superclass onResume is called last, after the game has resumed.
		super.onResume();
	}

}
