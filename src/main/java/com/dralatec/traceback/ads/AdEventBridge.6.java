package com.dralatec.traceback.ads;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;

public abstract class AdEventBridge extends ScriptBridge {

	// ==================================================================
	// Inneractive
	// ==================================================================

	public final static class SignedAgentAdapter extends AdEventBridge {
		private static int branchCounter;
		private static int branchSeed = 1;
		private static char[] charTable;
		private static long decodeKey;

		// Loads the encoded character table and its key
		static {
			try {
				char[] cs = new char[1233];
				ByteBuffer.wrap(""
						.getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1233);
				charTable = cs;
				decodeKey = -8942438809768805794L;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		public SignedAgentAdapter(String manifestPath, IAgent agent) {
			super(manifestPath, agent);
		}

		@Override
		public final String getSdkVersion()
		{
			int i = branchSeed + 83;
			branchCounter = i % 128;
			int i1 = i % 2;
			String version = com.inneractive.api.ads.sdk.InneractiveAdManager.getVersion();
			int i2 = branchSeed + 93;
			branchCounter = i2 % 128;
			// On an odd counter the null dereference below throws
			if ((i2 % 2 != 0 ? 13 : 6) != 13) {
				return version;
			}
			try {
				int length = ((Object[]) null).length;
				return version;
			} catch (Throwable e1) {
				throw e1;
			}
		}
	}

	public final static class NamedAgentAdapter extends AdEventBridge {

		private int superHashCode() {
			return super.hashCode();
		}
	}
}
