/*
 * User record whose id the manager fills from the device id.
 */
package com.alralix.core.ahs.Models;

public class UserModel {
    public String id;
}
