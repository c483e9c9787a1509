// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): only the open-other-app option is used.
package com.just.agentweb;

/** Holder of the OpenOtherPageWays option. */
public class DefaultWebClient {
    /** How links to other apps are handled. */
    public enum OpenOtherPageWays {
        ASK
    }
}
