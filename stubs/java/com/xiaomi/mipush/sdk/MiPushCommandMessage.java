// Stand-in for the Xiaomi MiPush SDK: there is no push service here, so no message or command result ever arrives.
package com.xiaomi.mipush.sdk;

import java.util.List;

/** The result of a push command such as "register" (none arrives here). */
public class MiPushCommandMessage {
    private String command;
    private List<String> commandArguments;
    private long resultCode;
    private String reason;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "command=" + command + ", arguments=" + commandArguments + ", resultCode=" + resultCode + ", reason=" + reason;
    }
}
