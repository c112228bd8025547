/*
 * Groups several connectors behind one connector interface. Initialize and shutdown are passed on
 * to every added connector in insertion order. Name, display name and version queries are answered
 * by the first connector added. At least one connector must be added before any of those queries,
 * or get(0) throws IndexOutOfBoundsException.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.IDralatecMultiConnector;
import com.dralatec.traceback.DralatecConnector;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMultiConnector extends AbstractConnector implements IDralatecMultiConnector {

    /**
     * Filled only by addConnector; its first entry decides all the metadata this class reports.
     */
    private List<DralatecConnector> connectors;

    protected AbstractMultiConnector(Context context, IAgent agent) {
        super(context, agent);
        connectors = new ArrayList<DralatecConnector>();
    }

    @Override
    public void addConnector(DralatecConnector connector) {
        connectors.add(connector);
    }

    @Override
    public void initialize() {
        for(DralatecConnector connector : connectors) {
            connector.initialize();
        }
    }
    @Override
    public String getConnectorName() {
        return connectors.get(0).getConnectorName();
    }

    @Override
    public String getConnectorDisplayName() {
        return connectors.get(0).getConnectorDisplayName();
    }

    @Override
    public String getConnectorVersion() {
        return connectors.get(0).getConnectorVersion();
    }

    @Override
    public String getSdkVersion() {
        // Also backs the inherited getFullSdkVersion.
        return connectors.get(0).getSdkVersion();
    }

    @Override
    public String getMinAgentVersion() {
        return connectors.get(0).getMinAgentVersion();
    }

    @Override
    public String getMinSdkVersion() {
        return connectors.get(0).getMinSdkVersion();
    }

    @Override
    public String getMaxSdkVersion() {
        return connectors.get(0).getMaxSdkVersion();
    }

    @Override
    public void shutdown() {
        // Overrides the inherited shutdown without calling it, so only the child connectors are
        // shut down here.
        for(DralatecConnector connector : connectors) {
            connector.shutdown();
        }
        
    }

}
