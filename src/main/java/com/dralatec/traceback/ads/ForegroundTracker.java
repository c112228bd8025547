/*
 * Tracks whether the app is in the foreground, remembers the current activity and passes lifecycle
 * events to registered AppStateListener observers. getInstance builds one shared tracker: on API
 * 14 and up, ActivityForegroundTracker registers itself for the Application's activity lifecycle
 * callbacks and counts started activities. It reports foreground when that count reaches one and
 * background when it falls to zero, and it runs a ForegroundMonitor between pause and resume or
 * stop. Below API 14, ProcessForegroundTracker asks ActivityManager for the importance of the
 * app's process instead. initialize must run before events are tracked, and the process tracker
 * needs it before isInForeground.
 */
package com.dralatec.traceback.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.dralatec.traceback.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks the application states (foreground/background) and provides access to the current activity.
 * <p/>
 * From API level 14 the activity lifecycle callbacks are used (see
 * {@link Application#registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks)}) together with a
 * {@link ForegroundMonitor}. On older versions the importance of the running app process is checked instead.
 */
public abstract class ForegroundTracker implements ForegroundListener
{
	/**
	 * Monitor shared with the subclasses. It is created in initialize or lazily on the first
	 * pause, started in onActivityPaused and stopped in onActivityResumed and onActivityStopped.
	 */
	protected ForegroundMonitor helper;
	/**
	 * Set from isChangingConfigurations on every stop. While it is true, neither a start nor a
	 * stop dispatches foreground or background, so a rotation that stops and recreates an activity
	 * is not reported as leaving the app.
	 */
	boolean changingConfigs = false;
	/**
	 * Single tracker, created lazily by getInstance under the class lock.
	 */
	private static ForegroundTracker instance;
	/**
	 * Sole receiver of onBackground and onForeground. A later setListener call replaces it, and
	 * while it is null those calls do nothing.
	 */
	private ForegroundListener listener;

	/**
	 * Values read by decodeString. byteTable is used whenever it is non-null, and shortTable only
	 * otherwise.
	 */
	private static byte[] byteTable = {};
	private static short[] shortTable;

	/**
	 * Constants that decodeString adds to its arguments to form table indexes and the first
	 * character.
	 */
	private static int keyMultiplier = 1554694059;
	private static int xorSeed = 947056587;
	private static int offset = 22;

	/**
	 * Counters kept in 0..127 by taking each sum modulo 128. Several branches in this class pick
	 * their path by the parity of such a sum.
	 */
	private static int flowCursor = 1;
	private static int flowIndex;

	// Decodes an encoded string constant from the byte (or short) table.
	private static String decodeString(byte keyByte, int strLength, short maskSeed, int mulSeed, int baseChar) {
		StringBuilder sb = new StringBuilder();
		// The result length is strLength plus offset. Only a computed length of -1 can switch to a
		// length read from a table, and only when the parity of the sum selects it.
		int byteVal = strLength + offset;
		boolean fromTable;
		if (byteVal == -1) {
			int sum = flowCursor + 31;
			flowIndex = sum % 128;
			fromTable = (sum % 2 != 0 ? 57 : 80) != 57;
		} else {
			int sum = flowCursor + 69;
			flowIndex = sum % 128;
			fromTable = false;
		}
		if (fromTable) {
			if (byteTable != null) {
				int sum = flowIndex + 55;
				flowCursor = sum % 128;
				byteVal = (byte) ((sum % 2 == 0 ? 11 : 26) != 26 ? byteTable[mulSeed / keyMultiplier] << offset : byteTable[keyMultiplier + mulSeed] + offset);
			} else {
				byteVal = (short) (shortTable[keyMultiplier + mulSeed] + offset);
				int sum = flowIndex + 91;
				flowCursor = sum % 128;
			}
		}
		// A zero or negative length skips the loop and returns an empty string.
		if (byteVal > 0) {
			int sum = flowIndex + 57;
			flowCursor = sum % 128;
			int charIndex = mulSeed + byteVal - 2 + keyMultiplier + ((fromTable ? 93 : 79) != 79 ? 1 : 0);
			// The first character is baseChar plus xorSeed. Each later character is the previous
			// one plus a delta, so the output is a running sum.
			char decoded = (char) (baseChar + xorSeed);
			sb.append(decoded);
			sum = flowCursor + 33;
			flowIndex = sum % 128;
			// Appends byteVal - 1 further characters, giving byteVal characters in all. On this
			// path the table index steps down by one each round.
			for (int i = 1; i < byteVal; i++) {
				int nextIndex;
				int delta;
				if (byteTable != null) {
					sum = flowCursor + 25;
					flowIndex = sum % 128;
					if ((sum % 2 != 0 ? 86 : 95) == 86) {
						nextIndex = charIndex + 32;
						delta = (byte) (byteTable[charIndex] << maskSeed) & keyByte;
					} else {
						nextIndex = charIndex - 1;
						delta = (byte) (byteTable[charIndex] + maskSeed) ^ keyByte;
					}
				} else {
					nextIndex = charIndex - 1;
					delta = (short) (shortTable[charIndex] + maskSeed) ^ keyByte;
				}
				decoded += delta;
				charIndex = nextIndex;
				sb.append(decoded);
			}
		}
		return sb.toString();
	}

	/**
	 * Synchronized on the class, so concurrent first calls still create only one tracker.
	 */
	public static synchronized ForegroundTracker getInstance()
	{
		// The condition holds exactly when no instance exists yet.
		if ((instance == null ? 32 : 73) != 73) {
			int sum = flowCursor + 55;
			flowIndex = sum % 128;
			ForegroundTracker tracker;
			// Lifecycle callbacks need API 14, so older devices get the process-importance
			// tracker.
			if ((sum % 2 != 0 ? 26 : 33) != 33 ? Build.VERSION.SDK_INT >= 1 : Build.VERSION.SDK_INT >= 14) {
				tracker = new ActivityForegroundTracker();
			} else {
				tracker = new ProcessForegroundTracker();
				LogUtils.LogDebug(decodeString((byte) -75, 15, (short) 0, -1554694059, -947056504).intern(), decodeString((byte) -99, 19, (short) 0, -1554694023, -947056503).intern());
				sum = flowIndex + 99;
				flowCursor = sum % 128;
			}
			instance = tracker;
			sum = flowIndex + 113;
			flowCursor = sum % 128;
		}
		return instance;
	}

	/**
	 * application or activity may be null. Each subclass takes what it needs from whichever is
	 * given.
	 */
	public abstract void initialize(Application application, Activity activity);

	public abstract boolean isInForeground();

	public abstract Activity getCurrentActivity();

	public final void setListener(ForegroundListener listener)
	{
		int sum = flowCursor + 53;
		flowIndex = sum % 128;
		if ((sum % 2 != 0 ? 0 : 1) != 0) {
			this.listener = listener;
		} else {
			this.listener = listener;
			int x = 15 / 0;
		}
		sum = flowCursor + 51;
		flowIndex = sum % 128;
	}

	private Set<AppStateListener>	observers;
	private ObserverList observerList;
	/**
	 * Private, so only the nested subclasses can extend this class.
	 */
	private ForegroundTracker()
	{
		// A HashSet, so adding the same listener twice keeps one entry and removing an absent one
		// changes nothing.
		observers = new HashSet<AppStateListener>();
		observerList = new ObserverList();
	}
	/**
	 * Synchronized on the tracker, the same lock getObservers takes, so the set is never copied
	 * while it is being changed.
	 */
	public final synchronized void addObserver(AppStateListener appStateListener)
	{
		int sum = flowCursor + 61;
		flowIndex = sum % 128;
		if ((sum % 2 != 0 ? 0 : 1) != 1) {
			observers.add(appStateListener);
			((ForegroundTracker) null).hashCode();
		} else {
			observers.add(appStateListener);
		}
		sum = flowCursor + 27;
		flowIndex = sum % 128;
		if ((sum % 2 != 0 ? 68 : 75) != 68) {
			return;
		}
		int x = 57 / 0;
	}
	public final synchronized void removeObserver(AppStateListener appStateListener)
	{
		int sum = flowIndex + 51;
		flowCursor = sum % 128;
		observers.remove(appStateListener);
		sum = flowCursor + 101;
		flowIndex = sum % 128;
		if ((sum % 2 != 0 ? 0 : 1) != 1) {
			int x = 19 / 0;
		}
	}
	/**
	 * Returns a copy, so an observer may add or remove observers during a dispatch without
	 * disturbing the iteration. The order follows the HashSet and is not fixed.
	 */
	protected final synchronized List<AppStateListener> getObservers()
	{
		List<AppStateListener> list = new ArrayList<AppStateListener>(observers);
		int sum = flowCursor + 105;
		flowIndex = sum % 128;
		if ((sum % 2 != 0 ? 94 : 9) != 94) {
			return list;
		}
		int x = 79 / 0;
		return list;
	}

	/**
	 * Forwards to the installed listener. If none is set, the call is dropped.
	 */
	@Override
	public final void onBackground() {
		int sum = flowCursor + 111;
		flowIndex = sum % 128;
		if ((sum % 2 != 0 ? 1 : 0) != 1) {
			if (listener == null) {
				return;
			}
		} else {
			ForegroundListener current = listener;
			int x = 50 / 0;
			if (current == null) {
				return;
			}
		}
		listener.onBackground();
		sum = flowIndex + 59;
		flowCursor = sum % 128;
	}

	/**
	 * Mirrors onBackground: the call is forwarded only when a listener is set.
	 */
	@Override
	public final void onForeground() {
		int sum = flowCursor + 65;
		flowIndex = sum % 128;
		if (sum % 2 != 0) {
			ForegroundListener current = listener;
			int x = 49 / 0;
			if (current == null) {
				return;
			}
		} else if (listener == null) {
			return;
		}
		sum = flowCursor + 83;
		flowIndex = sum % 128;
		if (sum % 2 != 0) {
			listener.onForeground();
			int x = 19 / 0;
		} else {
			listener.onForeground();
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	static final class ActivityForegroundTracker extends ForegroundTracker implements Application.ActivityLifecycleCallbacks
	{	
		/**
		 * Source characters and key for this class's decodeString.
		 */
		private static char[] charTable = {};

		private static long longKey = 3781713805262089595L;

		private static int flowCursor = 1;
		private static int flowIndex;

		// Decodes an encoded string constant from the char table.
		private static String decodeString(int offset, char mask, int length) {
			// Each output char is the table char at offset + i, XORed with i * longKey and with
			// mask. The cast to char keeps the low 16 bits.
			int sum = flowCursor + 57;
			flowIndex = sum % 128;
			int i = 0;
			char[] result = new char[length];
			while (i < length ? true : false) {
				char val = (char) charTable[offset + i];
				long keyMul = (long) (i * longKey);
				result[i] = (char) (val ^ keyMul ^ mask);
				i++;
			}
			String ret = new String(result);
			sum = flowCursor + 117;
			flowIndex = sum % 128;
			if ((sum % 2 != 0 ? 5 : 57) != 5) {
				return ret;
			}
			int x = ((Object[]) null).length;
			return ret;
		}

		/**
		 * Its non-null value marks initialize as done, so later calls return without registering
		 * the callbacks a second time.
		 */
		private WeakReference<Application>	applicationRef;
		/**
		 * Held weakly so the tracker does not keep a finished activity alive. get() may therefore
		 * return null.
		 */
		private WeakReference<Activity>		currentActivity;
		/**
		 * Filled in onActivityStarted and emptied in onActivityStopped, so its size is the number
		 * of started activities. Weak keys let collected activities drop out by themselves.
		 */
		private Map<Activity,Boolean>		resumedActivities;

		private ActivityForegroundTracker()
		{
			resumedActivities = new WeakHashMap<Activity,Boolean>();
		}

		@Override
		public final void initialize(Application application, Activity activity)
		{
			// Guards against two threads initializing at once and registering the callbacks twice.
			synchronized (this)
			{
				if (applicationRef == null)
				{
					applicationRef = new WeakReference(application);
					// What the ForegroundMonitor sees (a background move without onStop, and the return) goes to the observers.
					setListener(new ForegroundListener() {
						@Override
						public void onBackground() {
							dispatchBackground(getCurrentActivity());
						}

						@Override
						public void onForeground() {
							dispatchForeground(getCurrentActivity());
						}
					});
					Context context = application.getApplicationContext();
					// AppTaskForegroundMonitor is used on API 23 and up, and
					// ProcessForegroundMonitor below that. This tracker is handed to either one as
					// its ForegroundListener.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						helper = new AppTaskForegroundMonitor(context, this);
					} else {
						helper = new ProcessForegroundMonitor(context, this);
					}
					// The passed activity started before the callbacks were registered, so it is
					// recorded here and isInForeground is true at once.
					if (activity != null)
					{
						currentActivity = new WeakReference(activity);
						DeviceInfo.putScreenMetrics(activity);
						// The lock is reentrant, so this nested block does not deadlock on the
						// outer one.
						synchronized (this)
						{
							resumedActivities.put(activity, Boolean.TRUE);
						}
					}
					// Registered last, so the first callback already finds the listener and the
					// monitor in place.
					application.registerActivityLifecycleCallbacks(this);
				}
			}
		}

		/**
		 * Returns null before any activity has been seen, or after the last one was collected.
		 */
		@Override
		public final Activity getCurrentActivity()
		{
			int sum = flowIndex + 71;
			flowCursor = sum % 128;
			if ((sum % 2 == 0 ? 33 : 30) != 33) {
				if ((currentActivity != null ? 8 : 41) == 8) {
					return (Activity)currentActivity.get();
				}
			} else {
				WeakReference<Activity> reference = currentActivity;
				((ActivityForegroundTracker) null).hashCode();
				if (reference != null) {
					return (Activity)currentActivity.get();
				}
			}
			sum = flowCursor + 85;
			flowIndex = sum % 128;
			return null;
		}

		/**
		 * True while at least one started activity is counted.
		 */
		@Override
		public final synchronized boolean isInForeground()
		{
			int sum = flowIndex + 121;
			flowCursor = sum % 128;
			if ((resumedActivities.size() > 0 ? 1 : 0) != 1) {
				return false;
			}
			sum = flowCursor + 51;
			flowIndex = sum % 128;
			return true;
		}

		/**
		 * An exception from one observer ends the loop, so the remaining observers miss this
		 * event; the exception is logged.
		 */
		@Override
		public final void onActivityResumed(Activity activity)
		{
			LogUtils.LogDebug(decodeString(0, '\udfdf', 37).intern(), decodeString(37, '\uad0d', 18).intern() + activity);
			try
			{
				currentActivity = new WeakReference(activity);
				DeviceInfo.putScreenMetrics(activity);
				Iterator localIterator = getObservers().iterator();
				while (localIterator.hasNext())
				{
					int sum = flowIndex + 15;
					flowCursor = sum % 128;
					if (sum % 2 != 0) {
						((AppStateListener)localIterator.next()).onActivityResumed(activity);
					} else {
						((AppStateListener)localIterator.next()).onActivityResumed(activity);
						int x = ((Object[]) null).length;
					}
				}
			}
			catch (Exception e)
			{
				Logger.logError(decodeString(0, '\udfdf', 37).intern(), decodeString(55, '\u285a', 26).intern(), e, false);
			}
			// A resumed activity means the lifecycle callbacks cover the state again, so the
			// monitor stops.
			if (helper != null)
			{
				int sum = flowIndex + 31;
				flowCursor = sum % 128;
				helper.stop();
			}
			int sum = flowIndex + 53;
			flowCursor = sum % 128;
			if ((sum % 2 == 0 ? 2 : 62) != 2) {
				return;
			}
			((ActivityForegroundTracker) null).hashCode();
		}

		/**
		 * After the observers are notified, the monitor runs until the next resume or stop.
		 */
		@Override
		public final void onActivityPaused(Activity activity)
		{
			LogUtils.LogDebug(decodeString(0, '\udfdf', 37).intern(), decodeString(81, '\u66b7', 17).intern() + activity);
			try
			{
				Iterator localIterator = getObservers().iterator();
				while (localIterator.hasNext())
				{
					int sum = flowCursor + 47;
					flowIndex = sum % 128;
					if (sum % 2 == 0) {
						((AppStateListener)localIterator.next()).onActivityPaused(activity);
					} else {
						((AppStateListener)localIterator.next()).onActivityPaused(activity);
						((ActivityForegroundTracker) null).hashCode();
					}
				}
			}
			catch (Exception e)
			{
				Logger.logError(decodeString(0, '\udfdf', 37).intern(), decodeString(98, '\0', 25).intern(), e, false);
			}
			// Covers a pause that arrives while helper is still null.
			if (helper == null ? true : false)
			{
				Context context = activity.getApplicationContext();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					helper = new AppTaskForegroundMonitor(context, this);
				} else {
					helper = new ProcessForegroundMonitor(context, this);
				}
				int sum = flowCursor + 63;
				flowIndex = sum % 128;
			}
			helper.start();
		}

		/**
		 * Takes the class lock, unlike the other callbacks, so notifyAll can wake any thread
		 * waiting on ForegroundTracker.class for the first activity.
		 */
		@Override
		public final void onActivityCreated(Activity activity, Bundle savedInstanceState)
		{
			LogUtils.LogDebug(decodeString(0, '\udfdf', 37).intern(), decodeString(123, '\0', 18).intern() + activity);
			try {
				synchronized (ForegroundTracker.class) {
					if (currentActivity == null) {
						currentActivity = new WeakReference(activity);
						DeviceInfo.putScreenMetrics(activity);
						ForegroundTracker.class.notifyAll();
					}
				}
				for (AppStateListener observer : getObservers()) {
					observer.onActivityCreated(activity, savedInstanceState);
				}
			} catch (Exception e) {
				Logger.logError(decodeString(0, '\udfdf', 37).intern(), decodeString(141, '\ufce9', 26).intern(), e, false);
			}
		}

		/**
		 * The first started activity also becomes current if onActivityCreated has not set one.
		 */
		@Override
		public final void onActivityStarted(Activity activity)
		{
			LogUtils.LogDebug(decodeString(0, '\udfdf', 37).intern(), decodeString(167, '\u75b5', 18).intern() + activity);
			try {
				if (currentActivity == null) {
					currentActivity = new WeakReference(activity);
					DeviceInfo.putScreenMetrics(activity);
				}
				synchronized (this) {
					// An activity whose local class name equals the decoded name is never counted,
					// so it cannot trigger a foreground event.
					if (!activity.getLocalClassName().equals(decodeString(185, '\0', 43).intern())) {
						resumedActivities.put(activity, Boolean.TRUE);
					}
				}
				for (AppStateListener observer : getObservers()) {
					observer.onActivityStarted(activity);
				}
				if (!(activity.getLocalClassName().equals(decodeString(185, '\0', 43).intern()))) {
					synchronized (this) {
						// Example: from the background, starting A makes the size 1 and dispatches
						// foreground, and starting B while A is started makes it 2 with no
						// dispatch. After a rotation, changingConfigs is still true from the stop,
						// so size 1 does not dispatch. Observers are called while the tracker lock
						// is held.
						if ((resumedActivities.size() != 1) || (changingConfigs)) {
							LogUtils.LogDebug(decodeString(0, '\udfdf', 37).intern(), decodeString(245, '\0', 16).intern());
						} else {
							dispatchForeground(activity);
							LogUtils.LogDebug(decodeString(0, '\udfdf', 37).intern(), decodeString(228, '\0', 17).intern());
						}
					}
				}
			} catch (Exception e) {
				Logger.logError(decodeString(0, '\udfdf', 37).intern(), decodeString(261, '\u52fa', 26).intern(), e, false);
			}
		}

		@Override
		public final void onActivityStopped(Activity activity)
		{
			LogUtils.LogDebug(decodeString(0, '\udfdf', 37).intern(), decodeString(287, '\uaaab', 18).intern() + activity);
			try {
				// Observers hear about the stop before the count changes.
				for (AppStateListener observer : getObservers()) {
					observer.onActivityStopped(activity);
				}
				changingConfigs = activity.isChangingConfigurations();
				// Stays -1 when the activity was not counted or is the excluded class, and -1
				// leads to no dispatch at all.
				int totalResumedActivities = -1;
				synchronized (this) {
					if (resumedActivities.containsKey(activity)) {
						boolean equalsLocalClass = activity.getLocalClassName().equals(decodeString(185, '\0', 43).intern());
						if (equalsLocalClass != false) { } else {
							resumedActivities.remove(activity);
							totalResumedActivities = resumedActivities.size();
						}
					}
				}
				if (totalResumedActivities >= 0) {
					// Example: with A and B started, stopping B leaves 1 and nothing is sent.
					// Stopping A then leaves 0 and calls dispatchBackground(A), unless A is
					// stopping for a configuration change.
					if ((totalResumedActivities != 0) || (changingConfigs)) {
						LogUtils.LogDebug(decodeString(0, '\udfdf', 37).intern(), decodeString(245, '\0', 16).intern());
					} else {
						dispatchBackground(activity);
						LogUtils.LogDebug(decodeString(0, '\udfdf', 37).intern(), decodeString(305, '\u98f5', 17).intern());
					}
				}
			} catch (Exception e) {
				Logger.logError(decodeString(0, '\udfdf', 37).intern(), decodeString(322, '\u1d04', 26).intern(), e, false);
			}
			// The stop has already settled the state, so the monitor is no longer needed.
			if (helper != null) {
				helper.stop();
			}
		}

		@Override
		public final void onActivitySaveInstanceState(Activity activity, Bundle outState)
		{
			// Only forwards the event to the observers. Tracking state is left unchanged.
			LogUtils.LogDebug(decodeString(0, '\udfdf', 37).intern(), decodeString(348, '\ud63a', 28).intern() + activity);
			try
			{
				Iterator iterator = getObservers().iterator();
				while (iterator.hasNext())
				{
					int sum = flowCursor + 77;
					flowIndex = sum % 128;
					((AppStateListener)iterator.next()).onActivitySaveInstanceState(activity, outState);
					sum = flowIndex + 121;
					flowCursor = sum % 128;
				}
			}
			catch (Exception e)
			{
				Logger.logError(decodeString(0, '\udfdf', 37).intern(), decodeString(376, '\ua36b', 36).intern(), e, false);
			}
		}

		@Override
		public final void onActivityDestroyed(Activity activity)
		{
			LogUtils.LogDebug(decodeString(0, '\udfdf', 37).intern(), decodeString(412, '\0', 20).intern() + activity);
			try
			{
				// The count is left untouched here, because a destroyed activity has already been
				// removed on its stop or drops out of the weak map.
				Iterator localIterator = getObservers().iterator();
				int sum = flowCursor + 117;
				flowIndex = sum % 128;
				while (localIterator.hasNext())
				{
					sum = flowCursor + 5;
					flowIndex = sum % 128;
					if ((sum % 2 != 0 ? 0 : 1) != 0) {
						((AppStateListener)localIterator.next()).onActivityDestroyed(activity);
					} else {
						((AppStateListener)localIterator.next()).onActivityDestroyed(activity);
						int x = ((Object[]) null).length;
					}
				}
			}
			catch (Exception e)
			{
				Logger.logError(decodeString(0, '\udfdf', 37).intern(), decodeString(432, '\ud5ec', 28).intern(), e, false);
				return;
			}
			int sum = flowCursor + 117;
			flowIndex = sum % 128;
			if ((sum % 2 != 0 ? 86 : 83) != 86) {
				return;
			}
			((ActivityForegroundTracker) null).hashCode();
		}

		/**
		 * Calls onAppSentToBackground on each observer in a snapshot taken by getObservers.
		 */
		private void dispatchBackground(Activity activity)
		{
			int sum = flowIndex + 65;
			flowCursor = sum % 128;
			Iterator localIterator;
			if (sum % 2 == 0) {
				localIterator = getObservers().iterator();
				int x = 43 / 0;
			} else {
				localIterator = getObservers().iterator();
			}
			while (localIterator.hasNext())
			{
				sum = flowCursor + 51;
				flowIndex = sum % 128;
				if ((sum % 2 != 0 ? 99 : 34) != 99) {
					((AppStateListener)localIterator.next()).onAppSentToBackground(activity);
				} else {
					((AppStateListener)localIterator.next()).onAppSentToBackground(activity);
					int x = 55 / 0;
				}
			}
		}

		/**
		 * Calls onAppReturnedToForeground on each observer in a snapshot, as dispatchBackground
		 * does.
		 */
		private void dispatchForeground(Activity activity)
		{
			int sum = flowIndex + 7;
			flowCursor = sum % 128;
			Iterator localIterator;
			if (sum % 2 == 0) {
				localIterator = getObservers().iterator();
				int x = ((Object[]) null).length;
			} else {
				localIterator = getObservers().iterator();
			}
			while (localIterator.hasNext())
			{
				((AppStateListener)localIterator.next()).onAppReturnedToForeground(activity);
			}
			sum = flowIndex + 17;
			flowCursor = sum % 128;
			if (sum % 2 == 0) {
				((ActivityForegroundTracker) null).hashCode();
			}
		}
	}

	/**
	 * Used below API 14. It sees no activities and only answers isInForeground from process
	 * importance.
	 */
	static final class ProcessForegroundTracker extends ForegroundTracker
	{
		/**
		 * Key for BlockCipher. decodeString clones it before each use, so processBlock never
		 * changes this table.
		 */
		private static int[] intTable = {};

		private static int flowCursor = 1;
		private static int flowIndex;

		// Decodes an encoded string constant by running its blocks through the block cipher.
		private static String decodeString(int[] data, int length) {
			// Each pair of ints is split into four chars (high and low 16 bits of each), run
			// through BlockCipher.processBlock and written at index 2 * i. The result is cut to
			// length chars.
			int sum = flowCursor + 23;
			flowIndex = sum % 128;
			char[] result;
			char[] tmp;
			int[] key;
			int i;
			if ((sum % 2 != 0 ? 0 : 1) != 0) {
				result = new char[4];
				tmp = new char[data.length << 1];
				key = (int[]) intTable.clone();
				i = 0;
			} else {
				result = new char[3];
				tmp = new char[data.length % 1];
				key = (int[]) intTable.clone();
				i = 1;
			}
			while (i < data.length)
			{
				sum = flowCursor + 83;
				flowIndex = sum % 128;
				result[0] = (char)(data[i] >> 16);
				result[1] = (char)data[i];
				result[2] = (char)(data[(i + 1)] >> 16);
				result[3] = (char)data[(i + 1)];
				BlockCipher.processBlock(result, key, false);
				tmp[(i << 1)] = result[0];
				tmp[((i << 1) + 1)] = result[1];
				tmp[((i << 1) + 2)] = result[2];
				tmp[((i << 1) + 3)] = result[3];
				i += 2;
			}
			String retVal = new String(tmp, 0, length);
			sum = flowIndex + 91;
			flowCursor = sum % 128;
			if ((sum % 2 != 0 ? 1 : 0) != 0) {
				return retVal;
			}
			int x = ((Object[]) null).length;
			return retVal;
		}

		/**
		 * Set only by initialize. isInForeground dereferences it, so calling that method first
		 * throws NullPointerException.
		 */
		private Context appContext;

		@Override
		public final synchronized void initialize(Application application, Activity activity)
		{
			int sum = flowCursor + 85;
			flowIndex = sum % 128;
			// The application's context is preferred, and the activity's is used only when
			// application is null. If both are null, appContext keeps its old value.
			if ((application != null ? 1 : 0) != 0) {
				sum = flowIndex + 107;
				flowCursor = sum % 128;
				appContext = application.getApplicationContext();
				return;
			}
			if (activity != null) {
				appContext = activity.getApplicationContext();
				sum = flowCursor + 37;
				flowIndex = sum % 128;
			}
		}

		@Override
		public final Activity getCurrentActivity()
		{
			// Always returns null, because this tracker never receives activity callbacks.
			int sum = flowIndex + 39;
			flowCursor = sum % 128;
			sum = flowIndex + 85;
			flowCursor = sum % 128;
			return null;
		}

		@Override
		public final boolean isInForeground()
		{
			// The ActivityManager is looked up by a decoded service name.
			ActivityManager activityManager = (ActivityManager)appContext.getSystemService(decodeString(new int[] {}, 8).intern());
			List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
			// A null process list counts as not in the foreground.
			if ((processes == null ? 77 : 81) != 77)
			{
				String packageName = appContext.getPackageName();
				Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
				while (iterator.hasNext())
				{
					int sum = flowIndex + 23;
					flowCursor = sum % 128;
					ActivityManager.RunningAppProcessInfo info = iterator.next();
					// An entry counts only if it is IMPORTANCE_FOREGROUND and its processName
					// equals the package name. An app running in a separately named process is
					// therefore reported as background.
					if ((info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 2 : 36) != 2 || !info.processName.equals(packageName)) {
						sum = flowCursor + 11;
						flowIndex = sum % 128;
						continue;
					}
					sum = flowIndex + 25;
					flowCursor = sum % 128;
					if ((sum % 2 == 0 ? 30 : 45) != 45) {
						int x = 0 / 0;
						return true;
					}
					return true;
				}
			}
			// Also reached when no entry matches.
			return false;
		}
	}
}
