/*
 * Holds one static helper, addLog, which accepts a log tag and a message.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

public class Utility {

	public static void addLog(final String tag, final String msg) {
	}

}
