/*
 * Registers one connector with its manager, stores a JSON description of it under the connector
 * name, and then picks one outcome from the SDK version, the disabled-name list and two version
 * checks. A READY event ends the first two cases; a version error ends the mismatch cases.
 * Initialization is handed to the connector handler thread only when both checks pass, by posting
 * a ConnectorInitRunnable that reads this object's package-private fields. Anything thrown from
 * safeRun is reported through onThrowableCaught. All message text comes from decode, which reads a
 * shared static char table.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.IConnector;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.List;

import org.json.JSONObject;

/**
 * Checks a connector's SDK and agent versions and, when they are supported, posts its
 * initialization to the connector handler.
 */
final class ConnectorSetupRunnable extends SafeRunnable {
	/**
	 * These three fields are package-private and final because the posted ConnectorInitRunnable
	 * reads them later, on the handler thread.
	 */
	final IConnector connector;
	final ConnectorState connectorState;
	final ConnectorManager connectorManager;

	private String connectorId;
	private List disabledConnectorNames;
	private Context context;
	/**
	 * Used only when an exception is caught, where it is appended to the error log line.
	 */
	private String message;

	ConnectorSetupRunnable(ConnectorManager connectorManager, IConnector connector, String connectorId, ConnectorState connectorState, List disabledConnectorNames, Context context, String message) {
		this.connectorManager = connectorManager;
		this.connector = connector;
		this.connectorId = connectorId;
		this.connectorState = connectorState;
		this.disabledConnectorNames = disabledConnectorNames;
		this.context = context;
		this.message = message;
	}

	@Override
	public final void safeRun() throws Exception {
		String logTag = decode(23, '\u56f2', 10).intern();

		String connectorName = connector.getConnectorName();

		// The id is recorded before any check, so disabled and mismatched connectors also keep an
		// entry.
		connectorManager.connectorIds.put(connectorName, connectorId);

		JSONObject description = ConnectorManager.describeConnector(connector);
		// This flag is set to true here and removed again at the end of safeRun, so an exception
		// thrown in between leaves it in the stored description.
		description.put(decode(2, '\0', 0).intern(), true);
		connectorManager.getConnectorData().put(connector.getConnectorName(), description);

		String sdkVersion = connector.getSdkVersion();

		// The constant is the receiver of equals, so a null sdkVersion is simply unequal and falls
		// through to the next check.
		if (decode(8, '\0', 2).intern().equals(sdkVersion)) {
			LogUtils.LogDebug(logTag, connector.getConnectorDisplayName() + decode(22, '\u7152', 33).intern());
			connectorState.onEvent(ConnectorState.ConnectorEvent.READY);
		} else if (disabledConnectorNames.contains(connectorName)) {
			LogUtils.LogDebug(logTag, connector.getConnectorDisplayName() + decode(39, '\u610e', 55).intern());
			connectorState.onEvent(ConnectorState.ConnectorEvent.READY);
			// Only disabled connectors get this extra flag set to true; the mismatch branches set
			// a flag to false.
			description.put(decode(3, '\u40f6', 94).intern(), true);
		} else {
			// The result is mapped to 24 or 50, and only 24 continues to the agent-version check.
			int sdkCheck = connectorManager.isSdkVersionSupported(connector, sdkVersion) ? 24 : 50;
			if (sdkCheck == 24) {
				int branchStep = flowStep + 79;
				flowCounter = branchStep % 128;

				boolean agentVersionSupported = connectorManager.isAgentVersionSupported(connector);
				if (agentVersionSupported) {
					// Initialize the connector on the connector handler thread
					connectorManager.agent.getConnectorHandler().post(new ConnectorInitRunnable(this));
					// The connector is added right after posting, before the handler runs it, so
					// membership does not mean initialization has finished.
					connectorManager.startedConnectors.add(connector);
				} else {
					description.put(decode(3, '\0', 97).intern(), false);
					connectorState.onError(ConnectorState.ErrorCode.AGENT_VERSION_MISMATCH);
					decode(12, '\u77b9', 100).intern();
					decode(74, '\0', 112).intern();
					ConnectorManager.getAgentVersion();
					String errorMessage = connectorId + decode(19, '\u46f8', 186).intern() +
										connector.getConnectorVersion() + decode(34, '\uba03', 205).intern() + connector.getMinAgentVersion() + decode(29, '\0', 239).intern();
					errorMessage += decode(6, '\ue377', 268).intern();
					errorMessage += decode(1, '\0', 274).intern();
					Logger.logErrorWithLine(logTag, errorMessage, null, true, true);
					LogUtils.ExtLogError(logTag, decode(16, '\ub994', 275).intern() + connectorId + decode(31, '\0', 291).intern());
				}
			} else {
				description.put(decode(3, '\0', 322).intern(), false);
				connectorState.onError(ConnectorState.ErrorCode.VERSION_MISMATCH);
				decode(5, '\u93d9', 325).intern();
				decode(36, '\ud399', 330).intern();
				decode(40, '\ue55a', 366).intern();
				ConnectorManager.getAgentVersion();
				String errorDetails = connectorId + decode(13, '\u2d28', 406).intern() + connector.getSdkVersion()
										+ decode(28, '\0', 419).intern() + connector.getConnectorDisplayName() + decode(19, '\u46f8', 186).intern() +
										connector.getConnectorVersion();
				Logger.logErrorWithLine(logTag, errorDetails, null, true, true);
				// This is the same external message as in the agent-mismatch branch.
				LogUtils.ExtLogError(logTag, decode(16, '\ub994', 275).intern() + connectorId + decode(31, '\0', 291).intern());
			}
		}

		description.remove(decode(2, '\0', 0).intern());

		int step = flowCounter + 47;
		flowStep = step % 128;
		if (step % 2 != 0) {
			// Deliberate null dereference on odd steps
			((ConnectorSetupRunnable) null).baseHashCode();
		}
	}

	@Override
	public final void onThrowableCaught(Throwable t) {
		// The state gets UNEXPECTED_ERROR whatever the throwable is, and no READY event follows.
		connectorState.onError(ConnectorState.ErrorCode.UNEXPECTED_ERROR);
		Logger.logErrorWithLine(decode(23, '\u56f2', 10).intern(), decode(29, '\0', 447).intern() + message, t, true, true);
		int step = flowCounter + 121;
		flowStep = step % 128;
	}

	private static int flowCounter = 1;

	private static int flowStep;

	private static char[] encodedChars = {};

	private static long decodeKey = 7402532318169934060L;

	/**
	 * Decodes {@code length} characters of {@link #encodedChars} starting at {@code offset}.
	 */
	private static String decode(int length, char mask, int offset) {
		char[] result = new char[length];
		int step = flowCounter + 77;
		flowStep = step % 128;

		for (int index = 0; index < length; index++) {
			step = flowCounter + 47;
			flowStep = step % 128;

			// The long product is XORed with the table value and mask, and the cast keeps its low
			// 16 bits. At index 0 the product is 0, so the first char is just the table value XOR
			// mask. The same (length, mask, offset) always gives the same string.
			result[index] = (char) (encodedChars[offset + index] ^ index * decodeKey ^ mask);

			step = flowStep + 107;
			flowCounter = step % 128;
		}

		return new String(result);
	}

	private int baseHashCode() {
		return super.hashCode();
	}

}
