/*
 * Device description; width and height hold the resolution parts as strings.
 */
package com.alralix.core.ahs.Models;

public class DeviceModel {
    public String osName;
    public String osVersion;
    public String model;
    public String deviceName;
    public String width;
    public String height;
}
