/*
 * Root record the manager serializes to and from JSON; screens keeps visit order.
 */
package com.alralix.core.ahs.Models;

import java.io.Serializable;
import java.util.LinkedList;

public class AhsModel implements Serializable {
    public AppModel app;
    public DeviceModel device;
    public String ahsVersion;
    public UserModel user;
    public LinkedList<ScreenModel> screens;
}
