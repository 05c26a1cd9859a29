// Stand-in for com.facebook.FacebookException.
package com.facebook;

public class FacebookException extends RuntimeException {
}
