/*
 * Declares an empty controller class with no fields or methods.
 */
package com.ralbelio.controller;

public class NaviHelper {
}
