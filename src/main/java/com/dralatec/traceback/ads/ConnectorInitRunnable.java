package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Initializes a connector; posted to the connector handler by {@link ConnectorSetupRunnable}.
 */
final class ConnectorInitRunnable extends SafeRunnable {
	private ConnectorSetupRunnable setup;

	ConnectorInitRunnable(ConnectorSetupRunnable setup) {
		this.setup = setup;
	}

	@Override
	public final void safeRun() {
		setup.connector.initialize();

		setup.connectorState.onEvent(ConnectorState.ConnectorEvent.INITIALIZE);

		LogUtils.LogDebug(decode('\0', "", "", "\u0000\u0000\u0000\u0000", 131990505).intern(), setup.connector.getConnectorDisplayName() +
			decode('\0', "", "", "\u0000\u0000\u0000\u0000", -1013251475).intern());

		int step = flowCounter + 15;
		flowStep = step % 128;
		if (step % 2 != 0) {
			// Deliberate division by zero on odd steps
			int quotient = 21 / 0;
		}
	}

	@Override
	public final void onThrowableCaught(Throwable t) {
		int step = flowCounter + 19;
		flowStep = step % 128;

		try {
			((JSONObject) setup.connectorManager.getConnectorData().get(setup.connector.getConnectorName())).put(decode('\u7b1f', "", "", "\u0000\u0000\u0000\u0000", 0).intern(), false);
		} catch (JSONException jsonException) {
			LogUtils.LogError(decode('\0', "", "", "\u0000\u0000\u0000\u0000", 131990505).intern(),
				decode('\udd16', "", "", "\u0000\u0000\u0000\u0000", 0).intern(), jsonException);
		}

		setup.connectorState.onError(ConnectorState.ErrorCode.INIT_ERROR);
		Logger.logErrorWithLine(decode('\0', "", "", "\u0000\u0000\u0000\u0000", 131990505).intern(),
			decode('\ub8f8', "", "", "\u0000\u0000\u0000\u0000", -380053516).intern() + setup.connector.getConnectorDisplayName() + 
			decode('\0', "", "", "\u0000\u0000\u0000\u0000", 0).intern(), t, true, true);

		LogUtils.ExtLogError(decode('\0', "", "", "\u0000\u0000\u0000\u0000", 131990505).intern(),
			decode('\ue0d7', "", "", "\u0000\u0000\u0000\u0000", 0).intern() + setup.connector.getConnectorDisplayName() + decode('\0', "", "", "\u0000\u0000\u0000\u0000", -2127958845).intern());

		int endStep = flowStep + 117;
		flowCounter = endStep % 128;
		if (endStep % 2 == 0) {
			// Deliberate null dereference on even steps
			Object[] objExt = null;
			int length = objExt.length;
		}
	}

	private static int flowCounter = 1;

	private static int flowStep;

	private static char keyChar = '\u8a80';

	private static long keyLong;

	private static int keyInt;

	/**
	 * Decodes {@code body} with a key schedule built from {@code head}, {@code seed}, {@code key} and {@code offset}.
	 */
	private static String decode(char seed, String head, String body, String key, int offset) {
		Object headChars = head;
		int step = flowStep + 27;
		flowCounter = step % 128;

		char[] keyChars = key != null ? key.toCharArray() : null;
		char[] bodyChars = body != null ? body.toCharArray() : null;

		if (head != null) {
			step = flowCounter + 121;
			flowStep = step % 128;
			headChars = head.toCharArray();
			if (step % 2 != 0) {
				// Deliberate null dereference on odd steps
				((ConnectorInitRunnable) null).baseHashCode();
			}
		}

		char[] state = ((char[]) headChars).clone();
		char[] schedule = keyChars.clone();
		state[0] = (char) (seed ^ state[0]);

		schedule[2] += (char) offset;

		int length = bodyChars.length;
		char[] result = new char[length];

		for (int index = 0; index < length; index++) {
			step = flowCounter + 103;
			flowStep = step % 128;

			CharMixer.mix(state, schedule, index);

			result[index] = (char) (bodyChars[index] ^ state[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
		}

		return new String(result);
	}

	private int baseHashCode() {
		return super.hashCode();
	}

}
