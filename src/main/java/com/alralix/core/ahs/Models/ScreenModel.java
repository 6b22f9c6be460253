/*
 * One visited screen: the caller gives url and type, the manager stamps guid, session, timestamp
 * and an empty seen set, and destination is set later.
 */
package com.alralix.core.ahs.Models;

import java.util.Set;
import java.util.UUID;

public class ScreenModel {
    public String url;
    public String type;
    public UUID guid;
    public UUID sessionID;
    public String timestamp;
    public String destination;
    public Set<String> seen;

    public ScreenModel(String url, String type) {
        this.url = url;
        this.type = type;
    }
}
