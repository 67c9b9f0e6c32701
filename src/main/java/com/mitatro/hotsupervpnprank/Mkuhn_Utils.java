/*
 * Holds the single shared flag that tells the list adapter which list screen is active.
 */
package com.mitatro.hotsupervpnprank;

public class Mkuhn_Utils {
	
	public	static	String	last_activity;

}
