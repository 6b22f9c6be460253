/*
 * Name and version of the app, both set by the constructor.
 */
package com.alralix.core.ahs.Models;

public class AppModel {
    public String name;
    public String version;

    public AppModel(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
