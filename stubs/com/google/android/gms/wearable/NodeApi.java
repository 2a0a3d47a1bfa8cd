// Stand-in for Google Play services (not served here): the nodes of the in-process data layer,
// which has one, the local node.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public class NodeApi {
    /** The id of the one node of the in-process data layer. */
    public static final String LOCAL_NODE_ID = "local-node";

    public PendingResult<GetLocalNodeResult> getLocalNode(GoogleApiClient client) {
        // Ignores the client and gives a fixed id, whereas Play services returns the device's own
        // node.
        return new PendingResult<>(new GetLocalNodeResult(new Node(LOCAL_NODE_ID)));
    }

    public static class Node {
        private final String id;

        Node(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class GetLocalNodeResult {
        private final Node node;

        GetLocalNodeResult(Node node) {
            this.node = node;
        }

        public Node getNode() {
            return node;
        }
    }
}
