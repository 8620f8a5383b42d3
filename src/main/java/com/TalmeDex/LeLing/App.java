/*
 * Declares the app's application class, which takes all its behavior unchanged from
 * BaseApplication.
 */
package com.TalmeDex.LeLing;

import com.project.lib.base.BaseApplication;

public class App extends BaseApplication {
}
