/*
 * Email and password sent to log in, as plain public fields.
 */
package com.kodadimobil.network.model.user;

public class LoginWithEmailPasswordRequest {
    public String email;
    public String password;
}
