// Stand-in for com.facebook.login.LoginResult: a successful Facebook sign-in; the app takes the token from its AccessTokenTracker.
package com.facebook.login;

public class LoginResult {
}
