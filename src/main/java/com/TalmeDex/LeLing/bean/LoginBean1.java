/*
 * Empty class that declares no fields, methods or constructors.
 */
package com.TalmeDex.LeLing.bean;

public class LoginBean1 {
}
