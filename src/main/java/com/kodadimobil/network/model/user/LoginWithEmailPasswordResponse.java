/*
 * Login reply wrapping the user, which stays null when absent.
 */
package com.kodadimobil.network.model.user;

public class LoginWithEmailPasswordResponse {
    public User user;
}
