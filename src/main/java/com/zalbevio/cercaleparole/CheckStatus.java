/*
 * Three stages of the startup server check kept by ServerCheckState.
 */
package com.zalbevio.cercaleparole;

public enum CheckStatus {
  Checking, Checked, Failed
}
