// Stand-in for the Facebook SDK's LoginResult (com.facebook.login.LoginResult). Nobody logs in here,
// so none is ever made.
package com.facebook.login;

public class LoginResult {
}
